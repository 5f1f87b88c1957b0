/*
 * Keeps a process-wide list of connected devices reported by the native layer and fans changes out
 * to registered listeners. start hands a JniCallBack to HiConnect.start; that callback parses
 * device reports and calls update, which adds, replaces or removes entries and tells each
 * DevCallBack when a device goes online or offline, while statusCb forwards status reports to each
 * StatusCallBack. All three lists are guarded by the WiFiManager class lock, and listeners are
 * called while that lock is held.
 */
package com.ixtero.easylink.localjni;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class WiFiManager {
    private static final String TAG = "Hi-App-WiFiManager";

    private static ArrayList<WiFiInfo> mWiFiList = new ArrayList<WiFiInfo>();
    private static ArrayList<DevCallBack> mDevcbList = new ArrayList<DevCallBack>();
    private static ArrayList<StatusCallBack> mStatusCbList = new ArrayList<StatusCallBack>();

    /**
     * Sent as the id in finish so listeners can treat every device as offline at once.
     */
    public static final String ALLOFFLINE = "ALLOFFLINE";

    public static int start(String file) {
        JniCallBack jniCb = new JniCallBack();
        int ret = HiConnect.start(file, jniCb);
        Log.e(TAG,"start: " + ret);

        // The device list is emptied only after a successful native start; on a nonzero return the
        // previous entries remain.
        if (ret == 0) {
            synchronized (WiFiManager.class) {
                mWiFiList.clear();
            }
        }

        return ret;
    }

    public static int finish() {
        Log.e(TAG, "finish");
        // Listeners hear ALLOFFLINE before the native layer shuts down; mWiFiList itself is not
        // emptied here.
        synchronized (WiFiManager.class) {
            /*notify all devices offline*/
            for (DevCallBack dev:mDevcbList) {
                dev.devCb(ALLOFFLINE, false);
            }
        }

        return HiConnect.finish();
    }

    public static void regDevCb(DevCallBack devCb) {
        if (devCb == null) return;

        synchronized (WiFiManager.class) {
            // Registration compares by identity, so registering the same instance twice keeps a
            // single entry.
            for (DevCallBack dev:mDevcbList) {
                if (dev == devCb) {
                    return;
                }
            }
            mDevcbList.add(devCb);
        }
    }

    public static void cancelDevCb(DevCallBack devCb) {
        if (devCb == null) return;

        synchronized (WiFiManager.class) {
            for (DevCallBack dev:mDevcbList) {
                if (dev == devCb) {
                    // The break ends the loop right after the removal, so iteration does not
                    // continue over the changed list.
                    mDevcbList.remove(devCb);
                    break;
                }
            }
        }
    }

    public static void regStatusCb(StatusCallBack statusCb) {
        if (statusCb == null) return;

        synchronized (WiFiManager.class) {
            for (StatusCallBack cb:mStatusCbList) {
                if (cb == statusCb) {
                    return;
                }
            }
            mStatusCbList.add(statusCb);
        }
    }

    public static void cancelStatusCb(StatusCallBack statusCb) {
        if (statusCb == null) return;

        synchronized (WiFiManager.class) {
            for (StatusCallBack cb:mStatusCbList) {
                if (cb == statusCb) {
                    mStatusCbList.remove(statusCb);
                    break;
                }
            }
        }
    }

    /**
     * 功能：查询设备是否存在
     *
     *
     * @param addr  设备连接id
     *
     * @return    true 存在  false 不存在
     */
    public static boolean check(String addr) {
        // Matching here ignores case, while update matches DID exactly.
        synchronized (WiFiManager.class) {
            for (WiFiInfo item:mWiFiList) {
                if (item.DID.equalsIgnoreCase(addr)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static ArrayList<WiFiInfo> getList() {
        ArrayList<WiFiInfo> list = new ArrayList<WiFiInfo>();
        synchronized (WiFiManager.class) {
            for (WiFiInfo item:mWiFiList) {
                // Entries for which isXinguo holds are left out of the returned copy;
                // getGatewayList does not filter them.
                if (!isXinguo(item.DID)) {
                    list.add(item);
                }
            }
        }

        return list;
    }

    public static String getGateway() {
        synchronized (WiFiManager.class) {
            for (WiFiInfo item:mWiFiList) {
                // Returns the first listed entry whose HType is 0xfe, or null when there is none.
                if (item.HType == 0xfe) {
                    return item.DID;
                }
            }
        }
        return null;
    }

    public static ArrayList<String> getGatewayList() {
        ArrayList<String> list = new ArrayList<String>();
        synchronized (WiFiManager.class) {
            for ( WiFiInfo item:mWiFiList) {
                if (item.HType == 0xfe) {
                    list.add(item.DID);
                }
            }
        }
        return list;
    }

    /* act: 0 - online, 1 - update, 2 - offline */
    public static void update(String addr, int act, WiFiInfo info) {

        Log.d(TAG, "WifiManager.update act = " + act + "," + addr);

        boolean need_remove = false;
        WiFiInfo mWifiInfo = info;
        synchronized (WiFiManager.class) {
            for (WiFiInfo item:mWiFiList) {
                // An existing entry with the same DID is taken out first; for an offline report
                // that stored entry is kept in mWifiInfo, because JniCallBack passes null info for
                // act 2.
                if (item.DID.equals(addr)) {
                    mWiFiList.remove(item);
                    if (act == 2) {
                        mWifiInfo = item;
                    }
                    need_remove = true;

                    Log.e(TAG, "remove:" + addr);

                    break;
                }
            }

            // An offline report for an unknown DID returns without any callback.
            if (act == 2) {
                if (need_remove == false) {
                    return;
                }
            } else {
                // Any other act is rewritten from the list: 1 when an entry was replaced, 0 when
                // it is new. Example: the first report for DID X gives act 0 and each listener
                // gets devCb(X, true); a later report for X gives act 1 and no listener is called.
                act = need_remove ? 1 : 0;
                mWiFiList.add(info);
            }
        }

        if (isXinguo(mWifiInfo.DID)) {
            /*discard xinguo*/
            Log.e(TAG, "wifi state xinguo: " + act + "," + mWifiInfo.DID);
        } else {
            Log.e(TAG, "wifi state: " + act + "," + mWifiInfo.DID + "," + mDevcbList.size());
            /*通知原则:只通知上线和下线, 更新不通知*/
            synchronized (WiFiManager.class) {
                for (DevCallBack dev:mDevcbList) {
                    // Only act 0 (online) and act 2 (offline) reach listeners, and the boolean is
                    // true only for act 0.
                    if ((act != 0) && (act != 2)) {
                        continue;
                    }
                    dev.devCb(mWifiInfo.DID, act == 0);
                }
            }
        }
    }

    public static void statusCb(DevStateRaw data) {
        synchronized (WiFiManager.class) {
            for (StatusCallBack cb:mStatusCbList) {
                cb.statusCb(data);
            }
        }
    }

    public static void demoDev() {
        synchronized (WiFiManager.class) {
            // Added straight to the list without calling listeners; its HType of 0xfe makes
            // getGateway return its DID.
            WiFiInfo dev = new WiFiInfo("86100c00a0050010000000054d101a7b", 0xfe, 0x98);
            mWiFiList.add(dev);
        }
    }

    private static boolean isXinguo(String DID) {

        if (TextUtils.isEmpty(DID))
            return false;

        // A null, empty, or 24-character-or-shorter DID never matches; longer ones compare their
        // first 24 characters with a fixed prefix, ignoring case.
        if (DID.length() > 24) {
            String xinguoFeaturecode = "86100c00900400100000070c";
            String curFeature = DID.substring(0, 24);
            if (xinguoFeaturecode.equalsIgnoreCase(curFeature)) {
                return true;
            }
        }
        return false;
    }

}
