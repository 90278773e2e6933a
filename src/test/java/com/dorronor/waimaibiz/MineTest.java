/*
 * Exercises the Mine tab of the main screen against the test server and the local stores. Every
 * test enters through openMineTab, which logs in, builds the main screen, switches to the tab and
 * waits for the shop name; after that, text and toggle read from that screen. Checks look wherever
 * a setting can land: the server state, Hawk, ValueStoreUtil and the push service's stopped flag.
 * The printer test prepares the Bluetooth adapter before opening the tab and goes through
 * printerList, which answers the permission request.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.common.activity.PrintSettingActivity;
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.MessageManagerActivity;
import com.dorronor.waimaibiz.activity.MessageSetActivity;
import com.dorronor.waimaibiz.activity.NewLoginActivity;
import com.dorronor.waimaibiz.activity.ShopBasicInfoActivity;
import com.dorronor.waimaibiz.activity.ShopLiveActivity;
import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

public class MineTest extends AppTest {
    private MainActivity main;

    /**
     * The shop name comes from the server, so waiting for it means the tab's load has finished.
     */
    private void openMineTab() {
        loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_tab_mine));
        waitFor(() -> "老街坊小馆".equals(text(R.id.tv_shop_name)));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private ToggleButton toggle(int id) {
        return main.findViewById(id);
    }

    @Test
    public void showsTheShopAndChangesItsWorkStatusOnTheServer() {
        openMineTab();
        assertEquals("营业中", text(R.id.tv_status));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_message_show).getVisibility());
        assertEquals("未连接", text(R.id.tv_connect));
        assertEquals("1.0.0", text(R.id.tv_version));

        click(main.findViewById(R.id.ll_work_status));
        // Position 2 in the status dialog is the closing choice: the label changes, the server
        // stores status "0" and Hawk's work flag turns false.
        latestDialog().getListView().performItemClick(null, 2, 2);
        waitFor(() -> "打烊中".equals(text(R.id.tv_status)));
        assertEquals("0", server.state.shop.yy_status);
        // The default passed is true, the opposite of the expected value, so a missing key fails
        // as well.
        assertFalse(Hawk.get("work", true));
    }

    @Test
    public void togglesAreStoredAndRestoredAfterARestart() {
        openMineTab();
        toggle(R.id.tb_set).setChecked(true);
        toggle(R.id.tb_auto_receive).setChecked(true);
        // Turning keep-screen-on off shows a warning toast and clears the window flag; the bitwise
        // and with the flag is 0 only when the flag is unset.
        toggle(R.id.tb_sereen_long_light).setChecked(false);
        assertEquals("请开启屏幕常亮", ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(true, ValueStoreUtil.getInstance().getValue("autoPrint"));
        assertTrue(Hawk.get("auto", false));
        assertEquals(false, ValueStoreUtil.getInstance().getValue("keepScreenLongLight"));

        // A fresh main screen must show the same toggles, so they are read back from storage and
        // not kept in the old views.
        main.finish();
        openMineTab();
        assertTrue(toggle(R.id.tb_set).isChecked());
        assertTrue(toggle(R.id.tb_auto_receive).isChecked());
        assertFalse(toggle(R.id.tb_sereen_long_light).isChecked());
    }

    @Test
    public void pushOffIsConfirmedOrTakenBack() {
        openMineTab();
        toggle(R.id.tb_push_off).setChecked(true);
        // Cancelling the confirmation sets the toggle back and leaves push running.
        click(latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(toggle(R.id.tb_push_off).isChecked());
        assertFalse(JPushInterface.isPushStopped(main));

        toggle(R.id.tb_push_off).setChecked(true);
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Hawk.get("push_off", false));
        assertTrue(JPushInterface.isPushStopped(main));
        // Turning the toggle off asks nothing: the flag is stored as false and push resumes at
        // once.
        toggle(R.id.tb_push_off).setChecked(false);
        assertFalse(Hawk.get("push_off", true));
        assertFalse(JPushInterface.isPushStopped(main));
    }

    /**
     * Types the test account's credentials and waits until the login screen closes.
     */
    private static void logIn(NewLoginActivity login) {
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login.findViewById(R.id.bt_login));
        waitFor(login::isFinishing);
    }

    @Test
    public void logoutForgetsTheTokenAndStopsPushUntilTheNextLoginUnlessTurnedOff() {
        openMineTab();
        // Logout needs confirmation. Afterwards the server has dropped the token, push is stopped
        // and Api.TOKEN is empty.
        click(main.findViewById(R.id.bt_back));
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> server.state.tokens.isEmpty());
        waitFor(() -> JPushInterface.isPushStopped(main));
        assertEquals("", Api.TOKEN);
        logIn(next(main, NewLoginActivity.class));
        // Logging in again restarts the push that logout stopped.
        assertFalse(JPushInterface.isPushStopped(main));

        // With push_off stored and push stopped, a later login leaves push stopped.
        Hawk.put("push_off", true);
        JPushInterface.stopPush(main);
        logIn(Robolectric.buildActivity(NewLoginActivity.class).setup().get());
        assertTrue(JPushInterface.isPushStopped(main));
    }

    @Test
    public void versionCheckSaysNewestOrOffersTheDownload() {
        openMineTab();
        click(main.findViewById(R.id.ll_version));
        waitForToast("已是最新版本");
        // Once the server reports a version other than the installed 1.0.0, the check shows a
        // dialog whose message is the server's download address.
        server.state.version = "1.0.10";
        click(main.findViewById(R.id.ll_version));
        waitFor(() -> latestDialog() != null);
        assertEquals(server.state.download, ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        openMineTab();
        // Rows are tapped only after the tab's load has filled Api.privacy_policy.
        waitFor(() -> Api.privacy_policy != null);
        Object[][] rows = {{R.id.ll_live, ShopLiveActivity.class}, {R.id.ll_base_info, ShopBasicInfoActivity.class},
                {R.id.ll_message_set, MessageSetActivity.class}, {R.id.ll_my_message, MessageManagerActivity.class},
                {R.id.ll_print_set, PrintSettingActivity.class}, {R.id.l_yinsi, IdentifyWebViewActivity.class}};
        for (Object[] row : rows) {
            click(main.findViewById((Integer) row[0]));
            // getNextStartedActivity takes the intent off Robolectric's queue, so each row's check
            // reads the intent its own tap started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }
        click(main.findViewById(R.id.l_protocol));
        // The protocol row opens a page under the base address; the service row starts a tel:
        // intent.
        assertEquals("http://" + Api.BASE_URL_NOHTTP + "/page/user_protocol", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        click(main.findViewById(R.id.ll_service));
        assertEquals("tel:4006001234", shadowOf(main).getNextStartedActivity().getDataString());

        ShopLiveActivity live = Robolectric.buildActivity(ShopLiveActivity.class).setup().get();
        assertEquals(Api.SHOP_LIVE, shadowOf((android.webkit.WebView) live.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Opens the printer setting, which lists nothing before it asks for BLUETOOTH_CONNECT, and answers the ask. */
    private static ListView printerList(int answer) {
        PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.list_view);
        // The list is empty until the question is answered. The positive button triggers the
        // BLUETOOTH_CONNECT request, and the answer is fed to the screen's result callback by
        // hand.
        assertEquals(0, list.getCount());
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, request.requestedPermissions[0]);
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        return list;
    }

    @Test
    public void aPrinterPickedAmongThePairedDevicesShowsAsConnected() {
        // The adapter is enabled and given exactly one paired printer before the tab opens.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("票据打印机");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        openMineTab();
        // With permission denied nothing is listed; with it granted the one paired printer
        // appears.
        assertEquals(0, printerList(PackageManager.PERMISSION_DENIED).getCount());
        ListView list = printerList(PackageManager.PERMISSION_GRANTED);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        // The picked device is stored as its name and address on two lines.
        assertEquals("票据打印机\n00:11:22:33:44:55", ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
        // Leaving the tab and coming back makes it show the connected label for the stored device.
        click(main.findViewById(R.id.tv_tab_order));
        click(main.findViewById(R.id.tv_tab_mine));
        assertEquals("已连接", text(R.id.tv_connect));
    }
}
