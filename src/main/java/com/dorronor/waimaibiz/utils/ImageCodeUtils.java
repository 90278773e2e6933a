/*
 * Shows a focusable popup in the centre of the screen holding the server's captcha image and an
 * input box. A non-empty trimmed code closes the popup and is passed to the listener, while an
 * empty one only raises a toast and leaves the popup open.
 */
package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;

/**
 * The image-code popup: shows the captcha the server made for this session and hands the code the
 * user typed to the listener.
 */
public class ImageCodeUtils {
    public interface SandSmsCodeListener {
        void SendSmsCode(String code);
    }

    private final Activity activity;
    private final SandSmsCodeListener listener;

    public ImageCodeUtils(Activity activity, SandSmsCodeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showImageCodePopupWindow(View anchor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_image_code, null);
        // Focusable (last argument true) so the EditText inside the popup can take keyboard input.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView image = view.findViewById(R.id.iv_image_code);
        // Fetched on a background thread by Utils.setImg and set on the UI thread once decoded; a
        // failed fetch leaves the image empty.
        Utils.setImg(activity, image, "http://" + Api.BASE_URL_NOHTTP + "/magic/captcha");
        EditText input = view.findViewById(R.id.et_image_code);
        view.findViewById(R.id.bt_image_code).setOnClickListener(v -> {
            String code = input.getText().toString().trim();
            if (code.isEmpty()) {
                ToastUtil.show(activity, "请输入图形验证码");
                return;
            }
            // The popup is dismissed before the listener runs, so the listener may open its own
            // popup or dialog over a clear screen.
            popupWindow.dismiss();
            listener.SendSmsCode(code);
        });
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
