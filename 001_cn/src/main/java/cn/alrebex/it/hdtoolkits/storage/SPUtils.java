/*
 * Puts MMKV behind the SharedPreferences interface. init must run before any store is opened.
 * getSp maps a null or empty file name to SP_NAME and opens that MMKV store. Each typed put picks
 * an editor setter from the value's runtime type and writes it, and each getter reads back through
 * the same getSp call. The list and object helpers serialize with Gson; the object helpers write
 * to MMKV's default store instead of the named files.
 */
package cn.alrebex.it.hdtoolkits.storage;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;


public class SPUtils {

    private static final String TAG = SPUtils.class.getSimpleName();

    public static final String SP_NAME = "HD_IOT_SP_NAME";

    public static final String LAST_LOGIN_STATUS_FILE_NAME = "sp_last_login_status";

    public static final String KEY_LAST_USER_ID = "last_user_id";


    /**
     * MMKV.initialize returns its storage root directory, which is only logged here.
     */
    public static void init(Application application) {
        String rootDir = MMKV.initialize(application);
        BHLog.d("mmkv root: " + rootDir);

    }

    public static boolean put(Map<String, Object> valueMap) {
        return put(null, valueMap);
    }

    /**
     * A null map returns false and writes nothing. Otherwise all entries go through one editor, so
     * a single commit writes the whole batch.
     */
    public static boolean put(String file, Map<String, Object> valueMap) {
        if (valueMap == null) {
            return false;
        }
        SharedPreferences.Editor editor = getSp(file).edit();
        Set<Map.Entry<String, Object>> set = valueMap.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            Object value = entry.getValue();
            // A null value is stored as an empty string, so a later getString returns "" rather
            // than the caller's default.
            if (value == null) {
                value = "";
            }
            if (value instanceof String) {
                editor.putString(entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Double) {
                // SharedPreferences has no double setter, so the IEEE bits are stored as a long.
                // For example, 1.0 becomes 0x3FF0000000000000, and reading it needs
                // Double.longBitsToDouble(getLong(...)).
                editor.putLong(entry.getKey(), Double.doubleToLongBits((Double) value));
            } else {
                // Any other type, for example a Short 5, is stored as the string "5" and must be
                // read back with getString.
                editor.putString(entry.getKey(), value.toString());
            }
        }
        return editor.commit();
    }

    public static boolean put(String key, Object value) {
        return put(null, key, value);
    }

    /**
     * Uses the same type dispatch as the map version, but for one key with its own commit.
     */
    public static boolean put(String file, String key, Object valueObj) {
        SharedPreferences.Editor editor = getSp(file).edit();
        Object value = valueObj;
        if (value == null) {
            value = "";
        }
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            editor.putLong(key, Double.doubleToLongBits((Double) value));
        } else {
            editor.putString(key, value.toString());
        }
        return editor.commit();
    }

    public static int getInt(String key, int defVal) {
        return getInt(null, key, defVal);
    }

    public static int getInt(String file, String key, int defVal) {
        SharedPreferences sp = getSp(file);
        return sp.getInt(key, defVal);
    }

    public static Boolean getBoolean(String key, Boolean defVal) {
        return getBoolean(null, key, defVal);
    }

    public static Boolean getBoolean(String file, String key, Boolean defVal) {
        SharedPreferences sp = getSp(file);
        return sp.getBoolean(key, defVal);
    }

    public static float getFloat(String key, float defVal) {
        return getFloat(null, key, defVal);
    }

    public static float getFloat(String file, String key, float defVal) {
        SharedPreferences sp = getSp(file);
        return sp.getFloat(key, defVal);
    }

    public static Long getLong(String key, Long defVal) {
        return getLong(null, key, defVal);
    }

    public static Long getLong(String file, String key, Long defVal) {
        SharedPreferences sp = getSp(file);
        return sp.getLong(key, defVal);
    }

    public static String getString(String key, String defVal) {
        return getString(null, key, defVal);
    }

    public static String getString(String file, String key, String defVal) {
        SharedPreferences sp = getSp(file);
        return sp.getString(key, defVal);
    }

    /**
     * A null list is ignored. The JSON goes into the SP_NAME store through apply, so this method
     * reports no success value, unlike the commit-based puts.
     */
    public static <T> void putDataList(String key, List<T> datalist) {
        if (datalist != null) {
            SharedPreferences.Editor editor = getSp().edit();
            Gson gson = new Gson();
            String strJson = gson.toJson(datalist);
            editor.putString(key, strJson);
            editor.apply();
        }
    }

    /**
     * The type argument must be the full generic list type, such as one built with a Gson
     * TypeToken. A null key or an absent entry yields a new empty list.
     */
    public static <T> List<T> getDataList(String key, Type type) {
        List<T> datalist;
        if (key == null) {
            datalist = new ArrayList<>();
        } else {
            datalist = new ArrayList<>();
            String strJson = getSp().getString(key, null);
            if (strJson != null) {
                Gson gson = new Gson();
                datalist = gson.fromJson(strJson, type);
            }
        }
        return datalist;
    }

    public static boolean remove(String key) {
        return remove(null, key);
    }

    public static boolean remove(String file, String key) {
        SharedPreferences.Editor editor = getSp(file).edit();
        editor.remove(key);
        return editor.commit();
    }

    public static boolean clear() {
        return clear(null);
    }

    /**
     * Clears only the store chosen by file; objects written by putObject to the default MMKV store
     * stay in place.
     */
    public static boolean clear(String file) {
        SharedPreferences.Editor editor = getSp(file).edit();
        editor.clear();
        return editor.commit();
    }

    public static SharedPreferences getSp() {
        return getSp("");
    }

    /**
     * Each distinct name opens its own MMKV instance, and a null file and "" both open the same
     * SP_NAME store.
     */
    public static SharedPreferences getSp(String file) {
        return MMKV.mmkvWithID(TextUtils.isEmpty(file) ? SP_NAME : file, 0);
    }


    /**
     * The key is the runtime class's fully qualified name, so a second object of the same class
     * overwrites the first. Parcelable objects use MMKV's parcel encoding; everything else is
     * stored as a Gson JSON string.
     */
    public static boolean putObject(@NonNull Object o) {
        boolean i;
        if (o instanceof Parcelable) {
            i = MMKV.defaultMMKV().encode(o.getClass().getName(), (Parcelable) o);
        } else {
            i = MMKV.defaultMMKV().encode(o.getClass().getName(), new Gson().toJson(o));
        }
        return i;
    }

    /**
     * The lookup uses the requested class's name, so an object stored from a subclass instance is
     * not found by asking for its superclass. When nothing is stored, or the stored string is
     * empty, this returns null.
     */
    public static <T> T getObject(@NonNull Class<T> key) {
        Object o = null;
        if (Parcelable.class.isAssignableFrom(key)) {
            o = MMKV.defaultMMKV().decodeParcelable(key.getName(), (Class) key);
        } else {
            String v = MMKV.defaultMMKV().decodeString(key.getName(), null);
            if (!TextUtils.isEmpty(v)) {
                o = new Gson().fromJson(v, key);
            }
        }
        return (T) o;
    }

    /**
     * Same encoding rules as putObject(Object), but under a caller-chosen key in the default MMKV
     * store.
     */
    public static boolean putObject(String key, @NonNull Object o) {
        boolean i;
        if (o instanceof Parcelable) {
            i = MMKV.defaultMMKV().encode(key, (Parcelable) o);
        } else {
            i = MMKV.defaultMMKV().encode(key, new Gson().toJson(o));
        }
        return i;
    }

    /**
     * The given type decides between parcel and JSON decoding, so it must match how the value was
     * put. It returns null when the key is absent or the string is empty.
     */
    public static <T> T getObject(String key, @NonNull Class<T> type) {
        Object o = null;
        if (Parcelable.class.isAssignableFrom(type)) {
            o = MMKV.defaultMMKV().decodeParcelable(key, (Class) type);
        } else {
            String v = MMKV.defaultMMKV().decodeString(key, null);
            if (!TextUtils.isEmpty(v)) {
                o = new Gson().fromJson(v, type);
            }
        }
        return (T) o;
    }
}
