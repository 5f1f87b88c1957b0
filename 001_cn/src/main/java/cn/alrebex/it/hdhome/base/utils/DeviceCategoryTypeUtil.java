/*
 * Turns a category code into a display name for the UI. getCategoryByCid first searches the
 * product super-type list held by the DeviceModel singleton and returns a parent entry's name when
 * one of its children has the given type id. Only when that list is absent or has no match does it
 * fall back to a local switch over the DeviceCategoryType constants, which ends in a default label
 * for codes it does not know.
 */
package cn.alrebex.it.hdhome.base.utils;

import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.protocol.response.device.GetProductSuperTypeResponse;
import cn.alrebex.it.hdhome.protocol.response.device.ProductSuperType;

import java.util.List;

/**
 * <p>Description : 一些根据设备类型，进行处理的工具类. </p>
 * <p>
 * <p>
 * 主要用来根据设备类型，生成一些ui展示内容
 *
 */
@Deprecated
public class DeviceCategoryTypeUtil implements DeviceCategoryType {

    /**
     * 根据父子关系的分类Id拿到对应的名称，找不到时使用本地的名称
     */
    public static String getCategoryByCid(int cid) {
        // Before the response is available this is null, and the lookup goes straight to the local
        // names.
        GetProductSuperTypeResponse response = DeviceModel.getInstance().getResponse();
        if (response != null && response.getList() != null) {
            List<ProductSuperType> list = response.getList();
            // Parents are scanned in list order and the first parent with a matching child wins;
            // the parent's name is returned, not the child's.
            for (ProductSuperType type : list) {
                List<ProductSuperType.ProductType> childList = type.getChild_list();
                // A parent without a child list is skipped rather than ending the whole search.
                if (childList == null)
                    continue;
                for (ProductSuperType.ProductType childType : childList) {
                    if (cid == childType.getType_id())
                        return type.getName();
                }
            }
        }

        // Local names, used when the server list does not resolve the code.
        String category;
        switch (cid) {
            case TYPE_WINDOW_CURTAINS:
                category = "窗帘";
                break;
            case TYPE_LIGHT:
                category = "灯";
                break;
            case TYPE_TELEVISION:
                category = "电视";
                break;
            case TYPE_AIR_CONDITIONER:
                category = "空调";
                break;
            case TYPE_RICE_COOKER:
                category = "电饭锅";
                break;


            // These sensor and button codes fall through to one shared security label, including
            // the deprecated code 12.
            case TYPE_DOOR_SENSOR:        // 门磁（旧）
            case TYPE_INFRARED_SENSOR:        // 红外人体传感器
            case TYPE_DOOR_CONTACT:        // 门磁传感器
            case TYPE_SOMATOSENSATION:        // 躯体感应器
            case TYPE_BUTTON:            // 按钮
            case TYPE_GAS_LEAK:            // 燃气泄漏传感器
            case TYPE_SMOKE_SENSOR:        // 烟雾传感器
                category = "安防";

                break;
            case TYPE_ELECTRONIC_SCALE:
                category = "电子秤";
                break;
            case TYPE_INTELLIGENT_SWITCH:
                category = "智能开关";
                break;
            case TYPE_AIR_QUALITY_DETECTOR:
                category = "空气质量检测仪";
                break;
            case TYPE_TEMPERATURE_AND_HUMIDITY_METER:
                category = "温湿度计";
                break;
            case TYPE_ROUTER:
                category = "路由器";
                break;
            case TYPE_VIDEO_INTERCOM:
                category = "可视对讲";
                break;
            case TYPE_CAMERA:
                category = "摄像头";
                break;
            case TYPE_BG_AUDIO:
                category = "背景音箱";
                break;
            case TYPE_INTELLIGENT_CLOTHES_HANGER:
                category = "智能晾衣架";
                break;
            case TYPE_WASHING_MACHINE:
                category = "洗衣机";
                break;
            case TYPE_AIR_CLEANER:
                category = "空气净化器";
                break;

            case TYPE_VIDEO_DOORBELL:
                category = "可视门铃";
                break;
            case TYPE_SIGNAL_AMPLIFIER:
                category = "信号放大器";
                break;
            // The AI router (22) gets the entertainment label, not the router label that code 11
            // gets.
            case TYPE_AI_ROUTER:
                category = "娱乐影音";
                break;

            case TYPE_AI_DOOR_LOCK:
                category = "智能门锁";
                break;
            case TYPE_AI_OVEN:
                category = "智能烤箱";
                break;
            case TYPE_WATER_HEATER:
                category = "电热水器";
                break;
            case TYPE_ICE_BOX:
                category = "冰箱";
                break;
            case TYPE_ELECTRIC_OVEN:
                category = "电烤箱";
                break;
            case TYPE_GAS_COOKER:
                category = "燃气灶";
                break;
            case TYPE_SCENE_PAD:
                category = "场景面板";
                break;
            case TYPE_YIYUN:
                category = "逸云平台";
                break;
            case TYPE_SWEEP_ROBOT:
                category = "扫地机器人";
                break;

            case TYPE_SWITCH_NEW_WIND:
                category = "新风开关";
                break;
            case TYPE_WINDOW_PUSHER:
                category = "推窗器";
                break;
            case TYPE_WATER_PURIFIER:
                category = "净水器";


                break;
            // Any code without a case lands here, for example relay 26, socket 203 or home page 0,
            // and gets the device-folder label.
            default: {
                category = "设备文件夹";
                break;

            }
        }
        // On the fallback path this is always a non-null label, since every case and the default
        // assign one.
        return category;
    }


}
