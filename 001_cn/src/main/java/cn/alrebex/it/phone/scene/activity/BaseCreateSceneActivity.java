/*
 * Base activity for scene create and edit screens. Condition and action rows of a
 * SceneConditionBean are edited in place through pickers, popup menus and dialogs, and each change
 * refreshes one adapter row. The fields adapter, curClickItemPos and isChange are shared by all
 * the dialog callbacks. showPopWindow or selectAction stores the adapter and row first, and each
 * callback later notifies that stored row and sets the dirty flag. Room choice, icon change, row
 * deletion, the manual-scene list and extra data from DeviceTaskAttrEvent are left to subclasses.
 * EventBus registration happens in initData and is undone in onDestroy, and leaving with unsaved
 * changes prompts a save-or-discard dialog.
 */
package cn.alrebex.it.phone.scene.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.pickview.builder.OptionsPickerBuilder;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener;
import cn.alrebex.it.common.ui.widget.pickview.view.OptionsPickerView;
import cn.alrebex.it.common.ui.widget.view.PopupWindowMenu;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.keyboard.KeyboardUtils;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.ActionTagBean;
import cn.alrebex.it.phone.scene.beans.ConditionPropBean;
import cn.alrebex.it.phone.scene.beans.EffectTime;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.beans.SelectDeviceBean;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.bus.DeviceTaskAttrEvent;
import cn.alrebex.it.phone.scene.bus.FinishScenePageEvent;
import cn.alrebex.it.phone.scene.bus.MySceneRefreshEvent;
import cn.alrebex.it.phone.scene.interfaces.RvDialogOnClickListener;
import cn.alrebex.it.phone.scene.presenter.BaseCreateScenePresenter;
import cn.alrebex.it.phone.scene.utils.SceneUtil;
import cn.alrebex.it.phone.scene.widget.EffectiveTimeDialog;
import cn.alrebex.it.phone.scene.widget.SceneIconDialog;
import cn.alrebex.it.phone.scene.widget.ScenePanelAudioBookDialog;
import cn.alrebex.it.phone.scene.widget.ScenePanelDialog;
import cn.alrebex.it.phone.scene.widget.SceneRvDialog;
import cn.alrebex.it.phone.scene.widget.SelectLightActionDialog;
import cn.alrebex.it.phone.scene.widget.TimeActionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Generic over a presenter P and its view V, and also acts as the ICreateSceneView itself, so the
 * presenter's results (onCreateOrEditSuccess, onFail, onSearchResult) land in this class unless a
 * subclass overrides them.
 */
public abstract class BaseCreateSceneActivity<P extends BaseCreateScenePresenter<V>, V extends BaseCreateScenePresenter.ICreateSceneView>
        extends BasePresenterActivity<P, V> implements BaseCreateScenePresenter.ICreateSceneView {

    /**
     * Created lazily on the first audio-book click, then reused and reconfigured through setData
     * on each later click.
     */
    private ScenePanelAudioBookDialog mAudioBookDialog;

    /**
     * Created lazily in selectPanelContent and reused. onSearchResult dismisses it after a
     * validated search.
     */
    private ScenePanelDialog mPanelDialog;

    /**
     * Dirty flag. Every dialog callback that writes into a condition sets it, and the back or
     * left-header path reads it to decide between asking to save and finishing at once.
     */
    protected boolean isChange = false;
    /**
     * Adapter of the list being edited. It is overwritten by showPopWindow and selectAction, and
     * the callbacks use whatever adapter was stored last.
     */
    public MultiItemTypeAdapter adapter;
    /**
     * Row to refresh after a dialog writes its value. Callbacks read it when they fire, not when
     * the dialog opens, so the row stored most recently is the one notified.
     */
    public int curClickItemPos;

    /**
     * Created in initData. Methods that look up property specs through it must run after initData.
     */
    protected SceneObjectModeBiz mSceneObjectModeBiz;
    /**
     * Room name passed to the room picker as the preselected entry. Subclasses are expected to
     * keep it current.
     */
    protected String mRoomName;

    @Override
    protected void initData() {
        // The subscriber is registered after the parent setup. onDestroy unregisters it, which
        // keeps the pairing balanced for the activity's lifetime.
        super.initData();
        //注册数据刷新event
        EventBusUtils.register(this);
        mSceneObjectModeBiz = new SceneObjectModeBiz();

    }

    @Override
    protected void onHeadLeftClicked() {
        // With unsaved edits the user must choose save or discard. Otherwise the screen closes
        // without asking.
        if (isChange) {
            showFinishHintDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onHeadRightClicked() {
        // A rapid second tap is ignored entirely. Without a connection only an error toast shows
        // and the parent save handler is not reached.
        if (!FastClickUtil.isFastClick()) {
            if (!NetworkUtils.isConnected()) {
                ToastUtil.toastError(R.string.mobile_network_fail);
            } else {
                super.onHeadRightClicked();
            }
        }
    }

    /**
     * 返回键事件拦截
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event goes to the same save-or-discard logic as the header button
        // and is consumed. Auto-repeated back events (repeat count above zero) fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onHeadLeftClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void selectRoom(List<String> options1) {
        // Single-column picker over the given room names. Its callback passes only the chosen
        // index to the subclass hook selectRoomName.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                selectRoomName(option1);
                isChange = true;
            }
        })
                .setGenericTemplate(getString(R.string.add_device_finish), getString(R.string.scene_link_room))
                .setDecorView(rootView)
                .build();
        // mRoomName preselects the current room. Whether an unmatched name is ignored depends on
        // the picker.
        pvOptions.setPicker(options1, mRoomName);
        pvOptions.show(true);
    }

    /**
     * 弹框选择删除和生效时间
     */
    protected void showPopWindow(View view, int curSelectPos, SceneConditionBean sceneConditionBean, int condition, MultiItemTypeAdapter adapter) {
        // Stored so that later dialog callbacks (deleteData aside) know which adapter and row to
        // refresh.
        this.adapter = adapter;
        curClickItemPos = curSelectPos;

        List<String> list = new ArrayList<>();
        // Only device conditions get a timing entry: "delay setting" when condition is 2, "effect
        // setting" otherwise. The delete entry is always last. A non-device row therefore shows a
        // single delete entry.
        if (sceneConditionBean.isDevice()) {
            list.add(condition == 2 ? getString(R.string.delay_setting) : getString(R.string.effect_setting));
        }
        list.add(getString(R.string.delete_action));

        // A click is resolved by comparing the entry's text with the delete string rather than by
        // position, because the delete entry sits at index 0 or 1 depending on whether a timing
        // entry was added.
        PopupWindowMenu menu = new PopupWindowMenu(this, list, false, new PopupWindowMenu.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder viewHolder, int position) {
                //删除动作
                if (TextUtils.equals(list.get(position), getString(R.string.delete_action))) {
                    deleteData(curSelectPos);
                } else {
                    // For a non-delete click, condition 2 opens the delay picker. Other conditions
                    // open the effective-time dialog, except for timer rows, where nothing opens.
                    if (condition == 2) {
                        selectDelayTime(sceneConditionBean);
                    } else {
                        if (!sceneConditionBean.isTimer()) {
                            selectEffectiveTime(sceneConditionBean);
                        }
                    }
                }
                // Set for every menu click, including a timer row where no dialog opened.
                isChange = true;
            }
        });
        // Anchored to the clicked view with a 4 dp horizontal offset.
        menu.showPopupWindow(view, ScreenUtils.dpToPx(4), 0);
    }

    /**
     * 设置生效时长
     */
    private void selectEffectiveTime(SceneConditionBean sceneConditionBean) {
        // The dialog is preloaded from the existing condition so its current effective time shows.
        EffectiveTimeDialog effectiveTimeDialog = new EffectiveTimeDialog(this)
                .setEffectiveTime(sceneConditionBean)
                .setOnEffectiveTimeListener(new EffectiveTimeDialog.OnEffectiveTimeListener() {
                    @Override
                    public void onTimeListener(int effectType, String startTime, int startTimeType, String endTime, int endTimeType, int repeatType, String days) {
                        //生效时间转换成json结构
                        EffectTime effectTime = new EffectTime();
                        // The flat callback values are rebuilt into the nested EffectTime
                        // structure: effect type, a repeat part of type and days, and an appoint
                        // time holding start and end parts, each a type plus a time string.
                        effectTime.setEffect_type(effectType);
                        effectTime.setRepeat(new EffectTime.Repeat(repeatType, days));
                        effectTime.setAppoint_time(new EffectTime.AppointTime());
                        effectTime.getAppoint_time().setStart_time(new EffectTime.AppointTime.StartTime(startTimeType, startTime));
                        effectTime.getAppoint_time().setEnd_time(new EffectTime.AppointTime.EndTime(endTimeType, endTime));

                        // A new EffectTime object replaces the old one entirely rather than
                        // merging field by field.
                        sceneConditionBean.setEffect_time(effectTime);
                        adapter.notifyItemChanged(curClickItemPos);
                        isChange = true;
                    }
                });
        effectiveTimeDialog.show();
    }


    /**
     * 设置动作
     */
    protected void selectAction(SceneConditionBean sceneConditionBean, ActionTagBean actionTagBean, int curSelectPos, int index,
                                int condition, MultiItemTypeAdapter adapter) {
        // Must happen before any branch below, since every dialog callback refreshes
        // curClickItemPos on this adapter.
        this.adapter = adapter;
        curClickItemPos = curSelectPos;
        //时间弹窗
        if (sceneConditionBean.isTimer()) {
            // Dispatch order matters. Timer rows and manual-scene rows are decided by the
            // condition itself before the tapped tag is checked. After that the tag's kind is
            // tested in order: effect time, delay, panel content, device name, missing device,
            // audio-book search. Only a tag matching none of these reaches the property-value
            // dialogs.
            selectTime(sceneConditionBean);

        } else if (sceneConditionBean.isManualScene()) {
            selectScene(sceneConditionBean, getSceneInfo());

        } else {
            //生效时间
            if (actionTagBean.isEffectTime()) {
                // Effect time and delay tags reuse the same dialogs as the popup menu.
                selectEffectiveTime(sceneConditionBean);

            } else if (actionTagBean.isDelayTime()) {
                selectDelayTime(sceneConditionBean);

            } else if (actionTagBean.isPanel() && SceneUtil.isAppointName(actionTagBean.getProperty_name())) {
                selectPanelContent(sceneConditionBean, actionTagBean);

            } else if (actionTagBean.isDeviceName() && !actionTagBean.isLackDevice()) {
                //设备弹窗
                selectDevice(sceneConditionBean, condition);
                //缺失设备选项点击跳转
            } else if (actionTagBean.isLackDevice()) {
                showShop(sceneConditionBean, condition);

            } else if (actionTagBean.isSearchAudioBook()) {
                showSearchAudioBook(sceneConditionBean, actionTagBean);

            } else {
                // Stays null for conditions that are neither safety nor device, or when no
                // property spec is found. In those cases no value dialog opens.
                HashMap<String, String> hashMap = null;

                //服务端分开下发 RGB，判断是否为灯带的参数
                boolean isLight = sceneConditionBean.getCategory_id() == 5;
                // The code treats category 5 as a light. Its temperature, RGB and level properties
                // are routed to the dedicated light dialog instead of the generic list.
                boolean isLightStrip = isLight
                        && (TextUtils.equals(actionTagBean.getProperty_name(), "temperature")
                        || TextUtils.equals(actionTagBean.getProperty_name(), "RGB")
                        || TextUtils.equals(actionTagBean.getProperty_name(), "level"));

                //安防，在自身库里去取规格值
                if (sceneConditionBean.isSafety()) {
                    // Safety conditions read their allowed values from the local safety table by
                    // property name.
                    hashMap = mSceneObjectModeBiz.findSafetyProperty(new String[]{actionTagBean.getProperty_name()});
                } else if (sceneConditionBean.isDevice()) {

                    // A switch tag on a device with more than one action prop opens nothing and
                    // returns early.
                    List<ConditionPropBean> conditionPropBeanList = sceneConditionBean.getCondition_props();
                    //开关的动作项>1时不处理
                    if (TextUtils.equals(actionTagBean.getProperty_name(), "switch") && conditionPropBeanList.size() > 1) {
                        return;
                    }

                    // Finds which prop the tapped tag edits by matching compare values, overriding
                    // the index passed in. The loop does not break, so the last match wins: props
                    // "on", "off", "on" with a tag value of "on" give index 2. With no match the
                    // caller's index is kept.
                    for (int i = 0; i < sceneConditionBean.getCondition_props().size(); i++) {
                        ConditionPropBean conditionPropBean = sceneConditionBean.getCondition_props().get(i);
                        if (TextUtils.equals(conditionPropBean.getCompare_value(), actionTagBean.getCompareValue())) {
                            index = i;
                        }
                    }
                    // Looks up the property spec by category, sub-category, business id and
                    // property name. The leading 1 is passed unchanged to findPropertyItem.
                    ScenePropertyBean scenePropertyBean =
                            mSceneObjectModeBiz.findPropertyItem(1, sceneConditionBean.getCategory_id(),
                                    sceneConditionBean.getSub_category_id(), sceneConditionBean.getBusiness_id(), new String[]{actionTagBean.getProperty_name()});
                    if (scenePropertyBean != null) {
                        String type = scenePropertyBean.getData_type().getType();

                        // For any type other than struct, the spec map is used directly as the
                        // allowed key/label set.
                        if (!TextUtils.equals(type, "struct")) {
                            hashMap = scenePropertyBean.getData_type().getSpecsMap();
                        } else {
                            // A struct spec may arrive as a list of maps, one per sub-property.
                            // These are merged into one map, and putAll lets a later map overwrite
                            // an earlier one with the same key. Without a list, the plain spec map
                            // is used.
                            hashMap = new HashMap<>();
                            //参数可能按属性分开下发，兼容处理
                            if (scenePropertyBean.getData_type().getSpecsList() != null) {
                                for (HashMap<String, String> specsHashMap : scenePropertyBean.getData_type().getSpecsList()) {
                                    hashMap.putAll(specsHashMap);
                                }
                            } else {
                                hashMap = scenePropertyBean.getData_type().getSpecsMap();
                            }
                        }

                        //int类型弹出滑轮选择器
                        if (!isLight && TextUtils.equals(type, "int")) {
                            // Non-light int properties open the wheel picker instead of the list
                            // dialog, and the method ends there.
                            selectWheelAction(sceneConditionBean, actionTagBean, hashMap, index);
                            return;
                        }
                    }
                }
                // The spec map fills the list or light dialog. It is written into the prop chosen
                // above, captured now so the callback edits that object.
                if (hashMap != null) {
                    List<ConditionPropBean> reportor = sceneConditionBean.getCondition_props();
                    // A negative index stops here without opening any dialog.
                    if (index < 0 || index > reportor.size()) return;
                    ConditionPropBean conditionPropBean = reportor.get(index);

                    //灯带类型的弹框
                    if (isLightStrip) {
                        // Light-strip properties of a light category open the dedicated dialog and
                        // receive the merged spec map.
                        showLightActionDialog(sceneConditionBean, conditionPropBean, actionTagBean, hashMap);

                    } else {
                        //rv的dialog弹窗
                        SceneRvDialog actionDialog = new SceneRvDialog<>(this, R.layout.item_select_device_action_dialog)
                                .setRvBackGround(getDrawable(R.drawable.shape_scene_dialog_background))
                                .setRvPaddingBottom(ScreenUtils.dpToPx(0))
                                .setRvMagBottom(ScreenUtils.dpToPx(56))
                                .setActionList(hashMap, actionTagBean.getCompareValue())
                                .setOnClickListener(new RvDialogOnClickListener() {
                                    @Override
                                    public void onActionClick(String key) {
                                        // The chosen key, not its display label, becomes the
                                        // stored compare value.
                                        conditionPropBean.setCompare_value(key);
                                        adapter.notifyItemChanged(curClickItemPos);
                                        isChange = true;
                                    }
                                });
                        actionDialog.show();
                    }
                }

            }
        }
    }


    /**
     * 选择延迟时长
     */
    protected void selectDelayTime(SceneConditionBean sceneConditionBean) {
        // Defaults used when the condition has no delay yet or its stored value is not a single
        // "a:b" pair.
        String min = "00", second = "00";

        // Both picker columns come from the presenter, cast to the raw presenter type.
        List<String> min_list = ((BaseCreateScenePresenter) mPresenter).getMinList();
        List<List<String>> minSecondList = ((BaseCreateScenePresenter) mPresenter).geMinSecondList();
        // The callback joins the two selected entries with a colon into delay_time and refreshes
        // the stored row. Unlike the other editors it does not set isChange.
        OptionsPickerView senPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // Both parts are read from getMinList at the two option indexes.
                sceneConditionBean.setDelay_time(((BaseCreateScenePresenter) mPresenter).getMinList().get(option1) + ":"
                        + ((BaseCreateScenePresenter) mPresenter).getMinList().get(option2));
                adapter.notifyItemChanged(curClickItemPos);
            }
        })
                .setGenericTemplate(getString(R.string.add_device_finish),
                        getString(R.string.select_the_delay_time), getString(R.string.scene_min), getString(R.string.scene_second))
                .setLayoutRes(R.layout.pickerview_options_other)
                .genericTemplate()
                .setOutSideCancelable(true)
                .setDecorView(containerView)
                .build();

        // An existing delay such as "05:30" splits into "05" and "30", which preselect the two
        // columns. A value without exactly one colon keeps "00" and "00".
        if (!sceneConditionBean.isEmptyDelayTime()) {
            String[] splits = sceneConditionBean.getDelay_time().split(":");
            if (splits.length == 2) {
                min = splits[0];
                second = splits[1];
            }
        }
        // setPicker runs after the split so the current delay shows as selected.
        senPickerView.setPicker(min_list, minSecondList, min, second);
        senPickerView.show(true);
    }

    /**
     * 儿歌指令点击
     */
    private void showSearchAudioBook(SceneConditionBean sceneConditionBean, ActionTagBean actionTagBean) {
        // Defaults to the first prop when no compare value matches the tag. When several match,
        // the last one wins. An empty prop list makes the get below throw.
        int position = 0;
        for (int i = 0; i < sceneConditionBean.getCondition_props().size(); i++) {

            ConditionPropBean conditionPropBean = sceneConditionBean.getCondition_props().get(i);
            if (TextUtils.equals(conditionPropBean.getCompare_value(), actionTagBean.getCompareValue())) {
                position = i;
            }
        }

        // The matched prop's property name decides how the audio-book callback writes its result.
        ConditionPropBean conditionPropBean = sceneConditionBean.getCondition_props().get(position);
        String appoint_name = conditionPropBean.getProperty_name();

        if (mAudioBookDialog == null) {
            mAudioBookDialog = new ScenePanelAudioBookDialog(this);
        }

        // A minimal RoomDevice carrying only category, sub-category, business id and uuid is built
        // to describe the target device to the dialog.
        RoomDevice roomDevice = new RoomDevice();
        roomDevice.setDevice_category_id(sceneConditionBean.getCategory_id());
        roomDevice.setCategory_sub(sceneConditionBean.getSub_category_id());
        roomDevice.setBusiness_id(sceneConditionBean.getBusiness_id());
        roomDevice.setDevice_uuid(sceneConditionBean.getDevice_uuid());

        MusicInfo musicInfo = new MusicInfo();
        // The source type 8 and the device uuid are passed on to the dialog as its music context.
        musicInfo.setMusicSrcType(8);
        musicInfo.setUuid(roomDevice.getDevice_uuid());

        mAudioBookDialog.setData(roomDevice, appoint_name,musicInfo)
                .setOnClickListener(new ScenePanelAudioBookDialog.OnClickListener() {
                    @Override
                    public void onNextClick(String search_text) {
                        // For appoint_radio, a device must already be chosen. The search text
                        // always goes into the first prop, not the matched one. Without a device
                        // uuid a toast asks for a panel and the dialog closes with nothing
                        // written.
                        if (TextUtils.equals(appoint_name, "appoint_radio")) {
                            if (!TextUtils.isEmpty(sceneConditionBean.getDevice_uuid())) {
                                sceneConditionBean.getCondition_props().get(0).setCompare_value(search_text);
                                adapter.notifyItemChanged(curClickItemPos);
                                isChange = true;
                            } else {
                                ToastUtil.showLong(R.string.please_select_panel);
                                mAudioBookDialog.dismiss();
                            }
                        } else {
                            // Any other appoint name writes the search text into the prop matched
                            // above.
                            conditionPropBean.setCompare_value(search_text);
                            adapter.notifyItemChanged(curClickItemPos);
                            isChange = true;
                        }
                    }
                });
        mAudioBookDialog.show();

    }

    /*
    缺失设备跳转商城
     */
    private void showShop(SceneConditionBean sceneConditionBean, int condition) {
        // The session and user values feed the query string below.
        long userId = UserModel.getInstance().getLastUserId();
        String token = UserModel.getInstance().getCurrentUser().getToken();
        String sessionId = SPUtils.getString("session_id", "");

        int category_id = sceneConditionBean.getCategory_id();
        int category_sub_id = sceneConditionBean.getSub_category_id();

        // The missing-device hint string has its "%s" placeholder removed and is trimmed, then
        // that text is stripped from the category name. What remains is the bare category title
        // sent as the page title.
        String noHint = getString(R.string.scene_missing_device_hint);
        noHint = noHint.replace("%s", "").trim();
        String categoryTitle = sceneConditionBean.getCategory_name().replace(noHint, "");
        // The sub-category parameter is added only when the sub-category id is non-zero. For 0 it
        // is left out completely.
        String subCategoryTitle = category_sub_id == 0 ? ""
                : "&category_sub_id=" + category_sub_id;

        // The query carries token, session id, user id, category id, the optional sub-category and
        // the title, concatenated without URL encoding.
        String url = "https://mall.example/shop/#/productList?token=" + token
                + "&session_id=" + sessionId
                + "&user_id=" + userId
                + "&category_id=" + category_id
                + subCategoryTitle
                + "&title=" + categoryTitle;

        // Opens the help/feedback route with the built URL under feedback_url, and false under
        // both customer_service and web_view_show_title.
        ARouterManager.getInstance().startARActivity("/smartShell/common/help_feedback",
                "feedback_url",
                url,
                "customer_service",
                false,
                "web_view_show_title",
                false,
                this);
    }

    /**
     * Edits one prop for a single value, or the r, g and b props together when a colour is chosen.
     */
    protected void showLightActionDialog(SceneConditionBean sceneConditionBean, ConditionPropBean conditionPropBean,
                                          ActionTagBean actionTagBean, HashMap<String, String> hashMap) {
        //灯带弹框
        SelectLightActionDialog lightActionDialog = new SelectLightActionDialog(this)
                .setData(sceneConditionBean, actionTagBean.getProperty_name(), actionTagBean.getCompareValue(), hashMap)
                .setOnClickListener(new SelectLightActionDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(String compareValue) {
                        // A single-value result (for example temperature or level) is stored only
                        // in the prop the caller matched.
                        conditionPropBean.setCompare_value(compareValue);
                        adapter.notifyItemChanged(curClickItemPos);
                        isChange = true;
                    }

                    @Override
                    public void onEnsureRGBClick(int red, int green, int blue) {
                        // Colour results go into props named exactly "r", "g" and "b" as decimal
                        // strings, for example red 255 becomes "255". Props with other names are
                        // untouched.
                        for (ConditionPropBean tempBean : sceneConditionBean.getCondition_props()) {
                            switch (tempBean.getProperty_name()) {
                                case "r":
                                    tempBean.setCompare_value(String.valueOf(red));
                                    break;
                                case "g":
                                    tempBean.setCompare_value(String.valueOf(green));
                                    break;
                                case "b":
                                    tempBean.setCompare_value(String.valueOf(blue));
                                    break;
                            }
                        }
                        adapter.notifyItemChanged(curClickItemPos);
                        isChange = true;
                    }
                });
        lightActionDialog.show();
    }

    /**
     * Receives the index chosen in the room picker opened by selectRoom.
     */
    protected abstract void selectRoomName(int position);

    /**
     * 更换场景图标
     */
    protected abstract void changeIcon(String resourceUrl, long resourceId);

    /**
     * Called from the popup menu with the row's position. Removing the row and refreshing the list
     * are left to the subclass.
     */
    protected abstract void deleteData(int pos);

    /**
     * pos preselects an icon in the list. The chosen icon's URL and id go to the subclass through
     * changeIcon, and the edit is marked dirty.
     */
    protected void showIconDialog(List<ScenePicEntity> sceneIconList, int pos) {
        SceneIconDialog iconDialog = new SceneIconDialog(this)
                .setList(sceneIconList, pos)
                .setOnClickListener(new SceneIconDialog.OnClickListener() {
                    @Override
                    public void onNextClick(String resourceUrl, long resourceId) {
                        changeIcon(resourceUrl, resourceId);
                        isChange = true;
                    }
                });
        iconDialog.show();
    }

    /**
     * 设定时间
     */
    protected void selectTime(SceneConditionBean sceneConditionBean) {
        // Preloaded from the condition so the current time and repeat rule show.
        TimeActionDialog timeActionDialog = new TimeActionDialog(this)
                .setTime(sceneConditionBean)
                .setOnClickListener(new TimeActionDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(String date, String hourMin, String propertyName) {
                        // Every prop of the timer condition is rewritten. Date or week props take
                        // the new property name and the date with all spaces removed, so "1, 3, 5"
                        // becomes "1,3,5". Any other prop takes the hour-minute string.
                        for (ConditionPropBean conditionPropBean : sceneConditionBean.getCondition_props()) {
                            if (conditionPropBean.isDate() || conditionPropBean.isWeek()) {
                                conditionPropBean.setProperty_name(propertyName);
                                conditionPropBean.setCompare_value(date.replaceAll(" ", ""));
                            } else {
                                conditionPropBean.setCompare_value(hourMin);
                            }
                        }
                        adapter.notifyItemChanged(curClickItemPos);
                        isChange = true;
                    }
                });
        timeActionDialog.show();
    }

    /**
     * 儿歌指令&儿歌点播点击
     */
    protected void selectPanelContent(SceneConditionBean sceneConditionBean, ActionTagBean actionTagBean) {
        // Same prop matching as the audio-book path: the last prop whose compare value equals the
        // tag's wins, and the first prop is used when none match.
        int position = 0;
        for (int i = 0; i < sceneConditionBean.getCondition_props().size(); i++) {

            ConditionPropBean conditionPropBean = sceneConditionBean.getCondition_props().get(i);
            if (TextUtils.equals(conditionPropBean.getCompare_value(), actionTagBean.getCompareValue())) {
                position = i;
            }
        }

        // The prop's name and current content prefill the panel dialog.
        ConditionPropBean conditionPropBean = sceneConditionBean.getCondition_props().get(position);
        String appoint_name = conditionPropBean.getProperty_name();
        String appoint_content = conditionPropBean.getCompare_value();

        // The dialog instance is kept so onSearchResult can dismiss it after an asynchronous
        // check.
        if (mPanelDialog == null) {
            mPanelDialog = new ScenePanelDialog(this);
        }

        RoomDevice roomDevice = new RoomDevice();
        roomDevice.setDevice_category_id(sceneConditionBean.getCategory_id());
        roomDevice.setCategory_sub(sceneConditionBean.getSub_category_id());
        roomDevice.setBusiness_id(sceneConditionBean.getBusiness_id());

        // A minimal RoomDevice with category, sub-category and business id, but no uuid, describes
        // the panel to the dialog.
        mPanelDialog.setText(roomDevice, appoint_name, appoint_content)
                .setOnClickListener(new ScenePanelDialog.OnClickListener() {
                    @Override
                    public void onNextClick(String content) {
                        // Music requests need a chosen device. Without a uuid a toast asks for a
                        // panel and the dialog closes without writing anything.
                        if (TextUtils.equals(appoint_name, "appoint_music")) {
                            if (!TextUtils.isEmpty(sceneConditionBean.getDevice_uuid())) {
                                // For music the content is not written here. It goes to the
                                // presenter's canPlayMusic, the dialog stays open, and
                                // onSearchResult writes the first prop and dismisses mPanelDialog
                                // when it receives a validated result.
                                mPresenter.canPlayMusic(content, sceneConditionBean);
                            } else {
                                ToastUtil.showLong(R.string.please_select_panel);
                                mPanelDialog.dismiss();
                            }
                        } else {
                            // Non-music panel content is written straight into the matched prop.
                            conditionPropBean.setCompare_value(content);
                            adapter.notifyItemChanged(curClickItemPos);
                            isChange = true;
                        }
                    }
                });
        mPanelDialog.show();
    }

    /*
     设置wheelView参数
     */
    protected void selectWheelAction(SceneConditionBean sceneConditionBean, ActionTagBean actionTagBean,
                                     HashMap<String, String> hashMap, int index) {

        // Wheel entries are built from the spec map by SceneUtil.getWheelList, and their text may
        // include the unit.
        List<String> actionList = SceneUtil.getWheelList(hashMap);
        ConditionPropBean conditionPropBean = sceneConditionBean.getCondition_props().get(index);
        // Unit string from the spec's "unit" key, or empty when absent. It is removed from the
        // chosen entry before saving and appended to the current value for preselection.
        String std = "";
        if (hashMap.containsKey("unit")) {
            std = hashMap.get("unit");
        }

        String finalStd = std;
        OptionsPickerView<String> wheelPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String compareValue = actionList.get(options1);
                // get can return null for a present key, so null is checked before stripping.
                // replaceAll reads the unit as a regular expression: entry "30 min" with unit
                // "min" becomes "30" after trimming.
                if (finalStd != null) {
                    compareValue = compareValue.replaceAll(finalStd, "").trim();//服务端不要单位
                }
                // The unit-free value is converted by SceneUtil.dealValue with false before
                // storing. The preselection below uses the same method with true.
                compareValue = SceneUtil.dealValue(sceneConditionBean, actionTagBean.getProperty_name(), compareValue, false);
                conditionPropBean.setCompare_value(compareValue);
                adapter.notifyItemChanged(curClickItemPos);

                isChange = true;
            }
        })
                .setGenericTemplate(getString(R.string.add_device_finish), getString(R.string.set_device_action))
                .setDecorView(rootView)
                .build();

        // Converts the stored compare value with dealValue(true) and appends the unit so the text
        // matches a wheel entry for preselection.
        String selectedStr = SceneUtil.dealValue(sceneConditionBean, actionTagBean.getProperty_name(), actionTagBean.getCompareValue(), true) + std;
        // An empty entry list means no picker is shown and the tap does nothing.
        if (actionList.size() > 0) {
            wheelPicker.setPicker(actionList, selectedStr);
            wheelPicker.show(true);
        }

    }

    /**
     * Expects the condition's first prop to hold a numeric scene id, which Integer.parseInt reads
     * on each pass.
     */
    protected void selectScene(SceneConditionBean sceneConditionBean, List<SceneInfoEntity> sceneInfoEntityList) {
        // Stays -1 when no listed scene has that id, so nothing is preselected.
        int pos = -1;
        for (int i = 0; i < sceneInfoEntityList.size(); i++) {
            String compareValue = sceneConditionBean.getCondition_props().get(0).getCompare_value();
            if (sceneInfoEntityList.get(i).getScene_id() == Integer.parseInt(compareValue)) {
                pos = i;
                break;
            }
        }

        SceneRvDialog sceneDialog = new SceneRvDialog<>(this, R.layout.item_scene_dialog)
                .setTitle(getString(R.string.execute_scene))
                .setSceneList(sceneInfoEntityList, pos)
                .setOnClickListener(new RvDialogOnClickListener() {
                    @Override
                    public void onSceneClick(SceneInfoEntity sceneInfoEntity) {
                        //手动场景list数据只有一个
                        if (sceneConditionBean.getCondition_props().size() > 0) {
                            // The single prop is rewritten as scene_id with the chosen scene's id,
                            // and the condition copies that scene's icon id and URL so the row
                            // shows its icon. With no props the click is ignored.
                            int scene_id = sceneInfoEntity.getScene_id();
                            sceneConditionBean.getCondition_props().get(0).setProperty_name("scene_id");
                            sceneConditionBean.getCondition_props().get(0).setCompare_value(String.valueOf(scene_id));
                            sceneConditionBean.setResource_id(sceneInfoEntity.getScene_icon_id());
                            sceneConditionBean.setResource_url(sceneInfoEntity.getScene_icon());

                            adapter.notifyItemChanged(curClickItemPos);
                            isChange = true;
                        }
                    }
                });
        sceneDialog.show();
    }

    /**
     * 选择设备dialog
     */
    protected void selectDevice(SceneConditionBean sceneConditionBean, int condition) {
        // Only devices present in the filter list are offered. Each carries an enabled flag.
        List<SelectDeviceBean> selectDeviceBeanList = new ArrayList<>();
        RoomDevice roomDevice;
        // Looks up the condition's current device by uuid. If it is gone, a placeholder is built
        // from the condition's stored ids so the category lookup below still works.
        roomDevice = new DeviceManager().getDeviceByUUID(sceneConditionBean.getDevice_uuid());
        if (roomDevice == null) {   //设备可能被删除
            RoomDevice tempDevice = new RoomDevice();
            tempDevice.setDevice_category_id(sceneConditionBean.getCategory_id());
            tempDevice.setDevice_id(sceneConditionBean.getDevice_id());
            tempDevice.setCategory_sub(sceneConditionBean.getSub_category_id());
            tempDevice.setBusiness_id(sceneConditionBean.getBusiness_id());
            roomDevice = tempDevice;
        }
        // Candidates are all devices sharing the current device's category.
        List<RoomDevice> deviceList = new DeviceManager().getDevicesByCategory(roomDevice.getDevice_category_id());
        // The uuid filter comes from SceneObjectModeBiz.loadUUIDList for this condition type, and
        // only those uuids are listed.
        List<String> filterList = new SceneObjectModeBiz().loadUUIDList(condition);

        for (int i = 0; i < deviceList.size(); i++) {
            RoomDevice device = deviceList.get(i);
            //决定是否禁用条件，适配动作属性
            boolean isEnable;
            // A device enters the list only if its uuid is in the filter list.
            if (filterList.contains(device.getDevice_uuid())) {  //是否在过滤列表范围
                if (sceneConditionBean.getCondition_props().size() == 0) { //没有动作项则可选
                    isEnable = true;
                } else {
                    // Starts enabled and is disabled at the first prop the device does not
                    // support. A condition without props leaves every listed device enabled.
                    isEnable = true;
                    List<ConditionPropBean> reportor = sceneConditionBean.getCondition_props();
                    for (ConditionPropBean conditionPropBean : reportor) {
                        String propertyName = conditionPropBean.getProperty_name();
                        //判断RGB属性
                        if (SceneUtil.isContainsRGB(sceneConditionBean.getCategory_id(), propertyName)) {
                            // SceneUtil.isContainsRGB maps the separate colour props to the
                            // combined "RGB" property before the spec lookup.
                            propertyName = "RGB";
                        }
                        // The lookup is per device, so two devices of one category can differ in
                        // whether they support a property.
                        ScenePropertyBean scenePropertyBean = new SceneObjectModeBiz().findPropertyItem(device, propertyName);
                        if (scenePropertyBean != null) {
                            isEnable = true;
                        } else {
                            isEnable = false;
                        }
                        if (!isEnable) {
                            break;
                        }
                    }
                }
                // Disabled devices are still listed, carrying the flag for the dialog.
                SelectDeviceBean selectDeviceBean = new SelectDeviceBean(device, isEnable);
                selectDeviceBeanList.add(selectDeviceBean);

            }
        }
        // Finds the current device's row through SelectDeviceBean equality. The flag passed here
        // is false, and -1 means nothing is preselected.
        int select = selectDeviceBeanList.indexOf(new SelectDeviceBean(roomDevice, false));
        SceneRvDialog deviceDialog = new SceneRvDialog<>(this, R.layout.item_select_device_dialog)
                .setTitle(getString(R.string.please_select_control_device))
                .setDeviceList(selectDeviceBeanList, select)
                .setOnClickListener(new RvDialogOnClickListener() {
                    @Override
                    public void onDeviceClick(RoomDevice device, String categoryName) {
                        // Picking a device overwrites the condition's category, business id, uuid,
                        // device id, sub-category and display name, so the row now targets that
                        // device.
                        sceneConditionBean.setCategory_id(device.getDevice_category_id());
                        sceneConditionBean.setBusiness_id(device.getBusiness_id());
                        sceneConditionBean.setDevice_uuid(device.getDevice_uuid());

                        // For category 159 the stored device id is the device's id plus one. Every
                        // other category stores it unchanged.
                        if (device.getDevice_category_id() == 159) {
                            sceneConditionBean.setDevice_id(device.getDevice_id() + 1L);
                        } else {
                            sceneConditionBean.setDevice_id(device.getDevice_id());
                        }
                        sceneConditionBean.setSub_category_id(device.getCategory_sub());
                        sceneConditionBean.setCategory_name(categoryName);

                        adapter.notifyItemChanged(curClickItemPos);
                        isChange = true;
                    }
                });
        deviceDialog.show();
    }


    /**
     * 保存场景提醒弹窗
     */
    protected void showFinishHintDialog() {
        // Offers save or discard when leaving with changes.
        new CommonDialog(this)
                .setDialogTitle(R.string.finish_hint)
                .setDialogCancel(R.string.cancel_action)
                .setDialogEnsure(R.string.save_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View v) {
                        // Save reuses the header-right path, so the fast-click and network checks
                        // apply. The screen is not finished here and closes only when
                        // onCreateOrEditSuccess runs.
                        onHeadRightClicked();
                    }

                    @Override
                    public void onCancelClick(View v) {
                        // Cancel discards the edits and closes the screen.
                        finish();
                    }
                })
                .show();
    }

    /**
     * Supplies the scene list shown when a manual-scene condition is tapped.
     */
    protected abstract List<SceneInfoEntity> getSceneInfo();

    /**
     * Hides the keyboard first, then drops focus from the field.
     */
    protected void hideEditFocus(EditText editText) {
        KeyboardUtils.hideSoftInput(this);
        editText.clearFocus();
    }

    /**
     * 接收设备属性返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCondition(DeviceTaskAttrEvent event) {
        // Marks the edit dirty before handing the event to the hook. Runs on the main thread
        // because of the subscription mode.
        isChange = true;
        dealAddData(event);
    }

    /**
     * Empty hook for subclasses that merge the returned device attributes into their list.
     */
    public void dealAddData(DeviceTaskAttrEvent deviceTaskAttrEvent) {
    }

    @Override
    public void onCreateOrEditSuccess(SceneInfoEntity sceneInfoEntity) {
        // Posts an event to close other scene pages and one to refresh the scene list, then closes
        // this screen.
        EventBusUtils.post(new FinishScenePageEvent());
        EventBusUtils.post(new MySceneRefreshEvent(true));

        finish();
    }

    /**
     * Left empty, so a failed create or edit keeps the screen open with nothing shown.
     */
    @Override
    public void onFail() {

    }

    @Override
    public void onSearchResult(boolean isValidated, String appoint_content, SceneConditionBean sceneConditionBean) {
        // A validated music search stores the content in the condition's first prop, refreshes the
        // row and closes the panel dialog. A failed one only shows an error toast and leaves the
        // dialog open.
        if (isValidated) {
            sceneConditionBean.getCondition_props().get(0).setCompare_value(appoint_content);
            adapter.notifyItemChanged(curClickItemPos);
            isChange = true;
            if (mPanelDialog != null) {
                mPanelDialog.dismiss();
            }
        } else {
            ToastUtil.toastError(R.string.scene_panel_search_music_fail);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the parent teardown, matching the registration in initData.
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

}
