/*
 * Fills the five view fields of a DownloadingAdapter.UploadHolder from a row of item_my_download
 * and nulls them on unbind. ButterKnife.bind in the holder's constructor creates this binding.
 * Each lookup throws if the id is missing or the view has the wrong type, so the layout and the
 * holder fields must stay in step.
 */
package com.selrono.badmintont.adapter.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrono.badmintont.R;

public class DownloadingAdapter$UploadHolder_ViewBinding implements Unbinder {
	private DownloadingAdapter.UploadHolder target;

	@UiThread
	public DownloadingAdapter$UploadHolder_ViewBinding(DownloadingAdapter.UploadHolder target, View source) {
		this.target = target;

		target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
		target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
		target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DownloadingAdapter.UploadHolder target = this.target;
		// Nulling target marks the binding as cleared, so any second unbind hits this check and
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cover = null;
		target.duration = null;
		target.title = null;
		target.times = null;
		target.tvDelete = null;
	}
}
