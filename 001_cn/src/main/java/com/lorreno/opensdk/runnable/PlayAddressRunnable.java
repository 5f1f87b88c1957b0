/*
 * Starts playback on an SDK play window. It queries device status, builds an ability path from the
 * window's video parameters and the device's encryption and ability flags, requests a play address
 * for that path, and passes a JSON player parameter to the inner play window. Failures are
 * reported through the window listener. Each network step is followed by getBreakPoint(id), so a
 * cancelled task stops without reporting.
 */
package com.lorreno.opensdk.runnable;

import com.lorreno.common.play.PlayerParam;
import com.lorreno.opensdk.media.Device;
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow;
import com.lorreno.opensdk.media.RunnableRest;

import java.lang.ref.WeakReference;

public class PlayAddressRunnable extends RunnableRest {

	private WeakReference<LCOpenSDK_PlayWindow> windowRef;

	public PlayAddressRunnable(LCOpenSDK_PlayWindow window) {
		super();
		windowRef = new WeakReference<LCOpenSDK_PlayWindow>(window);
	}

	public void run(long id) {
		LCOpenSDK_PlayWindow window = windowRef.get();
		if (window == null) {
			return;
		}
		// Device status comes first because its encryption flag and ability string decide every
		// suffix of the path built below.
		Device device = getDeviceStatus(window.getVideoParameter().getToken(),
				window.getVideoParameter().getDeviceId(), "");
		// 如果线程被打断
		if (this.getBreakPoint(id))
			return;
		// Any code other than "0" is reported with the window index, and the task returns without
		// asking for an address.
		if (!this.mErrorCode.equals("0")) {
			window.getWindowListener().onPlayerResult(window.getIndex(),
					this.mErrorCode, 99);
		} else { // 获取成功
			String strAbilityPara = "";
			// 构造请求参数
			if (window.getVideoParameter().getPlayType() == 1) {
				strAbilityPara += "/real/"
						+ window.getVideoParameter().getChannelId()
						+ "/"
						+ (window.getVideoParameter().getStreamType());
				if (device.isEncrypt()) {
					strAbilityPara = strAbilityPara + "/encrypt";
				}
				if (device.getAbility().contains("RTSV1")
						|| device.getAbility().contains("RTSV2")) {
					strAbilityPara = strAbilityPara + "/RTSV1";
				}
				if (device.getAbility().contains("TCM")) {
					strAbilityPara = strAbilityPara + "/TCM";
				}
			} else if (window.getVideoParameter().getPlayType() == 3) {
				// Times are held in milliseconds and sent as whole seconds, so 1000000 to 2000000
				// becomes 1000-2000.
				String beginTime = window.getVideoParameter().getBeginTime() / 1000 + "";
				String endTime = window.getVideoParameter().getEndTime() / 1000 + "";
				strAbilityPara += "/playback/"
						+ (window.getVideoParameter().getChannelId()) + "/" + beginTime
						+ "-" + endTime;
				if (device.isEncrypt()) {
					strAbilityPara = strAbilityPara + "/encrypt";
				}
				if (device.getAbility().contains("PBSV1")
						|| device.getAbility().contains("PBSV2")) {
					strAbilityPara = strAbilityPara + "/PBSV1";
				}
				if (device.getAbility().contains("TCM")) {
					strAbilityPara = strAbilityPara + "/TCM";
				}
			} else {
				// Any other play type addresses the recording by record id instead of by channel
				// and time range.
				strAbilityPara += "/playback/" + window.getVideoParameter().getRecordId();
				if (device.isEncrypt()) {
					strAbilityPara = strAbilityPara + "/encrypt";
				}
				if (device.getAbility().contains("PBSV1")
						|| device.getAbility().contains("PBSV2")) {
					strAbilityPara = strAbilityPara + "/PBSV1";
				}
				if (device.getAbility().contains("TCM")) {
					strAbilityPara = strAbilityPara + "/TCM";
				}
			}
			String playAddress = getPlayAddress(strAbilityPara,
					window.getVideoParameter().getToken(), window
							.getVideoParameter().getDeviceId(), false, "first");
			// 如果线程被打断
			if (!this.getBreakPoint(id)) {
				// 获取成功
				if (playAddress != null) { // 调用播放库播放
					// 加密类型: 0 不加密, 1 设备加密, 3 TCM
					int param = 0;
					if (device.isEncrypt()) {
						param = 1;
					}
					// TCM is checked after encryption, so a device with both ends with 3.
					if (device.getAbility().contains("TCM")) {
						param = 3;
					}
					PlayerParam playParam;
					// Any of the four stream abilities selects the long constructor with extra
					// empty fields; otherwise the short form carries only the address, encryption
					// type and device id. The first argument is false only for live play (type 1).
					if (device.getAbility().contains("PBSV1")
							|| device.getAbility().contains("RTSV1")
							|| device.getAbility().contains("PBSV2")
							|| device.getAbility().contains("RTSV2")) {
						
						playParam = new PlayerParam(window.getVideoParameter().getPlayType() == 1 ? false: true,
								playAddress, 
								"",
								"", 
								param, 
								window.getVideoParameter().getDeviceId(), 
								0.0, 
								window.getVideoParameter().getDeviceId(), 
								"",
								0,
								"", 
								false);
					} else {
						playParam = new PlayerParam(window
								.getVideoParameter().getPlayType() == 1 ? false : true,
								playAddress, param, window
										.getVideoParameter().getDeviceId(), 0.0);
					}
										
					playParam.setContext(window.getCustomContext());
					window.getPlayWindow().play(playParam.toJsonString());
				} else { // 获取失败
					window.getWindowListener().onPlayerResult(
							window.getIndex(), this.mErrorCode, 99);
				}
				// The stored parameters are cleared after both a play call and a reported failure;
				// RePlayRunnable reports failure if it later finds them null.
				window.setVideoParameter(null);
			}
		}
	}
}
