/*
 * Keeps small settings in the app's "value_store" preferences file. Booleans are stored as
 * booleans and every other value as its string form, so getValue returns a Boolean, a String, or
 * null for a key never stored.
 */
package com.common.bleutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.biz.httputils.App;

/** Settings kept across starts; a value is read back as the Boolean or String that was stored. */
public class ValueStoreUtil {
    private static final ValueStoreUtil INSTANCE = new ValueStoreUtil();

    public static ValueStoreUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("value_store", Context.MODE_PRIVATE);
    }

    public Object getValue(String key) {
        // Reading through getAll returns the stored type without the caller naming it; e.g. a
        // stored true comes back as Boolean.TRUE.
        return preferences().getAll().get(key);
    }

    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Stored by String.valueOf, so a null value is kept as the text "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
