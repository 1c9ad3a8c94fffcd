/*
 * Binds UpdateActivity's four views for ButterKnife and routes clicks on the update button to
 * onViewClicked; unbind clears the fields and the listener. The button is looked up once and
 * serves both as the updateButton field and as the click target.
 */
package com.selrono.badmintont.activity.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class UpdateActivity_ViewBinding implements Unbinder {
    private UpdateActivity target;

    private View updateButtonView;

    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
        this.target = target;

        View view;
        target.topImage = Utils.findRequiredViewAsType(source, R.id.topImage, "field 'topImage'", ImageView.class);
        target.updateTitle = Utils.findRequiredViewAsType(source, R.id.updateTitle, "field 'updateTitle'", TextView.class);
        target.updateContent = Utils.findRequiredViewAsType(source, R.id.updateContent, "field 'updateContent'", TextView.class);
        // castView checks that the found view is a TextView, and fails with the quoted description
        // if it is not.
        view = Utils.findRequiredView(source, R.id.updateButton, "field 'updateButton' and method 'onViewClicked'");
        target.updateButton = Utils.castView(view, R.id.updateButton, "field 'updateButton'", TextView.class);
        updateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topImage = null;
        target.updateTitle = null;
        target.updateContent = null;
        target.updateButton = null;

        updateButtonView.setOnClickListener(null);
        updateButtonView = null;
    }
}
