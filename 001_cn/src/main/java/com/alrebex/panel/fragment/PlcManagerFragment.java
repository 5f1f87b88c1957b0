/*
 * Shows the management screen for one panel device, held in the inherited roomDevice field: a
 * two-column grid of its key bindings and a list of its relays, editable only by users the
 * presenter grants authority. Loading runs as a chain through the presenter: updateDevice asks for
 * scenes, getSceneSuccess then requests the key bindings and the relays, and the presenter calls
 * back updateButton and updateRelay to fill the two adapters. The owner-name label is requested in
 * initData and again on every resume. Edits go through bottom-sheet dialogs that either open
 * another screen or ask the presenter to delete a binding. Unbinding the whole device finishes the
 * host activity.
 */
package com.alrebex.panel.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.panel.activity.RelaySettingActivity;
import com.alrebex.panel.panelshow.PanelSelectDeviceActivity;
import com.alrebex.panel.panelshow.PanelSelectTemplateActivity;
import com.alrebex.panel.panelshow.PlcSubDeviceActivity;
import com.alrebex.panel.panelshow.bean.TemplateInfo;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.panel.presenter.PlcManagerPresenter;
import com.alrebex.panel.util.PanelUtil;
import com.alrebex.panel.widget.PanelBottomSettingDialog;
import com.alrebex.pannel.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view interface the presenter drives, and as the click listener for the template
 * entry, the music entry and the sub-device entry.
 */
public class PlcManagerFragment extends BaseDeviceManagerFragment<PlcManagerPresenter, PlcManagerPresenter.IPanelView> implements PlcManagerPresenter.IPanelView, View.OnClickListener {

    private static final String TAG = PlcManagerFragment.class.getSimpleName();

    private TextView tvScreenDispSetting;
    private RelativeLayout llKeyCfg;
    /**
     * Each row is one panel key, and its label comes from PanelUtil.getPanelKey(position), so the
     * order of the list the presenter delivers decides which key each binding is shown under.
     */
    private CommonAdapter<PanelOperateBean> mButtonAdapter;
    private CommonAdapter<RoomDevice> mRelayAdapter;
    /**
     * This header and mTvKeyName are shown only while the binding list is nonempty, and
     * setButtonConfigGone hides them for one product.
     */
    private TextView mTvKeyCfg;
    private TextView mTvKeyName;
    private TextView mTvRelayConfig;
    private TextView mTvRelayRoom;
    private TextView mTvMusic;

    private RecyclerView mRvButtonConfig;
    private RecyclerView mRvRelayConfig;
    private TextView mTvSubDevice;

    @Override
    protected void initView(View v) {

        super.initView(v);
        tvScreenDispSetting = (TextView) v.findViewById(R.id.screen_disp_setting);
        // Passing 0 for all four sides removes every compound drawable from this label.
        tvScreenDispSetting.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mTvKeyCfg = (TextView) v.findViewById(R.id.tv_key_cfg);
        mTvKeyName = (TextView) v.findViewById(R.id.tv_key_name);
        mTvRelayConfig = (TextView) v.findViewById(R.id.tv_relay_config);
        mTvRelayRoom = (TextView) v.findViewById(R.id.tv_relay_name);
        mRvButtonConfig = (RecyclerView) v.findViewById(R.id.rv_button_config);
        mRvRelayConfig = (RecyclerView) v.findViewById(R.id.rv_relay_config);
        // The ll_cfg block is always hidden on this screen.
        v.findViewById(R.id.ll_cfg).setVisibility(View.GONE);
        mTvMusic = (TextView) v.findViewById(R.id.tv_music_value);
        mTvSubDevice = (TextView) v.findViewById(R.id.tv_sub_device);
        mTvSubDevice.setOnClickListener(this);
        v.findViewById(R.id.item_button_panel).setOnClickListener(this);
        v.findViewById(R.id.ll_music).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The adapters are created here, and updateButton and updateRelay call setNewData on them,
        // so those presenter callbacks must not arrive before initData has run.
        super.initData();
        initButtonRecyclerView();
        initRelayRecyclerView();
        updateDeviceOwner();
        setButtonConfigGone();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The owner name is queried again on every resume, not only once from initData.
        updateDeviceOwner();
    }

    private void updateDeviceOwner() {
        // Returns silently while the presenter or the device is not yet set.
        if(mPresenter == null || roomDevice == null) return;
        // The label is cleared first, so no earlier name stays visible while the updateDeviceOwner
        // callback is pending. The owner is looked up by the device's parent uuid.
        mTvMusic.setText("");
        mPresenter.updateDeviceOwner(roomDevice.getParent_uuid());
    }

    @Override
    public void updateDevice() {
        if(mPresenter == null || roomDevice == null) return;
        // The keys and relays load once the scenes have (getSceneSuccess), so scene keys are named.
        mPresenter.getSceneList();
    }


    @Override
    protected PlcManagerPresenter initPresenter() {
        return new PlcManagerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plc_manager;
    }


    @Override
    public String getLogTag() {
        return PlcManagerFragment.class.getSimpleName();
    }

    private void initButtonRecyclerView() {
        mRvButtonConfig.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mButtonAdapter = new CommonAdapter<PanelOperateBean>(getActivity(), R.layout.item_panel_button_config) {
            @Override
            protected void convert(ViewHolder holder, final PanelOperateBean bean, final int position) {
                // Key rows never show the light icon; only relay rows can.
                holder.setVisible(R.id.iv_light_icon, false);
                holder.setText(R.id.tv_title, PanelUtil.getPanelKey(position));
                // A "scene" binding is named from the presenter's scene list, which is why scenes
                // are loaded before bindings. A "device" binding is named from a device lookup by
                // uuid. Any other type, null included, reads as not bound.
                if (TextUtils.equals(bean.getBinded_type(), "scene")) {
                    holder.setText(R.id.tv_name, mPresenter.getSceneName(bean.getBinded_id()));
                } else if (TextUtils.equals(bean.getBinded_type(), "device")) {
                    holder.setText(R.id.tv_name, PanelUtil.getButtonTotalName(new DeviceManager().getDeviceByUUID(bean.getBinded_id())));
                } else {
                    holder.setText(R.id.tv_name, PlcManagerFragment.this.getContext().getString(R.string.panel_no_bind));
                }

                // The arrow is hidden for users without administrator authority.
                holder.setInvisible(R.id.iv_arrow, !mPresenter.getAuthorityByUserRole());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Authority is checked again at tap time instead of reusing the value from
                        // bind time.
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

//继电器控制
    private void initRelayRecyclerView() {
        mRvRelayConfig.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRelayAdapter = new CommonAdapter<RoomDevice>(getActivity(), R.layout.item_panel_relay_config) {
            @Override
            protected void convert(ViewHolder holder, final RoomDevice roomDevice, int position) {
                holder.setText(R.id.tv_name,PanelUtil.getRelayTotalName(roomDevice));
                holder.setText(R.id.tv_title,PanelUtil.getTitle(roomDevice));

                // A category_sub of 0 gives a row with no icon, and a tap opens
                // RelaySettingActivity directly. Any other value shows the icon from
                // DeviceStatusUtil, and a tap opens the change-or-unbind dialog instead.
                final int category_sub = roomDevice.getCategory_sub();
                if(category_sub == 0){
                    holder.setVisible(R.id.iv_light_icon,false);
                }else {
                    holder.setVisible(R.id.iv_light_icon,true);
                    holder.setImageResource(R.id.iv_light_icon, DeviceStatusUtil.getCategorySubIcon(roomDevice,category_sub));
                }

                holder.setInvisible(R.id.iv_arrow, !mPresenter.getAuthorityByUserRole());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mPresenter.getAuthorityByUserRole()){
                            if(category_sub == 0){
                                RelaySettingActivity.startAct(getActivity(),roomDevice);
                            }else {
                                showRelaySettingDialog(roomDevice);
                            }
                        }else {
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
        // beanList must not be null, since size() is called on it. An empty list hides both key
        // headers and clears the grid.
        if (beanList.size() > 0) {
            mTvKeyCfg.setVisibility(View.VISIBLE);
            mTvKeyName.setVisibility(View.VISIBLE);
        } else {
            mTvKeyCfg.setVisibility(View.GONE);
            mTvKeyName.setVisibility(View.GONE);
        }
        mButtonAdapter.setNewData(beanList);
    }

    @Override
    public void delConfigSuccess() {
        // After a key binding is deleted, all bindings are fetched again so the grid matches the
        // server.
        mPresenter.getAllPanelButtonBinding();
    }

    @Override
    public void updateRelay(List<RoomDevice> roomDeviceList) {
        mRelayAdapter.setNewData(roomDeviceList);
    }

    @Override
    public void unbindAiPadSuccess() {
        //移出播放列表中的plc设备
        NetRemoteDeviceManager.getInstance().removeDevicePlayInfo(roomDevice);
        // getActivity() returns null once the fragment is detached, and this callback can arrive
        // after that.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void unbindAiPadFailed(int status, String msg) {
        // Status -80004 gets the administrator-only message. Every other status gets the generic
        // unbind failure, and msg is never shown.
        if (status == -80004) {
            ToastUtil.toastError(R.string.only_home_administrator_can_do);
        } else {
            ToastUtil.toastError(R.string.unbind_fail);
        }
    }

    @Override
    public String getPanelUuid() {
        // Returns an empty string rather than null when no device is set.
        return (roomDevice != null) ? roomDevice.getDevice_uuid() : "";
    }

    @Override
    public void getSceneSuccess() {
        // Both requests are issued together once scenes are loaded. roomDevice is not null-checked
        // here and relies on the guard in updateDevice.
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
        // Overrides the base fragment's delete action with a confirmation dialog whose ensure
        // button unbinds this device.
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setDialogTitle(R.string.unbind_plc)
                .setDialogMessage(R.string.unbind_ai_pad_hint)
                .setDialogEnsure(R.string.delete_action)
                .setDialogCancel(R.string.cancel_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View v) {
                        // When the presenter reports no cloud login, a network notice is shown,
                        // but the unbind request below is still sent.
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
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive too soon after the previous one are dropped, so a double tap cannot
        // open two screens.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.item_button_panel) {
            // Only users with authority can open the template flow; others see the
            // administrator-only toast.
            if (!mPresenter.getAuthorityByUserRole()) {
                ToastUtil.toastError(R.string.only_home_administrator_can_do);
            } else {
                jumpTemplate();
            }
        } else if (v.getId() == R.id.ll_music) {

        } else if (v.getId() == R.id.tv_sub_device) {
            jumpSubDevice();
        }
    }

    /**
     * 显示继电器设置弹窗
     *
     * @param roomDevice
     */
    private void showRelaySettingDialog(final RoomDevice roomDevice) {

        // The option strings serve both as labels and as the way the listener identifies the
        // tapped item, by text comparison.
        List<String> setting = new ArrayList<String>();
        setting.add(getString(R.string.change_bind_device));
        setting.add(getString(R.string.no_bind_device));

        new PanelBottomSettingDialog(getActivity())
                .setList(setting)
                .setBottomItemClickListener(new PanelBottomSettingDialog.OnBottomItemClickListener() {
                    @Override
                    public void bottomItemClickListener(String itemString) {
                        if (TextUtils.equals(getString(R.string.change_bind_device), itemString)) {// 更改绑定设备
                            //跳转
                            RelaySettingActivity.startAct(getActivity(), roomDevice);
                        }

                        // Unbinding goes through the presenter. No list reload is triggered from
                        // this fragment afterwards.
                        if (TextUtils.equals(getString(R.string.no_bind_device), itemString)) {
                            mPresenter.deleteRelayBind(roomDevice);
                        }
                    }
                }).show();
    }

    /**
     * 按钮设置弹窗
     *
     * @param panelOperateBean
     */
    private void showButtonSettingDialog(final PanelOperateBean panelOperateBean, final String name) {
        List<String> setting = new ArrayList<String>();
        setting.add(getString(R.string.cfg_device));
        setting.add(getString(R.string.cfg_scene));
        // The volume option appears only for one product id, and the clear option only when the
        // key already has a bound id. For example, an unbound key on another product offers just
        // two options: device and scene.
        if (roomDevice != null && roomDevice.getProduct_id().equals("000ad23f93")) {
            setting.add(getString(R.string.cfg_sound_volume));
        }
        if (!TextUtils.isEmpty(panelOperateBean.getBinded_id())) {
            setting.add(getString(R.string.clear_current_cfg));
        }
        new PanelBottomSettingDialog(getActivity())
                .setList(setting)
                .setBottomItemClickListener(new PanelBottomSettingDialog.OnBottomItemClickListener() {
                    @Override
                    public void bottomItemClickListener(String itemString) {
                        if (TextUtils.equals(getString(R.string.cfg_device), itemString)) {
                            // The third argument follows the chosen option: 1 for device, 2 for
                            // scene, 4 for volume. The key label and the panel uuid go with it.
                            RouteUtil.viewSwitchChannelCfg(getActivity(), 19, 1, name, roomDevice.getDevice_uuid(), panelOperateBean);
                        }
                        if (TextUtils.equals(getString(R.string.cfg_scene), itemString)) {
                            RouteUtil.viewSwitchChannelCfg(getActivity(), 19, 2, name, roomDevice.getDevice_uuid(), panelOperateBean);
                        }
                        if (TextUtils.equals(getString(R.string.cfg_sound_volume), itemString)) {
                            RouteUtil.viewSwitchChannelCfg(getActivity(), 19, 4, name, roomDevice.getDevice_uuid(), panelOperateBean);
                        }

                        if (TextUtils.equals(getString(R.string.clear_current_cfg), itemString)) {
                            // Deletion is by key uuid, and the presenter's delConfigSuccess
                            // callback then reloads the bindings.
                            mPresenter.delPanelKeyBinding(panelOperateBean.getKey_uuid());
                        }
                    }
                }).show();
    }

    /**
     * Runs once from initData. The product id is resolved from the device uuid through DeviceUtil
     * rather than read from roomDevice.
     */
    public void setButtonConfigGone() {
        if (roomDevice == null) return;
        if (TextUtils.equals(DeviceUtil.getProductId(roomDevice.getDevice_uuid()), "000c86f662")) {
            mTvKeyCfg.setVisibility(View.GONE);
            mTvKeyName.setVisibility(View.GONE);
        }
    }

    private void jumpTemplate() {
        try{
            JSONObject object = new JSONObject(roomDevice.getThirdAttrJson());
            // A missing template_id and a stored -1 are both treated as no template chosen, which
            // leads to the template picker instead.
            if (object.optInt("template_id", -1) != -1) {
                int templateId = object.optInt("template_id");
                String templateName = object.optString("template_name");
                String deviceSet = object.optString("device_set");
                Gson gson = new Gson();
                // device_set holds JSON text of its own, which Gson parses into the list of
                // ViewItem entries.
                List<ViewItem> views = gson.fromJson(deviceSet, new TypeToken<List<ViewItem>>() {
                }.getType());
                TemplateInfo selectedInfo = new TemplateInfo();
                selectedInfo.setTemplateName(templateName);
                selectedInfo.setTemplateId(templateId);
                selectedInfo.setViews(views);
                selectedInfo.setTemplateStr(object.optString("templateStr"));
                Intent intent = new Intent(getActivity(), PanelSelectDeviceActivity.class);
                // The same TemplateInfo is sent under both "info" and "selectedTemplate", together
                // with the device.
                intent.putExtra("info", selectedInfo);
                intent.putExtra("device", roomDevice);
                intent.putExtra("selectedTemplate", selectedInfo);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), PanelSelectTemplateActivity.class);
                intent.putExtra("device", roomDevice);
                startActivity(intent);
            }
        }catch (JSONException e){
            // Malformed attribute JSON only prints the stack trace, and no screen is opened.
            e.printStackTrace();
        }

    }

    /**
     * Opens the sub-device screen, passing this panel's device uuid as key_parent_uuid.
     */
    private void jumpSubDevice() {
        Intent intent=new Intent(getActivity(), PlcSubDeviceActivity.class);
        intent.putExtra("key_parent_uuid",roomDevice.getDevice_uuid());
        startActivity(intent);
    }

}
