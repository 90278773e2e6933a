package com.dorronor.waimaibiz.fragment;

/** Cancelled orders (order history). */
public class SearchCancelFragment extends WaiMaiOrderListFragment {

    public void onViewClicked() {
        refreshNewOrder();
    }
}
