/*
 * Parses byte frames from the smart pillow and reports them through the OffData callback set by
 * runTime, which must run before any frame arrives. setData routes each frame by its hex prefix.
 * Real-time frames become Gson JSON, time-check frames trigger a reply holding the current clock,
 * and out-line frames are appended to a shared buffer. A one-second Handler tick then reports that
 * buffer as done once an end marker arrives, or as failed after about 20 ticks.
 */
package com.renronex.isuke.smartpillow;

import android.os.Handler;

import com.google.gson.Gson;

import java.util.Calendar;

/**
 * @des encapsulate smart pillow
 */
public class SmartPillowCheck {

    /**
     * Tick counter driven by mRunnable; the value 30 is reserved as the done signal set by
     * dealOutLineData.
     */
    private static int seconds = 0;
    private static OffData offData;
    /**
     * Created at class load on the loading thread's Looper; loading the class on a thread without
     * a Looper throws.
     */
    static Handler handler = new Handler();

    /**
     * Hex text of the out-line frames received since collection began; it is cleared only on done
     * or failure, so a new header frame mid-collection keeps the earlier text.
     */
    static String code = "";

    private static boolean shallCount = false;

    /**
     * ticks every second while out line data is collected:
     * 30 means the end frame arrived, 20 or more means the collection timed out
     */
    private static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (shallCount) {
                if (seconds == 30) {
                    seconds = 0;
                    LoggerUtil.e("outline data done -- ", " total length = " + code.length());
                    offData.onOutLineDataDone(code);
                    code = "";
                    shallCount = false;
                } else if (seconds >= 20) {
                    seconds = 0;
                    LoggerUtil.e("outline data failed -- ", " outline data collect overtime ");
                    offData.onOutLineDataFailed("5AA5D1016942");
                    code = "";
                    shallCount = false;
                } else {
                    seconds++;
                    LoggerUtil.e("runTime", seconds + "");
                    handler.postDelayed(this, 1000);
                }

            }
        }
    };

    /**
     * Formats each byte as 0x plus two uppercase hex digits and a trailing space; masking with
     * 0xFF keeps negative bytes positive, so {0x0A, (byte) 0xFF} gives "0x0A 0xFF ".
     */
    public static String printHexString(byte[] b) {
        String ver = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ver += ("0x" + hex.toUpperCase() + " ");
        }
        return ver;
    }

    /**
     * check system time interface
     */
    private static void syncSysTime() {
        // The year keeps only its last two decimal digits, and the month adds 1 because Calendar
        // months start at 0, so Calendar.NOVEMBER (10) is sent as 11.
        Calendar calendar = Calendar.getInstance();
        byte[] sendValue = new byte[]{
                (byte) 0x5a, (byte) 0xa5, (byte) 0xc1, (byte) 0x06,
                (byte) Integer.parseInt(String.valueOf(calendar.get(Calendar.YEAR)).substring(String.valueOf(calendar.get(Calendar.YEAR)).length() - 2)),
                (byte) (calendar.get(Calendar.MONTH) + 1),
                (byte) calendar.get(Calendar.DAY_OF_MONTH),
                (byte) calendar.get(Calendar.HOUR_OF_DAY),
                (byte) calendar.get(Calendar.MINUTE),
                (byte) calendar.get(Calendar.SECOND),
                (byte) 0x67, (byte) 0x69, (byte) 0x42};
        offData.onEquipmentTimeCheck(sendValue);
    }

    /**
     * smart pillow transfer real time data
     *
     * @param value real time data
     */
    private static void dealRealTimeData(byte[] value) {
        // Tokens are parsed below as base-16 numbers; indexes 4 to 8 are read, so fewer than nine
        // tokens are rejected.
        String[] datas = BytesUtil.BytesToHexStringPrintf1(value).split(" ");
        LoggerUtil.e("real time --", "data = " + BytesUtil.BytesToHexStringPrintf(value));
        if (datas.length < 9) {
            LoggerUtil.e("real time --", "data wrong - ");
            return;
        }
        Result result = new Result();
        result.setType("real time");

        // Tokens 4 and 5 become decimal rate strings. Tokens 6 and 7 map (0,0) to status 0, (1,0)
        // to 1, and (1,1) or (0,1) to 2; any other pair leaves status unset.
        Data data = new Data();
        data.setHeartRate(String.valueOf(Integer.parseInt(datas[4], 16)));
        data.setBreatheRate(String.valueOf(Integer.parseInt(datas[5], 16)));

        // status from bytes 6 and 7
        if(String.valueOf(Integer.parseInt(datas[6], 16)).equalsIgnoreCase("0") && String.valueOf(Integer.parseInt(datas[7], 16)).equalsIgnoreCase("0")){
            data.setStatus("0");
        }
        if(String.valueOf(Integer.parseInt(datas[6], 16)).equalsIgnoreCase("1") && String.valueOf(Integer.parseInt(datas[7], 16)).equalsIgnoreCase("0")){
            data.setStatus("1");
        }
        if(String.valueOf(Integer.parseInt(datas[6], 16)).equalsIgnoreCase("1") && String.valueOf(Integer.parseInt(datas[7], 16)).equalsIgnoreCase("1")){
            data.setStatus("2");
        }
        if(String.valueOf(Integer.parseInt(datas[6], 16)).equalsIgnoreCase("0") && String.valueOf(Integer.parseInt(datas[7], 16)).equalsIgnoreCase("1")){
            data.setStatus("2");
        }

        // battery level from byte 8
        if(String.valueOf(Integer.parseInt(datas[8], 16)).equalsIgnoreCase("1")){
            // Token 8 values 1 to 5 map to battery 100 down to 20 in steps of 20, so 3 gives 60;
            // other values leave battery unset.
            data.setBattery("100");
        }
        if(String.valueOf(Integer.parseInt(datas[8], 16)).equalsIgnoreCase("2")){
            data.setBattery("80");
        }
        if(String.valueOf(Integer.parseInt(datas[8], 16)).equalsIgnoreCase("3")){
            data.setBattery("60");
        }
        if(String.valueOf(Integer.parseInt(datas[8], 16)).equalsIgnoreCase("4")){
            data.setBattery("40");
        }
        if(String.valueOf(Integer.parseInt(datas[8], 16)).equalsIgnoreCase("5")){
            data.setBattery("20");
        }
        result.setData(data);
        offData.onRealTimeData(new Gson().toJson(result));
    }


    /**
     * set smart pillow callback
     *
     * @param offData is UI interface
     */
    public static void runTime(OffData offData) {
        SmartPillowCheck.offData = offData;
    }

    /**
     * Prefixes are matched in either letter case; frames with no known prefix are kept only while
     * a collection is running.
     */
    public static void setData(byte[] value) {
        String nowSort = BytesUtil.BytesToHexStringPrintf(value);
        LoggerUtil.e("set data -", nowSort);
        if (nowSort.startsWith("5aa5a1") || BytesUtil.BytesToHexStringPrintf(value).startsWith("5AA5A1")) {
            LoggerUtil.e("set data -", "real time data --");
            dealRealTimeData(value);
        } else if (nowSort.startsWith("5aa5d1") || BytesUtil.BytesToHexStringPrintf(value).startsWith("5AA5D1")) {
            LoggerUtil.e("set data -", "out line data --");
            dealOutLineData(nowSort);
        } else if (nowSort.startsWith("5aa5c1") || BytesUtil.BytesToHexStringPrintf(value).startsWith("5AA5C1")) {
            LoggerUtil.e("set data -", "check time --");
            syncSysTime();
        } else {
            LoggerUtil.e("set data -", "others --");
            if (shallCount) {
                dealOutLineData(nowSort);
            }
        }
    }

    /**
     * Appends before inspecting, so header and end-marker frames both stay in the buffer. A header
     * restarts the counter and reposts the tick, dropping any pending one. A frame ending with the
     * marker sets the counter to 30, so the next tick reports done. A frame with both only
     * restarts the count.
     */
    private static void dealOutLineData(String value) {
        LoggerUtil.e("outline data set --", "data length = " + value.length());
        code = code + value;
        if (value.startsWith("5aa5d1")) {
            seconds = 0;
            shallCount = true;
            handler.removeCallbacks(mRunnable);
            handler.post(mRunnable);
        } else if (value.startsWith("5AA5D1")) {
            seconds = 0;
            shallCount = true;
            handler.removeCallbacks(mRunnable);
            handler.post(mRunnable);
        } else if (value.endsWith("55aaffff")) {
            seconds = 30;
        } else if (value.endsWith("55AAFFFF")) {
            seconds = 30;
        }
    }

    /**
     * set if open log
     *
     * @param shall shall open log or not
     */
    public static void isOpenLog(boolean shall) {
        LoggerUtil.switchLogOpen(shall);
    }

}
