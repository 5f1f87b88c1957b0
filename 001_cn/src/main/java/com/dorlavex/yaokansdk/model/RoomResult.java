package com.dorlavex.yaokansdk.model;

/**
 * The rooms a hub reports.
 */
public class RoomResult {
}
