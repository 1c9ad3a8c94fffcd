package com.selrono.badmintont.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * A time in ms as "yyyy年MM月dd日 HH:mm"; its first 11 characters are the date.
     */
    public static String times(String time) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time)));
    }
}
