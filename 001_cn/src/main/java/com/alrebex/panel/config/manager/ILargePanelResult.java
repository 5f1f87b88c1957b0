/*
 * Callback for panel operations: success, or failure with a code and a message.
 */
package com.alrebex.panel.config.manager;

public interface ILargePanelResult {
    public void onSuccess();

    public void onFail(int errCode, String error);
}
