/*
 * Holds a key's status; the class declares no fields or methods.
 */
package com.dorlavex.yaokansdk.model;

public class KeyStatus {
}
