/*
 * Converts between JSON text and objects with one shared Gson instance.
 */
package com.selrono.base.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        // A null string returns null without reaching Gson.
        return json == null ? null : GSON.fromJson(json, cls);
    }

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }
}
