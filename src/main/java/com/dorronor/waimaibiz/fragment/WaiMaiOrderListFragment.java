/*
 * Shows one order list per order type. newInstance picks a subclass by type and stores the type in
 * the arguments. onCreateView reads the type back, binds views, registers on EventBus and loads
 * the list. refreshNewOrder posts the type to biz/waimai/order/items, refills the shared orders
 * list and shows the empty view when no orders come back. A row's cancel button starts
 * SelectReasonActivity, and its result returns through onActivityResult as a cancel request
 * followed by a reload.
 */
package com.dorronor.waimaibiz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.ReplyReminderActivity;
import com.dorronor.waimaibiz.activity.SelectReasonActivity;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The orders of one type from the server. The server's reply also counts the orders of each kind;
 * that map is posted on the default EventBus for the order tab's badges.
 */
public class WaiMaiOrderListFragment extends BaseFragment {
    /**
     * The order types sent to the server; 18 to 22 are also the only types that onRefreshEvent
     * answers.
     */
    public static final int TYPE_RECEIVE = 18;
    public static final int TYPE_SEND = 19;
    public static final int TYPE_TAKE = 20;
    public static final int TYPE_REMINDER = 21;
    public static final int TYPE_REFUND = 22;
    /**
     * No subclass exists for this type, so newInstance falls to its default branch.
     */
    public static final int TYPE_RESERVATION = 23;
    public static final int TYPE_COMPLETED = 30;
    public static final int TYPE_CANCELLED = 31;

    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;

    private Unbinder unbinder;
    private int type;
    /**
     * Cleared and refilled by each successful load but never replaced, so the adapter always reads
     * the same list.
     */
    private final List<Data> orders = new ArrayList<>();
    /**
     * Built once per fragment; it reads this fragment's orders and type.
     */
    private final OrderAdapter adapter = new OrderAdapter();

    /** The page of the given type; the two strings are not used by these lists. */
    public static WaiMaiOrderListFragment newInstance(int type, String param1, String param2) {
        WaiMaiOrderListFragment fragment;
        // Types without a case, such as 23, get the plain base class, which finds its views by id
        // in onCreateView.
        switch (type) {
            case TYPE_RECEIVE:
                fragment = new ReceiveOrderFragment();
                break;
            case TYPE_SEND:
                fragment = new SendOrderFragment();
                break;
            case TYPE_TAKE:
                fragment = new TakeOrderFragment();
                break;
            case TYPE_REMINDER:
                fragment = new ReminderFragment();
                break;
            case TYPE_REFUND:
                fragment = new ToOrderFragment();
                break;
            case TYPE_COMPLETED:
                fragment = new SearchCompletedFragment();
                break;
            case TYPE_CANCELLED:
                fragment = new SearchCancelFragment();
                break;
            default:
                fragment = new WaiMaiOrderListFragment();
        }
        Bundle args = new Bundle();
        // The type travels in the arguments so that a fragment the system recreates still knows
        // it.
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments set by newInstance.
        type = getArguments().getInt("type");
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (listView == null) {
            // a page with no binder of its own (the reservation list)
            listView = view.findViewById(R.id.list_view);
            refreshLayout = view.findViewById(R.id.refresh);
            llNoData = view.findViewById(R.id.ll_no_data);
            // The retry button on the empty view reloads through onClick.
            view.findViewById(R.id.bt_refresh).setOnClickListener(this::onClick);
        }
        listView.setAdapter(adapter);
        // Taps do nothing except on the reminder page, which opens the reply screen with the
        // tapped order's id.
        listView.setOnItemClickListener((parent, item, position, id) -> {
            if (type == TYPE_REMINDER) {
                startActivity(new Intent(getActivity(), ReplyReminderActivity.class).putExtra("order_id", orders.get(position).order_id));
            }
        });
        refreshLayout.setOnRefreshListener(layout -> refreshNewOrder());
        // Paired with unregister in onDestroyView, so only pages with a live view receive refresh
        // events.
        EventBus.getDefault().register(this);
        refreshNewOrder();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before the views are released keeps events from reaching a page whose view
        // is gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /** The order tab asks the page at one of its positions to reload. */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // The event position is a tab index as a string: receive (18) answers "0", send (19) "1",
        // take (20) "2", reminder (21) "3" and refund (22) "4". Completed (30), cancelled (31) and
        // reservation (23) ignore every event.
        if (type >= TYPE_RECEIVE && type <= TYPE_REFUND && String.valueOf(type - TYPE_RECEIVE).equals(event.getPosition())) {
            refreshNewOrder();
        }
    }

    public void onClick(View view) {
        refreshNewOrder();
    }

    /** Loads the orders of this page's type again. */
    public void refreshNewOrder() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts {"type": n} with this page's type.
        HttpRequestUtil.httpRequest("biz/waimai/order/items", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // A null llNoData is taken to mean the view is gone, and the reply is dropped.
                if (llNoData == null) {
                    return;
                }
                // The refresh animation stops before anything else, on server errors too.
                refreshLayout.finishRefreshing();
                if (!"0".equals(response.error)) {
                    ToastUtil.show(getContext(), response.message);
                    return;
                }
                // Clearing and adding in place keeps the adapter's list in step with the new
                // reply.
                orders.clear();
                orders.addAll(response.data.items);
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                // Posted after every successful load of any page, so each reload sends fresh
                // counts.
                EventBus.getDefault().post(response.data.count);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (llNoData == null) {
                    return;
                }
                refreshLayout.finishRefreshing();
                // A failed load keeps the old rows, and the empty view shows only if there were
                // none.
                llNoData.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                ToastUtil.show(getContext(), "网络异常！");
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }

    /** The reason picked on SelectReasonActivity cancels its order on the server. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data sends nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The three values come back from SelectReasonActivity under its own extra keys.
            jsonObject.put("order_id", data.getStringExtra(SelectReasonActivity.INTENT_PARAM_ORDER_ID));
            jsonObject.put("reason", data.getStringExtra(SelectReasonActivity.INTENT_PARAM_REASON));
            jsonObject.put("reason_code", data.getStringExtra(SelectReasonActivity.INTENT_PARAM_REASON_CODE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/waimai/order/cancel", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // getContext is null once the fragment is detached; then the reply is dropped and
                // no reload runs.
                if (getContext() != null) {
                    ToastUtil.show(getContext(), response.message);
                    // The list reloads after any server reply, success or error, so it shows the
                    // server's current state.
                    refreshNewOrder();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (getContext() != null) {
                    ToastUtil.show(getContext(), "网络异常！");
                }
            }
        });
    }

    /**
     * Draws one row per order from the fragment's orders list and shows the cancel button
     * according to the fragment's type.
     */
    private class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Data getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is passed, and inflates a new one only otherwise.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
            Data order = orders.get(position);
            String text = "订单号：" + order.order_id + "  " + order.status
                    + "\n" + order.contact + "  " + order.mobile
                    + "\n" + order.addr
                    + "\n金额：" + order.amount
                    + (order.reply == null ? "" : "\n回复：" + order.reply);
            ((TextView) view.findViewById(R.id.tv_order)).setText(text);
            View cancel = view.findViewById(R.id.bt_cancel);
            // Only the receive (18) and send (19) pages show cancel; visibility is set on every
            // bind because rows are recycled.
            cancel.setVisibility(type == TYPE_RECEIVE || type == TYPE_SEND ? View.VISIBLE : View.GONE);
            // The page type doubles as the request code for the reason screen.
            cancel.setOnClickListener(v -> startActivityForResult(
                    SelectReasonActivity.buildIntent(getActivity(), order.order_id, type), type));
            return view;
        }
    }
}
