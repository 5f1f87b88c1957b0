/*
 * Callback interface delivering a single on/off state change.
 */
package com.alrebex.iot.authority;

public interface OnStateChangeListener {
    void onDataChanged(boolean on);
}
