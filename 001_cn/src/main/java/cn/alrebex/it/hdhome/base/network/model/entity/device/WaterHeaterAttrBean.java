/*
 * Holds the attributes a water heater reports and turns its raw string flags into booleans for
 * callers. The Gson annotations map the JSON onto these fields. Switch, child lock and anti-freeze
 * arrive as strings, and each of their is-methods treats only the exact string "on" as true. The
 * custom-slot temperatures sit as strings in a nested Temp object: getTempByMode returns the raw
 * string for a slot key, while Temp's getTemp1 to getTemp3 parse the slots into ints. Online state
 * is read from the connectivity field inherited from BaseAttrBean.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class WaterHeaterAttrBean  extends BaseAttrBean{

    /**
     * This object holds the three custom-slot temperatures as strings. It stays null if the
     * payload never sets it, and getTempByMode then throws on a matching key.
     */
    @SerializedName("temp")
    private Temp temp;
    /**
     * The JSON key "switch" is a Java keyword, so it is mapped onto a field with another name.
     */
    @SerializedName("switch")
    private String switchStatus;
    private String mode;
    private String err;
    private int errCode;
    private String heatState;
    private String waterState;
    private int outWTemp;
    private float totalWater;
    private float curAff;

    private float totalGas;
    private float curGas;
    private int setWTemp;

    private String childLock;    //是否开启童锁

    private String antiFreeze; //防冻关闭：off，防冻开启 on

    public float getCurGas() {
        return curGas;
    }

    /**
     * TextUtils.equals is null-safe, so a missing switch value reads as off instead of throwing.
     * Any other spelling, such as "ON", also reads as off.
     */
    public boolean isSwitchStatus() {
        return TextUtils.equals(switchStatus,"on");
    }

    public boolean isChildLock() {
        return TextUtils.equals(childLock,"on");
    }

    public boolean isAntiFreeze(){

        return TextUtils.equals(antiFreeze,"on");
    }

    public void setAntiFreeze(String antiFreeze) {
        this.antiFreeze = antiFreeze;
    }

    public String getAntiFreeze() {
        return antiFreeze;
    }

    public void setChildLock(String childLock) {
        this.childLock = childLock;
    }

    public String getChildLock() {
        return childLock;
    }


    public void setCurGas(float curGas) {
        this.curGas = curGas;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getSetWTemp() {
        return setWTemp;
    }

    public void setSetWTemp(int setWTemp) {
        this.setWTemp = setWTemp;
    }

    public float getTotalGas() {
        return totalGas;
    }

    public void setTotalGas(float totalGas) {
        this.totalGas = totalGas;
    }

    public float getCurAff() {
        return curAff;
    }

    public void setCurAff(float curAff) {
        this.curAff = curAff;
    }

    public float getTotalWater() {
        return totalWater;
    }

    public void setTotalWater(float totalWater) {
        this.totalWater = totalWater;
    }

    public String getWaterState() {
        return waterState;
    }

    public void setWaterState(String waterState) {
        this.waterState = waterState;
    }

    public String getHeatState() {
        return heatState;
    }

    public void setHeatState(String heatState) {
        this.heatState = heatState;
    }

    public int getOutWTemp() {
        return outWTemp;
    }

    public void setOutWTemp(int outWTemp) {
        this.outWTemp = outWTemp;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * This is true only when the error code equals 0x80, which is 128. A code of 0, the value when
     * none was set, gives false.
     */
    public boolean isWorkError(){
        return getErrCode() == 0x80;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * The slot values are kept as the strings received, and the getTemp methods parse them on each
     * call.
     */
    public static class Temp {
        @SerializedName("customize1")
        private String customize1;
        @SerializedName("customize3")
        private String customize3;

        @SerializedName("customize2")
        private String customize2;


        /**
         * A null slot yields 0, and "45" yields 45. An empty or non-numeric string makes
         * Integer.parseInt throw NumberFormatException, and the same rule holds for getTemp2 and
         * getTemp3.
         */
        public int getTemp1() {
            return customize1 == null ? 0 : Integer.parseInt(customize1);
        }

        public int getTemp2() {
            return customize2 == null ? 0 : Integer.parseInt(customize2);
        }

        public int getTemp3() {
            return customize3 == null ? 0 : Integer.parseInt(customize3);
        }


        public String getCustomize3() {
            return customize3;
        }

        public void setCustomize3(String customize3) {
            this.customize3 = customize3;
        }

        public String getCustomize1() {
            return customize1;
        }

        public void setCustomize1(String customize1) {
            this.customize1 = customize1;
        }

        public String getCustomize2() {
            return customize2;
        }

        public void setCustomize2(String customize2) {
            this.customize2 = customize2;
        }
    }

    public Temp getTemp() {
        return temp;
    }

    public void setTemp(Temp temp) {
        this.temp = temp;
    }

    /**
     * Returns the raw string for the keys "customize1", "customize2" and "customize3", and null
     * for any other key. A null key throws NullPointerException from the string switch. A null
     * temp object throws on any of the three matching keys, but not on an unknown key.
     */
    public String getTempByMode(String key){

        String temp = null;

        switch (key) {

            case "customize1":
                temp = this.temp.getCustomize1();
                break;
            case "customize2":
                temp = this.temp.getCustomize2();
                break;

            case "customize3":
                temp = this.temp.getCustomize3();
                break;

            default:
                break;
        }

        return temp;

    }



    @Override
    public boolean isOnlineStatus() {
        // Only the exact value "online" counts as online, so a null connectivity reads as offline.
        return TextUtils.equals(connectivity,"online");
    }


}
