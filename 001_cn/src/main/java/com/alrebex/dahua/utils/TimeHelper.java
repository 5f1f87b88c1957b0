package com.alrebex.dahua.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of recordings as the player shows them.
 */
public class TimeHelper {

    /**
     * A time in milliseconds as "HH:mm:ss" of the local day.
     */
    public static String getTimeHMS(long timeMillis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis));
    }
}
