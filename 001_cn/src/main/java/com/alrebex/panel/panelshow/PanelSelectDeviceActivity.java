/*
 * Lets the user fill each slot of a panel template with a card, which can be one device, a group
 * of devices, a scene or a fixed card, and then submit the whole layout for the panel device.
 * initPresenter reads the intent extras and restores earlier choices into mSelectDevices, keyed by
 * slot id, and initContentView builds the template view and asks the presenter for the card list.
 * Tapping a slot's add button shows only the cards that fit that slot. A chosen card either fills
 * the slot at once or opens a picker, whose reply arrives in onActivityResult. A single-device
 * pick needs a second presenter call, answered in onGetCardDetail. The mSelected fields hold the
 * slot from the menu tap until the picker returns, and the mCheck fields hold it from then until
 * the card detail arrives.
 */
package com.alrebex.panel.panelshow;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.BottomDialog;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.panelshow.bean.PanelCardBean;
import com.alrebex.panel.panelshow.bean.PanelGetCardDetailResponse;
import com.alrebex.panel.panelshow.bean.TemplateInfo;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.panel.panelshow.net.TemplateUpdateRequest;
import com.alrebex.panel.panelshow.view.SelectMenuDialogView;
import com.alrebex.panel.panelshow.view.TemplateItemView;
import com.alrebex.panel.panelshow.view.TemplateView;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its presenter's view and as the click listener for the submit and change-template
 * buttons.
 */
public class PanelSelectDeviceActivity extends BasePresenterActivity<PanelSelectDevicePresenter, PanelSelectDevicePresenter.PanelView>
        implements View.OnClickListener, PanelSelectDevicePresenter.PanelView {

    private static final String TAG = "PanelSelectDeviceActivity";
    /**
     * Template being edited; its view list sets the order of the slots sent by wrapSend.
     */
    private TemplateInfo mTemplateInfo;

    //设备
    private RoomDevice mPanelDevice;
    //单个设备选择返回code
    public static final int RESULT_FOR_SINGLE = 2333;
    //多个设备选择返回code
    public static final int RESULT_FOR_MULIT = 2334;
    //单个场景选择返回code
    public static final int RESULT_FOR_SCENE = 2335;
    //模版组件视图
    private TemplateView mTemplateView;
    //选择的相关信息
    private Map<Integer, ViewItem> mSelectDevices;
    //点击提交按钮
    private Button mBtnSubmit;
    //卡片列表
    private List<PanelCardBean> mCardList;

    //记录点击的组件信息
    private ViewItem mSelectedViewItem;
    //记录点击的组件View，用于更新
    private View mSelectedView;
    //单个选择的设备
    private RoomDevice mCheckDevice;
    //单个设备选择对应的组件及View
    private ViewItem mCheckViewItem;
    /**
     * Set together with mCheckDevice and mCheckViewItem when a single-device pick returns, and
     * read when the matching card detail arrives.
     */
    private View mCheckView;
    /**
     * Last card picked in the menu; a scene result takes its category and icon from this card.
     */
    private PanelCardBean mPanelCardBean;

    @Override
    protected PanelSelectDevicePresenter initPresenter() {

        // The "info" template is the default; a "selectedTemplate" extra, when present, replaces
        // it below.
        mTemplateInfo = (TemplateInfo) getIntent().getSerializableExtra("info");
        mPanelDevice = getIntent().getParcelableExtra("device");
        // When present, this template's slots seed the selection instead of starting empty.
        TemplateInfo selectInfo = (TemplateInfo) getIntent().getSerializableExtra("selectedTemplate");
        mSelectDevices = new HashMap<>();
        if (selectInfo != null) {
            mTemplateInfo = selectInfo;
            List<ViewItem> vs = mTemplateInfo.getViews();
            int count = vs.size();
            for (int i = 0; i < count; i++) {
                ViewItem item = vs.get(i);
                // The && binds tighter than the ||, so a slot is kept if it has a positive
                // category with at least one uuid, or any negative category. For example, category
                // 3 with an empty uuid list is dropped, and category -15002 is kept whatever its
                // uuids.
                if (item.getCategoryId() > 0 && item.getUuids() != null && !item.getUuids().isEmpty()
                        || item.getCategoryId() < 0) {
                    mSelectDevices.put(item.getId(), item);
                } else {
                    // Slots that are not kept are reset and left out of mSelectDevices.
                    item.reset();
                }
            }
        }
        return new PanelSelectDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panel_activity_panel_select_device;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Needs mTemplateInfo, so the intent must have carried "info" or "selectedTemplate".
        setHeaderCenter(mTemplateInfo.getTemplateName());
        setHeadRightTv(R.string.next);
        mTemplateView = (TemplateView) findViewById(R.id.templateview);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mTemplateView.setItemListener(new TemplateItemView.OnItemListener() {
            @Override
            public void onAdd(View v, final ViewItem item) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                showAdd(item, v);
            }

            @Override
            public void onDel(View v, ViewItem item) {
                v.setSelected(false);
                // The category is zeroed and the key removed, so the next submit sends this slot
                // with an empty uuid list.
                item.setCategoryId(0);
                item.reset();
                mSelectDevices.remove(item.getId());
                verifyDevices();
            }
        });
        mTemplateView.attachInfo(mTemplateInfo);
        // Restored slots are marked as selected only after attachInfo has built the views from the
        // template.
        if (!mSelectDevices.isEmpty()) {
            for (int id : mSelectDevices.keySet()) {
                mTemplateView.setViewSelected(id, true);
            }
        }
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.tv_change).setOnClickListener(this);
        //更新按钮状态
        verifyDevices();
        // The card list loads asynchronously. Until it arrives, filterSize returns nothing and
        // tapping add shows the no-match toast.
        mPresenter.getCardList();
    }

    @Override
    protected void onHeadRightClicked() {
        //提交
        submit();
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_submit) {
            submit();
        } else if (v.getId() == R.id.tv_change) {
            Intent intent = new Intent(this, PanelSelectTemplateActivity.class);
            intent.putExtra("device", mPanelDevice);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onHeadLeftClicked() {
        super.onHeadLeftClicked();
        DataBuryPointUtil.onCommonDataBury(this, "PanelSet_setPage_back");
    }

    private void submit() {
        // Guarded here as well because the header's right button also calls submit, and that
        // button is not disabled.
        if (mSelectDevices.isEmpty()) {
            ToastUtil.showShort("请添加设备");
            return;
        }
        wrapSend();
        DataBuryPointUtil.onCommonDataBury(this, "PanelSet_setPage_submit");
    }

    private void verifyDevices() {
        mBtnSubmit.setEnabled(!mSelectDevices.isEmpty());
    }

    /**
     * 组更新请求
     */
    private void wrapSend() {
        TemplateUpdateRequest request = new TemplateUpdateRequest();
        request.setFamilyId(mPanelDevice.getFamily_id());
        TemplateUpdateRequest.DeviceInfo info = new TemplateUpdateRequest.DeviceInfo();
        info.deviceId = mPanelDevice.getDevice_id();
        info.deviceUuid = mPanelDevice.getDevice_uuid();
        // The device's existing third attribute is reused, so only the template id, name, slot set
        // and template string are overwritten. A fresh attribute is made if none exists.
        TemplateUpdateRequest.Attribute attribute = mPanelDevice.getThird_attribute(TemplateUpdateRequest.Attribute.class);
        if (attribute == null) {
            attribute = new TemplateUpdateRequest.Attribute();
        }
        attribute.setTemplateId(mTemplateInfo.getTemplateId());
        attribute.setTemplateName(mTemplateInfo.getTemplateName());
        List<ViewItem> list = new ArrayList<>();
        // One entry is built per template view, in template order, copying id and size. Unfilled
        // slots get an empty uuid list, not a missing one.
        for (ViewItem item : mTemplateInfo.getViews()) {
            ViewItem item1 = new ViewItem();
            item1.setId(item.getId());
            item1.setSizeX(item.getSizeX());
            item1.setSizeY(item.getSizeY());
            if (mSelectDevices.containsKey(item.getId())) {
                ViewItem itemCheck = mSelectDevices.get(item.getId());
                item1.setCategoryId(itemCheck.getCategoryId());
                item1.setNetIcon(itemCheck.getNetIcon());
                item1.setName(itemCheck.getName());
                // Only positive categories carry uuids. Category 5 with exactly one uuid also
                // carries the sub id from the template's item.
                if (itemCheck.getCategoryId() > 0) {
                    item1.setUuids(itemCheck.getUuids());
                    if (itemCheck.getCategoryId() == 5 && item1.getUuids().size() == 1) {
                        item1.setCategorySubId(item.getCategorySubId());
                    }
                } else if (item.getCategoryId() == -15002) {
                    //场景
                    item1.setSceneId(mSelectDevices.get(item.getId()).getSceneId());
                    item1.setSceneIcon(mSelectDevices.get(item.getId()).getSceneIcon());
                }
            } else {
                item1.setUuids(new ArrayList<String>());
            }
            list.add(item1);
        }
        attribute.setDeviceSet(list);
        attribute.setTemplateStr(mTemplateInfo.getTemplateStr());
        info.thirdAttribute = attribute;
        // The request always carries a single device entry: the panel itself.
        List<TemplateUpdateRequest.DeviceInfo> list1 = new ArrayList<>();
        list1.add(info);
        request.setList(list1);
        mPresenter.addTemplate(request);
    }

    @Override
    public void onAddResult(boolean ok, String errMsg) {
        if (ok) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showShort(R.string.panel_add_template_error);
        }

    }

    @Override
    public void onGetCardResult(boolean ok, List<PanelCardBean> cards) {
        // A failed or empty card list closes the screen, since no slot could be filled without
        // cards.
        if (ok && cards != null && !cards.isEmpty()) {
            mCardList = cards;
        } else {
            ToastUtil.showShort(R.string.panel_hint_get_error);
            finish();
        }
    }

    @Override
    public void onGetCardDetail(boolean ok, PanelGetCardDetailResponse response) {
        // The reply is applied only when it succeeded, a single-device pick is pending, and its
        // pid equals the first ten characters of the picked device's uuid. A reply for another
        // device is ignored this way. When ok is false, the checks stop before response is read.
        if (ok && mCheckDevice != null && mCheckViewItem != null && mCheckView != null && TextUtils.equals(mCheckDevice.getDevice_uuid().substring(0, 10), response.getPid())) {
            List<String> uuids = new ArrayList<>();
            uuids.add(mCheckDevice.getDevice_uuid());
            // The slot name is the room name followed directly by the device name.
            mCheckViewItem.setName(mCheckDevice.getRoom_name() + "" + mCheckDevice.getDevice_name());
            mCheckViewItem.setCategorySubId(mCheckDevice.getCategory_sub());
            mCheckViewItem.setUuids(uuids);
            // The icon lookup runs after the sub id and uuids are set and before the category is
            // set.
            mCheckViewItem.setNetIcon(PanelCardIconUtils.findIconUrl(mCheckViewItem, response.getCards()));
            mCheckViewItem.setCategoryId(mCheckDevice.getDevice_category_id());
            mSelectDevices.put(mCheckViewItem.getId(), mCheckViewItem);
            mCheckView.setSelected(true);
            mTemplateView.refreshItem(mCheckViewItem);
            verifyDevices();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSelectedViewItem == null) {
            mSelectedViewItem = null;
        }
        // Any OK result changes the header button to "done". A cancelled picker leaves the slot as
        // it was and only clears the pending slot below.
        if (resultCode == RESULT_OK) {
            setHeadRightTv(R.string.done_action);
            if (requestCode == RESULT_FOR_SINGLE) {
                RoomDevice device = data.getParcelableExtra("roomDevice");
                BHLog.d(TAG, "single select device device=" + device);
                if (mPresenter != null) {
                    mCheckDevice = device;
                    mCheckViewItem = mSelectedViewItem;
                    mCheckView = mSelectedView;
                    //获取该设备的卡片信息，选中的组件保留到返回结果
                    mPresenter.getCardDetail(device.getDevice_uuid().substring(0, 10));
                    return;
                }
            } else if (requestCode == RESULT_FOR_MULIT) {
                // The uuids keep the order of the returned devices. The group name and image from
                // the picker become the slot's name and icon.
                List<RoomDevice> list = data.getParcelableArrayListExtra("roomDevices");
                String templatename = data.getStringExtra("templateName");
                String imgUrl = data.getStringExtra("imgUrl");
                int categoryId = data.getIntExtra("categoryId", 0);
                List<String> uuids = new ArrayList<>();
                for (RoomDevice r : list) {
                    uuids.add(r.getDevice_uuid());
                }
                mSelectedViewItem.setName(templatename);
                mSelectedViewItem.setUuids(uuids);
                long group_id = data.getLongExtra("group_id", -1L);
                // A group_id of -1 means no group, which gives an empty tag and the returned categoryId.
                // Otherwise the tag is the id as text, and the category is that text parsed as an
                // int: group_id 12 gives tag "12" and category 12. An id outside the int range
                // makes parseInt throw.
                mSelectedViewItem.setGroupTagId(group_id == -1L ? "" : String.valueOf(group_id));
                mSelectedViewItem.setNetIcon(imgUrl);
                mSelectedViewItem.setCategoryId(TextUtils.isEmpty(mSelectedViewItem.getGroupTagId()) ? categoryId : Integer.parseInt(mSelectedViewItem.getGroupTagId()));
                // A multi-device slot never keeps a sub id.
                mSelectedViewItem.setCategorySubId(0);
                mSelectedView.setSelected(true);
                mSelectDevices.put(mSelectedViewItem.getId(), mSelectedViewItem);
                mTemplateView.refreshItem(mSelectedViewItem);
                verifyDevices();
            } else if (requestCode == RESULT_FOR_SCENE) {
                SceneInfoEntity entity = data.getParcelableExtra("scene");
                mSelectedViewItem.setSceneId(entity.getScene_id());
                mSelectedViewItem.setSceneIcon(entity.getIcon());
                // The category of a scene slot comes from the menu card that opened the picker,
                // not from the scene.
                mSelectedViewItem.setCategoryId(mPanelCardBean.getRectId());
                mSelectedViewItem.setRoomId(entity.getRoom_id());
                mSelectedViewItem.setName(entity.getScene_name());
                mSelectedViewItem.setNetIcon(PanelCardIconUtils.findIconUrl(mSelectedViewItem, mPanelCardBean.getIcons()));
                mSelectedView.setSelected(true);
                mSelectDevices.put(mSelectedViewItem.getId(), mSelectedViewItem);
                mTemplateView.refreshItem(mSelectedViewItem);
                verifyDevices();
            }
        }
        // Reached on every path except a pending single-device pick, so a stale slot can't be
        // filled by a later result.
        mSelectedViewItem = null;
        mSelectedView = null;
    }

    private void showAdd(ViewItem viewItem, View v) {
        SelectMenuDialogView selectMenuDialogView = new SelectMenuDialogView(this);
        // The menu shows only cards whose icons fit this slot's size. Menu index type maps
        // directly into sl because coverStrings keeps its order.
        final List<PanelCardBean> sl = filterSize(viewItem);
        if (sl != null && !sl.isEmpty()) {
            selectMenuDialogView.loadData(coverStrings(sl));
            final BottomDialog dialog = new BottomDialog(this, selectMenuDialogView);
            selectMenuDialogView.setOnViewListener(new SelectMenuDialogView.OnViewListener() {
                @Override
                public void onMenuClick(int type) {
                    // The slot and card are stored before branching, since both the picker results
                    // and the direct fill read them.
                    if (sl != null && sl.size() > type) {
                        mSelectedViewItem = viewItem;
                        mSelectedView = v;
                        PanelCardBean card = sl.get(type);
                        mPanelCardBean = card;
                        // Here mulit is always false, so this branch always uses
                        // RESULT_FOR_SINGLE.
                        if (card.getRectId() == -14001) {
                            //单个设备选择
                            boolean mulit = false;
                            Intent intent = new Intent(PanelSelectDeviceActivity.this, PanelDeviceListActivity.class);
                            intent.putExtra("viewitem", viewItem);
                            intent.putExtra("mulit", mulit);
                            startActivityForResult(intent, mulit ? RESULT_FOR_MULIT : RESULT_FOR_SINGLE);
                        } else if (card.getRectId() == -14002) {
                            //多个设备选择
                            Intent intent = new Intent(PanelSelectDeviceActivity.this, PanelDeviceMulSelectActivity.class);
                            intent.putExtra("viewitem", viewItem);
                            startActivityForResult(intent, RESULT_FOR_MULIT);
                        } else if (card.getRectId() == -15002) {
                            //场景选择
                            Intent intent = new Intent(PanelSelectDeviceActivity.this, PanelSelectSceneActivity.class);
                            startActivityForResult(intent, RESULT_FOR_SCENE);
                        } else {
                            mSelectedViewItem.setName(card.getRectName());
                            mSelectedViewItem.setNetIcon(PanelCardIconUtils.findIconUrl(mSelectedViewItem, card.getIcons()));
                            mSelectedViewItem.setCategoryId(card.getRectId());
                            mSelectedViewItem.setCategorySubId(0);
                            mSelectedView.setSelected(true);
                            mSelectDevices.put(mSelectedViewItem.getId(), mSelectedViewItem);
                            mTemplateView.refreshItem(mSelectedViewItem);
                            verifyDevices();
                        }
                    }
                    // The dialog closes whether or not the index was valid.
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            ToastUtil.showShort(R.string.panel_hint_no_match_card);
        }
    }

    private List<PanelCardBean> filterSize(ViewItem viewItem) {
        List<PanelCardBean> list = new ArrayList<>();
        // Returns an empty list, not null, before the card list has loaded.
        if (mCardList == null || mCardList.size() <= 0) {
            return list;
        }
        for (PanelCardBean card : mCardList) {
            if (isCardSizeExit(viewItem, card)) {
                list.add(card);
            }

        }
        return list;
    }

    private List<String> coverStrings(List<PanelCardBean> list) {

        // Returns null for empty input; showAdd calls this only with a non-empty list.
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<String> sl = new ArrayList<>(list.size());
        for (PanelCardBean card : list) {
            sl.add(card.getRectName());
        }
        return sl;
    }


    private boolean isCardSizeExit(ViewItem viewItem, PanelCardBean card) {
        // The size check is done entirely by PanelCardIconUtils.enableSize against the card's
        // icons.
        return PanelCardIconUtils.enableSize(viewItem, card.getIcons());
    }

}
