package cc.quicklogin.common.util;

import android.content.Context;
import android.text.TextUtils;

public class CommonPrefs extends PrefsBase {
	private static CommonPrefs instance = null;
	private String oaid;
	private String deviceId;

	private CommonPrefs(Context context, String name) {
		super(context, name);
	}

	/**
	 * Backed by the "quick_login_common" file; the first caller's context is kept.
	 */
	public static CommonPrefs getInstance(Context context) {
		if (instance == null)
			synchronized (CommonPrefs.class) {
				if (instance == null)
					instance = new CommonPrefs(context, "quick_login_common");
			}
		return instance;
	}

	/**
	 * 获取读取的oaid
	 * 
	 * @return
	 */
	public String getOaid() {
		// The cache is filled only by setOaid; otherwise the stored value is read and decrypted
		// each time.
		if (this.oaid != null) {
			return this.oaid;
		}
		return getStringOrEmpty("miit_oaid");
	}

	public void setPkcsVersion(int pkcsVersion) {
		this.putInt("pkcs", pkcsVersion);
	}

	/**
	 * 写入读取的oaid
	 * 
	 * @param oaid
	 */
	public void setOaid(String oaid) {
		// Empty values are ignored, so an earlier stored oaid stays.
		if (!TextUtils.isEmpty(oaid)) {
			this.oaid = oaid;
			putString("miit_oaid", oaid);
		}
	}

	/**
	 * 获取认证信息
	 * 
	 * @return
	 */
	public String getAuth() {
		return getStringOrEmpty("auth");
	}

	public void setAuth(String authContent) {
		if (!TextUtils.isEmpty(authContent)) {
			putString("auth", authContent);
		}
	}

	public String getSecurityKey() {
		// Falls back to PrefKeys.getSecret() when nothing is stored.
		return getString("security_key", PrefKeys.getSecret());
	}

	public void setSecurityKey(String securityKey) {
		putString("security_key", securityKey);
	}

	/**
	 * 获取设备唯一标识，存储到本地，后期使用
	 * 
	 * @return
	 */
	public String getDeviceId() {

		if (TextUtils.isEmpty(this.deviceId)) {
			return getStringOrEmpty("bitlib_device_id");
		}

		return this.deviceId;
	}

	/**
	 * 写入设备唯一标识，存储到本地永久设定，后期使用
	 * 
	 * @param deviceId
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
		putString("bitlib_device_id", deviceId);
	}

	public int getPkcs() {
		// Shares the "pkcs" key with setPkcsVersion; updateInstalledAppsBitmap reads it as the
		// refresh interval in days.
		return getInt("pkcs", 7);
	}

	public void setPkvl(String pkvl) {
		putString("pkvl", pkvl);
	}

	public String getPkvl() {
		return getStringOrEmpty("pkvl");
	}

	/**
	 * 设置package的比对结果，bitmap已经被解析算法
	 *
	 * @param pkResult result
	 */
	public void setPkResult(String pkResult) {
		putString("pk_result", pkResult);
	}

	public String getPkResult() {
		// The null default lets callers tell a value never written from one that is stored.
		return getString("pk_result", null);
	}

}
