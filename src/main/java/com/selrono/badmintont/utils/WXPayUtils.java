/*
 * Builds an OpenSDK PayReq from the WXPayModel.PayReq given at construction and sends it with the
 * WeChat API that WXEntryActivity.api returns for the activity. Each call to execute sends one new
 * request.
 */
package com.selrono.badmintont.utils;

import com.selrono.badmintont.model.WXPayModel;
import com.selrono.badmintont.wxapi.WXEntryActivity;
import com.selrono.base.base.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Sends a WeChat order to WeChat; its answer reaches wxapi.WXPayEntryActivity.
 */
public class WXPayUtils {
    private BaseActivity activity;
    private WXPayModel.PayReq payReq;

    public WXPayUtils(BaseActivity activity, WXPayModel.PayReq payReq) {
        this.activity = activity;
        this.payReq = payReq;
    }

    public void execute() {
        PayReq req = new PayReq();
        req.appId = payReq.getAppId();
        req.partnerId = payReq.getPartnerId();
        req.prepayId = payReq.getPrepayId();
        req.packageValue = payReq.getPackageValue();
        req.nonceStr = payReq.getNonceStr();
        req.timeStamp = payReq.getTimeStamp();
        req.sign = payReq.getSign();
        // WeChat checks sign against these fields, so each one is copied over unchanged.
        WXEntryActivity.api(activity).sendReq(req);
    }
}
