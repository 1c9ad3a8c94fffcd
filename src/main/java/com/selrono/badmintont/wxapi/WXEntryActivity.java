/*
 * Receives WeChat's callbacks for sign-in and sharing, then finishes at once. A successful sign-in
 * starts two chained HTTP GETs on a shared OkHttp client. The authorization code is exchanged for
 * an access token and openid, and those then fetch the profile. Each answer is checked for a
 * nonzero errcode and handed back on the main thread through the private Answer interface. Any
 * network error, refusal or cancel ends in loginFailed, which toasts and broadcasts
 * LOGIN_DISMISS_DIALOG; a share result is broadcast straight away.
 */
package com.selrono.badmintont.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.selrono.base.constant.Constant;
import com.selrono.base.utils.GsonUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat's answers to a sign-in or a share. A sign-in's code is turned into the user's profile
 * through WeChat's web API (Constant.WX_API_URL), which goes out in WX_USER_INFO; a share's
 * outcome goes out in SHARE_RESULT.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static, so requests started here keep running after finish() and are not tied to this
     * short-lived activity.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The application context, used by every later toast and broadcast because the lookups
     * complete after this activity has called finish().
     */
    private Context context;

    /**
     * Creates a WeChat API object for the configured app id and registers that id before returning
     * it; WXPayEntryActivity uses it too.
     */
    public static IWXAPI api(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WX_APP_ID, true);
        api.registerApp(Constant.WX_APP_ID);
        return api;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before handleIntent, since the response handling it triggers reads this field.
        context = getApplicationContext();
        api(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only sign-in responses carry a code; every other response type is treated as a share.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                getUserInfo(((SendAuth.Resp) resp).code);
            } else {
                // A user cancel gets its own message; any other error appends WeChat's errStr to
                // the failure text.
                loginFailed(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消登录" : "微信登录失败：" + resp.errStr);
            }
        } else {
            // ERR_OK, user cancel and any other code map to the success, cancel and failure texts
            // respectively.
            String result = resp.errCode == BaseResp.ErrCode.ERR_OK ? "分享成功"
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "分享取消" : "分享失败";
            context.sendBroadcast(new Intent(Constant.SHARE_RESULT).putExtra("result", result));
        }
    }

    /**
     * The second request is made only from the first one's answer, so a refused or failed token
     * step never reaches the profile lookup.
     */
    private void getUserInfo(String code) {
        get("sns/oauth2/access_token?appid=" + Constant.WX_APP_ID + "&secret=" + Constant.WX_APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code", new Answer() {
            @Override
            public void onAnswer(JsonObject token) {
                get("sns/userinfo?access_token=" + token.get("access_token").getAsString()
                        + "&openid=" + token.get("openid").getAsString(), new Answer() {
                    @Override
                    public void onAnswer(JsonObject user) {
                        Intent intent = new Intent(Constant.WX_USER_INFO);
                        intent.putExtra("nickname", user.get("nickname").getAsString());
                        // The openid goes out under the extra key wechat.
                        intent.putExtra("wechat", user.get("openid").getAsString());
                        intent.putExtra("headimgurl", user.get("headimgurl").getAsString());
                        // WeChat's sex field: 2 maps to the female text, and any other value, such
                        // as 1 or 0, maps to the male text.
                        intent.putExtra("sex", user.get("sex").getAsInt() == 2 ? "女" : "男");
                        context.sendBroadcast(intent);
                    }
                });
            }
        });
    }

    private interface Answer {
        void onAnswer(JsonObject json);
    }

    /**
     * Queues an asynchronous GET on WX_API_URL plus path; OkHttp calls back on its own thread, so
     * both outcomes go through onMain.
     */
    private void get(String path, final Answer answer) {
        CLIENT.newCall(new Request.Builder().url(Constant.WX_API_URL + path).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Answer and json are null here, which works because a non-null failure means
                // onMain never touches them.
                onMain(null, null, "微信登录失败：网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject json = GsonUtil.GsonToBean(response.body().string(), JsonObject.class);
                // A missing errcode or an errcode of 0 counts as accepted; any other value turns
                // errmsg into the failure text.
                boolean refused = json.has("errcode") && json.get("errcode").getAsInt() != 0;
                onMain(answer, json, refused ? "微信登录失败：" + json.get("errmsg").getAsString() : null);
            }
        });
    }

    /**
     * Runs on the main looper: a non-null failure wins and the answer is skipped; otherwise the
     * answer gets the json.
     */
    private void onMain(final Answer answer, final JsonObject json, final String failure) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    loginFailed(failure);
                } else {
                    answer.onAnswer(json);
                }
            }
        });
    }

    /**
     * Toast plus LOGIN_DISMISS_DIALOG, so a login dialog shown elsewhere can be closed on every
     * failure path.
     */
    private void loginFailed(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        context.sendBroadcast(new Intent(Constant.LOGIN_DISMISS_DIALOG));
    }
}
