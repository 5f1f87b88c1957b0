/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves:
 * the callback of a catalogue request whose answer is a bean. */
package com.rich.czlylibary.sdk;

public interface ResultCallback<T> {
    void onStart();

    void onSuccess(T result);

    void onFailed(String code, String message);

    void onFinish();
}
