package com.biz.httputils;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Base application of the app: gives the http module its context and keeps the login token across
 * starts.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    private SharedPreferences preferences() {
        return getSharedPreferences("biz_http", MODE_PRIVATE);
    }

    public void setTOKEN(String token) {
        preferences().edit().putString("token", token).apply();
    }

    public String getTOKEN() {
        return preferences().getString("token", "");
    }
}
