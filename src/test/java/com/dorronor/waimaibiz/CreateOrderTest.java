/*
 * Drives the new-order form against the test server and checks both the screen and the delivery
 * the server records. Each test opens the form through openForm, which waits for the submit view
 * before anything is typed. Sub-screens are reached with openFor, which checks which screen a tap
 * started for a result and builds that screen from the same intent. Their outcome is carried back
 * with answer. These helpers all work on the shared activity field, so openForm or an explicit
 * build must come before any of them.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.dorronor.waimaibiz.activity.AddressListActivity;
import com.dorronor.waimaibiz.activity.CreateNewOrderActivity;
import com.dorronor.waimaibiz.activity.MarkActivity;
import com.dorronor.waimaibiz.model.Api;
import com.leyish.mapwrapper.AddressChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CreateOrderTest extends AppTest {
    private CreateNewOrderActivity activity;

    /**
     * Logs in first, then waits for the submit view, which stays hidden while the form's load
     * fails, as the server-down test shows.
     */
    private void openForm() {
        loggedIn();
        activity = Robolectric.buildActivity(CreateNewOrderActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.tv_create_order).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view, lets the screen it opens answer, and hands the answer back. */
    private <T extends Activity> T openFor(int id, Class<T> type) {
        click(activity.findViewById(id));
        // The recorded intent must name the expected class. Building the child from it gives the
        // child the same extras the form sent, such as the chooser's position.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(type.getName(), opened.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, opened.intent).setup().get();
    }

    /**
     * Hands a finished child's result code and data back to the form in place of the framework,
     * and fails first if the child never called finish.
     */
    private void answer(Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(activity).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void sendsAFullOrderToThirdPartyDelivery() {
        openForm();
        assertEquals("新建订单", text(R.id.title_name));
        // With no tip the standby total equals the fee, 5 giving 5.0; a tip of 2.5 makes it 7.5,
        // so the total is fee plus tip.
        assertEquals("¥5", text(R.id.tv_delivery_amount));
        assertEquals("5.0元", text(R.id.tv_beiyongjin));
        type(activity, R.id.et_tip_amount, "2.5");
        assertEquals("7.5元", text(R.id.tv_beiyongjin));

        AddressListActivity addresses = openFor(R.id.tvAddressList, AddressListActivity.class);
        ListView rows = addresses.findViewById(R.id.list_view);
        // The address list loads from the server, so both rows must be present before the first
        // one is picked.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        rows.performItemClick(null, 0, 0);
        answer(addresses);
        assertEquals("张先生", text(R.id.et_receive_name));
        assertEquals("东城区幸福里1号", text(R.id.tv_receive_address));
        assertEquals("3-201", text(R.id.et_house_num));

        MarkActivity mark = openFor(R.id.tv_mark, MarkActivity.class);
        type(mark, R.id.et_content, "少放辣");
        click(mark.findViewById(R.id.right_tv));
        answer(mark);
        assertEquals("少放辣", text(R.id.tv_mark));

        click(activity.findViewById(R.id.tv_create_order));
        waitForToast("发单成功");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The server gets the address and house number joined with no separator, the fee as 5
        // rather than 5.0, and the tip as typed.
        Map<String, String> delivery = server.state.deliveries.get(0);
        assertEquals("东城区幸福里1号3-201", delivery.get("addr"));
        assertEquals("13911110001", delivery.get("mobile"));
        assertEquals("39.9101", delivery.get("lat"));
        assertEquals("2.5", delivery.get("tip"));
        assertEquals("5", delivery.get("fee"));
        assertEquals("少放辣", delivery.get("intro"));
    }

    @Test
    public void aTipThatIsNotANumberResetsToZero() {
        openForm();
        // A lone point cannot be parsed as a number, so the field resets to 0 and the total falls
        // back to the fee alone.
        type(activity, R.id.et_tip_amount, ".");
        assertEquals("格式错误！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(R.id.et_tip_amount));
        assertEquals("5.0元", text(R.id.tv_beiyongjin));
    }

    @Test
    public void theMapChooserFillsTheAddressAndIsGivenItBack() {
        openForm();
        AddressChooseActivity chooser = openFor(R.id.tv_receive_address, AddressChooseActivity.class);
        // On the first open nothing has been chosen, so no position extra is sent.
        assertNull(chooser.getIntent().getSerializableExtra("position"));
        // The chooser's views have no ids to look up, so its search box and result list are
        // reached by position: children 0 and 1 of its root view.
        ViewGroup chooserViews = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) chooserViews.getChildAt(0)).setText("东方大厦");
        ListView points = (ListView) chooserViews.getChildAt(1);
        waitFor(() -> points.getAdapter().getCount() == 1);
        points.performItemClick(null, 0, 0);
        answer(chooser);
        assertEquals("东城区长安街18号东方大厦", text(R.id.tv_receive_address));

        // Reopening after a choice passes the chosen point back to the chooser as its position
        // extra.
        chooser = openFor(R.id.tv_receive_address, AddressChooseActivity.class);
        LatLng position = (LatLng) chooser.getIntent().getSerializableExtra("position");
        assertEquals(39.9075, position.latitude, 1e-9);
        assertEquals(116.4031, position.longitude, 1e-9);
    }

    @Test
    public void anIncompleteFormIsNotSent() {
        openForm();
        type(activity, R.id.et_receive_name, "张先生");
        type(activity, R.id.et_receive_phone_num, "13911110001");
        click(activity.findViewById(R.id.tv_create_order));
        assertEquals("请将信息填写完整！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The incomplete form is refused on the device: no delivery reaches the server and the
        // screen stays open.
        assertTrue(server.state.deliveries.isEmpty());
    }

    @Test
    public void withTheServerDownTheFailureStateRetries() {
        loggedIn();
        String address = Api.BASE_URL_NOHTTP;
        // Points requests at port 1 on the loopback address so the form's load fails and the retry
        // button is shown instead of the submit view.
        Api.BASE_URL_NOHTTP = "127.0.0.1:1";
        try {
            activity = Robolectric.buildActivity(CreateNewOrderActivity.class).setup().get();
            waitFor(() -> activity.findViewById(R.id.button) != null && activity.findViewById(R.id.button).isShown());
            assertFalse(activity.findViewById(R.id.tv_create_order).isShown());
        } finally {
            Api.BASE_URL_NOHTTP = address;
        }
        // With the address restored, a retry loads the form: the submit view shows, the retry
        // button hides and the fee reads 5.
        click(activity.findViewById(R.id.button));
        waitFor(() -> activity.findViewById(R.id.tv_create_order).isShown());
        assertFalse(activity.findViewById(R.id.button).isShown());
        assertEquals("¥5", text(R.id.tv_delivery_amount));
    }
}
