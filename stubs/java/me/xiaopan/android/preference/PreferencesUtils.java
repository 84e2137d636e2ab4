/** Small working replacement of the PreferencesUtils API, written for this app: static helpers over the app's default SharedPreferences; objects are stored as JSON. */
package me.xiaopan.android.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class PreferencesUtils {
    private static final Gson GSON = new Gson();

    private PreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putObject(Context context, String key, Object value) {
        prefs(context).edit().putString(key, GSON.toJson(value)).apply();
    }

    public static <T> T getObject(Context context, String key, Class<T> type) {
        String json = prefs(context).getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
