package com.dorronor.waimaibiz.fragment;

/** Orders waiting to be picked up by the customer (type 20). */
public class TakeOrderFragment extends WaiMaiOrderListFragment {
}
