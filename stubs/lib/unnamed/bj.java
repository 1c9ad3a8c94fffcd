/*
 * Stand-in for the router that the app calls as unnamed.bj; it hands on to ARouter.
 */
package unnamed;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class bj {
    private static final bj INSTANCE = new bj();

    public static bj a() {
        return INSTANCE;
    }

    public Postcard a(String path) {
        return ARouter.getInstance().build(path);
    }
}
