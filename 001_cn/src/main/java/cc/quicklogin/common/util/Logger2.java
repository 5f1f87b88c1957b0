package cc.quicklogin.common.util;

import android.text.TextUtils;
import android.util.Log;

import cc.quicklogin.common.exception.ErrorCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * log类，默认不输出
 */
public class Logger2 {
	/**
	 * Console output is off by default; debug output is governed only by debugEnabled.
	 */
	private static boolean logEnabled = false;
	private static boolean debugEnabled = false;
	/**
	 * Grows until clearDebugMessages; getDebugMessages hands out this list itself, not a copy.
	 */
	private static List<String> debugMessages = new ArrayList<String>();
	public static boolean collectLogs = false;

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public static void setCollectLogs(boolean enabled) {
		collectLogs = enabled;
	}

	public static List<String> getDebugMessages() {
		return debugMessages;
	}

	public static void clearDebugMessages() {
		debugMessages.clear();
	}

	/**
	 * Collection depends only on collectLogs and a non-empty message, not on the log flags.
	 */
	private static void collectMessage(String type, String message) {
		try {
			if (!TextUtils.isEmpty(message) && collectLogs) {
				StringBuilder sb = new StringBuilder();
				sb.append(type).append(": ").append(message);
				debugMessages.add(sb.toString());
			}
		} catch (Throwable tw) {
			// A failure while collecting is swallowed and logged even when logging is off.
			Log.i(type, type + " exception");
		}
	}

	private static void logInfoInternal(String tag, String msg, Throwable thr) {
		if (TextUtils.isEmpty(tag)) {
			tag = "WEBDID";
		}
		if (logEnabled) {
			Log.i(tag, msg, thr);
		}
		collectMessage("info", msg);
	}

	private static void logDebugInternal(String tag, String msg, Throwable thr) {
		if (TextUtils.isEmpty(tag)) {
			tag = "WEBDID_DEBUG";
		}
		if (debugEnabled) {
			Log.i(tag, msg, thr);
		}
		collectMessage("debug", msg);
	}

	/**
	 * The empty message is never collected, so only the "error" entry is kept; a null message
	 * gives "exception errornull".
	 */
	public static void logExceptionError(Throwable tw) {
		logDebugInternal("WEBDID_DEBUG", "", tw);
		collectMessage("error", "exception error" + tw.getMessage());
	}

	public static void logInfoWithCode(int code, String message, Throwable thr) {
		logInfoInternal("WEBDID", "errCode:" + code + ",msg:" + message, thr);

	}

	private static void logWarnInternal(String tag, String msg, Throwable thr) {
		if (TextUtils.isEmpty(tag)) {
			tag = "WEBDID";
		}

		if (logEnabled) {
			Log.w(tag, msg, thr);
		}

		collectMessage("warn", msg);
	}

	public static void logWarn(String msg) {
		logWarnInternal("WEBDID", msg, null);
	}

	public static void logInfo(String msg) {
		logInfoInternal("WEBDID", msg, null);
	}

	public static void logDebug(String msg) {
		logDebugInternal("WEBDID_DEBUG", msg, null);
	}

	public static void logJsonError(Throwable tw) {
		// Collects two entries: info "errCode:<code>,msg:" and the "json error" one.
		logInfoWithCode(ErrorCodes.JSON_ERROR.getCode(), "", tw);
		collectMessage("error", "json error" + tw.getMessage());
	}
}
