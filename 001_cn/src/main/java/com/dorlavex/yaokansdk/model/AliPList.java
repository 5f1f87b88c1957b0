package com.dorlavex.yaokansdk.model;

/**
 * A place of the voice place list.
 */
public class AliPList {
}
