/*
 * Reads the current family's manual and panel scene lists through FamilyModel, with the owner
 * logged in to a cloud that HomeCloud starts once per class. Running one scene must then show up
 * in its control state in the panel list. A logout follows each test.
 */
package cn.alrebex.it.hdhome.model;

import static cn.alrebex.it.hdhome.HomeCloud.call;
import static org.junit.Assert.assertEquals;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.HomeCloud;
import cn.alrebex.it.hdhome.protocol.scene.response.ControlSceneResponse;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The current family's scenes against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class FamilySceneTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        HomeCloud.start();
    }

    @AfterClass
    public static void stopCloud() {
        HomeCloud.stop();
    }

    @After
    public void logout() {
        HomeCloud.logout();
    }

    @Test
    public void manualScenesListed_oneRuns() throws Exception {
        HomeCloud.login(HomeCloud.OWNER);
        FamilyModel model = FamilyModel.getInstance();
        // The method reference serves as the request that HomeCloud.call feeds with its callback.
        List<SceneInfoEntity> manual = call(model::getManualSceneList);
        assertEquals(List.of("回家", "离家"), names(manual));
        // The first manual scene starts with a control state of 0.
        assertEquals(0, manual.get(0).getControl_state());

        // The explicit type argument fixes the callback's response type for the lambda. Only
        // success matters here.
        HomeCloud.<ControlSceneResponse>call(cb -> model.controlScene(8001, 1, 0, "主人", cb));

        // The panel list holds a third scene besides the two manual ones, and the scene just run
        // now reads control state 1.
        List<SceneInfoEntity> after = call(model::getPanelSceneList);
        assertEquals(List.of("回家", "离家", "夜间布防"), names(after));
        assertEquals(1, after.get(0).getControl_state());
    }

    private static List<String> names(List<SceneInfoEntity> scenes) {
        List<String> names = new ArrayList<>();
        scenes.forEach(s -> names.add(s.getScene_name()));
        return names;
    }
}
