/*
 * Drives RemotePrinter with debug command strings, each given the method name rd_cmd and a request
 * id. sent checks what was sent by parsing the LoggerManager lines in ShadowLog that begin with
 * sendLoggerData contentJson= and Base64-decoding each reply's result.content. await polls a
 * condition, idling the main looper between 50 ms sleeps, and fails after 30 s. The tests cover
 * level and tag filtering and stopping a stream; the parser, refused commands and a day's log
 * compressed to a zip; and a later command's replies staying apart from the stream's.
 */
package cn.alrebex.it.remotelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.logger.common.LogConstants;
import cn.alrebex.it.remotelog.common.CmdParamBean;
import cn.alrebex.it.remotelog.common.CmdParser;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * A debug command starts online logging, filtered as it asks; a stop command ends it; a later
 * command leaves the stream's replies tagged with the stream's own reqId.
 */
@RunWith(RobolectricTestRunner.class)
public class RemotePrinterTest {

    /**
     * The application context handed to every command.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void debugCommandStartsAndStopsOnlineLogging() throws Exception {
        RemotePrinter printer = new RemotePrinter();
        // -l sets the level and -t the tag pattern, as the parser test shows for e and net.
        printer.handleDebugCmd("debug log -l i -t ^RemoteLogTest", "rd_cmd", 7, app);
        // A line is logged on every poll, so the wait ends on the first one written after
        // streaming has begun.
        await(() -> {
            BHLog.i("RemoteLogTest", "streamed");
            return sent().toString().contains("streamed");
        });
        BHLog.d("RemoteLogTest", "too low");
        BHLog.i("OtherTag", "other tag");
        // marker is logged last; once it has been sent, the two earlier lines have had their turn,
        // so their absence means the level and tag filters dropped them.
        BHLog.i("RemoteLogTest", "marker");
        await(() -> sent().toString().contains("marker"));
        assertFalse(sent().toString().contains("too low"));
        assertFalse(sent().toString().contains("other tag"));

        printer.stopOnlineLog();
        BHLog.i("RemoteLogTest", "after stop");
        // Waits for the printer's own startOnlineLog leave line, which marks the end of the
        // streaming loop, before checking that after stop was not sent.
        await(() -> ShadowLog.getLogsForTag(RemotePrinter.TAG).stream().anyMatch(l -> l.msg.equals("startOnlineLog leave")));
        assertFalse(sent().toString().contains("after stop"));
    }

    @Test
    public void badCommandsAreRefused_andADaysLogFileIsCompressedForUpload() throws Exception {
        // -re 0 turns tag-pattern matching off while the tag stays net.
        CmdParamBean bean = CmdParser.parseCmd("debug log -l e -t net -re 0");
        assertEquals("e", bean.getLevel());
        assertEquals("net", bean.getTagReg());
        assertFalse(bean.isSupportTagReg());
        assertNull(CmdParser.parseCmd("debug log -h x"));

        RemotePrinter printer = new RemotePrinter();
        // An unknown option gets an Invalid command! reply, matched against the whole decoded
        // content.
        printer.handleDebugCmd("debug log --nope", "rd_cmd", 8, app);
        await(() -> sent().contains("Invalid command!"));

        // Writes a line so that today's log file exists before -d names today in yyyyMMdd form.
        BHLog.i("RemoteLogTest", "for today's file");
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        printer.handleDebugCmd("debug log -d " + day, "rd_cmd", 9, app);
        await(() -> sent().contains("compress done! uploading....."));
        // The zip's name uses LOG_FILE_DATE_FORMAT for today and sits in DEFAULT_LOG_DIR.
        String zip = "log_" + new SimpleDateFormat(LogConstants.LOG_FILE_DATE_FORMAT, Locale.US).format(new Date()) + ".zip";
        assertTrue(new File(LogConstants.DEFAULT_LOG_DIR, zip).exists());
    }

    @Test
    public void aLaterCommandLeavesTheStreamsRepliesTaggedWithItsOwnReqId() throws Exception {
        RemotePrinter printer = new RemotePrinter();
        // The stream starts with reqId 7; the refused command below uses 8.
        printer.handleDebugCmd("debug log -l i -t ^RemoteLogTest", "rd_cmd", 7, app);
        await(() -> {
            BHLog.i("RemoteLogTest", "streamed");
            return sent().toString().contains("streamed");
        });
        printer.handleDebugCmd("debug log --nope", "rd_cmd", 8, app);
        await(() -> sent(8).contains("Invalid command!"));

        BHLog.i("RemoteLogTest", "marker");
        await(() -> sent().toString().contains("marker"));
        printer.stopOnlineLog();
        // After the reply to 8, marker still arrives in a reply tagged 7.
        assertTrue(sent(7).toString().contains("marker"));
    }

    private static List<String> sent() {
        // -1 means no reqId filter.
        return sent(-1);
    }

    /** What the printer handed to the logger connection: each reply's decoded content, or only those of reqId. */
    private static List<String> sent(int reqId) {
        List<String> contents = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LoggerManager")) {
            if (item.msg.startsWith("sendLoggerData contentJson=")) {
                JsonObject reply = JsonParser.parseString(item.msg.substring("sendLoggerData contentJson=".length())).getAsJsonObject();
                // Every reply must carry the method name the commands passed.
                assertEquals("rd_cmd", reply.get("method").getAsString());
                if (reqId != -1 && reply.get("req_id").getAsInt() != reqId) {
                    continue;
                }
                String content = reply.getAsJsonObject("result").get("content").getAsString();
                contents.add(new String(Base64.decode(content, Base64.NO_WRAP), StandardCharsets.UTF_8));
            }
        }
        return contents;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            // Checked before each idle, so a condition still false after 30 s fails the test.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
