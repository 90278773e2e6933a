/*
 * Logs a merchant in. login checks both fields and posts mobile and passwd to "biz/account/login".
 * On error "0" it keeps the returned token in Api.TOKEN and in preferences, resumes push if
 * allowed, then opens MainActivity. Api.TOKEN has to be set before that, because MainActivity
 * checks it in onCreate and the HTTP client reads it on every request. The register link opens
 * RegisterActivity.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/** Login with mobile and password; a new merchant registers from here. */
public class NewLoginActivity extends BaseActivity {
    private EditText etMobile;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.title_name)).setText("商家登录");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        etMobile = findViewById(R.id.et_mobile);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.bt_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_register).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
    }

    private void login() {
        // Both fields are trimmed, so spaces alone count as empty.
        String mobile = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(this, getString(R.string.手机号为空));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "密码为空");
            return;
        }
        // The server expects the field names mobile and passwd.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("passwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dismissed in both callbacks.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/account/login", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                if ("0".equals(response.error)) {
                    // Set in memory for this run, then in preferences so MyApplication reads it
                    // back at the next start.
                    Api.TOKEN = response.data.token;
                    App.getInstance().setTOKEN(Api.TOKEN);
                    // A logout stopped push; it runs again unless the merchant turned it off.
                    if (!Hawk.get("push_off", false) && JPushInterface.isPushStopped(NewLoginActivity.this)) {
                        JPushInterface.resumePush(NewLoginActivity.this);
                    }
                    // MainActivity is opened and this screen finished, so back does not return to
                    // login.
                    startActivity(new Intent(NewLoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    // A wrong password and other refusals show the server's own message.
                    ToastUtil.show(NewLoginActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ProgressDialogUtil.dismiss();
                // Any transport or parse failure.
                ToastUtil.show(NewLoginActivity.this, "网络异常！");
            }
        });
    }
}
