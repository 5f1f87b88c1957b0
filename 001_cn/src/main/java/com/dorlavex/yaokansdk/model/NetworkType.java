package com.dorlavex.yaokansdk.model;

/**
 * The kind of network the phone is connected to.
 */
public enum NetworkType {
    WIFI,
    MOBILE,
    NONE
}
