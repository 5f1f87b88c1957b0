/*
 * Switches a living-room light on from its home card, then opens the operation records from
 * Settings and checks that the new record lists the user and the action.
 */
package com.alrebex.iot.operation.activity;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The family's operation records, as the cloud kept them. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class OperationRecordActivityTest extends PhoneCloudTest {

    @Test
    public void aLightSwitchedFromTheHomeShowsInTheRecords() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅筒灯") != null);
        // Pressing the card_device view switches the light, which creates the record checked
        // below.
        PhoneApp.press(d, child(card(d, "客厅筒灯"), "card_device"));

        d.tap("我的").tap("设置").tap("操作记录");
        // Waits on the record's source line because the records come from the cloud and may arrive
        // after the page opens.
        until(d, () -> d.find("演示用户 通过手机App操作") != null);

        assertEquals(OperationRecordActivity.class, d.top().getClass());
        // The expected text has two spaces before the action.
        assertTrue(d.describe(), d.texts().contains("客厅 | 客厅筒灯  打开"));
    }
}
