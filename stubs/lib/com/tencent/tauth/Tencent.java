/*
 * Stand-in for the QQ SDK's sign-in and share service. QQ's own screen is standin.ServiceScreen;
 * its answer comes back to the activity's onActivityResult as QQ's would (11101 sign-in, 10103
 * share), and onActivityResultData hands it to the listener. The account is made from the app id
 * and the device id.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrono.base.utils.SystemUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import standin.ServiceScreen;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_SHARE = 10103;
    public static final String EXTRA_RESPONSE = "response";
    public static final String EXTRA_ERROR = "error";
    private final String appId;
    private final Context context;
    private String openId;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** Asks QQ's screen for a sign-in; the answer has openid and access_token. */
    public void login(Activity activity, String scope, IUiListener listener) {
        Intent answer = new Intent();
        if (appId == null || !appId.matches("\\d+")) {
            answer.putExtra(EXTRA_ERROR, 110406).putExtra(EXTRA_RESPONSE, "appid无效");
        } else {
            // The openid depends only on the app id and the device id, so each sign-in on one
            // device gives the same account, whereas QQ gives each QQ user their own openid for an
            // app; only the access token is new each time.
            String openid = digest(appId + ":" + SystemUtil.getUDID(context));
            answer.putExtra(EXTRA_RESPONSE, "{\"ret\":0,\"openid\":\"" + openid + "\",\"access_token\":\""
                    + digest(openid + System.nanoTime()) + "\",\"expires_in\":\"7776000\"}");
        }
        ask(activity, "QQ：授权使用你的昵称、头像（" + scope + "）", answer, REQUEST_LOGIN);
    }

    /** Takes the sign-in's answer as the session that getUserInfo uses. */
    public void setSession(JSONObject response) throws JSONException {
        openId = response.getString("openid");
    }

    public void getUserInfo(IUiListener listener) {
        if (openId == null) {
            listener.onError(new UiError(100030, "未登录", null));
            return;
        }
        try {
            // The profile is made from the openid: the nickname is "QQ用户" plus its first six
            // characters, the gender comes from the parity of its first character's code, and
            // figureurl_qq_2 is empty, where QQ returns the account's own nickname, gender and
            // avatar URL.
            listener.onComplete(new JSONObject().put("ret", 0).put("nickname", "QQ用户" + openId.substring(0, 6))
                    .put("gender", openId.charAt(0) % 2 == 0 ? "男" : "女").put("figureurl_qq_2", ""));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad profile", e.getMessage()));
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, "QQ好友", listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, "QQ空间", listener);
    }

    private void share(Activity activity, Bundle params, String where, IUiListener listener) {
        if (TextUtils.isEmpty(params.getString("targetUrl"))) {
            listener.onError(new UiError(-6, "分享链接不能为空", null));
            return;
        }
        ask(activity, "QQ：分享“" + params.getString("title") + "”到" + where,
                new Intent().putExtra(EXTRA_RESPONSE, "{\"ret\":0}"), REQUEST_SHARE);
    }

    private void ask(Activity activity, String text, Intent answer, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ServiceScreen.class)
                .putExtra(ServiceScreen.EXTRA_TEXT, text)
                .putExtra(ServiceScreen.EXTRA_CONFIRM, answer)
                .putExtra(ServiceScreen.EXTRA_CANCEL, new Intent()), requestCode);
    }

    public void logout(Context context) {
        // The context argument is ignored and only the openId kept by setSession is cleared.
        openId = null;
    }

    /**
     * Hands QQ's answer in an activity result to the listener: the response on RESULT_OK, the
     * error when QQ refused, else a cancel. False when there is no listener.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra(EXTRA_ERROR)) {
            listener.onError(new UiError(data.getIntExtra(EXTRA_ERROR, -1), data.getStringExtra(EXTRA_RESPONSE), null));
        } else {
            try {
                listener.onComplete(new JSONObject(data.getStringExtra(EXTRA_RESPONSE)));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "bad response", e.getMessage()));
            }
        }
        return true;
    }

    static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 32).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
