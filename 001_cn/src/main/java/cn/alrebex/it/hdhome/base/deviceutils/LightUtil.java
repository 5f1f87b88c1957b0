/*
 * Converts between 0–100 slider progress and light device values: colour temperature between
 * TEMP_MIN and TEMP_MAX (or TEMP_MAX_TuoBang), and brightness level up to 254, picking the range
 * for each device by its business id, product id or sub-category. The forward conversions
 * (progressToTemp, progressToLevel) and the inverse ones (tempToProgress, levelToProgress) apply
 * matching ranges per device, so a value survives a round trip. It also maps three preset colours
 * to and from toning positions, builds "#RRGGBB" strings and pulls digits out of text. toningList
 * is read from app resources when the class loads.
 */
package cn.alrebex.it.hdhome.base.deviceutils;

import android.graphics.Color;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.app.AppTrace;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LightUtil {
    public final static String DEFAULT_NO_VALUE = "--";
    /**
     * Progress 0 maps to 167 and progress 100 maps to 333, or to 370 for devices matched by
     * isTuoBangLight.
     */
    public final static int TEMP_MIN = 167;
    public final static int TEMP_MAX = 333;
    public final static int TEMP_MAX_TuoBang = 370;
    public static final int DEFAULT_TEMP = 250;
    public static final int DEFAULT_LEVEL = 127;
    /**
     * Loaded during static initialisation through the AppTrace context, so that context must exist
     * before the class is first used.
     */
    private static final List<String> toningList = Arrays.asList(AppTrace.getContext().getResources()
            .getStringArray(R.array.light_strip_toning));
    /**
     * Full-alpha ARGB values; only these three exact colours are recognised by getColorPosition.
     */
    public final static int COLOR_BLUE = 0xFF0000FF;
    public final static int COLOR_GREEN = 0xFF00FF00;
    public final static int COLOR_RED = 0xFFFF0000;

    public static boolean isPakLight(RoomDevice roomDevice) {
        return roomDevice != null && roomDevice.getBusiness_id() == 20;
    }

    public static boolean isHYLight(RoomDevice roomDevice) {
        return roomDevice != null && roomDevice.getBusiness_id() == 103;
    }

    public static boolean isWanShangLight(RoomDevice roomDevice) {
        return roomDevice != null && roomDevice.getBusiness_id() == 110;
    }

    public static boolean isChengDuLight(RoomDevice roomDevice) {
        return roomDevice != null && roomDevice.getBusiness_id() == 111;
    }

    public static boolean isTuoBangLight(RoomDevice roomDevice) {
        // Same business id test as isDelayVisible, so any device taking the wider temperature
        // range here also reports delay as visible.
        return roomDevice != null && roomDevice.getBusiness_id() == 0;
    }

    public static boolean isQMLight(RoomDevice roomDevice) {
        return roomDevice != null ? TextUtils.equals("000646482c", roomDevice.getProduct_id()) : false;
    }

    public static boolean isLightStrip(RoomDevice roomDevice) {
        /** light strip */
        return roomDevice != null && roomDevice.getCategory_sub() == 5098;
    }

    public static boolean isTempVisible(RoomDevice roomDevice) {
        return roomDevice != null && roomDevice.getCategory_sub() == 5211;
    }

    public static boolean isDelayVisible(RoomDevice roomDevice) {
        return roomDevice != null && roomDevice.getBusiness_id() == 0;
    }

    public static List<String> getToningList() {
        return toningList;
    }

    /**
     * Color.red/green/blue return the 0–255 channel from an ARGB int, e.g. COLOR_RED gives 255, 0,
     * 0.
     */
    public static int getRed(int color) {
        return Color.red(color);
    }

    public static int getGreen(int color) {
        return Color.green(color);
    }

    public static int getBlue(int color) {
        return Color.blue(color);
    }

    /**
     * The int product is divided by 100F and then rounded. Example at progress 50: default
     * 50*166/100=83, plus 167 gives 250 (DEFAULT_TEMP); on the wider range 50*203/100=101.5 rounds
     * to 102, giving 269.
     */
    public static int progressToTemp(int progress, RoomDevice roomDevice) {
        return isTuoBangLight(roomDevice) ? Math.max(0, Math.round(progress * (TEMP_MAX_TuoBang - TEMP_MIN) / 100F) + TEMP_MIN) :
                Math.max(0, Math.round(progress * (TEMP_MAX - TEMP_MIN) / 100F) + TEMP_MIN);
    }

    /**
     * Devices matched by isHYLight, isWanShangLight and isTuoBangLight get levels 8..254, all
     * others 0..254. Example at progress 50: 50*246/100=123, plus 8 gives 131, while the default
     * gives 127. Math.round gets an int that is already rounded, so it changes nothing.
     */
    public static int progressToLevel(int progress, RoomDevice roomDevice) {
        return isHYLight(roomDevice) ? Math.round(calculateFloatToInt((float) progress * (254 - 8) / 100F)) + 8 :
                isWanShangLight(roomDevice) ? Math.round(calculateFloatToInt((float) progress * (254 - 8) / 100F)) + 8 :
                isChengDuLight(roomDevice) ? Math.round(calculateFloatToInt((float) progress * (254 - 0) / 100F)) :
                isTuoBangLight(roomDevice) ? Math.round(calculateFloatToInt((float) progress * (254 - 8) / 100F)) + 8 :
                Math.round(calculateFloatToInt((float) progress * (254 - 0) / 100F));
    }


    /**
     * Rounds half up for non-negative input by testing the fractional part: 122.5 gives 123 and
     * 122.49 gives 122.
     */
    private static int calculateFloatToInt(float tempI){
        float tempJ = tempI - (int) tempI;
        int resultInt;
        if (tempJ < 0.5) {
            resultInt = (int)tempI;
        } else {
            resultInt = (int)tempI + 1;
        }
        return resultInt;
    }

    /**
     * Clamps into range first, so temperatures outside it give 0 or 100. Example: 250 on the
     * default range gives 83*100/166 = 50; 269 on the wider range gives 102*100/203 = 50.2, which
     * rounds to 50.
     */
    public static int tempToProgress(int temperature, RoomDevice roomDevice) {
        if (isTuoBangLight(roomDevice)) {
            if (temperature > TEMP_MAX_TuoBang) {
                temperature = TEMP_MAX_TuoBang;
            }
        } else {
            if (temperature > TEMP_MAX) {
                temperature = TEMP_MAX;
            }
        }
        if (temperature < TEMP_MIN) {
            temperature = TEMP_MIN;
        }
        return isTuoBangLight(roomDevice) ? Math.round((temperature - TEMP_MIN) * 100F / (TEMP_MAX_TuoBang - TEMP_MIN)) : Math.round((temperature - TEMP_MIN)
                * 100F / (TEMP_MAX - TEMP_MIN));
    }

    public static int levelToProgress(RoomDevice roomDevice) {
        // roomDevice must be non-null here, because it is dereferenced before any of the
        // null-tolerant predicates run.
        LightAttrBean attrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
        int brightness = attrBean.getLevel();
        // The first matching test wins, and the product id test for QM comes before the business
        // id tests, so a device that also matches a later id is treated as QM.
        return isHYLight(roomDevice) ? getHYBrightnessProgress(brightness) : isQMLight(roomDevice) ? getQMBrightnessProgress(brightness) :
                isWanShangLight(roomDevice) ? getWanShangBrightnessProgress(brightness) : isChengDuLight(roomDevice) ? getChengDuBrightnessProgress(brightness) :
                        isTuoBangLight(roomDevice) ? getTuoBangBrightnessProgress(brightness) : isPakLight(roomDevice) ? getPakBrightnessProgress(brightness) :
                                getDefaultBrightnessProgress(brightness);
    }

    /**
     * Same dispatch without decoding attributes; a null device falls through to
     * getDefaultBrightnessProgress.
     */
    public static int levelToProgress(int brightness, RoomDevice roomDevice) {
        return isHYLight(roomDevice) ? getHYBrightnessProgress(brightness) : isQMLight(roomDevice) ? getQMBrightnessProgress(brightness) :
                isWanShangLight(roomDevice) ? getWanShangBrightnessProgress(brightness) : isChengDuLight(roomDevice) ? getChengDuBrightnessProgress(brightness) :
                        isTuoBangLight(roomDevice) ? getTuoBangBrightnessProgress(brightness) : isPakLight(roomDevice) ? getPakBrightnessProgress(brightness) :
                                getDefaultBrightnessProgress(brightness);
    }


    public static int getDefaultLevel() {
        return DEFAULT_LEVEL;
    }


    /**
     * The 127 start value is overwritten in every branch. The midpoints are 8+246/2=131 for 8..254
     * and 127 for 0..254, which equal progressToLevel(50) for the same device.
     */
    public static int getDefaultLevelWithDevice(RoomDevice roomDevice) {
        int defaultLevel = 127;
        if (isHYLight(roomDevice)) {
            defaultLevel = calculateDefaultLevelValue(254,8);
        } else if (isQMLight(roomDevice)) {
            defaultLevel = calculateDefaultLevelValue(254,0);
        } else if (isWanShangLight(roomDevice)) {
            defaultLevel = calculateDefaultLevelValue(254,8);
        } else if (isChengDuLight(roomDevice)) {
            defaultLevel = calculateDefaultLevelValue(254,0);
        } else if (isTuoBangLight(roomDevice)) {
            defaultLevel = calculateDefaultLevelValue(254,8);
        } else if (isPakLight(roomDevice)) {
            defaultLevel = calculateDefaultLevelValue(254,0);
        } else {
            defaultLevel = calculateDefaultLevelValue(254,0);
        }
        return defaultLevel;
    }

    /**
     * 计算 Level 传输默认值
     * @param levelMax  取值上限
     * @param levelMin  取值下限
     * @return  返回默认值
     */
    private static int calculateDefaultLevelValue(int levelMax,int levelMin){
        // Integer division truncates, so an odd span rounds the midpoint down.
        int calLevelValue = levelMin + (levelMax - levelMin)/2;
        return calLevelValue;
    }


    public static int getDefaultTemperature() {
        return DEFAULT_TEMP;
    }

    private static int getQMBrightnessProgress(int brightness) {
        // Inverse of the 0..254 level mapping used when the level is sent.
        return Math.round(100 * (float) brightness / 254);
    }


    private static int getChengDuBrightnessProgress(int brightness) {
        return Math.round(100 * (float) brightness / 254);
    }


    private static int getWanShangBrightnessProgress(int brightness) {
        // Levels below 8 would give negative progress, and Math.max clamps them to 0. Example: 131
        // gives 123*100/246 = 50.
        return Math.max(0, Math.round(100 * (float) (brightness - 8) / (254-8)));
    }


    private static int getTuoBangBrightnessProgress(int brightness) {
        return Math.max(0, Math.round(100 * (float) (brightness - 8) / (254-8)));
    }


    public static int getPakBrightnessProgress(int brightness) {
        return Math.round(100 * (float) brightness / 254);
    }


    public static int getHYBrightnessProgress(int brightness) {
        return Math.max(0, Math.round(100 * (float) (brightness - 8) / (254-8)));
    }


    public static int getDefaultBrightnessProgress(int brightness) {
        return Math.round(100 * (float) brightness / 254);
    }

    /**
     * Positions 0, 1 and 2 give green, red and blue. Any other position gives 0, which is fully
     * transparent black. getColorPosition is the inverse and returns -1 for any other colour.
     */
    public static int getToningColor(int position) {
        int color = 0;
        switch (position) {
            case 0:
                color = COLOR_GREEN;
                break;
            case 1:
                color = COLOR_RED;
                break;
            case 2:
                color = COLOR_BLUE;
                break;
            default:
                break;
        }
        return color;
    }

    public static int getColorPosition(int color) {
        int position = -1;
        switch (color) {
            case COLOR_GREEN:
                position = 0;
                break;
            case COLOR_RED:
                position = 1;
                break;
            case COLOR_BLUE:
                position = 2;
                break;
            default:
                break;
        }
        return position;
    }


    /**
     * 提取字符串中第一段连续的数字字符
     */
    public static String getNumbers(String content) {
        // Returns the first run of digits, e.g. "Lamp 12a34" gives "12". Text with no digits gives
        // "".
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * 将R、G、B转换成"#xxxxxx"
     */
    public static String convertRGBToHex(int r, int g, int b){
        // Each channel is at least two hex digits, e.g. (255, 8, 0) gives "#FF0800". Values above
        // 255 produce more than two digits.
        return "#" + intToHex(r) + intToHex(g) + intToHex(b);
    }

    /**
     * 将整型转换成16进制表示（至少两位）
     */
    private static String intToHex(int number){
        StringBuffer hexSB=new StringBuffer();
        char []hexArray={'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        // Digits are collected least significant first and then reversed: 171 gives 'B', then 'A',
        // and reverses to "AB". Zero produces no digits and becomes "00"; a single digit like "A"
        // is padded to "0A".
        while (number !=0){
            hexSB=hexSB.append(hexArray[number%16]);
            number=number/16;
        }
        String hexStr = hexSB.reverse().toString();
        if (TextUtils.isEmpty(hexStr)){
            hexStr = "00";
        } else if (hexStr.length() < 2) {
            hexStr = "0" + hexStr;
        }
        return hexStr;
    }

}
