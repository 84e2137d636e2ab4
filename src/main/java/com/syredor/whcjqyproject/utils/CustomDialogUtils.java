/*
 * Keeps at most one progress dialog in a static field. Starting a dialog always dismisses the
 * previous one first. A dialog is shown only for a live Activity. Stopping dismisses whatever is
 * showing, whichever context is passed.
 */
package com.syredor.whcjqyproject.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.syredor.whcjqyproject.R;

/**
 * The one "please wait" dialog shown while a request runs.
 */
public class CustomDialogUtils {

    private static Dialog dialog;

    public static void startCustomProgressDialog(Context context, String message) {
        // Runs before the context check, so even a refused start closes the old dialog.
        stopCustomProgressDialog(context);
        // A Dialog needs an Activity window. Application contexts and finishing activities get no
        // dialog, and the field stays null.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_progress);
        // Touches outside the dialog do not close it; the back key still can, as that is not
        // turned off.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
        dialog.show();
    }

    public static void stopCustomProgressDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so the static field does not keep a finished Activity
        // alive.
        dialog = null;
    }
}
