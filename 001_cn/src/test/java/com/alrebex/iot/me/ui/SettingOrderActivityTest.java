/*
 * Reorders two device cards on the home screen, saves the device order from Settings and checks
 * both the confirmation toast and the last-saved time line.
 */
package com.alrebex.iot.me.ui;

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
import org.robolectric.shadows.ShadowToast;

/** Backing up the device order to the cloud, and when it was last saved. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class SettingOrderActivityTest extends PhoneCloudTest {

    @Test
    public void savingTheOrderShowsWhenItWasSaved() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅筒灯") != null);
        // iv_edit enters edit mode; the card's iv_arrow child shows once cards can be dragged.
        d.tap("iv_edit");
        until(d, () -> child(card(d, "客厅筒灯"), "iv_arrow").isShown());
        // Drags the downlight card onto the main light card, changing the order before tv_finish
        // ends editing.
        PhoneApp.drag(d, card(d, "客厅筒灯"), card(d, "客厅主灯"));
        d.tap("tv_finish").settle(1000);

        d.tap("我的").tap("设置").tap("设备排序").settle(1000);
        d.tap("保存设备排序").tap("确定").settle(3000);

        assertEquals("备份完成", ShadowToast.getTextOfLatestToast());
        // After the fixed prefix the time must have the full yyyy-MM-dd HH:mm:ss form; describe
        // supplies the screen dump if this fails.
        assertTrue(d.describe(), d.texts().stream().anyMatch(t -> t.matches("上次保存时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
    }
}
