package com.syvovio.ippmodel;

/**
 * A message the device core received.
 */
public class IPPMsg {
}
