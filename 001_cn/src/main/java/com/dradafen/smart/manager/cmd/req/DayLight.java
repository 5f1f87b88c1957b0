/*
 * Holds a device's daylight-saving rule: an on/off flag, a timezone in fractional hours, an offset
 * time, a week-based or date-based mode, and start and end DateTime points, plus a device
 * timestamp and identifier. The dialog getters turn the start and end points into picker strings
 * and fall back to the current month, day and hour when a point is null or has month 0.
 * setTimezoneByGMTString parses "GMT+h:mm" text into the timezone field, and getTimezoneGMTString
 * formats that field back as "GMT±hh:mm".
 */
package com.dradafen.smart.manager.cmd.req;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

import app.log.Logger2;
import app.text.TextAppender;

public class DayLight implements Serializable {


    public static final String TAG = "DayLight";
    /**
     * 按周计量
     */
    public static final int MODE_WEEK_METHOD = 0;
    /**
     * 按日期计量
     */
    public static final int MODE_DATE_METHOD = 1;

    /**
     * 规则开关 0 不生效 1 生效
     */
    public int enable = 0;
    public String rtcDevice;

    public static final int DISABLE = 0;
    public static final int ENABLE = 1;

    /**
     * 时区
     */
    public float timezone;

    /**
     * Copies this rule's start point, end point and offset into data by reference, so the DateTime
     * objects become shared and later edits to one show in the other; no other fields of data
     * change.
     */
    public void copyToEmpty(DayLight data) {
        if (data == null) {
            data = new DayLight();
        }
        data.setStartDate(startDate);
        data.setEndDate(endDate);
        data.setOffsetTime(offsetTime);
    }

    /**
     * 夏令时应用规则的偏移时间
     */
    public int offsetTime = 0;

    /**
     * True only when enable is exactly 1; any other value reads as disabled.
     */
    public boolean getEnableBoolean() {
        return enable == ENABLE;
    }

    public int getEnable() {
        return enable;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    /**
     * Uses endDate's date layout unless it is null or has month 0, in which case it returns the
     * current-time default.
     */
    public String getEndDialogDateString() {
        return this.endDate != null && !this.endDate.isEmpty() ? this.endDate.getDialogDateString() : getDefaultDialogDateString();
    }

    @NonNull
    public static String getDefaultDialogDateString() {
        // Calendar.MONTH is zero-based, so March (2) becomes 3; the minute field is always the
        // literal "00".
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        String dateString = TextAppender.format((cal.get(Calendar.MONTH) + 1)) + "_" + TextAppender.format((cal.get(Calendar.DATE)))
                + "_" + TextAppender.format(hour) + "_00";
        Log.d(TAG, "getStartDialogDateString() called" + " dateString=" + dateString);
        return dateString;
    }

    @NonNull
    public static String getDefaultDialogWeekString() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return TextAppender.format(cal.get(Calendar.MONTH) + 1) + "_" +
                "01" + "_" +
                "01" + "_" +
                TextAppender.format(hour);
    }

    public String getEndDialogWeekString() {
        return this.endDate != null && !this.endDate.isEmpty() ? this.endDate.getDialogWeekString() : getDefaultDialogWeekString();
    }

    /**
     * Unlike the dialog getters this has no fallback: a null end gives "", and an unset non-null
     * one prints "00/00   00:00".
     */
    public String getEndShowDateString() {
        return this.endDate == null ? "" : this.endDate.getItemShowDateString();
    }

    public int getMode() {
        return mode;
    }

    public int getOffsetTime() {
        return offsetTime;
    }

    /**
     * A null identifier reads as an empty string.
     */
    public String getRtcDevice() {
        return rtcDevice == null ? "" : rtcDevice;
    }

    public int getRtcTimestamp() {
        return rtcTimestamp;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public String getStartDialogDateString() {
        return this.startDate != null && !this.startDate.isEmpty() ? this.startDate.getDialogDateString() : getDefaultDialogDateString();
    }

    public String getStartDialogWeekString() {
        return this.startDate != null && !this.startDate.isEmpty() ? this.startDate.getDialogWeekString() : getDefaultDialogWeekString();
    }

    public String getStartShowDateString() {
        return this.startDate == null ? "" : this.startDate.getItemShowDateString();
    }

    public float getTimezone() {
        return timezone;
    }

    /**
     * The timezone is split into whole hours and minutes through an int cast, so -5.5 becomes 330
     * minutes, hour 5 and min 30, which gives "GMT-05:30". A value of 0 gives "GMT+00:00".
     */
    public String getTimezoneGMTString() {
        float absTimezone = Math.abs(timezone);
        int minutes = (int) (absTimezone * 60);
        int hour = minutes / 60;
        int min = minutes % 60;
        String s = (timezone < 0 ? "GMT-" : "GMT+") +
                String.format(Locale.getDefault(), "%02d", hour)
                + ":" +
                String.format(Locale.getDefault(), "%02d", min);
        return s;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }

    public void setRtcDevice(String rtcDevice) {
        this.rtcDevice = rtcDevice;
    }

    public void setRtcTimestamp(int rtcTimestamp) {
        this.rtcTimestamp = rtcTimestamp;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public void setTimezone(float timezone) {
        this.timezone = timezone;
    }

    /**
     * @param gmtTimeZone 如GMT+8:00 GMT+5:30
     * @return 如 8.0 5.5, 数据异常时返回 8.00
     */
    public String setTimezoneByGMTString(String gmtTimeZone) {
        // Input that is empty or has no colon leaves timezone unchanged and returns "8.00".
        if (TextUtils.isEmpty(gmtTimeZone) || !gmtTimeZone.contains(":")) {
            Logger2.logError(TAG, "异常数据 setTimezoneByGMTString: " + " gmtTimeZone=" + gmtTimeZone);
            return "8.00";
        }
        // The sign comes from any '-' anywhere in the text, and absolute values are then taken for
        // both parts.
        boolean isNegative = gmtTimeZone.contains("-");
        String replace = gmtTimeZone.replace("GMT", "");
        String[] split = replace.split(":");
        // Integer.parseInt accepts a leading '+', so "GMT+5:30" gives hour 5 and min 30;
        // non-numeric parts throw NumberFormatException.
        int hour = Math.abs(Integer.parseInt(split[0]));
        int min = Math.abs(Integer.parseInt(split[1]));
        // Minutes become a fraction of an hour: 5 + 30 / 60.0 gives "5.5", and "GMT+8:00" gives
        // "8.0".
        String timezoneString = (isNegative ? "-" : "") + (hour + (min / 60.0f)) + "";
        // Stores the parsed value, so calling this method also sets the rule's timezone.
        timezone = Float.parseFloat(timezoneString);
        Logger2.logDebug(TAG, "setTimezoneByGMTString() called" + " gmtTimeZone=" + timezoneString + "timezone=" + timezone);
        return timezoneString;
    }


    /**
     * 0 按周计量
     * 1 按日期计量
     */
    public int mode = MODE_WEEK_METHOD;

    /**
     * 设备时间戳
     */
    public int rtcTimestamp;
    /**
     * 夏令时启用结束日期
     */
    public DateTime endDate = new DateTime();
    /**
     * 夏令时启用开始时间
     */
    public DateTime startDate = new DateTime();


    @Override
    public String toString() {
        return "DayLight{" +
                "rtcDevice='" + rtcDevice + '\'' +
                ", rtcTimestamp=" + rtcTimestamp +
                ", enable=" + enable +
                ", timezone=" + timezone +
                ", offsetTime=" + offsetTime +
                ", mode=" + mode +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                '}';
    }
}
