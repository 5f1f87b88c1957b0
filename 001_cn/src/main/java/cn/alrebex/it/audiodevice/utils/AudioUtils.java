/*
 * Small helpers for the player's time display and click handling: seconds to mm:ss text and back,
 * an hh:mm:ss.fff position to milliseconds, punctuation stripping, and repeated-click suppression.
 * isFastExecute keeps the previous call time in one static field shared by all callers, so calls
 * from different buttons count against one another.
 */
package cn.alrebex.it.audiodevice.utils;

import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioUtils {
    private static final String TAG = AudioUtils.class.getSimpleName();

    /**
     * 两次点击的最小间隔（单位：毫秒）
     */
    private static final int MIN_DELAY_TIME = 100;

    /**
     * 上一次点击的时间
     */
    private static long lastClickTime;


    /**
     * 秒转分 mm:ss 格式
     */
    public static String formatSeekBarTime(int seconds) {
        // Minutes are not capped at 59, so 3725 seconds gives 62 minutes and 5 seconds, formatted
        // as 62:05.
        long minute = TimeUnit.SECONDS.toMinutes(seconds);
        long second = seconds - TimeUnit.MINUTES.toSeconds(minute);
        String timeText = String.format("%02d:%02d", minute,
                second);
        return String.format("%s", timeText);
    }


    /**
     * 播放时间字符串-转成秒数
     */
    public static int seekBarTimeToSeconds(String time) {
        int result = 0;
        if (time == null || time.isEmpty()) return result;
        String[] timeArr = time.split(":");
        final int len = timeArr.length;
        // Each field is weighted by 60 to the power of its distance from the right, so 1:02:03
        // gives 1*3600 + 2*60 + 3 = 3723. A field that fails to parse is logged and adds nothing,
        // while the other fields still count.
        for (int i = 0; i < len; i++) {
            try {
                int q = Integer.valueOf(timeArr[i]);
                result += q * (Math.pow(60, (len - 1 - i)));
            } catch (Exception e) {
                BHLog.e(TAG, "---- seekBarTimeToSeconds Exception time = " + time);
            }
        }

        return result;
    }



    /**
     * 去掉特殊字符
     */
    public static String stringFilter(String str) {
        // Removes the ASCII and full-width punctuation listed in the class, then trims the ends.
        // Letters, digits, inner spaces, hyphens, underscores, colons, double quotes and
        // backslashes are kept. str must not be null, since it goes straight to the matcher.
        String regEx = "[`~!@#$%^&*()+=|{}';',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；”“’。，、？]";

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 屏蔽连点操作
     *
     * 判断是否快速执行避免按钮的重复点击操作
     */
    public static boolean isFastExecute() {
        long currentClickTime = System.currentTimeMillis();
        boolean isFast = false;
        BHLog.i(TAG, "isFastExecute currentClickTime and lastClickTime are:" + currentClickTime + ","+ lastClickTime+"," + (currentClickTime - lastClickTime));
        // A call within 100 ms of the previous one, inclusive, counts as fast. The stored time is
        // updated either way, so taps 80 ms apart keep returning true. The first call compares
        // against 0 and returns false.
        if ((currentClickTime - lastClickTime) <= MIN_DELAY_TIME) {
            isFast = true;
        }
        lastClickTime = currentClickTime;
        return isFast;
    }


    /**
     * 将当前播放进度的相对时间(00:02:13.342)转换为毫秒.
     */
    public static int convertSeekRelTimeToMs(String reltime) {
        int result = 0; //返回毫秒数
        int hour = 0;   //小时
        int min = 0;    //分钟
        int sec = 0; 	//秒
        int ms = 0;     //毫秒

        // Needs exactly three colon-separated fields with numeric hours and minutes; any other
        // shape returns 0. For 00:02:13.342 the parts are 0 h, 2 min, 13 s and 342 ms, totalling
        // 120000 + 13000 + 342 = 133342.
        String[] times = reltime.split(":");
        if(3 == times.length && isNumeric(times[0])) { //进度时间格式是：00:02:13.342
            hour = Integer.parseInt(times[0]);
            if(isNumeric(times[1])) {
                min = Integer.parseInt(times[1]);
                String[] times2 = times[2].split("\\.");
                if(2 == times2.length) {
                    if(isNumeric(times2[0])) {
                        sec = Integer.parseInt(times2[0]);
                    } else {
                        return result;
                    }
                    if(isNumeric(times2[1])) {
                        // A short fraction is padded out to milliseconds, so .5 becomes 500 and
                        // .34 becomes 340.
                        ms = Integer.parseInt(times2[1]) * (int) Math.pow(10, Math.max(0, 3 - times2[1].length()));
                    } else {
                        return result;
                    }
                } else if(1 == times2.length) {
                    if(isNumeric(times2[0])) {
                        sec = Integer.parseInt(times2[0]);
                    } else {
                        return result;
                    }
                }
                result = hour*60*60*1000+min*60*1000+sec*1000+ms;   //计算出总共多少毫秒
            }
        }

        return result;
    }

    public static boolean isNumeric(String str) {
        boolean result;
        // The empty check is needed because the pattern alone would match an empty string. Only
        // ASCII digits pass, so "-1" and "1.5" fail.
        if(TextUtils.isEmpty(str)) {
            result = false;
        } else {
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            if (!isNum.matches()) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }
}
