/*
 * Drives the VIP screen. Each public request goes through NetWorkRequest, parses the answer with
 * GsonUtil and reports to the VipView given at construction. All three requests map their begin
 * and end hooks to the view's onBegin and onFinish, and start and stop call those same two
 * directly.
 */
package com.selrono.badmintont.mvp.vip;

import com.selrono.badmintont.model.AlipayModel;
import com.selrono.badmintont.model.UserResponse;
import com.selrono.badmintont.model.VipItemResponse;
import com.selrono.badmintont.model.WXPayModel;
import com.selrono.badmintont.network.NetWorkRequest;
import com.selrono.base.base.BasePresenter;
import com.selrono.base.network.NetWordResult;
import com.selrono.base.network.NetWorkCallBack;
import com.selrono.base.utils.GsonUtil;

public class VipPresenter implements BasePresenter {
    private VipView vipView;

    public VipPresenter(VipView vipView) {
        this.vipView = vipView;
    }

    public void getVipOrder() {
        NetWorkRequest.vipItems(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                VipItemResponse vipItemResponse = GsonUtil.GsonToBean(result.getResult(), VipItemResponse.class);
                // A null parse result is passed on as a null list instead of being dereferenced,
                // so getVipOrder must accept null.
                vipView.getVipOrder(vipItemResponse == null ? null : vipItemResponse.getData());
            }

            @Override
            public void onFail(NetWordResult result, String reason) {
                vipView.getOrderFailed(reason);
            }

            @Override
            public void onBegin() {
                vipView.onBegin();
            }

            @Override
            public void onEnd() {
                vipView.onFinish();
            }
        }));
    }

    /**
     * Unlike the order calls, a failure here goes to the general onMessageShow, and the parsed
     * UserResponse is passed on without a null check.
     */
    public void userGet(Long userId) {
        NetWorkRequest.userGet(userId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                UserResponse userResponse = GsonUtil.GsonToBean(result.getResult(), UserResponse.class);
                vipView.userInfo(userResponse);
            }

            @Override
            public void onFail(NetWordResult result, String reason) {
                vipView.onMessageShow(reason);
            }

            @Override
            public void onBegin() {
                vipView.onBegin();
            }

            @Override
            public void onEnd() {
                vipView.onFinish();
            }
        }));
    }

    /**
     * payType 0 is Alipay, 1 WeChat; the order comes back in that service's form.
     */
    public void checkout(Long userId, final int payType, long itemId, int quantity, int deviceType) {
        // payType is final so that the anonymous callback can read it when the answer arrives.
        NetWorkRequest.checkout(userId, payType, itemId, quantity, deviceType, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                // Only 1 selects WeChat; any other value, 0 or otherwise, is parsed as an Alipay
                // order. Checkout failures share getOrderFailed with the item-list request.
                if (payType == 1) {
                    vipView.wxPay(GsonUtil.GsonToBean(result.getResult(), WXPayModel.class));
                } else {
                    vipView.aliPay(GsonUtil.GsonToBean(result.getResult(), AlipayModel.class));
                }
            }

            @Override
            public void onFail(NetWordResult result, String reason) {
                vipView.getOrderFailed(reason);
            }

            @Override
            public void onBegin() {
                vipView.onBegin();
            }

            @Override
            public void onEnd() {
                vipView.onFinish();
            }
        }));
    }

    /**
     * start and stop only call the view's onBegin and onFinish; neither makes a request.
     */
    @Override
    public void start() {
        vipView.onBegin();
    }

    @Override
    public void stop() {
        vipView.onFinish();
    }
}
