/*
 * Insertion-ordered, string-keyed map whose typed getters cast the stored Object back. A missing
 * key gives the default or null, while a value of another boxed type, such as an Integer read by
 * getLong, throws ClassCastException. Because mParams is public and may be replaced with null,
 * each accessor checks it first; in that case set does nothing and getters return their defaults.
 */
package com.dradafen.sdk.activate;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseParameter {

    public Map<String, Object> mParams = new LinkedHashMap<>();

    public void set(String key, Object object) {
        if (mParams != null) {
            mParams.put(key, object);
        }
    }

    public Object get(String key) {
        return mParams != null ? mParams.get(key) : null;
    }

    public String getString(String key) {
        return mParams != null && mParams.containsKey(key) ? (String) mParams.get(key) : null;
    }

    public int getInt(String key, int defValue) {
        return mParams != null && mParams.containsKey(key) ? (int) mParams.get(key) : defValue;
    }

    public long getLong(String key, long defValue) {
        return mParams != null && mParams.containsKey(key) ? (long) mParams.get(key) : defValue;
    }


    public boolean getBool(String key, boolean defValue) {
        return mParams != null && mParams.containsKey(key) ? (boolean) mParams.get(key) : defValue;
    }

    public byte[] getByteArray(String key) {
        return mParams != null ? (byte[]) mParams.get(key) : null;
    }


    public Map<String, Object> getParams() {
        return mParams;
    }

    public String[] getStringArray(String key) {
        return mParams != null && mParams.containsKey(key) ? (String[]) mParams.get(key) : null;
    }
}
