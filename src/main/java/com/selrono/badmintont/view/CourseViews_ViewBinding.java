/*
 * Binds CourseViews.courseList to R.id.courseList, searching the given source view or the target
 * itself, and clears it again on unbind.
 */
package com.selrono.badmintont.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class CourseViews_ViewBinding implements Unbinder {
    private CourseViews target;

    @UiThread
    public CourseViews_ViewBinding(CourseViews target) {
        this(target, target);
    }

    @UiThread
    public CourseViews_ViewBinding(CourseViews target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView.
        target.courseList = Utils.findRequiredViewAsType(source, R.id.courseList, "field 'courseList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseViews target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseList = null;
    }
}
