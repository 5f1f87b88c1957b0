package com.branoro.iot.sdk;

import com.branoro.iot.sdk.entity.MideaErrorMessage;

/**
 * Told when a config step's condition is met, or why it failed (ignored unless overridden).
 */
public interface ConfigStepListener {

    void onSuccess();

    default void onError(MideaErrorMessage error) {
    }
}
