/*
 * Shows ColumnVo items in a RecyclerView. Each row is inflated from item_course, with the item's
 * name as the title and its image URL loaded by Glide into the item image.
 */
package com.selrono.badmintont.adapter.course;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.selrono.badmintont.R;
import com.selrono.badmintont.model.vo.ColumnVo;
import com.selrono.base.base.BaseActivity;

public class CourseAdapter extends BGARecyclerViewAdapter<ColumnVo> {
	/**
	 * Glide requests are tied to this activity, so image loads follow its lifecycle.
	 */
	private BaseActivity activity;

	public CourseAdapter(RecyclerView recyclerView, BaseActivity activity) {
		super(recyclerView, R.layout.item_course);
		this.activity = activity;
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position, ColumnVo model) {
		helper.setText(R.id.itemTitle, model.getName());
		Glide.with(activity).load(model.getImageUrl()).into(helper.getImageView(R.id.itemImage));
	}
}
