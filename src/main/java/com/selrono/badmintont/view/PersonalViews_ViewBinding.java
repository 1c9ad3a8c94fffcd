/*
 * Connects PersonalViews to its layout for ButterKnife. The constructor looks up each annotated id
 * in the source view, checks its type, and assigns it to the matching target field. The six
 * clickable views get a DebouncingOnClickListener that forwards to onViewClicked, and they are
 * kept in fields so unbind can remove those listeners. unbind nulls every target field, detaches
 * the listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.selrono.badmintont.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;
import com.selrono.base.views.CircleImageView;

public class PersonalViews_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which checks it to reject a repeat call.
     */
    private PersonalViews target;

    /**
     * Stored only so unbind can detach the click listeners; views without click handlers are not
     * kept.
     */
    private View settingView;
    private View helpFeedbackView;
    private View shareAppView;
    private View btnLoginView;
    private View vipCenterView;
    private View myDownloadView;

    @UiThread
    public PersonalViews_ViewBinding(PersonalViews target) {
        // PersonalViews is itself a View, so it serves as both the target and the root to search.
        this(target, target);
    }

    @UiThread
    public PersonalViews_ViewBinding(final PersonalViews target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
        // castView checks that the view is a RelativeLayout before assigning it, and the
        // description string is used if it is not.
        target.setting = Utils.castView(view, R.id.setting, "field 'setting'", RelativeLayout.class);
        settingView = view;
        // The debouncing listener ignores rapid repeat clicks before passing the event to
        // onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and type-checked in one call, and no extra
        // reference is kept.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", CircleImageView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        view = Utils.findRequiredView(source, R.id.helpFeedback, "field 'helpFeedback' and method 'onViewClicked'");
        target.helpFeedback = Utils.castView(view, R.id.helpFeedback, "field 'helpFeedback'", RelativeLayout.class);
        helpFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareApp, "field 'shareApp' and method 'onViewClicked'");
        target.shareApp = Utils.castView(view, R.id.shareApp, "field 'shareApp'", RelativeLayout.class);
        shareAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noLogin = Utils.findRequiredViewAsType(source, R.id.noLogin, "field 'noLogin'", RelativeLayout.class);
        target.isLogin = Utils.findRequiredViewAsType(source, R.id.isLogin, "field 'isLogin'", RelativeLayout.class);
        target.vipDeadline = Utils.findRequiredViewAsType(source, R.id.vipDeadline, "field 'vipDeadline'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vipCenter, "field 'vipCenter' and method 'onViewClicked'");
        target.vipCenter = Utils.castView(view, R.id.vipCenter, "field 'vipCenter'", LinearLayout.class);
        vipCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.myDownload, "field 'myDownload' and method 'onViewClicked'");
        target.myDownload = Utils.castView(view, R.id.myDownload, "field 'myDownload'", RelativeLayout.class);
        myDownloadView = view;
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
        PersonalViews target = this.target;
        // The target is read into a local and cleared at once, so a repeat call fails here instead
        // of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field of the target is set back to null.
        target.setting = null;
        target.headImg = null;
        target.nick = null;
        target.helpFeedback = null;
        target.shareApp = null;
        target.btnLogin = null;
        target.noLogin = null;
        target.isLogin = null;
        target.vipDeadline = null;
        target.vipCenter = null;
        target.redPoint = null;
        target.myDownload = null;

        // Removing the listeners means the views no longer hold anonymous classes that capture the
        // target.
        settingView.setOnClickListener(null);
        settingView = null;
        helpFeedbackView.setOnClickListener(null);
        helpFeedbackView = null;
        shareAppView.setOnClickListener(null);
        shareAppView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        vipCenterView.setOnClickListener(null);
        vipCenterView = null;
        myDownloadView.setOnClickListener(null);
        myDownloadView = null;
    }
}
