package com.dorlavex.yaokansdk.model;

/**
 * The swing direction of an air conditioner: horizontal or vertical.
 */
public enum Swing {
    Hor,
    Ver
}
