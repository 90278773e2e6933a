/*
 * Drives the merchant "mine" screen. It shows printer connection, shop name, avatar, message badge
 * and open/closed status, and holds toggles for auto-print, auto-accept, screen-on and push
 * notifications. Settings move between the widgets and two stores, ValueStoreUtil and Hawk; shop
 * data comes from HTTP calls whose callbacks write back into the views. onCreateView binds views
 * and restores two toggles. onResume, while the fragment is not hidden, reattaches the other
 * toggle listeners, restores their states and refetches shop info. A single onClick, wired by the
 * view binder, dispatches row taps to dialogs, activities, logout or a status change.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.ValueStoreUtil;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.BaseActivity;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.MessageManagerActivity;
import com.dorronor.waimaibiz.activity.MessageSetActivity;
import com.dorronor.waimaibiz.activity.ShopBasicInfoActivity;
import com.dorronor.waimaibiz.activity.ShopLiveActivity;
import com.dorronor.waimaibiz.dialog.ExitTipDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.MyProtocolViewModel;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.RoundImageView;
import com.orhanobut.hawk.Hawk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Widget fields without private are assigned by the view binder and must keep that visibility.
 */
public class MineFragment extends BaseFragment {


    private static final String TAG = "jyw";
    TextView tvConnect;
    ToggleButton tbSet;

    RoundImageView ivHead;
    TextView tvShopName;
    ImageView ivMessageShow;
    TextView tvStatus;

    ToggleButton tbAutoReceive;
    ToggleButton tbScreenLongLight;
    TextView tvVersion;
    private String mVersion;
    private String mBizInfo;
    private String mDownUrl;
    /**
     * Held weakly so the logout callback, which can finish after the fragment detaches, does not
     * keep the Context alive.
     */
    private WeakReference<Context> contextWeakReference;
    LinearLayout lProtocol;
    LinearLayout lYinsi;
    /**
     * Starts true and mirrors the hidden state from onHiddenChanged. onResume uses it to skip
     * reloading while the fragment is hidden.
     */
    boolean isVisible = true;
    LinearLayout llLive;
    LinearLayout llService;
    private boolean bluSelected = false;
    private boolean cloudSelected = false;


    ToggleButton tbPushOff;
    private MyApplication application;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before any widget field is read, since every field stays null until
        // bind assigns it.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);

        // The JPush registration id is captured here for later use as register_id in the logout
        // request.
        registrationID = JPushInterface.getRegistrationID(getContext());
        application = (MyApplication) getContext().getApplicationContext();

        tbScreenLongLight.setChecked(MyApplication.keepScreenLongLight);
        // The stored value goes through a string before parsing, so anything other than a Boolean
        // true restores as unchecked. This toggle's listener is attached later in initData, so
        // this restore does not open the stop-push dialog.
        tbPushOff.setChecked(Boolean.parseBoolean(Hawk.get("push_off", false) + ""));


        // Each emitted protocol model overwrites the static Api URLs that onClick later opens for
        // the privacy and agreement rows. The observer is tied to the view lifecycle, so updates
        // stop when the view is destroyed.
        ViewModelProviders.of(this).get(MyProtocolViewModel.class).getContent().observe(getViewLifecycleOwner(), protocolModel -> {
            Log.d(TAG, "initData: 数据发生变化了... " + protocolModel.getPrivacy_protocol());
            Api.privacy_protocol = protocolModel.getPrivacy_protocol();
            Api.privacy_policy = protocolModel.getPrivacy_policy();
            Api.protocol = protocolModel.getProtocol();
        });

        return view;
    }

    /**
     * The view binder calls this for the screen-on toggle. It updates the static flag first, so
     * the activity's keepScreenLongLight reads the new value.
     */
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        MyApplication.keepScreenLongLight = isChecked;
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).keepScreenLongLight();
        }
        // A prompt toast appears only when the screen-on setting is turned off; turning it on
        // shows nothing.
        if (!isChecked) {
            Toast.makeText(application, R.string.请开启屏幕常亮, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the fragment refreshes the printer label every time. The auto-accept
        // toggle is restored only when shown, and only once its view is bound.
        isVisible = !hidden;
        printerStatus();
        if (!hidden && tbAutoReceive != null) {
            Boolean autoReceiveOrder = (Boolean) ValueStoreUtil.getInstance().getValue("autoReceiveOrder");
            // A missing stored value counts as false.
            autoReceiveOrder = autoReceiveOrder == null ? false : autoReceiveOrder;
            tbAutoReceive.setChecked(autoReceiveOrder);
        }

    }

    private void printerStatus() {
        String connectedBluetooth = (String) ValueStoreUtil.getInstance().getValue("connectedBluetooth");
        // Only presence matters here: any stored Bluetooth value, even an empty string, shows the
        // connected text.
        tvConnect.setText(connectedBluetooth == null ? "未连接" : "已连接");
    }

    @Override
    public void onResume() {
        super.onResume();
        printerStatus();
        // A hidden fragment still gets its printer label refreshed on resume but skips the reload
        // and the network call.
        if (isVisible) {
            initData();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // This listener is attached before the state is restored below, so the setChecked calls
        // that follow can fire it and write both stores.
        tbSet.setOnCheckedChangeListener( /* 数据改变监听*/new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The auto-print choice is written to two stores: a Boolean in ValueStoreUtil and
                // "auto" in Hawk.
                ValueStoreUtil.getInstance().putValue("autoPrint", isChecked);//数据持久化保存
                if (isChecked) {
                    Hawk.put("auto", true);
                } else {
                    Hawk.put("auto", false);
                }
            }
        });

        tbAutoReceive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ValueStoreUtil.getInstance().putValue("autoReceiveOrder", isChecked);
            }
        });

        // Restores from ValueStoreUtil first; the Hawk "auto" value read next then sets the final
        // state. For example, a stored autoPrint of true with "auto" false ends unchecked.
        Boolean autoPrint = (Boolean) ValueStoreUtil.getInstance().getValue("autoPrint");  //数据持久化保存读取
        autoPrint = autoPrint == null ? false : autoPrint;
        tbSet.setChecked(autoPrint);
        try {
            boolean isAuto = Boolean.valueOf(Hawk.get("auto", false) + "");
            if (isAuto) {
                tbSet.setChecked(true);
            } else {
                tbSet.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Because the listener above is already attached, this restore writes the same value back
        // when the state changes.
        Boolean autoReceiveOrder = (Boolean) ValueStoreUtil.getInstance().getValue("autoReceiveOrder");
        autoReceiveOrder = autoReceiveOrder == null ? false : autoReceiveOrder;
        tbAutoReceive.setChecked(autoReceiveOrder);

        tvVersion.setText(Utils.getVersion());
        // Fetches shop info on every visible resume; request shows a progress dialog each time.
        request("biz/shop/shop/info");

        // Attached after the initial restore in onCreateView. Checking the toggle asks for
        // confirmation before stopping push; unchecking clears the flag and resumes JPush only if
        // it is currently stopped.
        tbPushOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showStopPushDialog();
                } else {
                    Hawk.put("push_off", false);
                    if (JPushInterface.isPushStopped(getContext())) {
                        JPushInterface.resumePush(getContext());
                    }
                }
            }
        });

    }

    /**
     * Confirmation for turning push off. The dialog cannot be dismissed outside its buttons, so
     * the toggle always ends in a decided state.
     */
    private void showStopPushDialog() {
        new AlertDialog.Builder(getContext())
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    // Reverting the toggle runs its listener's unchecked branch, which stores
                    // push_off as false and resumes push if it was stopped.
                    tbPushOff.setChecked(false);
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // The flag is persisted before push is stopped, so onCreateView restores the
                    // toggle as checked next time.
                    Hawk.put("push_off", true);
                    tbPushOff.setSelected(true);
                    JPushInterface.stopPush(getActivity());
                })
                .setCancelable(false)
                .setTitle("关闭推送")
                .setMessage("关闭定向推送功能，将收不到所有的订单相关通知，确定关闭吗？")
                .create()
                .show();
    }

    /**
     * Called by the view binder for every click-bound row and dispatched on view id. Ids with no
     * case here do nothing.
     */
    public void onClick(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.ll_work_status:
                showWorkStatusDialog();
                break;
            // Logout is sent only when the exit dialog's positive button is pressed; the negative
            // choice just closes it.
            case R.id.bt_back://退出登录
                ExitTipDialog exitTipDialog = new ExitTipDialog(getContext(), new ExitTipDialog.setTipDialogCilck() {
                    @Override
                    public void setPositiveListener() {
                        requestData();
                    }

                    @Override
                    public void setNegativeListener() {

                    }
                });
                exitTipDialog.show();
                break;
            case R.id.ll_service://联系客服
                // The tag holds the support phone set by a successful shop-info response. Before
                // that it is null and the tap dials nothing.
                String service_phone = (String) view.getTag();
                if (!TextUtils.isEmpty(service_phone)) {
                    Utils.dialPhone(getContext(), service_phone);
                }
                break;
            case R.id.ll_live:
                mIntent.setClass(getActivity(), ShopLiveActivity.class);
                getActivity().startActivity(mIntent);
                break;
            case R.id.ll_base_info://店铺信息
                mIntent.setClass(getActivity(), ShopBasicInfoActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_message_set://消息设置
                mIntent.setClass(getActivity(), MessageSetActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_my_message://我的消息
                mIntent.setClass(getActivity(), MessageManagerActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_print_set://打印设置
                mIntent.setClass(getActivity(), PrintSettingActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_use_desc://使用说明
                mIntent.setClass(getActivity(), IdentifyWebViewActivity.class);
                // Opens a fixed page built from the base host, unlike the two protocol rows, which
                // use the URLs delivered by the view model.
                mIntent.putExtra("url", "http://" + Api.BASE_URL_NOHTTP + "/page/about.html ");
                startActivity(mIntent);
                break;
            case R.id.ll_version://版本升级
                // The check is delegated to MainActivity through its static instance.
                MainActivity.instance.upData(true);
                break;
            case R.id.l_yinsi:
                mIntent.setClass(getActivity(), IdentifyWebViewActivity.class);
                // This reads the static Api field, so it opens whatever value it held before the
                // view-model observer first fired.
                mIntent.putExtra("url", Api.privacy_policy);
                startActivity(mIntent);
                break;
            case R.id.l_protocol:
                mIntent.setClass(getActivity(), IdentifyWebViewActivity.class);
                mIntent.putExtra("url", Api.protocol);
                startActivity(mIntent);
                break;
        }
    }

    private String registrationID;

    /**
     * Logs the account out on the server and sends the JPush registration id so the backend can
     * drop this device.
     */
    private void requestData() {
        JSONObject object = new JSONObject();
        try {
            // If the put fails, the request is still sent, with an empty JSON object.
            object.put("register_id", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/account/logout", object.toString() , new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The weak reference may be cleared by the time the response arrives. The method
                // then returns without stopping push or navigating.
                if(contextWeakReference.get() == null) return;
                JPushInterface.stopPush(contextWeakReference.get().getApplicationContext());
                Utils.goLogin(getActivity());
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void goLogin() {
                if(getContext() == null) return;
                Utils.goLogin(getActivity());
            }
        });
    }

    //请求数据
    public void request(String url) {
        // The shop-info call sends an empty JSON object, "{}".
        String params = new JSONObject().toString();
        // The progress dialog is dismissed first in every callback, before the detached-fragment
        // check, so it never stays on screen.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // A null context means the fragment is detached and its views must not be touched.
                if(getContext() == null) return;
                try {
                    Data data = response.data;
                    // The support phone is stored on the service row as its tag, where onClick
                    // reads it back.
                    llService.setTag(data.kefu_phone);
                    tvShopName.setText(data.shop_title);
                    // String concatenation turns a null face into the text "null" rather than
                    // passing null to setImg.
                    Utils.setImg(getActivity(), ivHead, data.face + "");
                    //0没消息，其它有消息
                    if ("0".equals(data.msg)) {
                        // Any value other than the string "0", including null, shows the
                        // unread-message marker.
                        ivMessageShow.setVisibility(View.GONE);
                    } else {
                        ivMessageShow.setVisibility(View.VISIBLE);
                    }
                    //判断营业状态，1 营业中，0 打烊中
                    if ("1".equals(data.yy_status)) {
                        tvStatus.setText(getString(R.string.营业中));
                    } else {
                        tvStatus.setText(getString(R.string.打烊中));
                    }
                } catch (Exception e) {
                    // Any failure while filling the views, such as a null data, ends in one
                    // generic toast instead of a crash.
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                ProgressDialogUtil.dismiss();
                if(getContext() == null) return;
                Toast.makeText(getContext(), "加载失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void goLogin() {
                // The progress dialog is closed before the forced re-login so it does not outlive
                // the fragment.
                ProgressDialogUtil.dismiss();
                if(getContext() == null) return;
                Utils.goLogin(getActivity());
            }
        });
    }

    /**
     * 打开营业状态选择页面
     */
    public void showWorkStatusDialog() {

        // The list position is what onItemClick switches on: 0 is the heading entry, 1 is open and
        // 2 is closed.
        final List<TieBean> items = new ArrayList<>();
        items.add(new TieBean(getString(R.string.修改营业状态)));
        items.add(new TieBean(getString(R.string.营业中)));
        items.add(new TieBean(getString(R.string.已打烊)));

        DialogUIUtils.showSheet(getActivity(), items, getString(R.string.取消), Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // Position 0 has no case, so choosing the heading entry sends nothing.
                switch (position) {
                    case 1:
                        requestWork("biz/shop/shop/close_shop", "1");
                        break;
                    case 2:
                        requestWork("biz/shop/shop/close_shop", "0");
                        break;
                }
            }

            @Override
            public void onBottomBtnClick() {

            }
        }).show();
    }

    /**
     * 修改状态的操作
     *
     * @param url       接口地址
     * @param yy_status 营业状态，1 营业中，0 打烊
     */
    public void requestWork(String url, final String yy_status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yy_status", yy_status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                if(getContext() == null) return;

                // The label and the Hawk "work" flag change only after the server accepts the
                // change. Any value except "0" counts as open.
                if ("0".equals(yy_status)) {//0打烊
                    tvStatus.setText(getString(R.string.打烊中));
                    Hawk.put("work", false);
                } else {
                    tvStatus.setText(getString(R.string.营业中));
                    Hawk.put("work", true);
                }
            }

            @Override
            public void goLogin() {
                ProgressDialogUtil.dismiss();
                if(getContext() == null) return;
                Utils.goLogin(getActivity());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // On failure the dialog closes, and the status label and stored flag keep their
                // previous values.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
