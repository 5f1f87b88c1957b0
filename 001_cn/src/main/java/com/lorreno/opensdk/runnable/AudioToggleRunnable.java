/*
 * Applies a stored audio on/off flag to a play window when run, holding the window only weakly so
 * that a queued task does not keep it alive.
 */
package com.lorreno.opensdk.runnable;

import com.lorreno.common.play.PlayWindow;
import com.lorreno.opensdk.media.RunnableRest;

import java.lang.ref.WeakReference;

public class AudioToggleRunnable extends RunnableRest {

	private WeakReference<PlayWindow> windowRef;
	private boolean enabled;

	public AudioToggleRunnable(PlayWindow windown, boolean pEnabled) {
		super();
		windowRef = new WeakReference<PlayWindow>(windown);
		this.enabled = pEnabled;
	}

	public void run(long id) {
		PlayWindow window = this.windowRef.get();
		// Returns silently once the window has been collected.
		if (window == null) {
			return;
		}
		window.setAudioEnabled(enabled);

	}
}
