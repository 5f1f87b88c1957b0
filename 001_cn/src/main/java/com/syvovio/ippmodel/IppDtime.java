package com.syvovio.ippmodel;

/**
 * The time a hood-and-cooker set reports.
 */
public class IppDtime {
}
