package com.alrebex.iot;

import cn.alrebex.it.common.zxing.view.CaptureActivity;
import cn.alrebex.it.melvirel.external.RemoteFactory;

import com.alrebex.cloud.CloudServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (see README): the real Application, then the launcher, with the stand-in cloud on loopback.
 * Steps, separated by ';', from -Dsteps: {@code tap:<text or id name>} (or {@code tap:<id name>@<text>}: the view of
 * that id beside that text), {@code type:<id name>=<text>} (where
 * {@code {sms:<phone>}} stands for the code the stand-in cloud texted to that phone),
 * {@code slide:<id name>=<0-100>} (a slider's thumb to that share of its track), {@code scan:<text>} (the scan page
 * reads a code of that text, as its decoder hands it on), {@code back}, {@code allow} or
 * {@code deny} (the system's permission dialog), {@code wait:<ms>}; or, with -Dsteps.file, one step a line
 * from that file, each performed as it is written, until a line {@code quit}. After each step it prints the
 * resumed activity and the texts on screen and writes a PNG screenshot to -Dshots (default target/screens).
 * Not a test: the test command doesn't run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartRunner {
    private static CloudServer cloud;
    /** The code last typed for each phone: a code logs in once, so a later login waits for a new one. */
    private static final Map<String, String> typedCodes = new HashMap<>();

    @BeforeClass
    public static void startCloud() throws Exception {
        String seed = System.getProperty("seed", new File("../stubs/cloud/seed.json").getPath());
        cloud = CloudServer.start(new File(seed).exists() ? seed : null);
        cloud.applySystemProperties();
    }

    @After
    public void releaseRemote() {
        RemoteFactory.release();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.close();
    }

    @Test
    public void run() throws Exception {
        File shots = new File(System.getProperty("shots", "target/screens"));
        AppDriver driver = new AppDriver().launch();
        report(driver, 0, "launch", shots);
        String file = System.getProperty("steps.file");
        if (file == null) {
            int n = 0;
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                if (!step.isEmpty()) {
                    perform(driver, step);
                    report(driver, ++n, step, shots);
                }
            }
            return;
        }
        // a followed file: each line is performed once it is written, until a line "quit"
        System.out.println("following " + file + ": write one step a line, 'quit' to end");
        int n = 0;
        int done = 0;
        while (true) {
            List<String> lines = new File(file).exists() ? Files.readAllLines(Paths.get(file)) : List.of();
            if (lines.size() <= done) {
                driver.settle(250);
                continue;
            }
            String step = lines.get(done++).trim();
            if (step.equals("quit")) {
                return;
            }
            if (step.isEmpty()) {
                continue;
            }
            try {
                perform(driver, step);
            } catch (RuntimeException e) {
                // a step the screen can't take is reported, and the user writes the next one
                System.out.println("step failed: " + e);
            }
            report(driver, ++n, step, shots);
        }
    }

    private static void perform(AppDriver driver, String step) {
        if (step.equals("back")) {
            driver.back();
        } else if (step.equals("allow") || step.equals("deny")) {
            driver.answerPermissions(step.equals("allow"));
        } else if (step.startsWith("tap:") && step.contains("@")) {
            String[] target = step.substring(4).split("@", 2);
            driver.tap(target[0], target[1]);
        } else if (step.startsWith("tap:")) {
            driver.tap(step.substring(4));
        } else if (step.startsWith("type:")) {
            String[] field = step.substring(5).split("=", 2);
            String text = field.length > 1 ? field[1] : "";
            // {sms:<phone>} is the code the phone got by SMS, as its user reads it off the message
            Matcher sms = Pattern.compile("\\{sms:([^}]*)}").matcher(text);
            driver.type(field[0], sms.find() ? sms.replaceAll(smsCode(driver, sms.group(1))) : text);
        } else if (step.startsWith("slide:")) {
            String[] slider = step.substring(6).split("=", 2);
            driver.slide(slider[0], Float.parseFloat(slider[1]) / 100);
        } else if (step.startsWith("scan:")) {
            ((CaptureActivity<?, ?>) driver.top()).onResultCallback(step.substring(5));
        } else if (step.startsWith("wait:")) {
            driver.settle(Long.parseLong(step.substring(5)));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** The code the stand-in cloud texted to that phone, once it has (a user waits for the SMS, up to 20 s). */
    private static String smsCode(AppDriver driver, String phone) {
        for (long end = System.currentTimeMillis() + 20_000; cloud.lastSmsCode(phone) == null
                || cloud.lastSmsCode(phone).equals(typedCodes.get(phone)); driver.settle(250)) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("no SMS code came to " + phone);
            }
        }
        typedCodes.put(phone, cloud.lastSmsCode(phone));
        return cloud.lastSmsCode(phone);
    }

    private static void report(AppDriver driver, int n, String step, File shots) throws Exception {
        File shot = new File(shots, String.format("step-%02d.png", n));
        driver.screenshot(shot);
        System.out.println("== step " + n + ": " + step);
        System.out.print(driver.describe());
        System.out.println("screenshot: " + shot.getPath());
    }
}
