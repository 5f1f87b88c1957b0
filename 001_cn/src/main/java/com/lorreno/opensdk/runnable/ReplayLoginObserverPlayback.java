/*
 * RePlayRunnable registers this observer for recorded-range replay. On a disconnect it reports
 * result "4" to the runnable's play window if that window is still reachable, and it ignores login
 * results.
 */
package com.lorreno.opensdk.runnable;

import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow;
import com.lorreno.opensdk.media.LoginListener;

class ReplayLoginObserverPlayback implements LoginListener.ILoginObserver {

	final RePlayRunnable replayRunnable;

	ReplayLoginObserverPlayback(RePlayRunnable replayRunnable) {
		this.replayRunnable = replayRunnable;
	}

	@Override
	public void onLoginResult(int result, String description, int p2pport) {

	}

	@Override
	public void onDisconnected(String token) {
		LCOpenSDK_PlayWindow windowRef = replayRunnable.windowRef.get();
		if (windowRef == null) {
			return;
		}
		windowRef.onPlayerResult("4", 99);
	}
}
