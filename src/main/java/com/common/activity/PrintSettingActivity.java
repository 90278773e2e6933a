/*
 * Lets the merchant pick the printer from the phone's paired Bluetooth devices. The list is filled
 * only when Bluetooth is on and, on Android 12 (API 31) or later, only after BLUETOOTH_CONNECT is
 * granted. Tapping a row stores its text under "connectedBluetooth" through ValueStoreUtil and
 * closes the screen. With Bluetooth off the screen shows only a toast and an empty list.
 */
package com.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.BaseActivity;
import com.dorronor.waimaibiz.utils.PermissionUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Printer setting: lists the paired Bluetooth devices; the one picked is stored as
 * "connectedBluetooth" (its name and address), which the Mine tab shows as connected.
 * On Android 12 and later the list needs the BLUETOOTH_CONNECT permission; refused, it stays empty.
 */
public class PrintSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.title_name)).setText("打印设置");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Backs the adapter, and the click listener reads it by position, so the stored value is
        // the exact row text: the name, a newline, then the address.
        final List<String> devices = new ArrayList<>();
        ListView listView = findViewById(R.id.list_view);
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, devices);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ValueStoreUtil.getInstance().putValue("connectedBluetooth", devices.get(position));
            ToastUtil.show(this, "已连接");
            finish();
        });
        // A device without Bluetooth has no default adapter (null); that case and a disabled
        // adapter both end here.
        if (adapter == null || !adapter.isEnabled()) {
            ToastUtil.show(this, "请打开蓝牙");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, "蓝牙权限使用说明", "为了列出并连接您的蓝牙打印机，需要您的蓝牙连接权限。", new PermissionUtil.PermissionListener2() {
                @Override
                public void onGranted() {
                    showPairedDevices(adapter, listAdapter);
                }

                // A refusal leaves the list empty and shows nothing.
                @Override
                public void onDenied() {

                }

                @Override
                public void onDeniedWithNeverAsk() {

                }
            });
        } else {
            showPairedDevices(adapter, listAdapter);
        }
    }

    /**
     * The lint check is suppressed because the caller asks for the permission on API 31 and up
     * before calling this.
     */
    @SuppressLint("MissingPermission")
    private void showPairedDevices(BluetoothAdapter adapter, ArrayAdapter<String> listAdapter) {
        // Each add goes through the ArrayAdapter, which changes its list and tells the ListView to
        // redraw.
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            listAdapter.add(device.getName() + "\n" + device.getAddress());
        }
    }
}
