/*
 * Binds FeedbackActivity's title and two input fields by id and routes back and submit clicks
 * through debouncing listeners to onViewClicked, which branches on the clicked view. unbind clears
 * the fields and listeners and may run only once.
 */
package com.selrono.badmintont.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;
    private View backView;
    private View submitView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // The decor view is the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // EditText is required here, so a layout that uses another view type for content or
        // contact fails at bind time.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        // Kept in a field so unbind can take its listener off.
        submitView = view;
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
        FeedbackActivity target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.content = null;
        target.contact = null;

        backView.setOnClickListener(null);
        backView = null;
        // Removing the listeners lets the views drop their reference to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
