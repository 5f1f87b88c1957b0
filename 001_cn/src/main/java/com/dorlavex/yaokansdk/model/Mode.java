package com.dorlavex.yaokansdk.model;

import java.util.List;

/**
 * What an air-conditioner mode offers: temperatures, fan speeds and swings.
 */
public class Mode {

    private List<Integer> temperature;
    private int[] speed;
    private List<String> swing;

    public List<Integer> getTemperature() {
        return temperature;
    }

    public int[] getSpeed() {
        return speed;
    }

    public List<String> getSwing() {
        return swing;
    }
}
