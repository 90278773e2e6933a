/*
 * Tests the shop tab of MainActivity and OrderHistoryActivity against the order data in
 * server.state. It covers today's order count and turnover and their reload after a
 * pull-to-refresh gesture, the screen each entry icon opens, and the history pages of completed
 * and cancelled orders. openShopTab logs in, builds MainActivity, switches to the shop tab and
 * waits for the first turnover figure. It leaves the activity in the main field for the test that
 * calls it. Text is read from the window's decor view, so lookups search the whole view tree.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.activity.CreateNewOrderActivity;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.OrderHistoryActivity;
import com.dorronor.waimaibiz.activity.ShopBasicInfoActivity;
import com.dorronor.waimaibiz.activity.ShopLiveActivity;
import com.dorronor.waimaibiz.model.Api;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShopTabTest extends AppTest {
    private MainActivity main;

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void openShopTab() {
        loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_tab_shop));
        // The turnover reaching ¥341.4 is the sign that today's figures have loaded.
        waitFor(() -> "¥341.4".equals(text(main.getWindow().getDecorView(), R.id.tv_turnover)));
    }

    @Test
    public void todaysFiguresComeFromTheServerAndReloadOnPull() {
        openShopTab();
        View decor = main.getWindow().getDecorView();
        assertEquals("8", text(decor, R.id.tv_order_count));
        // Cancelling the first stored order changes the server's figures, which the tab only shows
        // after a reload.
        server.state.orders.get(0).status = "cancel";
        View refresh = main.findViewById(R.id.srl_refresh);
        // The three events form a drag from y 10 to y 400 over 200 ms, a 390 px pull on
        // srl_refresh that must start its refresh.
        long time = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, 400, 0));
        waitFor(() -> "7".equals(text(decor, R.id.tv_order_count)));
        // The turnover falls from ¥341.4 to ¥304.9, by 36.5, so the cancelled order counted 36.5
        // toward the total while the count dropped from 8 to 7.
        assertEquals("¥304.9", text(decor, R.id.tv_turnover));
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        openShopTab();
        // Each row pairs an icon id with either the Activity class it opens or, as a String from
        // Api, the URL it must open in IdentifyWebViewActivity.
        Object[][] entries = {{R.id.iv_third_pei, CreateNewOrderActivity.class}, {R.id.iv_live, ShopLiveActivity.class},
                {R.id.iv_yOrder, AdvanceOrderActivity.class}, {R.id.iv_shop_setting, ShopBasicInfoActivity.class},
                {R.id.iv_history, OrderHistoryActivity.class}, {R.id.iv_waimai, Api.WAIMAI}, {R.id.iv_tangshi, Api.TANGSHI},
                {R.id.iv_time, Api.TIME}, {R.id.iv_activity, Api.ACTIVITY}, {R.id.iv_evaluation, Api.EVALUATION},
                {R.id.iv_delivery, Api.DELIVERY}, {R.id.iv_duizhang, Api.DUIZHANG}, {R.id.iv_yBills, Api.Y_BILLS},
                {R.id.iv_yGoods, Api.Y_GOODS}};
        for (Object[] entry : entries) {
            click(main.findViewById((Integer) entry[0]));
            // getNextStartedActivity takes intents off a queue in order, so each click is matched
            // with its own intent; a click that starts nothing yields null and fails the test.
            Intent started = shadowOf(main).getNextStartedActivity();
            if (entry[1] instanceof Class) {
                assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            } else {
                assertEquals(IdentifyWebViewActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(entry[1], started.getStringExtra("url"));
                // Web entries are also fetched over HTTP and must answer 200, so a URL the server
                // doesn't serve fails here.
                assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL((String) entry[1]).openConnection()).getResponseCode());
            }
        }
    }

    @Test
    public void historyListsCompletedAndCancelledOrders() {
        loggedIn();
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        ListView completed = history.findViewById(R.id.list_view);
        // The completed page loads first and must show two orders.
        waitFor(() -> completed.getCount() == 2);
        click(history.findViewById(R.id.tv_cancel));
        assertEquals(true, history.findViewById(R.id.tv_cancel).isSelected());
        // The cancelled list is still awaited at one entry after this change; only bt_refresh
        // fetches again and brings it to 2.
        server.state.orders.get(1).status = "cancel";
        // The ViewPager's second child is the cancelled-orders page, with its own list_view and
        // bt_refresh.
        View cancelledPage = ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.view_page)).getChildAt(1);
        ListView cancelled = cancelledPage.findViewById(R.id.list_view);
        waitFor(() -> cancelled.getCount() == 1);
        cancelledPage.findViewById(R.id.bt_refresh).performClick();
        waitFor(() -> cancelled.getCount() == 2);
    }
}
