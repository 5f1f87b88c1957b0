/*
 * Groups the settings of five air-conditioner modes, one Mode field each; nothing in the class
 * sets them, so a getter returns null until its mode is filled in.
 */
package com.dorlavex.yaokansdk.model;

/**
 * What each air-conditioner mode of a remote offers.
 */
public class AirCmdAttributes {

    private Mode auto;
    private Mode cold;
    private Mode dry;
    private Mode hot;
    private Mode wind;

    public Mode getAuto() {
        return auto;
    }

    public Mode getCold() {
        return cold;
    }

    public Mode getDry() {
        return dry;
    }

    public Mode getHot() {
        return hot;
    }

    public Mode getWind() {
        return wind;
    }
}
