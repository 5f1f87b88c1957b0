/*
 * Receives one result as a file path string, with no status code.
 */
package com.alrebex.ucenter.interfaces.callback;

public interface GetAvatorCallback {

    void onResult(String filePath);
}
