/*
 * Stand-in for the image loader that the app calls as unnamed.gm; it hands on to Glide.
 * gm.a(context) loads tied to the context's lifecycle, gm.b(context) through the application.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class gm {
    private final RequestManager manager;
    private String url;

    private gm(RequestManager manager) {
        this.manager = manager;
    }

    public static gm a(Context context) {
        return new gm(Glide.with(context));
    }

    public static gm b(Context context) {
        return new gm(Glide.with(context.getApplicationContext()));
    }

    public gm a(String url) {
        this.url = url;
        return this;
    }

    public void a(ImageView imageView) {
        manager.load(url).into(imageView);
    }
}
