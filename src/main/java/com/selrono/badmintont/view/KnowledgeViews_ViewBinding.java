/*
 * Binds KnowledgeViews.banner and infoList by id, searching the source view or, when only the
 * target is given, the target itself, and nulls both on unbind. Neither view gets a click
 * listener.
 */
package com.selrono.badmintont.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class KnowledgeViews_ViewBinding implements Unbinder {
    private KnowledgeViews target;

    @UiThread
    public KnowledgeViews_ViewBinding(KnowledgeViews target) {
        this(target, target);
    }

    @UiThread
    public KnowledgeViews_ViewBinding(KnowledgeViews target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager.class);
        target.infoList = Utils.findRequiredViewAsType(source, R.id.infoList, "field 'infoList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeViews target = this.target;
        // Unbinding twice throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.infoList = null;
    }
}
