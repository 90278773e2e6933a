/*
 * Tests the order management tab, the first fragment of the main screen, whose five pages each
 * hold a list fed by the test server. openOrderTab waits until the refund count and every page
 * have loaded. It keeps the ActivityController so a test can later send a new intent. list reaches
 * a page's list through the tab's fragment list, and order reads a row's order id. Tests change
 * order statuses in server.state and then check which page lists reload.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.ReplyReminderActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.activity.SelectReasonActivity;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.dorronor.waimaibiz.fragment.ReceiveOrderFragment;
import com.dorronor.waimaibiz.fragment.ReminderFragment;
import com.dorronor.waimaibiz.fragment.ToOrderFragment;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import stubserver.MerchantServer;

public class OrderTabTest extends AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private OrderMangerFragment tab;

    /**
     * Waits for a refund count of 1, one row on page 4 and rows on pages 0 to 3, so that no count
     * is read mid-load.
     */
    private void openOrderTab() {
        loggedIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tab = (OrderMangerFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> "1".equals(text(R.id.tv_back_order_num)) && list(4).getCount() == 1 && loaded(0, 1, 2, 3));
    }

    /**
     * True only when every given page has at least one row; with no pages given it is true.
     */
    private boolean loaded(int... pages) {
        for (int page : pages) {
            if (list(page).getCount() == 0) {
                return false;
            }
        }
        return true;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Needs the page fragment's view to exist, since getView is null before the fragment creates
     * it.
     */
    private ListView list(int page) {
        return tab.getmFragmentList().get(page).getView().findViewById(R.id.list_view);
    }

    /**
     * Each row is a Data item; its order id identifies which server order the row shows.
     */
    private static String order(ListView list, int row) {
        return ((com.biz.httputils.mode.Data) list.getAdapter().getItem(row)).order_id;
    }

    @Test
    public void fivePagesUnderTheirTabsWithTheServersCounts() {
        openOrderTab();
        assertEquals("订单管理", text(R.id.title_name));
        assertEquals("录单", text(R.id.right_tv));
        assertEquals("预订单", text(R.id.right_second_tv));
        assertEquals("2", text(R.id.tv_receive_num));
        assertEquals("2", text(R.id.tv_send_order_num));
        assertEquals("2", text(R.id.tv_take_order_num));
        assertEquals("1", text(R.id.tv_reminder_order_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_read_point).getVisibility());
        // A null entry skips the class check for that page. The first order of page 3 matches page
        // 1, so one order shows on both pages.
        Class<?>[] pages = {ReceiveOrderFragment.class, null, null, ReminderFragment.class, ToOrderFragment.class};
        String[] firstOrders = {"1001", "1003", "1005", "1003", "1007"};
        for (int page = 0; page < 5; page++) {
            if (pages[page] != null) {
                assertEquals(pages[page], tab.getmFragmentList().get(page).getClass());
            }
            assertEquals(firstOrders[page], order(list(page), 0));
        }

        click(main.findViewById(R.id.ll_reminder_order));
        // Tapping the reminder header moves the pager to page 3 and moves the selected state from
        // the receive header to the reminder header.
        assertEquals(3, tab.getViewPage().getCurrentItem());
        assertTrue(main.findViewById(R.id.ll_reminder_order).isSelected());
        assertFalse(main.findViewById(R.id.ll_receive_order).isSelected());

        click(main.findViewById(R.id.title_back));
        assertEquals(ScanOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.right_second_tv));
        AdvanceOrderActivity advance = next(main, AdvanceOrderActivity.class);
        ListView reservations = advance.findViewById(R.id.list_view);
        waitFor(() -> reservations.getCount() == 1);
        assertEquals("1008", order(reservations, 0));

        // A recreated view keeps its five pages, the ones the pager shows.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        // Attaching after the detach rebuilds the tab's view; the pager must again hold five pages
        // and page 0 must load again.
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        waitFor(() -> tab.getViewPage().getChildCount() == 5 && loaded(0));
        assertEquals(5, tab.getmFragmentList().size());
        assertEquals("1001", order(list(0), 0));
    }

    @Test
    public void countsShowZeroForNoneAndTheDotOnlyForReservations() {
        openOrderTab();
        HashMap<String, String> counts = new HashMap<>();
        // An empty string and a missing key both show as 0, and the reservation dot hides when its
        // count is "0".
        counts.put("wait_jiedan", "");
        counts.put("yuding", "0");
        // The tab receives counts as a map posted on the default EventBus.
        EventBus.getDefault().post(counts);
        assertEquals("0", text(R.id.tv_receive_num));
        assertEquals("0", text(R.id.tv_send_order_num));
        assertEquals(View.GONE, main.findViewById(R.id.iv_read_point).getVisibility());
    }

    @Test
    public void aReminderRowOpensTheReplyAndAReceiveRowCancelsWithAReason() {
        openOrderTab();
        list(3).performItemClick(null, 0, 0);
        Intent reply = shadowOf(main).getNextStartedActivity();
        assertEquals(ReplyReminderActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("1003", reply.getStringExtra("order_id"));

        // Builds the first receive row's view through the adapter so its cancel button can be
        // tapped.
        list(0).getAdapter().getView(0, null, list(0)).findViewById(R.id.bt_cancel).performClick();
        ShadowActivity.IntentForResult reasons = shadowOf(main).getNextStartedActivityForResult();
        // Request code 18 travels in the extras; the reason screen's result is then delivered by
        // hand, with a reason added.
        assertEquals(18, reasons.intent.getIntExtra(SelectReasonActivity.INTENT_PARAM_REQUEST_CODE, 0));
        Intent result = new Intent(reasons.intent).putExtra(SelectReasonActivity.INTENT_PARAM_REASON, "商品已售完");
        shadowOf(main).receiveResult(reasons.intent, Activity.RESULT_OK, result);
        // After the cancel, the receive page and its count drop from 2 to 1, and the server marks
        // the order cancelled with the chosen reason.
        waitFor(() -> list(0).getCount() == 1 && "1".equals(text(R.id.tv_receive_num)));
        MerchantServer.Order cancelled = server.state.orders.get(0);
        assertEquals("cancel", cancelled.status);
        assertEquals("商品已售完", cancelled.cancel_reason);
    }

    @Test
    public void anEmptyPageOffersARefreshAndAPullReloads() {
        // Marking order 6 completed before opening leaves page 4 empty, so this test uses its own
        // opener, which waits for an empty refund page instead of one row.
        MerchantServer.Order refund = server.state.orders.get(6);
        refund.status = "completed";
        openOrderTabWithEmptyRefunds();
        View noData = tab.getmFragmentList().get(4).getView().findViewById(R.id.ll_no_data);
        assertEquals(View.VISIBLE, noData.getVisibility());
        // Once the order is back to refund, the empty view's refresh button reloads the page and
        // hides the empty view.
        refund.status = "refund";
        click(noData.findViewById(R.id.bt_refresh));
        waitFor(() -> list(4).getCount() == 1);
        assertEquals(View.GONE, noData.getVisibility());

        // A second refund order shows up only after a pull on page 4's refresh layout.
        server.state.orders.get(3).status = "refund";
        click(main.findViewById(R.id.ll_back_order));
        TwinklingRefreshLayout refresh = tab.getmFragmentList().get(4).getView().findViewById(R.id.refresh);
        pull(refresh);
        waitFor(() -> list(4).getCount() == 2);
    }

    private void openOrderTabWithEmptyRefunds() {
        loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = (OrderMangerFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> list(4).getCount() == 0 && "0".equals(text(R.id.tv_back_order_num)) && list(0).getCount() == 2);
    }

    /**
     * Sends a drag at x 100: a down at y 10, then twenty moves from 40 to 800 in 40-pixel steps
     * with 40 ms between them, then an up at 800 at 900 ms.
     */
    private static void pull(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 800; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 900, MotionEvent.ACTION_UP, 100, 800, 0));
    }

    @Test
    public void showingTheTabAgainOrANewIntentReloadsOnlyItsPage() {
        openOrderTab();
        // Coming back to the tab reloads page 0 only: it drops to one row while page 1 still shows
        // 2.
        server.state.orders.get(0).status = "send";
        server.state.orders.get(4).status = "send";
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(R.id.tv_tab_order));
        waitFor(() -> list(0).getCount() == 1);
        assertEquals(2, list(1).getCount());

        server.state.orders.get(1).status = "send";
        // A new intent to the main screen also reloads page 0, which drops to zero rows, while
        // pages 1 and 2 keep their earlier counts.
        controller.newIntent(new Intent(main, MainActivity.class));
        waitFor(() -> list(0).getCount() == 0);
        assertEquals(2, list(1).getCount());
        assertEquals(2, list(2).getCount());
    }
}
