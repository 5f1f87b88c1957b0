/*
 * Helpers for switch devices that decode channel lists and attribute beans from attribute JSON,
 * turn RoomDevice objects into switch card view data, find the family devices bound to each
 * channel and name channels by index. getSwitchAlphaData and updateSwitchAlphaData combine these:
 * each decodes the SwitchAttrBean from the device, then calls getChanelNameByIndex and
 * getBindDeviceList for every channel. The category-id checks at the end sort sub-switches into
 * fixed, custom and device-exposed groups, with the last defined as neither of the first two. All
 * methods are static and share no state.
 */
package cn.alrebex.it.hdhome.util.device;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.ChanAlphaBean;
import cn.alrebex.it.hdhome.entity.device.switcher.ChannelBean;
import cn.alrebex.it.hdhome.entity.device.switcher.SwitchAlphaCardViewData;
import cn.alrebex.it.hdhome.entity.device.switcher.SwitchAttrBean;
import cn.alrebex.it.hdhome.entity.device.switcher.SwitchCardViewData;
import cn.alrebex.it.hdhome.entity.device.switcher.SwitchChannelBean;
import cn.alrebex.it.hdhome.entity.device.switcher.SwitchIconBean;
import cn.alrebex.it.hdhome.preset.AssetsDbManager;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.common.StringUtils;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SwitchUtil {

    public static final String TAG = "SwitchUtil";

    /**
     * Thin wrapper over GsonUtil.jsonArray2List; both string-based decoders end up here.
     */
    public static List<SwitchChannelBean> decodeSwitchChannelList(JsonArray jsonArray, Class<SwitchChannelBean[]> clazz) {
        return GsonUtil.jsonArray2List(jsonArray, clazz);
    }

    public static List<SwitchChannelBean> decodeSwitchChannelListByAttrStr(String attrStr, Class<SwitchChannelBean[]> clazz) {

        // attrStr must be the attribute object itself, with the channels under "list". The method
        // returns null rather than an empty list when GsonUtil yields no object, when "list" is
        // missing, or when the array is empty.
        JsonObject jsonObj = GsonUtil.str2JsonObj(attrStr);

        if (jsonObj != null) {

            JsonArray jsonArray = jsonObj.getAsJsonArray("list");

            if (jsonArray != null && jsonArray.size() > 0) {

                return decodeSwitchChannelList(jsonArray, clazz);
            }
        }

        return null;
    }

    public static List<SwitchChannelBean> decodeSwitchChannelList(String resultJson, Class<SwitchChannelBean[]> clazz) {

        // Unlike the attrStr variant, this takes the whole device JSON and reads "attribute" and
        // then "list". The parsed object is used directly, so resultJson must be a string that
        // GsonUtil parses to an object.
        JsonObject jsonObj = GsonUtil.str2JsonObj(resultJson);

        JsonObject attributeObj = jsonObj.getAsJsonObject("attribute");

        if (attributeObj != null) {

            JsonArray jsonArray = attributeObj.getAsJsonArray("list");

            if (jsonArray != null && jsonArray.size() > 0) {

                return decodeSwitchChannelList(jsonArray, clazz);
            }
        }

        return null;
    }

    public static <T extends BaseAttrBean> T getAttribute(Class<T> tClass, String attrJsonStr) {

        T t = null;
        // Input that StringUtils reports as empty returns null without parsing; a parse error is
        // logged and also yields null.
        if (StringUtils.isEmpty(attrJsonStr)) {
            return t;
        }

        try {
            Gson gson = new Gson();
            t = gson.fromJson(attrJsonStr, tClass);
        } catch (Exception e) {
            BHLog.e(TAG, e);
        }

        return t;
    }

    public static List<RoomDevice> getBindDeviceList(List<RoomDevice> family_devices, String[] bind_uuids){
        BHLog.i(TAG, "getBindDeviceList family_devices =="+family_devices+" ,bind_uuids="+bind_uuids);
        List<RoomDevice> bind_devices = null;
        // Returns null, not an empty list, when either input is null. The result follows
        // bind_uuids order, so bind_uuids [b, a] give [device b, device a] whatever the family
        // order. A uuid matching several devices adds each one, and a repeated uuid adds its
        // devices again. TextUtils.equals treats two nulls as equal, so a null uuid matches
        // devices that have no uuid.
        if(family_devices!=null&&bind_uuids!=null){
            bind_devices = new ArrayList<>();
            for(String bindUUID : bind_uuids){
                for(RoomDevice roomDevice : family_devices){
                    if(TextUtils.equals(bindUUID,roomDevice.getDevice_uuid())){
                        bind_devices.add(roomDevice);
                    }
                }
            }
        }
        return bind_devices;
    }

    /**
     * 将RoomDevice解析成开关卡片数据SwitchCardViewData
     */
    public static SwitchCardViewData getCardViewData(RoomDevice device) {
        SwitchCardViewData cardViewData = new SwitchCardViewData();
        // If decodeAttributeAlways returns null, connectivity and the channel list stay unset,
        // while the id, name and uuid below are still copied.
        SwitchAttrBean switchAttrBean = device.decodeAttributeAlways(SwitchAttrBean.class);
        if (switchAttrBean != null) {
            cardViewData.setConnectivity(switchAttrBean.getConnectivity());
            cardViewData.setChanList(switchAttrBean.getList());
        }
        cardViewData.setDevice_id(device.getDevice_id());
        cardViewData.setDevice_name(device.getDevice_name());
        cardViewData.setDevice_uuid(device.getDevice_uuid());
        return cardViewData;
    }

    /**
     * 根据index 获取通道
     */
    public static ChannelBean getChanByIndex(List<ChannelBean> chanList, int chanIndex) {

        // Matching uses each channel's chan_index, not its position in the list; the first match
        // is returned, or null when there is none. A null list throws.
        ChannelBean bean = null;
        final int chuNum = chanList.size();
        for (int n = 0; n < chuNum; n++) {
            ChannelBean item = chanList.get(n);
            if (item.getChan_index() == chanIndex) {
                return item;
            }
        }

        return bean;
    }

    /**
     * Same lookup as getChanByIndex, over ChanAlphaBean items.
     */
    public static ChanAlphaBean getChanAlphaByIndex(List<ChanAlphaBean> chanList, int chanIndex) {

        ChanAlphaBean bean = null;
        final int chuNum = chanList.size();
        for (int n = 0; n < chuNum; n++) {
            ChanAlphaBean item = chanList.get(n);
            if (item.getChan_index() == chanIndex) {
                return item;
            }
        }

        return bean;
    }

    public static int[] getDevicePosition(List<? extends RoomDevice> roomDevices, String deviceUUID, int pageNum) {
        // pageNum must be above zero (zero throws ArithmeticException) and deviceUUID must be
        // non-null. The scan does not stop at a match, so with duplicate uuids the last match
        // wins. For example, with pageNum 6 a match at index 13 gives page 13/6 = 2 and position
        // 13%6 = 1.
        int[] result = null;
        if (roomDevices == null) {
            return result;
        }

        int size = roomDevices.size();
        for (int i = 0; i < size; i++) {
            RoomDevice device = roomDevices.get(i);
            if (deviceUUID.equals(device.getDevice_uuid())) {
                // 所属页面
                int belongToPage = i / pageNum;
                // 位置
                int position = i % pageNum;
                result = new int[]{belongToPage, position};
                BHLog.i(TAG, "getDevicePosition belongToPage=" + belongToPage + ",position=" + position);
            }
        }

        return result;
    }

    public static SwitchCardViewData updateCardViewData(List<SwitchCardViewData> viewDatas,
                                                        String deviceUUID,
                                                        SwitchAttrBean attrBean) {

        // Finds the first card with the uuid and updates that object in place inside viewDatas. A
        // null attrBean leaves the card unchanged but still returns it; null means no card
        // matched.
        SwitchCardViewData cardViewData = null;
        for (int i=0;i<viewDatas.size();i++){
            SwitchCardViewData temp = viewDatas.get(i);
            if(deviceUUID.equals(temp.getDevice_uuid())){
                cardViewData = temp;
                break;
            }
        }
        if(cardViewData!=null&&attrBean!=null){
            cardViewData.setChanList(attrBean.getList());
            cardViewData.setConnectivity(attrBean.getConnectivity());
        }
        return cardViewData;
    }

    public static List<SwitchIconBean> getSwitchIconList(Context context) {
        List<SwitchIconBean> list = null;
        try {
            // Reads the preset icon list from this asset and its "list" member; any failure, such
            // as a missing asset, bad JSON or no "list", is logged and gives null.
            String json = AssetsDbManager.getJsonFromAssets("preset/switch_icon.json", context);
            JSONObject jsonObject = new JSONObject(json);
            String listJson = jsonObject.getString("list");
            TypeToken<ArrayList<SwitchIconBean>> typeToken = new TypeToken<ArrayList<SwitchIconBean>>() {};
            list = GsonUtil.jsonToListObject(listJson, typeToken);
        } catch (Exception e) {
            BHLog.e(TAG, e);
        }
        return list;
    }

    public static int getDrawbleResIdByName(Context context,String iconResName){
        // Resolves a drawable by name in the app's own package; Resources.getIdentifier returns 0
        // when no such drawable exists, so callers must handle 0.
        int resId = context.getResources().getIdentifier(iconResName,"drawable",context.getPackageName());
        return resId;
    }

    /**
     * Names a key from the channel count and the index. One channel is "单键". With two channels,
     * index 0 is "左键" and any other index "右键". Any other count, including 0, uses three-key
     * naming: 0 is "左键", 1 is "中键" and anything else "右键". For example, (3, 2) gives "右键" and (2,
     * 5) gives "右键".
     */
    public static String getChanelNameByIndex(int chan_num,int chanIndex){

        String chanelName = "";

        if(chan_num == 1){
            chanelName = "单键";
        }else if(chan_num == 2){
            chanelName = (chanIndex == 0)?"左键":"右键";
        }else{
            if(chanIndex == 0 ){
                chanelName = "左键";
            }else if(chanIndex == 1){
                chanelName = "中键";
            }else{
                chanelName = "右键";
            }
        }
        return chanelName;
    }

    public static SwitchAlphaCardViewData getSwitchAlphaData(RoomDevice switchDevice, List<RoomDevice> family_devices, boolean tIsWireless){

        SwitchAlphaCardViewData data = new SwitchAlphaCardViewData();
        data.setDevice_uuid(switchDevice.getDevice_uuid());
        data.setDevice_name(switchDevice.getDevice_name());
        data.setWireless(tIsWireless);

        // The channel count passed for naming is the decoded list's size, so a two-entry list is
        // named left/right. With a null bean or null list, the card's channel list is null.
        SwitchAttrBean switchAttrBean = switchDevice.decodeAttributeAlways(SwitchAttrBean.class);

        List<ChanAlphaBean> channelAlphaList = null;
        if(switchAttrBean!=null&&switchAttrBean.getList()!=null){
            channelAlphaList = new ArrayList<>();

            List<ChannelBean> channelList = switchAttrBean.getList();
            int chanNum = channelList.size();
            for(int i=0;i<chanNum;i++){

                ChannelBean channelBean = channelList.get(i);
                ChanAlphaBean chanAlpha = new ChanAlphaBean();
                chanAlpha.setChan_name(getChanelNameByIndex(chanNum,channelBean.getChan_index()));
                chanAlpha.setChan_index(channelBean.getChan_index());
                // Each channel's bound devices are looked up in family_devices; null
                // family_devices or null bind uuids give that channel a null bind list.
                List<RoomDevice> bind_devices = getBindDeviceList(family_devices,channelBean.getBind_uuid());
                chanAlpha.setBind_devices(bind_devices);
                channelAlphaList.add(chanAlpha);
            }
        }
        data.setChanList(channelAlphaList);

        return data;
    }

    /**
     * Builds the same card as getSwitchAlphaData, except that the channel whose chan_index equals
     * channelIndex is bound to bindDevice alone, ignoring its stored bind uuids.
     */
    public static SwitchAlphaCardViewData updateSwitchAlphaData(RoomDevice switchDevice,
                                                         int channelIndex,
                                                         RoomDevice bindDevice,
                                                         List<RoomDevice> family_devices, boolean tIsWireless){

        SwitchAlphaCardViewData data = new SwitchAlphaCardViewData();
        data.setDevice_uuid(switchDevice.getDevice_uuid());
        data.setDevice_name(switchDevice.getDevice_name());
        data.setWireless(tIsWireless);

        SwitchAttrBean switchAttrBean = switchDevice.decodeAttributeAlways(SwitchAttrBean.class);

        List<ChanAlphaBean> channelAlphaList = null;
        if(switchAttrBean!=null&&switchAttrBean.getList()!=null){
            channelAlphaList = new ArrayList<>();

            List<ChannelBean> channelList = switchAttrBean.getList();
            int chanNum = channelList.size();
            for(int i=0;i<chanNum;i++){

                ChannelBean channelBean = channelList.get(i);
                ChanAlphaBean chanAlpha = new ChanAlphaBean();
                chanAlpha.setChan_name(getChanelNameByIndex(chanNum,channelBean.getChan_index()));
                chanAlpha.setChan_index(channelBean.getChan_index());
                // If no channel has channelIndex, the result equals getSwitchAlphaData's.
                // bindDevice is added even when it is null.
                if(channelIndex == channelBean.getChan_index()){
                    List<RoomDevice> bind_devices = new ArrayList<>();
                    bind_devices.add(bindDevice);
                    chanAlpha.setBind_devices(bind_devices);
                }else {
                    List<RoomDevice> bind_devices = getBindDeviceList(family_devices,channelBean.getBind_uuid());
                    chanAlpha.setBind_devices(bind_devices);
                }
                channelAlphaList.add(chanAlpha);
            }
        }
        data.setChanList(channelAlphaList);

        return data;
    }

    /**
     * 判断是否为固定格式的子开关
     */
    public static boolean isFixedSubSwitch(int categoryId){
        if (categoryId == 0){
            return true;
        }else if (categoryId == -102) {
            return true;
        }else if (categoryId == -103) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断是否为自定义的子开关
     */
    public static boolean isCustomSubSwitch(int categoryId){
        if(categoryId == -101){
            return true;
        }
        return false;
    }

    /**
     * 判断是否为设备自己暴露的子开关
     */
    public static boolean isDeviceSubSwitch(int categoryId){
        // Every id other than 0, -101, -102 and -103 counts as a device sub-switch, so these three
        // checks give each int exactly one group.
        if(isFixedSubSwitch(categoryId) || isCustomSubSwitch(categoryId)){
            return false;
        }else{
            return true;
        }
    }

}
