/*
 * Checks that ThreadManager runs UI tasks on the main looper and logic tasks on another thread. It
 * also checks that delayed tasks run only after their delay, and that a removed task does not run
 * within the time the test advances.
 */
package cn.alrebex.it.hdtoolkits.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {

    @Test
    public void runsUiAndLogicTasks_delayedOnesAfterTheirDelay_removedOnesNever() throws Exception {
        ThreadManager tm = ThreadManager.getInstance();
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        Runnable removed = () -> ran.add("removed");

        tm.postUITask(() -> ran.add("ui"));
        tm.postDelayedUITask(() -> ran.add("ui+1000"), 1000);
        tm.postDelayedUITask(removed, 500);
        // Removed before its 500 ms have passed, so it must not appear in ran.
        tm.removeUITask(removed);

        AtomicReference<Thread> logicThread = new AtomicReference<>();
        CountDownLatch logic = new CountDownLatch(1);
        tm.postLogicTask(() -> {
            logicThread.set(Thread.currentThread());
            logic.countDown();
        });
        // The logic task runs on its own thread with no idling of the main looper; the latch waits
        // up to five seconds for it.
        assertTrue(logic.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), logicThread.get());

        CountDownLatch delayedLogic = new CountDownLatch(1);
        tm.postDelayedLogicTask(delayedLogic::countDown, 800);

        // idle runs only the tasks already due, so the immediate UI task runs and the delayed ones
        // wait; 200 ms later the 800 ms logic task must still not have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ui"), ran);
        assertFalse(delayedLogic.await(200, TimeUnit.MILLISECONDS));

        // Moving the main clock on by 1000 ms makes the 1000 ms task due, while the removed task
        // still stays out of ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Arrays.asList("ui", "ui+1000"), ran);
        // The latch gives the delayed logic task up to five more seconds to run.
        assertTrue(delayedLogic.await(5, TimeUnit.SECONDS));
    }
}
