/*
 * Single-method callback that receives one returned value of type T.
 */
package com.alrebex.ucenter.dsbridge;

public interface OnReturnValue<T> {

    void onValue(T retValue);

}
