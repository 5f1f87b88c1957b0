/*
 * Receives a result code, an info string and an InputStream together.
 */
package com.alrebex.ucenter.interfaces.callback;

import java.io.InputStream;

public interface OssCallback {

    void onOssResult(int code, String infos, InputStream inputStream);
}
