/*
 * Holds one smart pillow status reading with battery, breathing rate, heart rate and status, each
 * read by Moshi from the key of the same name. Every value stays a String as received, so nothing
 * is parsed as a number here, and an absent key leaves null. The fields are public, so code can
 * read or set them directly as well as through the accessors.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import com.squareup.moshi.Json;

public class SmartPillowBeanData {

    @Json(name = "battery")  public  String battery;
    @Json(name = "breatheRate")  public  String breatheRate;
    @Json(name = "heartRate")  public  String heartRate;
    @Json(name = "status")  public  String status;

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getBreatheRate() {
        return breatheRate;
    }

    public void setBreatheRate(String breatheRate) {
        this.breatheRate = breatheRate;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
