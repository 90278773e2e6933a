/*
 * Exercises IdentifyWebViewActivity, which loads the URL from its url and type extras into a
 * WebView and links the page to the app through a JavaScript object registered as JHAPP. The tests
 * check the headers and cookie the page is loaded with, how the WebViewClient routes links, and
 * how back behaves. They also cover what the bridge methods do: pick a location through
 * SearchMapActivity, upload a photo or answer a file chooser through an album picker, open the
 * main or scan screens, and pay through PayTask. open stores the activity and WebView in fields
 * that bridge, pickPhoto and the assertions use, so it runs first in each test.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.NewLoginActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.activity.SearchMapActivity;
import com.dorronor.waimaibiz.model.Api;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewTest extends AppTest {
    /**
     * A page on the app's own host, used as the starting page in most tests.
     */
    private final String protocol = "http://" + Api.BASE_URL_NOHTTP + "/page/protocol";
    private IdentifyWebViewActivity activity;
    private WebView webView;

    /**
     * PayTask keeps its paid answer in a static flag, so it is reset after every test to keep one
     * test's paid setting out of the next.
     */
    @After
    public void unpaid() {
        PayTask.answerPaidInTest(false);
    }

    /**
     * Builds the activity from an explicit intent with the url and type extras, where a null type
     * means none, and keeps it and its WebView for the helpers below.
     */
    private ShadowWebView open(String url, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentifyWebViewActivity.class)
                .putExtra("url", url).putExtra("type", type);
        activity = Robolectric.buildActivity(IdentifyWebViewActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.web_view);
        return shadowOf(webView);
    }

    /** Calls the page bridge JHAPP as a page's script would. */
    private void bridge(String method, String... args) throws Exception {
        Object jhapp = shadowOf(webView).getJavascriptInterface("JHAPP");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // getMethod needs the exact parameter types, all String and as many as args, and finds
        // only public methods; setAccessible lets the call through when the bridge's class itself
        // isn't public.
        Method m = jhapp.getClass().getMethod(method, types);
        m.setAccessible(true);
        m.invoke(jhapp, (Object[]) args);
        // Gives any queued work a turn before the caller checks the results.
        waitFor(() -> true);
    }

    @Test
    public void pageOpensWithTheTokenAndRoutesItsLinks() throws Exception {
        loggedIn();
        ShadowWebView web = open(protocol, null);
        assertEquals(protocol, web.getLastLoadedUrl());
        // The first load carries a Referer header and the login token as a KT-BIZ_TOKEN cookie for
        // the page's URL.
        assertEquals("https://merchant.example", web.getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(CookieManager.getInstance().getCookie(protocol).contains("KT-BIZ_TOKEN=test-token"));
        // With \A as the delimiter, next() returns the whole response body, fetched for real from
        // the server.
        try (Scanner page = new Scanner(new URL(protocol).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("<title>商家入驻协议</title>"));
        }
        // The title the page reports becomes the screen title, and the back icon left_iv is shown.
        web.getWebChromeClient().onReceivedTitle(webView, "商家入驻协议");
        assertEquals("商家入驻协议", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.left_iv).getVisibility());

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4006001234"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"));
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=1"), shadowOf(activity).getNextStartedActivity().getData());
        String other = "http://" + Api.BASE_URL_NOHTTP + "/page/about";
        // A link on the same host is loaded into this WebView by the client itself, which still
        // returns true.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, other));
        assertEquals(other, web.getLastLoadedUrl());

        // Another host's page opens outside, not beside the bridge; with no app to open it, a toast.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://elsewhere.example/"));
        assertEquals(Uri.parse("https://elsewhere.example/"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(other, web.getLastLoadedUrl());
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, as now
        // for the weixin link; the test expects a toast rather than a crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"));
        assertEquals("没有可以打开此链接的应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWalksTheHistoryThenLeaves() {
        // With type splash, back walks the page history first, then leaves for NewLoginActivity
        // once there is none.
        ShadowWebView web = open(protocol, "splash");
        web.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(NewLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // On the /qiang/order/index page back leaves at once, even with history, and starts
        // nothing.
        web = open("http://" + Api.BASE_URL_NOHTTP + "/qiang/order/index", null);
        web.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pickedLocationReachesThePageInBaiduCoordinates() throws Exception {
        ShadowWebView web = open(protocol, null);
        // getLocation opens SearchMapActivity for a result; the extras given back match what that
        // screen returns on a tap.
        bridge("getLocation");
        ShadowActivity.IntentForResult map = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchMapActivity.class.getName(), map.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(map.intent, Activity.RESULT_OK, new Intent()
                .putExtra("lat", 39.9).putExtra("lng", 116.4).putExtra("Title", "东方大厦").putExtra("Snippet", "长安街18号"));
        // The answer reaches the page as a setLocation call with lng, lat, and the title and
        // snippet joined as addr.
        waitFor(() -> web.getLastEvaluatedJavascript() != null);
        Matcher m = Pattern.compile("setLocation\\(\"lng:([\\d.]+),lat:([\\d.]+),addr:东方大厦长安街18号\"\\)")
                .matcher(web.getLastEvaluatedJavascript());
        assertTrue(web.getLastEvaluatedJavascript(), m.matches());
        // The coordinates are converted before being sent: 116.4 and 39.9 come out near 116.4064
        // and 39.9060, shifts of about 0.0064 and 0.0060, checked to within 0.0005.
        assertEquals(116.4064, Double.parseDouble(m.group(1)), 0.0005);
        assertEquals(39.9060, Double.parseDouble(m.group(2)), 0.0005);
    }

    /**
     * Granted up front so the photo choices go ahead without a permission request.
     */
    private void grantStorageAndCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Picks the album in the choice dialog and answers the album with a photo file. */
    private File pickPhoto() throws Exception {
        // Item 0 of the choice dialog is the album; its GET_CONTENT request is answered with a
        // temp file's Uri.
        latestDialog().getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File photo = File.createTempFile("shop", ".jpg");
        Files.write(photo.toPath(), "photo bytes".getBytes(StandardCharsets.UTF_8));
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return photo;
    }

    @Test
    public void uploadedPhotoGoesToThePagesCallbackAndBadNamesAreDropped() throws Exception {
        loggedIn();
        grantStorageAndCamera();
        ShadowWebView web = open(protocol, null);
        // A callback such as alert(1) is refused, so no choice dialog appears, while page.onPhoto
        // is accepted.
        bridge("onUploadImg", "{\"callback\":\"alert(1)\"}");
        assertNull(latestDialog());

        bridge("onUploadImg", "{\"callback\":\"page.onPhoto\"}");
        pickPhoto();
        // After the upload the page gets a javascript: call to its callback with the stored file's
        // URL quoted as a JSON string, and that URL serves back the same bytes.
        waitFor(() -> web.getLastEvaluatedJavascript() != null);
        String url = "http://" + Api.BASE_URL_NOHTTP + "/upload/0.jpg";
        assertEquals("javascript:page.onPhoto(" + JSONObject.quote(url) + ")", web.getLastEvaluatedJavascript());
        assertArrayEquals("photo bytes".getBytes(StandardCharsets.UTF_8), new URL(url).openStream().readAllBytes());
    }

    @Test
    public void fileChooserIsAnsweredOnceWithThePickedFileOrNullWhenCancelled() throws Exception {
        loggedIn();
        grantStorageAndCamera();
        ShadowWebView web = open(protocol, null);
        // Arrays let the lambdas record the value passed in and count how often the chooser is
        // answered.
        final Uri[][] answer = new Uri[1][];
        final int[] answers = {0};
        web.getWebChromeClient().onShowFileChooser(webView, value -> {
            answer[0] = value;
            answers[0]++;
        }, null);
        // Cancelling the choice dialog answers the chooser once, with null.
        latestDialog().cancel();
        waitFor(() -> answers[0] == 1);
        assertNull(answer[0]);

        // Left the album without a photo: answered null once; a real WebView throws on a second answer.
        web.getWebChromeClient().onShowFileChooser(webView, value -> {
            // The counter is already 1, so this callback throws only on its own second call, the
            // third answer overall.
            if (answers[0]++ > 1) throw new IllegalStateException("answered twice");
        }, null);
        latestDialog().getListView().performItemClick(null, 0, 0);
        // Leaving the album with RESULT_CANCELED and no data answers this chooser with null once,
        // bringing the count to 2.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers[0]);
        // A later bridge upload must not hand its photo to the chooser already answered, so the
        // count stays at 2.
        bridge("onUploadImg", "{\"callback\":\"page.onPhoto\"}");
        pickPhoto();
        waitFor(() -> web.getLastEvaluatedJavascript() != null);
        assertEquals(2, answers[0]);

        // A third chooser gets the picked photo; its Uri is compared by file contents rather than
        // by path, so a copy of the photo also passes.
        web.getWebChromeClient().onShowFileChooser(webView, value -> answer[0] = value, null);
        File photo = pickPhoto();
        waitFor(() -> answer[0] != null);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(answer[0][0].getPath()).toPath()));
    }

    @Test
    public void bridgeOpensTheOrdersAndTheScanner() throws Exception {
        // No login here; go_back_all must return to MainActivity with CLEAR_TOP, and go_scan must
        // open the scanner.
        open(protocol, null);
        bridge("go_back_all");
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        bridge("go_scan");
        assertEquals(ScanOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentIsUnpaidUnlessTheStandInSaysPaid() throws Exception {
        loggedIn();
        ShadowWebView web = open(protocol, null);
        // Without the flag, PayTask.pay answers resultStatus 6001 with memo 用户中途取消, which the app
        // shows as a toast, and the server's payment record stays created.
        bridge("onPayment", "{\"order_id\":\"1001\",\"amount\":\"36.5\"}");
        waitForToast("用户中途取消");
        assertEquals("created", server.state.payments.get(0).get("status"));

        // With the flag set, pay answers 9000, and the page then loads the return_url sent with
        // the payment.
        PayTask.answerPaidInTest(true);
        bridge("onPayment", "{\"order_id\":\"1001\",\"amount\":\"36.5\",\"return_url\":\"" + protocol + "?paid\"}");
        waitFor(() -> (protocol + "?paid").equals(web.getLastLoadedUrl()));
    }
}
