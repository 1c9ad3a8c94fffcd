/*
 * Stand-in for the WeChat SDK (not served by a registry): what the app calls of it.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
