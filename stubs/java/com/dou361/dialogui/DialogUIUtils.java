/*
 * Replacement for DialogUI's sheet: a dialog of rows with a bottom button, placed at the given
 * gravity, reporting the row tapped (by text and position) or the bottom button.
 */
package com.dou361.dialogui;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.util.List;

public class DialogUIUtils {
    /** The sheet, built; show() shows it. */
    public static Dialog showSheet(Activity activity, List<TieBean> items, String bottomText, int gravity,
                                   boolean cancelable, boolean outsideTouchable, DialogUIItemListener listener) {
        final String[] rows = new String[items.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = items.get(i).getTitle();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(rows, (d, which) -> listener.onItemClick(rows[which], which))
                .setNegativeButton(bottomText, (d, which) -> listener.onBottomBtnClick())
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.getWindow().setGravity(gravity);
        return dialog;
    }
}
