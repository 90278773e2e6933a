/*
 * Drives the scan-to-redeem flow of ScanOrderActivity under Robolectric. A code arrives in one of
 * two ways: through ZXingView.onDecoded, which reports only while the view is scanning, or through
 * VerificationCodeActivity returning a Data result. The scanner then finishes and opens either
 * WaimaiResumeActivity or the ziti_order web page. Unknown and already used codes leave the screen
 * open with a toast. Each test logs in first, and only scanner() grants the camera permission
 * before the activity starts. server.state is read to see which order a lookup marked used.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.activity.VerificationCodeActivity;
import com.dorronor.waimaibiz.activity.WaimaiResumeActivity;
import com.dorronor.waimaibiz.model.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class ScanOrderTest extends AppTest {

    /**
     * Grants CAMERA to the application before the activity is built, so setup() reaches a running
     * scanner without the permission dialog that theScannerStartsOnlyWithTheCameraPermission goes
     * through; setup() takes the activity through create, start and resume.
     */
    private ScanOrderActivity scanner() {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ScanOrderActivity.class).setup().get();
    }

    @Test
    public void scannedCodesOpenTheOrderOrItsPage() {
        ScanOrderActivity activity = scanner();
        ZXingView camera = activity.findViewById(R.id.zxingview);
        // ZXingView.onDecoded drops any text unless the view is scanning, so this check guards
        // every decode that follows.
        assertTrue(camera.isScanning());
        camera.onDecoded("999999");
        waitForToast("券码不存在");
        assertFalse(activity.isFinishing());
        // onDecoded clears the spotting flag before it reports a code, so scanning again here
        // means the activity restarted spotting after the failed lookup; without that, no second
        // code could be read.
        assertTrue(camera.isScanning());
        camera.onDecoded("880001");
        waitFor(activity::isFinishing);
        WaimaiResumeActivity resume = next(activity, WaimaiResumeActivity.class);
        String shown = ((TextView) resume.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(shown, shown.contains("订单号：1005") && shown.contains("孙先生") && shown.contains("19.9"));
        // The successful lookup also marks the order at index 4 as used in the server's state.
        assertTrue(server.state.orders.get(4).used);

        // A fresh scanner is needed because the first one has finished; code 880002 is routed to a
        // web page instead of the resume screen.
        activity = scanner();
        ((ZXingView) activity.findViewById(R.id.zxingview)).onDecoded("880002");
        waitFor(activity::isFinishing);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(IdentifyWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is built from Api.BASE_URL_NOHTTP with an http scheme, and
        // FLAG_ACTIVITY_CLEAR_TOP must be set on the intent.
        assertEquals("http://" + Api.BASE_URL_NOHTTP + "/page/ziti_order", page.getStringExtra("url"));
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void typedCodeIsLookedUpAndRoutedTheSameWay() {
        ScanOrderActivity activity = scanner();
        // tv_input starts VerificationCodeActivity for a result; building that screen from
        // input.intent lets its result be handed back to this scanner later.
        click(activity.findViewById(R.id.tv_input));
        ShadowActivity.IntentForResult input = shadowOf(activity).getNextStartedActivityForResult();
        VerificationCodeActivity typing = Robolectric.buildActivity(VerificationCodeActivity.class, input.intent).setup().get();

        // With the field empty the toast is checked at once, with no wait, so the empty check must
        // happen before any lookup is sent.
        click(typing.findViewById(R.id.right_tv));
        assertEquals("请输入券码", ShadowToast.getTextOfLatestToast());
        type(typing, R.id.et_content, "999999");
        click(typing.findViewById(R.id.right_tv));
        waitForToast("券码不存在");
        assertFalse(typing.isFinishing());

        type(typing, R.id.et_content, "880001");
        click(typing.findViewById(R.id.right_tv));
        waitFor(typing::isFinishing);
        Intent result = shadowOf(typing).getResultIntent();
        // The typing screen returns the looked-up Data under the extra result; order_id 1005 is
        // the same order the scanning test reaches with 880001.
        assertEquals("1005", ((Data) result.getSerializableExtra("result")).order_id);

        // receiveResult pairs input.intent with the original request, so onActivityResult gets
        // RESULT_OK with that Data; the scanner must then finish and pass the Data on as the extra
        // data.
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, result);
        assertTrue(activity.isFinishing());
        Intent resume = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaimaiResumeActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("880001", ((Data) resume.getSerializableExtra("data")).code);

        // The finished typing screen's views still respond, so the same code can be tried again;
        // the earlier lookup marked it used, hence 该券码已使用.
        type(typing, R.id.et_content, "880001");
        click(typing.findViewById(R.id.right_tv));
        waitForToast("该券码已使用");
    }

    @Test
    public void theScannerStartsOnlyWithTheCameraPermission() {
        // Unlike scanner(), no permission is granted here, so setup shows the explanation dialog
        // first.
        loggedIn();
        ScanOrderActivity activity = Robolectric.buildActivity(ScanOrderActivity.class).setup().get();
        ZXingView camera = activity.findViewById(R.id.zxingview);
        // alertTitle from androidx.appcompat is the view where an AppCompat AlertDialog puts its
        // title.
        assertEquals("相机权限使用说明", ((TextView) latestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Only the positive button leads to the CAMERA request, which is read back from the
        // shadow.
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Answering the request as denied must leave the camera off.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(camera.isScanning());
        // The view drops this decode since it isn't scanning; waitFor(() -> true) only gives
        // queued work a turn, so a lookup started by mistake would show in the checks below.
        camera.onDecoded("880001");
        waitFor(() -> true);
        assertFalse(activity.isFinishing());
        assertFalse(server.state.orders.get(4).used);
    }
}
