/*
 * Builds the selectable card lists for a large panel's configuration screen and reports the user's
 * selection back. getCards picks one of four builders by card type. Each builder turns its source
 * into TypeCardBean objects: devices from DeviceManager, device groups fetched by
 * LargePanelManager, scenes, or three fixed service cards. Each card gets a position style from
 * getStyle, and is marked selected when the current page of LargePanelManager already holds a card
 * with the same type and id. Results reach the view through onCards, or for groups also through
 * onNoMultiDevice or onNoGroupType, and onSelect sends the cards left selected to
 * LargePanelManager.
 */
package com.alrebex.panel.config.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hddatabase.greendao.action.ScenePicEntityAction;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.config.bean.LargePanelCardBean;
import com.alrebex.panel.config.bean.TypeCardBean;
import com.alrebex.panel.config.manager.ILargePanelResult;
import com.alrebex.panel.config.manager.LargePanelManager;
import com.alrebex.panel.config.protocal.response.HPGetPanelGroupResponse;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LargePanelCardPresenter extends BasePresenter<LargePanelCardPresenter.IView> {
    private static final String TAG = LargePanelCardPresenter.class.getSimpleName();
    /**
     * Supplies scenes, groups, group icons and the current page's card list used for selection,
     * and receives the final selection and device switch commands.
     */
    private LargePanelManager largePanelManager;
    /**
     * Queried by category number in getDevice; only categories 5, 2 and 1 are read.
     */
    private DeviceManager deviceManager;

    /**
     * Each builder ends in one of these calls when a view is attached; for device groups the two
     * onNo calls take the place of onCards when the fetched group list is empty.
     */
    public interface IView extends IBaseView {
        void onCards(List<TypeCardBean> cardBeanList);

        void onNoGroupType();

        void onNoMultiDevice();
    }

    public LargePanelCardPresenter() {
        largePanelManager = new LargePanelManager();
        deviceManager = new DeviceManager();
    }

    /**
     * The values 0 to 3 match the type each builder stamps on its cards: 0 single devices, 1
     * device groups, 2 scenes, 3 services. Any other value returns without calling the view.
     */
    public void getCards(int cardType) {
        switch (cardType) {
            case 0:
                getDevice();
                break;
            case 1:
                getMultiDevice();
                break;
            case 2:
                getScene();
                break;
            case 3:
                getService();
                break;
            default:
                break;
        }
    }

    /**
     * The three service cards are fixed, with ids "1", "2" and "3"; styles 2, 3 and 4 are the same
     * head, body and tail values getStyle gives for a three-item list. The icon id is the drawable
     * resource number written as a string.
     */
    private void getService() {
        List<TypeCardBean> typeCardBeanList = new ArrayList<>();

        TypeCardBean headCard = new TypeCardBean();
        headCard.setStyle(2);
        headCard.setType(3);
        headCard.setId("1");
        headCard.setName(getString(R.string.date_time));
        headCard.setIconId(String.valueOf(R.drawable.ic_hp_time));
        // Must run after type and id are set, because setSelected matches on both.
        headCard.setSelected(setSelected(headCard));

        TypeCardBean bodyCard = new TypeCardBean();
        bodyCard.setStyle(3);
        bodyCard.setType(3);
        bodyCard.setId("2");
        bodyCard.setName(getString(R.string.outdoor_environment));
        bodyCard.setIconId(String.valueOf(R.drawable.ic_hp_outdoor));
        bodyCard.setSelected(setSelected(bodyCard));

        TypeCardBean tailCard = new TypeCardBean();
        tailCard.setStyle(4);
        tailCard.setType(3);
        tailCard.setId("3");
        tailCard.setName(getString(R.string.indoor_environment));
        tailCard.setIconId(String.valueOf(R.drawable.ic_hp_indoor));
        tailCard.setSelected(setSelected(tailCard));

        typeCardBeanList.add(headCard);
        typeCardBeanList.add(bodyCard);
        typeCardBeanList.add(tailCard);

        if (mView != null) {
            mView.onCards(typeCardBeanList);
        }
    }

    /**
     * Reads the scene list synchronously from largePanelManager and keeps only scenes whose
     * scene_type is 0.
     */
    private void getScene() {
        List<TypeCardBean> typeCardBeanList = new ArrayList<>();
        List<SceneInfoEntity> sceneInfoEntityList = largePanelManager.getSceneList();

        // A null or empty scene list still sends an empty card list, so an attached view gets an
        // answer.
        if (null == sceneInfoEntityList || sceneInfoEntityList.isEmpty()) {
            BHLog.e(TAG, "getScene sceneInfoEntityList null !");
            if (mView != null) {
                mView.onCards(typeCardBeanList);
            }
            return;
        }

        List<SceneInfoEntity> shownSceneList = new ArrayList<>();
        int length = sceneInfoEntityList.size();
        for (int i = 0; i < length; i++) {
            SceneInfoEntity sceneInfoEntity = sceneInfoEntityList.get(i);
            if (sceneInfoEntity.getScene_type() != 0) {
                continue;
            }

            shownSceneList.add(sceneInfoEntity);
        }

        // The style comes from the index and size of the list of shown scenes.
        int shownLength = shownSceneList.size();
        // For example, five scenes of which two have scene_type 0 give two cards with styles 2 and
        // 4; the skipped scenes do not shift positions.
        for (int i = 0; i < shownLength; i++) {
            typeCardBeanList.add(getSceneCard(shownSceneList.get(i), getStyle(i, shownLength)));
        }

        if (mView != null) {
            mView.onCards(typeCardBeanList);
        }
    }

    /**
     * Merges devices of categories 5, 2 and 1 in that order, then groups them by room in the order
     * RoomModel lists rooms. Each room that has devices gets a title card with style 1 and no type
     * or id, followed by its device cards.
     */
    private void getDevice() {
        List<TypeCardBean> typeCardBeanList = new ArrayList<>();

        List<RoomDevice> roomDeviceList = new ArrayList<>();
        List<RoomDevice> lightRoomDeviceList = deviceManager.getDevicesByCategory(5);
        List<RoomDevice> curtainRoomDeviceList = deviceManager.getDevicesByCategory(2);
        List<RoomDevice> airConditionRoomDeviceList = deviceManager.getDevicesByCategory(1);
        if (lightRoomDeviceList != null && lightRoomDeviceList.size() > 0) {
            roomDeviceList.addAll(lightRoomDeviceList);
        }
        if (curtainRoomDeviceList != null && curtainRoomDeviceList.size() > 0) {
            roomDeviceList.addAll(curtainRoomDeviceList);
        }
        if (airConditionRoomDeviceList != null && airConditionRoomDeviceList.size() > 0) {
            roomDeviceList.addAll(airConditionRoomDeviceList);
        }

        // With none of the three categories present the view gets an empty list and the room list
        // is never read.
        if (null == roomDeviceList || roomDeviceList.isEmpty()) {
            BHLog.e(TAG, "getScene sceneInfoEntityList null !");
            if (mView != null) {
                mView.onCards(typeCardBeanList);
            }
            return;
        }

        List<RoomInfo> roomInfoList = RoomModel.getInstance().getRoomList();

        // Devices whose room_id matches no listed room produce no card; the merged device list is
        // scanned once per room.
        for (RoomInfo roomInfo : roomInfoList) {
            List<RoomDevice> roomDevices = getDevicesByRoomId(roomDeviceList, roomInfo.getRoom_id());
            if (null == roomDevices || roomDevices.isEmpty()) {
                continue;
            }

            // room title card
            TypeCardBean typeCardBean = new TypeCardBean();
            typeCardBean.setStyle(1);
            typeCardBean.setName(roomInfo.getRoom_name());
            typeCardBeanList.add(typeCardBean);

            // Styles restart for each room, so a room with three devices gets 2, 3, 4 and a room
            // with one device gets 5.
            int length = roomDevices.size();
            for (int i = 0; i < length; i++) {
                typeCardBeanList.add(getDeviceCard(roomDevices.get(i), getStyle(i, length)));
            }
        }

        if (mView != null) {
            mView.onCards(typeCardBeanList);
        }
    }

    /**
     * Asynchronous: cards are built only in the callback of getAllGroup, after the groups have
     * been fetched into largePanelManager.
     */
    private void getMultiDevice() {
        largePanelManager.getAllGroup(new ILargePanelResult() {
            @Override
            public void onSuccess() {
                // A view that detached while the request ran gets nothing, not even the empty-list
                // answer.
                if (mView == null) {
                    BHLog.e(TAG, "getMultiDevice mView null !");
                    return;
                }

                List<TypeCardBean> typeCardBeanList = new ArrayList<>();
                List<HPGetPanelGroupResponse.ResourceResult> resourceResultList = largePanelManager.getGroupList();
                int length = resourceResultList.size();
                for (int i = 0; i < length; i++) {
                    typeCardBeanList.add(getMultiDeviceCard(resourceResultList.get(i), getStyle(i, length)));
                }
                // No groups at all triggers a second request; its success is reported as
                // onNoMultiDevice and its failure as onNoGroupType, and onCards is not called in
                // either case.
                if (typeCardBeanList.isEmpty()) {
                    largePanelManager.judgeMultiDevice(new ILargePanelResult() {
                        @Override
                        public void onSuccess() {
                            if (mView != null) {
                                mView.onNoMultiDevice();
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            if (mView != null) {
                                mView.onNoGroupType();
                            }
                        }
                    });
                } else {
                    mView.onCards(typeCardBeanList);
                }
            }

            // A failed group fetch is shown to the view as an empty list, not as an error.
            @Override
            public void onFail(int errorCode, String msg) {
                if (mView != null) {
                    mView.onCards(new ArrayList<TypeCardBean>());
                }
            }
        });
    }

    /**
     * Returns the text of a string resource through the application context, turning null or empty
     * into "".
     */
    private String getString(int strResourceId) {
        String result = AppTrace.getContext().getString(strResourceId);
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    /**
     * Reads, does not set: returns true when the card list of largePanelManager's current page has
     * an entry whose card_type equals the card's type and whose business_id equals its id; a
     * missing or empty list gives false. For example, a scene card with id "12" is selected only
     * if the page holds card_type 2 with business_id "12".
     */
    private boolean setSelected(TypeCardBean typeCardBean) {
        List<LargePanelCardBean> largePanelCardBeanList = largePanelManager.getCurPageBean().getCard_list();
        if (null == largePanelCardBeanList || largePanelCardBeanList.isEmpty()) {
            return false;
        }

        for (LargePanelCardBean largePanelCardBean : largePanelCardBeanList) {
            if (largePanelCardBean.getCard_type() == typeCardBean.getType()) {
                if (TextUtils.equals(largePanelCardBean.getBusiness_id(), typeCardBean.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Scene cards keep both the raw icon URL and a local icon id looked up from it; the id is ""
     * when no stored picture matches.
     */
    private TypeCardBean getSceneCard(SceneInfoEntity sceneInfoEntity, int style) {
        TypeCardBean bean = new TypeCardBean();
        bean.setStyle(style);
        bean.setType(2);
        bean.setId(String.valueOf(sceneInfoEntity.getScene_id()));
        bean.setName(sceneInfoEntity.getScene_name());
        bean.setIconId(getSceneIconId(sceneInfoEntity.getScene_icon()));
        bean.setIconUrl(sceneInfoEntity.getScene_icon());
        bean.setSelected(setSelected(bean));
        return bean;
    }

    /**
     * Loads every stored ScenePicEntity and returns the resource_id of the first one whose URL
     * equals the given one once both lose their query part, or "" if none does. The table is
     * loaded again for each scene card.
     */
    private String getSceneIconId(String url) {
        String result = "";

        url = realUrl(url);

        ScenePicEntityAction action = new ScenePicEntityAction();
        List<ScenePicEntity> scenePicEntityList = action.loadAll();

        for (ScenePicEntity scenePicEntity : scenePicEntityList) {
            String tempUrl = scenePicEntity.getResource_url();
            tempUrl = realUrl(tempUrl);
            if (TextUtils.equals(url, tempUrl)) {
                result = String.valueOf(scenePicEntity.getResource_id());
                break;
            }
        }

        return result;
    }

    // strips the query part of the url
    private String realUrl(String url) {
        // The greedy first group ends at the last '?' and each side needs at least one character:
        // "a/b.png?v=2" becomes "a/b.png", while "a/b.png?" comes back unchanged.
        Pattern pattern = Pattern.compile("(.+)\\?.+");
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) {
            url = matcher.group(1);
        }
        return url;
    }

    /**
     * Device cards use the uuid as id, and take their icon and open state from the device helper
     * classes.
     */
    private TypeCardBean getDeviceCard(RoomDevice roomDevice, int style) {
        TypeCardBean bean = new TypeCardBean();
        bean.setStyle(style);
        bean.setType(0);
        bean.setId(roomDevice.getDevice_uuid());
        bean.setName(roomDevice.getDevice_name());
        int iconId = DeviceStatusUtil.getAllDeviceIcon(roomDevice);
        bean.setIconId(String.valueOf(iconId));
        bean.setOpen(DeviceUtil.isOpen(roomDevice));
        bean.setSelected(setSelected(bean));
        return bean;
    }

    /**
     * Group cards use the group id and name, with an icon chosen by largePanelManager from the
     * group's type.
     */
    private TypeCardBean getMultiDeviceCard(HPGetPanelGroupResponse.ResourceResult resourceResult, int style) {
        TypeCardBean bean = new TypeCardBean();
        bean.setStyle(style);
        bean.setType(1);
        bean.setId(resourceResult.getDev_array_id());
        bean.setName(resourceResult.getDev_array_name());
        int iconId = largePanelManager.getMultiDeviceIcon(resourceResult.getDev_array_type());
        bean.setIconId(String.valueOf(iconId));
        bean.setSelected(setSelected(bean));
        return bean;
    }

    // style by position in the list: single, head, body or tail card
    private int getStyle(int index, int length) {
        // Returns 5 for a list of one, 2 for the first item, 4 for the last and 3 for the rest:
        // length 4 gives 2, 3, 3, 4 and length 2 gives 2, 4. A length of 0 or less falls through
        // to 3.
        if (length == 1) {
            return 5;
        } else if (length > 1) {
            if (index == 0) {
                return 2;
            } else if (index == length - 1) {
                return 4;
            }
        }
        return 3;
    }

    /**
     * Passes the on or off command for the device with this uuid straight to largePanelManager.
     */
    public void switchDevice(String uuid, boolean isOpenCmd) {
        largePanelManager.switchDevice(uuid, isOpenCmd);
    }

    /**
     * Returns a new list, possibly empty, holding that room's devices in their merged order.
     */
    private List<RoomDevice> getDevicesByRoomId(List<RoomDevice> allDevices, long roomId) {
        List<RoomDevice> result = new ArrayList<>();
        for (RoomDevice roomDevice : allDevices) {
            if (roomDevice.getRoom_id() == roomId) {
                result.add(roomDevice);
            }
        }
        return result;
    }

    /**
     * Sends only the cards whose selected flag is set, under the given card type; a null or empty
     * input still sends an empty list, so the manager is told about this type on both paths.
     */
    public void onSelect(int cardType, List<TypeCardBean> typeCardBeanList) {
        List<TypeCardBean> selectTypeList = new ArrayList<>();
        if (null == typeCardBeanList || typeCardBeanList.isEmpty()) {
            largePanelManager.onSelectCardList(cardType, selectTypeList);
            return;
        }

        for (TypeCardBean bean : typeCardBeanList) {
            if (bean.isSelected()) {
                selectTypeList.add(bean);
            }
        }

        largePanelManager.onSelectCardList(cardType, selectTypeList);
    }
}
