/*
 * Tapping WeChat sends a SendAuth request and stops there; its answer is handled outside this
 * class. Tapping QQ calls the shared Tencent login: loginListener stores the openid, sets the
 * session and asks for the profile, and userInfoListener broadcasts the profile with that openid.
 * openId is written by the first step and read by the second, so the profile request must follow a
 * login. Any error or cancel at either step ends in a toast plus a LOGIN_DISMISS_DIALOG broadcast.
 */
package com.selrono.badmintont.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.badmintont.R;
import com.selrono.badmintont.activity.MainActivity;
import com.selrono.badmintont.wxapi.WXEntryActivity;
import com.selrono.base.base.BaseActivity;
import com.selrono.base.constant.Constant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login dialog's content: WeChat and QQ. QQ's answer comes back through
 * MainActivity.onActivityResult to loginListener; the profile goes out in QQ_USER_INFO.
 */
public class PopupLoginViews extends FrameLayout {
    @BindView(R.id.weChatLogin)
    LinearLayout weChatLogin;
    @BindView(R.id.qqLogin)
    LinearLayout qqLogin;
    private BaseActivity activity;
    private String openId;

    public IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            try {
                // A response without "openid" throws JSONException, which is turned into onError
                // so the user still sees the failure.
                openId = ((JSONObject) response).getString("openid");
                // The session from the login answer is set before the profile request that uses
                // it.
                tencent(activity).setSession((JSONObject) response);
                tencent(activity).getUserInfo(userInfoListener);
            } catch (JSONException e) {
                onError(new UiError(-4, e.getMessage(), null));
            }
        }

        @Override
        public void onError(UiError uiError) {
            loginFailed("QQ登录失败：" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            loginFailed("取消登录");
        }
    };

    private IUiListener userInfoListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject user = (JSONObject) response;
            // optString gives "" for missing keys, so every extra is present. "qq" carries the
            // openid from the login step, not from this response.
            Intent intent = new Intent(Constant.QQ_USER_INFO);
            intent.putExtra("nickname", user.optString("nickname"));
            intent.putExtra("qq", openId);
            intent.putExtra("headimgurl", user.optString("figureurl_qq_2"));
            intent.putExtra("gender", user.optString("gender"));
            activity.sendBroadcast(intent);
        }

        @Override
        public void onError(UiError uiError) {
            // Profile failures reuse the login handlers, so they end in the same toast and dismiss
            // broadcast.
            loginListener.onError(uiError);
        }

        @Override
        public void onCancel() {
            loginListener.onCancel();
        }
    };

    public PopupLoginViews(@NonNull BaseActivity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.view_login, this);
        ButterKnife.bind(this, view);
    }

    /**
     * MainActivity makes the QQ helper while a network is there; made here when it wasn't.
     */
    static Tencent tencent(Context context) {
        if (MainActivity.tencent == null) {
            MainActivity.tencent = Tencent.createInstance(Constant.QQ_APP_ID, context.getApplicationContext());
        }
        return MainActivity.tencent;
    }

    private void loginFailed(String msg) {
        activity.showCustomToast(msg);
        activity.sendBroadcast(new Intent(Constant.LOGIN_DISMISS_DIALOG));
    }

    @OnClick({R.id.weChatLogin, R.id.qqLogin})
    public void onViewClicked(View view) {
        // The progress dialog is shown before either request starts; ids other than the two
        // buttons only show the dialog.
        activity.showProgressDlg();
        switch (view.getId()) {
            case R.id.weChatLogin:
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // state is echoed back in WeChat's answer to this request.
                req.state = "badmintont_login";
                WXEntryActivity.api(activity).sendReq(req);
                break;
            case R.id.qqLogin:
                // "all" asks QQ for every permission scope.
                tencent(activity).login(activity, "all", loginListener);
                break;
        }
    }
}
