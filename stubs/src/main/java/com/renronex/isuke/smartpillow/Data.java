package com.renronex.isuke.smartpillow;

/*
 * Stand-in for the smart-pillow SDK's data bean (com.renronex.isuke.smartpillow), whose other
 * parts are in the app: heart rate, breathing rate, sleep status and battery of one real-time
 * frame.
 */

public class Data {
    private String heartRate;
    private String breatheRate;
    private String status;
    private String battery;

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getBreatheRate() {
        return breatheRate;
    }

    public void setBreatheRate(String breatheRate) {
        this.breatheRate = breatheRate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }
}
