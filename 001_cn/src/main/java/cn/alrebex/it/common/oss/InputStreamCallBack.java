/*
 * Reports a load's outcome: onSuccess receives an InputStream, onError receives nothing.
 */
package cn.alrebex.it.common.oss;

import java.io.InputStream;

public interface InputStreamCallBack {
  void onSuccess(InputStream inputStream);

  void onError();
}
