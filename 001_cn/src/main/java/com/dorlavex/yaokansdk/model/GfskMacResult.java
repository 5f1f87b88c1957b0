package com.dorlavex.yaokansdk.model;

/**
 * A radio address from the cloud.
 */
public class GfskMacResult {
}
