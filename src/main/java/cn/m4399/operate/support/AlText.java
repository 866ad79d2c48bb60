/*
 * Formats epoch milliseconds with a pattern in the default locale and default time zone, so the
 * result shifts with the device zone.
 */
package cn.m4399.operate.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AlText {

    public static String toDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
