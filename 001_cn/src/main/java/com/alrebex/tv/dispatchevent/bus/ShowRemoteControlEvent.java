package com.alrebex.tv.dispatchevent.bus;

/**
 * Asks the TV page to show (1) the virtual remote control.
 */
public class ShowRemoteControlEvent {
    private final int state;

    public ShowRemoteControlEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
