package cn.alrebex.it.hdtoolkits.time;

import android.annotation.SuppressLint;

import cn.alrebex.it.logger.BHLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 *
 */
public class TimeUtils {

    public static final String YEAR_FORMAT = "yyyy/MM/dd HH:mm";
    public static final String HOUR_FORMAT = "MM/dd HH:mm";
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String MONTH_FORMAT = "MM/dd";

    private static final String TAG = "TimeUtils";

    /**
     * 获取当前时间的Date
     *
     * @return 当前时间的Date
     */
    public static Date getCurTimeDate() {
        return new Date();
    }

    /**
     * 获取当前时间毫秒数
     *
     * @return 获取当前时间毫秒数
     */
    public static long getCurTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间字符串
     *
     * @return 获取当前时间默认格式化字符串
     */
    public static String getCurTimeString() {
        return date2String(new Date());
    }

    /**
     * 获取当前时间字符串（自定义format）
     *
     * @param format 时间格式化类型
     * @return 获取当前时间格式化字符串
     */
    public static String getCurTimeString(String format) {
        return date2String(new Date(), format);
    }

    /**
     * 获取当前时间字符串
     *
     * @param format 时间格式化类型
     * @return 获取当前时间格式化字符串
     */
    public static String getCurTimeString(SimpleDateFormat format) {
        return date2String(new Date(), format);
    }

    /**
     * 日期转换成时间戳
     *
     * @param date Date对象
     * @return 时间戳
     */
    public static long date2Timestamp(Date date) {
        return date.getTime();
    }

    /**
     * 字符串转毫秒数
     *
     * @param time 时间字符串，格式为"yyyy-MM-dd HH:mm:ss"
     * @return 毫秒
     */
    public static long string2timestamp(String time) {
        return string2timestamp(time, TimeConstant.DEFAULT_SDF);
    }

    /**
     * 字符串转时间戳
     *
     * @param time   时间字符串 eg: "yyyy-MM-dd HH:mm:ss"
     * @param format 自定义格式化类型
     * @return 时间戳，解析失败返回-1
     */
    public static long string2timestamp(String time, SimpleDateFormat format) {
        long cur = -1l;
        try {
            cur = format.parse(time).getTime();
        } catch (ParseException e) {
            // A parse failure returns -1. The same value is also a real instant one millisecond
            // before the epoch, so callers cannot tell the two apart.
            cur = -1;
            BHLog.e(TAG, "string2Milliseconds exception=" + e.toString());
        }
        return cur;
    }

    /**
     * 字符串转时间戳
     *
     * @param time   时间字符串 eg: "yyyy-MM-dd HH:mm:ss"
     * @param format 自定义格式化类型
     * @return 时间戳
     */
    public static long string2timestamp(String time, String format) {
        return string2timestamp(time, new SimpleDateFormat(format, Locale.getDefault()));
    }

    /**
     * 毫秒转Date
     *
     * @param milliseconds 毫秒数
     * @return Date对象
     */
    public static Date timestamp2Date(long milliseconds) {
        return new Date(milliseconds);
    }

    /**
     * 时间戳转时间日期串
     */
    public static String timestamp2DateStr(long milliseconds, SimpleDateFormat formatType) {
        String timeStr = "";
        try {
            if (formatType == null) {
                // A null format falls back to DEFAULT_FORMAT with the default locale.
                formatType = new SimpleDateFormat(DEFAULT_FORMAT);
            }
            Date day = new Date(milliseconds);
            timeStr = formatType.format(day);
        } catch (Exception e) {
            e.printStackTrace();
            // On any formatting exception the caller gets the raw millisecond count as decimal
            // text.
            timeStr = "" + milliseconds;
            BHLog.e("timestamp2DateStr ======>" + e.getMessage());
        }

        return timeStr;
    }

    /**
     * 字符串转Date
     *
     * @param time 时间字符串 eg: yyyy-MM-dd HH:mm:ss
     * @return Date
     */
    public static Date string2Date(String time) {
        return string2Date(time, TimeConstant.DEFAULT_SDF);
    }

    /**
     * 字符串转Date
     *
     * @param time   时间字符串
     * @param format 自定义格式（默认时间类型：yyyy-MM-dd HH:mm:ss）
     * @return Date对象
     */
    public static Date string2Date(String time, SimpleDateFormat format) {
        // A parse failure comes through as -1, which gives a Date one millisecond before the epoch
        // rather than null.
        return new Date(string2timestamp(time, format));
    }

    /**
     * 字符串转Date
     *
     * @param time   时间字符串
     * @param format 自定义格式（默认时间类型：yyyy-MM-dd HH:mm:ss）
     * @return Date对象
     */
    public static Date string2Date(String time, String format) {
        return string2Date(time, new SimpleDateFormat(format, Locale.getDefault()));
    }

    /**
     * Date转字符串（默认格式：yyyy-MM-dd HH:mm:ss）
     *
     * @param date Date对象
     * @return 时间字符串 (格式：yyyy-MM-dd HH:mm:ss)
     */
    public static String date2String(Date date) {
        return date2String(date, TimeConstant.DEFAULT_SDF);
    }

    /**
     * Date转字符串（自定义格式）
     *
     * @param date Date对象
     * @return 时间字符串 (格式：自定义)
     */
    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * Date转字符串（自定义格式）
     *
     * @param date Date对象
     * @return 时间字符串 (格式：自定义)
     */
    public static String date2String(Date date, String format) {
        return date2String(date, new SimpleDateFormat(format, Locale.getDefault()));
    }

    /**
     * 毫秒转字符串（默认格式：yyyy-MM-dd HH:mm:ss）
     *
     * @param milliseconds 毫秒数
     * @return 字符串（默认格式：yyyy-MM-dd HH:mm:ss）
     */
    public static String timestamp2String(long milliseconds) {
        return timestamp2String(milliseconds, TimeConstant.DEFAULT_SDF);
    }

    /**
     * 毫秒转字符串（自定义格式）
     *
     * @param milliseconds 毫秒数
     * @param format       格式，如 yyyy-MM-dd HH:mm:ss
     * @return 格式化后的字符串
     */
    public static String timestamp2String(long milliseconds, DateFormat format) {
        return format.format(new Date(milliseconds));
    }

    /**
     * 毫秒转字符串（自定义格式）
     *
     * @param milliseconds 毫秒数
     * @return 格式化后的字符串
     */
    public static String timestamp2String(long milliseconds, String format) {
        DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        return df.format(new Date(milliseconds));
    }

    /**
     * 获取当前年份
     *
     * @return 年份
     */
    public static int getCurrentYear() {
        Calendar cal = Calendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        return mYear;
    }

    /**
     * 获取当前月份
     *
     * @return 月份
     */
    public static int getCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based (January is 0), so 1 is added to give 1 to 12.
        int mMonth = cal.get(Calendar.MONTH) + 1;
        return mMonth;
    }

    /**
     * 获取当前是本月的第几天
     *
     * @return 日
     */
    public static int getCurrentDay() {
        Calendar cal = Calendar.getInstance();
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        return mDay;
    }

    /**
     * 获取当前小时
     *
     * @return 小时数
     */
    public static int getCurrentHour() {
        Calendar cal = Calendar.getInstance();
        int mHour = cal.get(Calendar.HOUR_OF_DAY);
        return mHour;
    }

    /**
     * 获取当前分钟
     *
     * @return 分钟数
     */
    public static int getCurrentMinute() {
        Calendar cal = Calendar.getInstance();
        int mMinute = cal.get(Calendar.MINUTE);
        return mMinute;
    }

    /**
     * 获取当前时间的年份
     *
     * @param date Date
     * @return 年份
     */
    public static int getCurrentYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int mYear = cal.get(Calendar.YEAR);
        return mYear;
    }

    /**
     * 获取当前时间的月份
     *
     * @param date Date
     * @return 月份
     */
    public static int getCurrentMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
        int mMonth = cal.get(Calendar.MONTH) + 1;
        return mMonth;
    }

    /**
     * 获取日期是当月的第几天
     *
     * @param date Date
     * @return 日
     */
    public static int getCurrentDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        return mDay;
    }

    /**
     * 获取当前小时
     * @param date Date
     * @return 小时
     */
    public static int getCurrentHour(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int mHour = cal.get(Calendar.HOUR_OF_DAY);
        return mHour;
    }

    /**
     * 获取当前分钟
     * @param date Date
     * @return 当前分钟
     */
    public static int getCurrentMinute(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int mMinute = cal.get(Calendar.MINUTE);
        return mMinute;
    }

    /**
     * 是否是当天
     * @param time 时间戳
     */
    public static boolean isToday(long time) {
        String nowDay = TimeConstant.DATEFORMATER2.format(new Date());
        String day = TimeConstant.DATEFORMATER2.format(TimeUtils.timestamp2Date(time));

        return day.equals(nowDay);
    }

    /**
     * 是否是昨天
     * @param time 时间戳
     */
    public static boolean isYesterday(long time) {

        boolean flag = false;

        try {
            // Formatting with DATEFORMATER2 and parsing back keeps only the fields that pattern
            // holds. isToday relies on that pattern identifying the day, so this yields the start
            // of today.
            Date nowDate = TimeConstant.DATEFORMATER2.parse(TimeConstant.DATEFORMATER2.format(new Date()));
            // Both bounds are exclusive. A time at exactly today's midnight is not yesterday, and
            // neither is a time exactly 86,400,000 ms before it.
            if (time < nowDate.getTime() && time > nowDate.getTime() - 86400000L) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 是否是前天
     * @param time 时间戳
     */
    public static boolean isDayBeforeYesterday(long time) {

        boolean flag = false;

        try {
            Date nowDate = TimeConstant.DATEFORMATER2.parse(TimeConstant.DATEFORMATER2.format(new Date()));
            // The window is 86,400,000 to 172,800,000 ms before today's start, with both ends
            // excluded.
            if (time < nowDate.getTime() - 86400000L
                    && time > nowDate.getTime() - 172800000L) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 是否是明天
     * @param time 时间戳
     */
    public static boolean isTomorrow(long time) {

        boolean flag = false;
        try {
            Date nowDate = TimeConstant.DATEFORMATER2.parse(TimeConstant.DATEFORMATER2.format(new Date()));
            // Exclusive bounds mean exactly today's midnight is neither today's start nor tomorrow
            // here.
            if (time > nowDate.getTime() && time < nowDate.getTime() + 86400000L) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 是否在本周内
     * @param timestamp 时间戳
     */
    public static boolean isInWeek(long timestamp) {
        Boolean flag = false;

        long current = System.currentTimeMillis();
        // Day numbers count whole 86,400,000 ms days since the epoch, shifted by the local zone
        // offset so the day boundary falls at local midnight.
        long itemDayNumber = (timestamp + TimeZone.getDefault().getOffset(timestamp)) / 86400000L;
        long currentDayNumber = (current + TimeZone.getDefault().getOffset(current)) / 86400000L;

        long itemDay = currentDayNumber - itemDayNumber;

        Calendar c = Calendar.getInstance();

        // 周一为1，周日为7
        int currentDay = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (currentDay == 0) {
            currentDay = 7;
        }

        // itemDay > 1 leaves out today and yesterday, which the formatters label separately.
        // currentDay - itemDay >= 1 keeps days back to this Monday. For example, on Thursday (4),
        // 3 days back is Monday (4-3=1, true) and 4 days back is Sunday (0, false).
        if (itemDay > 1 && (currentDay - itemDay) >= 1) {
            flag = true;
        }

        return flag;
    }

    /**
     * 是否是闰年
     * @param year 年数
     * @return 是否是闰年 true闰年.
     */
    public static boolean isLeapYear(int year) {
        // && binds tighter than ||, so century years count only when divisible by 400. For
        // example, 1900 is not a leap year and 2000 is.
        return (year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * 字符串格式化日期和时间(今天的事件不显示日期，两天之内的显示昨天，一周之内的显示星期几,以上都不是以"-"分隔的日期)
     * @param timestamp 时间戳
     * @return 转换格式后的字符串
     */
    public static String formatDateTimeA(long timestamp) {
        // isToday is tested first. The yesterday window excludes today's midnight, so the two
        // branches never both match. DateFormat.format accepts a Long and treats it as epoch
        // milliseconds.
        return (isToday(timestamp) ? ("今天 " + TimeConstant.DATEFORMATER5.format(timestamp)) :
                isYesterday(timestamp) ? ("昨天 " + TimeConstant.DATEFORMATER5.format(timestamp)) :
                        (isInWeek(timestamp) ? (TimeConstant.DATEFORMATER6.format(timestamp))
                                : (TimeConstant.DATEFORMATER2.format(timestamp))
                        )
        );
    }

    /**
     * 字符串格式化日期和时间(今天的事件不显示日期，两天之内的显示昨天，一周之内的显示星期几,以上都不是以日期显示格式一)
     * @param timestamp 时间戳
     * @return 转换格式后的字符串
     */
    public static String formatDateTimeB(long timestamp) {
        return (isToday(timestamp) ? ("今天 " + TimeConstant.DATEFORMATER5.format(timestamp)) :
                isYesterday(timestamp) ? ("昨天 " + TimeConstant.DATEFORMATER5.format(timestamp)) :
                        (isInWeek(timestamp) ? (TimeConstant.DATEFORMATER6.format(timestamp))
                                : (TimeConstant.DATEFORMATER1.format(timestamp))
                        )
        );
    }

    /**
     * 字符串格式化日期和时间(今天的事件不显示日期，两天之内的显示昨天，前天之内的显示前天,以上都不是以"-"分隔的日期)
     * @param timestamp 时间戳
     * @return 转换格式后的字符串
     */
    public static String formatDateTimeC(long timestamp) {
        return (isToday(timestamp) ? ("今天 " + TimeConstant.DATEFORMATER5.format(timestamp)) :
                isYesterday(timestamp) ? ("昨天 " + TimeConstant.DATEFORMATER5.format(timestamp)) :
                        (isDayBeforeYesterday(timestamp) ? ("前天 " + TimeConstant.DATEFORMATER5.format(timestamp))
                                : (TimeConstant.DATEFORMATER2.format(timestamp))
                        )
        );
    }

    /**
     * 字符串格式化日期和时间(今天的事件不显示日期，两天之内的显示昨天,以上都不是以"-"分隔的日期)
     * @param timestamp 时间戳
     * @return 转换格式后的字符串
     */
    public static String formatDateTimeD(long timestamp) {
        return (isToday(timestamp) ? ("今天 " + TimeConstant.DATEFORMATER5.format(timestamp)) :
                isYesterday(timestamp) ? ("昨天 " + TimeConstant.DATEFORMATER5.format(timestamp)) :
                        (TimeConstant.DATEFORMATER2.format(timestamp))
        );
    }

    /**
     * 时间戳转字符串（一秒内显示刚刚，一分钟内显示多少秒前，1小时内显示多少分钟前，今天、昨天显示时分，其余日期格式：yyyy-MM-dd）
     * @param timeMillis 时间戳
     * @return 日期字符串
     */
    public static String formatDateTimeE(long timeMillis) {
        long current = System.currentTimeMillis();

        long timeDistance = current - timeMillis;

        long morning = getTimesmorning();

        // Checks run in order, so the relative forms win over today/yesterday. A future time
        // (negative distance) prints the full date and time. For example, 90,000 ms ago gives
        // "1分钟前", and 2 hours ago after local midnight gives "今天HH:mm". The yesterday branch
        // covers the 86,400,000 ms before midnight.
        return timeDistance < 0 ? String.format("%tc", timeMillis) :
                timeDistance < 1000L ? "刚刚" :
                        timeDistance < 60000L ? String.format(Locale.getDefault(), "%d秒前",
                                timeDistance / 1000L) :
                                timeDistance < 3600000L ? String.format(Locale.getDefault(), "%d分钟前",
                                        timeDistance / 60000L) :
                                        timeMillis >= morning ? String.format("今天%tR", timeMillis) :
                                                timeMillis >= morning - 86400000L ?
                                                        String.format("昨天%tR", timeMillis) :
                                                        String.format("%tF", timeMillis);
    }

    /**
     * 格式化当天0点加上持续的时间
     * @param duration        持续时长
     * @param timeStringStyle 格式String
     */
    public static String timeDurationFormator(long duration, String timeStringStyle) {
        long curTime = TimeUtils.getTimesmorning();
        // The duration is added to local midnight. For example, 5,400,000 ms with "HH:mm" gives
        // "01:30".
        long targetTime = curTime + duration;

        return TimeUtils.timestamp2String(targetTime, timeStringStyle);
    }

    /**
     * 获取中文格式的年月日(eg: xxxx年xx月xx日)
     * @param timestamp 时间戳
     * @return 年月日字符串
     */
    public static final String getChineseDateFormatString(long timestamp){
        String dateStr = TimeUtils.timestamp2String(timestamp, TimeConstant.DATEFORMATER2);
        // The DATEFORMATER2 output must split on "-" into at least three parts, year then month
        // then day. Otherwise the indexing below throws.
        String[] strings = dateStr.split("-");
        return String.format("%s年%s月%s日", strings[0], strings[1], strings[2]);
    }

    /**
     * 获得当天0点时间
     */
    public static long getTimesmorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 获得当天的24点时间
     */
    public static long getTimesnight() {
        Calendar cal = Calendar.getInstance();
        // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next day.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 毫秒转单位
     *
     * @param milliseconds 毫秒
     * @param unit         单位（1秒，2分钟，3小时，4天）
     * @return 毫秒转与单位，未知单位返回-1
     */
    private static long milliseconds2Unit(long milliseconds, int unit) {
        // An unknown unit returns -1. Integer division truncates, so 59,999 ms with unit 2 gives
        // 0.
        long result = -1;
        switch (unit) {
            case 1:
                result = milliseconds / 1000L;
                break;
            case 2:
                result = milliseconds / 60000L;
                break;
            case 3:
                result = milliseconds / 3600000L;
                break;
            case 4:
                result = milliseconds / 86400000L;
                break;
        }
        return result;
    }

    /**
     * 毫秒转合适时间长度
     *
     * @param millis    毫秒
     * @param precision 精度
     *                  <ul>
     *                  <li>ex: precision = 0, return null</li>
     *                  <li>ex: precision = 1, return 7天</li>
     *                  <li>ex: precision = 2, return 7天1小时</li>
     *                  <li>ex: precision = 3, return 7天1小时23分钟</li>
     *                  <li>ex: precision = 4, return 7天1小时23分钟45秒</li>
     *                  <li>ex: precision = 5, return 7天1小时23分钟45秒6毫秒</li>
     *                  </ul>
     * @return 合适时间长度
     */
    @SuppressLint("DefaultLocale")
    public static String millis2FitTimeSpan(long millis, int precision) {
        // Zero or negative input returns null, not an empty string.
        if (millis <= 0 || precision <= 0) return null;
        StringBuilder sb = new StringBuilder();
        String[] units = {"天", "小时", "分钟", "秒", "毫秒"};
        int[] unitLen = {86400000, 3600000, 60000, 1000, 1};
        // Precision above 5 is capped because only five units exist.
        precision = Math.min(precision, 5);
        for (int i = 0; i < precision; i++) {
            // Units that come out to zero are skipped, but each one still uses up a precision
            // slot. For example, 3,723,000 ms with precision 2 gives "1小时", because the day slot
            // counts. Input smaller than every covered unit returns "".
            if (millis >= unitLen[i]) {
                long mode = millis / unitLen[i];
                millis -= mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 通过开始时间、过期时间的到可用使用时间区间
     *
     * @param beginTime       开始时间(时间戳)
     * @param expireTimeValue 过期时间（小时）
     * @return 可用使用时间区间
     */
    public static String parseAliveTime(long beginTime, long expireTimeValue) {
        long endTime = beginTime + expireTimeValue * 3600000L;
        // The range runs from beginTime to expireTimeValue hours after it.
        return expireTimeFormatWithEnd(beginTime, endTime);
    }

    /**
     * 计算长期访客的可用时间区间（开始时间提前6小时）
     *
     * @param timestamp       开始时间(时间戳)
     * @param expireTimeValue 过期时间（小时）
     */
    public static String parseAliveTimeForLongVisitor(long timestamp, long expireTimeValue) {
        long endTime = timestamp + 3600000L * expireTimeValue;
        // 21,600,000 ms is 6 hours. For example, with expireTimeValue 24 the range runs from 6
        // hours before timestamp to 24 hours after it.
        return expireTimeFormatWithEnd(timestamp - 21600000L, endTime);
    }


    /**
     * 毫秒转字符串
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return "开始-结束"格式的时间区间
     */
    public static String expireTimeFormatWithEnd(long start, long end) {
        return expireTimeFormatWithEnd(TimeConstant.DATEFORMATER3, start, end);
    }

    /**
     * 毫秒转字符串
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return "开始-结束"格式的时间区间
     */
    public static String expireTimeFormatWithEnd(DateFormat format, long start, long end) {
        String endTime = timestamp2String(end, format);
        String startTime = timestamp2String(start, format);
        return String.format(Locale.getDefault(), "%s-%s", startTime, endTime);
    }

    /**
     * 时间戳转换成时间字符串
     *
     * @param millis          时间戳
     * @param timeStampFormat 格式
     */
    public static String dateToStamp(Long millis, String timeStampFormat) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeStampFormat);
        Date date = new Date(millis);
        String res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 获取当天日期（yyyyMMdd）
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyyMMdd")
                       .format(new Date());
    }

    /**
     * 获取昨天日期（yyyyMMdd）
     */
    public static String getLastDate() {
        Calendar cal = Calendar.getInstance();
        // Calendar.add crosses month and year boundaries. For example, on 1 January it returns 31
        // December of the previous year.
        cal.add(Calendar.DATE, -1);
        Date d = cal.getTime();
        SimpleDateFormat sps = new SimpleDateFormat("yyyyMMdd");
        return sps.format(d);
    }

    /**
     * 转换成时间格式String (分:秒.毫秒)
     *
     * @param msecTotal 总毫秒数
     */
    public static String parseMMSSFFFString(int msecTotal) {
        int msec = msecTotal % 1000;
        int totalSec = msecTotal / 1000;
        int total = totalSec / 60;
        int sec = totalSec % 60;
        // Minutes wrap at 60 and the hours are dropped. For example, 3,725,004 ms gives totalSec
        // 3725, total 62 and "02:05.004".
        int min = total % 60;

        return String.format("%02d:%02d.%03d", min, sec, msec);
    }

    /**
     * 转换成播放时间格式String (XX:XX:XX)
     * 时：分：秒
     *
     * @param msecTotal 总毫秒数
     */
    public static String parseHHMMSSString(int msecTotal) {

        int totalSec = msecTotal / 1000;
        int sec = totalSec % 60;
        int total = totalSec / 60;
        int min = total % 60;
        // Hours do not wrap and milliseconds are truncated. For example, 3,725,004 ms gives
        // "01:02:05". An int input limits this to about 596 hours.
        int hour = total / 60;

        return String.format("%02d:%02d:%02d",hour, min, sec);
    }
    /**
     * 获取若干天前的日期
     * @param before 天数
     */
    public static Date getLastData(int before){
        Calendar calendar = Calendar.getInstance();
        // A negative before moves the date forward. Fields below the day keep the current time of
        // day.
        calendar.add(Calendar.DATE, -before);
        Date date = calendar.getTime();
        return date;
    }

    public static String dateToStr(Date date, SimpleDateFormat sdf){
       return sdf.format(date);
    }
}
