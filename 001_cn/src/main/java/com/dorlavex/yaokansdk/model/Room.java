package com.dorlavex.yaokansdk.model;

/**
 * A room of the cloud's place list.
 */
public class Room {
}
