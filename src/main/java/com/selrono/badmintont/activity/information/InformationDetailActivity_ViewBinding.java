/*
 * Binds InformationDetailActivity's title and content views by id and routes back clicks,
 * debounced, to onViewClicked; unbind undoes both and throws if the bindings were already cleared.
 */
package com.selrono.badmintont.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class InformationDetailActivity_ViewBinding implements Unbinder {
    private InformationDetailActivity target;
    private View backView;

    @UiThread
    public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
        // Uses the whole window as root, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformationDetailActivity_ViewBinding(final InformationDetailActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Throws when the id is missing or the view is not a TextView.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a repeated unbind hits the check above.
        this.target = null;

        target.title = null;
        target.content = null;

        // Detaches the listener, whose anonymous class holds target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
