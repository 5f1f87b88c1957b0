/*
 * Shows the security devices of one scene as a checklist and saves the checked ones back through
 * SafetySelectDevicePresenter. initData picks the scene, either from a scene list plus a position
 * or from a single scene extra, and asks the presenter for that scene's devices.
 * onGetDeviceBySafetySuccess turns the result into list beans and seeds mSelectList with the uuids
 * of devices already marked as controlled. Row clicks toggle uuids in mSelectList, and that list
 * is what gets sent on save. After a successful save with more than one scene left, the saved
 * scene is dropped and a new instance of this screen opens on the rest, so a list of scenes is
 * walked one screen at a time.
 */
package cn.alrebex.it.phone.familysafety.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.familysafety.bean.FamilySafetyDeviceBean;
import cn.alrebex.it.phone.familysafety.bus.FamilySafetyRefreshEvent;
import cn.alrebex.it.phone.familysafety.presenter.SafetySelectDevicePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置设备界面
 *
 */
public class SafetySelectDeviceActivity extends BasePresenterActivity<SafetySelectDevicePresenter, SafetySelectDevicePresenter.IView> implements SafetySelectDevicePresenter.IView {
    public static final String TAG = SafetySelectDeviceActivity.class.getSimpleName();
    /**
     * 列表头Item类型
     */
    private static final int ITEM_HEADER = 100;
    /**
     * 列表尾Item类型
     */
    private static final int ITEM_FOOTER = 200;
    /**
     * 列表标准Item类型
     */
    private static final int ITEM_DEFAULT = 300;

    /**
     * 场景信息
     */
    private SceneInfoEntity mSceneInfoEntity;
    /**
     * 场景列表
     */
    private ArrayList<SceneInfoEntity> mSceneInfoEntityList;
    /**
     * 场景设备列表
     */
    private List<SceneDevice> mSceneDeviceList;
    /**
     * 被选中的设备
     */
    private List<String> mSelectList;
    /**
     * 适配器
     */
    private CommonAdapter<FamilySafetyDeviceBean> mAdapter;
    /**
     * 当前场景在场景列表的位置
     */
    private int mPosition;
    /**
     * recyclerView
     */
    private RecyclerView mRecyclerView;

    @Override
    protected SafetySelectDevicePresenter initPresenter() {
        return new SafetySelectDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_safety_info;
    }

    @Override
    protected void initContentView() {
        mRecyclerView = findViewById(R.id.rv_device);
        super.initContentView();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        mSelectList = new ArrayList<>();
        Intent intent = getIntent();
        // The list extra and the position come together from a caller walking several scenes; a
        // missing position defaults to -1, which fails the range check below and falls back to the
        // single scene extra.
        mSceneInfoEntityList = this.getIntent().getParcelableArrayListExtra("key_safety_bean_list");
        mPosition = intent.getIntExtra("key_safety_position", -1);

        //获取场景列表
        if (mSceneInfoEntityList != null && mPosition < mSceneInfoEntityList.size() && mPosition >= 0) {
            mSceneInfoEntity = mSceneInfoEntityList.get(mPosition);
            // The right header button reads "ensure" only on the last scene. For example, a list
            // of 3 shows "next", and after two saves the remaining list of 1 shows "ensure".
            setHeadRightTv(mSceneInfoEntityList.size() == 1 ? R.string.ensure : R.string.next);
        } else {
            //获取场景信息
            mSceneInfoEntity = getIntent().getParcelableExtra("key_scene_info");
            // Single-scene mode, as used by startAct. Saving always ends here.
            setHeadRightTv(R.string.ensure);
        }

        //设置场景名称
        setHeaderCenter(mSceneInfoEntity.getScene_name());

        //设置说明文字
        TextView tvInfo = findViewById(R.id.tv_Info2);
        // The scene name is inserted into the format string from resources to build the
        // explanation text.
        tvInfo.setText(String.format(getString(R.string.select_device_info_in_home), mSceneInfoEntity.getScene_name()));

        // Starts empty so it is never null, and is replaced by the presenter's result in
        // onGetDeviceBySafetySuccess.
        mSceneDeviceList = new ArrayList<>();
        // A fixed list of two ids is passed to the presenter's device query along with the scene
        // id.
        List<Integer> dids = new ArrayList<>();
        dids.add(139);
        dids.add(138);
        //根据场景id获取场景中设备列表
        mPresenter.getDeviceByScene(mSceneInfoEntity.getScene_id(), dids);
    }

    /**
     * 初始化设备列表
     */
    private void initRecyclerView() {
        // Each row binds a FamilySafetyDeviceBean. The bean's selected flag only gives the initial
        // check state; later clicks change mSelectList and leave the bean as it is.
        mAdapter = new CommonAdapter<FamilySafetyDeviceBean>(this, R.layout.item_family_safety_devices) {
            @Override
            public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
                super.onViewAttachedToWindow(holder);

                ViewHolder vh = (ViewHolder) holder;
                CheckBox checkBox = vh.getView(R.id.check_box);

                FamilySafetyDeviceBean bean = mAdapter.getItem(vh.getAdapterPosition());

                // Rows whose uuid did not resolve to a device are skipped, because they have no
                // uuid to look up.
                if (bean != null && bean.getRoomDevice() != null) {
                    checkBox.setChecked(mSelectList.contains(bean.getRoomDevice().getDevice_uuid()));
                }
            }

            @Override
            protected void convert(final ViewHolder holder, final FamilySafetyDeviceBean bean, int position) {
                final CheckBox checkBox = holder.getView(R.id.check_box);
                ViewGroup viewGroup = holder.getView(R.id.item_safety_device_layout);
                View line = holder.getView(R.id.line);
                TextView tvDeviceName = holder.getView(R.id.tv_device_name);
                TextView tvRoom = holder.getView(R.id.tv_room);
                // 根据情况获取item的类型
                int ItemType = bean.getItemType();
                // A single row gets the fully rounded background and no divider, whatever its
                // type. Otherwise the type set in onGetDeviceBySafetySuccess picks the top, bottom
                // or middle background.
                if (mAdapter.getDatas().size() == 1) {
                    //列表项只有一个的背景
                    viewGroup.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item));
                    line.setVisibility(View.GONE);
                } else {
                    if (ItemType == ITEM_HEADER) {
                        //头设置头布局背景
                        viewGroup.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_top));
                    } else if (ItemType == ITEM_FOOTER) {
                        //尾设置尾布局背景
                        viewGroup.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_bottom));
                        // Only the last row hides its divider line.
                        line.setVisibility(View.GONE);
                    } else if (ItemType == ITEM_DEFAULT) {
                        //默认设置普通布局背景
                        viewGroup.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_normal));
                    }
                }

                // A device whose uuid was not found keeps an empty name and room, and the click
                // handler below ignores it.
                final RoomDevice roomDevice = bean.getRoomDevice();
                //设置设备列表界面的控件内容
                if (roomDevice != null) {
                    tvDeviceName.setText(roomDevice.getDevice_name());
                    tvRoom.setText(RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id()));
                }
                checkBox.setChecked(bean.isSelected());
                // A click anywhere in the row flips the checkbox and adds or removes the device
                // uuid in mSelectList. A uuid that is already present is removed instead of being
                // added, so it never appears twice.
                viewGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (roomDevice != null) {
                            // 设置checkbox的状态
                            checkBox.setChecked(!checkBox.isChecked());
                            if (mSelectList.contains(roomDevice.getDevice_uuid())) {
                                mSelectList.remove(roomDevice.getDevice_uuid());
                            } else {
                                mSelectList.add(bean.getRoomDevice().getDevice_uuid());
                            }
                        }
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // 点击场景选择设备界面右上角的按钮,上传埋点数据
        boolean isHouseHolder = mPresenter.isHouseHolder();

        DataBuryPointUtil.onClickSafetySelectDevice(this, isHouseHolder);

        // 判断是否是管理员
        if (!isHouseHolder) {
            ToastUtil.toastError(R.string.only_home_administrator_can_do);
        } else {
            // 为安防设备设置设备
            mPresenter.setDeviceBySafety(mSceneInfoEntity, mSelectList);
        }
    }

    @Override
    public void onGetDeviceBySafetyFailed(int errorCode) {
        String errorMsg = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorMsg == null) {
            errorMsg = RemoteProxyHelper.getErrorMsg(errorCode);
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.toastError(errorMsg);
        }
        showErrorView(errorMsg);
    }

    @Override
    public void onGetDeviceBySafetySuccess(List<SceneDevice> list) {
        mSceneDeviceList = list;
        // The selection is rebuilt from each server result, so any earlier clicks are discarded.
        mSelectList.clear();
        //判断是否有添加安防设备,没有添加,则提示添加
        if (mSceneDeviceList.size() == 0) {
            showEmptyView(R.drawable.img_family_safety_home_empty, getString(R.string.no_safety_device));
        } else {
            List<FamilySafetyDeviceBean> list1 = new ArrayList<>();
            // Row types follow position. With 3 devices, index 0 is the header, 1 is default and 2
            // is the footer; with 2 devices there is only a header and a footer.
            int sceneSize = mSceneDeviceList.size();
            for (int i = 0; i < sceneSize; i++) {
                // 添加设备到列表
                SceneDevice sceneDevice = mSceneDeviceList.get(i);
                FamilySafetyDeviceBean bean = new FamilySafetyDeviceBean();
                // The device is looked up by uuid in a new DeviceManager. The result may be null,
                // and the adapter checks for that.
                bean.setRoomDevice(new DeviceManager().getDeviceByUUID(sceneDevice.getDevice_uuid()));
                // An is_control value of 1 marks a device as already checked.
                bean.setSelected(sceneDevice.getIs_control() == 1);
                if (i == 0) {
                    bean.setItemType(ITEM_HEADER);
                } else if (i == sceneSize - 1) {
                    bean.setItemType(ITEM_FOOTER);
                } else {
                    bean.setItemType(ITEM_DEFAULT);
                }
                list1.add(bean);
            }
            mAdapter.setNewData(list1);
            // Only devices that are preselected and also resolved to a RoomDevice seed
            // mSelectList, which matches the rows that can be toggled.
            for (FamilySafetyDeviceBean bean : list1) {
                if (bean.isSelected() && bean.getRoomDevice() != null) {
                    mSelectList.add(bean.getRoomDevice().getDevice_uuid());
                }
            }
        }

    }

    @Override
    public void onSetDeviceBySafetySuccess() {
        BHLog.i(TAG, "Set devices by scene success");

        if (mSceneInfoEntityList == null || mSceneInfoEntityList.size() == 0) {
            // 没有场景列表
            ToastUtil.toastSuccess(R.string.scene_add_device_success);
        } else if (mSceneInfoEntityList.size() == 1) {
            // 最后一个场景
            ToastUtil.toastSuccess(R.string.scene_add_device_success);
        } else {
            // For example, a list of 3 saved at position 0 leaves 2, and the new screen receives
            // those 2 with position 0.
            mSceneInfoEntityList.remove(mPosition);
            // 还有场景列表不为空,那就跳转到下一个,打开场景
            Intent intent = new Intent(SafetySelectDeviceActivity.this, SafetySelectDeviceActivity.class);
            // The remaining list is passed with position 0, so the next screen continues the list.
            intent.putExtra("key_scene_info", mSceneInfoEntityList.get(0));
            intent.putParcelableArrayListExtra("key_safety_bean_list", mSceneInfoEntityList);
            intent.putExtra("key_safety_position", 0);
            startActivity(intent);
            AppTrace.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }

        // 面板界面执行刷新布防状态
        EventBusUtils.post(new FamilySafetyRefreshEvent());
        // 确认按钮结束界面
        finish();
    }

    @Override
    public void onSetDeviceBySafetyFailed(int errorCode) {
        String errorMsg = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorMsg == null) {
            errorMsg = RemoteProxyHelper.getErrorMsg(errorCode);
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.toastError(errorMsg);
        }
    }

    @Override
    protected void onHeadLeftClicked() {
        super.onHeadLeftClicked();
        // Sends the tracking event for leaving the selection page after the base class's back
        // handling.
        DataBuryPointUtil.onCommonDataBury(this, "HomeSecurity_selectPage_back");
    }

    /**
     * 跳转设备选择界面
     *
     * @param context 上下文
     */
    public static void startAct(Context context, SceneInfoEntity infoEntity) {
        // Opens single-scene mode: with no list or position extras, initData reads key_scene_info
        // and the save ends after this scene. The context is cast to Activity for the transition,
        // so it must be an Activity.
        Intent intent = new Intent(context, SafetySelectDeviceActivity.class);
        intent.putExtra("key_scene_info", infoEntity);
        context.startActivity(intent);
        ((Activity) (context)).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
