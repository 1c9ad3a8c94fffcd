package com.selrono.badmintont.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrono.badmintont.model.vo.UserVo;
import com.selrono.base.utils.GsonUtil;

/**
 * The signed-in user, kept in SharedPreferences. init(Context) runs once, from the Application.
 */
public class UserUtil {
    private static final String KEY_USER = "user";
    private static SharedPreferences preferences;
    /**
     * The VIP end time in ms that isVip() compares with now; null when never VIP.
     */
    public static Long vipEndTime;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        UserVo user = user();
        vipEndTime = user == null ? null : user.getVipEndTime();
    }

    public static UserVo user() {
        return GsonUtil.GsonToBean(preferences.getString(KEY_USER, null), UserVo.class);
    }

    public static boolean isUserNotNull() {
        return user() != null;
    }

    public static boolean isVip() {
        return vipEndTime != null && vipEndTime > System.currentTimeMillis();
    }

    public static void saveUserMine(UserVo user) {
        preferences.edit().putString(KEY_USER, GsonUtil.GsonString(user)).apply();
        vipEndTime = user.getVipEndTime();
    }

    /**
     * Keeps vipEndTime in the saved user.
     */
    public static void saveUserVipState() {
        UserVo user = user();
        if (user != null) {
            user.setVipEndTime(vipEndTime);
            saveUserMine(user);
        }
    }

    public static void saveVipEndTime(Long endTime) {
        vipEndTime = endTime;
        saveUserVipState();
    }

    public static void clear() {
        preferences.edit().remove(KEY_USER).apply();
        vipEndTime = null;
    }
}
