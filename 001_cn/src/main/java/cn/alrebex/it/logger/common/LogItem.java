package cn.alrebex.it.logger.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One log line as the online debug stream hands it on.
 */
public class LogItem {

    public long mTime;
    public int mLogLevel;
    public String mTag;
    public String mMsg;
    /** The calling frames, one per line, each line starting with a newline. */
    public String simpleStackTrace = "";

    public LogItem(int logLevel, String tag, String msg) {
        mTime = System.currentTimeMillis();
        mLogLevel = logLevel;
        mTag = tag;
        mMsg = msg;
    }

    @Override
    public String toString() {
        return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date(mTime))
                + " " + LogLevel.getShortName(mLogLevel) + "/" + mTag + ": " + mMsg;
    }
}
