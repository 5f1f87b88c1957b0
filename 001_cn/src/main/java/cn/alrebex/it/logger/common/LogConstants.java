package cn.alrebex.it.logger.common;

import android.os.Environment;

public class LogConstants {

    /** Where BHLog writes its day files, one "log_yyyy_MM_dd.txt" a day. */
    public static final String DEFAULT_LOG_DIR = Environment.getExternalStorageDirectory().getPath() + "/alrebex/log";

    public static final String LOG_FILE_PREFIX = "log_";
    public static final String LOG_FILE_DATE_FORMAT = "yyyy_MM_dd";
    public static final String LOG_FILE_SUFFIX = ".txt";

    /** How many items the online debug stream holds while nobody reads them. */
    public static final int ONLINE_QUEUE_SIZE = 1000;
    /** How many calling frames an item's stack trace keeps. */
    public static final int STACK_TRACE_DEPTH = 5;
}
