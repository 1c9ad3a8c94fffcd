/*
 * Turns OkHttp callbacks into a NetWordResult and hands it to a BaseCallBack on the main looper.
 * Transport failures and unreadable bodies are both replaced by a result holding a negative error
 * code. That way deliver only has to check whether an error is present.
 */
package com.selrono.base.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;
import com.selrono.base.utils.GsonUtil;
import com.selrono.base.utils.Logutil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands an HTTP answer to a BaseCallBack on the main thread: onBegin, then onSuccess or onFail,
 * then onEnd. A failure always carries an error with a code.
 */
public class NetWorkCallBack implements Callback {
    /**
     * Negative, unlike the server codes in Constant, marking errors made on this side: no
     * connection, or no usable answer.
     */
    public static final int CODE_NETWORK = -1;
    public static final int CODE_BAD_ANSWER = -2;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final BaseCallBack baseCallBack;

    public NetWorkCallBack(BaseCallBack baseCallBack) {
        this.baseCallBack = baseCallBack;
    }

    /**
     * deliver never calls onBegin, so the caller has to call this itself, before enqueuing, for
     * the begin hook to run.
     */
    public void begin() {
        baseCallBack.onBegin();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logutil.printE("request failed: " + e);
        deliver(new NetWordResult(CODE_NETWORK, "网络连接失败，请检查网络"));
    }

    @Override
    public void onResponse(Call call, Response response) {
        NetWordResult result;
        // Try-with-resources closes the body on every path; a null body passes null to GsonToBean,
        // which returns null.
        try (ResponseBody body = response.body()) {
            result = GsonUtil.GsonToBean(body == null ? null : body.string(), NetWordResult.class);
        } catch (IOException | JsonParseException e) {
            result = null;
        }
        // Also covers an empty body, which Gson reads as null: a 500 with no content becomes code
        // -2 with a message ending in (500).
        if (result == null) {
            result = new NetWordResult(CODE_BAD_ANSWER, "服务器错误(" + response.code() + ")");
        }
        deliver(result);
    }

    private void deliver(final NetWordResult result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A result that has neither an error nor a result still counts as success.
                if (result.getError() == null) {
                    baseCallBack.onSuccess(result);
                } else {
                    baseCallBack.onFail(result, result.getError().getMessage());
                }
                // onEnd follows either branch, so loading indicators can be closed there.
                baseCallBack.onEnd();
            }
        });
    }

    public interface BaseCallBack {
        void onSuccess(NetWordResult result);

        void onFail(NetWordResult result, String reason);

        void onBegin();

        void onEnd();
    }
}
