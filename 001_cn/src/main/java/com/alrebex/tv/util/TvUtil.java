/*
 * Keeps a keyword search history as one JSON array under the key "history" in the named SPUtils
 * store, and builds the script that sets window values for the TV page. saveSearchHistory reads
 * the list through getSearchHistory, moves the keyword to the front, trims it to MAX_HISTORY and
 * writes it back through list2json, so both sides use the same Gson format. getTvInjectJs escapes
 * each string it puts between single quotes.
 */
package com.alrebex.tv.util;

import android.content.Context;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The TV page's helpers: its search history (newest first, at most 10, kept in the given store)
 * and the data injected into its H5 page.
 */
public class TvUtil {
    private static final String KEY_HISTORY = "history";
    private static final int MAX_HISTORY = 10;

    /** Puts the keyword first in the history, once. */
    public static void saveSearchHistory(String spName, String keyword) {
        ArrayList<String> list = getSearchHistory(spName);
        // Removing first keeps a single copy: saving "a" to ["b","a","c"] gives ["a","b","c"].
        list.remove(keyword);
        list.add(0, keyword);
        // Example: ten entries plus a new keyword make eleven, and the oldest one, at the end, is
        // dropped.
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        SPUtils.put(spName, KEY_HISTORY, list2json(list));
    }

    public static ArrayList<String> getSearchHistory(String spName) {
        String json = SPUtils.getString(spName, KEY_HISTORY, "");
        // An empty stored string means no history; Gson can still return null for a stored JSON
        // null, which the check below turns into an empty list.
        ArrayList<String> list = json.isEmpty() ? null
                : new Gson().<ArrayList<String>>fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    public static String list2json(ArrayList<String> list) {
        return new Gson().toJson(list);
    }

    /** The script that gives the TV page its device, room and user. */
    public static String getTvInjectJs(RoomDevice roomDevice, Context context, String roomName) {
        StringBuilder js = new StringBuilder();
        if (roomDevice != null) {
            js.append("window.device_info='").append(escapeJs(new Gson().toJson(roomDevice))).append("';");
            js.append("window.device_uuid='").append(escapeJs(roomDevice.getDevice_uuid())).append("';");
            js.append("window.device_name='").append(escapeJs(roomDevice.getDevice_name())).append("';");
        }
        if (roomName != null) {
            js.append("window.room_name='").append(escapeJs(roomName)).append("';");
        }
        UserBean user = UserModel.getInstance().getCurrentUser();
        if (user != null) {
            // user_id is written without quotes, as a bare value.
            js.append("window.user_id=").append(user.getUser_id()).append(";");
        }
        // status_bar_height is looked up by name in the android package; when it is not found, the
        // id is 0 and 0 is injected.
        int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        js.append("window.status_bar_height=")
                .append(statusBarId > 0 ? context.getResources().getDimensionPixelSize(statusBarId) : 0).append(";");
        return js.toString();
    }

    private static String escapeJs(String text) {
        // Backslashes are doubled first, so the backslashes added before quotes and newlines are
        // not doubled again.
        return text == null ? "" : text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n");
    }
}
