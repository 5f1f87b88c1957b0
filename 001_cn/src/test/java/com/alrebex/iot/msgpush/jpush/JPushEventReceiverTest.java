/*
 * Sends the broadcast that a tapped JPush notification produces and checks which activity the app
 * starts, once with the app's screens open and once with every screen finished. The shared helper
 * builds the intent with the push's JSON extra, sends it, drains the main looper and reads the
 * next started activity from Robolectric.
 */
package com.alrebex.iot.msgpush.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.ShellCloudTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tapped push notification opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class JPushEventReceiverTest extends ShellCloudTest {

    @Test
    public void anOpenedIntercomPushOpensTheIntercomPage() {
        logIn();
        openAnIntercomPushAndSeeTheIntercomPage();
    }

    @Test
    public void aPushOpenedWithNoScreenLeftStillOpensTheIntercomPage() {
        // finishAll leaves no activity open, so the receiver has to start the page with no screen
        // to launch from.
        logIn().finishAll();
        openAnIntercomPushAndSeeTheIntercomPage();
    }

    private static void openAnIntercomPushAndSeeTheIntercomPage() {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(AppDriver.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"method\":\"syn_push\",\"method_sub\":\"door_machine_call_accept\"}");

        AppDriver.app().sendBroadcast(push);
        // Broadcasts are delivered on the main looper; idling it runs the receiver before the
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent opened = shadowOf(AppDriver.app()).getNextStartedActivity();
        // Compared by class name, since the target class is not imported here.
        assertEquals("cn.alrebex.it.phone.visibleconversation.activity.VisibleConversationHomePageActivity",
                opened.getComponent().getClassName());
    }
}
