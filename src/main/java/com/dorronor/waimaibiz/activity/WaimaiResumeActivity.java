/*
 * Shows one order's details as plain text. It reads a serialized Data object from the intent extra
 * "data" and writes the order number, code, status, contact, phone, address and amount into one
 * text view, one per line.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;

/** Shows the order that a scanned or typed code belongs to. */
public class WaimaiResumeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.title_name)).setText("订单详情");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        // The caller puts a Serializable Data under "data". If it is absent, nothing is written to
        // the content view.
        Data data = (Data) getIntent().getSerializableExtra("data");
        if (data != null) {
            ((TextView) findViewById(R.id.tv_content)).setText("订单号：" + data.order_id
                    + "\n券码：" + data.code
                    + "\n状态：" + data.status
                    + "\n联系人：" + data.contact
                    + "\n电话：" + data.mobile
                    + "\n地址：" + data.addr
                    + "\n金额：" + data.amount);
        }
    }
}
