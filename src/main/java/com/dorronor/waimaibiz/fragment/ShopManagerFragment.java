/*
 * Shows the shop's turnover and order count for today and sends the tab's tiles to other screens.
 * The ButterKnife binding is made in onCreateView and released in onDestroyView. loadToday runs
 * when the view is created and on each pull-to-refresh, and fills the two text views from the
 * server reply. onViewClicked maps a tile's view id either to an app activity or, through
 * openPage, to a merchant page address from Api shown in IdentifyWebViewActivity.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.activity.CreateNewOrderActivity;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.OrderHistoryActivity;
import com.dorronor.waimaibiz.activity.ShopBasicInfoActivity;
import com.dorronor.waimaibiz.activity.ShopLiveActivity;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The shop tab: today's turnover and order count, and the entries to the shop's other screens. */
public class ShopManagerFragment extends BaseFragment {
    TextView tvTurnover;
    TextView tvOrderCount;
    ImageView ivWaimai;
    ImageView ivTangshi;
    ImageView ivTime;
    ImageView ivActivity;
    ImageView ivEvaluation;
    ImageView ivDelivery;
    ImageView ivDuizhang;
    ImageView ivHistory;
    ImageView ivShopSetting;
    SmartRefreshLayout srlRefresh;
    Group groupTangShi;
    View bg1;
    Guideline guideline1;
    Guideline guideline2;
    Guideline guideline3;
    TextView tag1;
    TextView tag2;
    TextView tag3;
    TextView tag4;
    TextView tag5;
    TextView tag6;
    TextView tag7;
    TextView tag8;
    TextView tag9;
    TextView tag10;
    TextView tag11;
    TextView tag12;
    ImageView ivYOrder;
    TextView tvYOrder;
    ImageView ivYBills;
    TextView tvYBills;
    ImageView ivYGoods;
    TextView tvYGoods;
    ImageView ivLive;
    TextView tvLive;

    /**
     * Held so that onDestroyView can release the binding.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_manager, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Each pull-to-refresh requests today's figures again; the request callback ends the
        // refresh animation.
        srlRefresh.setOnRefreshListener(layout -> loadToday());
        // The first load runs on view creation, so a recreated view loads the figures again.
        loadToday();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadToday() {
        // Posts an empty JSON object; the reply's data carries turnover and order_count.
        HttpRequestUtil.httpRequest("biz/shop/shop/today", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // A null srlRefresh is taken to mean the views are gone, and the reply is dropped.
                if (srlRefresh == null) {
                    return;
                }
                // The refresh indicator stops on both success and server error.
                srlRefresh.finishRefresh();
                // The server signals success with error "0"; any other value shows the server's
                // message as a toast.
                if ("0".equals(response.error)) {
                    // Turnover goes through the app's shared number formatter before display.
                    tvTurnover.setText(NumberFormatUtils.getInstance().format(response.data.turnover));
                    tvOrderCount.setText(response.data.order_count);
                } else {
                    ToastUtil.show(getContext(), response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On a network failure the figures already on screen stay as they are.
                if (srlRefresh != null) {
                    srlRefresh.finishRefresh();
                    ToastUtil.show(getContext(), "网络异常！");
                }
            }

            @Override
            public void goLogin() {
                // Passes the request layer's call for a new login to Utils.goLogin with the host
                // activity.
                Utils.goLogin(getActivity());
            }
        });
    }

    /**
     * Chooses the target by view id, and ids not listed do nothing. Five tiles open app screens
     * and the other nine open merchant pages by address.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_third_pei:
                startActivity(new Intent(getActivity(), CreateNewOrderActivity.class));
                break;
            case R.id.iv_live:
                startActivity(new Intent(getActivity(), ShopLiveActivity.class));
                break;
            case R.id.iv_yOrder:
                startActivity(new Intent(getActivity(), AdvanceOrderActivity.class));
                break;
            case R.id.iv_shop_setting:
                startActivity(new Intent(getActivity(), ShopBasicInfoActivity.class));
                break;
            case R.id.iv_history:
                startActivity(new Intent(getActivity(), OrderHistoryActivity.class));
                break;
            case R.id.iv_waimai:
                openPage(Api.WAIMAI);
                break;
            case R.id.iv_tangshi:
                openPage(Api.TANGSHI);
                break;
            case R.id.iv_time:
                openPage(Api.TIME);
                break;
            case R.id.iv_activity:
                openPage(Api.ACTIVITY);
                break;
            case R.id.iv_evaluation:
                openPage(Api.EVALUATION);
                break;
            case R.id.iv_delivery:
                openPage(Api.DELIVERY);
                break;
            case R.id.iv_duizhang:
                openPage(Api.DUIZHANG);
                break;
            case R.id.iv_yBills:
                openPage(Api.Y_BILLS);
                break;
            case R.id.iv_yGoods:
                openPage(Api.Y_GOODS);
                break;
        }
    }

    /** Opens the shop's page on the merchant site in the web page screen. */
    private void openPage(String url) {
        // Only the address goes to the web screen, under the extra "url".
        startActivity(new Intent(getActivity(), IdentifyWebViewActivity.class).putExtra("url", url));
    }
}
