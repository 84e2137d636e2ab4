package com.syredor.whcjqyproject.utils;

import android.os.SystemClock;
import android.widget.EditText;

import java.util.List;

public class Tools {

    private static long lastClickTime;

    /**
     * True for null, blank and the text "null" (callers pass "" + value).
     */
    public static boolean isNull(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text.trim());
    }

    public static boolean isNull(EditText editText) {
        return isNull(getText(editText));
    }

    /**
     * True when either is empty.
     */
    public static boolean isNull(String a, String b) {
        return isNull(a) || isNull(b);
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static boolean ListisNull(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True for a click within 500 ms of the last one that counted.
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * The ID number with all but its first and last four characters masked.
     */
    public static String idEncrypt(String id) {
        StringBuilder masked = new StringBuilder(id);
        for (int i = 4; i < id.length() - 4; i++) {
            masked.setCharAt(i, '*');
        }
        return masked.toString();
    }
}
