/*
 * Order-management screen that shows five order-list pages in a NoSlideViewPager under a row of
 * five tab views. Views are bound in onCreateView, pages and pager are set up in
 * onActivityCreated, and bindings plus the EventBus registration are released in onDestroyView.
 * Tab clicks and page changes both go through checked so one tab is marked selected, while an
 * EventBus map of counts fills the tab badges. The last selected page index is kept in p and
 * posted as a RefreshEvent whenever the fragment is shown again.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.adapter.OrderFragmentAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderMangerFragment
        extends BaseFragment {


    /**
     * 扫码
     */
    ImageView ivScan;

    /**
     * 头部右侧录单字
     */
    TextView rightTv;

    TextView rightSecondTv;

    TextView tvReceiveNum;
    TextView tvSendOrderNum;
    TextView tvTakeOrderNum;
    TextView tvReminderOrderNum;
    TextView tvBackOrderNum;


    ImageView ivReadPoint;
    /**
     * 头部标题
     */
    TextView titleName;
    LinearLayout llReceiveOrder;
    LinearLayout llSendOrder;
    LinearLayout llTakeOrder;
    LinearLayout llReminderOrder;
    LinearLayout llBackOrder;
    NoSlideViewPager viewPage;


    private Unbinder bind;

    private OrderFragmentAdapter mFragmentAdapter;

    /**
     * Index of the last page reported by onPageSelected, starting at 0; onHiddenChanged sends it
     * as a string.
     */
    int p = 0;

    /**
     * Page list shared with the adapter; positions 0 to 4 are receive, send, take, reminder and
     * refund, and refreshNewOrder relies on position 0.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    //保存fragment



    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public NoSlideViewPager getViewPage() {
        return viewPage;
    }

    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manager, null);
        // Binding comes before registering so the fields the event handler writes to already exist
        // when the first event can arrive.
        bind = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus rejects a second register of the
        // same subscriber, so each view creation must be matched by a destruction.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Keys missing from the map give null and are shown as "0"; for example {wait_pei=3} sets the
     * send badge to 3 and the other four to 0. With EventBus's default posting thread mode this
     * runs on the poster's thread.
     */
    @Subscribe
    public void onOrderCountChange(HashMap<String, String> countEntity) {
        // 抢单
        tvReceiveNum.setText(validateOrderCount(countEntity.get("wait_jiedan")));

        // 配送
        tvSendOrderNum.setText(validateOrderCount(countEntity.get("wait_pei")));

        //自提
        tvTakeOrderNum.setText(validateOrderCount(countEntity.get("wait_ziti")));

        // 催单
        tvReminderOrderNum.setText(validateOrderCount(countEntity.get("cui")));

        // 退单
        tvBackOrderNum.setText(validateOrderCount(countEntity.get("refund")));

        int order_yuding_count = Utils.parseInt(countEntity.get("yuding"));
        // Unlike the badges, the advance-order count only toggles a dot: a parsed value above zero
        // shows it, anything else removes it from layout.
        ivReadPoint.setVisibility(order_yuding_count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only null and the empty string become "0"; any other text, numeric or not, is shown
     * unchanged.
     */
    private String validateOrderCount(String count) {
        return TextUtils.isEmpty(count) ? "0" : count;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();

    }

    private void initData() {
        ivScan.setImageResource(R.mipmap.ic_scan);
        rightTv.setText(R.string.录单);
        titleName.setText(R.string.订单管理);
        rightSecondTv.setText("预订单");
        rightSecondTv.setVisibility(View.VISIBLE);

        // A recreated view keeps the five pages it has; the pager finds them again by tag.
        if (mFragmentList.isEmpty()) {
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(WaiMaiOrderListFragment.TYPE_RECEIVE, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(WaiMaiOrderListFragment.TYPE_SEND, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(WaiMaiOrderListFragment.TYPE_TAKE, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(WaiMaiOrderListFragment.TYPE_REMINDER, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(WaiMaiOrderListFragment.TYPE_REFUND, null, null));
        }

        // A new adapter is built over the same list each time initData runs, using the child
        // fragment manager so the pages belong to this fragment.
        mFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragmentList);

        viewPage.setAdapter(mFragmentAdapter);
        // With five pages a limit of 4 keeps every page alive whichever one is current, so
        // switching tabs does not rebuild a list.
        viewPage.setOffscreenPageLimit(4);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                p = position;
                checked(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // checked is also called directly because setting item 0 on a fresh pager, which already
        // shows item 0, does not reach onPageSelected.
        viewPage.setCurrentItem(0, false);
        checked(0);
    }

    /**
     * Marks exactly one tab for 0 to 4, e.g. 2 selects only llTakeOrder; any other value clears
     * all five.
     */
    public void checked(int p) {
        llReceiveOrder.setSelected(p == 0);
        llSendOrder.setSelected(p == 1);
        llTakeOrder.setSelected(p == 2);
        llReminderOrder.setSelected(p == 3);
        llBackOrder.setSelected(p == 4);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again the current page index is posted, e.g. p = 3
        // posts RefreshEvent("3").
        if (!hidden) {
            EventBus.getDefault().post(new RefreshEvent(p + ""));
        }
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {

            // Uses the same R class as the binder's title_back lookup; the other cases use
            // com.dorronor.waimaibiz.R.
            case com.tuangoushidaishangjiaduan.waimaibiz.R.id.title_back:
                intent.setClass(getActivity(), ScanOrderActivity.class);
                startActivity(intent);

                break;
            case R.id.right_second_tv:
                //预订单
                intent.setClass(getActivity(), AdvanceOrderActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_receive_order:
                // Tab clicks jump without animation and mark the tab at once; the pager's
                // onPageSelected then updates p if the page changed.
                viewPage.setCurrentItem(0, false);
                checked(0);
                break;
            case R.id.ll_send_order:
                viewPage.setCurrentItem(1, false);
                checked(1);
                break;
            case R.id.ll_take_order:
                viewPage.setCurrentItem(2, false);
                checked(2);
                break;
            case R.id.ll_reminder_order:
                viewPage.setCurrentItem(3, false);
                checked(3);
                break;
            case R.id.ll_back_order:

                viewPage.setCurrentItem(4, false);
                checked(4);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops count events from reaching view fields that unbind is
        // about to null.
        EventBus.getDefault().unregister(this);
        bind.unbind();
    }

    public void refreshNewOrder() {
        // Needs initData to have filled the list, since get(0) on an empty list throws; the
        // instanceof check skips the call if page 0 is not a WaiMaiOrderListFragment.
        Fragment receiveOrderFrag = mFragmentList.get(0);
        if (receiveOrderFrag instanceof WaiMaiOrderListFragment) {
            ((WaiMaiOrderListFragment) receiveOrderFrag).refreshNewOrder();
        }
    }
}
