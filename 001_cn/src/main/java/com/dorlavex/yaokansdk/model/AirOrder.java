/*
 * Carries one air-conditioner command as five strings (mode, fan speed, temperature, vertical and
 * horizontal swing). The constructor sets all five, and each can be replaced through its setter.
 * Values are kept as given with no checks, so null or any text passes through.
 */
package com.dorlavex.yaokansdk.model;

/**
 * An air-conditioner command: mode, fan speed, temperature and the vertical and horizontal swing.
 */
public class AirOrder {

    private String mode;
    private String speed;
    private String temp;
    private String ver;
    private String hor;

    /**
     * Arguments go in the order mode, speed, temp, ver, hor; since all five are strings, swapping
     * two still compiles.
     */
    public AirOrder(String mode, String speed, String temp, String ver, String hor) {
        this.mode = mode;
        this.speed = speed;
        this.temp = temp;
        this.ver = ver;
        this.hor = hor;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getHor() {
        return hor;
    }

    public void setHor(String hor) {
        this.hor = hor;
    }
}
