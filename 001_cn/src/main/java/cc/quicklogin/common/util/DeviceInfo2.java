package cc.quicklogin.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaDrm;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.TimeZone;
import java.util.UUID;

/**
 * device information
 * 
 * 
 */
public class DeviceInfo2 {
	private static volatile DeviceInfo2 instance = null;
	private Context context;
	private static final byte[] seedBytes = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0 };

	/**
	 * The first caller's context is kept for the life of the process; later arguments are ignored.
	 */
	public static DeviceInfo2 getInstance(Context context) {
		if (instance == null)
			synchronized (DeviceInfo2.class) {
				if (instance == null)
					instance = new DeviceInfo2(context);
			}
		return instance;
	}

	private DeviceInfo2(Context context) {
		this.context = context;
	}

	/**
	 * Two lowercase digits per byte; the zero pad keeps bytes below 0x10 two wide, so 0x0A gives
	 * "0a", not "a".
	 */
	private String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length + data.length);
		for (byte b : data) {
			if ((b & 0xFF) < 0x10)
				sb.append("0");

			sb.append(Long.toString(b & 0xFF, 16));
		}

		return sb.toString();
	}

	/**
	 * Any lookup failure, including a missing package, counts as not installed.
	 */
	private boolean isPackageInstalled(Context context, String pkgName) {
		PackageInfo packageInfo = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			packageInfo = packageManager.getPackageInfo(pkgName, 0);
		} catch (Exception e) {
		}

		return packageInfo != null;
	}

	/**
	 * Returns null when there is no window manager, and the width and height getters then report
	 * 0.
	 */
	private DisplayMetrics getDisplayMetrics2(Context context) {

		WindowManager manager = (WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE
		);
		DisplayMetrics dm = new DisplayMetrics();
		if (manager != null) {
			Display display = manager.getDefaultDisplay();
			// getRealMetrics needs API 17
			if (Build.VERSION.SDK_INT >= 17) {
				display.getRealMetrics(dm);
			} else {
				display.getMetrics(dm);
			}
		} else {
			dm = null;
		}

		return dm;
	}

	/**
	 * 获取dp大小 ,dp = px * (160 / dpi)
	 * 
	 * @param px
	 * @return
	 */
	public int pxToDp(Context context, float px) {
		// The cast truncates: 100px at density 3.0 gives 33, not 33.3.
		return (int) (px / context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 获取像素的大小 ， px = dp * (dpi / 160) 即px=dp*density
	 * 
	 * @param dp
	 * @return
	 */
	public int dpToPx(Context context, float dp) {

		// The cast truncates: 10.5dp at density 2.0 gives 21.
		return (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
						context.getResources().getDisplayMetrics());
	}

	/**
	 * 0: no window manager 1: screen under 7 inches 2: screen of 7 inches or more
	 * 
	 * @return
	 */
	public int getScreenType() {
		int screenType = 0;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			Display display = wm.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			// Int pixels over float dpi divide as float. At 1080x1920 and 400 dpi: 2.7 and 4.8
			// inches, diagonal sqrt(7.29 + 23.04) ≈ 5.5, so type 1.
			double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
			double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
			double screenInches = Math.sqrt(x + y);
			if (screenInches >= 7.0)
				return 2;
			else
				screenType = 1;
		}
		return screenType;
	}

	/**
	 * pkvl is "<int>:<pkg>,<pkg>,..." and the result is stored as "<millis>:<bitmap>". The bitmap
	 * starts from the low 16 bits of the int; each package in list order then shifts in one bit, 1
	 * if installed. Start 1, packages a,b,c with only b installed: 1→2→5→10, stored "…:10".
	 */
	public void updateInstalledAppsBitmap(Context context) {
		CommonPrefs commonPrefs = CommonPrefs.getInstance(context);
		try {
			int pkcs = commonPrefs.getPkcs();
			String times_result = commonPrefs.getPkResult();
			if (!TextUtils.isEmpty(times_result)) {
				String[] temp = times_result.split(":");
				// A stored result without ':' never blocks, so the scan runs on every call.
				if (temp.length > 1) {
					long time = Long.parseLong(temp[0]);
					// 如果未到更新时间，则不更新。默认7天更新。
					if ((System.currentTimeMillis() - time) < (pkcs * 24 * 60 * 60 * 1000L))
						return;
				}
			}

			String pkvl = commonPrefs.getPkvl();
			if (!TextUtils.isEmpty(pkvl)) {
				String[] pkvl_array = TextUtils.split(pkvl, ":");
				if (pkvl_array.length >= 2) {
					String[] safe_package_list = TextUtils.split(pkvl_array[1], ",");
					int bitmap_hex = Integer.parseInt(pkvl_array[0]);
					// byte array: [first byte] [second byte]
					byte[] bitmap = new byte[2];
					bitmap[0] = (byte) (bitmap_hex >> 8 & 0xFF);
					bitmap[1] = (byte) (bitmap_hex & 0xFF);
					// The byte array is read as signed two's complement, so low 16 bits of 32768
					// or more start negative; higher bits of the int are dropped.
					BigInteger bigInteger = new BigInteger(bitmap);
					// 检查这个应用列表安装情况
					for (int i = 0; i < Math.ceil(safe_package_list.length * 1.0 / 8.0); i++) {
						// The two loops visit every package exactly once, in list order, in groups
						// of 8.
						for (int j = 0; j < 8 && (i * 8 + j) <= safe_package_list.length - 1; j++) {
							bigInteger = bigInteger.shiftLeft(1);
							if (isPackageInstalled(context, safe_package_list[i * 8 + j]))
								bigInteger = bigInteger.add(new BigInteger("1"));
						}
					}
					// 存储目前设备应用安装情况的位图
					commonPrefs.setPkResult(System.currentTimeMillis()
							+ ":" + bigInteger.toString());
				}
			}
		} catch (Exception e) {
			// Any parse or lookup error clears both values, so later calls do nothing until pkvl
			// is set again.
			commonPrefs.setPkResult("");
			commonPrefs.setPkvl("");
		}
	}

	/**
	 * get screen width (获取屏幕宽度px)
	 * @return pixel
	 */
	public int getScreenWidth() {
		int screenWidth = 0;
		DisplayMetrics dm = getDisplayMetrics2(context);
		if (dm != null)
			screenWidth = dm.widthPixels;
		return screenWidth;
	}

	/**
	 * get screen height (获取屏幕高度px)
	 * @return pixel
	 */
	public int getScreenHeight() {
		int screenHeight = 0;
		DisplayMetrics dm = getDisplayMetrics2(context);
		if (dm != null)
			screenHeight = dm.heightPixels;
		return screenHeight;
	}

	/**
	 * get blank value
	 * @return
	 */
	public String getBlankValue() {
		return "";
	}

	/**
	 * get DRM device id
	 * @return
	 */
	public String getDrmDeviceId() {
		String drmDeviceId = null;
		try {
			// Returns null below API 18, when the property is absent, or when anything throws,
			// including Errors from MediaDrm.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {//18
				UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
				MediaDrm wvDrm = new MediaDrm(WIDEVINE_UUID);
				try {
				byte[] wvId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);

				if (wvId != null) {
					StringBuilder sb = new StringBuilder();
					for (byte aWvId : wvId) {
						// %02x on a byte prints its unsigned value, always two digits: -1 gives
						// "ff".
						sb.append(String.format("%02x", aWvId));
					}
					drmDeviceId = sb.toString();
				}
				} finally {
					wvDrm.release();
				}
			}
		} catch (Exception localError) {
		} catch (Error error) {
		}
		return drmDeviceId;
	}
	
	/**
	 * get blank text
	 * @return
	 */
	public String getBlankText() {
		return "";
	}

	/**
	 * generate uuid
	 * @return
	 */
	public String generateUuid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 获取当前包名的应用名称
	 * 
	 * @return
	 */
	public String getAppName() {
		String appName = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0
			);
			if (packageInfo != null) {
				ApplicationInfo applicationInfo = packageInfo.applicationInfo;
				if (applicationInfo != null) {
					appName = (String) context.getPackageManager().getApplicationLabel(applicationInfo);
				}
			}
		} catch (Exception e) {
			Logger2.logExceptionError(e);
		}
		return appName;
	}

	/**
	 * 获取版本标示
	 * 
	 * @return
	 */
	public String getAppVersionName() {
		String versionName = "";
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (info != null) {
				versionName = info.versionName == null ? "" : info.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger2.logExceptionError(e);
		}
		return versionName;
	}
	
	/**
	 * 当前设备的时区名
	 * 
	 * @return
	 */
	public String getTimeZoneName() {
		String html = null;
		TimeZone tz = TimeZone.getDefault();
		// Standard-time short name, even during daylight saving, in the default locale.
		html = tz.getDisplayName(false, TimeZone.SHORT);
		return html;
	}
	
	/**
	 * 蜂窝网络当前的使用状态
	 * 
	 * @return status
	 */
	public Boolean isMobileDataEnabled() {
		// Three-state result: null when the service is missing or the reflective call fails;
		// otherwise the reported state. getDeclaredMethod searches only the runtime class itself,
		// not its superclasses.
		Object connectivityManager = null;
		Object phoneManager = null;
		Class phoneManagerClass = null;
		Method requiredMethod = null;
		Boolean isMobileDataEnable = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				phoneManager = context.getSystemService(Context.TELEPHONY_SERVICE);// 取得相关系统服务
				if (phoneManager == null)
					return (isMobileDataEnable);
				try {
					String className = phoneManager.getClass().getName();
					phoneManagerClass = Class.forName(className);
					requiredMethod = phoneManagerClass.getDeclaredMethod("getDataEnabled");
					requiredMethod.setAccessible(true);
					isMobileDataEnable = (Boolean) requiredMethod.invoke(phoneManager);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivityManager == null)
					return (isMobileDataEnable);
				try {
					String className = connectivityManager.getClass().getName();
					phoneManagerClass = Class.forName(className);
					requiredMethod = phoneManagerClass.getDeclaredMethod("getMobileDataEnabled");
					requiredMethod.setAccessible(true);
					isMobileDataEnable = (Boolean) requiredMethod.invoke(connectivityManager);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return (isMobileDataEnable);
	}

	/**
	 * get current apk's signature md5
	 * @return
	 */
	public String getSignatureMd5() {
		String certMd5Value = "";
		try {
			Signature[] signatures;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				PackageInfo signInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
				signatures = signInfo.signingInfo.getApkContentsSigners();
			} else {
				// deprecated
				PackageInfo signInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
				signatures = signInfo.signatures;
			}

			// Only the first signer is hashed; the result is 32 lowercase hex chars, or empty on
			// failure.
			if (signatures != null && signatures.length > 0) {
				Signature sign = signatures[0];
				MessageDigest messageDigest = MessageDigest.getInstance("MD5");
				messageDigest.update(sign.toByteArray());
				certMd5Value = toHex(messageDigest.digest());
			}
		} catch (Exception e) {
			Logger2.logExceptionError(e);
		}
		return certMd5Value;
	}

	/**
	 * sim卡是否准备就绪
	 * 
	 * @return 可用:true,不可用：false
	 */
	public boolean isSimReady() {
		boolean findSimCard = false;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				int simState = telephonyManager.getSimState();

				// Only SIM_STATE_READY counts; absent, locked or unknown states give false.
				findSimCard = simState == TelephonyManager.SIM_STATE_READY;
			}

			Logger2.logInfo("Sim卡是否准备就绪? " + findSimCard);
		} catch (Exception e) {
		}

		return findSimCard;
	}


}
