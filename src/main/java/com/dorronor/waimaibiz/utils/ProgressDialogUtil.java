/*
 * Keeps at most one progress dialog in a static field. Showing a new dialog first dismisses the
 * old one, and dismiss clears the field, so dismiss can be called any number of times.
 */
package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/** The one progress dialog shown while a request runs. */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context) {
        // The old dialog is dismissed even when no new one can be shown, because the context is
        // null or the activity is finishing.
        dismiss();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中…");
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                // Dismissing a dialog whose window is already detached throws
                // IllegalArgumentException; that is swallowed and the field is still cleared.
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its screen is already gone
            }
            dialog = null;
        }
    }
}
