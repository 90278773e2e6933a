/*
 * Shows the shop's saved delivery addresses from "biz/sanfang/addr" and returns the tapped one to
 * the caller as the extra "addressInfo". Two parallel lists hold the beans and their row text at
 * the same index, so a tapped position maps straight to its bean.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/** The shop's saved delivery addresses; the one tapped is returned as "addressInfo". */
public class AddressListActivity extends BaseActivity {
    /**
     * Kept in step with rows: index i of each list is the same address.
     */
    private final List<AddressInfoBean> addresses = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.title_name)).setText("地址簿");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.list_view);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Only a tap sets RESULT_OK with the extra; backing out leaves the caller with
            // RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("addressInfo", addresses.get(position)));
            finish();
        });
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/sanfang/addr", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Any error other than "0" shows the server's message and leaves the list empty.
                if (!"0".equals(response.error)) {
                    ToastUtil.show(AddressListActivity.this, response.message);
                    return;
                }
                for (AddressInfoBean address : response.data.addrs) {
                    addresses.add(address);
                    // Contact and mobile go on the first line, then the address and house with no
                    // space between, e.g. contact "A", mobile "123", addr "X Road", house "3F"
                    // gives "A 123\nX Road3F".
                    rows.add(address.getContact() + " " + address.getMobile() + "\n" + address.getAddr() + address.getHouse());
                }
                // The adapter is backed by rows, so one notify after the loop redraws every new
                // entry.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ProgressDialogUtil.dismiss();
                // Every transport or parse failure shows the same network-error toast; the code
                // and message are not shown.
                ToastUtil.show(AddressListActivity.this, "网络异常！");
            }
        });
    }
}
