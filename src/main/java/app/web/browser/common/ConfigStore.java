/*
 * Keeps an in-memory copy of one private SharedPreferences file in a static table and writes
 * string and long settings through to both. GetAllConfig has to run first to load the stored
 * values, because every getter reads only the table and never the file. Each setter and
 * ClearConfig updates the table first and then commits to disk synchronously on the calling
 * thread.
 */
package app.web.browser.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.codec.StringDecoder;

import java.util.Hashtable;
import java.util.Map;

public class ConfigStore {
    /**
     * The table is shared by all callers. Hashtable rejects null keys and null values, so a setter
     * passed a null key or a null string throws before anything is written.
     */
    public static Hashtable<String, Object> cache = new Hashtable<String, Object>();

    public static void GetAllConfig(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decodePayload(""), Context.MODE_PRIVATE);
        Map<String, ?> maps = sp.getAll();
        for (Map.Entry<String, ?> kv : maps.entrySet()) {
            String key = kv.getKey();
            Object value = kv.getValue();
            cache.put(key, value);
        }
    }

    public static void SetConfig(Context context,String key, String value) {
        cache.put(key,value);

        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecoder.decodePayload(""), context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String GetConfig(Context context,String key) {
        return GetConfig(context,key,"");
    }

    public static String GetConfig(Context context,String key, String defValue) {
        if (key != null && cache.containsKey(key)) {
            // The cast applies to whatever is cached, so a key that holds a long throws
            // ClassCastException here instead of returning the default.
            return (String) cache.get(key);
        }
        return defValue;
    }

    public static void SetConfig(Context context, String key, long value) {
        cache.put(key,value);

        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecoder.decodePayload(""),  context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }
    public static long GetConfig(Context context,String key, long defValue) {
        if (key != null && cache.containsKey(key)) {
            // In the same way, a string stored under this key fails the Long cast. A key that is
            // absent, or a null key, returns defValue.
            return (Long) cache.get(key);
        }
        return defValue;
    }

    public static void ClearConfig(Context context, String key) {
        cache.remove(key);
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecoder.decodePayload(""),  context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }


}
