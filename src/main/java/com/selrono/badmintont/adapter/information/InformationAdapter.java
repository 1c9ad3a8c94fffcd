/*
 * Renders InformationVo items into item_information rows of a RecyclerView through the BGA adapter
 * base. fillData puts each item's title in infoTitle and loads its image address into infoImage
 * with Glide.
 */
package com.selrono.badmintont.adapter.information;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.selrono.badmintont.R;
import com.selrono.badmintont.model.vo.InformationVo;
import com.selrono.base.base.BaseActivity;

public class InformationAdapter extends BGARecyclerViewAdapter<InformationVo> {
    private BaseActivity activity;

    public InformationAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.item_information);
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, InformationVo model) {
        helper.setText(R.id.infoTitle, model.getTitle());
        // Glide.with(activity) ties the load to that activity's lifecycle, so pending loads stop
        // when the activity is destroyed.
        Glide.with(activity).load(model.getImageUrl()).into(helper.getImageView(R.id.infoImage));
    }
}
