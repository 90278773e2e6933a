package com.dorronor.waimaibiz.fragment;

/** Orders the customer asks to refund (type 22). */
public class ToOrderFragment extends WaiMaiOrderListFragment {
}
