package com.branoro.iot.sdk;

import com.branoro.iot.sdk.entity.MideaErrorMessage;

/**
 * The result of one SDK operation, or its error (ignored unless overridden).
 */
public interface MideaDataCallback<T> {

    void onComplete(T data);

    default void onError(MideaErrorMessage error) {
    }
}
