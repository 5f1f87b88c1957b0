package com.syvovio.ippmodel;

/**
 * A user's favourite TV programme.
 */
public class FavouriteProgram {
}
