package com.common.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.BaseActivity;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Printer setting: lists the paired Bluetooth devices; the one picked is stored as
 * "connectedBluetooth" (its name and address), which the Mine tab shows as connected.
 */
public class PrintSettingActivity extends BaseActivity {

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.title_name)).setText("打印设置");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final List<String> devices = new ArrayList<>();
        if (adapter == null || !adapter.isEnabled()) {
            ToastUtil.show(this, "请打开蓝牙");
        } else {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                devices.add(device.getName() + "\n" + device.getAddress());
            }
        }
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, devices));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ValueStoreUtil.getInstance().putValue("connectedBluetooth", devices.get(position));
            ToastUtil.show(this, "已连接");
            finish();
        });
    }
}
