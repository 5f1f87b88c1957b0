/*
 * A BasePresenter whose view is RoomView. loadRooms answers synchronously with three fixed room
 * names, and hasView reports whether the base class still holds a view.
 */
package cn.alrebex.it.common.ui.activity;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;

import java.util.Arrays;
import java.util.List;

/**
 * Test-only presenter of {@link ListScreenActivity}: hands the rooms to its view.
 */
public class RoomListPresenter extends BasePresenter<RoomListPresenter.RoomView> {

    public interface RoomView extends IBaseView {
        void showRooms(List<String> rooms);
    }

    boolean hasView() {
        return mView != null;
    }

    void loadRooms() {
        // Calls the view at once, so a view must be attached first.
        mView.showRooms(Arrays.asList("客厅", "主卧", "厨房"));
    }
}
