package cn.alrebex.it.phone.scene.activity;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Manual scenes from the Me tab's 场景管理: made with two tasks, run, edited (a task's tags on two lines held by its card); and the recommended ones. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h1600dp")
public class ManualSceneTest extends PhoneCloudTest {

    @BeforeClass
    public static void seed() throws Exception {
        reseed();
    }

    /** Each test starts logged out against a newly seeded cloud (the next app reads its address at start). */
    @After
    public void quit() throws Exception {
        PhoneApp.quit();
        reseed();
    }

    /** The start command's home whose 离家 scene turns the living-room light off (scene-seed.json). */
    private static void reseed() throws Exception {
        PhoneApp.reseed("cn/alrebex/it/phone/scene/activity/scene-seed.json");
    }

    @Test
    public void aSceneMadeWithTwoTasksRunsAndOpensWithThemForEditing() throws Exception {
        AppDriver d = scenes();
        d.tap("iv_header_right").tap("创建场景");
        until(d, () -> d.top() instanceof SelectCreateSceneTypeActivity);
        d.tap("创建手动场景");
        until(d, () -> d.find("添加任务") != null);
        d.type("et_scene_name", "晚安");
        addTask(d, "添加任务", "客厅主灯");
        addTask(d, "iv_add_scene", "客厅窗帘");
        until(d, () -> d.find("客厅•客厅主灯") != null && d.find("客厅•客厅窗帘") != null);
        d.tap("tv_header_right");
        until(d, () -> d.top() instanceof SceneConfigActivity && d.find("晚安") != null);

        // a tap runs it; a tap whose hint the list's reload for the new scene took off the card is made again
        until(d, () -> {
            TextView hint = (TextView) PhoneApp.child(row(d, "晚安"), "tv_action_hint");
            if (hint.getVisibility() != View.VISIBLE && !"执行成功".equals(hint.getText().toString())) {
                d.tap("晚安");
            }
            return "执行成功".equals(hint.getText().toString());
        });

        PhoneApp.child(row(d, "晚安"), "iv_detail").performClick();
        until(d, () -> d.top() instanceof CreateManualSceneActivity && d.find("客厅•客厅窗帘") != null);
        assertNotNull(d.find("客厅•客厅主灯"));
        assertEquals("晚安", ((TextView) d.find("et_scene_name")).getText().toString());
    }

    @Test
    public void aSceneWithATaskOpensForEditingAndItsTaskIsChanged() throws Exception {
        AppDriver d = scenes();
        PhoneApp.child(row(d, "离家"), "iv_detail").performClick();
        until(d, () -> d.top() instanceof CreateManualSceneActivity && d.find("客厅•客厅主灯") != null);
        // the task's action tag opens its choices; 打开 replaces 关闭
        d.tap("关闭");
        until(d, () -> d.find("打开") != null);
        d.tap("打开").tap("tv_right");
        until(d, () -> d.find("打开") != null && d.find("关闭") == null);
        d.tap("tv_header_right");
        until(d, () -> d.top() instanceof SceneConfigActivity);

        PhoneApp.child(row(d, "离家"), "iv_detail").performClick();
        until(d, () -> d.top() instanceof CreateManualSceneActivity && d.find("客厅•客厅主灯") != null);
        assertNotNull(d.find("打开"));
        assertNull(d.find("关闭"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTaskWhoseTagsWrapIsAsTallAsTheirSecondLine() throws Exception {
        AppDriver d = scenes();
        PhoneApp.child(row(d, "离家"), "iv_detail").performClick();
        until(d, () -> d.top() instanceof CreateManualSceneActivity && d.find("客厅•客厅主灯") != null);
        d.tap("iv_add_scene");
        until(d, () -> d.find("设备") != null);
        d.tap("设备");
        until(d, () -> d.find("卧室空调") != null);
        d.tap("卧室空调");
        until(d, () -> d.find("温度") != null);
        d.tap("温度");
        until(d, () -> d.top() instanceof DeviceTaskAttrDetailActivity);
        d.tap("确定");
        until(d, () -> d.find("23℃") != null);
        d.tap("确定");
        // 打开 and 卧室•卧室空调 fill the first line, 温度 23℃ starts a second one inside the task's card
        until(d, () -> d.find("温度  23℃") != null);
        View tag = d.find("温度  23℃");
        View card = (View) tag.getParent().getParent().getParent();
        int[] t = new int[2];
        int[] c = new int[2];
        tag.getLocationInWindow(t);
        card.getLocationInWindow(c);
        assertTrue(d.describe(), t[1] + tag.getHeight() <= c[1] + card.getHeight());
    }

    @Test
    public void aLightLevelWithNoValueYetTakesTheOneSlidTo() throws Exception {
        AppDriver d = scenes();
        // 阅读's task: the bedroom light's brightness, not set yet (scene-seed.json)
        PhoneApp.child(row(d, "阅读"), "iv_detail").performClick();
        until(d, () -> d.top() instanceof CreateManualSceneActivity && d.find("亮度  ") != null);
        d.tap("亮度  ");
        until(d, () -> d.find("sb_lightness") != null);
        d.press(d.find("sb_lightness")).tap("tv_next");
        until(d, () -> d.find("亮度  50%") != null);
    }

    @Test
    public void aRecommendedSceneIsAddedToTheFamilysScenes() throws Exception {
        AppDriver d = scenes();
        d.tap("推荐");
        until(d, () -> d.find("起床") != null && d.find("观影") != null);
        d.tap("了解详情");
        until(d, () -> d.top() instanceof SceneRecommendDetailsActivity && d.find("打开窗帘") != null);
        d.tap("bt_add");
        until(d, () -> d.find("已添加场景“起床”") != null);
        d.tap("tv_look");
        until(d, () -> d.top() instanceof SceneConfigActivity);
        d.tap("我的场景");
        until(d, () -> row(d, "起床") != null);

        // it holds the template's two tasks (打开 a curtain, 打开 a light), each waiting for its device to be picked
        PhoneApp.child(row(d, "起床"), "iv_detail").performClick();
        until(d, () -> d.top() instanceof CreateManualSceneActivity
                && d.texts().stream().filter("请选择设备"::equals).count() == 2 && d.texts().stream().filter("打开"::equals).count() == 2);
    }

    /** The owner's 场景管理, once the scene catalogues have loaded. */
    private static AppDriver scenes() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        d.tap("我的").tap("tv_scene_manage");
        until(d, () -> d.top() instanceof SceneConfigActivity && row(d, "离家") != null);
        return d;
    }

    /** A device task: the kind 设备, the device, its first choice (打开), confirmed. */
    private static void addTask(AppDriver d, String add, String device) {
        d.tap(add);
        until(d, () -> d.top() instanceof SceneAddTaskActivity && d.find("设备") != null);
        d.tap("设备");
        until(d, () -> d.find(device) != null);
        d.tap(device);
        until(d, () -> d.top() instanceof DeviceTaskAttrActivity);
        d.tap("tv_header_right");
        until(d, () -> d.top() instanceof CreateManualSceneActivity);
    }

    private static View row(AppDriver d, String name) {
        View view = d.find(name);
        while (view != null && view.getId() != com.alrebex.iot.R.id.layout_root) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
