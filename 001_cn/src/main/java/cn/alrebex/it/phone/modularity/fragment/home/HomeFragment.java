/*
 * Runs the phone home screen. It shows a header with family name, weather and a community door
 * entry, a list of scenes, environments and devices, and an empty-state layout. HomePresenter
 * loads and changes data and calls back through the View methods here, which push lists into
 * mAdapter and the scene delegate. Edit mode is entered from the edit buttons and left through
 * exitEdit. Each path sets a tag on mMotionLayout before starting its transition, and the
 * transition listener reads that tag when the animation ends to decide whether to save the order
 * and show the empty view. The fields mSceneBean, mIsSafety, mIsChangeFamily and the cached
 * weather values carry state between a callback and the code that runs after it.
 */
package cn.alrebex.it.phone.modularity.fragment.home;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.motion.MotionLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.event.EditModelChangeEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.familymanager.bus.ChangeFamilyCityEvent;
import cn.alrebex.it.phone.familysafety.activity.SafetySelectDeviceActivity;
import cn.alrebex.it.phone.modularity.adapter.delegate.SceneItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.listener.SceneItemClickListener;
import cn.alrebex.it.phone.modularity.presenter.HomePresenter;
import cn.alrebex.it.phone.modularity.queue.HomeQueueManager;
import cn.alrebex.it.phone.scene.activity.AutoSceneCreateOrEditActivity;
import cn.alrebex.it.phone.scene.activity.CreateManualSceneActivity;
import cn.alrebex.it.phone.scene.manager.SceneManager;
import cn.alrebex.it.phone.view.dragLayout.NewLauncherView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;
import cn.alrebex.it.phone.visibleconversation.manager.VisibleConversationManager;

import com.alrebex.panel.event.RelaySettingSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseHomeFragment<HomePresenter, HomePresenter.View> implements HomePresenter.View, View.OnClickListener {
    /**
     * A list whose size equals this value counts as empty. For example, a submitted list holding a
     * single item gives size 1 == 1, so the empty layout is shown.
     */
    public static final int COUNT_EMPTY_HEADER = 1;

    private String TAG = HomeFragment.class.getSimpleName();
    /**
     * Its tag, "anim_start" or "anim_end", is the only record of which transition was asked for.
     * Every caller sets the tag before calling transitionToStart or transitionToEnd, because
     * onTransitionCompleted casts and reads it.
     */
    protected MotionLayout mMotionLayout;
    /* 页面根布局 */
    private NewLauncherView mRootLayout;
    /* 完成按钮 */
    private TextView mTvFinish;
    /* 编辑按钮 */
    private ImageView mIvEdit;
    /* 扫描按钮 */
    private ImageView mIvScan;
    /* 家庭名 */
    private TextView mTvFamilyName;
    /* 天气图标 */
    private Drawable mWeatherDrawable;
    /* 空的布局 */
    private RelativeLayout mLayoutEmpty;
    /* 去添加按钮 */
    private Button mBtnEdit;
    /* 场景列表 */
    private SceneItemViewDelegateImpl mSceneItemViewDelegate;
    /* 小区门口机 */
    private ConstraintLayout mCommunityOpenDoorLayout;
    /* 环境 */
    private TextView mCommunityOpenDoorEnvironment;
    /* 场景dialog */
    private CommonDialog mSceneDialog;

    /* 点击的场景 */
    private SceneInfoEntity mSceneBean;

    /* 是否为安防 */
    private boolean mIsSafety;
    /* 切换家庭 */
    private boolean mIsChangeFamily;

    /* 天气信息 */
    private String mWeatherInfo;

    @Override
    protected HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected void initView(View content) {
        // The views are looked up first because initListener attaches listeners to them.
        // initItemListener runs after the base initialisation because it uses mAdapter, which this
        // class never assigns itself.
        mRootLayout = content.findViewById(R.id.home_fragment_root);
        mMotionLayout = content.findViewById(R.id.motion_layout);
        mTvFinish = content.findViewById(R.id.tv_finish);
        mIvEdit = content.findViewById(R.id.iv_edit);
        mIvScan = content.findViewById(R.id.iv_scan);
        mTvFamilyName = content.findViewById(R.id.tv_family_name);
        mLayoutEmpty = content.findViewById(R.id.layout_empty);
        mBtnEdit = content.findViewById(R.id.btn_edit);

        initListener();
        super.initView(content);
        initItemListener();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // One listener serves all four buttons and branches on the view id.
        OnMultiClickListener listener = new OnMultiClickListener(200) {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onMultiClick(View view) {

                // The network check comes first, so an offline tap does nothing in any branch,
                // including scan, and no edit-mode event is posted.
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.toastError(R.string.mobile_network_fail);
                    return;
                }

                if (view.getId() == R.id.tv_finish) {
                    // Only the first scene-list item receives the delegate's edited scenes (the
                    // loop breaks at it). This commits scene edits held in the delegate before
                    // edit mode is left.
                    List<HomeItemBean> allDatas = mAdapter.getNewData();
                    int size = allDatas.size();
                    for (int j = 0; j < size; j++) {
                        HomeItemBean homeItemBean = allDatas.get(j);
                        if (homeItemBean.isSceneList()) {
                            //完成非同步修改的数据
                            allDatas.get(j).setSceneInfoList(getSceneItemViewDelegate().editSuccess());
                            break;
                        }
                    }
                    mGroupsHelper.notifyEditModelChanged(false);
                    // The flag is cleared before exitEdit so that the start transition it triggers
                    // calls doOrder and saves the new order.
                    mIsChangeFamily = false;

                    exitEdit();

                    // Puts back the weather text and icon that the edit branch replaced with the
                    // environment label.
                    onGetWeather(mWeatherInfo, mWeatherDrawable);

                    //显示小区门口机
                    onCommunitityOpendoorView();

                } else if (view.getId() == R.id.iv_edit
                        || view.getId() == R.id.btn_edit) {
                    // Entering edit mode: dark background, empty layout hidden, and the header
                    // weather replaced by a plain label without an icon.
                    mRootLayout.setBackgroundResource(R.drawable.ic_home_page_bg_dark);
                    mRootLayout.refreshDrawableState();

                    mGroupsHelper.notifyEditModelChanged(true);

                    //不显示空页面
                    showEmpty(false);
                    // The tag must be set before the transition starts; on completion "anim_end"
                    // leads to miniFooter(false).
                    mMotionLayout.setTag("anim_end");
                    mMotionLayout.transitionToEnd();

                    mTvRoomWeather.setText(R.string.family_environment);
                    mTvRoomWeather.setCompoundDrawables(null, null, null, null);

                    //不显示小区门口机
                    onCommunitityOpendoorView();

                    //进入编辑模式
                    if (view.getId() == R.id.iv_edit) {
                        // Only the header edit icon fires onAnimStart; the add button on the empty
                        // layout does not.
                        if (onAnim != null) {
                            onAnim.onAnimStart();
                        }
                    }
                } else if (view.getId() == R.id.iv_scan) {
                    RouteUtil.viewActivity(getActivity(), "/vc/scan");
                }

                // Posted after whichever branch ran, carrying isEditModel() as it stands at that
                // point.
                EventBusUtils.post(new EditModelChangeEvent(isEditModel(), true));
            }
        };

        mMotionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                String tag = (String) mMotionLayout.getTag();
                // The start transition ends edit mode. The order is saved unless a family switch
                // is in progress, and the empty layout is shown when one item remains. For
                // example, after every card is removed, getDatas().size() is 1, so showEmpty(true)
                // runs.
                if (tag.equals("anim_start")) {
                    if (!mIsChangeFamily) {//切换家庭中，不排序
                        mPresenter.doOrder(mAdapter.getNewData());
                    }
                    miniFooter(true);
                    showEmpty(mAdapter.getDatas().size() == COUNT_EMPTY_HEADER);
                } else if (tag.equals("anim_end")) {
                    miniFooter(false);
                }
            }
        });


        mTvFinish.setOnClickListener(listener);
        mIvEdit.setOnClickListener(listener);
        mIvScan.setOnClickListener(listener);
        mBtnEdit.setOnClickListener(listener);
    }

    private void initItemListener() {
        // Scene taps branch on the scene type. An enabled scene goes to the presenter; a disabled
        // one opens the "not set" dialog instead.
        mAdapter.setSceneItemClickListener(new SceneItemClickListener() {
            @Override
            public void onItemChildClick(View view, ViewHolder holder, SceneInfoEntity sceneInfo) {

                // Stored before the null and edit-mode checks. The dialog listener later reads
                // this field to decide which scene screen to open.
                HomeFragment.this.mSceneBean = sceneInfo;

                if (HomeFragment.this.mSceneBean == null || isEditModel()) {
                    return;
                }
                //开启关闭主动场景
                if (HomeFragment.this.mSceneBean.isAutoType()) {
                    if (HomeFragment.this.mSceneBean.isControlEnable()) {
                        ((HomePresenter) mPresenter).enableCustomScene(HomeFragment.this.mSceneBean, holder);
                    } else {
                        showSceneDialog();
                    }
                } else if (HomeFragment.this.mSceneBean.isSafetyType()) {
                    //执行安防
                    if (HomeFragment.this.mSceneBean.isControlEnable()) {
                        ((HomePresenter) mPresenter).controlSafety(HomeFragment.this.mSceneBean, holder);
                        DataBuryPointUtil.onClickHomeSafety(getContext(), HomeFragment.this.mSceneBean);
                    } else {
                        showSafetyDialog();
                    }
                } else if (HomeFragment.this.mSceneBean.isManualType()) {
                    //执行手动场景
                    ImageView view1 = (ImageView) holder.getView(R.id.iv_scenes);
                    if (HomeFragment.this.mSceneBean.isControlEnable()) {
                        ((HomePresenter) mPresenter).controlScene(HomeFragment.this.mSceneBean, holder,
                                getSceneItemViewDelegate().getAnimView());
                        DataBuryPointUtil.onClickScene(HomeFragment.this.mSceneBean);
                    } else {
                        showSetSceneDialog(false);
                    }
                }
            }
        });
    }


    /**
     * Only onAnimStart is ever called from this class, and only when the listener is set.
     */
    public void setOnAnim(OnAnimListener onAnim) {
        this.onAnim = onAnim;
    }

    private OnAnimListener onAnim = null;

    public interface OnAnimListener {
        void onAnimStart();

        boolean isAnimShow();

        void onAnimEnd();
    }

    @Override
    public void initHeaderView() {
        // Inflated without a parent. mTvRoomWeather is null until this runs, which is why
        // onGetWeather checks it.
        mHeaderView = View.inflate(getContext(), R.layout.fragment_home_header, null);

        mTvRoomWeather = mHeaderView.findViewById(R.id.tv_room_weather);
        mCommunityOpenDoorLayout = mHeaderView.findViewById(R.id.community_opendoor_layout);
        mCommunityOpenDoorEnvironment = mHeaderView.findViewById(R.id.tv_home_environment);
        mCommunityOpenDoorLayout.setOnClickListener(v -> {
            //小区门口机
            RouteUtil.gotoVisibleConversationActivity(getContext(), "/vc/home_page");
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // The loading dialog is shown before the cached list is requested.
        showLoadingDialog();
        mPresenter.loadCache();
    }

    @Override
    public void onResume() {
        // Each resume resets the dark background. While in edit mode it returns early, leaving the
        // community door view as it was; otherwise it sends a non-edit notification and refreshes
        // the door view.
        super.onResume();
        DataBuryPointUtil.onPageBegin(TAG);
        changeFamilyName();
        if (mRootLayout != null) {
            mRootLayout.setBackgroundResource(R.drawable.ic_home_page_bg_dark);
            mRootLayout.refreshDrawableState();
        }
        if (mGroupsHelper != null) {
            if (isEditModel()) {
                return;
            }
            //退出编辑模式
            mGroupsHelper.notifyEditModelChanged(false);
        }
        //显示小区门口机
        onCommunitityOpendoorView();
    }

    @Override
    public void onPause() {
        super.onPause();
        DataBuryPointUtil.onPageEnd(TAG);
    }

    @Override
    public void changeFamilyName() {
        FamilyBean familyBean = FamilyModel.getInstance().getCurrentFamily();
        if (familyBean != null) {
            // Text is only set when the name differs, so repeated resumes do not rewrite an
            // unchanged name.
            if (!TextUtils.equals(familyBean.getFamily_name(), mTvFamilyName.getText())) {
                mTvFamilyName.setText(familyBean.getFamily_name());
            }
        }
    }

    @Override
    public void showSceneDialog() {
        showSetSceneDialog(false);
    }

    @Override
    public void showSafetyDialog() {
        showSetSceneDialog(true);
    }

    @Override
    public void onFamilyChange(long familyId) {
        // Clears the list and leaves edit mode. mIsChangeFamily stays true until finish or
        // onExitEditMode resets it, so the start transition skips doOrder on the emptied list.
        mGroupsHelper.hidePackageView();
        mAdapter.submitList(new ArrayList<>());
        changeFamilyName();
        //切换家庭退出编辑模式
        mGroupsHelper.setEdit(false);
        mIsChangeFamily = true;
        exitEdit();
        //强制刷新所有场景
        getSceneItemViewDelegate().forceRecreateViews();
    }

    @Override
    public void updateRoomDevice(RoomDevice roomDevice) {
        mGroupsHelper.updateRoomDevice(roomDevice);
    }

    @Override
    public void onUpdateRoomInfo(long roomId) {
        // Works on a deep copy and submits it in one call. The scan runs from the last index down
        // to 1, so index 0 is never checked. An environment match breaks out of the whole scan, so
        // lower-index items keep their old room name.
        String roomName = RoomModel.getInstance().getRoomNameById(roomId);

        List<HomeItemBean> allDatas = mGroupsHelper.deepCopyList(mAdapter.getDatas());
        int size = allDatas.size();
        for (int i = size - 1; i > 0; i--) {
            HomeItemBean homeItemBean = allDatas.get(i);
            if (homeItemBean.isEnvironment()) {
                EnvironmentBean environmentBean = homeItemBean.getEnvironmentBean();
                if (environmentBean.getRoom_id() == roomId) {
                    environmentBean.setRoom_id(roomId);
                    environmentBean.setRoom_name(roomName);
                    break;
                }
            } else if (homeItemBean.isCommon()) {
                RoomDevice roomDevice = homeItemBean.getRoomDevice();
                // A folder's devices are only visited when the item has no device of this room.
                if (roomDevice != null && roomDevice.getRoom_id() == roomId) {
                    roomDevice.setRoom_name(roomName);
                } else if (homeItemBean.isFolder()) {
                    for (RoomDevice device : homeItemBean.getFolderBean().getRoomDeviceList()) {
                        if (device.getRoom_id() == roomId) {
                            device.setRoom_name(roomName);
                        }
                    }
                }
            }
        }

        //一次性提交全部数据
        mAdapter.submitList(allDatas);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onAddDeviceResult(AddDeviceResultEvent event) {
        // Leaves edit mode before asking the presenter for a merged reload.
        exitEdit();
        //合并请求
        mPresenter.mergeRequest();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onRelaySettingSuccessEvent(RelaySettingSuccessEvent event) {
        // A successful relay setting marks scenes as not initialised through a new SceneManager.
        new SceneManager().setInited(false);
    }

    @Override
    public void addRoomDevice(RoomDevice roomDevice) {
        //将场景初始化条件设为false
        new SceneManager().setInited(false);
        //合并请求
        mPresenter.mergeRequest();
    }

    @Override
    public void delRoomDevice(RoomDevice roomDevice) {
        //合并请求
        mPresenter.mergeRequest();
    }

    @Override
    public void moveRoomDevice(List<String> uuids, long toRoomId) {
        mGroupsHelper.moveRoomDevice(uuids, toRoomId);
    }

    /**
     * 切换家庭城市
     */
    @org.greenrobot.eventbus.Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onChangeFamilyCity(ChangeFamilyCityEvent event) {
        // Weather is refreshed only when the event's family is the current user's last family.
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        if (event.getFamilyId() == familyId) {
            mPresenter.getWeather();
        }
    }

    @Override
    public void onGetWeather(String weather, Drawable drawable) {
        // Values are cached only when the header exists. The finish branch replays them, so a call
        // made before initHeaderView stores nothing.
        if (mTvRoomWeather != null) {
            this.mWeatherInfo = weather;
            mTvRoomWeather.setText(mWeatherInfo);

            mWeatherDrawable = drawable;
            mTvRoomWeather.setCompoundDrawables(mWeatherDrawable, null, null, null);
        }
    }

    /**
     * 是否需要显示小区门口机
     */
    private void onCommunitityOpendoorView() {
        if (mCommunityOpenDoorLayout != null) {
            // A new manager is created on every call to check whether the family has a community
            // door bound.
            VisibleConversationManager communityOpenDoorPresenter = new VisibleConversationManager();
            //已经配置了小区门口机，并且不是编辑模式，显示小区门口机，否则隐藏
            boolean isNotHomeEdit = !isEditModel();
            boolean isFamilyBinded = communityOpenDoorPresenter.isFamilyBinded();
            if (isNotHomeEdit && isFamilyBinded) {
                mCommunityOpenDoorLayout.setVisibility(View.VISIBLE);
                showCommunityOpenDoorEnvironment();

            } else {
                mCommunityOpenDoorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据一级页面是否有环境来显示底部环境
     */
    private void showCommunityOpenDoorEnvironment() {
        // The environment line is shown when any item in the adapter's new data is an environment.
        // For example, a list holding a scene list and one environment makes it visible; a list of
        // devices only hides it.
        if (mAdapter == null) {
            mCommunityOpenDoorEnvironment.setVisibility(View.GONE);
        } else {
            boolean showEnvironment = false;
            //底部显示最新环境
            List<HomeItemBean> temp = new ArrayList<>();
            temp.addAll(mAdapter.getNewData());
            if (!temp.isEmpty()) {
                for (HomeItemBean homeItemBean : temp) {
                    if (homeItemBean.isEnvironment()) {
                        showEnvironment = true;
                        break;
                    }
                }
            }
            if (showEnvironment) {
                mCommunityOpenDoorEnvironment.setVisibility(View.VISIBLE);
            } else {
                mCommunityOpenDoorEnvironment.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Light background and "anim_start" tag, then the start transition. The edit-model
     * notification is left to the callers.
     */
    private void exitEdit() {
        mRootLayout.setBackgroundResource(R.drawable.ic_home_page_bg);
        mMotionLayout.setTag("anim_start");
        mMotionLayout.transitionToStart();
    }

    @Override
    public void onExitEditMode() {
        // Same steps as the finish button, but without the network check, the scene commit and the
        // weather restore.
        exitEdit();
        mGroupsHelper.notifyEditModelChanged(false);
        mIsChangeFamily = false;
    }

    @Override
    @Deprecated
    public void delSceneSort(HomeItemBean item, int position) {
        // Items without a scene are ignored. Otherwise the sort entry is deleted by scene id and
        // the row is removed by position.
        SceneInfoEntity sceneInfoEntity = item.getSceneInfoBean();
        if (sceneInfoEntity != null) {
            mPresenter.delSceneSort(sceneInfoEntity.getScene_id());
            mAdapter.remove(position);
        }
    }

    @Override
    public void delEnvironmentSort(HomeItemBean item, int position) {
        EnvironmentBean environmentBean = item.getEnvironmentBean();
        if (environmentBean != null) {
            mPresenter.delEnvironmentSort(environmentBean.getRoom_id());
            // Removes the row by position through the list-submission path rather than remove().
            mAdapter.submitRemoveList(position);
        }
    }

    @Override
    public void onDelEnvironment(long roomId) {
        // Only the first environment whose room id matches is removed.
        List<HomeItemBean> allDatas = mAdapter.getDatas();
        int size = allDatas.size();
        for (int i = 0; i < size; i++) {
            HomeItemBean homeItemBean = allDatas.get(i);
            if (homeItemBean.isEnvironment()) {
                long environmentRoomId = homeItemBean.getEnvironmentBean().getRoom_id();
                if (environmentRoomId == roomId) {
                    mAdapter.submitRemoveList(i);
                    break;
                }
            }
        }
    }

    @Override
    public void removeDeviceSort(String uuid) {
        mPresenter.delCommonDevSort(uuid);
    }

    @Override
    public void addCommonDevices(List<HomeItemBean> homeItemBeanList) {
        // New device items are inserted at curClickPos.
        mAdapter.addDevData(curClickPos, homeItemBeanList);
    }

    @Override
    public void addScenes(List<SceneInfoEntity> sceneInfoList) {
        // The loop only confirms that a scene-list item exists; the scenes themselves go to the
        // delegate, not into the adapter list. With no scene-list item they are dropped.
        List<HomeItemBean> allDatas = mAdapter.getDatas();
        int size = allDatas.size();
        for (int i = 0; i < size; i++) {
            HomeItemBean homeItemBean = allDatas.get(i);
            if (homeItemBean.isSceneList()) {
                getSceneItemViewDelegate().addItem(sceneInfoList);
                break;
            }
        }
    }

    @Override
    public void addEnvironments(List<HomeItemBean> environmentList) {
        // Environments are inserted at the index of the first empty-environment placeholder. If
        // there is none, nothing is added.
        List<HomeItemBean> allDatas = mAdapter.getDatas();
        int size = allDatas.size();
        for (int i = 0; i < size; i++) {
            HomeItemBean homeItemBean = allDatas.get(i);
            if (homeItemBean.isEnvironmentEmpty()) {
                mAdapter.submitAddList(i, environmentList);
                break;
            }
        }
    }

    @Override
    public void onEditSuccess() {
        ToastUtil.toastSuccess(R.string.edit_success);
    }

    @Override
    public void showHomeList(List<HomeItemBean> homeItemBeanList) {
        removeExceptionView();
        //视图操作完成，更新数据
        if (!mGroupsHelper.isEditModel()) {
            mAdapter.submitList(homeItemBeanList);
            showEmpty((homeItemBeanList.size() == COUNT_EMPTY_HEADER));
        }
    }

    @Override
    public void showEmpty(boolean isShow) {
        if (isShow) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetFamilyInfo() {
        changeFamilyName();
    }



    @Override
    public void onPlayVolumeChange(long deviceId, int volume) {
        mGroupsHelper.updateAudioItem(deviceId);
    }

    @Override
    public void onPlayStatus(long deviceId, boolean isPlay, String musicName) {
        // Refreshes the device's audio card and the package view's music row.
        BHLog.i(TAG, "onPlayStatus deviceId is: " + deviceId);
        mGroupsHelper.updateAudioItem(deviceId);
        mPackageView.updateMusicItem(isPlay, musicName);
    }

    @Override
    public void onUpdateSceneView(SceneInfoEntity syncSceneInfo) {
        getSceneItemViewDelegate().notifyItem(syncSceneInfo);
    }

    @Override
    public void onDelScene(int syncSceneId) {
        getSceneItemViewDelegate().delItemBySceneId(syncSceneId);
    }

    @Override
    public void onFamilyBindChange() {
        onCommunitityOpendoorView();
    }

    @Override
    public void onUpdateEnvironmentView(EnvironmentBean bean) {
        // Replaces the bean in place for the first matching room and redraws only that position.
        List<HomeItemBean> allDatas = mAdapter.getDatas();
        int size = allDatas.size();
        for (int i = 0; i < size; i++) {
            HomeItemBean homeItemBean = allDatas.get(i);
            if (homeItemBean.isEnvironment()) {
                EnvironmentBean oldBean = homeItemBean.getEnvironmentBean();
                if (oldBean.getRoom_id() == bean.getRoom_id()) {
                    homeItemBean.setEnvironmentBean(bean);
                    mAdapter.notifyItemDiffChanged(i);
                    BHLog.d(TAG, "onUpdateEnvironmentView roomId: " + bean.getRoom_id() + " isOptimizing:" + bean.isOptimizing());
                    break;
                }
            }
        }
    }

    private void showSetSceneDialog(boolean isSafety) {
        // Stored in a field because the dialog's listener is created once and reads mIsSafety and
        // mSceneBean at click time, not at creation.
        mIsSafety = isSafety;
        if (mSceneDialog == null) {
            mSceneDialog = new CommonDialog(getActivity());//创建对话框
            mSceneDialog.setDialogTitle(R.string.no_set_scenes)
                    .setDialogEnsure(R.string.go_set_scenes)
                    .setDialogCancel(R.string.cancel_action)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(View view) {
                            // Any member who is not the householder gets a toast and no screen
                            // opens.
                            if (!FamilyUtil.isHouseHolder()) {
                                ToastUtil.showShort(R.string.only_home_administrator_can_do);
                                return;
                            }
                            //选择安防设备
                            if (mIsSafety) {
                                SafetySelectDeviceActivity.startAct(getActivity(), mSceneBean);
                            } else {
                                // Non-safety scenes open the manual editor or the auto editor,
                                // depending on the type of the scene tapped last.
                                if (mSceneBean.isManualType()) {
                                    CreateManualSceneActivity.startAct(getActivity(), mSceneBean.getScene_id());
                                } else {
                                    AutoSceneCreateOrEditActivity.startAct(getActivity(), mSceneBean.getScene_id());
                                }
                            }
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }
                    });
        }

        // Every call refreshes the message, but show() is called only when the dialog is not
        // already visible.
        mSceneDialog.setDialogMessage(mIsSafety ? R.string.dialog_home_safety_text : R.string.set_scenes_no_device);

        if (!mSceneDialog.isShowing()) {
            mSceneDialog.show();
        }
    }

    @Override
    public void optimizeExecute(ViewHolder holder, long roomId, int option) {
        mPresenter.optimizeExecute(holder, roomId, option);
    }

    @Override
    public void exitEditMode() {
        // Goes through the finish button's listener, so the same network check applies: offline,
        // edit mode is not left.
        mTvFinish.performClick();
    }

    private SceneItemViewDelegateImpl getSceneItemViewDelegate() {
        // Looked up once and cached.
        if (this.mSceneItemViewDelegate == null) {
            // 60 为场景列表的条目类型
            this.mSceneItemViewDelegate = (SceneItemViewDelegateImpl) mAdapter.getItemViewDelegate(60);
        }
        return this.mSceneItemViewDelegate;
    }

    @Override
    public void onLoginState(boolean isSuccess) {
        // INVISIBLE keeps the weather text's space in the header when login fails.
        mTvRoomWeather.setVisibility(isSuccess ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retrying from the error view triggers a merged reload.
        mPresenter.mergeRequest();
    }

    @Override
    public void onDestroy() {
        // The queue is released before the base class tears down.
        HomeQueueManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // The list is cached on stop only outside edit mode, so unconfirmed edits are not saved.
        if (mPresenter != null && mAdapter != null) {
            if (!isEditModel()) {
                ((HomePresenter) mPresenter).saveListCache(mAdapter.getDatas());
            }
        }
        super.onStop();
    }
}
