/*
 * Holds the one request string that an Alipay checkout answer carries.
 */
package com.selrono.badmintont.model;

public class AlipayModel {
    private String requestUrl;

    public String getRequestUrl() {
        return requestUrl;
    }
}
