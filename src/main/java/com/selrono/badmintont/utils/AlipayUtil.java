package com.selrono.badmintont.utils;

import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.selrono.base.base.BaseActivity;

/**
 * Pays an Alipay order off the main thread; the result string goes to the handler as what 1.
 */
public class AlipayUtil {
    public static final int SDK_PAY_FLAG = 1;
    private BaseActivity activity;
    private Handler handler;

    public AlipayUtil(BaseActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void start(final String requestUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(requestUrl, true);
                handler.sendMessage(handler.obtainMessage(SDK_PAY_FLAG, result));
            }
        }).start();
    }
}
