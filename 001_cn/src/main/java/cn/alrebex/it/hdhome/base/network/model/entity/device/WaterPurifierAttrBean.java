/*
 * Holds the readings a water purifier reports, with the state of its filters as a list of
 * FilterInfos. Every numeric reading starts at -1, so a value that is never set stays distinct
 * from a measured zero. The switch string is turned into a boolean by isSwitchStatus. Each filter
 * works out its remaining-life percentage from its current life and its full life.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaterPurifierAttrBean extends BaseAttrBean {

    @SerializedName("switch")
    private String switchX;


    private List<FilterInfos> filterInfos;

    /**
     * A reading that is never assigned keeps -1, so a check against -1 separates it from a real 0.
     */
    private double tdsOut = -1;
    private double totalUsedWater = -1;
    private double totalUsedPureWater= -1;
    private double totalWater= -1;
    private double tdsIn= -1;
    private double tempOut= -1;
    private double pureWater= -1;
    private String deviceState;


    public double getTdsOut() {
        return tdsOut;
    }

    /**
     * The int argument widens to double, so only whole values can be set through this method;
     * setTdsIn works the same way.
     */
    public void setTdsOut(int tdsOut) {
        this.tdsOut = tdsOut;
    }

    public double getTotalUsedWater() {
        return totalUsedWater;
    }

    public void setTotalUsedWater(double totalUsedWater) {
        this.totalUsedWater = totalUsedWater;
    }

    public double getTotalUsedPureWater() {
        return totalUsedPureWater;
    }

    public void setTotalUsedPureWater(double totalUsedPureWater) {
        this.totalUsedPureWater = totalUsedPureWater;
    }

    public List<FilterInfos> getFilterInfos() {
        return filterInfos;
    }

    public void setFilterInfos(List<FilterInfos> filterInfos) {
        this.filterInfos = filterInfos;
    }

    public double getTotalWater() {
        return totalWater;
    }

    public void setTotalWater(double totalWater) {
        this.totalWater = totalWater;
    }

    public double getTdsIn() {
        return tdsIn;
    }

    public void setTdsIn(int tdsIn) {
        this.tdsIn = tdsIn;
    }

    public double getTempOut() {
        return tempOut;
    }

    public void setTempOut(double tempOut) {
        this.tempOut = tempOut;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public double getPureWater() {
        return pureWater;
    }

    public void setPureWater(double pureWater) {
        this.pureWater = pureWater;
    }

    public String getSwitchX() {
        return switchX;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }

    /**
     * Only the exact string "on" gives true, and a null switch value reads as off.
     */
    public boolean isSwitchStatus() {
        return TextUtils.equals(switchX,"on");
    }

    public static class FilterInfos {
        private String name;
        private int life;

        private int index;

        private double lifeAll;


        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLife() {
            return life;
        }

        public void setLife(int life) {
            this.life = life;
        }

        public void setLifeAll(double lifeAll) {
            this.lifeAll = lifeAll;
        }

        /**
         * The division runs in double because lifeAll is a double. For example, life 30 and
         * lifeAll 120 give 0.25; times 100 that is 25, and Math.round returns 25, seen here as
         * 25.0. If lifeAll is 0, a positive life gives Infinity, which rounds to Long.MAX_VALUE,
         * while life 0 gives NaN, which rounds to 0.
         */
        public double getLifePercent(){
            return Math.round(100 * (life/lifeAll));
        }
    }


}
