/*
 * Holds one schedule point in either of two layouts, month/date/hour/minute or
 * month/week-count/weekday/hour. It formats the point as underscore-joined two-digit fields for
 * pickers or as "MM/dd   HH:mm" for list items.
 */
package com.dradafen.smart.manager.cmd.req;

import java.io.Serializable;

public class DateTime implements Serializable {

    public int month;
    public int date;
    public int hour;
    public int min;
    public int weekCount;
    public int weekday;

    public DateTime() {
    }

    /**
     * Date layout: min, weekCount and weekday stay 0.
     */
    public DateTime(int month, int date, int hour) {
        this.month = month;
        this.date = date;
        this.hour = hour;
    }

    /**
     * Week layout: date and min stay 0.
     */
    public DateTime(int month, int weekCount, int weekday, int hour) {
        this.month = month;
        this.weekCount = weekCount;
        this.weekday = weekday;
        this.hour = hour;
    }

    /**
     * Each part goes through Integer.parseInt, so a null or non-numeric string throws
     * NumberFormatException.
     */
    public DateTime(String month, String date, String hour) {
        this.month = Integer.parseInt(month);
        this.date = Integer.parseInt(date);
        this.hour = Integer.parseInt(hour);
    }

    public DateTime(String month, String weekCount, String weekday, String hour) {
        this.month=Integer.parseInt(month);
        this.weekCount=Integer.parseInt(weekCount);
        this.weekday=Integer.parseInt(weekday);
        this.hour=Integer.parseInt(hour);
    }

    public int getDate() {
        return date;
    }

    /**
     * For example, month 3, date 9, hour 2, min 0 gives "03_09_02_00".
     */
    public String getDialogDateString() {
        return getFormat(month) + "_" + getFormat(date) + "_" + getFormat(hour) + "_" + getFormat(min);
    }

    /**
     * Fields go in the order month, week count, weekday, hour, so 3, 2, 1, 14 gives "03_02_01_14".
     */
    public String getDialogWeekString() {
        return getFormat(month) + "_" + getFormat(weekCount) + "_" + getFormat(weekday) + "_" + getFormat(hour);
    }

    /**
     * Pads to at least two digits with zeros; values of three or more digits print in full.
     */
    public String getFormat(int temp) {
        return String.format("%02d", temp);
    }

    public int getHour() {
        return hour;
    }

    /**
     * For example, "03/09   02:00", with three spaces between the date and the time.
     */
    public String getItemShowDateString() {
        return getFormat(month) + "/" + getFormat(date) + "   " + getFormat(hour) + ":" + getFormat(min);
    }

    public int getMin() {
        return min;
    }

    public int getMonth() {
        return month;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public int getWeekday() {
        return weekday;
    }

    /**
     * A month of 0 counts as unset, which is the state of a default-constructed instance; DayLight
     * relies on this to fall back to current-time defaults.
     */
    public boolean isEmpty() {
        return month == 0;
    }


    /**
     * Expects at least four elements in the order month, date, hour, min, and a shorter array
     * throws ArrayIndexOutOfBoundsException; weekCount and weekday keep their old values.
     */
    public void resetDate(int[] arrays) {
        this.month = arrays[0];
        this.date = arrays[1];
        this.hour = arrays[2];
        this.min = arrays[3];
    }

    /**
     * Reads month, weekCount, weekday, hour in that order; date and min keep their old values.
     */
    public void resetWeek(int[] arrays) {
        this.month = arrays[0];
        this.weekCount = arrays[1];
        this.weekday = arrays[2];
        this.hour = arrays[3];
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }


    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    @Override
    public String toString() {
        return "DateTime{" +
                "month=" + month +
                ", date=" + date +
                ", hour=" + hour +
                ", min=" + min +
                ", weekCount=" + weekCount +
                ", weekday=" + weekday +
                '}';
    }
}
