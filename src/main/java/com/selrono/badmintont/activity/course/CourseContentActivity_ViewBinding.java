/*
 * Wires CourseContentActivity's views by ButterKnife's convention. The constructor looks up the
 * title and album list by id and sets the fields, then routes clicks on back and share to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners. It throws if called twice, because the first call nulls target.
 */
package com.selrono.badmintont.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class CourseContentActivity_ViewBinding implements Unbinder {
    private CourseContentActivity target;
    private View backView;
    private View shareView;

    @UiThread
    public CourseContentActivity_ViewBinding(CourseContentActivity target) {
        // With no root given, views are looked up in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseContentActivity_ViewBinding(final CourseContentActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if the layout lacks the id or the view has another type,
        // naming the field in the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.albumList = Utils.findRequiredViewAsType(source, R.id.albumList, "field 'albumList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        // Kept so unbind can detach the listener.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
        shareView = view;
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
        CourseContentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.albumList = null;

        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
