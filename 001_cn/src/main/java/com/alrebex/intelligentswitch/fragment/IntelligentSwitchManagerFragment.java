/*
 * Drives a management screen for a switch panel with a grid of keys and their bindings, a list of
 * relays, and, for some devices, a toggle whose changes are sent through IndicatorLampControl.
 * initView finds the views and builds both adapters, so it must run before the presenter's view
 * callbacks arrive. The button adapter exists only when the device's business_id is 0, so
 * updateButton null-checks it, and binding fetches are limited to that case. updateDevice asks the
 * presenter for scenes, relays and bindings; updateButton and updateRelay then swap adapter data
 * and show or hide each section. Taps on rows open bottom dialogs or settings screens, gated by
 * the presenter's role check.
 */
package com.alrebex.intelligentswitch.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean;
import cn.alrebex.it.hdhome.service.DeviceManagerService;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.intelligentswitch.R;
import com.alrebex.intelligentswitch.control.IndicatorLampControl;
import com.alrebex.intelligentswitch.presenter.IntelligentSwitchManagerPresenter;
import com.alrebex.panel.activity.RelaySettingActivity;
import com.alrebex.panel.util.PanelUtil;
import com.alrebex.panel.widget.PanelBottomSettingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntelligentSwitchManagerFragment
        extends BaseDeviceManagerFragment<IntelligentSwitchManagerPresenter, IntelligentSwitchManagerPresenter.ISwitchView>
        implements IntelligentSwitchManagerPresenter.ISwitchView {


    /**
     * 单火线
     */
    private final static int SINGLE_WIRE = 5008;
    private final static int SINGLE_WIRE_ONE_TWO_THREE_KEY = 5200;
    private final static int WIRELESS_86 = 5201;


    private static final String TAG = IntelligentSwitchManagerFragment.class.getSimpleName();
    private TextView mTvKeyCfg;
    private TextView mTvKeyName;
    private TextView mTvRelayConfig;
    private TextView mTvRelayName;

    private RecyclerView mRvButtonConfig;
    private RecyclerView mRvRelayConfig;
    private CommonAdapter<PanelOperateBean> mButtonAdapter;
    private CommonAdapter<RoomDevice> mRelayAdapter;
    private LinearLayout llIndicatorLamp;
    private Switch swIndicatorLamp;

    @Override
    protected void initView(View content) {
        super.initView(content);

        mTvKeyCfg = content.findViewById(R.id.tv_key_cfg);
        mTvKeyName = content.findViewById(R.id.tv_key_name);
        mRvButtonConfig = content.findViewById(R.id.rv_button_config);

        mTvRelayConfig = content.findViewById(R.id.tv_relay_config);
        mTvRelayName = content.findViewById(R.id.tv_relay_name);
        mRvRelayConfig = content.findViewById(R.id.rv_relay_config);

        llIndicatorLamp = content.findViewById(R.id.ll_indicator_lamp);
        swIndicatorLamp = content.findViewById(R.id.sw_indicator_lamp);

        // Visibility uses the same check that later decides whether the toggle gets a listener, so
        // a hidden row never sends commands.
        llIndicatorLamp.setVisibility(showIndicatorLamp(roomDevice) ? View.VISIBLE : View.GONE);

        initButtonRecyclerView();
        initRelayRecyclerView();

        if (showIndicatorLamp(roomDevice)) {
            // init switch state.
            final boolean isOpen = mPresenter.isIndicatorLampOn(roomDevice);
            // The stored state is applied before the listener is attached below, so restoring it
            // does not send a command to the device. The comparison skips a redundant setChecked.
            if (isOpen != swIndicatorLamp.isChecked()) {
                swIndicatorLamp.setChecked(isOpen);
            }

            // Each user toggle builds a new IndicatorLampControl and sends the new checked value
            // for this device.
            swIndicatorLamp.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> new IndicatorLampControl().setIndicatorLampSwitch(roomDevice, isChecked));
        }
    }

    boolean initFromCreate = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFromCreate = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        initFromCreate = false;
    }

    @Override
    public void updateDevice() {

        mPresenter.getSceneList();
        // Relays are looked up by the panel's parent uuid together with its own device uuid.
        mPresenter.getRelayList(roomDevice.getParent_uuid(), roomDevice.getDevice_uuid());

        // Bindings are fetched only for business_id 0, the only case where initButtonRecyclerView
        // builds the button adapter.
        if (roomDevice.getBusiness_id() == 0) {
            mPresenter.getAllPanelButtonBinding();
        }
        BHLog.d("IntelligentSwitchManager", "updateDevice");
    }

    @Override
    protected IntelligentSwitchManagerPresenter initPresenter() {
        return new IntelligentSwitchManagerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intelligent_switch_manager;
    }

    @Override
    public String getLogTag() {
        return IntelligentSwitchManagerFragment.class.getSimpleName();
    }

    private void initButtonRecyclerView() {

        // For any other business_id the grid gets no layout manager and no adapter, and
        // mButtonAdapter stays null.
        if (roomDevice.getBusiness_id() != 0) {
            BHLog.e(TAG, "not xingluo switch !");
            return;
        } else {
            // 星络开关
            setButtonLayoutManager();
        }


        // Only these binded_type values count as bound. Any other value, including null, shows the
        // not-bound text.
        final List<String> binded_type_container = new ArrayList<>();
        binded_type_container.add("device");
        binded_type_container.add("folder");
        binded_type_container.add("scene");

        mButtonAdapter = new CommonAdapter<PanelOperateBean>(getActivity(), R.layout.item_panel_relay_config) {
            @Override
            protected void convert(ViewHolder holder, final PanelOperateBean bean, final int position) {
                // The key label is derived from the current list size and this position, not
                // stored on the bean.
                holder.setText(R.id.tv_title, PanelUtil.getPanelKey(mButtonAdapter.getDatas().size(), position));
                // 默认是未绑定
                holder.setVisible(R.id.iv_light_icon, false);
                if (binded_type_container.contains(bean.getBinded_type())) {
                    String aSwitch = "";
                    if (TextUtils.equals(bean.getBinded_type(), "device")) {
                        RoomDevice deviceByUUID = DeviceManagerService.getInstance().getDeviceByUUID(bean.getBinded_id());
                        if (deviceByUUID != null) {
                            // Only bound devices with category id 2 or 181 get a state suffix. For
                            // other devices, or when the uuid is not found locally, the bound name
                            // is shown alone.
                            boolean needSuffix = deviceByUUID.getDevice_category_id() == 2 || deviceByUUID.getDevice_category_id() == 181;
                            if (needSuffix) {
                                Map<String, String> attribute = bean.getAttribute();
                                // A missing attribute map or switch key gives no suffix. Known
                                // values become Chinese words and others are appended unchanged: a
                                // binding named Lamp with switch on shows Lamp开, and with switch
                                // stop it shows Lampstop.
                                aSwitch = attribute == null || attribute.get("switch") == null ? "" : attribute.get("switch");
                                if (TextUtils.equals(aSwitch, "on")) {
                                    aSwitch = "开";
                                } else if (TextUtils.equals(aSwitch, "pause")) {
                                    aSwitch = "暂停";
                                } else if (TextUtils.equals(aSwitch, "off")) {
                                    aSwitch = "关";
                                }
                            }
                        }

                    }

                    holder.setText(R.id.tv_name, (bean.getBinded_name() + aSwitch));
                } else {
                    holder.setText(R.id.tv_name, IntelligentSwitchManagerFragment.this.getContext().getString(R.string.panel_no_bind));
                }
                // The arrow is hidden for users without edit rights, and the click handler checks
                // the role again when the row is tapped.
                holder.setInvisible(R.id.iv_arrow, !mPresenter.getAuthorityByUserRole());
                holder.itemView.setOnClickListener(view -> {
                    if (mPresenter.getAuthorityByUserRole()) {
                        showButtonSettingDialog(bean, PanelUtil.getPanelKey(mButtonAdapter.getDatas().size(), position));
                    } else {
                        ToastUtil.toastError(R.string.only_home_administrator_can_do);
                    }
                });
            }
        };
        mRvButtonConfig.setAdapter(mButtonAdapter);

    }

    /**
     * 设置按键布局
     */
    private void setButtonLayoutManager() {

        // Up to three keys share one row with one column each, so 3 keys give 3 columns. Four or
        // more keys use two columns, so 6 keys give 3 rows of 2. getChanNum must return at least
        // 1, because GridLayoutManager rejects a span count below 1.
        int num = mPresenter.getChanNum(roomDevice);
        if (num < 4) {
            mRvButtonConfig.setLayoutManager(new GridLayoutManager(getActivity(), num));
        } else {
            mRvButtonConfig.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
    }

    private void initRelayRecyclerView() {

        mRvRelayConfig.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRelayAdapter = new CommonAdapter<RoomDevice>(getActivity(), R.layout.item_panel_relay_config) {

            @Override
            protected void convert(ViewHolder holder, final RoomDevice relayDevice, final int position) {
                holder.setText(R.id.tv_name, PanelUtil.getRelayTotalName(relayDevice));
                holder.setText(R.id.tv_title, PanelUtil.getTitle(relayDevice));

                // With category_sub 0 the relay has no icon, and a tap opens RelaySettingActivity
                // directly. Any other value shows its category icon, and a tap opens the rebind or
                // unbind dialog instead.
                int category_sub = relayDevice.getCategory_sub();
                if (category_sub == 0) {
                    holder.setVisible(R.id.iv_light_icon, false);
                } else {
                    holder.setVisible(R.id.iv_light_icon, true);
                    holder.setImageResource(R.id.iv_light_icon, DeviceStatusUtil.getCategorySubIcon(relayDevice, category_sub));
                }
                holder.setInvisible(R.id.iv_arrow, !mPresenter.getAuthorityByUserRole());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mPresenter.getAuthorityByUserRole()) {
                            BHLog.e("IntelligentSwitchManagerFragment device ", relayDevice.toString());
                            if (category_sub == 0) {
                                RelaySettingActivity.startAct(IntelligentSwitchManagerFragment.this.getActivity(), relayDevice);
                            } else {
                                showRelaySettingDialog(relayDevice);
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

        // beanList must not be null. An empty list hides the key header, the name column and the
        // grid together.
        if (beanList.size() > 0) {
            mTvKeyCfg.setVisibility(View.VISIBLE);
            mTvKeyName.setVisibility(View.VISIBLE);
            mRvButtonConfig.setVisibility(View.VISIBLE);
        } else {
            mTvKeyCfg.setVisibility(View.GONE);
            mTvKeyName.setVisibility(View.GONE);
            mRvButtonConfig.setVisibility(View.GONE);
        }

        // The adapter is null when business_id is not 0 because it is never built then. The
        // visibility change above still applies.
        if (mButtonAdapter != null) {
            mButtonAdapter.setNewData(beanList);
        }
    }

    @Override
    public void delConfigSuccess() {
        // After a delete, bindings are fetched again so the grid can be redrawn. This is skipped
        // when there is no button grid.
        if (roomDevice.getBusiness_id() == 0) {
            // 删除配置后刷新界面
            mPresenter.getAllPanelButtonBinding();
        }
    }

    @Override
    public void updateRelay(List<RoomDevice> roomDeviceList) {

        if (roomDeviceList.size() > 0) {
            mTvRelayConfig.setVisibility(View.VISIBLE);
            mTvRelayName.setVisibility(View.VISIBLE);
            mRvRelayConfig.setVisibility(View.VISIBLE);
        } else {
            mTvRelayConfig.setVisibility(View.GONE);
            mTvRelayName.setVisibility(View.GONE);
            mRvRelayConfig.setVisibility(View.GONE);
        }
        // There is no null check here because initView always creates mRelayAdapter, so this
        // callback requires initView to have run.
        mRelayAdapter.setNewData(roomDeviceList);
    }

    @Override
    public String getPanelUuid() {
        // Returns an empty string rather than null when no device is set.
        if (roomDevice != null) {
            return roomDevice.getDevice_uuid();
        }
        return "";
    }

    @Override
    public void getSceneSuccess() {
        // Bindings are reloaded once scenes arrive, limited to business_id 0 as everywhere else.
        if (roomDevice.getBusiness_id() == 0) {
            mPresenter.getAllPanelButtonBinding();
        }
    }

    /***************************************
     *  DialogSetting
     ***************************************/
    private void showRelaySettingDialog(RoomDevice roomDevice) {

        // The roomDevice parameter is the tapped relay and shadows the panel field, so both
        // actions apply to the relay. Options are matched by their displayed text, so the two
        // labels must differ.
        List<String> setting = new ArrayList<>();
        setting.add(getString(R.string.change_bind_device));
        setting.add(getString(R.string.no_bind_device));

        new PanelBottomSettingDialog(getActivity())
                .setList(setting)
                .setBottomItemClickListener(itemString -> {
                    if (TextUtils.equals(getString(R.string.change_bind_device), itemString)) {
                        RelaySettingActivity.startAct(getActivity(), roomDevice);
                    }

                    if (TextUtils.equals(getString(R.string.no_bind_device), itemString)) {
                        mPresenter.deleteRelayBind(roomDevice);
                    }
                }).show();
    }

    private void showButtonSettingDialog(PanelOperateBean panelOperateBean, String name) {

        // The group, device and scene options are always offered. Volume is added only for one
        // product id, and clearing only when the key already has a binded_id.
        List<String> setting = new ArrayList<>();

        setting.add(getString(R.string.mut_device_group));
        setting.add(getString(R.string.cfg_device));
        setting.add(getString(R.string.cfg_scene));
        if (roomDevice != null && roomDevice.getProduct_id().equals("000ad23f93")) {
            setting.add(getString(com.alrebex.pannel.R.string.cfg_sound_volume));
        }
        if (!TextUtils.isEmpty(panelOperateBean.getBinded_id())) {
            setting.add(getString(R.string.clear_current_cfg));
        }

        new PanelBottomSettingDialog(getActivity())
                .setList(setting)
                .setBottomItemClickListener(itemString -> {
                    // Choices are matched by label text, and each branch passes a different mode
                    // to RouteUtil: 3 for group, 1 for device, 2 for scene and 4 for volume. The
                    // key label, the panel uuid and the bean go along with it.
                    if (TextUtils.equals(getString(R.string.mut_device_group), itemString)) {
                        RouteUtil.viewSwitchChannelCfg2(getActivity(), 17, 3, name, roomDevice.getDevice_uuid(), panelOperateBean);
                    }
                    if (TextUtils.equals(getString(R.string.cfg_device), itemString)) {
                        RouteUtil.viewSwitchChannelCfg(getActivity(), 17, 1, name, roomDevice.getDevice_uuid(), panelOperateBean);
                    }
                    if (TextUtils.equals(getString(R.string.cfg_scene), itemString)) {
                        RouteUtil.viewSwitchChannelCfg(getActivity(), 17, 2, name, roomDevice.getDevice_uuid(), panelOperateBean);
                    }
                    if (TextUtils.equals(getString(R.string.cfg_sound_volume), itemString)) {
                        RouteUtil.viewSwitchChannelCfg(getActivity(), 17, 4, name, roomDevice.getDevice_uuid(), panelOperateBean);
                    }

                    if (TextUtils.equals(getString(R.string.clear_current_cfg), itemString)) {
                        // Clearing removes the binding by the key's own uuid, not by the bound
                        // target's id.
                        mPresenter.delPanelKeyBinding(panelOperateBean.getKey_uuid());
                    }
                }).show();
    }

    /**
     * 指示灯设置仅在 business_id 为 0 且 category_sub 不是 5200、5201 时显示,
     * 产品 0006f84e22 不显示
     */
    private boolean showIndicatorLamp(RoomDevice roomDevice) {

        // The product check runs first and overrides the other rules. With business_id 0,
        // category_sub 5008 is shown and 5200 is hidden. Any business_id of 1 is hidden, and so is
        // a null device.
        boolean isShow = false;
        if (roomDevice != null) {
            final int business_id = roomDevice.getBusiness_id();
            final int category_sub = roomDevice.getCategory_sub();

            if (TextUtils.equals(roomDevice.getProduct_id(), "0006f84e22")) {
                isShow = false;
            } else if (business_id == 0 && category_sub != 5200 && category_sub != 5201) {
                isShow = true;
            }
        }

        return isShow;

    }
}
