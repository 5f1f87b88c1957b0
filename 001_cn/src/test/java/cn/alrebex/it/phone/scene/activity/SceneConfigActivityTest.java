package cn.alrebex.it.phone.scene.activity;

import static cn.alrebex.it.phone.PhoneApp.until;

import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Me tab's scene list: the family's scenes, and one run from its card. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class SceneConfigActivityTest extends PhoneCloudTest {

    @After
    public void quit() {
        PhoneApp.quit();
    }


    @Test
    public void theFamilysScenesAreListedAndATapRunsOne() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        d.tap("我的").settle(600).tap("tv_scene_manage");
        until(d, () -> d.find("回家") != null && d.find("离家") != null);

        // the card tapped reports the cloud's answer, read on the card shown at each look
        d.settle(1000);
        d.tap("回家");
        until(d, () -> "执行成功".equals(((TextView) PhoneApp.child(row(d, "回家"), "tv_action_hint")).getText().toString()));
    }

    private static View row(AppDriver d, String name) {
        View view = d.find(name);
        while (view.getId() != com.alrebex.iot.R.id.layout_root) {
            view = (View) view.getParent();
        }
        return view;
    }
}
