package cc.quicklogin.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

public abstract class PrefsBase {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private Context context;

	/**
	 * One editor is shared by all puts; each put applies at once, written to disk asynchronously.
	 */
	public PrefsBase(Context context, String prefsName) {
		this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
		this.editor = this.prefs.edit();
		this.context = context;
	}

	public void putInt(String key, int value) {
		editor.putInt(PrefKeys.toPrefKey(key), value);
		editor.apply();
	}

	public void putLong(String key, long value) {
		editor.putLong(PrefKeys.toPrefKey(key), value);
		editor.apply();
	}

	public void putBoolean(String key, Boolean value) {
		editor.putBoolean(PrefKeys.toPrefKey(key), value);
		editor.apply();
	}

	/**
	 * Only strings are encrypted (CBC, hex, PrefKeys.getSecret() as key and IV); ints, longs and
	 * booleans are stored as-is.
	 */
	public void putString(String key, String value) {
		key = PrefKeys.toPrefKey(key);
		value = CryptoUtil.decryptSafe(value, PrefKeys.getSecret(), false);
		editor.putString(key, value);
		editor.apply();
	}

	public boolean getBoolean(String key, boolean defValue) {
		key = PrefKeys.toPrefKey(key);
		return prefs.getBoolean(key, defValue);
	}

	public int getInt(String key, int defaultValue) {
		key = PrefKeys.toPrefKey(key);
		return prefs.getInt(key, defaultValue);
	}

	public String getString(String key, String defaultValue) {
		String prefKey = PrefKeys.toPrefKey(key);
		// A missing entry and a stored empty string both return defaultValue.
		String value = prefs.getString(prefKey, "");
		if (!TextUtils.isEmpty(value)) {

			Pair<Boolean, String> decrypted = CryptoUtil
					.decryptWithFallback(value, PrefKeys.getSecret());

			// decrypted with the ECB fallback: store it again with CBC
			if (decrypted.first) {
				// Passes the caller's key, not prefKey, because putString maps it again. The
				// rewrite uses CBC, so the ECB path runs at most once per value.
				putString(key, decrypted.second);
			}

			// A value that fails both ciphers returns defaultValue.
			if (!TextUtils.isEmpty(decrypted.second))
				defaultValue = decrypted.second;
		}

		return defaultValue;
	}

	public long getLong(String key) {
		key = PrefKeys.toPrefKey(key);
		return prefs.getLong(key, 0);
	}

	public String getStringOrEmpty(String key) {
		return getString(key, "");
	}
}
