/*
 * Tests the scene picker view on a bare activity. One scene, with id 7, is set; the view is
 * measured and laid out so its list creates the row; the row and then confirm are clicked. The
 * listener must get 7 twice, once for each click.
 */
package com.alrebex.panel.panelshow.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;

import com.alrebex.pannel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectSceneDialogViewTest {

    @Test
    public void confirmReportsTheSceneTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectSceneDialogView view = new SelectSceneDialogView(activity);
        activity.setContentView(view);
        SceneInfoEntity scene = new SceneInfoEntity();
        scene.setScene_id(7);
        scene.setScene_name("回家");
        List<Integer> reported = new ArrayList<>();
        view.setOnViewListener(reported::add);
        view.setInfo(new ArrayList<>(List.of(scene)));
        // Without measure and layout, the RecyclerView creates no rows and getChildAt(0) would be
        // null.
        view.measure(0, 0);
        view.layout(0, 0, 360, 640);
        ((RecyclerView) view.findViewById(R.id.rv_scene)).getChildAt(0).findViewById(R.id.root_view).performClick();
        view.findViewById(R.id.tv_confirm).performClick();
        // Both the row tap and confirm report the scene id, giving 7 and 7 in click order.
        assertEquals(List.of(7, 7), reported);
    }
}
