package com.dorlavex.yaokansdk.model;

/**
 * A radio device state a hub reports.
 */
public class MpeStatusReport {
}
