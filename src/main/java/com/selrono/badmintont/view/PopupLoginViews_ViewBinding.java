/*
 * Looks up weChatLogin and qqLogin in the source view, stores them in the target's fields, and
 * makes each one call target.onViewClicked with the tapped view, which picks the login by id. The
 * views are also kept here so unbind can remove their listeners.
 */
package com.selrono.badmintont.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class PopupLoginViews_ViewBinding implements Unbinder {
    private PopupLoginViews target;
    private View weChatLoginView;
    private View qqLoginView;

    @UiThread
    public PopupLoginViews_ViewBinding(PopupLoginViews target) {
        this(target, target);
    }

    @UiThread
    public PopupLoginViews_ViewBinding(final PopupLoginViews target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing; the message names both the field and the click method that
        // need the view.
        view = Utils.findRequiredView(source, R.id.weChatLogin, "field 'weChatLogin' and method 'onViewClicked'");
        // castView throws if the view is not a LinearLayout.
        target.weChatLogin = Utils.castView(view, R.id.weChatLogin, "field 'weChatLogin'", LinearLayout.class);
        weChatLoginView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous one, so a quick double tap starts only one login.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qqLogin, "field 'qqLogin' and method 'onViewClicked'");
        target.qqLogin = Utils.castView(view, R.id.qqLogin, "field 'qqLogin'", LinearLayout.class);
        qqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PopupLoginViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weChatLogin = null;
        target.qqLogin = null;

        // Removing the listeners stops the views from calling into a released target.
        weChatLoginView.setOnClickListener(null);
        weChatLoginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
    }
}
