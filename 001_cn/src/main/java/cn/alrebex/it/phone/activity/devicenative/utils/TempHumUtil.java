/*
 * Maps raw temperature, humidity and PM readings to localized descriptive labels, fetched through
 * the application context from AppTrace. Each method walks ascending thresholds and returns the
 * first band the value falls into. The class also holds public quantity levels and unit-symbol
 * strings.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdtoolkits.app.AppTrace;

public class TempHumUtil {

    public static final int EXCELLENT_QUANTITY        = 10;
    public static final int LIGHT_POLLUTION_QUANTITY  = 20;
    public static final int HEAVY_POLLUTION_QUANTITY  = 30;

    public static final String CELSIUS_TYPE         = "℃";
    public static final String PERCENTAGE_TYPE      = "%";
    public static final String PM_TYPE              = "μg/m³";
    public static final String LITER_TYPE           = "L";
    public static final String PPM                  = "ppm";
    public static final String PM_10                = "PM10";
    public static final String PM_1                 = "PM1.0";


    /**
     * Each bound is an inclusive upper limit, e.g. 1000 gives cold, 1001 colder, 2500 suitable,
     * and anything above 3400 extremely hot.
     */
    public static String getTempType(int temp){
        if (temp <= -1000) {
            return AppTrace.getContext().getString(R.string.extremely_cold);
        } else if (temp <= 1000) {
            return AppTrace.getContext().getString(R.string.cold);
        } else if (temp <= 1500) {
            return AppTrace.getContext().getString(R.string.colder);
        } else if (temp <= 2200) {
            return AppTrace.getContext().getString(R.string.cool);
        } else if (temp <= 2600) {
            return AppTrace.getContext().getString(R.string.suitable);
        } else if (temp <= 3000) {
            return AppTrace.getContext().getString(R.string.hotter);
        } else if (temp <= 3400) {
            return AppTrace.getContext().getString(R.string.hot);
        } else {
            return AppTrace.getContext().getString(R.string.extremely_hot);
        }
    }

    /**
     * Two bands share a label: both 3001–4000 and 6001–7000 return more_suitable on either side of
     * the suitable band of 4001–6000. For example, 5000 gives suitable and 6500 gives
     * more_suitable.
     */
    public static String getHumidityType(int rh){
        if(rh <= 1000){
            return AppTrace.getContext().getString(R.string.extremely_dry);
        }else if(rh <= 3000){
            return AppTrace.getContext().getString(R.string.relatively_dry);
        }else if(rh <= 4000){
            return AppTrace.getContext().getString(R.string.more_suitable);
        }else if(rh <= 6000){
            return AppTrace.getContext().getString(R.string.suitable);
        }else if(rh <= 7000){
            return AppTrace.getContext().getString(R.string.more_suitable);
        }else if(rh <= 9000){
            return AppTrace.getContext().getString(R.string.relatively_humid);
        }else{
            return AppTrace.getContext().getString(R.string.very_humid);
        }
    }

    /**
     * Bands include their lower bound, so 34 is excellent, 35 good and 250 or more serious
     * pollution. A negative reading matches no band and returns an empty string.
     */
    public static String getPMType(int pm) {
        if ((pm >= 0) && (pm < 35)) {
            return AppTrace.getContext().getString(R.string.excellent);
        } else if ((pm >= 35) && (pm < 75)) {
            return AppTrace.getContext().getString(R.string.good);
        } else if ((pm >= 75) && (pm < 115)) {
            return AppTrace.getContext().getString(R.string.light_pollution);
        } else if ((pm >= 115) && (pm < 150)) {
            return AppTrace.getContext().getString(R.string.moderately_polluted);
        } else if ((pm >= 150) && (pm < 250)) {
            return AppTrace.getContext().getString(R.string.heavy_pollution);
        } else if(pm >= 250){
            return AppTrace.getContext().getString(R.string.serious_pollution);
        } else {
            return "";
        }
    }

}
