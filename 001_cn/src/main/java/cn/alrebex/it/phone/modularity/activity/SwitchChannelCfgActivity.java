/*
 * Lets the user choose what a scene panel key is bound to, and sends that binding through the
 * presenter. initData reads the parent uuid, source code, bind type and PanelOperateBean from the
 * intent. Bind type 4 shows two volume items in place of the device list. Otherwise the
 * presenter's results arrive in getTagsResult, which builds room tabs, and getDevicesResult, which
 * fills the list; selecting a tab scrolls to that room's first device. Every bind path writes into
 * the shared panelOperateBean before calling bindPanelKey, and configSuccess closes the screen.
 */
package cn.alrebex.it.phone.modularity.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.autosize.utils.DensityUtil;
import cn.alrebex.it.common.ui.widget.diaglog.BottomDialog;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.presenter.Attribute;
import cn.alrebex.it.phone.modularity.presenter.SwitchChannelCfgPresenter;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description: 场景面板 开关配置
 */
@Route(path = "/device/switch_channel_cfg")
public class SwitchChannelCfgActivity extends BasePresenterActivity<SwitchChannelCfgPresenter, SwitchChannelCfgPresenter.ISwitchChannelCfgView> implements SwitchChannelCfgPresenter.ISwitchChannelCfgView {
    public static final int DIFF_AUTO_SWITCH = 1000;

    private static final String TAG = SwitchChannelCfgActivity.class.getSimpleName();

    private RecyclerView rvDevice;
    private TabLayout mTabCategory;
    private LinearLayout mSoundVolumeLayout, mSoundVolumeHighItem, mSoundVolumeLowItem;
    private CommonAdapter<RoomDevice> mAdapter;
    private String parentUuid;
    private String title;

    /**
     * Read from the intent in initData. When it is null the screen finishes before any click is
     * possible, so the click handlers assume it is non-null.
     */
    private PanelOperateBean panelOperateBean;
    /**
     * Comes from the intent extra "type", defaulting to 1, and is returned by getType. The value 4
     * puts the screen in volume mode.
     */
    private int bindType;
    /**
     * Comes from the intent extra "from", defaulting to 18. When it is 18 the attribute picker is
     * never shown and every device binds directly.
     */
    private int from;


    @Override
    protected SwitchChannelCfgPresenter initPresenter() {
        return new SwitchChannelCfgPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_channel_cfg;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mTabCategory = (TabLayout) findViewById(R.id.tab_category);
        rvDevice = (RecyclerView) findViewById(R.id.rv_device);
        mSoundVolumeLayout = (LinearLayout) findViewById(R.id.sound_volume_layout);
        mSoundVolumeHighItem = (LinearLayout) findViewById(R.id.volume_high_layout);
        mSoundVolumeLowItem = (LinearLayout) findViewById(R.id.volume_low_layout);

        mSoundVolumeHighItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes from configSuccess once the bind request succeeds.
                settingSoundVolumePanel("high", "音量加", "volume");
            }
        });

        mSoundVolumeLowItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingSoundVolumePanel("low", "音量减", "volume");
            }
        });

        initRecyclerView();
    }

    /**
     * Writes the id, name and type onto the shared bean, then binds against the first device found
     * under parentUuid, read fresh from DeviceManager. If that device list is null or empty, the
     * click does nothing and shows no message.
     */
    private void settingSoundVolumePanel(String bindedId, String bindedName, String bindedType) {
        panelOperateBean.setBinded_id(bindedId);
        panelOperateBean.setBinded_name(bindedName);
        panelOperateBean.setBinded_type(bindedType);
        List<RoomDevice> roomDeviceList = new DeviceManager().getDevicesByParentUuid(parentUuid);
        if (roomDeviceList != null && roomDeviceList.size() > 0) {
            mPresenter.bindPanelKey(parentUuid, panelOperateBean, roomDeviceList.get(0));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        parentUuid = getIntent().getStringExtra("key_parent_uuid");
        // The presenter gets parentUuid and from here, before getTags is called further down.
        mPresenter.setParentUuid(parentUuid);
        title = getIntent().getStringExtra("name");
        from = getIntent().getIntExtra("from", 18);
        mPresenter.setFrom(from);

        panelOperateBean = getIntent().getParcelableExtra("panel_operate_bean");
        bindType = getIntent().getIntExtra("type", 1);

        // getType returns bindType, so this check must come after bindType is read. For example,
        // type 4 hides the device list and shows the volume items.
        if (getType() == 4) {
            rvDevice.setVisibility(View.GONE);
            mSoundVolumeLayout.setVisibility(View.VISIBLE);
        } else {
            rvDevice.setVisibility(View.VISIBLE);
            mSoundVolumeLayout.setVisibility(View.GONE);
        }
        // A missing bean is logged, reported with a toast and the screen finishes; getTags is then
        // never called.
        if (panelOperateBean == null) {
            BHLog.e(TAG, "initData panelOperateBean null parentUuid " + parentUuid);
            ToastUtil.toastError(R.string.device_abnormal);
            finish();
        } else {
            setHeaderCenter(title + getString(R.string.configuration));
            mPresenter.getTags();
        }
    }

    @Override
    public int getType() {
        return bindType;
    }

    @Override
    public void getTagsResult(ArrayList<RoomInfo> roomInfoList) {
        // Existing tabs are removed before rebuilding, so a repeated result does not add duplicate
        // tabs.
        mTabCategory.removeAllTabs();
        initCategory(roomInfoList);
    }

    @Override
    public void getDevicesResult(List<RoomDevice> roomDeviceList) {
        mAdapter.setNewData(roomDeviceList);
    }

    @Override
    public void configSuccess() {
        finish();
    }

    @Override
    public void configFail(int errorCode) {
        ToastUtil.toastError(R.string.op_fail_try_again);
    }

    @Override
    public void getDeviceFail() {
        showErrorView();
    }


    /**
     * Finds list entries by device uuid and swaps each one for the updated object. The loop does
     * not stop at the first match, so every entry with that uuid is replaced.
     */
    @Override
    public void onChangePosition(RoomDevice roomDevice) {

        if (mAdapter.getDatas() != null) {
            for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                RoomDevice device = mAdapter.getItem(i);
                if (TextUtils.equals(roomDevice.getDevice_uuid(), device.getDevice_uuid())) {
                    mAdapter.replaceAll(device, roomDevice);
                }
            }
        }
    }

    /**
     * Old listeners are cleared so that repeated calls do not stack them. Tabs are added in list
     * order, so a tab's position indexes roomInfoList directly.
     */
    private void initCategory(final ArrayList<RoomInfo> roomInfoList) {
        mTabCategory.clearOnTabSelectedListeners();
        for (RoomInfo bean : roomInfoList) {
            mTabCategory.addTab(mTabCategory.newTab().setCustomView(getTabView(bean)));
        }
        mTabCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                RoomInfo bean = roomInfoList.get(tab.getPosition());
                //滑动RecyclerView
                setTabSelect(tab, true);
                // Scrolls to the first device whose room_id equals the tab's. For example, with
                // device rooms [1, 1, 3], selecting the tab for room 3 scrolls to index 2. If no
                // device matches, nothing scrolls.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    RoomDevice roomDevice = mAdapter.getItem(i);
                    if (bean.getRoom_id() == roomDevice.getRoom_id()) {
                        rvDevice.smoothScrollToPosition(i);
                        break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener was attached after the tabs were added, so it never saw the first tab
        // become selected; that tab's dot is shown here by hand.
        TabLayout.Tab tab = mTabCategory.getTabAt(0);
        if (tab != null) {
            setTabSelect(tab, true);
        }
    }

    /**
     * Inflates the tab layout without a parent and sets only the room name. The dot in the same
     * layout is toggled by setTabSelect.
     */
    public View getTabView(RoomInfo roomInfo) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_add_room_device_category, null);
        GradientTextView textView = (GradientTextView) v.findViewById(R.id.tv_category_name);
        textView.setText(roomInfo.getRoom_name());
        return v;
    }

    /**
     * set tab selected state
     *
     * @param tab
     * @param isSelect
     */
    private void setTabSelect(TabLayout.Tab tab, boolean isSelect) {
        // A tab with no custom view is left unchanged.
        View item = tab.getCustomView();
        if (item != null) {
            View view = item.findViewById(R.id.view_dot);
            view.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
    }

    private void initRecyclerView() {
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<RoomDevice>(this, R.layout.item_switch_channel_cfg) {
            @Override
            protected void convert(ViewHolder holder, RoomDevice roomDevice, int position) {
                RoundIconView ivSwitch = holder.getView(R.id.iv_switch);
                ViewGroup viewGroup = holder.getView(R.id.card_bg_layout);
                ImageView imageView = holder.getView(R.id.iv_device);
                // The room title is shown only when this position appears as a value in the
                // presenter's sticky map.
                holder.setVisible(R.id.tv_title, mPresenter.getStickyMap().containsValue(position))
                        .setText(R.id.tv_title, roomDevice.getRoom_name());
                // The label is "Room | Device" when a room name exists, for example "Bedroom |
                // Lamp". Otherwise it is just the device name.
                if (TextUtils.isEmpty(roomDevice.getRoom_name())) {
                    holder.setText(R.id.tv_device_name, roomDevice.getDevice_name());
                } else {
                    holder.setText(R.id.tv_device_name, roomDevice.getRoom_name() + " | " + roomDevice.getDevice_name());
                }
                refreshDeviceIcon(roomDevice, imageView);
                refreshDeviceSwitch(holder, roomDevice, ivSwitch);
                viewGroup.setOnClickListener(v -> {
                    // Only curtains (category 2) and window pushers (181) reach the picker, and
                    // only when from is not 18.
                    if (from != 18 &&
                            isAttributePickSupported(roomDevice)
                    ) {//需要选择属性的设备，弹出属性选择框
                        AtomicBoolean fired = new AtomicBoolean(false);

                        View layout = View.inflate(v.getContext(), R.layout.layout_attribute_pick, null);
                        // The picker sheet is given a fixed height of 282dp, converted to pixels
                        // for the screen density.
                        layout.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                DensityUtil.dp2px(v.getContext(), 282.0F)
                        ));
                        RecyclerView rcv = (RecyclerView) layout.findViewById(R.id.rcv_attr_pick);
                        TextView titleTv = (TextView) layout.findViewById(R.id.title);
                        TextView nextTv = (TextView) layout.findViewById(R.id.next);

                        ArrayList<RoomDevice> list = new ArrayList<>();
                        list.add(roomDevice);
                        String subName = "";
                        // Only categories 2 and 181 reach this point, so subName is always filled
                        // before it goes into the attribute_title format.
                        if (roomDevice.getDevice_category_id() == 2) {//窗帘
                            subName = getString(R.string.TYPE_WINDOW_CURTAINS);
                        } else if (roomDevice.getDevice_category_id() == 181) {//推窗器
                            subName = getString(R.string.TYPE_PUSH_WINDOWS);
                        }
                        titleTv.setText(String.format(getString(R.string.attribute_title), subName));
                        ButtonConfigAttributePicker buttonConfigAttributePicker = new ButtonConfigAttributePicker(list, rcv);
                        buttonConfigAttributePicker.setupRcv();

                        BottomDialog bottomDialog = new BottomDialog(v.getContext(), layout);
                        // Next first binds with whatever attribute the picker has checked. Once
                        // the user picks one, the listener is replaced so that Next uses the
                        // picked attribute.
                        nextTv.setOnClickListener(bottomView ->
                                handleAttributePick(roomDevice, fired, bottomDialog, buttonConfigAttributePicker.getCheckedAttribute()));
                        buttonConfigAttributePicker.setOnPickedListener(attribute -> {
                            nextTv.setOnClickListener(bottomView ->
                                    handleAttributePick(roomDevice, fired, bottomDialog, attribute));
                        });

                        bottomDialog.setOnDismissListener(dialog -> {
                        });
                        bottomDialog.show();
                    } else {
                        // A direct bind clears any attribute, so an earlier pick does not carry
                        // over onto this device.
                        panelOperateBean.setBinded_name(roomDevice.getDevice_name());
                        panelOperateBean.setAttribute(null);
                        mPresenter.bindPanelKey(parentUuid, panelOperateBean, roomDevice);
                    }
                });
            }

            // Replaces any earlier attribute on the bean with the chosen command pair. The bound name is the device name plus the
            // attribute name, with the curtain type text stripped from the attribute part.
            private void handleAttributePick(RoomDevice roomDevice, AtomicBoolean fired, BottomDialog bottomDialog, Attribute.AttributeMeta attribute) {
                panelOperateBean.setAttribute(null);
                panelOperateBean.addAttribute(attribute.getCmd().getFirst(), attribute.getCmd().getSecond());
                panelOperateBean.setBinded_name(roomDevice.getDevice_name() + attribute.getName()
                        .replace(getString(R.string.TYPE_WINDOW_CURTAINS), ""));
                mPresenter.bindPanelKey(parentUuid, panelOperateBean, roomDevice);
                fired.set(true);
                // The dialog is disposed 200 ms later on the UI thread, after the bind request has
                // already been sent.
                ThreadManager.getInstance().postDelayedUITask(bottomDialog::dispose, 200);
            }
        };
        rvDevice.setAdapter(mAdapter);
    }

    private void refreshDeviceIcon(RoomDevice roomDevice, ImageView imageView) {
        // For category -2, the device uuid is passed to the image loader as the URL. Every other
        // device uses a local icon resource.
        if (roomDevice.getDevice_category_id() == -2) {
            XlImageLoadUtil.loadUrl(this, imageView, roomDevice.getDevice_uuid());
        } else {
            imageView.setImageResource(DeviceStatusUtil.getAllDeviceIcon(roomDevice));
        }
    }

    private void refreshDeviceSwitch(ViewHolder holder, RoomDevice roomDevice, RoundIconView ivSwitch) {
        //只有类别为5的设备显示开关
        holder.setVisible(R.id.iv_switch, roomDevice.getDevice_category_id() == 5);
        // An offline device gets a switch that cannot be clicked and shows the offline icon.
        // Whether the switch is visible is decided separately above.
        boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);
        ivSwitch.setClickable(isOnline);
        if (isOnline) {
            ivSwitch.setImageResource(R.drawable.selector_switch_small);
            // The selected state means the device is closed, so tapping a selected switch opens
            // the device.
            ivSwitch.setSelected(DeviceUtil.isOpen(roomDevice) ? false : true);
            BHLog.d("ButtonConfig", "uuid:" + roomDevice.getDevice_uuid()
                    + " <<< origin: " + ivSwitch.isSelected() + "\n" + roomDevice.getAttrJson());
            ivSwitch.setOnClickListener(v -> {
                // Tapping a selected (closed) switch gives open = true. The device is sent the
                // open command, its icon changes to the open image, and the switch is then
                // unselected.
                boolean open = v.isSelected();
                MarshallDeviceUtil.closeOrOpen(roomDevice, open);
                ImageView imageView = holder.getView(R.id.iv_device);
                imageView.setImageResource(open ? DeviceStatusUtil.getDeviceIconsOpen(roomDevice, 1) :
                        DeviceStatusUtil.getDeviceIconsClose(roomDevice, 1));

                v.setSelected(!open);
            });
        } else {
            ivSwitch.setImageResource(R.drawable.ic_home_card_offline);
        }
    }

    /**
     * Matches only curtains (category 2) and window pushers (181), the two categories that have a
     * subName above.
     */
    private boolean isAttributePickSupported(RoomDevice roomDevice) {
        return roomDevice.getDevice_category_id() == 2 //窗帘
                || roomDevice.getDevice_category_id() == 181;//推窗器
    }
}
