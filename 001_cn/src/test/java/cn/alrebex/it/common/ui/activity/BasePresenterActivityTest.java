/*
 * Drives ListScreenActivity through its lifecycle. It checks the header text, the three rows the
 * presenter hands in, that a row tap reaches the adapter's listener, and that the presenter drops
 * its view once the activity is destroyed.
 */
package cn.alrebex.it.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.alrebex.baseui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterActivityTest {

    @Test
    public void listScreenShowsItsRowsAndATapReachesTheListener() {
        // setup() runs create, start and resume, so the rooms are already in the adapter.
        ActivityController<ListScreenActivity> controller = Robolectric.buildActivity(ListScreenActivity.class).setup();
        ListScreenActivity activity = controller.get();
        assertEquals("房间管理", ((TextView) activity.findViewById(R.id.header_center)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView adds child views only after a layout pass; measuring and laying it out by
        // hand at 1080x1920 makes all three rows children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getChildCount());
        // Each row shows its 1-based position before the room, so position 1 reads "2.主卧".
        assertEquals("2.主卧", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(2).performClick();
        assertEquals(Collections.singletonList("厨房"), activity.clicked);

        // The presenter is kept here so that its state can still be checked after the activity is
        // destroyed.
        RoomListPresenter presenter = activity.mPresenter;
        controller.pause().stop().destroy();
        // the screen is gone: the presenter no longer holds it
        assertFalse(presenter.hasView());
    }
}
