/*
 * Wraps the VIP item list that VipPresenter hands to VipView.getVipOrder.
 */
package com.selrono.badmintont.model;

import com.selrono.badmintont.model.vo.VipItemVo;

import java.util.List;

public class VipItemResponse {
    private List<VipItemVo> data;

    public List<VipItemVo> getData() {
        return data;
    }
}
