/*
 * Runs a timed batch network-configuration search for the devices of one panel, whose uuid comes
 * from the "device_uuid" intent extra and is passed to every batch call on the presenter. A
 * 180-second countdown drives a rotating radar image while the presenter reports found devices
 * through onAddDevice, which moves the screen from the searching view to the device list. When the
 * countdown ends, the screen shows either the list or the not-found view and asks the presenter to
 * finish the batch. Each row lets a householder move the device to a room, rename it, toggle it or
 * delete it, and presenter callbacks write the results back into the adapter. The three show*
 * methods change overlapping views, so their call order decides what stays visible.
 */
package cn.alrebex.it.phone.activity.device.batchcfgdevice.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.diaglog.EditDialog;
import cn.alrebex.it.common.ui.widget.pickview.builder.OptionsPickerBuilder;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener;
import cn.alrebex.it.common.ui.widget.pickview.view.OptionsPickerView;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.regex.RegexUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.batchcfgdevice.presenter.BatchNetWorkPresenter;
import cn.alrebex.it.phone.activity.device.batchcfgdevice.widget.CfgNetLoading;
import cn.alrebex.it.phone.activity.device.batchcfgdevice.widget.DeviceFlowLayout;
import cn.alrebex.it.phone.activity.device.batchcfgdevice.widget.RadarImageView;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.scene.beans.ActionTagBean;
import cn.alrebex.it.phone.scene.utils.SceneUtil;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * des:批量配网
 */

@Route(path = "/device/batch_cfg_net_work")
public class BatchNetWorkActivity extends BasePresenterActivity<BatchNetWorkPresenter, BatchNetWorkPresenter.IView> implements BatchNetWorkPresenter.IView {

    private static final String TAG = BatchNetWorkActivity.class.getSimpleName();

    private TextView tvTitle;
    private TextView tvTip;
    private RecyclerView mRecyclerView;
    private TextView mTvSearchTime;

    /**
     * 配网倒计时
     */
    private static final int COUNTDOWN_TIME_TOTAL = 180 * 1000;
    /**
     * Tick interval in milliseconds, so onTick runs about once a second and millisUntilFinished /
     * 1000 gives whole seconds; the total of 180 * 1000 = 180000 ms is three minutes.
     */
    private static final int COUNTDOWN_TIME_STEP = 1000;
    /**
     * Created once in initTimer and reused for every search round; isTiming records whether it is
     * currently counting.
     */
    private CountDownTimer mTimer;

    private CommonAdapter<RoomDevice> mAdapter;
    /**
     * Sentinel equal to the -1 that List.indexOf returns when an element is absent, so delDevice
     * can detect a device that is not in the list.
     */
    private static final int DEVICE_INDEX = -1;

    private Button mBtEnsure;
    private ConstraintLayout mLayoutRadar;
    private RadarImageView mIvRadarBg;
    private ImageView mIvRadar;
    private ObjectAnimator mAlbumAnimator;
    private Group gpNotFindDevice;
    private ConstraintLayout clHaveDeviceTip;
    private TextView tvtHaveDeviceTip;
    private CfgNetLoading cfgNetLoading;

    /**
     * Replaced by onRoomNameList when the presenter answers; until then it is empty and selectRoom
     * falls back to the presenter's own list.
     */
    private List<String> mRoomNameList = new ArrayList<>();
    /**
     * Adapter position of the row last tapped by a householder; read later by the room picker
     * callback and by updateRoomDevice.
     */
    private int mCurClickItemPos;
    private EditDialog mEditDialog;
    /**
     * Set just before a rename request; updateRoomDevice writes the returned device into the list
     * only while it is true, then clears it.
     */
    private boolean mIsChange;

    @Override
    protected BatchNetWorkPresenter initPresenter() {
        return new BatchNetWorkPresenter();
    }

    private String panelUuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_net_work;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        panelUuid = getIntent().getStringExtra("device_uuid");
        tvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recycle_view);
        mTvSearchTime = findViewById(R.id.tv_time);
        tvTip = findViewById(R.id.tv_tip);
        clHaveDeviceTip = findViewById(R.id.cl_have_device_tip);
        tvtHaveDeviceTip = findViewById(R.id.tv_have_device_tip);
        cfgNetLoading = findViewById(R.id.cnl_have_device_tip);
        mBtEnsure = findViewById(R.id.bt_ensure);
        mLayoutRadar = findViewById(R.id.layout_radar);
        mIvRadarBg = findViewById(R.id.iv_radar_bg);
        mIvRadar = findViewById(R.id.iv_radar);
        gpNotFindDevice = findViewById(R.id.gp_not_find_device);

        // initTimer also starts the countdown and radar animation, so it needs mIvRadarBg and
        // mIvRadar found above. Its onTick reads mAdapter, which initRecycleView creates next; the
        // ticks are posted to the main thread's message queue, so the first runs after this method
        // returns.
        initClick();
        initTimer();
        initRecycleView();
    }

    @Override
    protected void initData() {
        super.initData();
        setHeaderCenter(getString(R.string.batch_distribution_network));
        // 获取房间名称列表
        mPresenter.getRoomNameList();
    }

    @Override
    protected void onHeadLeftClicked() {
        // Stops the countdown and asks the presenter to stop the batch; this method does not close
        // the screen itself.
        stopBatchCfgNet();
    }

    /**
     * 计时器
     */
    private void initTimer() {
        mTimer = new CountDownTimer(COUNTDOWN_TIME_TOTAL, COUNTDOWN_TIME_STEP) {
            @Override
            public void onTick(long millisUntilFinished) {
                // While nothing is found, only the countdown text changes; for example 175400 ms
                // left shows as "175".
                if (mAdapter.getDatas().isEmpty()) {
                    mTvSearchTime.setText(String.format(getString(R.string.searching_time), String.valueOf(millisUntilFinished / 1000)));
                } else {
                    // Once at least one device is in the list, the countdown moves into the
                    // loading tip, and the loading animation is started only if it is not already
                    // showing.
                    if (!cfgNetLoading.isShowing()) {
                        cfgNetLoading.showLoading(true);
                    }
                    // The two string resources are joined first and the combined text is then
                    // formatted with the remaining seconds.
                    tvtHaveDeviceTip.setText(String.format(getString(R.string.searching) + getString(R.string.searching_time), String.valueOf(millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                if (mPresenter != null) {
                    // Chooses the final view: an empty list leads to the not-found view, otherwise
                    // the found list with the finished message. The calls within each branch are
                    // ordered so the last call sets the shared button and tip state.
                    if (mAdapter.getDatas().isEmpty()) {
                        //没有查到，转为下一步，没有找到
                        showSearching(false);
                        showFinding(false);
                        showNotFind(true);
                    } else {
                        //已查到，转为下一步，已找到
                        showSearching(false);
                        showNotFind(false);
                        showFinding(true);
                        cfgNetLoading.showLoading(false);
                        tvtHaveDeviceTip.setText(R.string.searching_finish);
                    }
                    // The presenter is told to finish the batch in both outcomes.
                    mPresenter.finishBatchCfgNet(panelUuid);
                }
                // Clears isTiming and the animator so a later showSearching(true) can start a
                // fresh three-minute round.
                stopTimer();
            }
        };
        startTimer();
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // The isTiming guard keeps a second call from restarting a running countdown at 180 s or
        // starting the radar twice.
        if (mTimer != null && !isTiming) {
            isTiming = true;
            mTimer.start();
            mIvRadarBg.start();
            startAnim(true);
        }
    }

    /**
     * 取消计时
     */
    private void stopTimer() {
        if (mTimer != null && isTiming) {
            isTiming = false;
            mTimer.cancel();
            mIvRadarBg.stop();
            // cancelAnim also drops the animator reference, so the next startAnim builds a new
            // one.
            cancelAnim();
        }
    }

    private boolean isTiming = false;

    private void initClick() {
        mBtEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button has two meanings: while the not-found group is visible it restarts
                // the search, otherwise it stops the batch.
                if (gpNotFindDevice.getVisibility() == View.VISIBLE) {
                    //重新添加
                    reBatchCfgNet();
                } else {
                    stopBatchCfgNet();
                }
            }
        });
    }

    /**
     * 初始化recycleview
     */
    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<RoomDevice>(this, R.layout.item_batch_net_work) {
            @Override
            protected void convert(ViewHolder holder, final RoomDevice roomDevice, final int position) {
                // Each row holds one DeviceFlowLayout, and all of its listeners are rebuilt on
                // every bind, so they capture that bind's device and position.
                final DeviceFlowLayout flowLayout = holder.getView(R.id.flow_layout);
                //操作
                final boolean deviceOnline = !DeviceUtil.deviceOffline(roomDevice);
                // Devices with a switch get the switch selector drawable, others the link icon;
                // see getIconId.
                flowLayout.getIvSwitch().setImageResource(getIconId(roomDevice));
                flowLayout.getIvSwitch().setEnabled(MarshallDeviceUtil.hasSwitch(roomDevice), false);
                flowLayout.setIvLeftRes(DeviceStatusUtil.getAllDeviceIcon(roomDevice));
                //数据
                flowLayout.setTagList(mPresenter.getActionTagBean(roomDevice));
                //Item点击事件 修改名称，房间选择，点击事件
                flowLayout.setOnItemClickListener(new DeviceFlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewHolder viewHolder, ActionTagBean data, int position1) {
                        // Only the household administrator may edit. Tag index 0 opens the room
                        // picker, while any other tag opens the rename dialog.
                        if (FamilyUtil.isHouseHolder()) {
                            // Records the position passed to convert at bind time so the picker
                            // and rename callbacks know which row to refresh.
                            mCurClickItemPos = position;
                            if (position1 == 0) {
                                selectRoom(mRoomNameList, data.getName(), roomDevice);
                            } else {
                                editDeviceName(roomDevice);
                            }
                        } else {
                            ToastUtil.toastError(R.string.only_home_administrator_can_do);
                        }
                    }
                });
                // Offline devices are drawn disabled and their switch state is not updated.
                if (deviceOnline) {
                    //开关显示
                    flowLayout.setIvSwitchSelect(DeviceUtil.isOpen(roomDevice));
                    flowLayout.setEnabled(true);
                }
                else {
                    flowLayout.setEnabled(false);
                }
                flowLayout.setIvSwitch(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // Taps on an offline device's switch are ignored.
                                               // For an online device the inverted state is sent
                                               // first, and then the local selection is flipped
                                               // without waiting for any reply.
                                               if (deviceOnline) {
                                                   MarshallDeviceUtil.closeOrOpen(roomDevice, !flowLayout.getIvSwitchSelect());
                                                   flowLayout.setIvSwitchSelect(flowLayout.getIvSwitchSelect() ? false : true);
                                               }
                                           }
                                       }
                );
                //点击删除
                flowLayout.setIvRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FamilyUtil.isHouseHolder()) {
                            // Deletion, like editing, is limited to the household administrator
                            // and goes through a confirmation dialog.
                            showDeleteDialog(roomDevice);
                        } else {
                            ToastUtil.toastError(R.string.only_home_administrator_can_do);
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    private void showDeleteDialog(final RoomDevice roomDevice) {
        final CommonDialog logoutDialog = new CommonDialog(this);
        logoutDialog.setDialogTitle(R.string.title_tips);
        logoutDialog.setDialogMessage(R.string.batch_delete_tip)
                .setDialogCancel(R.string.logout_dialog_cancel)
                .setDialogEnsure(R.string.logout_dialog_ensure)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        // delProcess checks whether the list became empty, so it must run after
                        // delDevice has removed the row.
                        delDevice(roomDevice);
                        delProcess();
                        logoutDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(View view) {
                        logoutDialog.dismiss();
                    }
                }).show();
    }

    /**
     * 删除后处理
     */
    private void delProcess() {
        // After the last device is removed, the screen returns to the searching view, which
        // restarts the countdown if it had stopped.
        if (mAdapter.getDatas().isEmpty()) {
            //没有数据，改变样式
            showFinding(false);
            showNotFind(false);
            showSearching(true);
            mBtEnsure.setText(R.string.ensure);
            // Overrides the disabled state that showSearching just set, so the user can still
            // confirm with an empty list.
            mBtEnsure.setEnabled(true);
        }
    }

    /**
     * 删除设备item
     */
    private void delDevice(RoomDevice roomDeviceDelete) {
        int pos = DEVICE_INDEX;
        List<RoomDevice> roomDeviceList = mAdapter.getDatas();
        if (roomDeviceList != null && !roomDeviceList.isEmpty()) {
            // indexOf matches through RoomDevice.equals; for example, deleting B from [A, B] gives
            // pos 1.
            pos = roomDeviceList.indexOf(roomDeviceDelete);
        }

        // A device that is not in the list is neither removed locally nor sent to the presenter
        // for deletion.
        if (DEVICE_INDEX != pos) {
            mAdapter.remove(pos);
            mPresenter.deleteDevice(roomDeviceDelete);
        }
    }

    /**
     * 选择房间
     */
    private void selectRoom(List<String> roomNameList, String roomName, final RoomDevice roomDevice) {
        // Falls back to the presenter's list when the room names have not arrived or are empty;
        // the same list is given to setPicker, so options1 indexes it directly.
        final List<String> list = roomNameList == null || roomNameList.isEmpty() ? mPresenter.roomNameList() : roomNameList;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String roomName = list.get(options1);
                // The room id is looked up from the chosen name. The row is updated locally before
                // the move request goes to the presenter.
                long roomId = SceneUtil.roomNameToRoomId(roomName);
                roomDevice.setRoom_id(roomId);
                mAdapter.notifyItemChanged(mCurClickItemPos);
                mPresenter.moveDevice(roomDevice.getDevice_uuid(), roomId);
            }
        })
                .setGenericTemplate(getString(R.string.add_device_finish), getString(R.string.scene_link_room))
                .setDecorView(rootView)
                .build();

        // Pre-selects the device's current room name in the picker.
        pvOptions.setPicker(list, roomName);
        pvOptions.show(true);
    }

    /**
     * 编辑设备名称
     */
    public void editDeviceName(final RoomDevice roomDevice) {
        // A null device shows an error toast and opens no dialog.
        if (roomDevice == null) {
            ToastUtil.toastError(cn.alrebex.it.hdhome.R.string.op_fail_try_again);
            return;
        }
        // One dialog is reused; its result listener is replaced on every call, so a confirm always
        // applies to the device of the latest call.
        if (mEditDialog == null) {
            mEditDialog = new EditDialog(this);
        }
        mEditDialog.setTitle(getString(cn.alrebex.it.hdhome.R.string.device_name))
                .setContentHint(String.format(getString(cn.alrebex.it.hdhome.R.string.name_max_length), 10))
                .setInputFilters(new InputFilter[]{new NameInputFilter("[^a-zA-Z0-9\u4e00-\u9fa5]"),
                        new InputFilter.LengthFilter(10)})
                .setConfirmBtnText(getString(cn.alrebex.it.hdhome.R.string.mine_header_save))
                .setContent(roomDevice.getDevice_name())
                .setResultListener(new EditDialog.ResultListener() {
                    @Override
                    public void confirm(String content) {
                        // Checks run in order: empty, fewer than 2 characters, then two regex
                        // checks. Only text passing all of them reaches the presenter; for example
                        // "A" fails with the minimum-length error.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.toastError(cn.alrebex.it.hdhome.R.string.panel_hint_devices_count_min);
                        } else if (content.length() < 2) {
                            ToastUtil.toastError(cn.alrebex.it.hdhome.R.string.panel_hint_title_count_min);
                        } else if (!RegexUtils.isUS_NUM_ZH(content)) {
                            ToastUtil.toastError(cn.alrebex.it.hdhome.R.string.panel_hint_input_format_ch_en_num);
                        } else if (!RegexUtils.isDeviceName(content)) {
                            ToastUtil.toastError(cn.alrebex.it.hdhome.R.string.panel_hint_input_format_device_name);
                        } else {
                            // Must be set before the request so the resulting updateRoomDevice
                            // callback is applied.
                            mIsChange = true;
                            mPresenter.renameDevice(roomDevice, content);
                        }
                    }
                });
        if (!mEditDialog.isShowing()) {
            mEditDialog.show();
        }
    }

    /**
     * 开始扫描动画
     */
    private void startAnim(boolean isStart) {
        if (!isStart) {
            cancelAnim();
        } else {
            // Built lazily: one full 0 to 360 degree turn every 2000 ms, at linear speed,
            // repeating without end.
            if (mAlbumAnimator == null) {
                mAlbumAnimator = ObjectAnimator.ofFloat(mIvRadar, View.ROTATION, 0f, 360f);
                mAlbumAnimator.setDuration(2000);
                mAlbumAnimator.setInterpolator(new LinearInterpolator());
                mAlbumAnimator.setRepeatCount(ValueAnimator.INFINITE);
                mAlbumAnimator.start();
                // cancel() ends the animator and triggers onAnimationEnd, which resets the
                // rotation so the radar image rests upright.
                mAlbumAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIvRadar.setRotation(0);
                    }
                });
            } else {
                // Reached only when an animator still exists, because cancelAnim clears the
                // reference.
                if (!mAlbumAnimator.isRunning()) {
                    mAlbumAnimator.resume();
                }
            }
        }
    }

    /**
     * 取消扫描动画
     */
    private void cancelAnim() {
        if (mAlbumAnimator != null) {
            mAlbumAnimator.cancel();
            mAlbumAnimator = null;
        }
    }

    @Override
    public void onRoomNameList(List<String> roomNameList) {
        mRoomNameList = roomNameList;
    }

    @Override
    public void updateRoomDevice(RoomDevice roomDevice) {
        if (mIsChange) {
            // Replaces the row at the last tapped position with the device the presenter returned.
            mAdapter.getDatas().set(mCurClickItemPos, roomDevice);
            mAdapter.notifyItemChanged(mCurClickItemPos);
            mIsChange = false;
        }
    }

    @Override
    public void onFinish() {
        // Reports RESULT_OK to the caller and closes the screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAddDevice(RoomDevice relate) {
        // A non-null animator means the countdown is still running, so the first device found
        // switches the screen from the radar to the list; after the timer ends the animator is
        // null and the views are left unchanged.
        if (mAlbumAnimator != null) {//由扫描转为显示添加设备
            showSearching(false);
            showNotFind(false);
            showFinding(true);
        }
        List<RoomDevice> allDevices = mAdapter.getDatas();
        // Duplicates, judged by RoomDevice.equals, are skipped so repeated reports of the same
        // device add only one row.
        if (allDevices != null && !allDevices.contains(relate)) {
            mAdapter.addData(relate);
        }
    }

    /**
     * 停止批量配网
     */
    private void stopBatchCfgNet() {
        stopTimer();
        mPresenter.stopBatchCfgNet(panelUuid);
    }

    /**
     * 重新配网
     */
    private void reBatchCfgNet() {
        // Closes the previous round, resets the views and then starts a new batch.
        // showSearching(true) restarts the countdown, because onFinish already stopped it.
        mPresenter.finishBatchCfgNet(panelUuid);
        showNotFind(false);
        showFinding(false);
        showSearching(true);
        mPresenter.batchCfgNet(panelUuid);
    }

    /**
     * 扫描样式
     */
    private void showSearching(boolean isShow) {
        // Radar, title and tip are shown while searching, and the loading tip is hidden. The
        // button is always disabled here; callers that need it enabled set it afterwards.
        tvTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLayoutRadar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
        cfgNetLoading.setVisibility(isShow ? View.GONE : View.VISIBLE);
        cfgNetLoading.showLoading(!isShow);
        mBtEnsure.setText(R.string.ensure);
        mBtEnsure.setEnabled(false);
        if (isShow) {
            startTimer();
        }
    }

    /**
     * 找到设备样式
     */
    private void showFinding(boolean isShow) {
        // Shows the device list and loading tip, hides the search tip, and sets the button to an
        // enabled confirm.
        tvTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvTip.setVisibility(isShow ? View.GONE : View.VISIBLE);
        cfgNetLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
        cfgNetLoading.showLoading(isShow);
        mBtEnsure.setText(R.string.ensure);
        mBtEnsure.setEnabled(true);
    }

    /**
     * 没有找到设备样式
     */
    private void showNotFind(boolean isShow) {
        // Always sets the retry text, even when hiding, so callers that need the confirm text call
        // showFinding or showSearching after this.
        gpNotFindDevice.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mBtEnsure.setText(R.string.retry);
        tvTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
        cfgNetLoading.setVisibility(isShow ? View.GONE : View.VISIBLE);
        cfgNetLoading.showLoading(!isShow);
        mBtEnsure.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so later ticks and the onFinish callback do not touch the destroyed
        // views.
        stopTimer();
    }

    /**
     * 获取关联的图片显示
     */
    private int getIconId(RoomDevice roomDevice) {
        // Picks the row's switch icon from whether the device has a switch: selector_switch_large
        // if it does, ic_link if not.
        int res;
        if(MarshallDeviceUtil.hasSwitch(roomDevice))
        {
            res = R.drawable.selector_switch_large;
        }else{
            res = R.drawable.ic_link;
        }
        return res;
    }
}
