package com.dorlavex.yaokansdk.model;

/**
 * An area (province or city).
 */
public class Area {
}
