/*
 * Binds VideoActivity's title and video view by id and routes clicks on back, share and download
 * to onViewClicked, which tells the three apart by view id. Each listener is a ButterKnife
 * debouncing one, so a second click is ignored until the main thread has handled the first. unbind
 * clears the fields and listeners once; a second call throws because target is already null.
 */
package com.selrono.badmintont.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;
    private View backView;
    private View shareView;
    private View downloadView;

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target) {
        // The window's decor view is the root, so the activity's content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can branch on its id.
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
        view = Utils.findRequiredView(source, R.id.download, "method 'onViewClicked'");
        downloadView = view;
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
        // Read into a local before the field is nulled, so the clearing below still reaches the
        // activity.
        VideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.videoView = null;

        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
