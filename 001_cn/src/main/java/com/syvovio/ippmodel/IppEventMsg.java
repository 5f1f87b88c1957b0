package com.syvovio.ippmodel;

/**
 * One updated value the device core reports.
 */
public class IppEventMsg {
}
