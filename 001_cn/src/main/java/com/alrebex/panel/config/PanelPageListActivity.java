/*
 * Lets the user arrange a device's panel pages in two lists: enabled pages on top, which can be
 * dragged to reorder, and disabled pages below. initData reads the RoomDevice and asks the
 * presenter for the pages, and onGetPanelConfigListResult splits them by their enable flag. The
 * header button toggles edit mode. Entering edit mode snapshots both lists; leaving it calls
 * submit only if isChange finds the top list differs from that snapshot. Back during edit mode
 * offers to restore the snapshot, and a DeviceUpdateEvent for the same device reloads the pages.
 */
package com.alrebex.panel.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.panel.config.adapter.PageItemCallback;
import com.alrebex.panel.config.adapter.PanelConfigAdapter;
import com.alrebex.panel.config.bean.PanelPageInfoBean;
import com.alrebex.panel.config.presenter.PanelPageListPresenter;
import com.alrebex.panel.panelshow.PanelSelectDeviceActivity;
import com.alrebex.panel.panelshow.PanelSelectTemplateActivity;
import com.alrebex.panel.panelshow.bean.TemplateInfo;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.panel.panelshow.net.TemplateUpdateRequest;
import com.alrebex.pannel.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 面板页面配置
 */
@Route(path = "/panel/page_config")
public class PanelPageListActivity extends BasePresenterActivity<PanelPageListPresenter, PanelPageListPresenter.IView> implements PanelPageListPresenter.IView, View.OnClickListener {

    private RecyclerView mRvSelected;
    private RecyclerView mRvUnselected;
    private PanelConfigAdapter mSelectedAdapter;
    private PanelConfigAdapter mUnselectedAdapter;
    private RoomDevice mRoomDevice;
    private boolean mIsChange = false;
    /**
     * Edit mode gates moving items up from the bottom list, opening a page from the top list, and
     * the back confirmation.
     */
    private boolean mIsEdit = false;
    /**
     * Snapshot of the top list taken on entering edit mode; null before the first edit and after a
     * restore, and isChange then reports no change.
     */
    private List<PanelPageInfoBean> mCacheList;
    /**
     * Snapshot of the bottom list, taken and cleared together with mCacheList and used only when
     * restoring.
     */
    private List<PanelPageInfoBean> mCacheUnUsedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onDeviceUpdate receive events; it must be undone in onDestroy so
        // events stop reaching a destroyed activity.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Override
    protected PanelPageListPresenter initPresenter() {
        return new PanelPageListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panel_activity_page;
    }

    @Override
    protected void initContentView() {
        mRvSelected = findViewById(R.id.recycler_view_top);
        mRvUnselected = findViewById(R.id.recycler_view_bottom);
        // The header starts in view mode, with only the edit icon shown; changeEdit swaps the icon
        // and the text, and both share onClick.
        headRightTv.setVisibility(View.GONE);
        headRightTv.setOnClickListener(this);
        headRightIv.setVisibility(View.VISIBLE);
        headRightIv.setOnClickListener(this);
        headRightIv.setImageResource(R.drawable.ic_panel_edit);

        initRecyclerView();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The device is dereferenced on the next line, so the screen needs the "room_device" extra
        // that startAct puts in.
        mRoomDevice = intent.getParcelableExtra("room_device");

        setHeaderCenter(mRoomDevice.getRoom_name() + "-" + mRoomDevice.getDevice_name());
        mPresenter.getPanelConfigList(mRoomDevice);
    }

    private void initRecyclerView() {
        mRvSelected.setLayoutManager(new LinearLayoutManager(this));
        // The true flag marks the top, draggable list; PageItemCallback supplies the drag
        // behaviour, which changeEdit switches on and off with enableDragItem.
        mSelectedAdapter = new PanelConfigAdapter(this, true);
        mSelectedAdapter.setItemTouchCallback(new PageItemCallback(mSelectedAdapter));
        mRvSelected.setAdapter(mSelectedAdapter);
        mSelectedAdapter.bindRecyclerView(mRvSelected);

        mSelectedAdapter.setOnItemChildClickListener((view, holder, position) -> {
            // The item is read before remove(position), because after removal that position refers
            // to the next row.
            if (view.getId() == R.id.iv_device) {//移除到下方列表
                PanelPageInfoBean itemRemove = mSelectedAdapter.getItem(position);
                mUnselectedAdapter.addData(itemRemove);
                mSelectedAdapter.remove(position);
            } else if (view.getId() == R.id.layout_content) {
                if (!mIsEdit) {//非编辑状态，进入子项页面
                    List<PanelPageInfoBean> list = mSelectedAdapter.getDatas();
                    PanelPageInfoBean bean = list.get(position);
                    // Only page ids 1 and 4 lead anywhere: 1 goes through jumpTemplate, 4 opens
                    // the selected-device list, and taps on other pages do nothing.
                    if (bean.getPageId() == 1) {
                        jumpTemplate();
                    } else if (bean.getPageId() == 4) {
                        SelectedDeviceListActivity.startAct(PanelPageListActivity.this, mRoomDevice);
                    }
                }
            }
        });

        mRvUnselected.setLayoutManager(new LinearLayoutManager(this));
        mUnselectedAdapter = new PanelConfigAdapter(this, false);
        mRvUnselected.setAdapter(mUnselectedAdapter);

        // Any child tap in the bottom list moves the item to the top list, but only in edit mode;
        // otherwise the tap is ignored.
        mUnselectedAdapter.setOnItemChildClickListener((view, holder, position) -> {
            if (mIsEdit) {
                PanelPageInfoBean item = mUnselectedAdapter.getItem(position);
                mSelectedAdapter.addData(item);
                mUnselectedAdapter.remove(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Analytics receives the mode as it was before the toggle, so it can tell a finish click
        // from an edit click.
        if (v.getId() == R.id.tv_header_right || v.getId() == R.id.iv_header_right) {
            DataBuryPointUtil.onClickPanelFinishOrEdit(this, mIsEdit);
            if (mIsEdit) {
                changeEdit(false);
                // Only a change in the top list's ids or order triggers a save; leaving edit mode
                // with the same order sends nothing.
                if (isChange()) {
                    submit();
                }
            } else {
                changeEdit(true);

                // The snapshot copies references into a separate list, so later adapter moves do
                // not change it; the bean objects themselves are shared, so submit's setEnable
                // calls also reach the snapshot beans.
                if (mCacheList == null) {
                    mCacheList = new ArrayList<>();
                } else {
                    mCacheList.clear();
                }
                if (mSelectedAdapter.getDatas() != null) {
                    mCacheList.addAll(mSelectedAdapter.getDatas());
                }

                if (mCacheUnUsedList == null) {
                    mCacheUnUsedList = new ArrayList<>();
                } else {
                    mCacheUnUsedList.clear();
                }
                if (mUnselectedAdapter != null && mUnselectedAdapter.getDatas() != null) {
                    mCacheUnUsedList.addAll(mUnselectedAdapter.getDatas());
                }
            }
        }
    }

    /**
     * Switches edit mode in both adapters, turns dragging on the top list on or off, and shows
     * either the finish text or the edit icon in the header.
     */
    private void changeEdit(boolean isEdit) {
        if (isEdit) {
            mIsEdit = true;
            mSelectedAdapter.setEdit(true);
            mUnselectedAdapter.setEdit(true);
            mSelectedAdapter.enableDragItem(true);

            headRightTv.setText(R.string.button_finish);
            headRightTv.setVisibility(View.VISIBLE);
            headRightIv.setVisibility(View.GONE);
        } else {
            mIsEdit = false;
            mSelectedAdapter.enableDragItem(false);
            mSelectedAdapter.setEdit(false);
            mUnselectedAdapter.setEdit(false);

            headRightTv.setVisibility(View.GONE);
            headRightIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetPanelConfigListResult(List<PanelPageInfoBean> pageInfoBeanList) {
        // Each list keeps the order in which the presenter returned the pages; with flags [true,
        // false, true], pages 0 and 2 go to the top list and page 1 to the bottom.
        List<PanelPageInfoBean> selectedList = new ArrayList<>();
        List<PanelPageInfoBean> unselectedList = new ArrayList<>();

        for (PanelPageInfoBean pageInfoBean : pageInfoBeanList) {
            if (pageInfoBean.isEnable()) {
                selectedList.add(pageInfoBean);
            } else {
                unselectedList.add(pageInfoBean);
            }
        }

        mSelectedAdapter.setNewData(selectedList);
        mUnselectedAdapter.setNewData(unselectedList);

        //更新第三方属性
        TemplateUpdateRequest.Attribute attr = mRoomDevice.getThird_attribute(TemplateUpdateRequest.Attribute.class);
        // A device without a third attribute gets an empty one. pageInfo is filled with the whole
        // unsplit list only when it is missing, so an existing value is kept.
        if (attr == null) {//创建一个空的
            attr = new TemplateUpdateRequest.Attribute();
            mRoomDevice.setThird_attribute(attr);
        }
        if (attr.getPageInfo() == null) {
            attr.setPageInfo(pageInfoBeanList);
        }
    }

    @Override
    public void onAddResult(boolean success, String errorMsg) {
        ToastUtil.showLong(success ? getString(R.string.edit_success) : errorMsg);
    }

    /**
     * 启动页面
     *
     * @param context
     * @param roomDevice
     */
    public static void startAct(Context context, RoomDevice roomDevice) {
        Intent intent = new Intent(context, PanelPageListActivity.class);
        intent.putExtra("room_device", roomDevice);
        context.startActivity(intent);
    }

    /**
     * Compares the top list with the snapshot by size, then position by position by page id. For
     * example, snapshot [1,4,2] against current [1,2,4] differs at index 1 and returns true, and
     * [1,4] returns true on size. The bottom list is not compared.
     */
    private boolean isChange() {
        if (mCacheList != null) {
            if (mCacheList.size() == mSelectedAdapter.getDatas().size()) {
                int length = mCacheList.size();
                for (int i = 0; i < length; i++) {
                    PanelPageInfoBean bean1 = mCacheList.get(i);
                    PanelPageInfoBean bean2 = mSelectedAdapter.getDatas().get(i);
                    if (bean1.getPageId() != bean2.getPageId()) {
                        return true;
                    }
                }
            } else {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    protected void onHeadLeftClicked() {
        DataBuryPointUtil.onCommonDataBury(this, "PanelSet_detailPage_back");
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Outside edit mode this is a normal back. In edit mode a dialog asks first; confirming
     * restores the snapshot only if something changed and then leaves edit mode without saving, so
     * the user stays on the screen. Cancel keeps editing.
     */
    private void back() {
        if (!mIsEdit) {
            super.onBackPressed();
        } else {
            new CommonDialog(PanelPageListActivity.this).setDialogTitle(R.string.panel_hint_not_edit)
                    .setDialogEnsure(R.string.okay_action)
                    .setDialogCancel(R.string.cancel_action)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(View view) {
                            if (isChange()) {
                                //恢复缓存数据
                                mSelectedAdapter.setNewData(mCacheList);
                                if (mUnselectedAdapter != null) {
                                    mUnselectedAdapter.setNewData(mCacheUnUsedList);
                                }

                                // Clearing the fields makes the next edit entry allocate new lists
                                // instead of calling clear() on the lists just handed to the
                                // adapters.
                                mCacheList = null;
                                mCacheUnUsedList = null;
                            }

                            changeEdit(false);
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Rewrites every bean's enable flag to match the list it is in, then sends top pages followed
     * by bottom pages, so list position carries the panel order. The outcome arrives in
     * onAddResult.
     */
    private void submit() {
        //已选和未选的都提交
        List<PanelPageInfoBean> pageInfoBeanList = new ArrayList<>();

        for (PanelPageInfoBean bean : mSelectedAdapter.getDatas()) {
            bean.setEnable(true);
        }
        pageInfoBeanList.addAll(mSelectedAdapter.getDatas());

        for (PanelPageInfoBean bean : mUnselectedAdapter.getDatas()) {
            bean.setEnable(false);
        }
        pageInfoBeanList.addAll(mUnselectedAdapter.getDatas());

        mPresenter.addTemplate(mRoomDevice, pageInfoBeanList);
    }

    /**
     * Reads the device's third-attribute JSON. A missing template_id, or one equal to -1, opens
     * the template picker. Otherwise it builds a TemplateInfo from template_name, templateStr and
     * the device_set string, which Gson parses into a ViewItem list, and opens device selection
     * with it under both "info" and "selectedTemplate". Invalid JSON is caught and nothing opens.
     */
    private void jumpTemplate() {
        String attr = mRoomDevice.getThirdAttrJson();
        try {
            JSONObject jsonObject = new JSONObject(attr);
            int id = jsonObject.optInt("template_id", -1);
            if (id != -1) {
                int templateId = jsonObject.optInt("template_id");
                String templateName = jsonObject.optString("template_name");
                String deviceSet = jsonObject.optString("device_set");
                List<ViewItem> selectedDevices = new Gson().fromJson(deviceSet, new TypeToken<List<ViewItem>>() {
                }.getType());
                TemplateInfo selectedTemplate = new TemplateInfo();
                selectedTemplate.setTemplateName(templateName);
                selectedTemplate.setTemplateId(templateId);
                selectedTemplate.setViews(selectedDevices);
                selectedTemplate.setTemplateStr(jsonObject.optString("templateStr"));
                Intent i = new Intent(PanelPageListActivity.this, PanelSelectDeviceActivity.class);
                i.putExtra("info", selectedTemplate);
                i.putExtra("device", mRoomDevice);
                i.putExtra("selectedTemplate", selectedTemplate);
                startActivity(i);
            } else {
                Intent i = new Intent(PanelPageListActivity.this, PanelSelectTemplateActivity.class);
                i.putExtra("device", mRoomDevice);
                startActivity(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * DeviceUpdateEvent 接收更新ThirdAttr
     *
     * @param event
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event) {
        // Only events for this device's uuid apply. The reload passes through
        // onGetPanelConfigListResult, which replaces both adapters' data, including any
        // arrangement made in edit mode and not yet saved.
        if (mRoomDevice != null
                && event.getRoomDevice() != null
                && TextUtils.equals(mRoomDevice.getDevice_uuid(), event.getRoomDevice().getDevice_uuid())) {
            mRoomDevice.setThirdAttrJson(event.getRoomDevice().getThirdAttrJson());

            mPresenter.getPanelConfigList(mRoomDevice);
        }
    }
}
