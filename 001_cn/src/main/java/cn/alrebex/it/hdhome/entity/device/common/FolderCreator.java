/*
 * Builds a FolderEntity from a folder name and at least two devices, given as ThirdDevice objects,
 * RoomDevice objects or bare uuids. Each method stamps the folder id from the current time in
 * milliseconds and the family id from the family that is current at call time, collects the device
 * uuids and inserts the entity through FolderBiz. Only the RoomDevice variant returns something:
 * the inserted entity converted to a FolderBean.
 */
package cn.alrebex.it.hdhome.entity.device.common;

import cn.alrebex.it.hddatabase.greendao.FolderEntity;
import cn.alrebex.it.hdhome.entity.device.ThirdDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.service.FolderBiz;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 用于创建文件夹的工具类
 * <p>
 */

public class FolderCreator {
    /**
     * @param folderName 文件夹名称
     * @param thirdDeviceList 文件夹中包含的设备
     */
    public static void createFolder(String folderName, List<ThirdDevice> thirdDeviceList) {
        // A folder needs at least two devices. A null list, or a list of one device, is logged as
        // an error and nothing is inserted.
        if (thirdDeviceList == null || thirdDeviceList.size() < 2) {
            BHLog.e("FolderCreator", "thirdDeviceList is null or size <2");
            return;
        }
        FolderEntity folderBean = new FolderEntity();
        folderBean.setFolderName(folderName);
        // The folder id is the wall-clock time in milliseconds when this line runs.
        folderBean.setFolderId(System.currentTimeMillis());
        // The folder belongs to whichever family is current when this is called.
        folderBean.setFamilyId(FamilyModel.getInstance().getCurrentFamily().getFamily_id());

        // Uuids keep the list's order; duplicates are not removed.
        List<String> deviceUuids = generateUuidList(thirdDeviceList);
        folderBean.setDeviceUuids(deviceUuids);


        new FolderBiz().insertFolder(folderBean);
    }

    /**
     * @param folderName 文件夹名称
     * @param thirdDeviceList 文件夹中包含的设备
     */
    public static FolderBean createFolderByRoomDevice(String folderName, List<RoomDevice> thirdDeviceList) {
        // Returns null instead of a folder for a null list or fewer than two devices, so callers
        // must check the result.
        if (thirdDeviceList == null || thirdDeviceList.size() < 2) {
            BHLog.e("FolderCreator", "thirdDeviceList is null or size <2");
            return null;
        }
        FolderBean result = null;

        FolderEntity folderBean = new FolderEntity();
        folderBean.setFolderName(folderName);
        folderBean.setFolderId(System.currentTimeMillis());
        folderBean.setFamilyId(FamilyModel.getInstance().getCurrentFamily().getFamily_id());

        List<String> deviceUuids = generateUuidListByRoomDevice(thirdDeviceList);
        folderBean.setDeviceUuids(deviceUuids);

        FolderBiz folderBiz = new FolderBiz();
        folderBiz.insertFolder(folderBean);
        // The FolderBean is converted from the same entity that was just passed to insertFolder.
        result = folderBiz.transferFolderEntity2Bean(folderBean);
        return result;
    }

    /**
     * 根据uuid创建文件夹
     *
     * @param folderName 文件夹名称
     * @param deviceUuids 文件夹中包含的设备uuid
     */
    public static void createFolderByUuids(String folderName, List<String> deviceUuids) {
        // Only the uuid count is checked. The list is set on the entity as given, with no check of
        // individual entries.
        if (deviceUuids == null || deviceUuids.size() < 2) {
            BHLog.e("FolderCreator", "devUuids is null or size <2");
            return;
        }
        FolderEntity folderBean = new FolderEntity();
        folderBean.setFolderName(folderName);
        folderBean.setFolderId(System.currentTimeMillis());
        folderBean.setFamilyId(FamilyModel.getInstance().getCurrentFamily().getFamily_id());

        folderBean.setDeviceUuids(deviceUuids);


        new FolderBiz().insertFolder(folderBean);
    }

    /**
     * 生成uuid列表
     */
    private static List<String> generateUuidList(List<ThirdDevice> thirdDeviceList) {
        // Takes each device's uuid in list order; a null element throws a NullPointerException.
        List<String> deviceUuids = new ArrayList<>();
        for (ThirdDevice thirdDevice : thirdDeviceList) {
            deviceUuids.add(thirdDevice.getDevice_uuid());
        }
        return deviceUuids;
    }

    /**
     * Same as generateUuidList, but for RoomDevice elements; a null element also throws a
     * NullPointerException.
     */
    private static List<String> generateUuidListByRoomDevice(List<RoomDevice> thirdDeviceList) {
        List<String> deviceUuids = new ArrayList<>();
        for (RoomDevice thirdDevice : thirdDeviceList) {
            deviceUuids.add(thirdDevice.getDevice_uuid());
        }
        return deviceUuids;
    }


}
