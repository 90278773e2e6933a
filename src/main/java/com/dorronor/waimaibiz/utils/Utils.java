package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.CookieManager;
import android.widget.ImageView;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.amap.api.maps.model.LatLng;
import com.dorronor.waimaibiz.activity.NewLoginActivity;
import com.dorronor.waimaibiz.model.Api;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class Utils {

    /** The number in the text, or 0 for null and text that is not a number. */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The whole number in the text, or 0 for null and text that is not one. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** A mainland mobile number: 11 digits, starting with 1 and then 3 to 9. */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** Puts the cookie ("name=value") for the url into the web views' cookie store. */
    public static void synCookies(Context context, String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }

    /** Forgets the token and opens the login screen in place of every other screen. */
    public static void goLogin(Context context) {
        if (context == null) {
            return;
        }
        Api.TOKEN = "";
        App.getInstance().setTOKEN("");
        Intent intent = new Intent(context, NewLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** GCJ-02 (AMap) coordinates to BD-09 (Baidu), which the merchant pages use. */
    public static LatLng gaode_bd_encrypt(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    public static void dialPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** The app's version name. */
    public static String getVersion() {
        try {
            App app = App.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Loads the picture at url into the view; anything that is not an http address is ignored. */
    public static void setImg(Activity activity, ImageView view, String url) {
        if (activity == null || url == null || !url.startsWith("http")) {
            return;
        }
        new Thread(() -> {
            try (Response response = HttpRequestUtil.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                if (bitmap != null) {
                    activity.runOnUiThread(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
            }
        }).start();
    }
}
