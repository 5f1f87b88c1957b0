package com.dorlavex.yaokansdk.model;

/**
 * A radio pairing from the cloud.
 */
public class CreateGfskResult {
}
