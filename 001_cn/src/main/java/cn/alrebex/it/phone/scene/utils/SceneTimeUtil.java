/*
 * Supplies calendar values for choosing dates: the last day of a given month, and string lists of
 * years and months.
 */
package cn.alrebex.it.phone.scene.utils;

import cn.alrebex.it.hdtoolkits.time.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SceneTimeUtil {

    private final static int YEAR_NUM = 20;
    private final static int MONTH_NUM = 12;

    /**
     * 获取指定月的最后一天
     *
     * @param year  当前年
     * @param month 月份 1-12
     * @return 当前月最后一天
     */
    public static int getCurrentMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // Day 1 is set before rolling so that a current day such as 31 cannot carry the date into
        // the next month; rolling DATE back by one then wraps within the month to its last day,
        // e.g. 29 for a leap-year February.
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    public static List<String> getYearList() {
        List<String> allYearList = new ArrayList<>();
        int yearIndex = TimeUtils.getCurrentYear();
        // Inclusive bound: the list runs from the current year through 20 years later, 21 entries.
        int all = yearIndex + YEAR_NUM;
        while (yearIndex <= all) {
            allYearList.add("" + yearIndex);
            yearIndex++;
        }
        return allYearList;
    }

    public static List<String> getMonthList() {
        List<String> allMonthList = new ArrayList<>();
        int monthIndex = 1;
        while (monthIndex <= MONTH_NUM) {
            // Months are plain numbers "1" to "12" without leading zeros.
            allMonthList.add("" + monthIndex);
            monthIndex++;
        }
        return allMonthList;
    }
}
