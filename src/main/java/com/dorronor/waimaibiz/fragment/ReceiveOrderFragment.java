package com.dorronor.waimaibiz.fragment;

import android.widget.LinearLayout;

/** New orders waiting to be taken (type 18). */
public class ReceiveOrderFragment extends WaiMaiOrderListFragment {
    LinearLayout Toplayout;
}
