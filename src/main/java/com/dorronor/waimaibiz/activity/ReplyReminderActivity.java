/*
 * Lets a merchant answer a customer's reminder about one order. The order id comes from the
 * launching intent's "order_id" extra. Picking one of two preset radio buttons highlights it and
 * fills the reply box with a preset text, which can still be edited. Tapping keep sends the
 * trimmed reply with the order id through request, and the screen closes only when the server
 * answers with error "0".
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyReminderActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    RadioButton rbOne;
    RadioButton rbTwo;
    RadioGroup radioGroup;
    Button btKeep;
    EditText etReplyContent;
    /**
     * Read once in initData from the intent; it stays null when the extra is absent.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_reminder);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        order_id = getIntent().getStringExtra("order_id");
        titleName.setText(R.string.回复催单);
        // The checked button gets the orange background and white text, and the other button the
        // white background and normal text colour; the reply text is replaced on every switch, so
        // edits made before switching are lost.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_one:
                        rbOne.setBackgroundResource(R.drawable.bg_orange_simiangle);
                        rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.white));
                        rbTwo.setBackgroundResource(R.drawable.bg_white_simiangle);
                        rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.text_color));
                        etReplyContent.setText(R.string.你的外卖已送出请留意电话);
                        break;
                    case R.id.rb_two:
                        rbTwo.setBackgroundResource(R.drawable.bg_orange_simiangle);
                        rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.white));
                        rbOne.setBackgroundResource(R.drawable.bg_white_simiangle);
                        rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.text_color));
                        etReplyContent.setText(R.string.不好意思马上送到);
                        break;
                }
            }
        });

    }

    public void request(String requestUrl, String order_id, String reply_content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
            jsonObject.put("reply", reply_content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(ReplyReminderActivity.this);
        HttpRequestUtil.httpRequest(requestUrl, jsonStr, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                // Writing "0".equals means a null error field is treated as a failure rather than
                // throwing; a failure shows the server message and keeps the screen open.
                if (!"0".equals(bizResponse.error)) {
                    ToastUtil.show(ReplyReminderActivity.this, bizResponse.message);
                    return;
                }
                ToastUtil.show(ReplyReminderActivity.this, getString(R.string.催单回复成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Failure closes the dialog, says so and leaves the screen open for a retry.
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ReplyReminderActivity.this, "网络异常！");
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.tuangoushidaishangjiaduan.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                String replyContent = etReplyContent.getText().toString().trim();
                // The text is checked after trimming, so a reply of only spaces is refused with a
                // message and nothing is sent.
                if (TextUtils.isEmpty(replyContent)) {
                    ToastUtil.show(this, getString(R.string.回复内容不能为空));
                } else {
                    request("biz/waimai/order/cui_reply", order_id, replyContent);
                }
                break;

        }
    }
}
