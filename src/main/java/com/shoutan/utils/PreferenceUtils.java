/*
 * Writes one boolean to a named private SharedPreferences file; apply saves it to disk in the
 * background.
 */
package com.shoutan.utils;

import android.content.Context;

public class PreferenceUtils {

    public static void setBoolean(Context context, String key, boolean value, String fileName) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
