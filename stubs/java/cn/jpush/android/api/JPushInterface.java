/*
 * Stand-in for JPush (a push service, not rebuilt): a registration id made once per install, and
 * whether push is stopped, both kept across starts. No message is ever pushed.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = preferences(context);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void stopPush(Context context) {
        preferences(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        preferences(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return preferences(context).getBoolean("stopped", false);
    }
}
