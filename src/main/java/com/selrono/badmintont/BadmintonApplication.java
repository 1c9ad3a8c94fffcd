package com.selrono.badmintont;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selrono.badmintont.utils.UserUtil;

import java.lang.reflect.Method;

public class BadmintonApplication extends Application {
    /**
     * The route tables that arouter-compiler makes for this module ("app") and that arouter-api
     * brings ("arouterapi").
     */
    private static final String[] ROUTE_TABLES = {
            "ARouter$$Root$$app", "ARouter$$Providers$$app", "ARouter$$Interceptors$$app",
            "ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi"};

    @Override
    public void onCreate() {
        super.onCreate();
        UserUtil.init(this);
        initRouter(this);
    }

    /**
     * Registers the route tables as ARouter's register plugin would, since its scan of the dex
     * files finds nothing where there are none, then starts ARouter.
     */
    public static void initRouter(Application application) {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                String className = "com.alibaba.android.arouter.routes." + table;
                try {
                    Class.forName(className);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                register.invoke(null, className);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter's route tables can't be registered", e);
        }
        ARouter.init(application);
    }
}
