/*
 * Each test launches the app as owner, uses home to turn the room ViewPager until the named
 * device's card is found, and open to tap that card's detail icon into RoomDeviceActivity.
 * Controls are clicked directly or through PhoneApp.press, and results are checked by polling
 * attr, which reads the device's attribute JSON held by DeviceManager, so a passing check means
 * the command reached the cloud and came back as the device's state. The cloud is started from the
 * JSON seed before the first test. After every test the app is quit and the cloud is closed and
 * started again from the seed, so each test begins from the seeded states, whatever earlier tests
 * changed.
 */
package cn.alrebex.it.phone.activity.devicenative;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.common.ui.widget.wheelview.view.WheelView;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.SwitchAttrBean;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The appliance panels opened from their home cards, against the stand-in cloud seeded with one of
 * each (four rooms, one page each): what each shows, and one control of each reaching the cloud
 * and coming back as the device's new state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class AppliancePanelTest extends PhoneCloudTest {

    /**
     * Used both for the first start and for the reseed after every test.
     */
    private static final String SEED = "src/test/resources/cn/alrebex/it/phone/activity/devicenative/appliances.json";

    @BeforeClass
    public static void startCloud() {
        // The cloud started here is the one PhoneApp.cloud holds, which quitAndReseed closes.
        PhoneApp.start(SEED);
    }

    @After
    public void quitAndReseed() {
        // The app is quit before the cloud is closed; startCloud is then reused so the next test
        // sees the seed's states rather than the writes this test made.
        PhoneApp.quit();
        PhoneApp.cloud.close();
        startCloud();
    }

    @Test
    public void theClothesHangerTurnsItsLightOn() throws Exception {
        AppDriver d = open("阳台晾衣架");
        until(d, () -> d.find("照明") != null && d.find("上升") != null && d.find("干热") != null);
        // The switch is clicked in place, without a tap by text; the wait below passes only once
        // the reported attributes carry the light as on.
        d.find("sw_light").performClick();
        until(d, () -> attr("CLH0000016a1b2c3d4e5f60718293a4b5c").contains("\"light\":\"on\""));
    }

    @Test
    public void theClothesHangersTipNamesTheDryingThatIsOn() throws Exception {
        AppDriver d = open("阳台晾衣架");
        until(d, () -> d.find("干热") != null);
        d.find("tv_hot_dry").performClick();
        // Both must hold: the drying attribute reported as on, and the tip text naming it as 烘干.
        until(d, () -> attr("CLH0000016a1b2c3d4e5f60718293a4b5c").contains("\"drying\":\"on\"")
                && "烘干".equals(((TextView) d.find("tv_tip_air")).getText().toString()));
    }

    @Test
    public void theClothesHangersLabelsSitUnderTheirButtons() throws Exception {
        AppDriver d = open("阳台晾衣架");
        until(d, () -> d.find("上升") != null && d.find("下降") != null);
        for (String id : new String[]{"iv_up", "iv_pause", "iv_down"}) {
            View button = d.find(id);
            // getTop and getBottom are each measured from their own parent, so the check compares
            // positions only while tv_name and the container of iv_bg share one parent inside the
            // button.
            assertTrue(id, child(button, "tv_name").getTop() >= ((View) child(button, "iv_bg").getParent()).getBottom());
        }
    }

    @Test
    public void theSweeperStartsCleaning() throws Exception {
        AppDriver d = open("扫地机");
        until(d, () -> d.find("待机") != null && d.find("电量 90%") != null && d.find("吸力") != null);
        // The click goes to the icon inside control_right, not to the container itself.
        child(d.find("control_right"), "iv_control_icon").performClick();
        until(d, () -> attr("SWP0000133a1b2c3d4e5f60718293a4b5c").contains("\"command\":\"start\""));
    }

    @Test
    public void theAirCleanerIsSwitchedOn() throws Exception {
        AppDriver d = open("新风净化器");
        until(d, () -> d.find("模式") != null && d.find("风速") != null && d.find("低速") != null && d.find("负离子") != null);
        // The base switch is driven through PhoneApp.press with the driver, as every power switch
        // in this class is.
        PhoneApp.press(d, d.find("iv_base_switch"));
        until(d, () -> attr("ACL0000018a1b2c3d4e5f60718293a4b5c").contains("\"switch\":\"on\""));
    }

    @Test
    public void theWaterPurifierFlushes() throws Exception {
        AppDriver d = open("净水器");
        until(d, () -> d.find("进水") != null && d.find("200") != null && d.find("PP棉") != null);
        d.find("tv_execute").performClick();
        until(d, () -> attr("WPU0000202a1b2c3d4e5f60718293a4b5c").contains("\"control\":\"clean\""));
    }

    @Test
    public void thePowerButtonShowsTheWaterPurifierOnThenOff() throws Exception {
        AppDriver d = open("净水器");
        // The wait ends only when the power icon shows the colour 0xFF2A6FD6, which the test reads
        // as the purifier's on state.
        until(d, () -> d.find("进水") != null && powerColour(d) == 0xFF2A6FD6);
        PhoneApp.press(d, d.find("iv_base_switch"));
        // The colour must change to 0xFF5A5A5A together with the reported switch, so the icon
        // follows the state that came back, not just the tap.
        until(d, () -> attr("WPU0000202a1b2c3d4e5f60718293a4b5c").contains("\"switch\":\"off\"") && powerColour(d) == 0xFF5A5A5A);
    }

    @Test
    public void theWaterPurifiersFilterPageShowsItsResetOnScreen() throws Exception {
        AppDriver d = open("净水器");
        until(d, () -> d.find("PP棉") != null);
        d.tap("PP棉");
        until(d, () -> d.top().getClass().getSimpleName().equals("FilterElementActivity") && d.find("btn_reset") != null);
        // the ring leaves room under it: the check box, 重置 and the day count are wholly on screen
        for (String id : new String[]{"check_box", "btn_reset", "tv_day"}) {
            // getGlobalVisibleRect returns false for a view with no visible part, and shown.height
            // equals the view's height only when nothing is clipped vertically: a 48 px box with
            // 30 px on screen gives 30, not 48, and fails; height above zero keeps an empty view
            // from passing on 0 equals 0.
            Rect shown = new Rect();
            View view = d.find(id);
            assertTrue(id, view.getGlobalVisibleRect(shown) && view.getHeight() > 0 && shown.height() == view.getHeight());
        }
        // The check box is ticked before 重置 is tapped; the dialog is then expected to open.
        d.tap("check_box").tap("btn_reset");
        // the 重置滤芯 dialog: its buttons are on screen
        until(d, () -> d.find("确定") != null && d.find("取消") != null);
    }

    @Test
    public void aFilterResetCancelledInItsDialogIsNotToldAsDoneWhenThePurifierReports() throws Exception {
        AppDriver d = open("净水器");
        until(d, () -> d.find("PP棉") != null);
        d.tap("PP棉");
        until(d, () -> d.top().getClass().getSimpleName().equals("FilterElementActivity") && d.find("btn_reset") != null);
        d.tap("check_box").tap("btn_reset");
        until(d, () -> d.find("取消") != null);
        d.tap("取消");
        // the purifier's next report reaches the filter page: nothing was reset
        EventBus.getDefault().post(new DeviceReportEvent(new DeviceManager().getDeviceByUUID("WPU0000202a1b2c3d4e5f60718293a4b5c")));
        d.settle(500);
        // settle gives the page time to show a toast; the test passes whenever the latest toast
        // text is anything other than 滤芯已重置.
        assertNotEquals("滤芯已重置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFridgeRaisesItsFridgeTemperature() throws Exception {
        AppDriver d = open("冰箱");
        until(d, () -> d.find("冷藏室 4℃") != null && d.find("速冻") != null);
        d.find("iv_lengcan_up").performClick();
        // The pattern takes the value as a bare number or a quoted string and needs a comma or
        // closing brace after it: "temperature_container":5, matches, while
        // "temperature_container":"55" fails because the character after the first 5 is another 5.
        until(d, () -> attr("ICE0000151a1b2c3d4e5f60718293a4b5c").matches(".*\"temperature_container\":\"?5\"?[,}].*"));
    }

    @Test
    public void theAirQualityPanelNamesItsReadings() throws Exception {
        AppDriver d = open("空气检测仪");
        // The readings must appear with one decimal place, as 24.0 and 50.0, and the quality word
        // 良 must show with them.
        until(d, () -> d.find("温度") != null && d.find("24.0") != null && d.find("℃") != null
                && d.find("湿度") != null && d.find("50.0") != null && d.find("良") != null);
    }

    @Test
    public void theSocketNamesItsReadingsAndSwitchesOff() throws Exception {
        AppDriver d = open("厨房插座");
        until(d, () -> d.find("已通电") != null && d.find("电压(V)") != null && d.find("电流(A)") != null
                && d.find("0.5") != null);
        PhoneApp.press(d, d.find("iv_base_switch"));
        until(d, () -> attr("SKT0000203a1b2c3d4e5f60718293a4b5c").contains("\"switch\":\"off\""));
    }

    @Test
    public void theHongyanSocketShowsItsDelayAndSwitchesOff() throws Exception {
        AppDriver d = open("鸿雁插座");
        until(d, () -> d.find("已开启") != null && d.find("延时断电") != null && d.find("未设置延时") != null);
        PhoneApp.press(d, d.find("iv_base_switch"));
        until(d, () -> attr("SKT0005195a1b2c3d4e5f60718293a4b5c").contains("\"switch\":\"off\""));
    }

    @Test
    public void theKonkeSocketsDelayIsSetAndShowsBack() throws Exception {
        AppDriver d = open("控客插座");
        until(d, () -> d.find("已开启") != null && d.find("延时断电") != null && d.find("未设置延时") != null);
        d.find("ll_delayed_outage").performClick();
        // Waiting for options2 to be shown as well as for options1 to exist makes sure both wheels
        // are present before they are set.
        until(d, () -> d.find("options1") != null && d.find("options2").isShown());
        // an hour, then that hour's minutes: 1 hour 30 minutes
        ((WheelView) d.find("options1")).setCurrentItem(1);
        ((WheelView) d.find("options2")).setCurrentItem(1);
        // The wheels are set in code, not by swiping; submitting then sends the delay.
        d.find("btnSubmit").performClick();
        // The reported closeEnable must be y and a label must show the delay; the pattern takes 29
        // or 30 minutes, allowing the remaining time to have dropped by one minute before the text
        // is read.
        until(d, () -> attr("SKT0000013a1b2c3d4e5f60718293a4b5c").contains("\"closeEnable\":\"y\"")
                && d.texts().stream().anyMatch(t -> t.matches("1 小时 (29|30) 分钟后断电")));
    }

    @Test
    public void theKonkeSocketsDelayIsCancelled() throws Exception {
        AppDriver d = open("控客插座");
        until(d, () -> d.find("未设置延时") != null);
        d.find("ll_delayed_outage").performClick();
        until(d, () -> d.find("options1") != null && d.find("options2").isShown());
        ((WheelView) d.find("options1")).setCurrentItem(1);
        d.find("btnSubmit").performClick();
        // Only the hour wheel is set here, so the pattern accepts 0 or 1 hours and any minute
        // count.
        until(d, () -> d.texts().stream().anyMatch(t -> t.matches("(0|1) 小时 \\d+ 分钟后断电")));
        // with a delay set, the row offers to cancel it
        d.find("ll_delayed_outage").performClick();
        // The text of the cancel prompt is tapped; the wait below looks for remove_delay_task
        // anywhere in the attribute JSON.
        d.tap("确定取消延时吗？");
        until(d, () -> attr("SKT0000013a1b2c3d4e5f60718293a4b5c").contains("remove_delay_task"));
    }

    @Test
    public void theTwoKeySwitchShowsItsKeysAndKeepsTheTappedOneSwitched() throws Exception {
        AppDriver d = open("卧室开关");
        until(d, () -> d.find("右键") != null);
        // each key holds its name: the left one off, the right one on
        assertEquals("左键", PhoneApp.text(d.find("rl_switch_two_left"), "tv_name_2"));
        assertEquals("右键", PhoneApp.text(d.find("rl_switch_two_right"), "tv_name_3"));
        assertFalse(d.find("rl_switch_two_left").isSelected());
        assertTrue(d.find("rl_switch_two_right").isSelected());
        // The left key is tapped by its label; the wait needs both the reported switch_chan0 on
        // and the key drawn as selected.
        d.tap("左键");
        until(d, () -> attr("SWT0000008a1b2c3d4e5f60718293a4b5c").contains("\"switch_chan0\":\"on\"")
                && d.find("rl_switch_two_left").isSelected());
        // the panel opened again shows the key as the switch reports it
        d.back();
        until(d, () -> card(d, "卧室开关") != null);
        child(card(d, "卧室开关"), "iv_detail").performClick();
        until(d, () -> d.top().getClass().getSimpleName().equals("RoomDeviceActivity") && d.find("rl_switch_two_left") != null);
        assertTrue(d.find("rl_switch_two_left").isSelected());
    }

    @Test
    public void aSwitchKeyWithoutANameKeepsTheNameItIsGiven() throws Exception {
        AppDriver d = open("卧室开关");
        until(d, () -> d.find("右键") != null);
        // the panel names the seed's unnamed right key by its label, and the switch reports it back
        until(d, () -> "右键".equals(new DeviceManager().getDeviceByUUID("SWT0000008a1b2c3d4e5f60718293a4b5c")
                .decodeAttributeAlways(SwitchAttrBean.class).getList().get(1).getChan_name()));
    }

    @Test
    public void theToiletStartsAWash() throws Exception {
        AppDriver d = open("智能马桶");
        until(d, () -> d.find("待机中") != null && d.find("臀部清洗") != null && d.find("风温") != null);
        d.find("iv_toilet_wash").performClick();
        until(d, () -> attr("TLT0000205a1b2c3d4e5f60718293a4b5c").contains("\"toilet_wash\":\"true\""));
    }

    @Test
    public void theWashingMachineStartsTheChosenMode() throws Exception {
        AppDriver d = open("滚筒洗衣机");
        until(d, () -> d.find("待机中") != null && d.find("启动") != null);
        d.find("btn_show_menu").performClick();
        until(d, () -> d.find("快洗") != null);
        ((View) d.find("快洗").getParent()).performClick();
        d.find("control_right_parent").performClick();
        // Both the chosen mode and the start command must be in the reported attributes, so
        // starting keeps the mode picked from the menu.
        until(d, () -> attr("000bc81ea1b2c3d4e5f60718293a4b5c6d").contains("\"mode\":\"quick_wash\"")
                && attr("000bc81ea1b2c3d4e5f60718293a4b5c6d").contains("\"control\":\"start\""));
    }

    @Test
    public void aWashingMachineWithoutAModeOpensSwitchedOff() throws Exception {
        AppDriver d = open("洗衣机");
        until(d, () -> d.find("已关机") != null);
    }

    @Test
    public void aSwitchedOffWashingMachinesCardSaysItIsOff() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("view_pager_device") != null);
        ((ViewPager) d.find("view_pager_device")).setCurrentItem(2, false);
        // shows searches the whole card for a TextView whose text is exactly 已关闭.
        until(d, () -> card(d, "洗衣机") != null && shows(card(d, "洗衣机"), "已关闭"));
    }

    @Test
    public void theWaterHeaterIsSwitchedOn() throws Exception {
        AppDriver d = open("热水器");
        until(d, () -> d.find("模式") != null && d.find("标准") != null && d.find("童锁") != null && d.find("+") != null);
        PhoneApp.press(d, d.find("iv_base_switch"));
        until(d, () -> attr("WHT0000025a1b2c3d4e5f60718293a4b5c").contains("\"switch\":\"on\""));
    }

    @Test
    public void theWaterHeaterStepsDownFromASetpointBetweenPresets() throws Exception {
        AppDriver d = open("热水器");
        until(d, () -> d.find("标准") != null && d.find("iv_minus") != null);
        PhoneApp.press(d, d.find("iv_base_switch"));
        // The minus button is only tapped once it is enabled, and that is waited for together with
        // the reported switch on.
        until(d, () -> attr("WHT0000025a1b2c3d4e5f60718293a4b5c").contains("\"switch\":\"on\"") && d.find("iv_minus").isEnabled());
        // the seed's 52 lies between the presets 50 and 55: one step down gives 50
        d.tap("iv_minus");
        // The setpoint is matched as a bare number, 50, not as a quoted string.
        until(d, () -> attr("WHT0000025a1b2c3d4e5f60718293a4b5c").contains("\"setWTemp\":50"));
    }

    @Test
    public void theHeaterIsSwitchedOn() throws Exception {
        AppDriver d = open("电暖宝");
        until(d, () -> d.find("25") != null && d.find("℃") != null && d.find("19") != null && d.find("+") != null);
        PhoneApp.press(d, d.find("iv_base_switch"));
        until(d, () -> attr("WRM0000190a1b2c3d4e5f60718293a4b5c").contains("\"switch\":\"on\""));
    }

    @Test
    public void theHeaterPanelLeftAsItOpensGoesBackToTheHome() throws Exception {
        // home only finds the card; the panel is opened here by hand, so the first moments of the
        // page can be caught.
        AppDriver d = home("电暖宝");
        child(card(d, "电暖宝"), "iv_detail").performClick();
        // back as soon as the page shows, before its heater controls come in (300 ms later)
        for (int i = 0; i < 400 && !(d.top().getClass().getSimpleName().equals("RoomDeviceActivity")
                && d.find("iv_base_switch") != null); i++) {
            // Each pass settles with no extra delay, so the loop stops at the first check that
            // sees the page and its switch; after 400 passes it stops anyway and goes back.
            d.settle(0);
        }
        d.back();
        // Going back must end on the home with the heater's card shown again.
        until(d, () -> card(d, "电暖宝") != null);
    }

    @Test
    public void theBleLinkAirConditionerIsSwitchedOn() throws Exception {
        AppDriver d = open("蓝牙空调伴侣");
        until(d, () -> d.find("模式") != null && d.find("风速") != null && d.find("低温保护") != null && d.find("+") != null);
        PhoneApp.press(d, d.find("iv_base_switch"));
        until(d, () -> attr("BLE0005228a1b2c3d4e5f60718293a4b5c").contains("\"switch\":\"on\""));
    }

    @Test
    public void theBleLinkAirConditionerShowsItsCoolingMode() throws Exception {
        AppDriver d = open("蓝牙空调伴侣");
        // the seed's companion reports cooling at low speed and no low-temperature protection
        until(d, () -> "制冷".equals(((TextView) d.find("tv_mode_type")).getText().toString()));
        // The mode text is checked first; the panel must then still be the top page.
        assertEquals("RoomDeviceActivity", d.top().getClass().getSimpleName());
    }

    @Test
    public void theLightStripKeepsItsLevelAndIsSwitchedOn() throws Exception {
        AppDriver d = open("客厅灯带");
        until(d, () -> d.find("亮度") != null && d.find("色温") != null);
        // The wait lets anything the panel sends after opening reach the cloud before the switch
        // is pressed, so the level check below covers it.
        d.settle(2000);
        PhoneApp.press(d, d.find("iv_base_switch"));
        until(d, () -> attr("LGT0000005a1b2c3d4e5f60718293a4b5c").contains("\"switch\":\"on\""));
        // opening the panel sends no brightness: the seed's level stays as it was
        org.junit.Assert.assertTrue(attr("LGT0000005a1b2c3d4e5f60718293a4b5c").contains("\"level\":100"));
    }

    @Test
    public void aPakLightStripsColourPageListsItsPresets() throws Exception {
        AppDriver d = home("客厅灯带");
        // The device is the object DeviceManager holds; the business id is changed on it only,
        // before the page is routed to.
        RoomDevice strip = new DeviceManager().getDeviceByUUID("LGT0000005a1b2c3d4e5f60718293a4b5c");
        strip.setBusiness_id(20);
        // The colour page is opened through RouteUtil from the app context, not from the panel,
        // with this device.
        RouteUtil.goToLightColorSettingsActivity(AppDriver.app(), null, strip);
        until(d, () -> d.find("阅读") != null && d.find("睡眠") != null);
    }

    @Test
    public void anAirConditionerTimerIsAddedAndListed() throws Exception {
        AppDriver d = open("卧室空调");
        until(d, () -> d.find("定时") != null);
        d.find("tv_timing").performClick();
        until(d, () -> d.find("暂无定时") != null && d.find("添加定时") != null);
        d.find("tv_add_timer").performClick();
        // With no timer listed, adding one opens TimingEditActivity; its default fields are saved
        // as they are.
        until(d, () -> d.top().getClass().getSimpleName().equals("TimingEditActivity") && d.find("执行") != null);
        d.tap("保存");
        until(d, () -> d.top().getClass().getSimpleName().equals("TimingActivity") && d.find("tv_time_name") != null);
        // The empty-list text must be gone and a row's switch shown, so the saved timer is listed.
        until(d, () -> d.find("暂无定时") == null && d.find("sw_time") != null);
    }

    @Test
    public void theSocketIconIsChosenAndSaved() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("我的") != null);
        d.tap("我的");
        until(d, () -> d.find("设备管理") != null);
        d.tap("设备管理");
        until(d, () -> d.find("书房") != null);
        d.tap("书房");
        until(d, () -> d.find("书房 厨房插座") != null);
        d.tap("书房 厨房插座");
        until(d, () -> d.find("设备图标") != null);
        d.tap("设备图标");
        until(d, () -> d.top().getClass().getSimpleName().equals("SocketIconActivity") && d.find("二位插座") != null);
        ((View) d.find("二位插座").getParent().getParent()).performClick();
        // The selected mark appears after the icon's row is clicked; dismissing then saves the
        // choice.
        until(d, () -> d.find("iv_select") != null);
        d.find("btn_dismiss").performClick();
        // The icon is matched as the quoted string 20302 in the reported attributes.
        until(d, () -> attr("SKT0000203a1b2c3d4e5f60718293a4b5c").contains("\"icon\":\"20302\""));
    }

    /** The home, its room pages turned until the named device's card shows, and the card's panel opened. */
    private static AppDriver open(String name) throws Exception {
        // The card is found by home before its detail icon is clicked.
        AppDriver d = home(name);
        child(card(d, name), "iv_detail").performClick();
        until(d, () -> d.top().getClass().getSimpleName().equals("RoomDeviceActivity"));
        // The extra second lets the panel's controls load before a test looks for them.
        d.settle(1000);
        return d;
    }

    /** The home, its room pages turned until the named device's card shows. */
    private static AppDriver home(String name) throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("view_pager_device") != null);
        // Pages 0 to 3 are tried in order, each jumped to without animation and given a second to
        // lay out; the loop stops early once the card is found.
        for (int page = 0; card(d, name) == null && page < 4; page++) {
            ((ViewPager) d.find("view_pager_device")).setCurrentItem(page, false);
            d.settle(1000);
        }
        // A card that appears only after the last page's settle is still waited for here.
        until(d, () -> card(d, name) != null);
        return d;
    }

    private static String attr(String uuid) {
        // Called inside until's conditions, so every poll reads the attributes the manager holds
        // at that moment.
        return new DeviceManager().getDeviceByUUID(uuid).getAttrJson();
    }

    private static boolean shows(View view, String text) {
        // Matches only a TextView whose whole text equals the given text, not one that merely
        // contains it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Searches the children depth-first and returns true on the first match; a view that is
        // neither a matching TextView nor a ViewGroup gives false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The colour the panel's power button shows now (its icon's state). */
    private static int powerColour(AppDriver d) {
        // getCurrent returns the drawable for the icon's current state, which is cast to
        // GradientDrawable; getDefaultColor then gives its fill as one ARGB int to compare.
        Drawable icon = ((RoundIconView) d.find("iv_base_switch")).getIvIcon().getDrawable().getCurrent();
        return ((GradientDrawable) icon).getColor().getDefaultColor();
    }
}
