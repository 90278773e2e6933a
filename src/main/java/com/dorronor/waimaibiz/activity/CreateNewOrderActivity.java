/*
 * Screen for entering a new delivery order: receiver name, phone, address, house number, a mark
 * and a tip, followed by submission. On start it requests the delivery amount and switches a
 * multi-state view between loading, content and failure. The raw amount is kept in
 * tvDeliveryAmount's tag, so that every tip change recomputes tvBeiyongjin as amount plus tip.
 * Addresses come back from a map chooser or from an address list through onActivityResult, which
 * also stores lat and lng. Submitting turns the inputs into JSON in getParameter and sends it with
 * fadan. On success the screen returns RESULT_OK and closes.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.SanfangApiHolder;
import com.dorronor.waimaibiz.utils.Utils;
import com.leyish.mapwrapper.AddressChooseActivity;
import com.leyish.mapwrapper.model.AddressModel;

import java.util.ArrayList;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONObject;

public class CreateNewOrderActivity extends AppCompatActivity {
    public static final String TAG = "CreateNewOrderActivity";
    /**
     * These view fields are package-private rather than private because the generated binder in
     * the same package assigns them directly.
     */
    TextView tvReceiveAddress;
    EditText etReceivePhoneNum;
    EditText etReceiveName;
    TextView tvDeliveryAmount;
    EditText etTipAmount;
    TextView tvCreateOrder;
    TextView tvBeiyongjin;
    private OptionsPickerView<String> optionPickerView;
    private ArrayList<String> tipList;
    SimpleMultiStateView multiStateView;
    ImageView titleBack;
    TextView titleName;
    TextView tvMark;
    EditText etHouseNum;
    /**
     * Request codes that tell onActivityResult which launched screen is answering.
     */
    private static final int REQUEST_CODE_MARK = 18;
    private static final int REQUEST_CODE_ADDRESS = 19;
    private static final int REQUEST_CODE_ADDRESS_LIST = 20;

    /**
     * Coordinates as strings, set by either address result. They are sent with the order and used
     * to reopen the map chooser at the last chosen point.
     */
    private String lat;
    private String lng;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_order);
        // Must run before initView and initData, since every bound view field is null until the
        // binder assigns it.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Starts loading. The retry button exists only in the layout inflated for the failure
        // state; tapping it goes back to loading and fetches again.
        multiStateView.setViewState(SimpleMultiStateView.STATE_LOADING);
        multiStateView.setOnInflateListener((viewState, view) -> {
            if (viewState == SimpleMultiStateView.STATE_FAIL) {
                view.findViewById(R.id.button).setOnClickListener(v1 -> {
                    multiStateView.setViewState(SimpleMultiStateView.STATE_LOADING);
                    initData();
                });
            }
        });

    }

    private void initSuccess() {
        multiStateView.setViewState(SimpleMultiStateView.STATE_CONTENT);
    }

    private void initFailure() {
        multiStateView.setViewState(SimpleMultiStateView.STATE_FAIL);
    }

    private void initData() {
        titleName.setText(R.string.新建订单);
        // A response with an empty min_pei is treated as a failure, just like onFailure. The retry
        // button then calls initData again.
        SanfangApiHolder.getInstance().getOrderDeliveryAmount(new SanfangApiHolder.SanfangResponseResult() {
            @Override
            public void onSuccess(BizResponse response) {
                String minPei = response.data.min_pei;
                if (TextUtils.isEmpty(minPei)) {
                    initFailure();
                    Toast.makeText(CreateNewOrderActivity.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
                    return;
                }
                initSuccess();
                // The unformatted amount goes into the tag so later sums parse the raw number. The
                // text shows the formatted price.
                tvDeliveryAmount.setTag(minPei);
                tvDeliveryAmount.setText(getFormatPrice(minPei));
                // Example: min_pei "5" and tip tag "0" give 5.0. Because sum is a double, the
                // label reads "5.0" followed by the currency string.
                double sum = Utils.parseDouble(minPei) + Utils.parseDouble((String) etTipAmount.getTag());
                tvBeiyongjin.setText(sum + getString(R.string.元));
            }

            @Override
            public void onFailure(String message) {
                initFailure();
                Toast.makeText(CreateNewOrderActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        // Both the text and the tag start at "0". Setting the text also fires the tip watcher,
        // which recalculates tvBeiyongjin.
        etTipAmount.setText("0");
        etTipAmount.setTag("0");
    }

    /**
     * Formats the amount, then draws only its first character at 12sp; the other characters keep
     * the TextView's own size.
     */
    private SpannableString getFormatPrice(String tp) {
        String s = NumberFormatUtils.getInstance().format(tp);
        SpannableString spannableString = new SpannableString(s);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Every clickable view bound by the binder routes here, and the action is chosen by view id.
     * Ids not listed are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.tuangoushidaishangjiaduan.waimaibiz.R.id.title_back:
                onBackPressed();
                break;
            case R.id.tvAddressList:
                startActivityForResult(new Intent(this, AddressListActivity.class), REQUEST_CODE_ADDRESS_LIST);
                break;
            case R.id.tv_receive_address:
                Intent intent = new Intent(this, AddressChooseActivity.class);
                // The previous position is passed only when both coordinates are set, so the first
                // time the chooser opens without a preset point.
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    intent.putExtra("position", new LatLng(Utils.parseDouble(lat), Utils.parseDouble(lng)));
                }
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.tv_create_order:
                createOrder();
                break;
            case R.id.tv_mark:
                // The current mark text is handed over so it can be edited, not retyped.
                Intent intent2 = MarkActivity.buildIntent(this, tvMark.getText().toString());
                startActivityForResult(intent2, REQUEST_CODE_MARK);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled screens may return no intent, so a null data is ignored whatever the result
        // code.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADDRESS: {
                    AddressModel addressModel = (AddressModel) data.getSerializableExtra("address");
                    tvReceiveAddress.setText(addressModel.getAddress());
                    lat = addressModel.getLatitude() + "";
                    lng = addressModel.getLongitude() + "";
                }
                break;
                case REQUEST_CODE_MARK: {
                    String mark = data.getStringExtra("mark");
                    tvMark.setText(mark);
                }
                break;
                // Choosing a saved address fills in the contact, phone and house number as well,
                // not only the address and coordinates.
                case REQUEST_CODE_ADDRESS_LIST:{
                    AddressInfoBean addressInfoBean = (AddressInfoBean) data.getSerializableExtra("addressInfo");
                    tvReceiveAddress.setText(addressInfoBean.getAddr());
                    lat = addressInfoBean.getLat();
                    lng = addressInfoBean.getLng();
                    etReceiveName.setText(addressInfoBean.getContact());
                    etReceivePhoneNum.setText(addressInfoBean.getMobile());
                    etHouseNum.setText(addressInfoBean.getHouse());
                }
                break;

            }
        }
    }

    private void showTipDialog(final TextView v) {
        initTipListData();
        OptionsPickerView<String> view = getOptionsPickerView();
        if (view.isShowing()) {
            view.dismiss();
            return;
        }
        view.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                v.setText(tipList.get(options1));
                v.setTag(tipList.get(options1));
                String deliveryAmount = (String) tvDeliveryAmount.getTag();
                if (TextUtils.isEmpty(deliveryAmount)) {
                    Toast.makeText(CreateNewOrderActivity.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
                    return;
                }
                double sum = Utils.parseDouble(deliveryAmount) + Utils.parseDouble(tipList.get(options1));
                tvBeiyongjin.setText(sum + getString(R.string.元));
            }
        });
        view.show();
    }

    private OptionsPickerView<String> getOptionsPickerView() {
        if (optionPickerView != null) {
            return optionPickerView;
        }
        optionPickerView = new OptionsPickerView<>(this);
        optionPickerView.setPicker(tipList);
        optionPickerView.setLabels(getString(R.string.元));
        optionPickerView.setTitle("选择小费");
        optionPickerView.setCyclic(true);
        return optionPickerView;
    }

    private void initTipListData() {
        if (tipList == null) {
            tipList = new ArrayList<>(51);
            for (int i = 0; i < 51; i++) {
                tipList.add(i + "");
            }
        }
    }

    /**
     * getParameter has already shown a toast when it returns null, so this method simply stops.
     * The progress dialog is dismissed in the success, failure and after-request callbacks.
     */
    private void createOrder() {
        String parameter = getParameter();
        if (TextUtils.isEmpty(parameter)) {
            return;
        }
        SanfangApiHolder.getInstance().fadan(parameter, new SanfangApiHolder.SanfangApiResult() {
            @Override
            public void startRequest() {
                ProgressDialogUtil.showProgressDialog(CreateNewOrderActivity.this);
            }

            @Override
            public void onSuccessResult(String message) {
                Toast.makeText(CreateNewOrderActivity.this, message, Toast.LENGTH_SHORT).show();
                ProgressDialogUtil.dismiss();
                // RESULT_OK lets the calling screen know an order was created before this one
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailureResult(String message) {
                ProgressDialogUtil.dismiss();
                Toast.makeText(CreateNewOrderActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterRequest() {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Returns null when the name, phone, address or house number is empty; the tip and mark may be
     * empty. The house number is appended to the address text, so "Road 1" plus "2B" is sent as
     * "Road 12B".
     */
    public String getParameter() {
        String contact = etReceiveName.getText().toString();
        String receTel = etReceivePhoneNum.getText().toString();
        String pickAddr = tvReceiveAddress.getText().toString();
        String comment = tvMark.getText().toString();
        String tip = etTipAmount.getText().toString();
        String house = etHouseNum.getText().toString();
        if (TextUtils.isEmpty(contact) || TextUtils.isEmpty(receTel) || TextUtils.isEmpty(pickAddr) || TextUtils.isEmpty(house)) {
            Toast.makeText(this, "请将信息填写完整！", Toast.LENGTH_SHORT).show();
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("contact", contact);
            object.put("mobile", receTel);
            object.put("addr", pickAddr + etHouseNum.getText().toString());
            object.put("lat", lat);
            object.put("lng", lng);
            // An empty tip field is sent as "0".
            tip = TextUtils.isEmpty(tip) ? "0" : tip;
            object.put("tip", tip);
            object.put("intro", comment);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "程序出错！", Toast.LENGTH_SHORT).show();
            return null;
        }
        return object.toString();
    }

    /**
     * Called by the binder's tip watcher on every edit. Example: amount tag "5" and tip "3" show
     * "8.0" plus the currency string, and an empty tip counts as 0.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String deliveryAmount = (String) tvDeliveryAmount.getTag();
        String tip = s.toString();
        if (TextUtils.isEmpty(tip)) {
            tip = "0";
        }
        double sum;
        try {
            // Any parse error, such as a tip that is not a number, lands in the catch. There the
            // field is reset to "0", which fires this method again with a valid value.
            sum = Utils.parseDouble(deliveryAmount) + Double.parseDouble(tip);
        } catch (Exception e) {
            Toast.makeText(this, "格式错误！", Toast.LENGTH_SHORT).show();
            etTipAmount.setText("0");
            // Moves the cursor to the end of the reset text so typing continues after the "0".
            etTipAmount.setSelection(etTipAmount.getText().toString().length());
            etTipAmount.setTag("0");
            return;
        }
        tvBeiyongjin.setText(sum + getString(R.string.元));
    }
}
