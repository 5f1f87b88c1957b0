package com.alrebex.tv.dispatchevent.bus;

/**
 * Tells the TV page that the TV's status changed, so that it checks it again.
 */
public class TvStatusChangeEvent {
}
