/*
 * Millisecond multipliers for time units and shared date formatters built with the device's
 * default locale. Three package-private label strings are also kept here for use inside this
 * package.
 */
package cn.alrebex.it.hdtoolkits.time;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeConstant {

    public static final int MSEC = 1;

    public static final int SEC = 1000;

    public static final int MIN = 60000;

    public static final int HOUR = 3600000;

    /**
     * DAY fits in an int, but multiplying it by more than 24 overflows the int range (for example,
     * 25 * DAY exceeds 2147483647), so larger spans need long arithmetic.
     */
    public static final int DAY = 86400000;

    public static final SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static final SimpleDateFormat DATEFORMATER1 = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault());
    public static final SimpleDateFormat DATEFORMATER2 = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
    /**
     * Unlike the formatters, this is a String.format template with three %s placeholders, filled
     * in argument order.
     */
    public static final String DATE_FORMAT_CHINESE = "%s年%s月%s日";

    public static final SimpleDateFormat DATEFORMATER3= new SimpleDateFormat("MM/dd HH:mm",Locale.getDefault());


    /**
     * The pattern gives the AM/PM marker followed by a 12-hour clock. The marker's text follows
     * the default locale.
     */
    public static final SimpleDateFormat DATEFORMATER4= new SimpleDateFormat("a hh:mm",Locale.getDefault());

    public static final SimpleDateFormat DATEFORMATER5 = new SimpleDateFormat("HH:mm",Locale.getDefault());

    /**
     * EEE gives the abbreviated weekday name in the default locale.
     */
    public static final SimpleDateFormat DATEFORMATER6 = new SimpleDateFormat("EEE HH:mm", Locale.getDefault());

    /**
     * Each of these three labels ends with a space.
     */
    static final String TODAY = "今天 ";

    static final String YESTERDAY = "昨天 ";

    static final String BEFOREYESTERDAY = "前天 ";
}
