package com.dorronor.waimaibiz.activity;

import android.os.Bundle;

import com.dorronor.waimaibiz.model.Api;

/** 店铺信息: its page on the merchant site, in the web page screen. */
public class ShopBasicInfoActivity extends IdentifyWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", Api.SHOP_BASIC_INFO);
        super.onCreate(savedInstanceState);
    }
}
