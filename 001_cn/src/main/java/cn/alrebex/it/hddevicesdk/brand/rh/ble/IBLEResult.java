/*
 * Listener for connection success or failure, live readings and offline data batches.
 */
package cn.alrebex.it.hddevicesdk.brand.rh.ble;

import java.util.List;

public interface IBLEResult {
	void onFail();
	void onSuccess(String name);
	void onReadData(String msg);
	//离线数据读取
	void onReadOfflineData(List<String> msg);
	
}
