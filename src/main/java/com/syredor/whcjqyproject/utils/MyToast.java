/*
 * A single-constant enum that shows a short plain toast through the application context.
 */
package com.syredor.whcjqyproject.utils;

import android.widget.Toast;

import com.syredor.whcjqyproject.WHCJQYApplication;

public enum MyToast {
    INSTANCE;

    public void showToast(String msg) {
        Toast.makeText(WHCJQYApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
