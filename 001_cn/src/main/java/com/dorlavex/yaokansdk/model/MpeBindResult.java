package com.dorlavex.yaokansdk.model;

/**
 * A radio bind result a hub reports.
 */
public class MpeBindResult {
}
