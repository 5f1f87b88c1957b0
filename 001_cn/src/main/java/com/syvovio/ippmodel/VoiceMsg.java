package com.syvovio.ippmodel;

/**
 * A voice message the device core received.
 */
public class VoiceMsg {
}
