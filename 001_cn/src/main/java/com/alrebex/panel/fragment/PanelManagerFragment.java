/*
 * Builds the device-management screen for a panel: a grid of key bindings, a list of relay
 * channels, the owner name and entry points to templates, sub-devices, groups and panel exchange.
 * initData and onResume ask PanelManagerPresenter for scenes, relays, the owner and key bindings,
 * and the presenter answers through the IPanelView callbacks updateButton, updateRelay,
 * updateDeviceOwner and getSceneSuccess. Those callbacks fill two CommonAdapters that read the
 * presenter again while binding rows. roomDevice comes from the base fragment and is shared by
 * every step. The isPad flag is set once in initData and then picks labels, dialogs and relay
 * handling.
 */
package com.alrebex.panel.fragment;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.activity.PanelExchangeScanActivity;
import com.alrebex.panel.activity.RelaySettingActivity;
import com.alrebex.panel.config.PanelSubAddGroupActivity;
import com.alrebex.panel.config.manager.AttributeManager;
import com.alrebex.panel.panelshow.PanelSelectDeviceActivity;
import com.alrebex.panel.panelshow.PanelSelectTemplateActivity;
import com.alrebex.panel.panelshow.PanelSubDeviceActivity;
import com.alrebex.panel.panelshow.bean.TemplateInfo;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.panel.presenter.PanelManagerPresenter;
import com.alrebex.panel.util.PanelUtil;
import com.alrebex.panel.widget.PanelBottomSettingDialog;
import com.alrebex.pannel.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PanelManagerFragment extends BaseDeviceManagerFragment<PanelManagerPresenter,
                PanelManagerPresenter.IPanelView> implements
        PanelManagerPresenter.IPanelView, View.OnClickListener {

    private final static String TAG = PanelManagerFragment.class.getSimpleName();

    /**
     * Layout groups for the key-config and relay-config sections, so each whole section can be
     * shown or hidden with one call.
     */
    private Group clKey, clRelay;
    private TextView mTvRelayName,tvScreenDispSetting;
    private TextView mTvMusic;
    private TextView mTvSubDevice;
    private TextView mTvGroupDevice;
    private TextView mTvPanelChange;
    private TextView mTvRelayConfig;

    private RecyclerView mRvButtonConfig;
    private RecyclerView mRvRelayConfig;
    private CommonAdapter<PanelOperateBean> mButtonAdapter;
    private CommonAdapter<RoomDevice> mRelayAdapter;
    /**
     * True only when roomDevice exists and its category id equals 159. It is set in initData and
     * read by updateRelay and showDeleteDeviceDialog.
     */
    private boolean isPad;

    private ConstraintLayout mClCw4;

    @Override
    protected void initView(final View content) {
        super.initView(content);
        tvScreenDispSetting = (TextView) content.findViewById(R.id.screen_disp_setting);
        // Clears every compound drawable on the screen-display setting label.
        tvScreenDispSetting.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        clKey = content.findViewById(R.id.group_key_cfg);
        clRelay = content.findViewById(R.id.group_relay_cfg);
        mTvRelayName = content.findViewById(R.id.tv_relay_name);
        mRvButtonConfig = content.findViewById(R.id.rv_button_config);
        mRvRelayConfig = content.findViewById(R.id.rv_relay_config);
        mTvMusic = content.findViewById(R.id.tv_music_value);
        mTvSubDevice = content.findViewById(R.id.tv_sub_device);
        mTvGroupDevice = content.findViewById(R.id.tv_device_group);
        mTvPanelChange = content.findViewById(R.id.tv_panel_exchange);
        mTvRelayConfig = content.findViewById(R.id.tv_relay_config);
        mClCw4 = content.findViewById(R.id.cl_cw4);
        mTvSubDevice.setOnClickListener(this);
        mTvGroupDevice.setOnClickListener(this);
        mTvPanelChange.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                showExchangeScan();
            }
        });
        content.findViewById(R.id.item_button_panel).setOnClickListener(this);
        content.findViewById(R.id.ll_music).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (roomDevice != null) {
            isPad = roomDevice.getDevice_category_id() == 159;
        }
        mTvRelayConfig.setText(isPad ? R.string.the_relay_config : R.string.node_module_setting);
        mTvSubDevice.setVisibility(isPad ? View.VISIBLE : View.GONE);
        if (isPad && isShowExchange()) {
            mTvPanelChange.setVisibility(View.VISIBLE);
        }
        // The adapters are created before updateDevice starts presenter requests, because the
        // results arrive in updateButton and updateRelay, which call setNewData on them.
        initButtonRecyclerView();
        initRelayRecyclerView();
        updateDevice();
        updateDeviceOwner();
        setButtonConfigGone();
        uiVisible();
    }


    @Override
    public void onResume() {
        super.onResume();
        updateDevice();
        updateDeviceOwner();
        mPresenter.getAllPanelButtonBinding();
    }

    private void updateDeviceOwner() {
        // Clears the owner label before the request, so a stale name is not shown while the
        // presenter looks up the owner of the parent uuid.
        if (mPresenter != null && roomDevice != null) {
            mTvMusic.setText("");
            mPresenter.updateDeviceOwner(roomDevice.getParent_uuid());
        }
    }

    @Override
    public void updateDevice() {
        if (mPresenter != null && roomDevice != null) {
            mPresenter.getSceneList();
            mPresenter.getRelayList(roomDevice.getParent_uuid(), roomDevice.getDevice_uuid());
        }
    }

    @Override
    protected PanelManagerPresenter initPresenter() {
        return new PanelManagerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_panel_manager;
    }

    @Override
    public String getLogTag() {
        return PanelManagerFragment.class.getSimpleName();
    }

    private void initButtonRecyclerView() {
        // Two-column grid with one cell per key. The key label comes from PanelUtil.getPanelKey
        // for the row position.
        mRvButtonConfig.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mButtonAdapter = new CommonAdapter<PanelOperateBean>(
                getActivity(),
                R.layout.item_panel_button_config) {
            @Override
            protected void convert(ViewHolder holder, final PanelOperateBean bean, final int position) {
                holder.setVisible(R.id.iv_light_icon, false);
                holder.setText(R.id.tv_title, PanelUtil.getPanelKey(position));
                if (TextUtils.equals(bean.getBinded_type(), "scene")) {
                    holder.setText(R.id.tv_name,
                            mPresenter.getSceneName(bean.getBinded_id()));
                } else if (TextUtils.equals(bean.getBinded_type(), "device")) {
                    DeviceManager deviceManager = new DeviceManager();
                    RoomDevice deviceByUUID = deviceManager.getDeviceByUUID(bean.getBinded_id());
                    // This array must stay sorted in ascending order, because Arrays.binarySearch
                    // only finds values in a sorted array. Devices in these two categories get
                    // their switch state added to the name.
                    int[] categoryIds = {2, 181};
                    // Stays empty when the uuid finds no local device, so the row then shows a
                    // blank name.
                    String totalName = "";
                    if (deviceByUUID != null) {
                        if (Arrays.binarySearch(categoryIds, deviceByUUID.getDevice_category_id()) >= 0) {
                            Map<String, String> attribute =
                                    bean.getAttribute();
                            // A missing attribute map or a missing "switch" key gives an empty
                            // suffix. "on", "pause" and "off" are turned into on, pause and off in
                            // Chinese. Any other value is appended as it is, for example "open"
                            // gives name plus "open".
                            String switchStatus = null == attribute || null == attribute.get("switch") ? "" : attribute.get("switch");
                            if (TextUtils.equals(switchStatus, "on")) {
                                switchStatus = "开";
                            } else if (TextUtils.equals(switchStatus, "pause")) {
                                switchStatus = "暂停";
                            } else if (TextUtils.equals(switchStatus, "off")) {
                                switchStatus = "关";
                            }
                            totalName = PanelUtil.getButtonTotalName(deviceByUUID) + switchStatus;
                        } else {
                            totalName = PanelUtil.getButtonTotalName(deviceByUUID);
                        }

                    }
                    holder.setText(R.id.tv_name, totalName);
                } else if (TextUtils.equals(bean.getBinded_type(), "folder")) {
                    holder.setText(R.id.tv_name, bean.getBinded_name());
                } else if (TextUtils.equals(bean.getBinded_type(), "volume")) {
                    holder.setText(R.id.tv_name, bean.getBinded_name());
                } else {
                    holder.setText(R.id.tv_name, PanelManagerFragment.this.getContext().getString(R.string.panel_no_bind));
                }
                // The arrow is hidden for non-admins. The click handler checks the role again at
                // tap time, so a role change after binding still takes effect.
                boolean isAdmin = mPresenter.getAuthorityByUserRole();
                holder.setInvisible(R.id.iv_arrow, !isAdmin);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mPresenter.getAuthorityByUserRole()) {
                            showButtonSettingDialog(bean, PanelUtil.getPanelKey(position));
                        } else {
                            ToastUtil.toastError(R.string.only_home_administrator_can_do);
                        }
                    }
                });
            }
        };
        mRvButtonConfig.setAdapter(mButtonAdapter);

    }


    private void initRelayRecyclerView() {
        // One row per relay channel. A row with a non-zero category_sub shows an icon taken from
        // DeviceStatusUtil for that sub-category.
        mRvRelayConfig.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRelayAdapter = new CommonAdapter<RoomDevice>(
                getActivity(),
                R.layout.item_panel_relay_config) {
            @Override
            protected void convert(ViewHolder holder, final RoomDevice roomDevice, final int position) {

                holder.setText(R.id.tv_name, PanelUtil.getRelayTotalName(roomDevice));
                holder.setText(R.id.tv_title, PanelUtil.getTitle(roomDevice));
                // categorySub is final because the click listener captures it. Zero opens
                // RelaySettingActivity directly, and any other value opens the change/unbind
                // bottom dialog.
                final int categorySub = roomDevice.getCategory_sub();
                if (categorySub == 0) {
                    holder.setVisible(R.id.iv_light_icon, false);
                } else {
                    holder.setVisible(R.id.iv_light_icon, true);
                    holder.setImageResource(R.id.iv_light_icon, DeviceStatusUtil.getCategorySubIcon(roomDevice, categorySub));
                }

                boolean isAdmin = mPresenter.getAuthorityByUserRole();
                holder.setInvisible(R.id.iv_arrow, !isAdmin);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mPresenter.getAuthorityByUserRole()) {
                            if (categorySub == 0) {
                                RelaySettingActivity.startAct(getActivity(), roomDevice);
                            } else {
                                showRelaySettingDialog(roomDevice);
                            }
                        } else {
                            ToastUtil.toastError(R.string.only_home_administrator_can_do);
                        }
                    }
                });
            }
        };
        mRvRelayConfig.setAdapter(mRelayAdapter);
    }

    @Override
    public void updateButton(List<PanelOperateBean> beanList) {
        if (roomDevice.getBusiness_id() == 104) {
            clKey.setVisibility(View.GONE);
        } else {
            clKey.setVisibility(beanList.size() > 0 ? View.VISIBLE : View.GONE);
            mButtonAdapter.setNewData(beanList);
        }
    }

    @Override
    public void delConfigSuccess() {
        mPresenter.getAllPanelButtonBinding();
    }

    @Override
    public void updateRelay(List<RoomDevice> roomDeviceList) {
        if (roomDeviceList.isEmpty()) {
            clRelay.setVisibility(View.GONE);
        } else {
            clRelay.setVisibility(View.VISIBLE);
            if (isPad) {
                if (isNewWindSwitch(roomDeviceList)) {
                    mTvRelayName.setText(R.string.panel_type_new_wind_switch);
                } else {
                    mTvRelayName.setText(R.string.panel_type_light);
                    mRelayAdapter.setNewData(roomDeviceList);
                }
            } else {
                mRelayAdapter.setNewData(roomDeviceList);
            }
        }
    }

    @Override
    public void unbindAiPadSuccess() {
        NetRemoteDeviceManager.getInstance().removeDevicePlayInfo(roomDevice);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void unbindAiPadFailed(int errorCode, String msg) {
        // Error code -80004 shows the administrator-only message. Every other failure shows the
        // generic unbind-failed message.
        if (errorCode == -80004) {
            ToastUtil.toastError(R.string.only_home_administrator_can_do);
        } else {
            ToastUtil.toastError(R.string.unbind_fail);
        }
    }

    @Override
    public String getPanelUuid() {
        // Gives an empty string instead of null when no device is set.
        return roomDevice != null ? roomDevice.getDevice_uuid() : "";
    }

    @Override
    public void getSceneSuccess() {
        mPresenter.getAllPanelButtonBinding();
        mPresenter.getRelayList(roomDevice.getParent_uuid(), roomDevice.getDevice_uuid());
    }

    @Override
    public void delBindSuccess() {
    }

    @Override
    public void updateDeviceOwner(String name) {
        mTvMusic.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    @Override
    protected void showDeleteDeviceDialog() {
        if (isPad) {
            new CommonDialog(getActivity())
                    .setDialogTitle(R.string.unbind_ai_pad)
                    .setDialogMessage(R.string.unbind_ai_pad_hint)
                    .setDialogEnsure(R.string.delete_action)
                    .setDialogCancel(R.string.cancel_action)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(View v) {
                            // When the presenter reports no cloud login, only a network toast is
                            // shown, and unbindAiPad is still called after it.
                            if (!mPresenter.isCloudLogin()) {
                                ToastUtil.toastNormal(cn.alrebex.it.hdhome.R.string.phone_network_no_use);
                            }
                            mPresenter.unbindAiPad(roomDevice.getDevice_uuid());
                        }

                        @Override
                        public void onCancelClick(View v) {
                        }
                    })
                    .show();
        } else {
            super.showDeleteDeviceDialog();
        }
    }


    @Override
    public void onClick(View v) {
        // Every branch is skipped when FastClickUtil reports a fast click. The music row matches a
        // branch that does nothing.
        if (!FastClickUtil.isFastClick()) {
            if (v.getId() == R.id.item_button_panel) {
                if (!mPresenter.getAuthorityByUserRole()) {
                    ToastUtil.toastError(R.string.only_home_administrator_can_do);
                } else {
                 jumpTemplate();
                }
            } else if (v.getId() == R.id.ll_music) {
            } else if (v.getId() == R.id.tv_sub_device) {
                jumpSubDevice();
            } else if (v.getId() == R.id.tv_device_group) {
                // Logs the attribute string built by AttributeManager.getLightWithLevel for "on"
                // with level 175 before opening the group screen.
                BHLog.e(TAG, AttributeManager.getLightWithLevel("on", 175));
                jumpGroupDevice();
            }
        }
    }

    private void showExchangeScan() {
        // Asks for confirmation before exchanging panel data. On confirm, the host activity is
        // handed to PanelExchangeScanActivity through its static setActivity before the scan
        // screen starts with the device uuid.
        new CommonDialog(getActivity())
                .setDialogTitle(R.string.confirm_exchane_panel_data)
                .setInnerLayout(R.layout.dialog_exchange_panel_inner)
                .setDialogCancel(R.string.cancel_action)
                .setDialogEnsure(R.string.go_exchange)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View v) {
                        PanelExchangeScanActivity.setActivity(getActivity());
                        Intent intent = new Intent(getActivity(), PanelExchangeScanActivity.class);
                        intent.putExtra("device_uuid",roomDevice.getDevice_uuid());
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClick(View v) {

                    }
                }).show();
    }

    private void showRelaySettingDialog(final RoomDevice roomDevice) {
        // Menu items are matched back by their displayed text, so the strings built here must be
        // the same resources that the listener compares against.
        List<String> setting = new ArrayList<>();
        setting.add(getString(R.string.change_bind_device));
        setting.add(getString(R.string.no_bind_device));

        new PanelBottomSettingDialog(getActivity()).setList(setting).setBottomItemClickListener(
                new PanelBottomSettingDialog.OnBottomItemClickListener(){
            @Override
            public void bottomItemClickListener(String itemString) {
                //更换绑定模组
                if(TextUtils.equals(getString(R.string.change_bind_device),itemString)){
                RelaySettingActivity.startAct(getActivity(), roomDevice);
                }
                //解除模组绑定
                if(TextUtils.equals(getString(R.string.no_bind_device),itemString)){
                mPresenter.deleteRelayBind(roomDevice);
                }
            }
        }).show();
    }

    private void showButtonSettingDialog(final PanelOperateBean panelOperateBean, final String name) {
        // The volume option is added only for product id "000ad23f93". The clear option is added
        // only when the key already has a bound id. The listener compares the tapped text with
        // each resource string, so options that were not added can never match.
        List<String> setting = new ArrayList<>();
        setting.add(getString(R.string.mut_device_group));
        setting.add(getString(R.string.cfg_device));
        setting.add(getString(R.string.cfg_scene));
        if (roomDevice != null) {
            if (roomDevice.getProduct_id().equals("000ad23f93")) {
                setting.add(getString(R.string.cfg_sound_volume));
            }
        }
        if (!TextUtils.isEmpty(panelOperateBean.getBinded_id())) {
            setting.add(getString(R.string.clear_current_cfg));
        }
        new PanelBottomSettingDialog(getActivity()).setList(setting).setBottomItemClickListener(
                new PanelBottomSettingDialog.OnBottomItemClickListener() {

            @Override
            public void bottomItemClickListener(String itemString) {
                //多路
                if (TextUtils.equals(getString(R.string.mut_device_group), itemString)) {
                    // Every route passes 18 as the second argument and the key label as name. The
                    // third argument depends on the choice: 3 for the multi-channel group through
                    // viewSwitchChannelCfg2, 1 for device, 2 for scene and 4 for volume.
                    RouteUtil.viewSwitchChannelCfg2(getActivity(), 18, 3, name, roomDevice.getDevice_uuid(), panelOperateBean);
                }
                //设备
                if (TextUtils.equals(getString(R.string.cfg_device), itemString)) {
                    RouteUtil.viewSwitchChannelCfg(getActivity(), 18, 1, name, roomDevice.getDevice_uuid(), panelOperateBean);
                }
                //场景
                if (TextUtils.equals(getString(R.string.cfg_scene), itemString)) {
                    RouteUtil.viewSwitchChannelCfg(getActivity(), 18, 2, name, roomDevice.getDevice_uuid(), panelOperateBean);
                }
                //音量
                if (TextUtils.equals(getString(R.string.cfg_sound_volume), itemString)) {
                    RouteUtil.viewSwitchChannelCfg(getActivity(), 18, 4, name, roomDevice.getDevice_uuid(), panelOperateBean);
                }
                //清除配置
                if (TextUtils.equals(getString(R.string.clear_current_cfg), itemString)) {
                    // Clearing deletes the binding by its key uuid. delConfigSuccess then reloads
                    // the bindings.
                    mPresenter.delPanelKeyBinding(panelOperateBean.getKey_uuid());
                }
            }
        }).show();
    }

    /**
     * Hides the key section when the product id taken from the device uuid is "000c86f662". This
     * check runs once, from initData.
     */
    public void setButtonConfigGone() {
        if (roomDevice != null) {
            String productId = DeviceUtil.getProductId(roomDevice.getDevice_uuid());
            if (TextUtils.equals(productId, "000c86f662")) {
                clKey.setVisibility(View.GONE);
            }
        }
    }

    private void jumpTemplate() {
        // Reads the template settings from the device's third-party attribute JSON. A template_id
        // other than the -1 default means a template is already set, so the screen goes straight
        // to device selection with that template. Otherwise it opens template selection.
        Intent intent;
        try {
            JSONObject thirdAttr = new JSONObject(roomDevice.getThirdAttrJson());
            if ((thirdAttr.optInt("template_id", -1)) != -1) {
                int templateId = thirdAttr.optInt("template_id");
                String templateName = thirdAttr.optString("template_name");
                String device_set = thirdAttr.optString("device_set");
                Gson gson = new Gson();
                // device_set is parsed with Gson as a list of ViewItem. The same TemplateInfo
                // object is passed under both "info" and "selectedTemplate".
                List<ViewItem> views = gson.fromJson(device_set, new TypeToken<List<ViewItem>>() {
                }.getType());
                TemplateInfo info = new TemplateInfo();
                info.setTemplateName(templateName);
                info.setTemplateId(templateId);
                info.setViews(views);
                info.setTemplateStr(thirdAttr.optString("templateStr"));
                intent = new Intent(getActivity(), PanelSelectDeviceActivity.class);
                intent.putExtra("info", info);
                intent.putExtra("device", roomDevice);
                intent.putExtra("selectedTemplate", info);
                startActivity(intent);
            } else {
                intent = new Intent(getActivity(), PanelSelectTemplateActivity.class);
                intent.putExtra("device", roomDevice);
                startActivity(intent);
            }
        } catch (JSONException e) {
            // Any JSONException, for example attribute text that is not JSON, is only printed, and
            // no screen opens.
            e.printStackTrace();
        }
    }

    private void jumpGroupDevice() {
        // The key_panel_manager flag marks the group screen as opened from this manager, with the
        // panel uuid as its parent.
        Intent intent = new Intent(getActivity(), PanelSubAddGroupActivity.class);
        intent.putExtra("key_parent_uuid", roomDevice.getDevice_uuid());
        intent.putExtra("key_panel_manager", true);
        startActivity(intent);
    }

    private void jumpSubDevice() {
        Intent intent = new Intent(getActivity(), PanelSubDeviceActivity.class);
        intent.putExtra("key_parent_uuid",
                roomDevice.getDevice_uuid());
        startActivity(intent);
    }

    private boolean isNewWindSwitch(List<RoomDevice> roomDeviceList) {
        // Reads only the first relay. It is called only from updateRelay after that method has
        // checked the list is not empty, so the get(0) call has an element to read.
        RoomDevice roomDevice = roomDeviceList.get(0);
        return roomDevice.getVirtual_device_type() == 30;
    }

    private boolean isShowExchange() {
        // Shows the exchange option only when the firmware version found under dev_fw_version in
        // the attribute JSON is strictly newer than 1.5.4. A missing JSON or a missing version
        // returns false and logs the reason.
        String strAttr = roomDevice.getAttrJson();
        if (TextUtils.isEmpty(strAttr)) {
            BHLog.e(TAG, "isShowExchange strAttr null !");
            return false;
        }
        String version = GsonUtil.getStringProp("dev_fw_version", strAttr);
        if (TextUtils.isEmpty(version)) {
            BHLog.e(TAG, "isShowExchange version null !");
            return false;
        }
        // The two versions are compared as packed numbers. "1.5.4" becomes 1053700, "1.6.0"
        // becomes 1054720 and is shown, while "1.5.4" itself is not greater and is hidden.
        long now = convert(version);
        long limit = convert("1.5.4");
        return now > limit;
    }

    /**
     * 比较大小
     *
     * @return version转换为long型，用来验证version
     */
    private long convert(String s) {
        // Packs each dot-separated part into 10 bits, with the first part highest. For "1.5.4"
        // that is (1 << 20) + (5 << 10) + 4 = 1048576 + 5120 + 4 = 1053700.
        long rs = 0;
        String[] arr = s.split("\\.");
        // String.split drops trailing empty strings, so input made only of dots gives an empty
        // array and the method returns -1. A part that is not an integer makes parseInt throw
        // NumberFormatException.
        if (arr.length < 1) {
            return -1;
        }
        for (int i = 0; i < arr.length; i++) {
            // A part above 1023 runs into the next part's bits. The number of parts also changes
            // the shifts, so "2.0" packs to 2048 while "1.0.0" packs to 1048576.
            int e = Integer.parseInt(arr[i]) << (arr.length - i - 1) * 10;
            rs += e;
        }
        return rs;
    }

    private void uiVisible() {
        // Product ids "00066ad39f" and "000c86f662" show the cl_cw4 block, and "000c86f665" shows
        // the device-group entry. Any other product leaves both as the layout sets them.
        String productId = roomDevice.getProduct_id();
        switch (productId) {
            case "00066ad39f":
            case "000c86f662":
                mClCw4.setVisibility(View.VISIBLE);
                break;
            case "000c86f665":
                mTvGroupDevice.setVisibility(View.VISIBLE);
                break;
        }

    }

}
