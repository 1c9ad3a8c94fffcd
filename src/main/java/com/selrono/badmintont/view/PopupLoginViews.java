package com.selrono.badmintont.view;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.selrono.badmintont.R;
import com.selrono.base.base.BaseActivity;
import com.tencent.tauth.IUiListener;

/**
 * The login dialog's content: WeChat and QQ.
 */
public class PopupLoginViews extends FrameLayout {
    private BaseActivity activity;
    public IUiListener loginListener;

    public PopupLoginViews(@NonNull BaseActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.view_login, this);
    }
}
