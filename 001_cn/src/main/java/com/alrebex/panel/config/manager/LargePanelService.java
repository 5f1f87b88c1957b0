/*
 * Singleton that holds a large control panel's configuration state and sends its server requests:
 * tab pages, icon resources, scenes, linkage groups and the cards chosen for the current page.
 * init starts the icon, scene and group loads, which fill shared lists. Later lookups read those
 * lists: getPageInfo resolves icon URLs through them and getCardIconBean finds scene and group
 * icons in them, and both come back empty until the loads have filled the lists. Selected cards
 * are kept in four per-type lists plus a slot count, num; canSelect checks num against a cap, and
 * updateCardList flattens the lists into an ordered upload for curPageBean. switchDevice and
 * createJsonAttribute build device control data from device category ids.
 */
package com.alrebex.panel.config.manager;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.common.RoomDeviceCollection;
import cn.alrebex.it.hdhome.entity.device.router.PageBean;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.scene.request.CustomSceneListRequest;
import cn.alrebex.it.hdhome.protocol.scene.response.CustomSceneListResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.config.bean.CardIconBean;
import com.alrebex.panel.config.bean.LargePanelCardBean;
import com.alrebex.panel.config.bean.LargePanelPageBean;
import com.alrebex.panel.config.bean.LargePanelPageIconBean;
import com.alrebex.panel.config.bean.TypeCardBean;
import com.alrebex.panel.config.protocal.request.HPGetGroupListRequest;
import com.alrebex.panel.config.protocal.request.HPGetIconListRequest;
import com.alrebex.panel.config.protocal.request.HPGetTabListRequest;
import com.alrebex.panel.config.protocal.request.HPOrderCardRequest;
import com.alrebex.panel.config.protocal.request.HPUpdateCardListRequest;
import com.alrebex.panel.config.protocal.request.HPUpdateTabListRequest;
import com.alrebex.panel.config.protocal.response.HPGetIconListResponse;
import com.alrebex.panel.config.protocal.response.HPGetPanelGroupResponse;
import com.alrebex.panel.config.protocal.response.HPGetTabListResponse;
import com.alrebex.panel.panelshow.bean.PanelMulTagBean;
import com.alrebex.panel.panelshow.bean.PanelMulTagResponse;
import com.alrebex.panel.panelshow.net.PanelGetMulTagListRequest;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its state in instance fields, so every caller of getInstance shares the same pages, lists
 * and selection.
 */
public class LargePanelService implements ILargePanel {

    private static final String TAG =LargePanelService.class.getSimpleName();

    /**
     * volatile makes a fully constructed instance visible to threads that read it outside the
     * synchronized block in getInstance.
     */
    private static volatile LargePanelService sInstance;

    /**
     * Private so getInstance is the only way to get an instance.
     */
    private LargePanelService(){
        super();
    }

    /**
     * Double-checked locking: the first null check skips the lock once the instance exists, and
     * the second, taken under the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static LargePanelService getInstance(){
        if(sInstance == null){
            synchronized (LargePanelService.class){
                if(sInstance == null){
                    sInstance = new LargePanelService();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sent as the value of the "switch" attribute by switchDevice.
     */
    private static final String SWITCH_ON = "on";
    private static final String SWITCH_OFF = "off";

    /**
     * Read by getAllGroup as the pad uuid, so setPanelUuid must run before init or getAllGroup, or
     * the group request carries whatever value is stored (null at first).
     */
    private String panelUuid;

    /**
     * Page whose cards updateCardList uploads; updateCardList dereferences it, so setCurPageBean
     * must be called first.
     */
    private LargePanelPageBean curPageBean;

    /**
     * Replaced, not refilled, by each successful getPageInfo, which stores the response's list
     * object here.
     */
    private List<LargePanelPageBean> panelPageBeans = new ArrayList<>();

    /**
     * Linkage groups for the panel, filled by getAllGroup and searched by getCardIconBean for
     * business type 1.
     */
    private List<HPGetPanelGroupResponse.ResourceResult> panelGroupListBeanList = new ArrayList<>();

    /**
     * Selected cards per type, each list replaced wholesale by onSelectCardList; updateCardList
     * and the num total take them in this order: service, scene, device, multi-device.
     */
    private List<TypeCardBean> serviceCardList = new ArrayList<>();
    private List<TypeCardBean> sceneCardList = new ArrayList<>();
    private List<TypeCardBean> deviceCardList = new ArrayList<>();
    private List<TypeCardBean> multiDeviceCardList = new ArrayList<>();

    /**
     * Card slots used by the current selection: 1 per small card, 2 per other card, recomputed by
     * onSelectCardList and reset to 0 by setCurPageBean.
     */
    private int num = 0;

    /**
     * Starts the icon, scene and group loads one after another. Only the group load takes a result
     * callback, and it is given null, so callers learn of no completion here; panelUuid should
     * already be set for the group request.
     */
    @Override
    public void init(){
        initIconList();
        initSceneList();
        getAllGroup(null);
    }

    /**
     * Icon resources filled by initIconList; getIconUrl matches page icon ids against them.
     */
    private List<LargePanelPageIconBean> pageIconBeans = new ArrayList<>();

    /**
     * Scenes, flattened across scene types by initSceneList; getCardIconBean reads them for
     * business type 2.
     */
    private List<SceneInfoEntity> sceneInfoEntityList = new ArrayList<>();

    @Override
    public String getPanelUuid() {
        return panelUuid;
    }

    @Override
    public void setPanelUuid(String uuid){
        panelUuid = uuid;
    }

    /**
     * Returns the internal list itself; initIconList clears and refills this same object.
     */
    @Override
    public List<LargePanelPageIconBean> getIconList() {
        return pageIconBeans;
    }

    @Override
    public LargePanelPageBean getCurPageBean() {
        return curPageBean;
    }

    /**
     * Returns the list currently held; after a later successful getPageInfo the field points to a
     * different list.
     */
    @Override
    public List<LargePanelPageBean> getPageList() {
        return panelPageBeans;
    }

    /**
     * Switching page drops every selection and resets num to match.
     */
    @Override
    public void setCurPageBean(LargePanelPageBean curPageBean) {
        this.curPageBean = curPageBean;
        serviceCardList.clear();
        sceneCardList.clear();
        deviceCardList.clear();
        multiDeviceCardList.clear();
        num = 0;
    }

    /**
     * 根据面板设备id获取标签栏
     *
     * @param deviceUuid 设备id
     */
    @Override
    public void getPageInfo(String deviceUuid, final ILargePanelResult iLargePanelResult) {
        // Asks the server for the tab pages of the given pad uuid; on success the pages replace
        // panelPageBeans and each page's icon URL is filled in.
        HPGetTabListRequest request = new HPGetTabListRequest();
        request.setPad_uuid(deviceUuid);
        new HPGetTabListRequest.QueryAction()
                .start(request, new IModCallback<HPGetTabListResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, HPGetTabListResponse response) {
                        // On failure panelPageBeans is left as it was and only onFail is reported.
                        if (errorCode != 0) {
                            BHLog.e(TAG, "getPageInfo fail !");
                            if (iLargePanelResult != null) {
                                iLargePanelResult.onFail(errorCode,errorMsg);
                            }
                        } else {
                            // The clear empties the previous list object before the field is
                            // replaced, so a list a caller got earlier from getPageList ends up
                            // empty, not stale.
                            if (panelPageBeans != null) {
                                panelPageBeans.clear();
                            }
                            // The response list may be null; the size check below then skips icon
                            // lookup, and getPageList returns null.
                            panelPageBeans = response.getResource_result();
                            if(panelPageBeans != null && panelPageBeans.size()>0){
                                for (LargePanelPageBean largePanelPageBean : panelPageBeans) {
                                    // Resolved from pageIconBeans, so if initIconList has not
                                    // filled it yet, each page gets "" as its URL.
                                    String icon_url = getIconUrl(largePanelPageBean.getIcon_id());
                                    largePanelPageBean.setIcon_url(icon_url);
                                }
                            }
                            if (iLargePanelResult != null) {
                                iLargePanelResult.onSuccess();
                            }
                        }
                    }
                });

    }

    @Override
    public void updatePages(String deviceUuid, List<LargePanelPageBean> largePanelPageBeanList, final ILargePanelResult iLargePanelResult) {
        // Returns without sending a request and without calling the callback, so callers get no
        // onSuccess or onFail for null or empty input.
        if (largePanelPageBeanList == null || largePanelPageBeanList.isEmpty()) {
            BHLog.e(TAG, "updatePages largePanelPageBeanList null !");
            return;
        }
        HPUpdateTabListRequest request = new HPUpdateTabListRequest();
        // User and family ids come from the last logged-in user, read at call time.
        request.setUid(getUserId());
        request.setFamily_id(getFamilyId());
        request.setPad_uuid(deviceUuid);
        List<HPUpdateTabListRequest.UpdateTabBean> updateTabBeanList = new ArrayList<>();
        // Copies only order, id, icon id and name of each page; the list order itself is not sent,
        // only each page's own tab_order.
        for (LargePanelPageBean largePanelPageBean : largePanelPageBeanList) {
            HPUpdateTabListRequest.UpdateTabBean updateTabBean = new HPUpdateTabListRequest.UpdateTabBean();
            updateTabBean.setTab_order(largePanelPageBean.getTab_order());
            updateTabBean.setTab_id(largePanelPageBean.getTab_id());
            updateTabBean.setIcon_id(largePanelPageBean.getIcon_id());
            updateTabBean.setTab_name(largePanelPageBean.getTab_name());
            updateTabBeanList.add(updateTabBean);
        }
        request.setTab_info(updateTabBeanList);
        new HPUpdateTabListRequest.QueryAction()
                .start(request, new IModCallback<NoMsgResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                        // This logs at error level even on success. A zero errorCode reaches
                        // onSuccess; failures reach onFail.
                        BHLog.e(TAG,"updatePages errorCode "+errorCode+" errorMsg "+errorMsg);
                        if (iLargePanelResult != null) {
                            if (errorCode == 0) {
                                iLargePanelResult.onSuccess();
                            } else {
                                iLargePanelResult.onFail(errorCode,errorMsg);
                            }
                        }
                    }
                });
    }

    @Override
    public List<SceneInfoEntity> getSceneList() {
        return sceneInfoEntityList;
    }

    /**
     * 设备控制
     * @param deviceUuid    设备uuid
     * @param isOn  设备开关
     */
    @Override
    public void switchDevice(String deviceUuid,boolean isOn) {
        // The device is looked up by uuid; unknown uuids log and return without sending anything.
        DeviceManager deviceManager = new DeviceManager();
        RoomDevice roomDevice = deviceManager.getDeviceByUUID(deviceUuid);
        if (roomDevice == null) {
            BHLog.e(TAG, "switchDevice roomDevice null !");
            return;
        }
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        int cid = roomDevice.getDevice_category_id();
        // Category ids 2, 5 and 1 each set their own switch node and the on/off attribute; any
        // other category is sent with just the base parameters from generateDmSetParams.
        switch (cid){
            case TYPE_WINDOW_CURTAINS:
                params.setNodeId("curtain.main.switch");
                params.addAttr("switch",isOn?SWITCH_ON:SWITCH_OFF);
                break;
            case TYPE_LIGHT:
                params.setNodeId("bulb.main.switch");
                params.addAttr("switch",isOn?SWITCH_ON:SWITCH_OFF);
                break;
            case TYPE_AIR_CONDITIONER:
                params.setNodeId("airconditioner.main.switch");
                params.addAttr("switch",isOn?SWITCH_ON:SWITCH_OFF);
                break;
        }
        // Both callback methods are empty, so the outcome of the command is not reported back to
        // the caller.
        ModelCallback modelCallback = new ModelCallback() {
            @Override
            public void onResponse(String method, Object response) {

            }
            @Override
            public void onFailure(String method, int code, String msg) {

            }
        };
        DeviceModel.getInstance().dmSetDevice(params,modelCallback);
    }

    /**
     * 获取多联动分组
     */
    @Override
    public void getAllGroup(final ILargePanelResult iLargePanelResult){
        // Cleared before the request, so getGroupList returns an empty list while the request
        // runs; if it fails the list stays empty.
        panelGroupListBeanList.clear();
        HPGetGroupListRequest hpGetGroupListRequest = new HPGetGroupListRequest();
        // Uses the stored panelUuid, not a parameter.
        hpGetGroupListRequest.setPad_uuid(panelUuid);
        new HPGetGroupListRequest.QueryAction()
                .start(hpGetGroupListRequest, new IModCallback<HPGetPanelGroupResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, HPGetPanelGroupResponse response) {
                        if (errorCode == 0) {
                            List<HPGetPanelGroupResponse.ResourceResult> tempList = response.getResource_result();
                            // A null or empty result leaves the list empty but still counts as
                            // success.
                            if(tempList != null && !tempList.isEmpty()){
                                panelGroupListBeanList.addAll(response.getResource_result());
                            }
                            if (iLargePanelResult != null) {
                                iLargePanelResult.onSuccess();
                            }
                        } else {
                            if (iLargePanelResult != null) {
                                iLargePanelResult.onFail(errorCode, errorMsg);
                            }
                        }
                    }
                });
    }

    @Override
    public List<HPGetPanelGroupResponse.ResourceResult> getGroupList() {
        return panelGroupListBeanList;
    }

    /**
     * 保存某一类型已选择的卡片，并重新计算已占用的卡片数
     */
    @Override
    public void onSelectCardList(int type, List<TypeCardBean> typeCardBeanList) {
        // Type codes: 3 service, 2 scene, 0 single device, 1 multi-device; the same codes serve as
        // business types in getCardIconBean. An unknown type replaces no list but still recomputes
        // num. For a known type typeCardBeanList must not be null, since addAll of null throws
        // NullPointerException.
        switch (type) {
            case 3:
                //服务
                serviceCardList.clear();
                serviceCardList.addAll(typeCardBeanList);
                break;
            case 2:
                //场景
                sceneCardList.clear();
                sceneCardList.addAll(typeCardBeanList);
                break;
            case 0:
                //单设备
                deviceCardList.clear();
                deviceCardList.addAll(typeCardBeanList);
                break;
            case 1:
                //多联动设备
                multiDeviceCardList.clear();
                multiDeviceCardList.addAll(typeCardBeanList);
                break;
        }
        // num is rebuilt from all four lists, not adjusted, so replacing one type's selection
        // never double counts. Example: two small and three large cards give 2*1 + 3*2 = 8.
        List<TypeCardBean> tempList = new ArrayList<>();
        tempList.addAll(serviceCardList);
        tempList.addAll(sceneCardList);
        tempList.addAll(deviceCardList);
        tempList.addAll(multiDeviceCardList);
        num = 0;
        for (TypeCardBean typeCardBean : tempList) {
            int i = typeCardBean.isSmall() ? 1 : 2;
            num += i;
        }
    }

    @Override
    public boolean canSelect(TypeCardBean typeCardBean) {
        // Checks whether adding this card fits in MAX_CARD_NUM slots. Example: at num 11 a small
        // card gives 12, which is allowed; a large card gives 13 and is refused. At num 10 a large
        // card reaches exactly 12 and is allowed.
        int i = typeCardBean.isSmall() ? 1 : 2;
        if (num + i > MAX_CARD_NUM) {
            return false;
        }
        return true;
    }

    @Override
    public void updateCardList(final ILargePanelResult iLargePanelResult) {
        List<HPUpdateCardListRequest.UpdateCardBean> updateCardBeanList = new ArrayList<>();
        // Flattened in the same type order as num, so card_order runs 0..n-1 across the types:
        // with one service card and two scene cards, the service card gets 0 and the scenes get 1
        // and 2.
        List<TypeCardBean> tempList = new ArrayList<>();
        tempList.addAll(serviceCardList);
        tempList.addAll(sceneCardList);
        tempList.addAll(deviceCardList);
        tempList.addAll(multiDeviceCardList);
        for (int i = 0; i < tempList.size(); i++) {
            TypeCardBean typeCardBean = tempList.get(i);
            HPUpdateCardListRequest.UpdateCardBean temp = typeCardBean.getUpdateCardBean();
            temp.setCard_order(i);
            updateCardBeanList.add(temp);
        }
        HPUpdateCardListRequest request = new HPUpdateCardListRequest();
        // Throws NullPointerException if setCurPageBean has not been called yet.
        request.setControl_page_id(curPageBean.getControl_page_id());
        request.setUid(getUserId());
        request.setCard_list(updateCardBeanList);
        new HPUpdateCardListRequest.QueryAction()
                .start(request, new IModCallback<NoMsgResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                        if (iLargePanelResult != null) {
                            if (errorCode == 0) {
                                iLargePanelResult.onSuccess();
                            } else {
                                iLargePanelResult.onFail(errorCode,errorMsg);
                            }
                        }
                    }
                });
    }

    /**
     * 更新卡片顺序
     *
     * @param cardList 卡片顺序
     */
    @Override
    public void orderCardList(String tabId, List<LargePanelCardBean> cardList, final ILargePanelResult iLargePanelResult) {
        // Sends the given cards' ids with their list positions as the new order for the page whose
        // id is tabId.
        HPOrderCardRequest request = new HPOrderCardRequest();
        request.setUid(getUserId());
        request.setControl_page_id(tabId);
        List<HPOrderCardRequest.CardOrderBean> cardOrderBeanList = new ArrayList<>();
        // A null cardList sends an empty order list, not a skipped request.
        if (cardList != null) {
            for (int i = 0; i < cardList.size(); i++) {
                HPOrderCardRequest.CardOrderBean cardOrderBean = new HPOrderCardRequest.CardOrderBean();
                LargePanelCardBean cardBean = cardList.get(i);
                cardOrderBean.setCard_id(cardBean.getCard_id());
                cardOrderBean.setCard_order(i);
                cardOrderBeanList.add(cardOrderBean);
            }
        }
        request.setCard_list(cardOrderBeanList);
        new HPOrderCardRequest.QueryAction()
                .start(request, new IModCallback<NoMsgResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                        if (iLargePanelResult != null) {
                            if (errorCode == 0) {
                                iLargePanelResult.onSuccess();
                            } else {
                                iLargePanelResult.onFail(errorCode,errorMsg);
                            }
                        }
                    }
                });
    }

    @Override
    public CardIconBean getCardIconBean(int business_type, String business_id) {
        // Starts from a fresh bean and fills it only when the business id is found; a null id or
        // no match returns the bean with nothing set.
        CardIconBean result = new CardIconBean();
        if (business_id != null) {
            // Service cards map fixed ids "1", "2" and "3" to local drawables; any other id leaves
            // the bean unset.
            if (business_type == 3) {
                switch (business_id) {
                    case "1":
                        //时间
                        result.setId(R.drawable.ic_hp_time);
                        break;
                    case "2":
                        //室外
                        result.setId(R.drawable.ic_hp_outdoor);
                        break;
                    case "3":
                        //室内
                        result.setId(R.drawable.ic_hp_indoor);
                        break;
                }
            }
            // Scene ids are compared as strings. The loop does not stop at a match, so if ids
            // repeat the last one wins. Type 1 marks the result as URL based, with the scene's own
            // icon URL.
            if (business_type == 2) {
                //场景
                for (SceneInfoEntity sceneInfoEntity : sceneInfoEntityList) {
                    if (TextUtils.equals(String.valueOf(sceneInfoEntity.getScene_id()), business_id)) {
                        result.setType(1);
                        result.setUrl(sceneInfoEntity.getScene_icon());
                    }
                }
            }
            // Reads the family's devices fresh on each call and stops at the first uuid match,
            // using the device's open-state icon.
            if (business_type == 0) {
                //单设备
                List<RoomDevice> roomDeviceList = new DeviceManager().getDevicesByFamily();
                if (roomDeviceList != null) {
                    for (RoomDevice roomDevice : roomDeviceList) {
                        if (TextUtils.equals(roomDevice.getDevice_uuid(), business_id)) {
                            result.setId(DeviceStatusUtil.getDeviceIconsOpen(roomDevice));
                            break;
                        }
                    }
                }
            }
            // Searches the cached groups from getAllGroup; if that list is empty or not yet
            // loaded, no icon is set. The last matching group wins.
            if (business_type == 1) {
                //多联动设备
                for (HPGetPanelGroupResponse.ResourceResult resourceResult : panelGroupListBeanList) {
                    if (TextUtils.equals(resourceResult.getDev_array_id(), business_id)) {
                        Integer dev_array_type = resourceResult.getDev_array_type();
                        result.setId(getMultiDeviceIcon(dev_array_type));
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int getMultiDeviceIcon(Integer type) {
        // Tags 1001 to 1005 (bounds exclusive) are lights, and 3000, 4000 and 2000 have their own
        // icons; every other value falls back to the light icon. Example: 1003 gives the light
        // icon, 2000 the air conditioner icon, 1006 the fallback. A null type throws
        // NullPointerException on unboxing.
        if (type > 1000 && type< 1006) {
            //灯设备
            return R.drawable.ic_light3_icon_on;
        }else if(type==3000){
            //窗帘
            return R.drawable.ic_curtain2_icon_middle_middle;
        }else if(type == 4000){
            //推窗器
            return R.drawable.ic_tuichuangqi3_icon_open;
        }else if(type == 2000){
            //空调
            return R.drawable.ic_air_condition3_icon_on;
        }else{
            return R.drawable.ic_light3_icon_on;
        }
    }

    @Override
    public void judgeMultiDevice(final ILargePanelResult iLargePanelResult) {

        // The request is sent with no fields set.
        PanelGetMulTagListRequest panelGetMulTagListRequest = new PanelGetMulTagListRequest();
        new PanelGetMulTagListRequest.QueryAction()
                .start(panelGetMulTagListRequest, new IModCallback<PanelMulTagResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, PanelMulTagResponse response) {
                        // With a non-zero errorCode onFail gets that code. onFail(0, "")
                        // means the request worked but no group qualified.
                        if(errorCode == 0){
                            if(iLargePanelResult != null){
                                // The response is filtered only when a callback exists, since the
                                // filtered list is used for nothing else.
                                List<PanelMulTagBean> panelMulTagBeanList = filterBeanTag(response);
                                if(panelMulTagBeanList.size()>0){
                                    iLargePanelResult.onSuccess();
                                }else {
                                    iLargePanelResult.onFail(0,"");
                                }
                            }
                        } else if(iLargePanelResult != null){
                            iLargePanelResult.onFail(errorCode,errorMsg);
                        }
                    }
                });
    }

    @Override
    public String createJsonAttribute(int categoryId, int tag) {
        // Starts as "", which is what any category or light tag not handled below returns.
        String result = "";
        // Category ids match the type constants: 5 light, 1 air conditioner, 2 curtain. Only
        // lights look at the tag, whose 1001 to 1005 values are the same light tags as in
        // getMultiDeviceIcon. Each case builds a default state with the switch "off" and fixed
        // values.
        switch (categoryId) {
            case 5:
                switch (tag) {
                    case 1001:
                        //开关灯
                        result = AttributeManager.getLight("off");
                        break;
                    case 1002:
                        //明度灯
                        result = AttributeManager.getLightWithLevel("off", 131);
                        break;
                    case 1003:
                        //色温灯
                        result = AttributeManager.getLightWithTemperature("off", 131, 250);
                        break;
                    case 1004:
                        //RGB灯
                        result = AttributeManager.getLightWithRGB("off", 131, 255, 255, 255);
                        break;
                    case 1005:
                        //RGBW灯
                        result = AttributeManager.getLightWithTemperatureAndRGB("off", 131, 250, 255, 255, 255);
                        break;
                }
                break;
            case 1:
                //空调
                result = AttributeManager.getAircondition("off", 260, "cold", "low", "off", "off");
                break;
            case 2:
                //窗帘
                result = AttributeManager.getCurtain("off", 0);
                break;
        }
        return result;
    }

    //----------------------私有方法----------------------//
    /**
     * 过滤可在面板显示且包含多个设备的多联动标签
     *
     * @return 多联动标签
     */
    private List<PanelMulTagBean> filterBeanTag(PanelMulTagResponse response) {
        // Keeps a tag only when its panelCan is 1 and the local device collection holds more than
        // one device for its tag id; a null or empty response yields an empty list.
        List<PanelMulTagBean> result = new ArrayList<>();
        if (response != null && !response.isEmpty()) {
            for (PanelMulTagBean bean : response) {
                // The device lookup runs for every tag, including those that the panelCan check
                // then drops.
                List<RoomDevice> theTagDevices = new RoomDeviceCollection().getDevicesByGroupTagId(bean.getTagId());
                if (bean.getPanelCan() == 1) {
                    if (theTagDevices.size() > 1)
                        result.add(bean);
                }
            }
        }
        return result;
    }

    /**
     * 初始化icon列表
     */
    private void initIconList() {
        // Loads icon resources of resource type 0 into pageIconBeans.
        HPGetIconListRequest request = new HPGetIconListRequest();
        request.setResource_type(0);
        new HPGetIconListRequest.QueryAction()
                .start(request, new IModCallback<HPGetIconListResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, HPGetIconListResponse response) {
                        if (errorCode != 0) {
                            BHLog.e(TAG, "initIconList fail !");
                        } else {
                            // The old icons are cleared only when a usable result arrives; on an
                            // error code or a null result the previous list stays.
                            if(response != null && response .getResource_result() != null){
                                pageIconBeans.clear();
                                pageIconBeans.addAll( response .getResource_result());
                            }else {
                                BHLog.e(TAG, "getIconList resource_list null !");
                            }
                        }
                    }
                });
    }

    /**
     * 通过图片id获取图片的url
     *
     * @param iconId 图片id
     * @return 图片url，未找到时返回空字符串
     */
    private String getIconUrl(String iconId) {
        // Linear search; the first resource whose id equals iconId wins. A null iconId only
        // matches a resource whose id is also null, by TextUtils.equals.
        for (LargePanelPageIconBean pageIconBean : pageIconBeans) {
            if (TextUtils.equals(iconId, pageIconBean.getResource_id())) {
                return pageIconBean.getResource_url();
            }
        }
        return "";
    }

    private void initSceneList(){
        // Requests scene type 3 for the current family and user with a page of (0, 0).
        CustomSceneListRequest request = new CustomSceneListRequest();
        request.setFamily_id(getFamilyId());
        request.setUser_id(getUserId());
        request.setScene_type(3);
        request.setPage(new PageBean(0, 0));
        new CustomSceneListRequest.QueryAction()
                .start(request, new IModCallback<CustomSceneListResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, CustomSceneListResponse response) {
                        if(errorCode == 0){
                            if(response != null){
                                // Cleared only when a non-null response arrives; an error code
                                // keeps the previous scenes.
                                sceneInfoEntityList.clear();
                                List<CustomSceneListResponse.SceneType> sceneTypeList = response.getScene_list();
                                if(sceneTypeList != null && sceneTypeList.size()>0){
                                    // Each scene type's list is appended in order, flattening all
                                    // types into one list.
                                    for(int i = 0,len = sceneTypeList.size();i<len;i++){
                                        CustomSceneListResponse.SceneType sceneType = sceneTypeList.get(i);
                                        sceneInfoEntityList.addAll(sceneType.getList());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private long getUserId() {
        return UserModel.getInstance().getLastUserId();
    }

    private long getFamilyId() {
        // Looks up the last family of the current user, so it depends on getUserId's value at call
        // time.
        return FamilyModel.getInstance().getLastFamilyId(getUserId());
    }

    /**
     * Fills the common fields every control command needs (device uuid, user, family, access
     * type); switchDevice adds the node id and attributes.
     */
    private BaseDmSetParams generateDmSetParams(RoomDevice roomDevice) {
        String device_uuid = roomDevice.getDevice_uuid();
        long user_id = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(user_id);
        BaseDmSetParams params = new BaseDmSetParams();
        params.setDevice_uuid(device_uuid);
        params.setUser_id(user_id);
        params.setFamily_id(familyId);
        params.setDevice_access_type(roomDevice.getDevice_access_type());
        return params;
    }

    /**
     * Cap on card slots per page, where small cards take 1 slot and other cards 2; canSelect
     * refuses any card that would push num past it.
     */
    private static final int MAX_CARD_NUM = 12;

    /**
     * Device category ids matched against RoomDevice.getDevice_category_id in switchDevice.
     */
    private static final int TYPE_AIR_CONDITIONER = 1;//空调

    private static final int TYPE_WINDOW_CURTAINS = 2;//窗帘

    private static final int TYPE_LIGHT = 5;//灯


}
