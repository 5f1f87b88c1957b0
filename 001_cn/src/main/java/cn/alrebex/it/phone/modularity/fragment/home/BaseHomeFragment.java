/*
 * Builds and drives a grid of home cards for one room, or for the whole home when mRoomId is 0. It
 * uses a three-column RecyclerView with a drag touch helper, a header and a footer. initView finds
 * the views, builds the grid through initRecyclerView and registers for EventBus; onDestroy
 * unregisters. Subclasses must set mRoomId before initView runs, must supply the header, and fill
 * hooks such as refreshList, removeDeviceSort and exitEditMode, which are empty here. Child-view
 * clicks on cards are routed by view id to delete dialogs, detail pages or card controls, most of
 * them only outside edit mode.
 */
package cn.alrebex.it.phone.modularity.fragment.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.event.CameraRefreshEvent;
import cn.alrebex.it.hdhome.service.event.AudioDeviceAuthorizeChangedEvent;
import cn.alrebex.it.hdhome.service.event.BackPressEvent;
import cn.alrebex.it.hdhome.service.event.RefreshDeviceEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.bus.UnLockRefreshEvent;
import cn.alrebex.it.phone.modularity.adapter.HomeAsyncAdapter;
import cn.alrebex.it.phone.modularity.adapter.control.factory.CardControlFactory;
import cn.alrebex.it.phone.modularity.manager.DeviceGroupsHelper;
import cn.alrebex.it.phone.modularity.widget.EnvironmentBlurView;
import cn.alrebex.it.phone.modularity.widget.HomeEnvironmentOptimizeView;
import cn.alrebex.it.phone.view.dragLayout.HomeLayout;
import cn.alrebex.it.phone.view.dragLayout.NewLauncherView;
import cn.alrebex.it.phone.view.dragLayout.NewPackageView;
import cn.alrebex.it.phone.view.dragLayout.api.ItemTouchHelper;
import cn.alrebex.it.phone.view.dragLayout.api.anim.DefaultItemAnimator;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;
import cn.alrebex.it.phone.view.dragLayout.helper.ItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseHomeFragment<P extends BasePresenter<V>, V extends IView> extends BasePresenterFragment<P, V> {
    public static final String TAG = BaseHomeFragment.class.getSimpleName();
    /**
     * Dialog type codes: showDeleteCardDialog switches on them to pick title and message, and its
     * ensure click uses them to choose which removal path runs; any other value leaves title and
     * message at 0 and is removed as a device.
     */
    public static final int TYPE_DEL_CARD_DEVICE = 100;
    public static final int TYPE_DEL_CARD_SCENE = 200;
    public static final int TYPE_DEL_CARD_ENVIRONMENT = 300;

    protected HomeAsyncAdapter mAdapter;
    protected HomeLayout mLayoutManager;
    protected NewLauncherView mLauncherView;
    protected NewPackageView mPackageView;
    protected RecyclerView mRecyclerView;
    protected View mHeaderView;
    protected TextView mTvRoomWeather;
    protected View mViewBottom;
    protected RelativeLayout mLayoutBottom;

    /**
     * Built at the end of initRecyclerView from the adapter, touch helper, package view and
     * launcher view; edit mode, package-view state, detail navigation and item updates all go
     * through it, so those calls need initRecyclerView to have run.
     */
    protected DeviceGroupsHelper mGroupsHelper;
    private ItemTouchHelperCallback mHelperCallback;
    protected long mRoomId;
    /**
     * Adapter position of the most recent child click, stored before the item is checked;
     * DeviceFragment.addVisibleDevices uses it as the insertion point while editing.
     */
    protected int curClickPos;
    private CommonDialog mDeleteCardDialog;
    private ItemTouchHelper mDevTouchHelper;
    /**
     * Read by dealEnvironmentControl to choose the tracking call, and by onDestroy, which releases
     * mGroupsHelper only when it is false; it is separate from the isAiLook() method passed to
     * card controls.
     */
    protected boolean isAiLook;

    @Override
    protected void initView(View content) {
        // The three views must be found before initRecyclerView, which passes them to the adapter
        // and the groups helper; registering last means events only arrive once mAdapter and
        // mGroupsHelper exist.
        super.initView(content);
        mRecyclerView = (RecyclerView) content.findViewById(R.id.recycler_view);
        mPackageView = (NewPackageView) content.findViewById(R.id.package_view);
        mLauncherView = (NewLauncherView) content.findViewById(R.id.home_fragment_root);
        initRecyclerView();
        EventBusUtils.register(this);
    }

    public void initRecyclerView() {

        // The grid starts with one item; DeviceFragment.onCreateView treats a data size of 1 as
        // nothing loaded yet.
        List<HomeItemBean> list = new ArrayList<>();
        list.add(new HomeItemBean(-104L));
        String type = mRoomId == 0 ? "type_home" : "type_room";
        mAdapter = new HomeAsyncAdapter(getContext(), list, type, false, mLauncherView);
        mAdapter.bindRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // The same callback is shared by the touch helper, HomeLayout and the delete dialog, which
        // calls its remove to take a device card off the grid.
        mHelperCallback = new ItemTouchHelperCallback(mActivity, mAdapter, mRoomId);
        mDevTouchHelper = new ItemTouchHelper(mHelperCallback);
        mDevTouchHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // initHeaderView has to assign mHeaderView here, before it is added as the header.
        initHeaderView();
        mAdapter.addHeaderView(mHeaderView);

        View footerView = View.inflate(getContext(), R.layout.fragment_home_footer, null);
        mLayoutBottom = (RelativeLayout) footerView.findViewById(R.id.layout_bottom);
        mViewBottom = footerView.findViewById(R.id.view_bottom);
        // Must follow the lookup of mViewBottom, since miniFooter resizes it; the footer starts in
        // its mini height.
        miniFooter(true);
        mAdapter.addFooterView(footerView);

        // Three spans per row: common device, add-device and placeholder items take 1 span when
        // the adapter reports a small card at that position, otherwise 2; every other position,
        // header and footer included, fills the row. Example: three small cards at positions 1 to
        // 3 share one row, while a large card at 4 leaves room for one small card beside it.
        mLayoutManager = new HomeLayout(getContext(), 3, mHelperCallback);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                int size = mAdapter.getDatas().size();
                // position 0 is the header
                if (pos > 0 && pos < size) {
                    HomeItemBean itemBean = mAdapter.getDatas().get(pos);
                    if (itemBean.isCommon() || itemBean.isAddDev() || itemBean.isDevPerch()) {
                        return mAdapter.isSmallCard(pos) ? 1 : 2;
                    }
                }
                return 3;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mGroupsHelper = new DeviceGroupsHelper.Builder()
                .activity(getActivity())
                .devTouchHelper(mDevTouchHelper)
                .adapter(mAdapter)
                .packageView(mPackageView)
                .launcherView(mLauncherView)
                .roomId(mRoomId)
                .create();
        mAdapter.setOnItemChildClickListener(new MultiItemTypeAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, ViewHolder holder, int position) {
                curClickPos = position;
                HomeItemBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    if (view.getId() == R.id.iv_arrow) {

                        // The delete arrow only acts in edit mode, FastClickUtil drops rapid
                        // repeat taps, and folders get no dialog.
                        if (!isEditModel()) {
                            return;
                        }

                        if (!FastClickUtil.isFastClick()) {
                            if (bean.isScene()) {
                                showDeleteCardDialog(bean, position, TYPE_DEL_CARD_SCENE);
                            } else if (bean.isEnvironment()) {
                                showDeleteCardDialog(bean, position, TYPE_DEL_CARD_ENVIRONMENT);
                            } else if (!bean.isFolder()) {
                                showDeleteCardDialog(bean, position, TYPE_DEL_CARD_DEVICE);
                            }
                        }
                    } else if (view.getId() == R.id.iv_detail) {
                        // Environment cards open their detail page only outside edit mode; a
                        // device whose category id is 159 is controlled in place outside edit
                        // mode, and every other case, edit mode included, goes to the groups
                        // helper's detail page.
                        if (bean.isEnvironment()) {
                            if (!isEditModel()) {
                                gotoEnvDetail(holder);
                            }
                        } else {
                            RoomDevice roomDevice = bean.getRoomDevice();
                            if (roomDevice != null && roomDevice.getDevice_category_id() == 159
                                    && !isEditModel()) {
                                dealControl(view, holder, bean);
                            } else {
                                mGroupsHelper.gotoDetail(holder, bean);
                            }
                        }
                    } else if (view.getId() == R.id.point_environment_view_optimize) {
                        dealEnvironmentControl(holder, bean);
                    } else if (view.getId() == R.id.point_environment_view_arrow) {
                        if (!isEditModel()) {
                            gotoEnvDetail(holder);
                        }
                    } else if (view.getId() == R.id.layout_add_dev) {
                        // Uses the item's own edit flag rather than the fragment's edit state.
                        if (bean.isEditModel() && bean.isAddDev()) {
                            RouteUtil.viewAddRoomDevice(mActivity, mRoomId);
                        }
                    } else {
                        // Any other child view acts as a card control, and only outside edit mode.
                        if (!isEditModel()) {
                            dealControl(view, holder, bean);
                        }
                    }
                }
            }
        });
    }

    private void gotoEnvDetail(ViewHolder holder) {
        // Navigation is skipped while the card's blur view reports it has started.
        EnvironmentBlurView blurView = (EnvironmentBlurView) holder.getView(R.id.view_blur);
        if (!blurView.isStart()) {
            RouteUtil.viewActivity(getActivity(), "/environment/page_environment");
        }
    }

    public void dealEnvironmentControl(ViewHolder holder, HomeItemBean bean) {
        HomeEnvironmentOptimizeView optimizeView = (HomeEnvironmentOptimizeView) holder.getView(R.id.view_optimize);
        EnvironmentBean environmentBean = bean.getEnvironmentBean();
        if (environmentBean != null) {
            long roomId = environmentBean.getRoom_id();
            // option is 2 while the card's optimize view reports started, else 3; the same value
            // goes to the tracking call and to optimizeExecute. A card with no environment data
            // does nothing.
            int option = optimizeView.isStart() ? 2 : 3;

            /* AI 看家埋点*/
            if (isAiLook) {
                DataBuryPointUtil.onEnvironmentAiLookOptimizeExecute(getContext(), roomId, option);
            } else {
                DataBuryPointUtil.onEnvironmentHomeOptimizeExecute(getContext(), roomId, option);
            }

            optimizeExecute(holder, environmentBean.getRoom_id(), option);
        }
    }

    public void dealControl(View view, ViewHolder holder, HomeItemBean itemBean) {
        // Passes the isAiLook() method result, which is false here, not the isAiLook field.
        CardControlFactory.getInstance().createControl(holder, itemBean, mRoomId, false, isAiLook()).click(view);
    }

    public void miniFooter(boolean isMini) {
        // Footer spacer height in dp: a room page uses 220 when mini and 260 otherwise, and the
        // home page always uses 100. Example: room 5 with isMini false gives dpToPx(260).
        int height;
        if (mRoomId != 0) {
            if (isMini) {
                height = 220;
            } else {
                height = 260;
            }
        } else {
            height = 100;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewBottom.getLayoutParams();
        params.height = ScreenUtils.dpToPx(height);
        mViewBottom.setLayoutParams(params);
    }

    /**
     * Empty hooks for subclasses; the delete dialog calls the first two, and removeDeviceSort runs
     * before the card is removed from the grid.
     */
    public void delSceneSort(HomeItemBean item, int position) {
    }

    public void delEnvironmentSort(HomeItemBean homeItemBean, int position) {
    }

    public void onScrollAlpha(float alpha) {
    }

    public void removeDeviceSort(String uuid) {
    }

    public boolean isPackViewShowing() {
        return mGroupsHelper.isPackViewShowing();
    }

    public boolean isEditModel() {
        return mGroupsHelper.isEditModel();
    }

    public HomeAsyncAdapter getAdapter() {
        return mAdapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackPressEvent(BackPressEvent event) {
        // Event type 100, or type 200 on a room page, closes the package view; any other back
        // press goes to exitEditMode, which is empty here.
        if (event.getType() == 100
                || (event.getType() == 200 && mRoomId != 0)) {
            mGroupsHelper.hidePackageView();
        } else {
            exitEditMode();
        }
    }

    public void exitEditMode() {
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onAuthorizeChanged(AudioDeviceAuthorizeChangedEvent event) {
        long deviceId = event.getDeviceId();
        boolean authorize = event.isAuthorize();
        mGroupsHelper.updateAudioItem(deviceId, authorize, event.getAudioUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnLockRefreshEvent(UnLockRefreshEvent event) {
        // The log text names a curtain event although the event type is UnLockRefreshEvent.
        if (null == event) {
            BHLog.i(TAG, "CurtainRefreshEvent is null!!!");
        } else {
            mGroupsHelper.updateUnLockItem(event.getKey());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraRefreshEvent(CameraRefreshEvent event) {
        mGroupsHelper.updateCameraItem(event.getUuid());
    }

    /**
     * Priority 1000 makes EventBus deliver this before lower-priority subscribers of
     * RefreshDeviceEvent. When a request is flagged, the list is reloaded; otherwise the first
     * common card with the same device uuid is redrawn, together with the package view when it is
     * showing. A missing device, an empty uuid or no match changes nothing.
     */
    @Subscribe(priority = 1000, threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceEvent(RefreshDeviceEvent event) {
        if (event.isReqDate()) {
            refreshList();
        } else {
            RoomDevice newDevice = event.getRoomDevice();
            if (newDevice != null && !TextUtils.isEmpty(newDevice.getDevice_uuid())) {
                int size = mAdapter.getNewData().size();
                int i = 0;
                for (; i < size; i++) {
                    HomeItemBean itemBean = mAdapter.getItem(i);
                    if (itemBean.isCommon() && TextUtils.equals(itemBean.getRoomDevice().getDevice_uuid(),
                            newDevice.getDevice_uuid())) {
                        mAdapter.notifyItemDiffChanged(i, 10);
                        if (isPackViewShowing()) {
                            mPackageView.notifyDataSetChanged();
                        }
                        return;
                    }
                }
            }
        }
    }

    public void refreshList() {
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no event reaches the helper after release; the helper is released
        // only when isAiLook is false and it was built.
        EventBusUtils.unRegister(this);
        if (!isAiLook && mGroupsHelper != null) {
            mGroupsHelper.release();
        }
        super.onDestroy();
    }

    /**
     * Called from initRecyclerView; it must assign mHeaderView and may set mTvRoomWeather.
     */
    public abstract void initHeaderView();

    public void showDeleteCardDialog(final HomeItemBean homeItemBean, final int position, final int type) {
        // A new dialog is built on every call and replaces the stored one, so the isShowing check
        // is made against the new instance.
        mDeleteCardDialog = new CommonDialog(getContext());
        int title = 0;
        int message = 0;
        switch (type) {
            case TYPE_DEL_CARD_DEVICE:
                title = R.string.delete_home_card;
                message = R.string.delete_home_card_device;
                break;
            case TYPE_DEL_CARD_SCENE:
                title = R.string.delete_scene_card;
                message = R.string.delete_home_card_scene;
                break;
            case TYPE_DEL_CARD_ENVIRONMENT:
                title = R.string.delete_environment_card;
                message = R.string.delete_home_card_environment;
                break;
        }

        mDeleteCardDialog.setDialogTitle(title)
                .setDialogCancel(R.string.cancel_action)
                .setDialogMessage(getString(message))
                .setDialogEnsure(R.string.delete_card_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        // position is captured when the dialog opens; scene and environment cards
                        // go to their hooks, and everything else is treated as a device, removed
                        // only when it has a RoomDevice: first through removeDeviceSort with its
                        // uuid, then from the grid through the helper callback.
                        if (type == TYPE_DEL_CARD_SCENE) {
                            delSceneSort(homeItemBean, position);
                        } else if (type == TYPE_DEL_CARD_ENVIRONMENT) {
                            delEnvironmentSort(homeItemBean, position);
                        } else {
                            RoomDevice roomDevice = homeItemBean.getRoomDevice();
                            if (roomDevice != null) {
                                removeDeviceSort(roomDevice.getDevice_uuid());
                                mHelperCallback.remove(position);
                            }
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {
                    }
                });

        if (!mDeleteCardDialog.isShowing()) {
            mDeleteCardDialog.show();
        }
    }

    /**
     * environment optimize execute
     *
     * @param holder EnvironmentViewHolder
     * @param roomId room id
     * @param option optimize option
     */
    public void optimizeExecute(ViewHolder holder, long roomId, int option) {

    }

    /**
     * AI 看家
     *
     * @return true, AI Look. false, common.
     */
    protected boolean isAiLook() {
        // Base pages return false; dealControl passes this result to each card control.
        return false;
    }
}
