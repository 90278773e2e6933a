/*
 * Lets a new merchant register with a mobile number, an SMS code and a password. Taps reach
 * onClick, which validates input and then calls sendVerifyCode or request. The commit button only
 * acts while the agreement box is ticked, which isChecked tracks. An SMS request may come back
 * asking for an image code: the callback posts to mHandler, and the popup stores the typed code in
 * imageCode and calls sendVerifyCode again, so the retry carries img_code. A successful
 * registration stores the returned token and replaces this screen with the identity web page.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ImageCodeUtils;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.TimeCount;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    TextView titleName;
    EditText etMobile;
    EditText etVerifyCode;
    EditText etPassword;
    Button btObtainCode;
    ImageView ivRegister;
    TextView tvProtocol;
    Button btCommit;
    private boolean isChecked = false;
    private TimeCount time;
    private String imageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before initData, which reads titleName and btObtainCode.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown that initData created, so it relies on onCreate having reached
        // initData.
        time.cancel();
    }

    private void initData() {
        titleName.setText(R.string.外卖商家入驻);
        // Countdown of 60000 ms ticking every 1000 ms, which gives 60 one-second ticks, handed the
        // obtain-code button; sendSMS starts it only once the server confirms a code was sent.
        time = new TimeCount(60000L, 1000L, btObtainCode, RegisterActivity.this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.tuangoushidaishangjiaduan.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.bt_commit:
                // While the agreement is unticked the tap does nothing and shows no message.
                if (isChecked) {
                    String mobileStr = etMobile.getText().toString().trim();
                    String verifyCodeStr = etVerifyCode.getText().toString().trim();
                    String passwordStr = etPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(mobileStr)) {
                        ToastUtil.show(RegisterActivity.this, getString(R.string.手机号为空));
                        return;
                    }
                    if (TextUtils.isEmpty(verifyCodeStr)) {
                        ToastUtil.show(RegisterActivity.this, getString(R.string.验证码为空));
                        return;
                    }
                    // The password is checked after trimming, so "  12345 " counts as 5 characters
                    // and is refused, while any 6 or more characters pass.
                    if (TextUtils.isEmpty(passwordStr) || passwordStr.length() < 6) {
                        ToastUtil.show(RegisterActivity.this, getString(R.string.密码不小于6位));
                        return;
                    }
                    request("biz/account/setmobile", mobileStr, passwordStr, verifyCodeStr);
                }
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.ll_register:
                // Flips the agreement flag and swaps both the checkbox image and the commit
                // button's background to match its new state.
                if (isChecked) {
                    isChecked = false;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_off_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_gray);
                } else {
                    isChecked = true;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_on_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_blu);
                }
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent();
                intent.setClass(this, IdentifyWebViewActivity.class);
                intent.putExtra("url", "http://" + Api.BASE_URL_NOHTTP + "/page/protocol");
                startActivity(intent);
                break;
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        String mobileStr = etMobile.getText().toString().trim();
        // An empty number and a number that Utils.isMobileNumber rejects each get their own
        // message; only a number passing both checks reaches sendSMS.
        if (TextUtils.isEmpty(mobileStr)) {
            ToastUtil.show(RegisterActivity.this, getString(R.string.手机号为空));
        } else if (!Utils.isMobileNumber(mobileStr)) {
            ToastUtil.show(RegisterActivity.this, getString(R.string.手机号长度为11位));
        } else {
            sendSMS("magic/sendsms", mobileStr);
        }
    }

    public void sendSMS(String requestUrl, String mobileStr) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobileStr);
            // imageCode stays null until the image-code popup supplies one, so the first request
            // sends only the mobile; after a popup, every later request from this screen keeps
            // that code.
            if (imageCode != null) {
                jsonObject.put("img_code", imageCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(requestUrl, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // error "0" means the server accepted the request, and any other value shows the
                // server's message; when accepted, sms_code "1" asks for an image code first, and
                // anything else means the SMS went out, so the countdown starts.
                if (bizResponse.error.equals("0")) {
                    /* 如果出现smscode=1就去弹出验证码*/
                    if (bizResponse.data.sms_code.equals("1")) {
                        // The popup goes through mHandler, which runs it on the main thread
                        // whatever thread delivers this callback.
                        Message message = Message.obtain();
                        message.what = 1;
                        mHandler.sendMessage(message);

                    } else {
                        time.start();//开始计时
                        ToastUtil.show(RegisterActivity.this, getString(R.string.请稍等));
                    }
                } else {
                    ToastUtil.show(RegisterActivity.this, bizResponse.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtil.show(RegisterActivity.this, "网络异常！");
            }

            @Override
            public void goLogin() {
                Utils.goLogin(RegisterActivity.this);
            }
        });
    }

    public void request(String requestUrl, String mobileStr, String passwordStr, String verifyCodeStr) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobileStr);
            jsonObject.put("passwd", passwordStr);
            jsonObject.put("sms", verifyCodeStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        // Both onSuccess and onFailure dismiss this dialog before doing anything else.
        ProgressDialogUtil.showProgressDialog(RegisterActivity.this);
        HttpRequestUtil.httpRequest(requestUrl, jsonStr,
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse bizResponse) {
                        ProgressDialogUtil.dismiss();
                        if (bizResponse.error.equals("0")) {
                            ToastUtil.show(RegisterActivity.this, getString(R.string.注册成功));
                            // The token is stored in Api.TOKEN and handed to the App instance
                            // before the next screen opens.
                            Api.TOKEN = bizResponse.data.token;
                            App.getInstance().setTOKEN(Api.TOKEN);
                            Intent intent = new Intent();
                            intent.setClass(RegisterActivity.this, IdentifyWebViewActivity.class);
                            intent.putExtra("url", Api.IDENTIFY);
                            startActivity(intent);
                            // Finishing removes registration from the back stack, so Back from the
                            // identity page does not return here.
                            finish();
                        } else {
                            ToastUtil.show(RegisterActivity.this, bizResponse.message);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void goLogin() {
                        Utils.goLogin(RegisterActivity.this);
                    }
                });
    }

    private void showImageCodePopupWindow() {
        ImageCodeUtils imageCodeUtils = new ImageCodeUtils(this, new ImageCodeUtils.SandSmsCodeListener() {
            @Override
            public void SendSmsCode(String code) {
                // Saved before resending so that sendSMS adds it as img_code.
                imageCode = code;
                sendVerifyCode();
            }
        });
        imageCodeUtils.showImageCodePopupWindow(findViewById(R.id.layout));
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can show the popup; what 1 is the only code handled and others are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showImageCodePopupWindow();
            }
        }
    };
}
