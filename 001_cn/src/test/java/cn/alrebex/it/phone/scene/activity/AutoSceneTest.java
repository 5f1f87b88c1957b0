/*
 * Logs in as owner, opens 场景管理 from the 我的 tab and starts an automatic scene, then waits for its
 * page's 场景图标, 所在房间 and 添加执行任务 rows. Tapping 添加触发条件 must then bring SceneAddTaskActivity to the
 * top with its 设备状态变化时 choice.
 */
package cn.alrebex.it.phone.scene.activity;

import static cn.alrebex.it.phone.PhoneApp.until;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Automatic scenes from the Me tab's 场景管理: the new scene's page lists its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class AutoSceneTest extends PhoneCloudTest {

    /**
     * Quits after each test, so the next one starts from a fresh launch.
     */
    @After
    public void quit() {
        PhoneApp.quit();
    }

    @Test
    public void aNewAutomaticScenesPageListsItsRowsAndAddsATrigger() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        // settle(600) pauses after the tab switch before the scene-management entry is tapped.
        d.tap("我的").settle(600).tap("tv_scene_manage");
        until(d, () -> d.find("回家") != null);
        d.tap("iv_header_right").tap("创建场景").tap("创建自动场景");
        until(d, () -> d.find("场景图标") != null && d.find("所在房间") != null && d.find("添加执行任务") != null);

        d.tap("添加触发条件");
        until(d, () -> d.top() instanceof SceneAddTaskActivity && d.find("设备状态变化时") != null);
    }
}
