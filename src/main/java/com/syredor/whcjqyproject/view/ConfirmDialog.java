/*
 * A NiceDialog-based dialog that puts its title and message into fragment arguments, and reports
 * OK and cancel to one listener. Call newInstance, then setOkClickListener, then show. convertView
 * reads the arguments and wires both buttons.
 */
package com.syredor.whcjqyproject.view;

import android.os.Bundle;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.syredor.whcjqyproject.R;

/**
 * A dialog with a title, a message, OK and cancel.
 */
public class ConfirmDialog extends BaseNiceDialog {

    private OnClickListener listener;

    public interface OnClickListener {
        void oKClick(BaseNiceDialog dialog);

        void cancelClick(BaseNiceDialog dialog);
    }

    /**
     * Title and message go into the arguments Bundle, so they are still there when the fragment is
     * recreated.
     */
    public static ConfirmDialog newInstance(String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * One listener receives both OK and cancel; the method returns this so calls can be chained.
     */
    public ConfirmDialog setOkClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        holder.setText(R.id.title, getArguments().getString("title"));
        holder.setText(R.id.message, getArguments().getString("message"));
        // Dismisses first, then calls the listener. With no listener set, the buttons only close
        // the dialog.
        holder.setOnClickListener(R.id.ok, v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.oKClick(dialog);
            }
        });
        holder.setOnClickListener(R.id.cancel, v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.cancelClick(dialog);
            }
        });
    }
}
