/*
 * Sets the main looper's message-logging printer. The looper prints a line before and after each
 * message it dispatches, and the printer calls LogMonitor's startMonitor on the first line and
 * removeMonitor on the second.
 */
package cn.alrebex.it.hdtoolkits.detect;

import android.os.Looper;
import android.util.Printer;

public class BlockDetectByPrinter {

    public static void start() {
        // This replaces any printer already set on the main looper.
        Looper.getMainLooper().setMessageLogging(new Printer() {
            private static final String START = ">>>>> Dispatching";
            private static final String END = "<<<<< Finished";

            @Override
            public void println(String x) {
                if (x.startsWith(START)) {
                    LogMonitor.getInstance().startMonitor();
                }
                if (x.startsWith(END)) {
                    LogMonitor.getInstance().removeMonitor();
                }
            }
        });
    }
}
