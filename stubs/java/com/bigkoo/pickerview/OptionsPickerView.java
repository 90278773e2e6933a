/*
 * Replacement for Android-PickerView's option picker: a dialog listing the options (each with the
 * label after it) that reports the one picked. Only single-column pickers.
 */
package com.bigkoo.pickerview;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private ArrayList<T> options = new ArrayList<>();
    private String label = "";
    private String title;
    private OnOptionsSelectListener listener;
    private AlertDialog dialog;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options) {
        this.options = options;
    }

    public void setLabels(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The list dialog scrolls without wrapping around. */
    public void setCyclic(boolean cyclic) {
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        String[] rows = new String[options.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = options.get(i) + label;
        }
        // Tapping a row reports it at once, and the list dialog closes; the library's wheel picker
        // has no such instant pick and waits for its confirm button.
        dialog = new AlertDialog.Builder(context).setTitle(title).setItems(rows, (d, which) -> {
            if (listener != null) {
                listener.onOptionsSelect(which, 0, 0);
            }
        }).show();
    }
}
