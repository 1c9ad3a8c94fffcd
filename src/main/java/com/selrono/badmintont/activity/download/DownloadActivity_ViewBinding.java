/*
 * Binds DownloadActivity's title and two lists by id and sends clicks on back to the no-argument
 * onViewClicked; unbind clears them and throws on a second call.
 */
package com.selrono.badmintont.activity.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class DownloadActivity_ViewBinding implements Unbinder {
    private DownloadActivity target;
    private View backView;

    @UiThread
    public DownloadActivity_ViewBinding(DownloadActivity target) {
        // Looks views up from the window's decor view, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.downloadingList = Utils.findRequiredViewAsType(source, R.id.downloadingList, "field 'downloadingList'", RecyclerView.class);
        // Each lookup throws if the layout has no view of that id or of the expected type.
        target.downloadedList = Utils.findRequiredViewAsType(source, R.id.downloadedList, "field 'downloadedList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the target method takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadActivity target = this.target;
        // target is nulled below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.downloadingList = null;
        target.downloadedList = null;

        // The listener is removed so the view holds no reference back to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
