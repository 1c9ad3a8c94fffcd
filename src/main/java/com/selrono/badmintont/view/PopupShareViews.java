package com.selrono.badmintont.view;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selrono.badmintont.R;
import com.selrono.base.base.BaseActivity;
import com.tencent.tauth.IUiListener;

/**
 * The share dialog's content: WeChat moments and friends, QZone and QQ friends.
 */
public class PopupShareViews extends FrameLayout {
    LinearLayout weChatMoment;
    LinearLayout weChatGroup;
    LinearLayout qZone;
    LinearLayout qqGroup;
    private BaseActivity activity;
    public IUiListener shareListener;

    public PopupShareViews(@NonNull BaseActivity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.view_share, this);
        ButterKnife.bind(this, view);
    }

    public void onViewClicked(View view) {
    }
}
