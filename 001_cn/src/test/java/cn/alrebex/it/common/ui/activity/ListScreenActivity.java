/*
 * Extends BasePresenterActivity, with RoomListPresenter as its presenter and itself as that
 * presenter's view. initContentView sets the header and builds an empty adapter. initData then
 * asks the presenter for rooms, which calls straight back into showRooms to replace the adapter's
 * data. Because of that callback, mAdapter must already exist when initData runs.
 */
package cn.alrebex.it.common.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-only screen built as the app's list screens are: a presenter hands rows to the screen,
 * which shows them with a CommonAdapter in the screen's layout.
 */
public class ListScreenActivity extends BasePresenterActivity<RoomListPresenter, RoomListPresenter.RoomView>
        implements RoomListPresenter.RoomView {

    CommonAdapter<String> mAdapter;
    /**
     * Holds the rooms of tapped rows in tap order; BasePresenterActivityTest reads it.
     */
    final List<String> clicked = new ArrayList<>();

    @Override
    protected RoomListPresenter initPresenter() {
        return new RoomListPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Borrows the base UI module's popup menu layout for its recycler_view.
        return cn.alrebex.baseui.R.layout.popup_window_top_menu;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter("房间管理");
        RecyclerView recyclerView = findViewById(cn.alrebex.baseui.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; rows arrive only through showRooms.
        mAdapter = new CommonAdapter<String>(this, cn.alrebex.baseui.R.layout.item_popup_menu, new ArrayList<String>()) {
            @Override
            protected void convert(ViewHolder holder, String room, int position) {
                // `position + 1` is added as numbers before the string is joined, so position 0
                // with 客厅 gives "1.客厅".
                holder.setText(cn.alrebex.baseui.R.id.tv_name, position + 1 + "." + room);
            }
        };
        // The room is looked up by adapter position, so a tap on position 2 records "厨房".
        mAdapter.setOnItemClickListener((view, holder, position) -> clicked.add(mAdapter.getItem(position)));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // loadRooms answers at once through showRooms, which writes to the mAdapter built in
        // initContentView.
        mPresenter.loadRooms();
    }

    @Override
    public void showRooms(List<String> rooms) {
        // Hands the adapter its own resizable copy rather than the presenter's fixed-size
        // Arrays.asList list.
        mAdapter.setNewData(new ArrayList<>(rooms));
    }
}
