/*
 * Entry screen. Without a token it hands over to the login screen and finishes; otherwise it
 * builds the three tabs and checks quietly for an update. Tabs are added the first time they are
 * shown and are later hidden or shown, so each keeps its state while another is visible. A static
 * instance gives other code the live activity; onNewIntent asks the order tab to refresh new
 * orders, and upData compares the server's version name with this app's.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.fragment.MineFragment;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.dorronor.waimaibiz.fragment.ShopManagerFragment;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

/**
 * The launcher: without a stored token it opens the login screen; otherwise it holds the order,
 * shop and mine tabs, switched by hiding and showing them.
 */
public class MainActivity extends BaseActivity {
    /**
     * Set only after the token check, and cleared in onDestroy only while it still points to this
     * activity, so an older instance's destroy does not clear a newer one.
     */
    public static MainActivity instance;

    private OrderMangerFragment orderMangerFragment;
    private final Fragment[] tabs = new Fragment[3];
    private final TextView[] tabViews = new TextView[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Api.TOKEN is loaded from preferences when the application starts, so an empty one means
        // no login was kept.
        if (TextUtils.isEmpty(Api.TOKEN)) {
            startActivity(new Intent(this, NewLoginActivity.class));
            finish();
            // Returns so no tab views are built for a finishing activity.
            return;
        }
        instance = this;
        setContentView(R.layout.activity_main);
        orderMangerFragment = new OrderMangerFragment();
        tabs[0] = orderMangerFragment;
        tabs[1] = new ShopManagerFragment();
        tabs[2] = new MineFragment();
        int[] ids = {R.id.tv_tab_order, R.id.tv_tab_shop, R.id.tv_tab_mine};
        for (int i = 0; i < ids.length; i++) {
            // A final copy for the lambda, so each listener keeps its own index.
            final int tab = i;
            tabViews[i] = findViewById(ids[i]);
            tabViews[i].setOnClickListener(v -> showTab(tab));
        }
        // Tab 0, the orders, is shown first.
        showTab(0);
        // false: only a newer version brings anything up; neither the "newest" toast nor the
        // network-error toast appears.
        upData(false);
    }

    /** Shows one tab and hides the others; a tab is added the first time it is shown. */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // The selected state drives how each tab label looks.
            tabViews[i].setSelected(i == index);
            if (i == index) {
                if (tabs[i].isAdded()) {
                    transaction.show(tabs[i]);
                } else {
                    // The first show adds the fragment; later shows only unhide it, so its views
                    // and data stay.
                    transaction.add(R.id.fl_content, tabs[i]);
                }
            } else if (tabs[i].isAdded()) {
                transaction.hide(tabs[i]);
            }
        }
        // commitNow applies the change at once, so isAdded is already true when the next tap
        // checks it.
        transaction.commitNow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The field is null when onCreate left early for the login screen.
        if (orderMangerFragment != null && orderMangerFragment.isAdded()) {
            orderMangerFragment.refreshNewOrder();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Asks the server for the newest version and offers its download when it is newer than this
     * one; with showNewest, also says when this one is the newest.
     */
    public void upData(final boolean showNewest) {
        HttpRequestUtil.httpRequest("magic/version", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // A reply that arrives after the screen started finishing is dropped, as is any
                // error reply.
                if (isFinishing() || !"0".equals(response.error)) {
                    return;
                }
                // E.g. server "1.10" against installed "1.9" gives 10 - 9 = 1 > 0, so the dialog
                // shows.
                if (compareVersion(response.data.version, Utils.getVersion()) > 0) {
                    final String download = response.data.download;
                    // The message shows the download address; the positive button opens it with
                    // whatever app handles ACTION_VIEW.
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("发现新版本 " + response.data.version)
                            .setMessage(download)
                            .setNegativeButton("以后再说", null)
                            .setPositiveButton("下载", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download))))
                            .show();
                } else if (showNewest) {
                    ToastUtil.show(MainActivity.this, "已是最新版本");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A quiet check ignores failures; only a check with showNewest reports them.
                if (showNewest) {
                    ToastUtil.show(MainActivity.this, "网络异常！");
                }
            }
        });
    }

    /** Compares dotted version names number by number ("1.10" is newer than "1.9"). */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // A missing part counts as "0", so "1.2" and "1.2.0" compare equal.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Utils.parseInt(i < x.length ? x[i] : "0") - Utils.parseInt(i < y.length ? y[i] : "0");
            if (diff != 0) {
                // Returns the first difference, and callers use only its sign; e.g. "2.0" against
                // "1.9" gives 2 - 1 = 1.
                return diff;
            }
        }
        return 0;
    }
}
