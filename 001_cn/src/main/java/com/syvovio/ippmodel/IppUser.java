package com.syvovio.ippmodel;

/**
 * A user of the appliance platform.
 */
public class IppUser {
}
