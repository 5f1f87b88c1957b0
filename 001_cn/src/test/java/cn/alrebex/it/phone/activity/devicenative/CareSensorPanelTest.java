/*
 * Opens the sensor and plain-lock panels of a seeded living room and checks what each shows: dated
 * history, values with their units, a record list rounded at its ends, and a setting written back
 * to the cloud. open(name) waits for the named home card, clicks its detail icon and waits for the
 * panel title 客厅• followed by the name. The seed comes from care-sensors.json and is loaded once
 * for the class, and the app is quit after every test. Record dates are compared with today's date
 * taken from the clock at run time, not with fixed values.
 */
package cn.alrebex.it.phone.activity.devicenative;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertArrayEquals;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;

import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;
import cn.alrebex.it.phone.activity.devicenative.activity.SensorDeviceRecordActivity;
import cn.alrebex.it.phone.activity.devicenative.bean.SensorBean;

import com.alrebex.iot.AppDriver;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** The sensors' panels opened from their home cards: door sensor and plain lock, temperature sensor, presence sensor. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class CareSensorPanelTest extends PhoneCloudTest {

    @BeforeClass
    public static void seed() throws Exception {
        PhoneApp.reseed("cn/alrebex/it/phone/activity/devicenative/care-sensors.json");
    }

    @After
    public void quit() {
        PhoneApp.quit();
    }

    private static AppDriver open(String name) throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, name) != null);
        child(card(d, name), "iv_detail").performClick();
        until(d, () -> d.find("客厅•" + name) != null);
        return d;
    }

    @Test
    public void theDoorSensorAndThePlainLockListTheirRecordsWithTodaysDate() throws Exception {
        // yyyy/MM/dd is the same prefix the record rows start with, so a startsWith test finds
        // today's records.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        AppDriver d = open("门磁");
        until(d, () -> d.find("历史记录") != null && d.texts().contains("门已关闭")
                && d.texts().stream().anyMatch(t -> t.startsWith(today)));

        // Back returns to the home, so the plain lock is opened from its own card in the same
        // session.
        d.back();
        until(d, () -> card(d, "普通门锁") != null);
        child(card(d, "普通门锁"), "iv_detail").performClick();
        until(d, () -> d.find("客厅•普通门锁") != null && d.find("历史记录") != null
                && d.texts().stream().anyMatch(t -> t.startsWith(today)));
    }

    @Test
    public void theSensorsAlarmLogFromItsSettingsDatesItsRecordsTodayInAListRoundedAtItsEnds() throws Exception {
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        // This test reaches the door sensor through 我的 and the all-devices page, then its
        // settings, instead of through the home card.
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("门磁") != null);
        d.tap("我的").settle(600).tap("tv_device");
        until(d, () -> d.find("客厅 门磁") != null);
        // The settle gives the device list time to lay out its rows before the row is tapped.
        d.settle(1000).tap("客厅 门磁");
        until(d, () -> d.find("历史记录") != null);
        d.tap("历史记录");
        until(d, () -> d.find("recycleView") != null && d.find("门已关闭") != null
                && d.texts().stream().anyMatch(t -> t.startsWith(today)));

        // a longer log than the stand-in cloud keeps (the current status only), as the page's presenter hands it over
        long now = System.currentTimeMillis() / 1000;
        ((SensorDeviceRecordActivity) d.top()).onSuccess(Arrays.asList(new Gson().fromJson(
                "[{\"status_modified_at\":" + now + ",\"attribute\":{\"title\":\"门已打开\"}},"
                        + "{\"status_modified_at\":" + (now - 60) + ",\"attribute\":{\"title\":\"门已关闭\"}},"
                        + "{\"status_modified_at\":" + (now - 120) + ",\"attribute\":{\"title\":\"门已打开\"}}]",
                SensorBean.ListBean[].class)));
        // The settle lets the adapter bind the three injected rows before their view holders are
        // read.
        d.settle(300);
        RecyclerView list = (RecyclerView) d.find("recycleView");
        // r is the 12dp corner radius in pixels: at density 2.0, for example, it is 24.
        float r = list.getResources().getDisplayMetrics().density * 12;
        // the first record's row (after the list's refresh header) is rounded at the top, the last one's at the bottom
        float[] first = ((GradientDrawable) list.findViewHolderForAdapterPosition(1).itemView.getBackground()).getCornerRadii();
        // Position 3 is the last of the three records, since the refresh header takes position 0
        // and the records fill 1 to 3.
        float[] last = ((GradientDrawable) list.findViewHolderForAdapterPosition(3).itemView.getBackground()).getCornerRadii();
        // getCornerRadii gives four x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the first row has radii only in its first four entries and the last row
        // only in its final four.
        assertArrayEquals(new float[]{r, r, r, r, 0, 0, 0, 0}, first, 0.01f);
        assertArrayEquals(new float[]{0, 0, 0, 0, r, r, r, r}, last, 0.01f);
    }

    @Test
    public void theTemperatureSensorLabelsItsValuesWithTheirUnits() throws Exception {
        AppDriver d = open("温湿度传感器");
        // Each value and its unit are separate texts, so each one is checked as its own entry in
        // the screen's texts.
        until(d, () -> d.texts().containsAll(java.util.Arrays.asList("温度", "25.0", "℃", "湿度", "45.0", "%")));
    }

    @Test
    public void thePresenceSensorsNobodyTimeIsChosenInItsDialogAndReachesTheCloud() throws Exception {
        AppDriver d = open("在位传感器");
        until(d, () -> d.find("无人移动") != null && d.find("30秒") != null);
        // Tapping the nobody-time row opens a dialog list, and 2分钟 is one of its choices.
        d.tap("cl_unoccupied_time");
        until(d, () -> d.find("rv_unoccupied_time") != null && d.find("2分钟") != null);
        d.tap("2分钟");
        // Choosing 2分钟 must reach the device's attributes as "nobody_time":2.
        until(d, () -> new DeviceManager().getDeviceByUUID("EXS0000188a1b2c3d4e5f60718293a4b5c")
                .getAttrJson().contains("\"nobody_time\":2"));
        // The dialog must then close, and the row must show 2分钟 where it showed 30秒 before.
        until(d, () -> d.find("rv_unoccupied_time") == null && d.find("2分钟") != null);
    }
}
