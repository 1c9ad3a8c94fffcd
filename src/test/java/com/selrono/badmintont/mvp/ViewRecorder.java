package com.selrono.badmintont.mvp;

import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowLooper;

/** Stands in for any view interface and records what its presenter tells it. */
public class ViewRecorder {
    private final Map<String, Object[]> calls = new HashMap<>();

    public <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        }));
    }

    /** Runs the main looper until the view has been told `method` and the request has ended; takes both calls. */
    public Object[] await(String method) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (calls.containsKey(method) && calls.containsKey("onFinish")) {
                calls.remove("onFinish");
                return calls.remove(method);
            }
            Thread.sleep(10);
        }
        fail("view not told " + method + "; told " + calls.keySet());
        return null;
    }
}
