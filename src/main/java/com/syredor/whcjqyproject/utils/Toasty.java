/*
 * Builds toasts whose kind is marked by a symbol in front of the message. The four public methods
 * differ only in that symbol, and all of them go through make.
 */
package com.syredor.whcjqyproject.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of four kinds, told apart by their icon.
 */
public class Toasty {

    /**
     * Returns the Toast without showing it; the caller calls show(). The same holds for the other
     * three kinds.
     */
    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "✔", message, duration, withIcon);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "ℹ", message, duration, withIcon);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "⚠", message, duration, withIcon);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "✖", message, duration, withIcon);
    }

    /**
     * With withIcon false the symbol is left out, so all four kinds look the same. With it,
     * "Saved" becomes "✔ Saved".
     */
    private static Toast make(Context context, String icon, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, withIcon ? icon + " " + message : message, duration);
    }
}
