/*
 * Connects SettingActivity to its layout for ButterKnife. The constructor fills the title field
 * and points both the back and the sign-out views at the one onViewClicked, and unbind undoes all
 * of it. The two click views are kept in fields so that unbind can detach their listeners.
 */
package com.selrono.badmintont.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;
    private View backView;
    private View logoutView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // With no explicit root, the activity's whole window is searched, so this works only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the quoted field or method, when the id is not in the
        // layout.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
        logoutView = view;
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
        SettingActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        backView.setOnClickListener(null);
        backView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
