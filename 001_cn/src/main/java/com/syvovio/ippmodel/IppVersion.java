package com.syvovio.ippmodel;

/**
 * The device core's version.
 */
public class IppVersion {
}
