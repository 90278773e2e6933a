package com.dorronor.waimaibiz.activity;

import android.os.Bundle;

import com.dorronor.waimaibiz.model.Api;

/** 消息设置: its page on the merchant site, in the web page screen. */
public class MessageSetActivity extends IdentifyWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", Api.MESSAGE_SET);
        super.onCreate(savedInstanceState);
    }
}
