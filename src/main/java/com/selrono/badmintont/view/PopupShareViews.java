/*
 * onViewClicked picks the target by view id. The two WeChat scenes build a webpage message with
 * TITLE and SUMMARY and send it through WXEntryActivity's API. QZone and QQ send the same qqParams
 * bundle through the Tencent instance shared via PopupLoginViews. shareListener turns each QQ
 * outcome into one SHARE_RESULT broadcast; the WeChat requests get no listener here.
 */
package com.selrono.badmintont.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selrono.badmintont.R;
import com.selrono.badmintont.wxapi.WXEntryActivity;
import com.selrono.base.base.BaseActivity;
import com.selrono.base.constant.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * The share dialog's content: Constant.SHARE_URL to WeChat moments and friends, QZone and QQ
 * friends. Each ends in a SHARE_RESULT broadcast with its "result".
 */
public class PopupShareViews extends FrameLayout {
    private static final String TITLE = "羽毛球教学";
    private static final String SUMMARY = "跟着视频学羽毛球，从握拍到杀球";
    LinearLayout weChatMoment;
    LinearLayout weChatGroup;
    LinearLayout qZone;
    LinearLayout qqGroup;
    private BaseActivity activity;

    /**
     * Each of the three outcomes broadcasts its own result text, and both QQ paths share this
     * listener.
     */
    public IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            result("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            result("分享失败");
        }

        @Override
        public void onCancel() {
            result("分享取消");
        }
    };

    public PopupShareViews(@NonNull BaseActivity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.view_share, this);
        ButterKnife.bind(this, view);
    }

    private void result(String result) {
        // Sent from the activity; receivers read the text from the "result" extra.
        activity.sendBroadcast(new Intent(Constant.SHARE_RESULT).putExtra("result", result));
    }

    public void onViewClicked(View view) {
        // An id not matched below does nothing.
        switch (view.getId()) {
            case R.id.weChatMoment:
                // Timeline is the moments feed; Session is a single chat.
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.weChatGroup:
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.qZone:
                PopupLoginViews.tencent(activity).shareToQzone(activity, qqParams(), shareListener);
                break;
            case R.id.qqGroup:
                PopupLoginViews.tencent(activity).shareToQQ(activity, qqParams(), shareListener);
                break;
        }
    }

    private void shareToWeChat(int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(Constant.SHARE_URL));
        message.title = TITLE;
        message.description = SUMMARY;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time gives each request its own transaction string, which WeChat returns
        // with its answer.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        WXEntryActivity.api(activity).sendReq(req);
    }

    /**
     * Builds a new bundle on each call, with the same title, summary and link for QZone and QQ.
     */
    private Bundle qqParams() {
        Bundle params = new Bundle();
        params.putString("title", TITLE);
        params.putString("summary", SUMMARY);
        params.putString("targetUrl", Constant.SHARE_URL);
        return params;
    }
}
