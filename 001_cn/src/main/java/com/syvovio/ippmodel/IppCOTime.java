package com.syvovio.ippmodel;

/**
 * One timer segment of a burner.
 */
public class IppCOTime {
}
