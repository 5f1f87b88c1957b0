/*
 * Opens the blood-pressure meter's, body-fat scale's and mirror's detail pages from their home
 * cards, and checks the seeded readings, their dates and their history lists. Each detail page is
 * reached by clicking the card's iv_detail child, and iv_base_switch leads from a detail page to
 * its records. The reading time is expected in the form MEASURED builds, so a page that read the
 * seed's seconds as milliseconds would show another date, and the waits would time out. The seed
 * is loaded before the class and again after each test, once the app has quit.
 */
package com.alrebex.healthequipment.fragment;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.widget.TextView;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.healthequipment.R;
import com.alrebex.healthequipment.activity.RecordListActivity;
import com.alrebex.healthequipment.magicmirror.MagicMirrorHistoryActivity;
import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;

/** The blood-pressure meter's, body-fat scale's and mirror's pages from their home cards. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class HealthDeviceTest extends PhoneCloudTest {
    /** The readings' time the seed gives, 1700000000 s, as the pages write it. */
    private static final String MEASURED = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(1700000000L * 1000);

    @BeforeClass
    public static void seedHealthDevices() throws Exception {
        reseed();
    }

    @After
    public void quitAndReseed() throws Exception {
        PhoneApp.quit();
        reseed();
    }

    @Test
    public void theBloodPressureAndMirrorPagesDateTheirReadingsInSeconds() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "血压计") != null);
        child(card(d, "血压计"), "iv_detail").performClick();
        // MEASURED is 1700000000 s times 1000 as a long, 1.7e12 ms, which an int product would
        // overflow. It is formatted in the JVM's default time zone.
        until(d, () -> d.find("135") != null && d.find(MEASURED) != null);
        assertChartReads(d);
        d.back();
        until(d, () -> card(d, "魔镜") != null);
        child(card(d, "魔镜"), "iv_detail").performClick();
        until(d, () -> d.find("63.50") != null && d.find(MEASURED) != null);
        assertChartReads(d);
    }

    /** The trend chart's values (color_FFEBD7) and dates (white_50) read on what the chart sits on. */
    private static void assertChartReads(AppDriver d) {
        // The ground must be a ColorDrawable, or the cast fails. The date color is composited over
        // the ground so its contrast is measured on the color as it shows. Both the values and the
        // dates must reach a 4.5:1 ratio against the ground.
        int ground = ((ColorDrawable) d.find("scroll_view").getBackground()).getColor();
        Resources res = d.top().getResources();
        int date = ColorUtils.compositeColors(res.getColor(R.color.white_50), ground);
        assertTrue(ColorUtils.calculateContrast(res.getColor(R.color.color_FFEBD7), ground) >= 4.5
                && ColorUtils.calculateContrast(date, ground) >= 4.5);
    }

    @Test
    public void theBodyFatScaleShowsItsLastWeightAndItsRecords() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "体脂秤") != null);
        child(card(d, "体脂秤"), "iv_detail").performClick();
        // The scale page must show the weight both bare and as 63.5kg, together with the 测量记录
        // header and the date.
        until(d, () -> d.find("63.5") != null && d.find("测量记录") != null
                && d.find("63.5kg") != null && d.find(MEASURED) != null);
    }

    @Test
    public void theBloodPressureAndMirrorHistoriesListTheirRecords() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "血压计") != null);
        child(card(d, "血压计"), "iv_detail").performClick();
        until(d, () -> d.find("135") != null);
        d.tap("iv_base_switch");
        until(d, () -> d.top() instanceof RecordListActivity && d.find("tv_systolic_value") != null);
        assertEquals("135", ((TextView) d.find("tv_systolic_value")).getText().toString());
        assertEquals("88", ((TextView) d.find("tv_diastolic_value")).getText().toString());
        // Two backs are needed: the first leaves the record list, the second leaves the meter's
        // detail page for the home cards.
        d.back().back();
        until(d, () -> card(d, "魔镜") != null);
        child(card(d, "魔镜"), "iv_detail").performClick();
        until(d, () -> d.find("63.50") != null);
        d.tap("iv_base_switch");
        until(d, () -> d.top() instanceof MagicMirrorHistoryActivity && d.find("tv_weight_value") != null);
        assertEquals("63.50", ((TextView) d.find("tv_weight_value")).getText().toString());
        // each value has its word before it, all on the row's one line
        String[][] words = {{"体重", "tv_weight_value"}, {"骨骼肌率", "tv_skeleton_rate_value"}, {"体脂率", "tv_fat_value"}};
        for (String[] word : words) {
            TextView value = (TextView) d.find(word[1]);
            // A label whose right edge is at or left of its value's left edge stands before the
            // value. A line count of one means the value did not wrap.
            assertTrue(word[0], d.find(word[0]).getRight() <= value.getLeft() && value.getLineCount() == 1);
        }
        assertEquals(MEASURED, ((TextView) d.find("tv_date")).getText().toString());
    }

    private static void reseed() throws Exception {
        PhoneApp.reseed("com/alrebex/healthequipment/health-seed.json");
    }
}
