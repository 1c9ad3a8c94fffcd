package com.selrono.base.utils;

/**
 * An EventBus message: "showRedPoint", "goneRedPoint" or "userClear".
 */
public class MessageWrap {
    public final String message;

    public MessageWrap(String message) {
        this.message = message;
    }
}
