/*
 * Runs the third-party device authorization flow as one shared singleton. startAuth stores the
 * family id, auth record and context, then queries the auth status over HTTP; an accepted code
 * launches the bind page for supported distributor sorts. Auth services and requests later read
 * the stored state through getBizName, getFamilyId and getAccessTokenPath.
 * notifyAsyncDeviceListener calls the registered screens and then reports success to the saved
 * StartResult, and release clears that result and the auth record.
 */
package cn.alrebex.it.phone.activity.device.authadddevice;

import android.content.Context;
import android.content.Intent;

import cn.alrebex.it.common.http.HttpCallBack;
import cn.alrebex.it.hddevicesdk.bean.ThirdBean;
import cn.alrebex.it.hdhome.entity.device.auth.Auth;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.authadddevice.config.AuthConfig;
import cn.alrebex.it.phone.activity.device.authadddevice.protocal.AuthStatusResp;
import cn.alrebex.it.phone.activity.device.authadddevice.ui.BindPlatformActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方厂商设备的认证流程：查询认证状态，需要时进入对应厂商的授权页面
 */

public class AuthManager {
	private String TAG = AuthManager.class.getSimpleName();
	private Auth auth;
	private long familyId;
	private Context context;
	private List<AsyncDeviceListener> asyncDeviceListeners = new ArrayList<>();
	private ThirdBean thirdBean;
	/**
	 * getAuthState saves this so that notifyAsyncDeviceListener and gotoAuthActivity can report to
	 * the caller after the request returns; release clears it.
	 */
	StartResult result;

	private AuthManager() {
	}

	private static class Singleton {
		private static AuthManager manager = new AuthManager();
	}

	public static AuthManager getInstance() {
		return AuthManager.Singleton.manager;
	}

	/**
	 * 开始认证流程
	 */
	public void startAuth(Context context, long familyId, Auth auth, StartResult result) {
		BHLog.i(TAG, "startAuth===>familyId=" + familyId + "    auth=" + auth);
		this.auth = auth;
		this.familyId = familyId;
		this.context = context;
		// This must run after the fields are set, because the request parameters are read from
		// them through getBizName and getFamilyId.
		getAuthState(result);
	}

	/**
	 * 设置厂商相关的信息
	 */
	public void setThirdBean(ThirdBean thirdBean) {
		this.thirdBean = thirdBean;
	}

	/**
	 * 获取厂商的相关信息
	 */
	public ThirdBean getThirdBean() {
		return thirdBean;
	}

	/**
	 * 获取认证状态，以此判断是否需要进入授权页面
	 */
	private void getAuthState(StartResult result) {
		this.result = result;
		new AuthStatusResp().
				addParam("businessName", getBizName()).
				addParam("familyId", "" + getFamilyId()).build(new HttpCallBack<AuthStatusResp>() {
			@Override
			public void onSuccess(AuthStatusResp authStatusResp) {
				// Codes "0" and "1003" both lead to the bind page; any other code fails the flow
				// and shows the server message.
				if ("0".equals(authStatusResp.code) || "1003".equals(authStatusResp.code)) {
					gotoAuthActivity();
				} else {
					result.onResult(false);
					ToastUtil.showLong(authStatusResp.msg);
				}
			}

			@Override
			public void onError(int stateCode, String errorInfo) {
				if (result != null) {
					result.onResult(false);
				}
				ToastUtil.showLong(errorInfo);
			}
		});
	}

	public Auth getAuth() {
		return auth;
	}

	public long getFamilyId() {
		return familyId;
	}


	/**
	 * 监听等待设备接入完成的监听
	 */
	public void registerAsyncListener(AsyncDeviceListener listener) {
		asyncDeviceListeners.add(listener);
	}

	public void unRegisterAsyncListener(AsyncDeviceListener listener) {
		// With the context dropped, a status reply that later reaches gotoAuthActivity only logs
		// and returns instead of starting an activity.
		context = null;
		asyncDeviceListeners.remove(listener);
	}

	public void notifyAsyncDeviceListener() {
		// Listeners are called in registration order, before the StartResult receives true.
		for (AsyncDeviceListener listener : asyncDeviceListeners) {
			listener.onFinished();
		}
		if (result != null) {
			result.onResult(true);
		}
	}


	/**
	 * 根据厂商编号获取业务名称
	 */
	public String getBizName() {
		String bizName = "";
		// Returns an empty string for a sort with no case, and BO_SHI and XI_MEN_ZI share one
		// name. auth must be non-null, so call this after startAuth and before release.
		switch (auth.getDistributor_sort()) {

			case AuthConfig.KANG_JIA:
				bizName = "konka";
				break;
			case AuthConfig.KONGKE:
				bizName = "konke";
				break;
			case AuthConfig.BO_SHI:
				bizName = "bosch";
				break;
			case AuthConfig.XI_MEN_ZI:
				bizName = "bosch";
				break;
			case AuthConfig.AUX:
				bizName = "aux";
				break;
			default:
				break;
		}

		return bizName;
	}

	// 获取设备AccessToken的接口路径
	public String getAccessTokenPath() {
		String bizName = "";
		// For example, sort 16 (XI_MEN_ZI) gives BOSHI_ACCESS_TOKEN, while AUX and unmatched sorts
		// give an empty path.
		switch (auth.getDistributor_sort()) {

			case AuthConfig.KONGKE:
				bizName = AuthConfig.KONGKE_ACCESS_TOKEN;
				break;
			case AuthConfig.BO_SHI:
				bizName = AuthConfig.BOSHI_ACCESS_TOKEN;
				break;
			case AuthConfig.XI_MEN_ZI:
				bizName = AuthConfig.BOSHI_ACCESS_TOKEN;
				break;
			case AuthConfig.AUX:
				bizName = "";
				break;
			default:
				break;
		}

		return bizName;
	}

	public void release() {
		result = null;
		auth = null;
	}

	// 启动对应厂商的授权页面
	private void gotoAuthActivity() {
		if (auth == null) {
			BHLog.e(TAG, "gotoAuthActivity auth null !");
			return;
		}
		if (context == null) {
			BHLog.e(TAG, "gotoAuthActivity context null !");
			return;
		}
		Intent intent = null;
		// Only these four sorts open BindPlatformActivity; KONGKE and any other sort leave intent
		// null, so the method logs and returns.
		switch (auth.getDistributor_sort()) {
			case AuthConfig.BO_SHI:
			case AuthConfig.XI_MEN_ZI:
			case AuthConfig.AUX:
			case AuthConfig.KANG_JIA:
				intent = new Intent(context, BindPlatformActivity.class);
				break;
			default:
				break;

		}
		if (intent == null) {
			BHLog.e(TAG, "gotoAuthActivity intent null !");
			return;
		}

		// NEW_TASK is needed because the stored value is a plain Context, and starting an activity
		// from a non-Activity context requires it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		result.onStarted();
	}

	public interface AsyncDeviceListener {
		void onFinished();
	}

	public interface StartResult {
		void onStarted();
		void onResult(boolean finished);
	}

}
