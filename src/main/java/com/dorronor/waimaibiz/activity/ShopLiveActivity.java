package com.dorronor.waimaibiz.activity;

import android.os.Bundle;

import com.dorronor.waimaibiz.model.Api;

/** 店铺直播: its page on the merchant site, in the web page screen. */
public class ShopLiveActivity extends IdentifyWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", Api.SHOP_LIVE);
        super.onCreate(savedInstanceState);
    }
}
