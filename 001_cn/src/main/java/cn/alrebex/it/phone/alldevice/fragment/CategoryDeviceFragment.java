/*
 * Shows the devices of one room as a single-column list. newInstance stores the RoomInfo in the
 * arguments, initView reads it back and finds the RecyclerView, and initData wires the adapter and
 * gives the room id to the presenter. Each onResume asks the presenter to rebuild the rows, and
 * the presenter answers through onSuccess, which replaces the adapter data.
 */
package cn.alrebex.it.phone.alldevice.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.alldevice.adapter.CategoryDeviceAdapter;
import cn.alrebex.it.phone.alldevice.bean.DeviceManagerBean;
import cn.alrebex.it.phone.alldevice.presenter.CategoryDeviceFragmentPresenter;

import java.util.List;

public class CategoryDeviceFragment extends BasePresenterFragment<CategoryDeviceFragmentPresenter,CategoryDeviceFragmentPresenter.ICategoryDeviceView> implements CategoryDeviceFragmentPresenter.ICategoryDeviceView {

   private static final String TAG = CategoryDeviceFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;

    private CategoryDeviceAdapter mAdapter;

    private RoomInfo mRoomInfo;


    /**
     * The room goes into the arguments rather than a field, so it is still there when the
     * framework recreates the fragment through its no-argument constructor.
     */
    public static CategoryDeviceFragment  newInstance(RoomInfo info, int type) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("room_info", info);
        CategoryDeviceFragment fragment = new CategoryDeviceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected CategoryDeviceFragmentPresenter initPresenter() {
        return new CategoryDeviceFragmentPresenter();
    }

    @Override
    protected int getLayoutId() { return R.layout.fragment_category_device; }

    @Override
    protected void initView(View content) {
        super.initView(content);
        // Arguments are null only if the fragment was created without newInstance; mRoomInfo then
        // stays null.
        Bundle bd = getArguments();
        if (bd != null) {
            mRoomInfo  = bd.getParcelable("room_info");
        }
        mRecyclerView = content.findViewById(R.id.rv_device);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new CategoryDeviceAdapter(this.getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // A span count of 1 puts one item in each row, so the grid behaves as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(layoutManager);
        // getDeviceList queries by this id, so it must be set before the first getDeviceList call.
        mPresenter.setRoomId(mRoomInfo.getRoom_id());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so changes made on other screens appear when the
        // user returns.
        mPresenter.getDeviceList();
    }

    @Override
    public void onSuccess(List<DeviceManagerBean> deviceManagerBeans) {
        // The presenter passes the same list instance on every call, after clearing and refilling
        // it.
        mAdapter.setNewData(deviceManagerBeans);
    }
}
