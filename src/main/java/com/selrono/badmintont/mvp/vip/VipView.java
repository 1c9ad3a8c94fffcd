/*
 * The screen side of VipPresenter. It receives the item list, which may be null; the failures of
 * both the listing and the checkout; one of the two pay orders; and the user info.
 */
package com.selrono.badmintont.mvp.vip;

import com.selrono.badmintont.model.AlipayModel;
import com.selrono.badmintont.model.UserResponse;
import com.selrono.badmintont.model.WXPayModel;
import com.selrono.badmintont.model.vo.VipItemVo;
import com.selrono.base.base.BaseView;

import java.util.List;

public interface VipView extends BaseView {
    void getVipOrder(List<VipItemVo> vipItemVos);

    void getOrderFailed(String msg);

    void wxPay(WXPayModel wxPayModel);

    void aliPay(AlipayModel alipayModel);

    void userInfo(UserResponse userResponse);
}
