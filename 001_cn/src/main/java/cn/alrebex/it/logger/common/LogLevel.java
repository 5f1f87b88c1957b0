package cn.alrebex.it.logger.common;

import android.util.Log;

import java.util.Locale;

/**
 * The five log levels, with android.util.Log's priorities so that they order the same way.
 */
public class LogLevel {

    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    /** Lets every level through. */
    public static final int ALL = VERBOSE;

    /**
     * Maps a level name given on a debug command ("v", "debug", "E", "all" ...) to its level.
     * A name that is none of these lets every level through.
     */
    public static int parseNameToLevel(String name) {
        if (name == null) {
            return ALL;
        }
        switch (name.trim().toLowerCase(Locale.ROOT)) {
            case "v":
            case "verbose":
                return VERBOSE;
            case "d":
            case "debug":
                return DEBUG;
            case "i":
            case "info":
                return INFO;
            case "w":
            case "warn":
                return WARN;
            case "e":
            case "error":
                return ERROR;
            default:
                return ALL;
        }
    }

    /** The one-letter name of a level, as logcat shows it. */
    public static String getShortName(int level) {
        switch (level) {
            case VERBOSE:
                return "V";
            case DEBUG:
                return "D";
            case INFO:
                return "I";
            case WARN:
                return "W";
            case ERROR:
                return "E";
            default:
                return "?";
        }
    }
}
