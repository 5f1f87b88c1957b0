/*
 * Opens 面板唤醒 from Settings, with a seed holding an online and an offline panel. One test checks
 * the panel sections, that a name fits its view and that an item has an icon. The other opens the
 * sensitivity page from the header menu, moves the slider, saves, and reopens the page to check
 * the value was kept.
 */
package com.alrebex.iot.wakeup.activity;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** Me > 设置 > 面板唤醒 and its sensitivity page, with a family of an online and an offline panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = PhoneApp.SANDBOX)
public class WakeUpActivityTest extends PhoneCloudTest {

    @BeforeClass
    public static void startCloud() {
        // Starts the cloud from the shared seed before any test; the offline section checked below
        // depends on its data.
        PhoneApp.start("src/test/resources/com/alrebex/iot/shell-seed.json");
    }

    @After
    public void quit() {
        PhoneApp.quit();
    }

    @Test
    public void thePanelsShowInTheirSectionsWithNameAndIcon() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        d.tap("我的").tap("设置").tap("面板唤醒");
        // Waits for a panel name, since the list comes from the cloud.
        until(d, () -> d.find("卧室音箱") != null);
        TextView online = (TextView) d.find("背景音乐");
        // The view must be wider than the measured text, so the name is not cut off.
        assertTrue(online.getWidth() > online.getPaint().measureText("背景音乐"));
        assertTrue(d.find("离线的面板").isShown());
        // The icon is looked up in the item that holds the name, through the name's parent.
        ImageView icon = ((View) d.find("卧室音箱").getParent()).findViewById(R.id.iv_item_wake_up);
        assertNotNull(icon.getDrawable());
    }

    @Test
    public void theSensitivityPageOpensFromTheMenuAndSaves() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        d.tap("我的").tap("设置").tap("面板唤醒");
        until(d, () -> d.find("背景音乐") != null);
        d.tap("iv_header_right").tap("灵敏度设置").settle(1000);
        assertEquals(SensitivityAdjustActivity.class, d.top().getClass());
        // Moves the slider to 0.2 of its range. The progress is then read back from the view, and
        // the label beside it must show it as a percentage, such as 20 as "20%".
        d.slide("sb_sensitivity", 0.2f);
        int progress = ((SeekBar) d.top().findViewById(R.id.sb_sensitivity)).getProgress();
        assertEquals(progress + "%", ((TextView) d.top().findViewById(R.id.progress_number)).getText().toString());
        // Saving returns to the panel list.
        d.tap("保存").settle(1000);
        assertEquals(WakeUpActivity.class, d.top().getClass());
        d.tap("iv_header_right").tap("灵敏度设置").settle(1500);
        // After reopening, the slider must show the same progress that was saved.
        assertEquals(progress, ((SeekBar) d.top().findViewById(R.id.sb_sensitivity)).getProgress());
    }
}
