package com.dorronor.waimaibiz.fragment;

/** Orders whose customer sent a reminder; a row opens the reply (type 21). */
public class ReminderFragment extends WaiMaiOrderListFragment {
}
