package com.selrono.badmintont.adapter.information;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.selrono.badmintont.R;
import com.selrono.badmintont.model.vo.InformationVo;
import com.selrono.base.base.BaseActivity;

import unnamed.ah;
import unnamed.gm;

public class InformationAdapter extends BGARecyclerViewAdapter<InformationVo> {
    private BaseActivity activity;

    public InformationAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.item_information);
        this.activity = activity;
    }

    @Override
    protected void fillData(ah helper, int position, InformationVo model) {
        helper.a(R.id.infoTitle, model.getTitle());
        gm.a(activity).a(model.getImageUrl()).a(helper.b(R.id.infoImage));
    }
}
