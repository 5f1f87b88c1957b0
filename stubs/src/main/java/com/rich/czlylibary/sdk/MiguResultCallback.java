/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves:
 * the callback of a catalogue request whose answer is JSON text. */
package com.rich.czlylibary.sdk;

public interface MiguResultCallback<T> {
    void onStart();

    void onSuccess(T result);

    void onFailed(String code, String message);

    void onFinish();
}
