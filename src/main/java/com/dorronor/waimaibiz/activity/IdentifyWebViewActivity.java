/*
 * Hosts a web page in a progress-showing WebView and bridges it to native features. A JavaScript
 * object named "JHAPP" turns page requests for image upload, location picking and payment into
 * messages on a main-thread handler, which opens a photo chooser, a map search screen or the
 * payment presenter. Results come back through onActivityResult: a picked photo goes to any
 * pending file-chooser callback and to the view model, whose upload result is passed into the page
 * through the function name the page supplied, and a chosen address goes to the page's
 * setLocation. Links on the starting host stay in the view with extra headers, while other hosts
 * open in outside apps; payment runs on a dedicated thread and reports back on the main thread.
 */
package com.dorronor.waimaibiz.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.interfaces.WebPayContact;
import com.dorronor.waimaibiz.interfaces.imp.ImpWebPayPresenter;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.WebPaymentJson;
import com.dorronor.waimaibiz.utils.MyWebChomeClient;
import com.dorronor.waimaibiz.utils.PermissionUtil;
import com.dorronor.waimaibiz.utils.PhotoUtilsKt;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.viewmodel.GoodsInfoViewModel;
import com.dorronor.waimaibiz.widget.ProgressWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class IdentifyWebViewActivity extends BaseActivity implements MyWebChomeClient.OpenFileChooserCallBack, WebPayContact.WebPayView {

    /**
     * Shares mHandler's switch with 0, GET_LOCATION and UPLOAD_IMAGE, so the four codes must stay
     * distinct (291, 0, 17, 18).
     */
    private static final int PAYMENT = 0x123;
    /**
     * onActivityResult treats this code and REQUEST_CODE_IMAGE_CAPTURE alike and parses either one
     * as a photo result.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;

    ProgressWebView webView;
    ImageView leftIv;
    TextView titleName;

    JavaScriptInterface myJavaScriptInterface;
    private Map<String, String> extraHeaders;

    private Intent mSourceIntent;
    /**
     * Pending file-chooser callbacks; each is cleared right after it is answered, so a later
     * result cannot answer it a second time.
     */
    private ValueCallback<Uri> mUploadMsg;
    public ValueCallback<Uri[]> mUploadMsgForAndroid5;
    /**
     * newUrl keeps the intent's starting URL, and its host decides which links stay in the view;
     * currentUrl follows navigation for doBack.
     */
    private String newUrl;
    private String currentUrl;
    private String type;
    //判断用户是否登录
    private String cookieStr;
    private static final int P_CODE_PERMISSIONS = 101;
    private static final int REQUEST_ADDR = 200;

    private WebPayContact.WebPayPresenter webPayPresenter;
    public static final String TAG = IdentifyWebViewActivity.class.getSimpleName();

    private HandlerThread handlerThread;
    private Handler payHandler;
    private GoodsInfoViewModel goodsInfoViewModel;
    /**
     * JavaScript function name taken from an onUploadImg request; the upload observer calls it,
     * and a cancelled activity result clears it.
     */
    private String callbackName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_webview);
        // Must run before initData, which uses webView and leftIv.
        ButterKnife.bind(this);
        goodsInfoViewModel = ViewModelProviders.of(this).get(GoodsInfoViewModel.class);
        initData();
        webPayPresenter = new ImpWebPayPresenter(this, this);
        // The thread is started before any doAlipay call posts to payHandler, which needs its
        // looper.
        handlerThread = new HandlerThread("toPay");
        handlerThread.start();
        payHandler = new Handler(handlerThread.getLooper());

        // Runs for each upload result and does nothing unless the page named a callback. For
        // example, callbackName "app.done" with photo a.jpg gives javascript:app.done("a.jpg"),
        // because JSONObject.quote adds the quotes and escapes.
        goodsInfoViewModel.getUploadResult().observe(this, data -> {
            Log.e(TAG, "onCreate: " + data);
            if (TextUtils.isEmpty(this.callbackName)) return;
            String callbackStr = String.format("javascript:%s(%s)", callbackName, JSONObject.quote(data.photo));
            webView.evaluateJavascript(callbackStr, null);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webPayPresenter.detach();
        // quit drops any pay tasks still queued on payHandler.
        handlerThread.quit();
    }

    @Override
    public void showProgress(boolean show) {
    }

    private void initData() {
        // Both fields start from the intent's url; only currentUrl changes afterwards.
        newUrl = currentUrl = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        leftIv.setImageResource(R.mipmap.icon_close);
        myJavaScriptInterface = new JavaScriptInterface();
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", String.format("https://%s", "merchant.example"));
        webSettings.setUserAgentString(ua + "com.dorronor.android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE, every load is fetched from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach the inner class's methods as JHAPP.onUploadImg(...),
        // JHAPP.onPayment(...) and so on.
        webView.addJavascriptInterface(myJavaScriptInterface, "JHAPP");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The cast assumes this client is only set on a ProgressWebView.
                ProgressWebView pwv = (ProgressWebView) view;
                pwv.setProgressVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Recorded for every request, including tel: links and links handed to other apps.
                currentUrl = url;
                Log.e("TAG", "shouldOverrideUrlLoading: " + url);
                if (url.startsWith("tel:")) {
                    //call phone # goes here
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(callIntent);
                    return true;
                }
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieStr = cookieManager.getCookie(url);
                // A cookie that starts with KT-GUID, while the application cookie store is not
                // empty, is replaced by the token form. For example, "KT-GUID=x" becomes
                // "KT-BIZ_TOKEN=" + Api.TOKEN.
                if (!TextUtils.isEmpty(cookieStr) && cookieStr.startsWith("KT-GUID") && !Utils.isEmpty(MyApplication.cookieStore)) {
                    cookieStr = "KT-BIZ_TOKEN=" + Api.TOKEN;
                }
                // Pages of other hosts open outside, away from the JHAPP bridge.
                if (url.startsWith("weixin://wap/pay?") || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(newUrl).getHost())) {
                    Intent inWechat = new Intent();
                    inWechat.setAction(Intent.ACTION_VIEW);
                    inWechat.setData(Uri.parse(url));
                    try {
                        startActivity(inWechat);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(IdentifyWebViewActivity.this, "没有可以打开此链接的应用", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else {
                    if (extraHeaders.containsKey("Referer")) {
                        extraHeaders.put("Referer", String.format("https://%s", "merchant.example"));
                    }
                    // The view loads the URL itself and the method returns true, so each in-host
                    // navigation carries extraHeaders; returning false would let the WebView load
                    // it without them.
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                titleName.setText(view.getTitle());
                ProgressWebView pwv = (ProgressWebView) view;
                pwv.setProgressVisibility(View.GONE);
            }
        });
        // The chrome client receives this activity, which implements OpenFileChooserCallBack, for
        // file choosers and titles.
        webView.setWebChromeClient(new MyWebChomeClient(this));

        /** 向cookie中注入的参数 */
        cookieStr = "KT-BIZ_TOKEN=" + Api.TOKEN;
        // 向cookie中注入token参，用于同步登录
        Utils.synCookies(this, newUrl, cookieStr);
        // 在webview加载url之前，设置WebViewClient和WebChromeClient
        webView.loadUrl(newUrl, extraHeaders);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back button is handled by doBack()
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            doBack();
            return true;
        }
        // Other keys bubble up to the default system behavior
        return super.onKeyDown(keyCode, event);
    }

    private void doBack() {
        // Checks run in a fixed order: an order index page closes at once, otherwise the history
        // steps back, otherwise the screen closes, going to login first when it was opened from
        // the splash.
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("qiang/order/index")) {
            finish();
            return;
        } else if (webView.canGoBack()) {
            /** 要取到当前加载历史列表 */
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            webView.goBack();
            if (webBackForwardList.getSize() > 1) {
                currentUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl();
            }
        } else {
            if (!TextUtils.isEmpty(type) && "splash".equals(type)) {
                startActivity(new Intent(IdentifyWebViewActivity.this, NewLoginActivity.class));
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a cancelled or failed result, each pending chooser gets null so the page can ask
        // again, and the pending callback name is dropped.
        if (resultCode != Activity.RESULT_OK) {
            if (null != mUploadMsg) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (null != mUploadMsgForAndroid5) {
                mUploadMsgForAndroid5.onReceiveValue(null);
                mUploadMsgForAndroid5 = null;
            }
            callbackName = null;
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE://选择图片事件回调
            case REQUEST_CODE_IMAGE_CAPTURE:
                try {
                    List<String> result = PhotoUtilsKt.parseResult(data, resultCode);
                    if (result == null || result.isEmpty()) {
                        break;
                    }
                    String photoPath = result.get(0);
                    // A page's file chooser waiting for this pick gets the file.
                    Uri picked = Uri.fromFile(new File(photoPath));
                    // Only one chooser is answered, and the 5.0+ callback is checked first.
                    if (null != mUploadMsgForAndroid5) {
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{picked});
                        mUploadMsgForAndroid5 = null;
                    } else if (null != mUploadMsg) {
                        mUploadMsg.onReceiveValue(picked);
                        mUploadMsg = null;
                    }
                    // The upload runs whether or not a chooser was waiting; its result reaches the
                    // page through the observer in onCreate.
                    goodsInfoViewModel.uploadPhoto(this, photoPath);

                } catch (Exception ex) {
                    // Any failure while parsing or answering gives the pending chooser a null
                    // answer.
                    restoreUploadMsg();
                }
                break;
            case REQUEST_ADDR: //回填地址
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String addr = bundle.getString("Title");
                    String shortName = bundle.getString("Snippet");
                    // The address is Title followed directly by Snippet, so "Park" and "Gate 2"
                    // become "ParkGate 2".
                    addr += shortName;
                    // Utils.gaode_bd_encrypt runs once for each coordinate on the same lat and
                    // lng.
                    final double shoplat = Utils.gaode_bd_encrypt(bundle.getDouble("lat"), bundle.getDouble("lng")).latitude;
                    final double shoplng = Utils.gaode_bd_encrypt(bundle.getDouble("lat"), bundle.getDouble("lng")).longitude;
                    Log.e("REQUEST_ADDR", "onActivityResult: " + addr);
                    Log.e("REQUEST_ADDR", "onActivityResult==shoplat: " + shoplat);
                    Log.e("REQUEST_ADDR", "onActivityResult==shoplng: " + shoplng);
                    // Example value: "lng:116.4,lat:39.9,addr:ParkGate 2", which is then quoted as
                    // a JavaScript string literal.
                    String parameter = "lng:" + shoplng + "," + "lat:" + shoplat + "," + "addr:" + addr;
                    // The javascript: load is posted to the view's queue, and on API 19 and above
                    // evaluateJavascript below also runs, so setLocation can receive the same
                    // argument twice.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:setLocation(" + JSONObject.quote(parameter) + ")");
                        }
                    });
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        String finalParameter = "setLocation(" + JSONObject.quote(parameter) + ")";
                        webView.evaluateJavascript(finalParameter, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                // js 回调
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The left icon closes the screen whatever the history is, while title back follows doBack's
     * history rules.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                if (!TextUtils.isEmpty(type) && "splash".equals(type)) {
                    startActivity(new Intent(IdentifyWebViewActivity.this, NewLoginActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            case com.tuangoushidaishangjiaduan.waimaibiz.R.id.title_back:
                doBack();
                break;
        }
    }

    /**
     * Called by the WebChromeClient when the page asks for a file (before Android 5.0).
     *
     * @param uploadMsg
     * @param AcceptType
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String AcceptType) {
        // Stores the callback first so that a dialog cancel or a result can answer it.
        mUploadMsg = uploadMsg;
        showOptions();
    }

    /**
     * Cancelling the dialog by back or by an outside tap answers the pending chooser with null.
     */
    private class DialogOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            restoreUploadMsg();
        }
    }

    /**
     * Offers album or camera. On Android 6.0 and above, a missing permission shows a toast,
     * answers the chooser with null, asks for permissions and stops, so the user must choose
     * again. The camera needs both write storage and camera permission.
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new DialogOnCancelListener());
        final String[] options = {"相册", "拍照"};
        builder.setTitle("请选择操作");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    if (PermissionUtil.isOverMarshmallow()) {
                        // Android 6.0 动态权限声明
                        if (!PermissionUtil.isPermissionValid(IdentifyWebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                            requestPermissionsAndroidM();
                            return;
                        }
                    }
                    try {
                        PhotoUtilsKt.selectPhoto(IdentifyWebViewActivity.this, 1, 1, 60);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }

                } else {

                    if (PermissionUtil.isOverMarshmallow()) {
                        // Android 6.0 动态权限声明
                        if (!PermissionUtil.isPermissionValid(IdentifyWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                            requestPermissionsAndroidM();
                            return;
                        }

                        if (!PermissionUtil.isPermissionValid(IdentifyWebViewActivity.this, Manifest.permission.CAMERA)) {
                            Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的相机权限", Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                            requestPermissionsAndroidM();
                            return;
                        }
                    }
                    try {
                        PhotoUtilsKt.openCamera(IdentifyWebViewActivity.this, 1, 60);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Answers at most one callback, the older-style one first, and clears it.
     */
    private void restoreUploadMsg() {
        if (null != mUploadMsg) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else if (mUploadMsgForAndroid5 != null) {//5.0+
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }

    /**
     * Methods annotated with JavascriptInterface run on a WebView background thread, so the
     * methods that need UI work hand it to mHandler.
     */
    private class JavaScriptInterface {

        @JavascriptInterface
        public void onUploadImg(String data) {
            Log.e(TAG, "onUploadImg: " + data);
            Message msg = Message.obtain();
            msg.obj = data;
            msg.what = UPLOAD_IMAGE;
            mHandler.sendMessage(msg);
        }


        @JavascriptInterface
        public void app_return_link(String url) {
            Log.e("+++++++++++", "return_link222=" + url);
            Message msg = new Message();
            // Code 0 is only logged by mHandler.
            msg.what = 0;
            msg.obj = url;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void getLocation() {
            Message msg = new Message();
            msg.what = GET_LOCATION;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void go_back_all() {
            Intent intent = new Intent(IdentifyWebViewActivity.this, MainActivity.class);
            // With CLEAR_TOP, a MainActivity already in the task is brought forward and the
            // activities above it are finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }

        @JavascriptInterface
        public void go_scan() {
            startActivity(new Intent(IdentifyWebViewActivity.this, ScanOrderActivity.class));
        }

        @JavascriptInterface
        public void onPayment(String json) {
            Message msg = Message.obtain();
            msg.what = PAYMENT;
            msg.obj = json;
            mHandler.sendMessage(msg);
        }

    }

    /**
     * Asks for camera and both storage permissions together, with an explanation. The listener
     * does nothing on any outcome, and the chooser has already been answered with null.
     */
    private void requestPermissionsAndroidM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] permissions = {Manifest.permission.CAMERA
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            String permissionsMsg = "相机，存储权限使用说明";
            String permissionsMsgDesp = "相机权限：实现您拍照功能，需要您的相机权限。\n" +
                    "存储权限：为了节省您的网络流量，拍摄的照片需要压缩保存后上传";
            PermissionUtil.requestPermissions(this, permissions, permissionsMsg, permissionsMsgDesp, new PermissionUtil.PermissionListener2() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                }

                @Override
                public void onDeniedWithNeverAsk() {

                }
            });
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            // Warns about denied permissions, then gives any pending chooser a null answer.
            case P_CODE_PERMISSIONS:
                requestResult(permissions, grantResults);
                restoreUploadMsg();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Denied permissions are collected only on Android 6.0 and above, and only write storage adds
     * a name. With CAMERA and WRITE denied, the text is ",文件", and substring(1) drops the leading
     * comma; with only CAMERA denied, no toast is shown.
     */
    public void requestResult(String[] permissions, int[] grantResults) {

        ArrayList<String> needPermissions = new ArrayList<>();

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtil.isOverMarshmallow()) {
                    needPermissions.add(permissions[i]);
                }
            }
        }

        if (needPermissions.size() > 0) {
            StringBuilder permissionsMsg = new StringBuilder();
            for (int i = 0; i < needPermissions.size(); i++) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(needPermissions.get(i))) {
                    permissionsMsg.append(",文件");
                }
            }
            if (permissionsMsg.length() > 0) {
                Toast.makeText(IdentifyWebViewActivity.this, "请允许使用\"" + permissionsMsg.substring(1) + "\"权限, 以正常使用APP的所有功能.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The close icon is made visible once a title arrives.
        leftIv.setVisibility(View.VISIBLE);
        titleName.setText(title);
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadMsgForAndroid5 = filePathCallback;
        showOptions();
        // Returning true tells the WebView that this activity will answer filePathCallback.
        return true;
    }

    @Override
    public void onPayError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReback(String url) {
        // Empty or null URLs are ignored.
        if (TextUtils.isEmpty(url)) return;
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    public void doAlipay(final String payinfo) {
        // PayTask.pay blocks, so it runs on the pay thread, and its parsed result is posted back
        // to the presenter on mHandler's thread.
        payHandler.post(() -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(IdentifyWebViewActivity.this);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(payinfo, true);
            ImpWebPayPresenter.PayResult payResult = new ImpWebPayPresenter.PayResult(result);
            mHandler.post(() -> webPayPresenter.onFinish(payResult));
            Log.e(TAG, result);
        });

    }

    /**
     * Instance constants that share mHandler's switch with 0 and PAYMENT.
     */
    private final int GET_LOCATION = 0x11;
    private final int UPLOAD_IMAGE = 0x12;

    /**
     * Accepts only plain or dotted identifiers made of letters, digits, _ and $ that do not start
     * with a digit: "app.onDone" passes, while "a();b" and "1x" fail. This keeps callbackName a
     * bare name inside the javascript: string.
     */
    private static boolean isScriptFunctionName(String name) {
        return name != null
                && name.matches("[\\p{L}_$][\\p{L}\\p{N}_$]*(\\.[\\p{L}_$][\\p{L}\\p{N}_$]*)*");
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the cases can touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Log.e("1111111111", "mHandler0000");
                    break;
                case GET_LOCATION:
                    Intent intent = new Intent();
                    intent.setClass(IdentifyWebViewActivity.this, SearchMapActivity.class);
                    startActivityForResult(intent, REQUEST_ADDR);
                    break;
                case UPLOAD_IMAGE:
                    String data = (String) msg.obj;
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getString throws when the key is absent, which goes to the catch and
                        // leaves callbackName unchanged.
                        callbackName = jsonObject.getString("callback");
                        if (TextUtils.isEmpty(callbackName)) return;
                        if (!isScriptFunctionName(callbackName)) {
                            callbackName = null;
                            return;
                        }
                        // The chooser opens with no pending file callback, so the picked photo
                        // goes only to the upload and then to callbackName.
                        showOptions();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case PAYMENT:
                    String json = (String) msg.obj;
                    // The payment JSON is parsed by Gson on the main thread and passed to the
                    // presenter with this activity.
                    WebPaymentJson paymentJson = new Gson().fromJson(json, WebPaymentJson.class);
                    webPayPresenter.goToPay(paymentJson, IdentifyWebViewActivity.this);
                    break;
            }

        }
    };

}
