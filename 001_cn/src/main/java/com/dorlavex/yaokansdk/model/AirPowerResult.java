package com.dorlavex.yaokansdk.model;

/**
 * A power reading from the cloud.
 */
public class AirPowerResult {
}
