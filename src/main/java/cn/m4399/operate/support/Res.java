/*
 * Looks up resource ids by name and type in the app's own package, using the application context
 * that init saves.
 */
package cn.m4399.operate.support;

import android.content.Context;

public class Res {
    private static Context context;

    /**
     * Must run before any lookup, or the static context is null and get throws; an unknown name
     * yields 0.
     */
    public static void init(Context context) {
        Res.context = context.getApplicationContext();
    }

    public static int layout(String name) {
        return get(name, "layout");
    }

    public static int string(String name) {
        return get(name, "string");
    }

    public static int id(String name) {
        return get(name, "id");
    }

    private static int get(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
