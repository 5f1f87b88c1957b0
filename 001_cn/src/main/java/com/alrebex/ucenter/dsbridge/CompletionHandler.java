/*
 * Receives completion, optionally with a value, plus intermediate progress values.
 */
package com.alrebex.ucenter.dsbridge;

public interface CompletionHandler<T> {

    void complete();
    void complete(T retVal);
    void setProgressData(T value);

}
