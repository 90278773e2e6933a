/*
 * Base of the screens: on every resume it applies MyApplication's keep-screen-on flag to the
 * window and stores it, so a change made in one screen reaches each other screen as it comes back.
 */
package com.dorronor.waimaibiz.activity;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.MyApplication;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        keepScreenLongLight();
    }

    /** Applies (and keeps across starts) the keep-screen-on setting to this screen's window. */
    public void keepScreenLongLight() {
        // Stored as a Boolean, the type MyApplication checks for at start.
        ValueStoreUtil.getInstance().putValue("keepScreenLongLight", MyApplication.keepScreenLongLight);
        if (MyApplication.keepScreenLongLight) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
