/* Stand-in for the log helper of the Konke-type Wi-Fi device SDK (com.norvoro), not on any
 * registry: its lines go to the Android log. */
package com.norvoro.util;

public class Log {

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
