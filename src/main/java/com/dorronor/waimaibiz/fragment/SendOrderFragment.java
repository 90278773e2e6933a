package com.dorronor.waimaibiz.fragment;

/** Orders on their way (type 19). */
public class SendOrderFragment extends WaiMaiOrderListFragment {
}
