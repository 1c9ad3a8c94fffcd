/*
 * Shows a profile panel that switches between a logged-in layout (nickname, avatar, VIP expiry)
 * and a logged-out layout, using the user stored in UserUtil. Clicks go through onViewClicked.
 * Until Constant.initialize is set, a click only asks StartPresenter to fetch config, and
 * onConfigSuccess then fills the static Constant keys and sets the flag. After that, clicks open
 * ARouter pages or the bottom login and share dialogs. A broadcast receiver registered in init
 * passes WeChat or QQ profile extras to UserLoginPresenter.userLogin; loginSuccess stores the user
 * and redraws through showUser. LOGIN_DISMISS_DIALOG, which this class also sends itself, closes
 * the progress dialog and both popups.
 */
package com.selrono.badmintont.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.selrono.badmintont.R;
import com.selrono.badmintont.model.ConfigResponse;
import com.selrono.badmintont.model.LoginResponse;
import com.selrono.badmintont.model.vo.UserVo;
import com.selrono.badmintont.mvp.login.UserLoginPresenter;
import com.selrono.badmintont.mvp.login.UserLoginView;
import com.selrono.badmintont.mvp.share.SharePresenter;
import com.selrono.badmintont.mvp.share.ShareView;
import com.selrono.badmintont.mvp.start.StartPresenter;
import com.selrono.badmintont.mvp.start.StartView;
import com.selrono.badmintont.mvp.userUpdate.UserUpdateView;
import com.selrono.badmintont.utils.DateUtils;
import com.selrono.badmintont.utils.UserUtil;
import com.selrono.base.base.BaseActivity;
import com.selrono.base.constant.Constant;
import com.selrono.base.utils.SystemUtil;
import com.selrono.base.views.CircleImageView;

public class PersonalViews extends FrameLayout implements UserLoginView, ShareView, StartView, UserUpdateView {
    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.helpFeedback)
    RelativeLayout helpFeedback;
    @BindView(R.id.shareApp)
    RelativeLayout shareApp;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.noLogin)
    RelativeLayout noLogin;
    @BindView(R.id.isLogin)
    RelativeLayout isLogin;
    /**
     * The constructor's context cast to BaseActivity; it is used for toasts, broadcasts,
     * registering the receiver, Glide loads and building the dialogs.
     */
    private BaseActivity activity;
    private UserLoginPresenter userLoginPresenter;
    private SharePresenter sharePresenter;
    /**
     * Public popup views; initDialog also sets them as the content of loginDialog and shareDialog.
     */
    public PopupLoginViews popupLoginViews;
    public PopupShareViews popupShareViews;
    /**
     * Filled from the latest WeChat or QQ broadcast and kept afterwards; wechat is set only on the
     * WeChat path and qq only on the QQ path.
     */
    private String nickname, wechat, qq, headimgurl, gender;
    /**
     * Built once in initDialog and reused on every show, so they are never null after
     * construction.
     */
    private AlertDialog loginDialog, shareDialog;
    @BindView(R.id.vipDeadline)
    TextView vipDeadline;
    @BindView(R.id.vipCenter)
    LinearLayout vipCenter;
    private UserVo user;
    @BindView(R.id.red_point)
    TextView redPoint;
    @BindView(R.id.myDownload)
    RelativeLayout myDownload;
    /**
     * Fetches config when a click arrives before Constant.initialize is true.
     */
    private StartPresenter startPresenter;

    public PersonalViews(@NonNull Context context) {
        super(context);
        // Throws ClassCastException if the view is created with any context that is not a
        // BaseActivity.
        this.activity = (BaseActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_personal, this);
        // Binding must come before init, because showUser writes to the bound views straight away.
        ButterKnife.bind(this, view);
        init();
    }

    /**
     * The dot is also hidden by opening My Downloads and by GONE_RED_POINT broadcasts, and shown
     * again by VISIBLE_RED_POINT.
     */
    public void showRedPoint(boolean isShow) {
        redPoint.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    private void init() {
        showUser();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.WX_USER_INFO);
        filter.addAction(Constant.SHARE_RESULT);
        filter.addAction(Constant.QQ_USER_INFO);
        filter.addAction(Constant.GONE_RED_POINT);
        filter.addAction(Constant.LOGIN_DISMISS_DIALOG);
        filter.addAction(Constant.VISIBLE_RED_POINT);
        // Only senders holding the app's signature permission (the app itself) reach the receiver.
        activity.registerReceiver(broadcastReceiver, filter, "com.selrono.badmintont.permission.BROADCAST", null);
        // Each presenter gets this view as its callback target, so results come back through the
        // interface methods below.
        userLoginPresenter = new UserLoginPresenter(this);
        popupLoginViews = new PopupLoginViews(activity);
        popupShareViews = new PopupShareViews(activity);
        sharePresenter = new SharePresenter(this);
        startPresenter = new StartPresenter(this);
        // Must run after the popup views exist, because the dialogs wrap them.
        initDialog();
    }

    /**
     * Both dialogs get the same setup: bottom gravity, zero decor padding, full-width attributes
     * and a white decor background, so each shows as a bottom sheet.
     */
    private void initDialog() {
        loginDialog = new AlertDialog.Builder(activity).setView(popupLoginViews).create();
        loginDialog.getWindow().setGravity(Gravity.BOTTOM);
        Window window = loginDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0); //消除边距
        // The width is changed on the attributes object and then written back with setAttributes;
        // the window only applies it after that call.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        shareDialog = new AlertDialog.Builder(activity).setView(popupShareViews).create();
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        Window shareWindow = shareDialog.getWindow();
        shareWindow.getDecorView().setPadding(0, 0, 0, 0); //消除边距
        WindowManager.LayoutParams lp2 = shareWindow.getAttributes();
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        shareWindow.setAttributes(lp2);
        shareWindow.getDecorView().setBackgroundColor(Color.WHITE);
    }

    /**
     * Reads UserUtil.user() again on every call, so it reflects whatever loginSuccess or other
     * code last saved.
     */
    public void showUser() {
        user = UserUtil.user();
        if (UserUtil.isUserNotNull()) {
            isLogin.setVisibility(VISIBLE);
            noLogin.setVisibility(GONE);
            nick.setText(user.getUserName());
            Glide.with(activity).load(user.getFace()).into(headImg);
            // UserUtil.vipEndTime is refreshed from the user before UserUtil.isVip() is checked on
            // the next line.
            UserUtil.vipEndTime = user.getVipEndTime();
            if (UserUtil.isVip()) {
                // Keeps only the first 11 characters of the formatted time, so DateUtils.times
                // must return at least 11 characters or substring throws.
                vipDeadline.setText(DateUtils.times(user.getVipEndTime() + "").substring(0, 11) + "到期");
            } else {
                vipDeadline.setText("未开通");
            }
        } else {
            isLogin.setVisibility(GONE);
            noLogin.setVisibility(VISIBLE);
            // Clears the VIP text so a previous user's expiry does not stay on screen after
            // logout.
            vipDeadline.setText("");
        }
    }

    @OnClick({R.id.setting, R.id.helpFeedback, R.id.shareApp, R.id.btn_login, R.id.vipCenter, R.id.myDownload})
    public void onViewClicked(View view) {
        // Before config has loaded, every click, including share, only starts the config request;
        // the user must click again once onConfigSuccess has set the flag.
        if (!Constant.initialize) {
            startPresenter.initApi();
            return;
        }
        switch (view.getId()) {
            case R.id.setting:
                if (UserUtil.isUserNotNull()) {
                    ARouter.getInstance().build("/app/setting").navigation();
                } else {
                    showLoginPopup();
                }
                break;
            case R.id.helpFeedback:
                if (UserUtil.isUserNotNull()) {
                    ARouter.getInstance().build("/app/Feedback").navigation();
                } else {
                    showLoginPopup();
                }
                break;
            // Share is the only target here that opens without a logged-in user.
            case R.id.shareApp:
                shareDialog.show();
                break;
            case R.id.btn_login:
                showLoginPopup();
                break;
            case R.id.myDownload: {
                if (UserUtil.isUserNotNull()) {
                    // Hides the dot locally before navigating, without waiting for a
                    // GONE_RED_POINT broadcast.
                    redPoint.setVisibility(GONE);
                    ARouter.getInstance().build("/app/myDownload").navigation();
                } else {
                    showLoginPopup();
                }
            }
            break;
            case R.id.vipCenter: {
                if (UserUtil.isUserNotNull()) {
                    ARouter.getInstance().build("/app/vip").navigation();
                } else {
                    showLoginPopup();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onBegin() {

    }


    @Override
    public void onFinish() {

    }

    @Override
    public void loginSuccess(LoginResponse loginResponse) {
        if (loginResponse != null) {
            noLogin.setVisibility(GONE);
            isLogin.setVisibility(VISIBLE);
        }
        // Saves the returned data before showUser, because showUser reads the user back from
        // UserUtil.
        UserUtil.saveUserMine(loginResponse.getData());
        showUser();
        activity.showCustomToast("登录成功");
        // This broadcast reaches this view's own receiver, which closes the progress dialog and
        // both popups.
        activity.sendBroadcast(new Intent(Constant.LOGIN_DISMISS_DIALOG));

    }

    @Override
    public void loginFailed(String error) {
        activity.showCustomToast(error);
        // Failure also broadcasts the dismiss action, so the progress dialog and popups close
        // either way.
        activity.sendBroadcast(new Intent(Constant.LOGIN_DISMISS_DIALOG));

    }

    @Override
    public void onMessageShow(String str) {
        activity.showCustomToast(str);
    }

    @Override
    public void updateSuccess() {
        Toast.makeText(activity, "更新用户信息成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateFailed(String msg) {
        activity.showCustomToast(msg);
    }

    @Override
    public void shareSuccess() {

    }

    @Override
    public void shareFailed(String message) {
        activity.showCustomToast(message);
    }

    private void showLoginPopup() {
        loginDialog.show();
    }


    /**
     * Handles the six actions added to the filter in init; each branch matches on the intent's
     * action string.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Constant.WX_USER_INFO.equals(action)) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                nickname = intent.getStringExtra("nickname");
                wechat = intent.getStringExtra("wechat");
                headimgurl = intent.getStringExtra("headimgurl");
                // WeChat sends gender under "sex", while the QQ branch reads "gender". For
                // example, a WeChat extra that matches the female value gives sex 2, and a null
                // extra keeps 1.
                gender = intent.getStringExtra("sex");
                // anything other than female counts as male
                byte sex = 1;
                if ("男".equals(gender)) {
                    sex = 1;
                } else if ("女".equals(gender)) {
                    sex = 2;
                }
                // Logs in with the WeChat id and an empty QQ id; the result comes back through
                // loginSuccess or loginFailed.
                userLoginPresenter.userLogin(wechat, "", sex, nickname, headimgurl);
            } else if (Constant.SHARE_RESULT.equals(action)) {
                // The toast appears only when a "result" extra is present; both dialogs are closed
                // in either case.
                if (intent.getStringExtra("result") != null) {
                    activity.showCustomToast(intent.getStringExtra("result"));
                }
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                if (UserUtil.isUserNotNull()) {
                    // The share is reported only for a logged-in user, with the user id, the fixed
                    // values 2 and 0L, and the device UDID; sharePresenter reports failure back
                    // through shareFailed.
                    sharePresenter.share(UserUtil.user().getUserId(), 2, 0L, SystemUtil.getUDID(activity));
                }
                // Sent last so the progress dialog also closes through the LOGIN_DISMISS_DIALOG
                // branch.
                activity.sendBroadcast(new Intent(Constant.LOGIN_DISMISS_DIALOG));
            } else if (Constant.QQ_USER_INFO.equals(action)) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                nickname = intent.getStringExtra("nickname");
                qq = intent.getStringExtra("qq");
                headimgurl = intent.getStringExtra("headimgurl");
                gender = intent.getStringExtra("gender");
                // anything other than female counts as male
                byte sex = 1;
                if ("男".equals(gender)) {
                    sex = 1;
                } else if ("女".equals(gender)) {
                    sex = 2;
                }
                // The QQ login sends an empty WeChat id and the QQ id, mirroring the WeChat
                // branch.
                userLoginPresenter.userLogin("", qq, sex, nickname, headimgurl);
            } else if (Constant.GONE_RED_POINT.equals(action)) {
                redPoint.setVisibility(GONE);
            } else if (Constant.VISIBLE_RED_POINT.equals(action)) {
                redPoint.setVisibility(VISIBLE);
            } else if (Constant.LOGIN_DISMISS_DIALOG.equals(action)) {
                // Runs before the dialog checks, so the progress dialog closes even when neither
                // popup is showing.
                activity.dissmissProgressDlg();
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }
        }
    };

    @Override
    public void onConfigSuccess(ConfigResponse response) {
        // A null response leaves Constant.initialize false, so the next click asks for config
        // again.
        if (response == null) {
            return;
        }
        Constant.initialize = true;
        // Copies the WeChat, QQ, protocol and share settings into static Constant fields that
        // other code reads.
        Constant.WX_APP_ID = response.getWechatAppId();
        Constant.WX_APP_SECRET = response.getWechatAppSecret();
        Constant.QQ_APP_ID = response.getQqAppId();
        Constant.QQ_APP_KEY = response.getQqAppKey();
        Constant.PROTOCOL_ADDRESS = response.getProtocolAddress();
        Constant.SHARE_URL = response.getShareUrl();
        activity.showCustomToast("出现错误咯~请重试！");
    }

    @Override
    public void onConfigFailed(String error) {
        // Constant.initialize stays false, so later clicks keep retrying initApi.
        activity.showCustomToast(error);
    }
}
