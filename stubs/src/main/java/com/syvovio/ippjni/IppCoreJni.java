package com.syvovio.ippjni;

import com.syvovio.ippmodel.IIppEvent;
import com.syvovio.ippmodel.IppCOTime;
import com.syvovio.ippmodel.IppDtime;
import com.syvovio.ippmodel.IppHocoStatus;

import java.util.List;

/**
 * Stand-in for the appliance vendor's native device core (JNI, not loadable here). No device is connected:
 * commands answer false (0 where a count is asked) and queries answer null.
 */
public final class IppCoreJni {

    private IppCoreJni() {
    }

    public static void initCore(IIppEvent event) {
    }

    public static void deinitCore() {
    }

    public static int setWifiSSIDAndPassword(int deviceId, String ssid, String password) {
        return 0;
    }

    public static boolean fnHOCOSetWind(int deviceId, int level) {
        return false;
    }

    public static boolean fnHOCOSetIllumination(int deviceId, int illumination) {
        return false;
    }

    public static boolean fnHOCOSetWindBySmoke(int deviceId, int value) {
        return false;
    }

    public static boolean fnHOCOSetFireLevel(int deviceId, int cooker, int level) {
        return false;
    }

    public static boolean fnHOCOSetFireTime(int deviceId, int cooker, List<IppCOTime> time, String recipe) {
        return false;
    }

    public static boolean fnHOCOSetLowFireTime(int deviceId, int cooker, List<IppCOTime> time, String recipe) {
        return false;
    }

    public static IppDtime fnHOCOGetTime(int deviceId) {
        return null;
    }

    public static IppHocoStatus fnHOCOGetStatus(int deviceId) {
        return null;
    }

    public static IppHocoStatus fnHOCOGetHighStatus(int deviceId) {
        return null;
    }

    public static boolean fnHOCOSendRecipe(int deviceId, String recipe) {
        return false;
    }

    public static boolean fnHOCOVerifyCodeSend(int deviceId, String cmd) {
        return false;
    }

    public static boolean fnHOCOVerifyCodeChange(int deviceId, String cmd) {
        return false;
    }

    public static String fnHOCOGetVerifyCode(int deviceId) {
        return null;
    }

    public static boolean fnHOCOSetSSID(int deviceId, String ssid) {
        return false;
    }

    public static boolean fnHOCOSetBSSID(int deviceId, String bssid) {
        return false;
    }

    public static boolean fnHOCOSetWifiPwd(int deviceId, String pwd) {
        return false;
    }

    public static boolean fnHOCOSetActiveCode(int deviceId, String code) {
        return false;
    }

    public static boolean fnHOCOSetNickName(int deviceId, String name) {
        return false;
    }

    public static boolean fnHOCOSetWifiMode(int deviceId, int mode) {
        return false;
    }

    public static boolean fnHOCOSetWindLeft(int deviceId, int level) {
        return false;
    }

    public static boolean fnHOCOSetWindRight(int deviceId, int level) {
        return false;
    }

    public static boolean fnHOCOSetWindSync(int deviceId, int onoff) {
        return false;
    }

    public static boolean fnHOCOSetSteamClean(int deviceId, int onoff) {
        return false;
    }

    public static boolean fnHOCOSetAutoClean(int deviceId, int onoff) {
        return false;
    }

    public static boolean fnHOCOSetPower(int deviceId, int onoff) {
        return false;
    }

    public static String fnHOCOGetPowerStatus(int deviceId) {
        return null;
    }

    public static String fnHOCOGetHeaterStatus(int deviceId) {
        return null;
    }

    public static void fnHOCOSendCommand(int deviceId, String cmd) {
    }
}
