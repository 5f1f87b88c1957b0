package com.dorlavex.yaokansdk.model;

/**
 * A hub's answer to its volume setting.
 */
public class SetVoiceResult {
}
