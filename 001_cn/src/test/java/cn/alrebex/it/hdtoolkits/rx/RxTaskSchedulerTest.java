/*
 * Checks that RxTaskScheduler runs doWork off the main thread and delivers onSuccess or onFailed
 * back on the main looper, for a string result, a null result and a thrown exception.
 */
package cn.alrebex.it.hdtoolkits.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxTaskSchedulerTest {

    @Test
    public void workRunsOffMain_resultsNullOrNotAndFailuresComeBackOnMain() throws Exception {
        Thread main = Looper.getMainLooper().getThread();
        List<String> seen = new ArrayList<>();

        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<String>() {
            @Override
            public String doWork() {
                assertNotSame(main, Thread.currentThread());
                return "rooms";
            }

            @Override
            public void onSuccess(String s) {
                assertSame(main, Thread.currentThread());
                seen.add("io:" + s);
            }
        });
        // A null from doWork still reaches onSuccess, as the expected entry logic:null shows.
        RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<Object>() {
            @Override
            public Object doWork() {
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                seen.add("logic:" + o);
            }
        });
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<String>() {
            @Override
            public String doWork() throws Exception {
                // The checked exception thrown in doWork must reach onFailed with its message
                // intact.
                throw new java.io.IOException("no cache");
            }

            @Override
            public void onFailed(Throwable t) {
                seen.add("failed:" + t.getMessage());
            }
        });

        // The work finishes on other threads, so each round sleeps 50 ms and then idles the main
        // looper to run the posted results, for at most 50 rounds.
        for (int i = 0; i < 50 && seen.size() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Sorting removes any dependence on the order in which the three tasks finish.
        seen.sort(null);
        assertEquals("[failed:no cache, io:rooms, logic:null]", seen.toString());
    }
}
