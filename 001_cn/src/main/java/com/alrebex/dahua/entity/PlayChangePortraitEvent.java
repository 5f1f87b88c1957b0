/*
 * Event carrying whether playback is in landscape; the flag is set at construction and can be
 * changed later.
 */
package com.alrebex.dahua.entity;

public class PlayChangePortraitEvent {
    public PlayChangePortraitEvent(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    private boolean isLandscape;
}
