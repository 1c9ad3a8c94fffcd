/*
 * Drives a one-shot startup chain through presenter callbacks. onCreate asks StartPresenter for
 * the config; onConfigSuccess copies its keys and addresses into the static fields of Constant,
 * then either auto-logs-in the saved user through AutoLoginPresenter or goes straight on. Every
 * success and failure callback here ends in openMain, so the screen leaves once the chain settles.
 * A config failure skips the auto-login.
 */
package com.selrono.badmintont.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selrono.badmintont.R;
import com.selrono.badmintont.model.ConfigResponse;
import com.selrono.badmintont.mvp.autoLogin.AutoLoginPresenter;
import com.selrono.badmintont.mvp.autoLogin.AutoLoginView;
import com.selrono.badmintont.mvp.start.StartPresenter;
import com.selrono.badmintont.mvp.start.StartView;
import com.selrono.badmintont.utils.UserUtil;
import com.selrono.base.base.BaseActivity;
import com.selrono.base.constant.Constant;

/**
 * The launcher: loads the config, refreshes a saved user, then opens the main screen.
 */
public class StartActivity extends BaseActivity implements StartView, AutoLoginView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_start);
        new StartPresenter(this).initApi();
    }

    @Override
    public void onConfigSuccess(ConfigResponse configResponse) {
        // A null response still counts as success: Constant keeps its earlier values, initialize
        // is not set, and the chain goes on.
        if (configResponse != null) {
            Constant.initialize = true;
            Constant.WX_APP_ID = configResponse.getWechatAppId();
            Constant.WX_APP_SECRET = configResponse.getWechatAppSecret();
            Constant.QQ_APP_ID = configResponse.getQqAppId();
            Constant.QQ_APP_KEY = configResponse.getQqAppKey();
            Constant.PROTOCOL_ADDRESS = configResponse.getProtocolAddress();
            Constant.SHARE_URL = configResponse.getShareUrl();
        }
        if (UserUtil.isUserNotNull()) {
            new AutoLoginPresenter(this).autoLogin(UserUtil.user().getUserId());
        } else {
            openMain();
        }
    }

    @Override
    public void onConfigFailed(String message) {
        showCustomToast(message);
        openMain();
    }

    @Override
    public void autoLoginSuccess() {
        openMain();
    }

    @Override
    public void autoLoginFailed(String msg) {
        // A failed refresh is only toasted; the saved user is not cleared here, and the main
        // screen still opens.
        showCustomToast(msg);
        openMain();
    }

    private void openMain() {
        // finish() after navigating takes this screen off the back stack, so Back from the main
        // screen does not return here.
        ARouter.getInstance().build("/app/Main").navigation(this);
        finish();
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String msg) {
        showCustomToast(msg);
    }
}
