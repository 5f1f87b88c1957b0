/*
 * Loads the native libraries once, when the class is first initialized, then sets up
 * ApiClientConfig, records the version strings and logs a banner; calling the empty initSdk() is
 * enough to trigger all of it.
 */
package com.lorreno.opensdk;

import android.util.Log;

import com.lorreno.opensdk.api.client.ApiClientConfig;

/**
 * 负责加载底层so库
 */
public class LCOpenSdkLoader {
	
	static {
		// 加载底层so库
		try {
			System.loadLibrary("gnustl_shared"); //先加载依赖库
			System.loadLibrary("LorrenoSDK");
			System.loadLibrary("GMCrypto");
		} catch (Throwable e) {
			// A failed load skips the libraries after it, but the config setup below still runs.
			e.printStackTrace();
		}
		
		ApiClientConfig.init();
		
		// 输出SDK版本号
		ApiClientConfig.setVersionInfo("1.5", "V3.11.5", "1.5");
        Log.i("LCOpenSDKInfo", "=============================================");
        Log.i("LCOpenSDKInfo", "SDKVersion : " + "V3.11.5" + " || " + "SVNVersion : " + "Version");
        Log.i("LCOpenSDKInfo", "=============================================");
	}
	
	/**
	 * 触发类加载，从而执行静态代码块加载so库
	 */
	public static void initSdk() {
	}
}
