/*
 * Shows the camera scanner and turns a scanned or typed code into the next screen. Each onStart
 * asks for camera permission and, once it is granted, starts preview and recognition; onStop and
 * onDestroy shut the scanner down. A decoded code goes to requestCodeGet, which posts it to the
 * server. A code typed on VerificationCodeActivity comes back through onActivityResult as a Data
 * object. Either way, Data with a redirect_url opens a web view, other Data opens
 * WaimaiResumeActivity, and this screen finishes.
 */
package com.dorronor.waimaibiz.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.PermissionUtil;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanOrderActivity extends BaseActivity implements QRCodeView.Delegate {


    TextView titleName;
    ZXingView zxingview;

    /**
     * Ties the manual-entry screen's result to the branch in onActivityResult; results with any
     * other request code are ignored there.
     */
    private static final int REQUEST_CODE_GET_INPUT_CODE = 18;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scan_ticket);
        // Must run after setContentView so the binder can find the views, and before initData,
        // which uses titleName and zxingview.
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        titleName.setText("扫一扫");
        zxingview.setDelegate( this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so after onStop has closed the camera, returning to the screen
        // checks permission again and reopens it. Both kinds of denial leave the camera off with
        // no message.
        PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, "相机权限使用说明", "为了实现您扫码功能，需要您的相机权限。", new PermissionUtil.PermissionListener2() {
            @Override
            public void onGranted() {
                zxingview.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
                zxingview.startSpot(); // 开始识别
                zxingview.showScanRect();
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onDeniedWithNeverAsk() {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        zxingview.stopCamera(); // 关闭摄像头预览
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zxingview.onDestroy();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // startSpot is called again before the request is sent, so the scanner keeps looking while
        // the lookup for this result runs.
        zxingview.startSpot(); // 开始识别
        requestCodeGet("biz/quan/get", result);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }


    public void onClick(View view) {
        int id = view.getId();
        if (id == com.tuangoushidaishangjiaduan.waimaibiz.R.id.title_back) {
            finish();
        } else if (id == R.id.tv_input) {
            //手动输入
            startActivityForResult(new Intent(this,VerificationCodeActivity.class),REQUEST_CODE_GET_INPUT_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled returns from the manual screen cause no action, and a RESULT_OK without a Data
        // extra is ignored too.
        if(resultCode == RESULT_OK){
            if(requestCode ==REQUEST_CODE_GET_INPUT_CODE){
                Data result = (Data) data.getSerializableExtra("result");
                if(result ==null){
                    return;
                }
                if (!TextUtils.isEmpty(result.redirect_url)){
                    Intent intent = new Intent(this, IdentifyWebViewActivity.class);
                    intent.putExtra("url", result.redirect_url);
                    // If an IdentifyWebViewActivity is already in the task, the activities above
                    // it are closed and it receives this intent instead of a second copy being
                    // stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(this, WaimaiResumeActivity.class);
                    Bundle bundle = new Bundle();
                    // The Data object is passed as a Serializable under the key data.
                    bundle.putSerializable("data", result);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Sends {"code": code} as a JSON string to url and shows a progress dialog that both callbacks
     * dismiss. For example, the scanned text ABC123 posts {"code":"ABC123"} to biz/quan/get.
     */
    public void requestCodeGet(String url, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();

        ProgressDialogUtil.showProgressDialog(ScanOrderActivity.this);
        HttpRequestUtil.httpRequest(url, data, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Data data = response.data;
                // A refused code (unknown or used) has no data: say why and keep scanning.
                if (data == null) {
                    ToastUtil.show(ScanOrderActivity.this, response.message);
                    return;
                }
                if (!TextUtils.isEmpty(data.redirect_url)){
                    Intent intent = new Intent(ScanOrderActivity.this, IdentifyWebViewActivity.class);
                    intent.putExtra("url", data.redirect_url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(ScanOrderActivity.this, WaimaiResumeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }


            }

            @Override
            public void onFailure(int httpCode, String errmsg) {

                // Only the dialog is closed: no message is shown and the user stays on the
                // scanner.
                ProgressDialogUtil.dismiss();

            }
        });
    }
}
