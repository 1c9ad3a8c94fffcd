package com.selrono.badmintont;

import static com.selrono.badmintont.AppTestSupport.await;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrono.badmintont.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (`mvn -q -Pstart test`): runs the app as its host does against the API server's
 * replacement and writes what the main screen shows to target/start.png. No test run includes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppTestSupport.reset();
        MainActivity main = AppTestSupport.launch().get();
        RecyclerView courses = main.findViewById(R.id.courseList);
        await(() -> courses.getAdapter().getItemCount() > 0);
        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The main screen: target/start.png");
    }
}
