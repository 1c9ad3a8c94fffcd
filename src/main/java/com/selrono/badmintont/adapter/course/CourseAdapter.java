package com.selrono.badmintont.adapter.course;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.selrono.badmintont.R;
import com.selrono.badmintont.model.vo.ColumnVo;
import com.selrono.base.base.BaseActivity;

import unnamed.ah;
import unnamed.gm;

/**
 * Each ColumnVo row shows its name in itemTitle and loads its image URL into itemImage.
 */
public class CourseAdapter extends BGARecyclerViewAdapter<ColumnVo> {
	private BaseActivity activity;

	public CourseAdapter(RecyclerView recyclerView, BaseActivity activity) {
		super(recyclerView, R.layout.item_course);
		this.activity = activity;
	}

	@Override
	protected void fillData(ah helper, int position, ColumnVo model) {
		helper.a(R.id.itemTitle, model.getName());
		ImageView iv = helper.b(R.id.itemImage);
		// The image load is tied to the activity passed in, not to the recycler view's context.
		gm.a(activity).a(model.getImageUrl()).a(iv);
	}
}
