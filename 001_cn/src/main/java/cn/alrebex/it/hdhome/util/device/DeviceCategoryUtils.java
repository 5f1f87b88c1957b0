/*
 * Looks up device categories by id in the cached category list and builds an AddDeviceGuideInfo
 * for the add-device guide from a category and its product guide info. generateDeviceCategoryList
 * takes the list from the DeviceModel cache and calls getDeviceCategoryById once for each
 * requested id. transferAddDeviceGuideInfo first copies the category's name, icon, order and id.
 * It then fills the step 1, step 2 and failure texts only when that part of the guide is present,
 * and always sets the step 3 texts.
 */
package cn.alrebex.it.hdhome.util.device;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.GuideInfoFail;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.GuideInfoStep1;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.GuideInfoStep2;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.ProductGuideInfo;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceCategoryUtils {

    /**
     * 根据Id获取DeviceCategory对象
     */
    public static DeviceCategory getDeviceCategoryById(List<DeviceCategory> deviceCategoryList, int Id) {
        // Linear scan that returns the first category whose id matches, or null when none does,
        // including for an empty list; a null list throws NullPointerException at the loop.
        DeviceCategory deviceCategory = null;

        for (DeviceCategory category : deviceCategoryList) {
            if (Id == category.getId()) {
                deviceCategory = category;
                break;
            }
        }
        return deviceCategory;
    }

    /**
     * 生成SubCategory列表
     */
    public static List<DeviceCategory> generateDeviceCategoryList(List<Integer> categoryIdList) {

        // The result depends on the DeviceModel cache: when the cache holds no list, this method
        // returns null rather than an empty list.
        List<DeviceCategory> deviceCategoryList = DeviceModel.getInstance().getCacheDeviceCategoryList();

        if (deviceCategoryList == null) {
            return null;
        } else {

            List<DeviceCategory> subCategoryList = new ArrayList<>();

            // The output keeps the order of categoryIdList, drops ids with no cached category and
            // adds a repeated id twice; for example, ids [3, 99, 3] with only 3 cached give
            // [category 3, category 3].
            for (Integer categoryId : categoryIdList) {
                DeviceCategory deviceCategory = getDeviceCategoryById(deviceCategoryList, categoryId);
                if (deviceCategory != null) {
                    subCategoryList.add(deviceCategory);
                }
            }

            return subCategoryList;
        }
    }

    /**
     * 转换AddDeviceGuideInfo对象
     */
    public static AddDeviceGuideInfo transferAddDeviceGuideInfo(DeviceCategory deviceCategory, ProductGuideInfo productGuideInfo) {
        // Both arguments are dereferenced without checks, so callers must pass non-null
        // deviceCategory and productGuideInfo.
        AddDeviceGuideInfo entity = new AddDeviceGuideInfo();

        entity.setSelectedName(deviceCategory.getName());
        // The icon is optional; without an icon list, the selected icon keeps the entity's
        // default.
        if (deviceCategory.getIcon_list() != null) {
            entity.setSelectedIcon(deviceCategory.getIcon_list().getNormal());
        }
        entity.setOrder(deviceCategory.getOrder());

        entity.setCategoryType(deviceCategory.getId());
        entity.setCategoryName("添加" + deviceCategory.getName());

        GuideInfoStep1 step1 = productGuideInfo.getStep1();
        if (step1 != null) {
            // Category id 3 gets the "连接网络..." step 1 title; every other id gets "接通电源...".
            if (3 == deviceCategory.getId()) {
                entity.setStep1Title("连接网络...");
            } else {
                entity.setStep1Title("接通电源...");
            }
            // Null or empty guide strings are skipped, so the entity keeps its own value for those
            // fields.
            if (!TextUtils.isEmpty(step1.getButton())) {
                entity.setStep1Next(step1.getButton());
            }
            if (!TextUtils.isEmpty(step1.getImg_key())) {
                entity.setStep1Icon(step1.getImg_key());
            }
            if (!TextUtils.isEmpty(step1.getDesc())) {
                entity.setStep1Description(step1.getDesc());
            }
        }

        GuideInfoStep2 step2 = productGuideInfo.getStep2();
        if (step2 != null) {
            entity.setStep2Title("连接设备Wi-Fi");
            entity.setStep2LoadingType(step2.getType());
            // getTime is narrowed to int by the cast before it is stored as the countdown.
            entity.setStep2CountDownTime((int) step2.getTime());
            if (!TextUtils.isEmpty(step2.getImg_key())) {
                entity.setStep2Icon(step2.getImg_key());
            }
            if (!TextUtils.isEmpty(step2.getDesc())) {
                entity.setStep2Description(step2.getDesc());
            }
            entity.setStep2Next("取消");
        }
        // The step 3 texts are fixed and are set whether or not step 1 or step 2 was present.
        entity.setStep3Title("绑定设备");

        entity.setStep3Description("设备添加成功");

        entity.setStep3Next("完成");

        GuideInfoFail guideInfoFail = productGuideInfo.getFail();
        if (guideInfoFail != null) {
            entity.setFailTitle("设备添加失败");
            // Unlike the step fields, the fail description and icon are copied without an
            // emptiness check, so null values pass through.
            entity.setFailDescription(guideInfoFail.getDesc());
            entity.setFailIcon(guideInfoFail.getImg_key());
            entity.setFailNext("重新添加");
        }

        return entity;
    }
}
