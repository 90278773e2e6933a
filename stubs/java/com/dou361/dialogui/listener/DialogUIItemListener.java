/* Replacement for DialogUI: what a sheet reports. */
package com.dou361.dialogui.listener;

public interface DialogUIItemListener {
    void onItemClick(CharSequence text, int position);

    void onBottomBtnClick();
}
