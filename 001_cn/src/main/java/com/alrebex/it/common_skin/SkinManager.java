package com.alrebex.it.common_skin;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;

/**
 * The app's skin: day, or the night skin. The choice is kept across restarts and applied through
 * the night resources (AppCompat's night mode), which recreates the open screens.
 */
public class SkinManager {
    private static final String SP_NIGHT = "skin_night";
    private static volatile SkinManager sInstance;

    public static SkinManager getInstance() {
        if (sInstance == null) {
            synchronized (SkinManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinManager();
                }
            }
        }
        return sInstance;
    }

    public void changeSkin(boolean night) {
        SPUtils.put(SP_NIGHT, night);
        apply(night);
    }

    /** Whether the kept choice is the night skin. */
    public boolean isNight() {
        return SPUtils.getBoolean(SP_NIGHT, false);
    }

    /** Applies the kept choice; the application calls it at start. */
    public void loadSkin() {
        apply(isNight());
    }

    private void apply(boolean night) {
        AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // The support library's default mode reaches only screens created later: the open ones apply it (and recreate).
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity instanceof AppCompatActivity && !activity.isFinishing()) {
                ((AppCompatActivity) activity).getDelegate().applyDayNight();
            }
        }
    }
}
