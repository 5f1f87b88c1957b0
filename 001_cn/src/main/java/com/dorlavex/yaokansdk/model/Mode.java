package com.dorlavex.yaokansdk.model;

import java.util.List;

/**
 * What an air-conditioner mode offers: temperatures, fan speeds and swings.
 */
public class Mode {

    private List<Integer> temperature;
    private List<Integer> speed;
    private List<String> swing;

    public List<Integer> getTemperature() {
        return temperature;
    }

    public List<Integer> getSpeed() {
        return speed;
    }

    public List<String> getSwing() {
        return swing;
    }
}
