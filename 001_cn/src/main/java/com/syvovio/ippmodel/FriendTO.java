package com.syvovio.ippmodel;

/**
 * A friend of a platform user.
 */
public class FriendTO {
}
