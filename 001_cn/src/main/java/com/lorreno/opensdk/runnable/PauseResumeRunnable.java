/*
 * Pauses or resumes a weakly held play window when run, with the direction fixed at construction
 * by the resume flag.
 */
package com.lorreno.opensdk.runnable;

import com.lorreno.common.play.PlayWindow;
import com.lorreno.opensdk.media.RunnableRest;

import java.lang.ref.WeakReference;

public class PauseResumeRunnable extends RunnableRest{

	private WeakReference<PlayWindow> windowRef;
	private boolean resume;
	public PauseResumeRunnable(PlayWindow windown ,boolean resume ){
		super();
		windowRef = new WeakReference<PlayWindow>(windown);
		this.resume = resume;
	}
	public void run(long id) {
		PlayWindow window = this.windowRef.get();
		if (window == null){
			return;
		}
		// true calls resume() and false calls pause(); nothing happens if the window is already
		// gone.
		if(resume){
			window.resume();
		} else{
			window.pause();
		}
	}
}
