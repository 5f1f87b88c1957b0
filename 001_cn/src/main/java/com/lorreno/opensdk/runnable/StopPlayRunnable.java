/*
 * Stops a play window when run, holding it through a weak reference so that a pending stop is
 * dropped if the window is already collected.
 */
package com.lorreno.opensdk.runnable;

import com.lorreno.common.play.PlayWindow;
import com.lorreno.opensdk.media.RunnableRest;

import java.lang.ref.WeakReference;

public class StopPlayRunnable extends RunnableRest {

	private WeakReference<PlayWindow> windowRef;

	public StopPlayRunnable(PlayWindow pw) {
		super();
		windowRef = new WeakReference<PlayWindow>(pw);
	}

	public void run(long id) {
		PlayWindow window = this.windowRef.get();
		if (window == null) {
			return;
		}
		window.stop();
	}
}
