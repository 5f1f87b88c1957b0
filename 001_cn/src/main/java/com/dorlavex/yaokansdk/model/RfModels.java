package com.dorlavex.yaokansdk.model;

/**
 * A radio device model.
 */
public class RfModels {
}
