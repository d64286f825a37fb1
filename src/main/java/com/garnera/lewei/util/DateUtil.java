/*
 * A new SimpleDateFormat is made on each call, so calls from several threads share no formatter.
 */
package com.garnera.lewei.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns time values from the server into display text.
 */
public class DateUtil {

    /**
     * A time given as epoch milliseconds (digits only) becomes "yyyy-MM-dd HH:mm:ss"; text that
     * is already a date is returned as it is, and null as "".
     */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (!TextUtils.isDigitsOnly(time)) {
            return time;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The device's default time zone applies. A digit string too long for a long makes
        // parseLong throw NumberFormatException.
        return format.format(new Date(Long.parseLong(time)));
    }
}
