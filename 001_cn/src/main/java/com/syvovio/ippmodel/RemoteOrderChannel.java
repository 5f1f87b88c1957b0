package com.syvovio.ippmodel;

/**
 * A remote-order channel of a user.
 */
public class RemoteOrderChannel {
}
