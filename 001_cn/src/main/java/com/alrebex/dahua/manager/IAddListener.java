/*
 * Callback for the result of adding a device: success, or failure with an int code.
 */
package com.alrebex.dahua.manager;

public interface IAddListener {
    void onAddSuccess();

    void onAddFail(int code);
}
