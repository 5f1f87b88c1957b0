/*
 * Static helpers over RoomDevice records. They compare a stored device with a fresh device
 * snapshot or with a pushed report or update status, and decode server JSON into devices, brands
 * and remote products. They also cut the product id from a device uuid and decode a device's
 * attribute JSON into a per-category bean. From that bean they read on/off, offline state,
 * temperature, humidity and PM2.5, and decide which devices to filter out of lists. Curtain
 * percentages and per-user curtain operations are kept in SPUtils under keys built from the device
 * uuid. The one shared state is audioDevices: filterRoomDeviceList fills it and getAudioDevices
 * hands it out. deviceOffline is the common gate that isOpen and the sensor readers call before or
 * instead of reading attributes.
 */
package cn.alrebex.it.hdhome.util.device;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.AiPadAttrbean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirCleanerBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirConditionAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirQualityAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.CleanRobotBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.ClothesHangerAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.ElectricOvenAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.IceBoxAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.IntelligentNodeSubAttrBean;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.NewWindSwitchAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartBedBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartBleLinkAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartToWarmAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SocketAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.TemperatureSensorAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.TvAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WashingMachineAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WaterHeaterAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WaterPurifierAttrBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.Brand;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.SwitchAttrBean;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.product.ProductManager;
import cn.alrebex.it.hdhome.protocol.response.device.ReportDevStatus;
import cn.alrebex.it.hdhome.protocol.response.device.UpdateDevStatus;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DeviceUtil {

    private static final String TAG = "DeviceUtil";

    /**
     * Length of the product id prefix. The id lists in isAlrebexLight, isAlrebexSwitch and
     * isButtonAiPad are compared against prefixes of this length.
     */
    private static final int PRODUCT_ID_LENGTH = 10;

    /**
     * Collects every category-15 device that filterRoomDeviceList has removed from a list. No
     * method here removes entries, so the list grows across calls and holds each device only once,
     * as judged by RoomDevice.equals through contains.
     */
    static ArrayList<RoomDevice> audioDevices = new ArrayList<>();

    //温度主设备类型
    public static List<Integer> listTemp = new ArrayList<Integer>(Arrays.asList(144, 9, 18));

    //湿度主设备类型
    public static List<Integer> listHum = new ArrayList<Integer>(Arrays.asList(144, 9, 18));

    //PM2.5主设备类型
    public static List<Integer> listPm = new ArrayList<Integer>(Arrays.asList(9, 18));

    /**
     * 获取两个roomDevice比较结果
     */
    public static boolean isEquals(RoomDevice obj, RoomDevice compareObj) {
        // Two nulls count as equal and exactly one null as different. Otherwise the attribute JSON
        // is checked first, and then every identity, placement and display field must match for a
        // true result. TextUtils.equals treats two null strings as equal, so a pair with no
        // card_size on either side still matches.
        boolean result = true;

        if (obj == null && compareObj == null) {
            result = true;
        } else if (obj == null || compareObj == null) {
            result = false;
        } else if (!TextUtils.equals(obj.getAttrJson(), compareObj.getAttrJson())) {
            result = false;
        } else if (obj.getRoom_id() != compareObj.getRoom_id()
                || obj.getBusiness_id() != compareObj.getBusiness_id()
                || obj.getDevice_id() != compareObj.getDevice_id()
                || obj.getFamily_id() != compareObj.getFamily_id()
                || obj.getUser_id() != compareObj.getUser_id()
                || obj.getGroup_tag_id() != compareObj.getGroup_tag_id()
                || obj.getAudio_user_id() != compareObj.getAudio_user_id()
                || obj.getDevice_category_id() != compareObj.getDevice_category_id()
                || obj.getDevice_access_type() != compareObj.getDevice_access_type()
                || obj.getVirtual_device_type() != compareObj.getVirtual_device_type()

                || !TextUtils.equals(obj.getDevice_uuid(), compareObj.getDevice_uuid())
                || !TextUtils.equals(obj.getDevice_name(), compareObj.getDevice_name())
                || !(obj.getCategory_sub() == compareObj.getCategory_sub())
                || !TextUtils.equals(obj.getAttrJson(), compareObj.getAttrJson())
                || !TextUtils.equals(obj.getThirdAttrJson(), compareObj.getThirdAttrJson())

                || !TextUtils.equals(obj.getCard_size(), compareObj.getCard_size())
                || !TextUtils.equals(obj.getParent_uuid(), compareObj.getParent_uuid())) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 获取上报状态与roomDevice比较结果
     */
    public static boolean isEquals(ReportDevStatus obj, RoomDevice compareObj) {
        boolean result = true;

        // Neither argument is null-checked, so both must be non-null. Only attribute JSON, device
        // id, family id, category id and uuid are compared. A report whose room or name differs
        // from the stored device still returns true.
        if (!TextUtils.equals(obj.getAttributeJson(), compareObj.getAttrJson())) {
            result = false;
        } else if (obj.getDevice_id() != compareObj.getDevice_id()
                || obj.getFamily_id() != compareObj.getFamily_id()
                || obj.getDevice_category_id() != compareObj.getDevice_category_id()
                || !TextUtils.equals(obj.getDevice_uuid(), compareObj.getDevice_uuid())) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 获取更新状态与roomDevice比较结果
     */
    public static boolean isEquals(UpdateDevStatus obj, RoomDevice compareObj) {
        boolean result = true;
        // Stricter than the report comparison: the device name and room id must also match,
        // because an update status carries them. Both arguments must be non-null.
        if (!TextUtils.equals(obj.getAttributeJson(), compareObj.getAttrJson())) {
            result = false;
        } else if (!TextUtils.equals(obj.getDevice_name(), compareObj.getDevice_name())
                || obj.getRoom_id() != compareObj.getRoom_id()
                || obj.getDevice_id() != compareObj.getDevice_id()
                || obj.getFamily_id() != compareObj.getFamily_id()
                || obj.getDevice_category_id() != compareObj.getDevice_category_id()
                || !TextUtils.equals(obj.getDevice_uuid(), compareObj.getDevice_uuid())) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 获取所有音乐相关的设备列表
     */
    public static List<RoomDevice> getAudioDevices() {
        // Returns the shared static list itself, not a copy, so changes made by the caller show up
        // in later calls.
        return audioDevices;
    }

    /**
     * 过滤掉音乐相关设备
     */
    public static List<RoomDevice> filterRoomDeviceList(List<RoomDevice> datas) {
        List<RoomDevice> allNewDevices = new ArrayList<RoomDevice>();
        // A null or empty input is returned as the same reference, which may be null. A non-empty
        // input is never modified, because removal works on the copy.
        if (datas == null || datas.size() < 1) {
            return datas;
        }
        allNewDevices.addAll(datas);

        // Example: [light(5), speaker(15), curtain(2)] returns [light, curtain]. The speaker is
        // added to audioDevices unless an equal entry is already there.
        Iterator<RoomDevice> it = allNewDevices.iterator();
        while (it.hasNext()) {
            RoomDevice device = it.next();

            if (device.getDevice_category_id() == 15) {
                if (!audioDevices.contains(device)) {
                    audioDevices.add(device);
                }
                it.remove();
            }
        }

        return allNewDevices;
    }

    /**
     * 从房间设备列表中获取指定device_uuid的设备信息
     */
    public static RoomDevice getDeviceByUUID(List<? extends RoomDevice> deviceList, String deviceUUID) {
        // Linear scan that returns the first device whose uuid equals deviceUUID. deviceUUID must
        // be non-null whenever the list has elements, because equals is called on it. A null list
        // or no match gives null.
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                RoomDevice device = deviceList.get(i);
                if (deviceUUID.equals(device.getDevice_uuid())) {
                    return device;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * json数据转RoomDevice设备对象
     */
    public static RoomDevice decodeDevice(String resultJson) {
        // A new Gson with RoomDeviceJsonDeserializer registered is built on every call, so
        // RoomDevice parsing always goes through that deserializer. Gson returns null for a null
        // string and throws JsonSyntaxException for malformed JSON.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(RoomDevice.class, new RoomDeviceJsonDeserializer());
        final Gson gson = gsonBuilder.create();

        RoomDevice roomDevice = gson.fromJson(resultJson, RoomDevice.class);
        return roomDevice;
    }

    /**
     * json数据转ReportStatus对象
     */
    public static ReportDevStatus decodeReportStatus(String resultJson) {
        // Same pattern as decodeDevice, with ReportStatusJsonDeserializer handling the
        // ReportDevStatus type.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ReportDevStatus.class, new ReportStatusJsonDeserializer());
        final Gson gson = gsonBuilder.create();

        ReportDevStatus reportDevStatus = gson.fromJson(resultJson, ReportDevStatus.class);
        return reportDevStatus;
    }

    /**
     * json数据转UpdateStatus对象
     */
    public static UpdateDevStatus decodeUpdateStatus(String resultJson) {
        // Same pattern again, with UpdateStatusJsonDeserializer handling UpdateDevStatus.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(UpdateDevStatus.class, new UpdateStatusJsonDeserializer());
        final Gson gson = gsonBuilder.create();

        UpdateDevStatus updateDevStatus = gson.fromJson(resultJson, UpdateDevStatus.class);
        return updateDevStatus;
    }

    /**
     * json数据转RoomDevice设备列表
     */
    public static List<RoomDevice> decodeRoomDeviceList(JsonArray listJo) {
        List<RoomDevice> deviceList = new ArrayList<RoomDevice>();

        // A null array gives an empty list, never null.
        if (listJo == null) {
            return deviceList;
        }
        // Only UnsupportedOperationException and JsonSyntaxException are caught. When either is
        // thrown, decoding stops and the devices already decoded are returned.
        try {
            Iterator<JsonElement> iterator = listJo.iterator();
            while (iterator != null && iterator.hasNext()) {
                JsonElement je = iterator.next();
                // Each element must be a JSON object. Gson's getAsJsonObject throws
                // IllegalStateException for any other element, and that exception is not caught
                // here.
                JsonObject deviceObj = je.getAsJsonObject();

                String deviceJson = null;
                // The object is written back to text with HTML escaping off, so characters such as
                // < > & = stay literal in the string that decodeDevice parses. Elements that
                // decode to null are skipped.
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                deviceJson = gson.toJson(deviceObj);

                RoomDevice roomDevice = decodeDevice(deviceJson);
                if (roomDevice != null) {
                    deviceList.add(roomDevice);
                }
            }
        } catch (UnsupportedOperationException e) {
            BHLog.e(TAG, "decodeRoomDeviceList failed.", e);
        } catch (JsonSyntaxException e) {
            BHLog.e(TAG, "decodeRoomDeviceList failed.", e);
        }

        return deviceList;
    }

    /**
     * The product id is the first PRODUCT_ID_LENGTH (10) characters of the uuid. A 16-character
     * uuid yields its first 10 characters. A null uuid or one of 9 characters yields null after an
     * error log, so callers must handle null.
     */
    public static String getProductId(String deviceUuid) {
        String result = null;
        if (deviceUuid == null) {
            BHLog.e(TAG, "getProductId deviceUuid null !");
        } else {
            if (deviceUuid.length() < PRODUCT_ID_LENGTH) {
                BHLog.e(TAG, "getProductId deviceUuid size<" + PRODUCT_ID_LENGTH + " deviceUuid " + deviceUuid);
            } else {
                result = deviceUuid.substring(0, PRODUCT_ID_LENGTH);
            }
        }
        return result;
    }

    /**
     * Maps 11 category ids to fixed display labels; any other id keeps the default "未知" label.
     * Category 15 gets the speaker label, the same id filterRoomDeviceList moves into
     * audioDevices.
     */
    public static String getDevieTypeById(int deviceCategoryId) {
        String deviceType = "未知";
        switch (deviceCategoryId) {
            case 5:
                deviceType = "灯";
                break;
            case 2:
                deviceType = "窗帘";
                break;
            case 1:
                deviceType = "空调";
                break;
            case 8:
                deviceType = "多路开关";
                break;
            case 3:
                deviceType = "电视";
                break;
            case 11:
                deviceType = "路由器";
                break;
            case 20:
                deviceType = "可视门铃";
                break;
            case 7:
                deviceType = "摄像头";
                break;
            case 14:
                deviceType = "可视对讲";
                break;
            case 15:
                deviceType = "音响";
                break;
            case 22:
                deviceType = "AI路由器";
                break;
        }
        return deviceType;
    }

    public static List<Brand> decodeBrand(JsonArray listJo) {
        List<Brand> list = new ArrayList<>();

        // A null array gives an empty list. Each element is cast to JsonObject, so a non-object
        // element throws ClassCastException. Elements that GsonUtil turns into null are left out.
        if (listJo != null) {
            int size = listJo.size();
            for (int i = 0; i < size; i++) {
                JsonObject recordJson = (JsonObject) listJo.get(i);
                Brand brand = GsonUtil.getObjectFromJson(recordJson, Brand.class);

                if (brand != null)
                    list.add(brand);
            }
        }

        return list;
    }

    public static List<RemoteProductModel> decodeProduct(JsonArray listJo) {
        List<RemoteProductModel> list = new ArrayList<>();

        // Same decoding as decodeBrand, applied to RemoteProductModel records.
        if (listJo != null) {
            int size = listJo.size();
            for (int i = 0; i < size; i++) {
                JsonObject recordJson = (JsonObject) listJo.get(i);
                RemoteProductModel remoteProductModel = GsonUtil.getObjectFromJson(recordJson, RemoteProductModel.class);

                if (remoteProductModel != null)
                    list.add(remoteProductModel);
            }
        }

        return list;
    }

    /**
     * 设备开关状态及对应的属性key
     */
    @Deprecated
    public static String[] getStatusArray(RoomDevice roomDevice) {
        // Returns a pair: index 0 is the current on/off value and index 1 is the attribute key
        // that controls it. A null device or an unlisted category gives null. A listed category
        // whose attributes decode to null gives a two-element array with both entries null.
        String[] statusArray = null;
        if (null == roomDevice) {
            BHLog.e(TAG, "parseDataUpdateUI input error !");
            return null;
        }

        statusArray = new String[2];
        switch (roomDevice.getDevice_category_id()) {
            case 5:
                LightAttrBean lightAttrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);

                if (lightAttrBean != null) {
                    statusArray[0] = lightAttrBean.getSwitchStatus();
                    statusArray[1] = "bulb.main.level";
                } else BHLog.e(TAG, "getStatusArray electricOvenAttrBean null !");
                break;
            case 2:
                CurtainAttrBean curtainAttrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);

                if (curtainAttrBean != null) {
                    // Business 23 curtains report no usable position, so connectivity stands in
                    // for the switch: "online" maps to "on" and anything else to "off".
                    if (roomDevice.getBusiness_id() == 23) {
                        statusArray[0] = TextUtils.equals(curtainAttrBean.getConnectivity(), "online") ? "on" : "off";
                        statusArray[1] = "curtain.main.switch";
                    } else {
                        // Other curtains count as open only above 5 percent: 6 gives "on", while 5
                        // or 0 gives "off".
                        if (curtainAttrBean.getOpen_percentage() > 5)
                            statusArray[0] = "on";
                        else statusArray[0] = "off";
                        statusArray[1] = "curtain.main.switch";
                    }
                } else BHLog.e(TAG, "getStatusArray curtainAttrBean null !");
                break;
            case 1:
                AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);

                if (airConditionAttrBean != null) {
                    statusArray[0] = airConditionAttrBean.getSwitchStatus();
                    statusArray[1] = "airconditioner.main.switch";
                } else BHLog.e(TAG, "getStatusArray electricOvenAttrBean null !");
                break;
            case 8:
                SwitchAttrBean switchAttrBean = roomDevice.decodeAttributeAlways(SwitchAttrBean.class);

                if (switchAttrBean != null) {
                    statusArray[0] = switchAttrBean.getSwitchStatus();
                    statusArray[1] = "switch.main.switch";
                } else BHLog.e(TAG, "getStatusArray electricOvenAttrBean null !");
                break;
            case 18:
                AirCleanerBean acAttrBean = roomDevice.decodeAttributeAlways(AirCleanerBean.class);

                if (acAttrBean != null) {
                    statusArray[0] = acAttrBean.getSwitchStatus();
                    statusArray[1] = "air_filter.main.switch";
                } else BHLog.e(TAG, "getStatusArray acAttrBean null !");
                break;
            case 148:
                ElectricOvenAttrBean electricOvenAttrBean = roomDevice.decodeAttributeAlways(ElectricOvenAttrBean.class);

                if (electricOvenAttrBean != null) {
                    statusArray[0] = electricOvenAttrBean.getSwitchStatus();
                    statusArray[1] = "oven.main.switch";
                } else BHLog.e(TAG, "getStatusArray electricOvenAttrBean null !");

                break;
            case 25:
                WaterHeaterAttrBean waterHeaterAttrBean = roomDevice.decodeAttributeAlways(WaterHeaterAttrBean.class);

                if (waterHeaterAttrBean != null) {
                    statusArray[0] = waterHeaterAttrBean.getSwitchStatus();
                    statusArray[1] = "water_heater.main.switch";
                } else BHLog.e(TAG, "getStatusArray waterHeaterAttrBean null !");

                break;
            case 16:
                ClothesHangerAttrBean clothesHangerAttrBean = roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class);

                if (clothesHangerAttrBean != null) {
                    // A null light value falls back to isLightOn, as in isOpen.
                    boolean hangerLightOn = clothesHangerAttrBean.getLight() != null
                            ? clothesHangerAttrBean.getLight().equals("on")
                            : clothesHangerAttrBean.isLightOn();
                    statusArray[0] = hangerLightOn ? "on" : "off";
                    statusArray[1] = "clothes_hanger.main.control";
                } else BHLog.e(TAG, "getStatusArray clothesHangerAttrBean null !");
                break;
            case 17:
                WashingMachineAttrBean wmAttrBean = roomDevice.decodeAttributeAlways(WashingMachineAttrBean.class);

                if (wmAttrBean != null) {
                    statusArray[0] = wmAttrBean.getSwitchStatus();
                    // The washing machine uses the bare key "switch" rather than a dotted category
                    // key.
                    statusArray[1] = "switch";
                } else BHLog.e(TAG, "getStatusArray wmAttrBean null !");
                break;
            case 187:
                SmartBedBean smartBedAttrBean = roomDevice.decodeAttributeAlways(SmartBedBean.class);

                if (smartBedAttrBean != null) {
                    statusArray[0] = smartBedAttrBean.getSwitchStatus();
                    statusArray[1] = "bed.main.light";
                } else BHLog.e(TAG, "getStatusArray smartBedAttrBean null !");
                break;
            case 203:
                SocketAttrBean socketAttrBean = roomDevice.decodeAttributeAlways(SocketAttrBean.class);

                if (socketAttrBean != null) {
                    // Sockets expose their state through getSwitchX rather than getSwitchStatus.
                    statusArray[0] = socketAttrBean.getSwitchX();
                    statusArray[1] = "plug.main.switch";
                } else BHLog.e(TAG, "getStatusArray electricOvenAttrBean null !");
                break;
            case 177:
                NewWindSwitchAttrBean newWindSwitchAttrBean = roomDevice.decodeAttributeAlways(NewWindSwitchAttrBean.class);

                if (newWindSwitchAttrBean != null) {
                    statusArray[0] = newWindSwitchAttrBean.getSwitchStatus();
                    statusArray[1] = "airconditioner.main.switch";
                } else BHLog.e(TAG, "getStatusArray newWindSwitchAttrBean null !");
                break;
            default:
                statusArray = null;
                break;
        }

        return statusArray;
    }

    /**
     * 设备是否离线
     */
    public static boolean deviceOffline(RoomDevice roomDevice) {
        // A null device counts as offline.
        if (null != roomDevice) {

            //洗衣机设备不用判断
            if (roomDevice.getDevice_category_id() == 17)
                return false;

            if (roomDevice.isSkipOnline())
                return false;

            BaseAttrBean baseAttrBean = roomDevice.decodeAttributeAlways(BaseAttrBean.class);
            // Missing attributes or a missing connectivity value count as offline.
            if (baseAttrBean == null || baseAttrBean.connectivity == null)
                return true;
            // Only the exact string "offline" means offline. "online" or any other value, such as
            // "unknown", counts as online.
            return TextUtils.equals(baseAttrBean.connectivity, "offline");
        }
        return true;
    }

    /**
     * Exact match against a fixed list that is rebuilt on every call. A null id gives false.
     * "0004d2d912" also appears in isAlrebexSwitch, so that product id is true for both checks.
     */
    public static boolean isAlrebexLight(String product_id) {
        List<String> lightList = new ArrayList<>();
        lightList.add("0001db8e57");
        lightList.add("00012b0417");
        lightList.add("00012b0427");
        lightList.add("0002b04d47");
        lightList.add("000b91ff40");
        lightList.add("00086c24f7");
        lightList.add("00022cc567");
        lightList.add("00004c1656");
        lightList.add("0002cd6ba3");
        lightList.add("0002cd6aa6");
        lightList.add("000fb5f1d2");
        lightList.add("0004d2d912");

        // The comparison is exact and case-sensitive, so the uppercase form of a listed id does
        // not match.
        for (String temp : lightList) {
            if (TextUtils.equals(temp, product_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact match, rebuilt on every call, and a null id gives false. It shares "0004d2d912" with
     * isAlrebexLight.
     */
    public static boolean isAlrebexSwitch(String product_id) {
        List<String> switchList = new ArrayList<>();
        switchList.add("0007e0bbb3");
        switchList.add("0007e0bbb2");
        switchList.add("0007e0bbb1");
        switchList.add("0007e0bab3");
        switchList.add("0007e0bab2");
        switchList.add("0007e0bab1");
        switchList.add("0007e0b9b3");
        switchList.add("0007e0b9b2");
        switchList.add("0007e0b9b1");

        switchList.add("0007e0bac1");
        switchList.add("0007e0bac2");
        switchList.add("0007e0bac3");
        switchList.add("0007e0bbc1");
        switchList.add("0007e0bbc2");
        switchList.add("0007e0bbc3");
        switchList.add("0007e0b9c1");
        switchList.add("0007e0b9c2");
        switchList.add("0007e0b9c3");

        switchList.add("00012cb752");
        switchList.add("00012cb753");
        switchList.add("00012cb452");
        switchList.add("00012cb751");

        switchList.add("0007e0bbd3");
        switchList.add("0000556a74");
        switchList.add("0007e56a71");
        switchList.add("0007d56a72");
        switchList.add("0000656a73");

        switchList.add("0004d2d912");

        switchList.add("0003e0b873");

        switchList.add("0007e0bbd2");
        switchList.add("0007e0bbd1");

        switchList.add("0007e0bbd4");

        // A full uuid longer than ten characters never equals an entry, so callers pass the prefix
        // from getProductId.
        for (String temp : switchList) {
            if (TextUtils.equals(temp, product_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取中控数量
     */
    public static int getCentralCount() {
        // Counts the entries getCentralList returns, which queries the family's devices afresh on
        // each call.
        List<RoomDevice> padList = getCentralList();
        return padList.size();
    }

    /**
     * 获取中控
     */
    public static List<RoomDevice> getCentralList() {
        // A new DeviceManager is built per call to read the current family's devices. Only
        // category 159 devices are kept, and a null device list gives an empty result.
        DeviceManager deviceManager = new DeviceManager();
        List<RoomDevice> deviceList = deviceManager.getDevicesByFamily();
        List<RoomDevice> padList = new ArrayList<>();
        if (deviceList != null) {
            for (RoomDevice roomDevice : deviceList) {
                int c_id = roomDevice.getDevice_category_id();
                if (159 == c_id) {
                    padList.add(roomDevice);
                }
            }
        }
        return padList;
    }

    /**
     * 根据当前家庭的中控数据进行判断
     * @param c_id 设备的二级类型
     * @return 判断结果
     */
    public static boolean validateCentral(int c_id) {
        //默认条件OK
        boolean result = true;
        // Only category ids 22 and 159 are restricted; every other c_id returns true. Central type
        // 0 rejects both ids. Types -1 and 1 reject 22 but allow 159. Type 2 and any unlisted type
        // allow both. Example: c_id 22 with type 1 gives false, and c_id 159 with type 1 gives
        // true.
        int centralType = FamilyModel.getInstance().getCurrentFamilyCentralType();
        if (c_id == 22 || c_id == 159) {
            BHLog.i(TAG, "canAdd ===>c_id=" + c_id + " " + "centralType=" + centralType);
            switch (centralType) {
                case 0:
                    result = false;
                    break;
                case -1:
                case 1:
                    if (c_id == 22) {
                        result = false;
                    }
                    break;
                case 2:
                    break;
            }
        }
        return result;
    }

    /**
     * 获取设备厂商信息
     */
    public static int getBusiness(RoomDevice roomDevice) {
        // roomDevice must be non-null. A uuid shorter than ten characters gives a null pid. The
        // result is the matched product's distributor sort value, or 0 when no product matches.
        String pid = getProductId(roomDevice.getDevice_uuid());
        RemoteProductModel remoteProductModel = getProductByProductId(roomDevice.getDevice_category_id(),pid);
        if(remoteProductModel == null){
            return 0;
        }
        return remoteProductModel.getDistributor_sort();
    }

    private static RemoteProductModel getProductByProductId(int categoryId, String productId) {
        // Searches only the products of the device's category. TextUtils.equals treats two nulls
        // as equal, so a null productId matches a model whose product id is also null.
        List<RemoteProductModel> remoteProductModelList = new ProductManager().getProductListByCategoryId(categoryId);
        if(remoteProductModelList != null){
            for(RemoteProductModel model : remoteProductModelList){
                if(TextUtils.equals(productId,model.getProduct_id())){
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * 根据设备的二级分类获取名字
     * @param cId 二级分类
     */
    public static String getName(int cId) {
        // Reads the cached category list from DeviceModel. An empty string comes back when the
        // cache is missing or empty, or when no category has this id.
        List<DeviceCategory> categories = DeviceModel.getInstance().getCacheDeviceCategoryList();
        if (categories == null || categories.size() <= 0) {
            return "";
        }
        return getNameByDeviceTypeList(categories, cId);
    }

    private static String getNameByDeviceTypeList(List<DeviceCategory> categories, int cId) {
        for (DeviceCategory deviceCategory : categories) {
            if (cId == deviceCategory.getId()) {
                return deviceCategory.getName();
            }
        }
        return "";
    }

    /**
     * 获取设备温度信息
     */
    public static String getTemp(RoomDevice roomDevice){
        // Offline devices, including a null device, show no reading.
        if (deviceOffline(roomDevice)) {
            return "";
        }

        //获取温度
        switch (roomDevice.getDevice_category_id()) {
            case 144:
                // Sensor values are stored in hundredths and cut by integer division: 2350 becomes
                // "23℃" and -550 becomes "-5℃". Only a nonzero value is formatted in this branch.
                int tempSernsor = roomDevice.decodeAttributeAlways(TemperatureSensorAttrBean.class).getTemperature();
                if (tempSernsor != 0) {
                    return tempSernsor / 100 + "℃";
                }
            case 9:
                int tempDetector = roomDevice.decodeAttributeAlways(AirQualityAttrBean.class).getTemperature();
                if (tempDetector != 0) {
                    return tempDetector / 100 + "℃";
                }
            case 18:
                // The air cleaner's temperature is shown only while its switch is "on". The
                // attribute JSON is decoded a second time to read the value.
                String on = roomDevice.decodeAttributeAlways(AirCleanerBean.class).getSwitchStatus();
                if (TextUtils.equals(on, "on")) {
                    int tempCleaner = roomDevice.decodeAttributeAlways(AirCleanerBean.class).getTemperature();
                    if (tempCleaner != 0) {
                        return tempCleaner / 100 + "℃";
                    }
                }
                break;
            default:
                return "";
        }
        return "";
    }

    /**
     * 获取设备湿度信息
     */
    public static String getHum(RoomDevice roomDevice){
        // Offline devices, including a null device, show no humidity.
        if (deviceOffline(roomDevice)) {
            return "";
        }
        //获取湿度
        switch (roomDevice.getDevice_category_id()) {
            case 144:
                // Humidity is also in hundredths: 4567 becomes "45%". Only a nonzero value is
                // formatted in this branch.
                int humSernsor = roomDevice.decodeAttributeAlways(TemperatureSensorAttrBean.class).getHumidity();
                if (humSernsor != 0) {
                    return humSernsor / 100 + "%";
                }
            case 9:
                int humDetector = roomDevice.decodeAttributeAlways(AirQualityAttrBean.class).getHumidity();
                if (humDetector != 0) {
                    return humDetector / 100 + "%";
                }
            case 18:
                String on = roomDevice.decodeAttributeAlways(AirCleanerBean.class).getSwitchStatus();
                if (TextUtils.equals(on, "on")) {
                    int humCleaner = roomDevice.decodeAttributeAlways(AirCleanerBean.class).getHumidity();
                    if (humCleaner != 0) {
                        return humCleaner / 100 + "%";
                    }
                }
                break;
            default:
                return "";
        }
        return "";
    }

    /**
     * 获取设备PM2.5信息
     */
    public static String getPm(RoomDevice roomDevice){
        if (deviceOffline(roomDevice)) {
            return "";
        }
        //获取PM
        switch (roomDevice.getDevice_category_id()) {
            case 9:
                // PM2.5 is shown unscaled: a stored 35 becomes "35".
                int pmDetector = roomDevice.decodeAttributeAlways(AirQualityAttrBean.class).getPm2_5();
                if (pmDetector != 0) {
                    return String.valueOf(pmDetector);
                }
            case 18:
                String on = roomDevice.decodeAttributeAlways(AirCleanerBean.class).getSwitchStatus();
                if (TextUtils.equals(on, "on")) {
                    // The cleaner's first PM25 list entry is used, and only while the switch is
                    // "on". An empty list or a leading 0 gives no text.
                    List<Integer> pmList = roomDevice.decodeAttributeAlways(AirCleanerBean.class).getAir_filter_result().getPM25();
                    if (pmList.size() > 0 && pmList.get(0) != 0) {
                        return String.valueOf(pmList.get(0));
                    }
                }
                break;
            default:
                return "";
        }
        return "";
    }

    /**
     *获取窗帘设备开启百分比
     *@param roomDevice 房间设备数据
     *@return 窗帘设备开启百分比
     */
    public static int getOpenPercent(RoomDevice roomDevice){
        // Reads the card value, not the folder value.
        return getOpenPercent(roomDevice, false);
    }

    /**
     * 获取窗帘设备开启百分比
     * @param roomDevice 设备
     * @param isFolder 是否卡片文件夹
     * @return 窗帘开启百分比
     */
    public static int getOpenPercent(RoomDevice roomDevice,boolean isFolder){
        // -1 means no value: it is returned for a null device and is also the default when nothing
        // is stored. The key is a prefix plus the uuid, and folder cards use a different prefix
        // from plain cards, so the two keep separate values. For uuid "X" the keys are
        // "curtain_open_percentX" and "curtain_open_percentsp_key_folderX".
        int result = -1;
        if(roomDevice == null){
            BHLog.e("getOpenPercent roomDevice is NULL ");
        }else {
            String cacheName = isFolder ? "curtain_open_percentsp_key_folder" : "curtain_open_percent";
            result = SPUtils.getInt(cacheName + roomDevice.getDevice_uuid(), -1);
        }
        return result;
    }

    /**
     * 保存窗帘百分比
     * @param roomDevice 设备
     * @param openPercent 百分比
     * @param isFolder 是否卡片文件夹
     */
    public static void setOpenPercent(RoomDevice roomDevice, int openPercent,boolean isFolder){
        if(roomDevice == null){
            BHLog.e("setOpenPercent roomDevice is NULL ");
        }else {
            // The prefixes here must stay identical to those in getOpenPercent, or the saved value
            // is never read back.
            String cacheName = isFolder ? "curtain_open_percentsp_key_folder" : "curtain_open_percent";
            SPUtils.put(cacheName + roomDevice.getDevice_uuid(), openPercent);
        }
    }

    public static List<String> getUserOperate(RoomDevice roomDevice){
        // A null device or a null uuid gives an empty list after a log entry.
        List<String> operate = new ArrayList<>();
        if(roomDevice == null || roomDevice.getDevice_uuid() == null){
            BHLog.e("DeviceUtil","roomDevice or device_uuid  is null");
        }else {
            // The key joins the prefix, the last user id and the uuid, so each user keeps a
            // separate list per curtain. User 12 and uuid "X" give "curtain_user_operate12X".
            long userId = UserModel.getInstance().getLastUserId();
            operate = SPUtils.getDataList("curtain_user_operate" + userId + roomDevice.getDevice_uuid(),new TypeToken<List<String>>(){}.getType());
        }
        return operate;
    }

    public static void setUserOperate(RoomDevice roomDevice, List<String> operate){
        // roomDevice must be non-null. The key is built the same way as in getUserOperate so the
        // two stay paired.
        long userId = UserModel.getInstance().getLastUserId();
        SPUtils.putDataList("curtain_user_operate" + userId + roomDevice.getDevice_uuid(), operate);
    }

    /**
     * 过滤掉虚拟设备
     */
    public static List<RoomDevice> filterVirtualDevice(List<RoomDevice> roomDevices) {
        // Sockets (203) are kept whatever their virtual type; every other device is kept only when
        // its virtual type is 0. A null or empty input gives a new empty list.
        List<RoomDevice> roomDeviceList = new ArrayList<>();
        if(roomDevices != null && roomDevices.size() >  0){
            for (RoomDevice roomDevice : roomDevices) {
                if (roomDevice.getDevice_category_id() == 203||
                    roomDevice.getVirtual_device_type() == 0) {
                    roomDeviceList.add(roomDevice);
                }
            }
        } else {
            BHLog.e(TAG, "filterVirtualDevice roomDevices empty !");
        }
        return roomDeviceList;
    }

    /**
     *是否是支持明度调节的卡片
     *@param roomDevice 房间设备数据
     */
    public static boolean isCardBrightness(RoomDevice roomDevice){
        // True for business 103 or 20 with sub-category 5098 or 5211, or when isBrightness holds.
        // It is also true for business 111, 110 or 0 with sub-category 5211. Because isBrightness
        // accepts virtual type 0, every device with virtual type 0 returns true whatever its
        // category.
        return ((roomDevice.getBusiness_id() == 103||
                roomDevice.getBusiness_id() == 20) &&
                (roomDevice.getCategory_sub() == 5098 ||
                        roomDevice.getCategory_sub() == 5211))
                || isBrightness(roomDevice)
                ||isCHDUSuitableLight(roomDevice)
                ||isWSHSuitableLight(roomDevice)
                ||isTuoBangSuibtableLight(roomDevice);

    }

    private static boolean isCHDUSuitableLight(RoomDevice item) {
        return isCHDU(item) && isDimmingTotingLight(item);
    }

    private static boolean isWSHSuitableLight(RoomDevice item) {
        return isWSHAN(item) && isDimmingTotingLight(item);
    }

    private static boolean isTuoBangSuibtableLight(RoomDevice item) {
        return isTUOBANG(item) && isDimmingTotingLight(item);
    }

    private static boolean isHYSuitableLight(RoomDevice item){
        return isHY(item) && (isLightStrip(item) || isDimmingTotingLight(item));
    }

    private static boolean isHY(RoomDevice item) {
        return item.getBusiness_id() == 103;
    }

    private static boolean isCHDU(RoomDevice item) {
        return item.getBusiness_id() == 111;
    }

    private static boolean isWSHAN(RoomDevice item) {
        return item.getBusiness_id() == 110;
    }

    private static boolean isTUOBANG(RoomDevice item){
        return item.getBusiness_id() == 0;
    }

    private static boolean isDimmingTotingLight(RoomDevice item) {
        return item.getCategory_sub() == 5211;
    }

    private static boolean isLightStrip(RoomDevice item) {
        return item.getCategory_sub() == 5098;
    }
    /**
     * 判断设备是否支持明度调节
     * @param roomDevice 房间设备数据
     */
    public static boolean isBrightness(RoomDevice roomDevice){
        int vType = roomDevice.getVirtual_device_type();
        // Virtual types 9, 0 and 5 count as dimmable; all other types do not.
        return vType == 9
                || vType == 0
                || vType == 5;
    }


    /**
     *aiPad按钮
     *00066ff17f 00066ad39f
     */
    public static boolean isButtonAiPad(RoomDevice roomDevice){
        // A uuid too short for a product id gives a null pid, and the result is then false.
        String pid = DeviceUtil.getProductId(roomDevice.getDevice_uuid());
        return  TextUtils.equals(pid,"00066ff17f") || TextUtils.equals(pid,"00066ad39f");
    }

    /**
     * 判断设备是否需要过滤
     */
    public static boolean isFilter(RoomDevice roomDevice) {
        // Starts at true; each branch below may clear it. Virtual types 8 and 9 always give false.
        // Categories 8, 164 and 176 give false only for sub-category 5228. Any other device with
        // virtual type 6 keeps true.
        boolean result = true;
        int cid = roomDevice.getDevice_category_id();
        int vType = roomDevice.getVirtual_device_type();
        if (vType == 8 || vType == 9) {
            result = false;
        } else if (cid == 8 || cid == 164 || cid == 176) {
            if (roomDevice.getCategory_sub() == 5228) {
                result = false;
            }
        } else if (vType != 6) {
            // Categories 180 and 182 stay true when their virtual type is 0 or the node is an
            // input. Otherwise the result is true only when the sub-category is 0.
            if (cid == 180 || cid == 182) {
                if (vType != 0 && !roomDevice.decodeAttributeAlways(IntelligentNodeSubAttrBean.class).isInput()) {
                    result = roomDevice.getCategory_sub() == 0;
                }
            } else if (cid == 5 && vType != 0) {
                // A virtual light whose parent uuid is set keeps true when the parent is not found
                // or is itself virtual type 6. Otherwise a nonzero sub-category gives false.
                // Example: a virtual light with a present non-6 parent and sub-category 5211 gives
                // false, while the same light with sub-category 0 gives true.
                LightAttrBean lightAttrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
                if (lightAttrBean != null) {
                    String parentUuid = lightAttrBean.getParent_id();
                    if (!TextUtils.isEmpty(parentUuid)) {
                        DeviceManager manager = new DeviceManager();
                        RoomDevice parentDevice = manager.getDeviceByUUID(parentUuid);
                        if (parentDevice == null || parentDevice.getVirtual_device_type() == 6) {
                            return result;
                        }
                    }
                }
                if (roomDevice.getCategory_sub() != 0) {
                    result = false;
                }
            } else {
                // Every remaining case ends here, including real lights (virtual type 0) and all
                // other categories, and gives false.
                result = false;
            }
        }
        return result;
    }

    /**
     * 根据返回设备状态的布尔类型来获取设备是开或者关
     * @return 是=true
     */
    public static boolean isOpen(RoomDevice roomDevice) {
        // A null device is closed. For a listed category with decodable attributes, the answer
        // comes from the attribute bean. Where the bean is null or a branch breaks out, control
        // falls through to the connectivity check at the end.
        boolean result = false;
        if (roomDevice == null) {
            return result;
        }
        //设备二级分类
        switch (roomDevice.getDevice_category_id()) {
            //灯，空调，开关设备
            case 5:
                LightAttrBean lightAttrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
                if (lightAttrBean == null) {
                    BHLog.e(TAG, " lightAttrBean null !");
                } else {
                    return TextUtils.equals(lightAttrBean.getSwitchStatus(), "on");
                }
                break;
            case 1:
                AirConditionAttrBean airConditionAttr = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
                if (airConditionAttr == null) {
                    BHLog.e(TAG, " airConditionAttr null !");
                } else {
                    return TextUtils.equals(airConditionAttr.getSwitchStatus(), "on");
                }
                break;
            case 8:
                SwitchAttrBean switchAttrBean = roomDevice.decodeAttributeAlways(SwitchAttrBean.class);
                if (switchAttrBean == null) {
                    BHLog.e(TAG, " switchAttrBean null !");
                } else {
                    return TextUtils.equals(switchAttrBean.getSwitchStatus(), "on");
                }
                break;
            case 16:
                ClothesHangerAttrBean clothesHangerAttrBean = roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class);
                if (clothesHangerAttrBean == null) {
                    BHLog.e(TAG, " ClothesHangerAttrBean null !");
                } else {
                    // Sub-category 5017 hangers always use isLightOn. Others use the light string
                    // when it is present and fall back to isLightOn when it is null.
                    if(roomDevice.getCategory_sub() == 5017){
                        return clothesHangerAttrBean.isLightOn();
                    }else if(clothesHangerAttrBean.getLight() != null){
                        return clothesHangerAttrBean.getLight().equals("on");
                    }else {
                        return clothesHangerAttrBean.isLightOn();
                    }
                }
                break;
            case 203:
                SocketAttrBean socketAttrBean = roomDevice.decodeAttributeAlways(SocketAttrBean.class);
                if (socketAttrBean == null) {
                    BHLog.e(TAG, " socketAttrBean null !");
                } else {
                    return TextUtils.equals(socketAttrBean.getSwitchX(), "on");
                }
                break;
            case 3:
                // Business 106 TVs skip attribute parsing and are judged only by connectivity.
                if (roomDevice.getBusiness_id() != 106) {
                    TvAttrBean tvAttrBean = roomDevice.decodeAttributeAlways(TvAttrBean.class);
                    if (tvAttrBean == null) {
                        BHLog.e(TAG, " socketAttrBean null !");
                    } else {
                        return TextUtils.equals(tvAttrBean.getSwitchStatus(), "on");
                    }
                }
                break;
            case 17:
                WashingMachineAttrBean machineAttrBean = roomDevice.decodeAttributeAlways(WashingMachineAttrBean.class);
                if (machineAttrBean == null) {
                    BHLog.e(TAG, " machineAttrBean null !");
                } else {
                    //上次连接状态（上报的不是离线）,设备是打开状态，则设备是打开的，不然设备是关闭的
                    return machineAttrBean.isOpen() && !TextUtils.equals(machineAttrBean.connectivity, "offline");
                }
                break;
            case 177:
                NewWindSwitchAttrBean attrBean = roomDevice.decodeAttributeAlways(NewWindSwitchAttrBean.class);
                if (attrBean == null) {
                    BHLog.e(TAG, " attrBean null !");
                } else {
                    return TextUtils.equals(attrBean.getSwitchStatus(), "on");
                }
                break;
            case 133:
                CleanRobotBean cleanRobotBean = roomDevice.decodeAttributeAlways(CleanRobotBean.class);
                if(cleanRobotBean == null){
                    BHLog.e(TAG, " cleanRobotBean null !");
                }else{
                    // A cleaning robot counts as open only while its status is exactly "working".
                    return TextUtils.equals(cleanRobotBean.getStatus(), "working");
                }
                break;

            case 180:
            case 182:
                IntelligentNodeSubAttrBean intelligentNodeSubAttrBean = roomDevice.decodeAttributeAlways(IntelligentNodeSubAttrBean.class);
                if (intelligentNodeSubAttrBean == null) {
                    BHLog.e(TAG, " intelligentNodeSubAttrBean null !");
                } else {
                    // Input nodes have no switch state, so the break sends them to the
                    // connectivity check. For output nodes, business 40 reads isXOpen and all
                    // other businesses read isOpen.
                    if (intelligentNodeSubAttrBean.isInput()) {
                        BHLog.e(TAG, " intelligentNodeSubAttrBean is input !");
                        break;
                    } else {
                        if (roomDevice.getBusiness_id() == 40) {
                            return intelligentNodeSubAttrBean.isXOpen();
                        }
                        return intelligentNodeSubAttrBean.isOpen();
                    }
                }
                break;

            //空气净化器
            case 18:
                AirCleanerBean airCleanerBean = roomDevice.decodeAttributeAlways(AirCleanerBean.class);
                if (airCleanerBean == null) {
                    BHLog.e(TAG, " airCleanerBean null !");
                } else {
                    return TextUtils.equals(airCleanerBean.getSwitchStatus(), "on");
                }
                break;
            //烤箱
            case 148:
                ElectricOvenAttrBean electricOvenAttrBean = roomDevice.decodeAttributeAlways(ElectricOvenAttrBean.class);
                if (electricOvenAttrBean == null) {
                    BHLog.e(TAG, " electricOvenAttrBean null !");
                } else {
                    return TextUtils.equals(electricOvenAttrBean.getSwitchStatus(), "on");
                }
                break;

            //热水器
            case 25:
                WaterHeaterAttrBean waterHeaterAttrBean = roomDevice.decodeAttributeAlways(WaterHeaterAttrBean.class);

                if (waterHeaterAttrBean == null) {
                    BHLog.e(TAG, " waterHeaterAttrBean null !");
                } else {
                    return TextUtils.equals(waterHeaterAttrBean.getSwitchStatus(), "on");
                }
                break;
            case 190:
                SmartToWarmAttrBean toWarmAttrBean = roomDevice.decodeAttributeAlways(SmartToWarmAttrBean.class);
                if (toWarmAttrBean == null) {
                    BHLog.e(TAG, " airConditionAttr null !");
                } else {
                    return TextUtils.equals(toWarmAttrBean.getSwitchStatus(), "on");
                }
                break;
            //净水器
            case 202:
                WaterPurifierAttrBean purifierAttrBean = roomDevice.decodeAttributeAlways(WaterPurifierAttrBean.class);
                if(purifierAttrBean == null){
                    BHLog.e(TAG, " WaterPurifierAttrBean null !");
                } else {
                    return purifierAttrBean.isSwitchStatus();
                }
                break;
            case 164:
                // Category 164 is read as a switch only for sub-category 5228; other 164 devices
                // fall back to connectivity.
                if(roomDevice.getCategory_sub() == 5228){
                    SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
                    if (smartBleLinkAttrBean == null) {
                        BHLog.e(TAG, " smartBleLinkAttrBean null !");
                    } else {
                        return TextUtils.equals(smartBleLinkAttrBean.getSwitchStatus(), "on");
                    }
                }
                break;
            default:
                break;
        }
        //未能从属性判断开关的设备，按是否在线判断
        result = !deviceOffline(roomDevice);
        return result;
    }

    /**
     * 根据设备的二级分类获取设备的属性的实体类
     *
     * @param roomDevice 房间设备数据
     * @return 返回设备的属性的实体类
     */
    public static BaseAttrBean getBaseAttrBean(RoomDevice roomDevice) {

        if (roomDevice == null) {
            return null;
        }

        // Picks the bean class from the category id. The default label sits mid-switch, which does
        // not change matching: 17, 133, 144, 148, 151, 25 and 177 still select their own classes.
        // Categories 2 and 181 share the curtain bean.
        Class tClass = BaseAttrBean.class;
        switch (roomDevice.getDevice_category_id()) {
            case 5:
                tClass = LightAttrBean.class;
                break;
            case 2:
            case 181:
                tClass = CurtainAttrBean.class;
                break;
            case 1:
                tClass = AirConditionAttrBean.class;
                break;
            case 8:
                tClass = SwitchAttrBean.class;
                break;
            case 203:
                tClass = SocketAttrBean.class;
                break;
            case 180:
            case 182:
                tClass = IntelligentNodeSubAttrBean.class;
                break;
            case 16:
                tClass = ClothesHangerAttrBean.class;
                break;
            case 3:
                tClass = TvAttrBean.class;
                break;
            case 159:
                tClass = AiPadAttrbean.class;
                break;
            case 9:
                tClass = AirQualityAttrBean.class;
                break;
            case 18:
                tClass = AirCleanerBean.class;
                break;
            default:
                tClass = BaseAttrBean.class;
                break;
            case 17:
                tClass = WashingMachineAttrBean.class;
                break;
            case 133:
                tClass = CleanRobotBean.class;
                break;
            case 144:
                tClass = TemperatureSensorAttrBean.class;
                break;
            case 148:
                tClass = ElectricOvenAttrBean.class;
                break;
            case 151:
                tClass = IceBoxAttrBean.class;
                break;
            case 25:
                tClass = WaterHeaterAttrBean.class;
                break;
            case 177:
                tClass = NewWindSwitchAttrBean.class;
                break;
        }
        // The cast relies on every selected class being a BaseAttrBean. The JSON is parsed by
        // GsonUtil on each call; nothing is cached.
        BaseAttrBean attrBean = (BaseAttrBean) GsonUtil.jsonToObject(roomDevice.getAttrJson(), tClass);
        return attrBean;
    }

    /**
     * 获取虚拟房间的所有设备
     */
    public static List<RoomDevice> getVirtualDevice() {
        // Reads the current family's devices afresh and keeps the virtual ones. Virtual type 10 is
        // left out along with real devices (type 0). The fetched list must be non-null, because it
        // is iterated directly.
        DeviceManager deviceManager = new DeviceManager();
        List<RoomDevice> allDevice = deviceManager.getDevicesByFamily();
        List<RoomDevice> allVirtualDevice = new ArrayList<>();
        for (RoomDevice roomDevice : allDevice) {
            if ((roomDevice.getVirtual_device_type() != 0)
                    && ((roomDevice.getVirtual_device_type() != 10))) {
                allVirtualDevice.add(roomDevice);
            }
        }
        return allVirtualDevice;
    }

    /**
     * 过滤夜灯
     */
    public static List<RoomDevice> getRemoveNightLight(List<RoomDevice> roomDeviceList) {
        // Drops devices with virtual type 2 and keeps the rest in their order. The input list must
        // be non-null and is not modified.
        List<RoomDevice> list = new ArrayList<>();
        for (RoomDevice roomDevice : roomDeviceList) {
            if (roomDevice.getVirtual_device_type() != 2) {
                list.add(roomDevice);
            }
        }
        return list;
    }

    /**
     * 是否是环境类设备
     *
     * @param roomDevice 房间设备数据
     * @return 是否是环境类设备
     */
    public static boolean isEnvironmentDev(RoomDevice roomDevice) {
        int cid = roomDevice.getDevice_category_id();
        // Air conditioners (1) and air cleaners (18) always qualify; sockets (203) qualify only
        // with virtual type 10, the type getVirtualDevice leaves out.
        return (cid == 1
                || cid == 18
                || (roomDevice.getDevice_category_id() == 203
                && roomDevice.getVirtual_device_type() == 10));
    }

    /**
     * 是否是虚拟空调
     *
     * @param roomDevice        房间设备数据
     * @return 是否是虚拟空调
     */
    public static boolean isVirtualAirCondition(RoomDevice roomDevice){
        boolean result = false;
        // Category 1 with business 42 or 0 counts as a virtual air conditioner. The same device
        // passes isTUOBANG when its business is 0.
        if(roomDevice.getDevice_category_id() == 1
                && (roomDevice.getBusiness_id() == 42
                ||roomDevice.getBusiness_id() == 0)){
            result = true;
        }
        return result;
    }

    /**
     * 是否是PLC开关网关
     *
     * @param roomDevice        房间设备数据
     * @return 是否是PLC开关网关
     */
    public static boolean isPlcGateway(RoomDevice roomDevice) {
        // Category 176 is the PLC gateway; isFilter also treats 176 like a switch unless its
        // sub-category is 5228.
        return roomDevice.getDevice_category_id() == 176;
    }

    /**
     * 设备设置请求参数封装
     * @param roomDevice 设备
     * @return 参数
     */
    public static BaseDmSetParams generateDmSetParams(RoomDevice roomDevice) {
        String device_uuid = roomDevice.getDevice_uuid();
        // The family id comes from the last family of the last logged-in user, not from the
        // device's own family_id, so both follow the current session.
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
     * 是否过滤点击设备的吐司
     *
     * @param roomDevice 房间设备信息
     * @return 是否过滤
     */
    public static boolean isFilterToast(RoomDevice roomDevice) {
        // True for virtual types 8 and 9, business 23, sub-category 5205 or category 181. Virtual
        // types 8 and 9 are the same ones isFilter always keeps.
        int vType = roomDevice.getVirtual_device_type();
        return (vType == 8
                || vType == 9
                || roomDevice.getBusiness_id() == 23
                || roomDevice.getCategory_sub() == 5205
                || roomDevice.getDevice_category_id() == 181);
    }
}
