/*
 * Shows one room's device cards, or the home's when the room id is 0, using the grid from
 * BaseHomeFragment and data from a DevicePresenter. newInstance stores the room id in the
 * arguments, and initView reads it before calling super so the grid is built for the right page
 * type. initView then creates the presenter and requests the cached and live device lists. Results
 * arrive in onGetDeviceListSuccess, which applies the host's edit state to each item, adds or
 * trims add tiles, and submits the list. Edit mode changes arrive as EditModelChangeEvent; leaving
 * with save set sends the new order to the presenter, and onStop caches the list outside edit
 * mode.
 */
package cn.alrebex.it.phone.modularity.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.event.EditModelChangeEvent;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.presenter.DevicePresenter;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceFragment extends BaseHomeFragment<DevicePresenter, DevicePresenter.View>
        implements DevicePresenter.View {

    public static final String TAG = DeviceFragment.class.getSimpleName();
    public static final String ROOM_ID = "room_id";
    private DevicePresenter mPresenter;
    /**
     * Must be set, as newInstance does, before onGetDeviceListSuccess or isEditMode run, since
     * both call it without a null check.
     */
    private DeviceMainDataCallback mDataCallback;
    private ImageView mIvRotate;
    private View mRootView;
    public boolean mIsLoaded;

    public static DeviceFragment newInstance(long roomId, DeviceMainDataCallback dataCallback) {
        Bundle args = new Bundle();
        // The long is boxed and stored as Serializable; bundle.getLong reads it back in initView.
        args.putSerializable(ROOM_ID, roomId);
        DeviceFragment fragment = new DeviceFragment();
        fragment.setDataCallback(dataCallback);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDataCallback(DeviceMainDataCallback mDataCallback) {
        this.mDataCallback = mDataCallback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // A root view that already exists is returned as-is, so the views, the presenter and the
        // list are not built a second time.
        if (mRootView != null) {
            return mRootView;
        }
        mRootView = getBaseView();
        initView(mRootView);
        initData();
        // A data size of 1 means only the starting item from initRecyclerView; showLoadingDialog
        // is empty in this class.
        if (mAdapter.getDatas().size() == 1) {
            showLoadingDialog();
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        BHLog.d("FolderConvert", "isVisibleToUser: " + isVisibleToUser);
    }

    private void lazyLoad() {
        // The presenter is made here, not through initPresenter, which returns null; it loads the
        // cached list and then requests the live list for mRoomId.
        mPresenter = new DevicePresenter();
        mPresenter.onAttachView(this);
        mPresenter.loadCache(mRoomId);
        mPresenter.getRoomDeviceList(mRoomId);
    }

    @Override
    public void refreshList() {
        // Skipped before the presenter exists and on the home page, where the room id is 0.
        if (mPresenter != null && mRoomId != 0) {
            mPresenter.getRoomDeviceList(mRoomId);
        }
    }

    @Override
    protected DevicePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_layout;
    }

    @Override
    public void onScrollAlpha(float alpha) {
        super.onScrollAlpha(alpha);
    }

    @Override
    protected void initView(View content) {
        // The room id must be in place before super.initView, because initRecyclerView uses it to
        // pick the page type and footer height.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRoomId = bundle.getLong(ROOM_ID);
        }

        super.initView(content);
        mIvRotate = (ImageView) content.findViewById(R.id.loading_pb);
        lazyLoad();
    }

    @Override
    public void initHeaderView() {
        mHeaderView = View.inflate(getContext(), R.layout.fragment_device_header, null);
        mTvRoomWeather = (TextView) mHeaderView.findViewById(R.id.tv_room_weather);
    }

    @Override
    public void removeDeviceSort(String uuid) {
        super.removeDeviceSort(uuid);
        // mPresenter is set in initView, so this needs the view to have been created.
        mPresenter.removeDeviceSort(uuid);
    }

    @Override
    public void onGetDeviceListSuccess(List<HomeItemBean> homeItemList) {
        // A null list is ignored in every case; while dragging the ignore is only logged.
        if (mGroupsHelper.isDragging() && null == homeItemList) {
            BHLog.d(TAG, "onGetDeviceListSuccess isDragging and homeItemBeans null");
            return;
        }
        if (null == homeItemList) {
            return;
        }

        // 当前页面状态
        boolean isEdit = mDataCallback.isEditMode();
        // The host's edit state goes to the groups helper and to every item, so each tile draws in
        // the same mode.
        mGroupsHelper.setEdit(isEdit);
        for (HomeItemBean itemBean : homeItemList) {
            itemBean.setEditModel(isEdit);
        }

        int size = homeItemList.size();
        // Editing appends add tiles unless the list already ends in an empty item. Two are added,
        // plus a third if the count is odd. Example: 5 items become 7, then 8. A list ending in a
        // placeholder (the grid's, or the place a card taken off left) has its last one made the
        // add tile.
        if (isEdit) {
            if (size <= 1 || !homeItemList.get(size - 1).isEmpty()) {
                int devIndex = 1;
                homeItemList.add(getAddItem(homeItemList, devIndex));
                homeItemList.add(getAddItem(homeItemList, devIndex));
                if (homeItemList.size() % 2 != 0) {
                    homeItemList.add(getAddItem(homeItemList, devIndex));
                }
            } else {
                homeItemList.get(size - 1).setDevAdd(true);
            }
        } else {
            // Outside edit mode, two trailing empty items are dropped when the list has more than
            // 2; a single trailing empty item stays. Example: 6 items ending in two empties become
            // 4.
            if (size > 2 && homeItemList.get(size - 1).isEmpty() && homeItemList.get(size - 2).isEmpty()) {
                homeItemList.remove(size - 1);
                homeItemList.remove(size - 2);
            }
        }

        mAdapter.submitList(homeItemList);
    }

    @Override
    public void onPlayVolumeChange(long deviceId, int volume) {
        mGroupsHelper.updateAudioItem(deviceId);
    }

    @Override
    public boolean isEditMode() {
        return mDataCallback.isEditMode();
    }

    @Override
    public void onFamilyChange(long familyId) {
        // A family change clears the grid by submitting an empty list.
        mAdapter.submitList(new ArrayList<>());
    }

    @Override
    public void onPlayStatus(long deviceId, boolean isPlay, String musicName) {
        BHLog.i(TAG, "onPlayStatus deviceId is: " + deviceId);
        mGroupsHelper.updateAudioItem(deviceId);
        mPackageView.updateMusicItem(isPlay, musicName);
    }

    @Override
    public void onOwnerChange() {
        // Edit mode is left before the data is reloaded.
        if (isEditModel()) {
            notifyEditModelChanged(false);
        }
        initData();
    }

    @Override
    public long getRoomId() {
        return mRoomId;
    }

    @Override
    public void updateRoomDevice(RoomDevice roomDevice) {
        mGroupsHelper.updateRoomDevice(roomDevice);
    }

    @Override
    public void addRoomDevice(RoomDevice roomDevice) {

    }

    @Override
    public void addVisibleDevices(List<HomeItemBean> homeItemBeanList) {
        // While editing, new cards go in at the last clicked position, the add tile the user
        // tapped; otherwise they are appended.
        if (isEditModel()) {
            mAdapter.addDevData(curClickPos, homeItemBeanList);
        } else {
            mAdapter.addData(homeItemBeanList);
        }
    }

    @Override
    public void delRoomDevice(RoomDevice roomDevice) {

    }

    @Override
    public void moveRoomDevice(List<String> uuids, long toRoomId) {

    }

    private void notifyEditModelChanged(boolean isEditModel) {
        mGroupsHelper.notifyEditModelChanged(isEditModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside edit mode, the helper is told again on every resume that editing is off.
        if (mGroupsHelper != null && !isEditModel()) {
            mGroupsHelper.notifyEditModelChanged(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditModelChanged(EditModelChangeEvent event) {
        // Events flagged for the home page are ignored here.
        if (!event.isHome()) {
            boolean isEditModel = event.isEditModel();
            notifyEditModelChanged(isEditModel);
            if (isEditModel) {
                // the list comes back with the add tiles editing appends (onGetDeviceListSuccess)
                refreshList();
            } else {
                // the add tiles are placeholders again, each empty tile drawn anew as one, and
                // those editing appended come off (onGetDeviceListSuccess): the room shows what
                // it showed before editing
                List<HomeItemBean> items = new ArrayList<>(mAdapter.getNewData());
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isEmpty()) {
                        items.get(i).setDevPerch(true);
                        mAdapter.notifyItemChanged(i);
                    }
                }
                onGetDeviceListSuccess(items);
            }
            // Only a saved exit sends the new order to the presenter and shrinks the footer;
            // entering edit mode or leaving without saving uses the taller footer.
            if (!isEditModel && event.isSaver()) {
                if (mPresenter != null) {
                    mPresenter.doOrder(mAdapter.getNewData());
                }
                miniFooter(true);
            } else {
                miniFooter(false);
            }
        }
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    /**
     * Looks back up to three positions with the same card size as the slot being filled. If any
     * holds an add tile, the new tile is a placeholder. Example: size 6 gives curPos 5, checks
     * 4, 3, 2 and reads list indexes 5, 4, 3.
     */
    private HomeItemBean getAddItem(List<HomeItemBean> homeItemList, int devIndex) {
        int curPos = homeItemList.size();
        // devIndex is the offset between list indexes and card positions; getAddItem always passes
        // 1.
        curPos -= devIndex;
        boolean curType = mAdapter.isSmallCardPos(curPos);
        boolean isHaveAdd = false;
        for (int i = 1; i < 4; i++) {
            int nextPos = curPos - i;
            if (nextPos >= 0) {
                if (curType == mAdapter.isSmallCardPos(nextPos)) {
                    HomeItemBean itemBean = homeItemList.get(devIndex + nextPos);
                    if (itemBean != null && itemBean.isAddDev()) {
                        isHaveAdd = true;
                        break;
                    }
                }
            }
        }
        // The new tile is in edit mode and not hidden; it is marked as a placeholder when the
        // search found an add tile.
        HomeItemBean addItem = new HomeItemBean();
        addItem.setDevPerch(isHaveAdd).setNeedHide(false).setEditModel(true);
        return addItem;
    }

    @Override
    public void onStop() {
        // The list is cached only outside edit mode.
        if (mPresenter != null && mAdapter != null && !isEditModel()) {
            mPresenter.saveListCache(mAdapter.getDatas(), mRoomId);
        }
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        BHLog.d("FolderConvert", "onHiddenChanged: " + hidden);
    }

    /**
     * Lets the host report its current edit state; onGetDeviceListSuccess and isEditMode read it.
     */
    public interface DeviceMainDataCallback {
        boolean isEditMode();
    }
}
