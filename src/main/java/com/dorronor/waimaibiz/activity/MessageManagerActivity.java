package com.dorronor.waimaibiz.activity;

import android.os.Bundle;

import com.dorronor.waimaibiz.model.Api;

/** 我的消息: its page on the merchant site, in the web page screen. */
public class MessageManagerActivity extends IdentifyWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", Api.MESSAGE_MANAGER);
        super.onCreate(savedInstanceState);
    }
}
