/*
 * Looks up a typed coupon or pick-up code. Confirm checks that the field is not empty and posts
 * the code as "code" to "biz/quan/get". On error "0" it returns the reply's whole Data as the
 * extra "result" with RESULT_OK. Any other error shows the server's message and keeps the screen
 * open for another try.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** Typing a coupon or pick-up code: it is looked up, and the order it belongs to is returned as "result". */
public class VerificationCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ((TextView) findViewById(R.id.title_name)).setText("输入券码");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        EditText etCode = findViewById(R.id.et_content);
        etCode.setHint("请输入券码");
        TextView rightTv = findViewById(R.id.right_tv);
        rightTv.setText(R.string.confirm);
        rightTv.setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // Trimmed, so empty or blank input never reaches the server.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(this, "请输入券码");
            } else {
                requestCode(code);
            }
        });
    }

    private void requestCode(String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before the request and dismissed in both callbacks.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/quan/get", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                if ("0".equals(response.error)) {
                    // Data is Serializable, so the whole data part can ride in the result Intent.
                    setResult(RESULT_OK, new Intent().putExtra("result", response.data));
                    finish();
                } else {
                    // The field keeps its text, so the merchant can correct it and confirm again.
                    ToastUtil.show(VerificationCodeActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ProgressDialogUtil.dismiss();
                // Every transport or parse failure shows the same toast.
                ToastUtil.show(VerificationCodeActivity.this, "网络异常！");
            }
        });
    }
}
