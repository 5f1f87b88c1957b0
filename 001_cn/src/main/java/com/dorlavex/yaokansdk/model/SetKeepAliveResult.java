package com.dorlavex.yaokansdk.model;

/**
 * A hub's answer to its voice keep-alive setting.
 */
public class SetKeepAliveResult {
}
