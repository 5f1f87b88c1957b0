package cn.alrebex.it.logger.common;

import android.app.ActivityManager;
import android.content.Context;

import cn.alrebex.it.logger.filter.CommonFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * What an online debug session prints: the lowest level, a tag filter, and whether each line
 * carries the process, the thread, the calling frames, and its JSON indented.
 */
public class LogConfig {

    private static final int JSON_INDENT = 4;

    public int mLogLevel = LogLevel.ALL;
    public boolean mFormatJson;
    public boolean mPrintProcessInfo;
    public boolean mPrintThreadInfo;
    public boolean mPrintStackTrace;
    public CommonFilter mLogTagFilter;

    /** "[processName:pid] " when process info is asked for, else "". */
    public String getProcessInfo(Context context, int pid) {
        if (!mPrintProcessInfo) {
            return "";
        }
        String name = null;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
            if (name == null) {
                name = context.getPackageName();
            }
        }
        return "[" + name + ":" + pid + "] ";
    }

    /** "[threadName:id] " of the calling thread when thread info is asked for, else "". */
    public String getThreadInfo() {
        if (!mPrintThreadInfo) {
            return "";
        }
        Thread t = Thread.currentThread();
        return "[" + t.getName() + ":" + t.getId() + "] ";
    }

    /** The message with its JSON indented when asked for; a message that is no JSON stays as it is. */
    public String getFormattedJson(String msg) {
        if (!mFormatJson || msg == null) {
            return msg;
        }
        String trimmed = msg.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(JSON_INDENT);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // not JSON after all
        }
        return msg;
    }

    @Override
    public String toString() {
        return "LogConfig{logLevel=" + mLogLevel + ", formatJson=" + mFormatJson + ", pi=" + mPrintProcessInfo
                + ", ti=" + mPrintThreadInfo + ", st=" + mPrintStackTrace + ", filter=" + mLogTagFilter + "}";
    }

    public static class Builder {

        private final LogConfig mConfig = new LogConfig();

        public Builder logLevel(int logLevel) {
            mConfig.mLogLevel = logLevel;
            return this;
        }

        public Builder formatJson(boolean formatJson) {
            mConfig.mFormatJson = formatJson;
            return this;
        }

        public Builder pi(boolean printProcessInfo) {
            mConfig.mPrintProcessInfo = printProcessInfo;
            return this;
        }

        public Builder ti(boolean printThreadInfo) {
            mConfig.mPrintThreadInfo = printThreadInfo;
            return this;
        }

        public Builder st(boolean printStackTrace) {
            mConfig.mPrintStackTrace = printStackTrace;
            return this;
        }

        public Builder logTagFilter(CommonFilter filter) {
            mConfig.mLogTagFilter = filter;
            return this;
        }

        public LogConfig build() {
            return mConfig;
        }
    }
}
