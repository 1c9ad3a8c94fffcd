package com.selrono.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class SystemUtil {
    /**
     * The device's Android id, or an id made once and kept where the device gives none.
     */
    public static String getUDID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = sp.getString("udid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("udid", id).apply();
        }
        return id;
    }
}
