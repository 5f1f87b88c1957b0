/*
 * Plays a beep and a vibration for each read code, each only when its flag is set. The tone
 * generator is built in updatePrefs(), used in playBeepSoundAndVibrate() and freed in close(), so
 * after each close it must be rebuilt with updatePrefs().
 */
package cn.alrebex.it.common.zxing;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

import java.io.Closeable;

/**
 * 扫码提示: a short beep and/or a vibration when a code is read.
 */
public final class BeepManager implements Closeable {

    private static final long VIBRATE_DURATION = 200L;

    private final Activity mActivity;
    private ToneGenerator mToneGenerator;
    private boolean mPlayBeep;
    private boolean mVibrate;

    public BeepManager(Activity activity) {
        mActivity = activity;
    }

    public void setPlayBeep(boolean playBeep) {
        mPlayBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        mVibrate = vibrate;
    }

    /**
     * Gets ready to beep (not in silent mode).
     */
    public synchronized void updatePrefs() {
        AudioManager audio = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        boolean silent = audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
        // No tone generator is made when beeping is off or the ringer is silent or vibrating, so a
        // flag set later takes effect only at the next call; volume 80 is on the generator's 0 to
        // 100 scale.
        if (mPlayBeep && !silent && mToneGenerator == null) {
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
    }

    @SuppressWarnings("MissingPermission")
    public synchronized void playBeepSoundAndVibrate() {
        if (mPlayBeep && mToneGenerator != null) {
            // The beep lasts 150 ms and the vibration 200 ms.
            mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }

    @Override
    public synchronized void close() {
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }
}
