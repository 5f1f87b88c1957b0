package com.syvovio.ippmodel;

/**
 * A TV channel's programme guide entry.
 */
public class IPPDTVChannelInfo {
}
