package com.dorlavex.yaokansdk.utils;

import com.dorlavex.litepal.LitePal;
import com.dorlavex.yaokansdk.model.AirPower;
import com.dorlavex.yaokansdk.model.CrashLog;
import com.dorlavex.yaokansdk.model.RcCmd;
import com.dorlavex.yaokansdk.model.YkDevice;

import java.util.List;

/**
 * The SDK's stored rows: crash log entries, devices, power readings and the commands of a remote.
 */
public final class DBUtils {

    private DBUtils() {
    }

    public static void saveCrashLog(String type, String msg) {
        new CrashLog(type, msg, System.currentTimeMillis()).save();
    }

    public static YkDevice getYkDevice(String mac) {
        return LitePal.where("mac = ?", mac).findFirst(YkDevice.class);
    }

    public static void saveAirPower(AirPower airPower) {
        airPower.save();
    }

    /**
     * Whether the remote (by uuid) holds the reverse command of this key, named key + "_r".
     */
    public static boolean isContainR(String uuid, String key) {
        return !LitePal.where("uuid = ? and name = ?", uuid, key + "_r").find(RcCmd.class).isEmpty();
    }

    public static void deleteReverseKey(String uuid, String key) {
        LitePal.deleteAll(RcCmd.class, "uuid = ? and name = ?", uuid, key + "_r");
    }

    /**
     * Points the stored commands of the remote (by uuid) at its new rid.
     */
    public static void updateRcRid(String uuid, String rid) {
        List<RcCmd> cmds = LitePal.where("uuid = ?", uuid).find(RcCmd.class);
        for (RcCmd cmd : cmds) {
            cmd.setRid(rid);
            cmd.update(cmd.getId());
        }
    }
}
