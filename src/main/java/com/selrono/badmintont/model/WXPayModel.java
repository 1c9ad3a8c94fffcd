package com.selrono.badmintont.model;

/**
 * A WeChat order: the fields of WeChat's pay request.
 */
public class WXPayModel {
    private PayReq payReq;

    public PayReq getPayReq() {
        return payReq;
    }

    public static class PayReq {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;
    }
}
