/*
 * Callback contract for a panel operation that reports success or a numeric error code.
 */
package com.alrebex.panel.interfaces;

public interface IBaseCallback {

    void onSuccess();

    void onFail(int errorCode);
}
