/*
 * Completed-orders page; onViewClicked only reloads the list from the server.
 */
package com.dorronor.waimaibiz.fragment;

/** Completed orders (order history). */
public class SearchCompletedFragment extends WaiMaiOrderListFragment {

    public void onViewClicked() {
        refreshNewOrder();
    }
}
