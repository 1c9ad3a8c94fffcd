/*
 * Carries WeChat and QQ app ids and keys plus a protocol address and a share address, all as
 * strings. There are no setters, so each stays null until a parser fills it.
 */
package com.selrono.badmintont.model;

public class ConfigResponse {
    private String wechatAppId;
    private String wechatAppSecret;
    private String qqAppId;
    private String qqAppKey;
    private String protocolAddress;
    private String shareUrl;

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getWechatAppSecret() {
        return wechatAppSecret;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getQqAppKey() {
        return qqAppKey;
    }

    public String getProtocolAddress() {
        return protocolAddress;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
