/*
 * A CountDownTimer that disables the button and shows the seconds left on each tick, then
 * re-enables it with a retry text when the count ends. The owner creates it with the total time
 * and tick interval and calls start.
 */
package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/** Counts down on the obtain-code button, which stays disabled until the count ends. */
public class TimeCount extends CountDownTimer {
    private final Button button;
    private final Activity activity;

    public TimeCount(long millisInFuture, long countDownInterval, Button button, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates: with 59,500 ms left the button shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        // Skipped while the screen is finishing, so a button being torn down is not updated.
        if (!activity.isFinishing()) {
            button.setEnabled(true);
            button.setText("重新获取");
        }
    }
}
