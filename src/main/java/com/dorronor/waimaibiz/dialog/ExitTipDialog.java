/*
 * A logout confirmation alert whose buttons forward to the caller's callback: confirm calls
 * setPositiveListener and cancel calls setNegativeListener.
 */
package com.dorronor.waimaibiz.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Asks before logging out. */
public class ExitTipDialog extends AlertDialog {
    public interface setTipDialogCilck {
        void setPositiveListener();

        void setNegativeListener();
    }

    public ExitTipDialog(Context context, setTipDialogCilck click) {
        super(context);
        setTitle("提示");
        setMessage("确定退出登录吗？");
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> click.setPositiveListener());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> click.setNegativeListener());
    }
}
