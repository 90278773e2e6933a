package com.dorronor.waimaibiz;

import com.biz.httputils.App;
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class MyApplication extends App {
    /** Keep the screen on in every screen (the Mine tab's switch); on unless turned off. */
    public static boolean keepScreenLongLight = true;
    /** The merchant server's cookies by host, kept by HttpRequestUtil's client. */
    public static Map<String, List<Cookie>> cookieStore = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        keepScreenLongLight = !Boolean.FALSE.equals(ValueStoreUtil.getInstance().getValue("keepScreenLongLight"));
        Api.TOKEN = getTOKEN();
    }
}
