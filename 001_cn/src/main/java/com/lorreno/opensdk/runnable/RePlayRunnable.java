/*
 * Re-establishes playback on an SDK play window. It requires stored video parameters and a set
 * p2p-port flag, then checks device status, obtains a net handle, plays again with a handle-based
 * player parameter, and registers a login observer for the device id. Live (type 1) and
 * recorded-range (type 3) playback are handled; other types do nothing after a good status.
 */
package com.lorreno.opensdk.runnable;

import com.lorreno.common.log.Logger;
import com.lorreno.common.play.PlayerParam;
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow;
import com.lorreno.opensdk.media.LoginListener;
import com.lorreno.opensdk.media.RunnableRest;

import java.lang.ref.WeakReference;

public class RePlayRunnable extends RunnableRest {
	private static final String logTag = "RePlayEasy4ipRunnable";

	/**
	 * Package-visible so that the login observers created here can reach the window without
	 * holding it strongly.
	 */
	WeakReference<LCOpenSDK_PlayWindow> windowRef;

	public RePlayRunnable(LCOpenSDK_PlayWindow wnd) {
		super();
		this.windowRef = new WeakReference<LCOpenSDK_PlayWindow>(wnd);
	}

	public void run(long id) {
		LCOpenSDK_PlayWindow window = (LCOpenSDK_PlayWindow) this.windowRef
				.get();
		if (window == null) {
			return;
		}
		// Both guards report result "4" and stop before any network call.
		if (window.getVideoParameter() == null) {
			Logger.e(logTag, " RePlayEasy4ipRunnable, Replay failed:[The videoParameter is null]");
			window.onPlayerResult("4", 99);
			return;
		}
		if (!window.hasGetP2pPortSuccess()) {
			Logger.e(logTag, " RePlayEasy4ipRunnable, Replay failed:[Get p2p Port failed]");
			window.onPlayerResult("4", 99);
			return;
		}

		getDeviceStatus(window.getVideoParameter().getToken(), window
				.getVideoParameter().getDeviceId(), "");

		// 如果线程被打断
		if (this.getBreakPoint(id))
			return;
		if (!this.mErrorCode.equals("0")) {
			window.getWindowListener().onPlayerResult(window.getIndex(),
					this.mErrorCode, 99);
		} else { // 直播重连 -- 先取网路句柄 -> 请求重连 -> 设置登陆侦听并登陆
			if (window.getVideoParameter().getPlayType() == 1) {
				long netsdk = getNetsdk(window.getVideoParameter().getToken(),
						window.getVideoParameter().getDeviceId(), 0);
				// The p2p-port flag is cleared whether or not a handle comes back, so a further
				// replay fails at the guard above until the flag is set again.
				window.setHasGetP2PPortSuccess(false);
				// A zero handle is reported as "3", and no observer is registered.
				if (netsdk != 0) {
					PlayerParam playParam = new PlayerParam(window
							.getVideoParameter().getChannelId(), window
							.getVideoParameter().getStreamType(), netsdk);
					playParam.setContext(window.getCustomContext());
					// A non-zero return from play is reported as "4", but the observer is still
					// registered afterwards.
					if (window.getPlayWindow().play(
							playParam.toJsonString()) != 0) {
						Logger.e(logTag, "RePlayEasy4ipRunnable, real rePlay failed");
						window.onPlayerResult("4", 99);
					}
				
					// The observer holds this runnable and reports "4" to the window on
					// disconnect.
					window
							.setLoginObserver(new ReplayLoginObserverReal(this));
					LoginListener.getInstance().addLoginObserver(window.getLoginObserver(),
							window.getVideoParameter().getDeviceId());
				} else {
					window.onPlayerResult("3", 99);
				}
			}
			// 录像重连 -- 先取网路句柄 -> 请求重连-> 设置登陆侦听并登陆
			else if (window.getVideoParameter().getPlayType() == 3) {
				long netsdk = getNetsdk(window.getVideoParameter().getToken(),
						window.getVideoParameter().getDeviceId(), 0);
				window.setHasGetP2PPortSuccess(false);
				if (netsdk != 0) {
					// Recorded replay passes stream type 1 and converts the millisecond range to
					// seconds.
					PlayerParam playParam = new PlayerParam(window
							.getVideoParameter().getChannelId(), 1, netsdk, window
							.getVideoParameter().getBeginTime() / 1000, window
							.getVideoParameter().getEndTime() / 1000, 0);
					playParam.setContext(window.getCustomContext());
					window.getPlayWindow().play(
							playParam.toJsonString());
					window
							.setLoginObserver(new ReplayLoginObserverPlayback(
									this));
					LoginListener.getInstance().addLoginObserver(window.getLoginObserver(),
							window.getVideoParameter().getDeviceId());
				} else {
					window.onPlayerResult("3", 99);
				}
			}
		}
	}

}
