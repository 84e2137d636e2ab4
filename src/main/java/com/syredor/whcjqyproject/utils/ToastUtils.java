/*
 * Shows a short toast of each kind through Toasty, with its icon, in the application context, so
 * callers need no Context of their own.
 */
package com.syredor.whcjqyproject.utils;

import android.widget.Toast;

import com.syredor.whcjqyproject.WHCJQYApplication;

public class ToastUtils {

    public static void showSuccessToast(String msg) {
        Toasty.success(WHCJQYApplication.getInstance(), msg, Toast.LENGTH_SHORT, true).show();
    }

    public static void showInfoToast(String msg) {
        Toasty.info(WHCJQYApplication.getInstance(), msg, Toast.LENGTH_SHORT, true).show();
    }

    public static void showWarningToast(String msg) {
        Toasty.warning(WHCJQYApplication.getInstance(), msg, Toast.LENGTH_SHORT, true).show();
    }

    public static void showErrorToast(String msg) {
        Toasty.error(WHCJQYApplication.getInstance(), msg, Toast.LENGTH_SHORT, true).show();
    }
}
