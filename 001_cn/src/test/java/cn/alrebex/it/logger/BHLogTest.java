/*
 * Checks where BHLog writes lines and how its online-debug queue works. A written line must reach
 * exactly one file in the default log directory whose name carries today's date. While online
 * debug is on, each logged line is queued as a LogItem, and getLogItem takes the items off in
 * order. The queued items are then run through CommonFilter and compared by level.
 */
package cn.alrebex.it.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.alrebex.it.logger.common.LogConstants;
import cn.alrebex.it.logger.common.LogItem;
import cn.alrebex.it.logger.common.LogLevel;
import cn.alrebex.it.logger.filter.CommonFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BHLogTest {

    /** The remote log upload finds a day's file by "yyyyMMdd" in its name (underscores dropped) and ".txt". */
    @Test
    public void linesGoToTheDayFileThatTheRemoteUploadLooksFor() throws Exception {
        BHLog.i("BHLogTest", "written to the day file");
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        File[] files = new File[0];
        String text = "";
        // Writing happens off the caller's thread, so the loop polls the directory every 100 ms,
        // for up to five seconds, until today's file holds the line.
        for (int i = 0; i < 50 && !text.contains("written to the day file"); i++) {
            Thread.sleep(100);
            files = new File(LogConstants.DEFAULT_LOG_DIR).listFiles(
                    f -> f.getName().replace("_", "").contains(day) && f.getName().endsWith("txt"));
            text = files == null || files.length == 0 ? "" : new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        }
        assertEquals(1, files.length);
        assertTrue(text.contains("I/BHLogTest: written to the day file"));
    }

    @Test
    public void onlineDebugQueuesLinesOnlyWhileOn_andTheFilterAndLevelSelectThem() {
        BHLog.i("Net", "before");
        BHLog.startOnlineDebug();
        BHLog.d("NetClient", "first");
        BHLog.e("Ui", "second");
        // Only the two lines logged between start and stop are queued, so a third getLogItem finds
        // the queue empty.
        LogItem first = BHLog.getLogItem();
        LogItem second = BHLog.getLogItem();
        BHLog.stopOnlineDebug();
        BHLog.w("Net", "after");

        assertEquals("first", first.mMsg);
        assertEquals(LogLevel.DEBUG, first.mLogLevel);
        assertEquals("second", second.mMsg);
        assertNull(BHLog.getLogItem());

        CommonFilter filter = new CommonFilter();
        // With regular expressions on, ^Net matches NetClient but not Ui; with them off, the same
        // pattern no longer matches NetClient.
        filter.setTag("^Net");
        assertTrue(filter.accept(first.mTag));
        assertFalse(filter.accept(second.mTag));
        filter.setSupportReg(false);
        assertFalse(filter.accept(first.mTag));
        // Levels compare as numbers: debug sits below the level parsed from "w", error is at least
        // the level parsed from "E", and "all" parses to verbose.
        assertTrue(first.mLogLevel < LogLevel.parseNameToLevel("w"));
        assertTrue(second.mLogLevel >= LogLevel.parseNameToLevel("E"));
        assertEquals(LogLevel.VERBOSE, LogLevel.parseNameToLevel("all"));
    }
}
