package cn.alrebex.it.hdhome.service;

import cn.alrebex.it.hdhome.entity.device.MoveDeviceBean;
import cn.alrebex.it.hdhome.entity.device.common.CommonDeviceBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdhome.service.params.BaseDeleteDeviceParams;
import cn.alrebex.it.hdhome.service.params.BaseGetDeviceInfoParams;
import cn.alrebex.it.hdhome.service.params.MoveDeviceParams;
import cn.alrebex.it.hdhome.service.params.UpdateDeviceParams;

import java.util.List;

/**
 * 设备管理接口
 *
 */
public interface IDeviceManager {
    /**
     * 用户登录连接mqtt服务器进行北向请求
     */
    int TYPE_CLOUD_LOGIN = 1;
    /**
     * 连接路由器进行局域网控制
     */
    int TYPE_ROUTER_LOGIN = 2;
    /**
     * 切换家庭，重置mqtt连接，进行北向范控制
     */
    int TYPE_CHANGE_FAMILY = 3;
    /**
     * 路由器上线，连接路由器进行局域网控制
     */
    int TYPE_ROUTER_ONLINE = 4;
    /**
     * 手动刷新，重新连接mqtt
     */
    int TYPE_MANUAL_REPULL = 5;
    /**
     * 绑定路由器，要重新拉取设备列表
     */
    int TYPE_BIND_ROUTER = 7;
    /**
     * 取消绑定路由器，要重新拉取设备列表
     */
    int TYPE_UNBIND_ROUTER = 6;
    /**
     * 批量添加设备
     */
    int TYPE_BATCH_ADD_DEVICE = 8;

    /**
     * 拉取设备列表状态
     */
    enum PullState {
        /**
         * 设备列表拉取初始状态
         */
        INIT,
        /**
         * 当mqtt连接成功之后发起一次拉取设备列表的状态
         */
        START,
        /**
         * 正在拉取设备列表状态
         */
        PULL_DEVICE,
        /**
         * 拉取设备列表失败状态
         */
        PULL_DV_FAIL,
        /**
         * 拉取设备列表成功状态
         */
        PULL_SUCCESS
    }

    /**
     * 拉取设备列表
     *
     * @param type 区分从哪里拉取的，具体使用上面的TYPE_*类型常量
     */
    void pullLatestDeviceList(int type);

    /**
     * 将设备同步到本地数据库
     *
     */
    boolean syncDeviceToLocal(RoomDevice roomDevice);

    /**
     * 获取拉取设备列表的状态
     */
    PullState getPullDeviceState();

    /**
     * 根据uuid获取设备
     *
     * @param uuid 设备唯一标识
     */
    RoomDevice getDeviceByUUID(String uuid);

    /**
     * 根据uuid列表获取设备列表
     *
     * @param uuid 设备唯一标识
     */
    List<RoomDevice> getDeviceByUuidList(List<String> uuid);

    /**
     * 根据产品ID获取本家庭下设备集合
     *
     * @param productId 产品ID，设备唯一标识
     */
    List<RoomDevice> getDevicesByProductId(long familyId, String productId);

    /**
     * 获取家庭下可控制离线设备列表
     */
    List<RoomDevice> getOfflineDevice();

    /**
     * 获取家庭下可关闭设备列表
     */
    List<RoomDevice> getCanCloseDevice();

    /**
     * 查找某个房间下，所有可视设备列表
     *
     */
    List<RoomDevice> getRoomVisibleDevices(long roomId);

    /**
     * 根据ID获取设备
     *
     * @param id 设备ID
     */
    RoomDevice getDeviceByID(long id);

    /**
     * 根据父设备ID获取子设备，注意如果这个父设备是家，那么它下面记得是房间ID
     *
     * @param parentUUID 父设备ID
     */
    List<RoomDevice> getDevicesByParentUuid(String parentUUID);

    /**
     * 获取家下公共设备
     */
    List<RoomDevice> getCommonDeviceList();

    /**
     * 根据公共设备名称查找某个房间下的，本地公共设备
     *
     * @param deviceName 查询的设备名
     */
    CommonDeviceBean getCommonDevice(String deviceName);

    /**
     * 在本地查询公共设备
     *
     * @param roomID 查询的主房间设备
     */
    CommonDeviceBean getCommonDevice(long roomID);

    /**
     * 获取家下面制定分类的设备
     *
     * @param deviceCategory 设备分类
     */
    List<RoomDevice> getDevicesByCategory(int deviceCategory);

    /**
     * 获取家下面某个分类的设备
     *
     * @param categoryNumber 设备分类
     */
    List<RoomDevice> getDevicesByCategory(long familyId, int categoryNumber);

    /**
     * 获取家下面设备
     */
    List<RoomDevice> getDevicesByFamily();

    /**
     * 获取房间下面的设备
     *
     * @param roomId 房间Id
     */
    List<RoomDevice> getDevicesByRoom(long roomId);

    /**
     * 获取家庭下面的房间设备
     *
     * @param familyId 家庭ID
     * @param roomId   房间ID
     */
    List<RoomDevice> getDevicesByRoom(long familyId, long roomId);

    /**
     * 根据参数查询当前房间下的设备
     *
     * @param roomId   房间Id
     * @param category 设备种类
     */
    List<RoomDevice> getDevicesByRoom(long roomId, int category);

    /**
     * 添加设备
     */
    void addDevice(BaseAddDeviceParams params, ModelCallback<RoomDevice> callback);

    /**
     * 删除设备
     */
    void deleteDevice(BaseDeleteDeviceParams params, ModelCallback<RoomDevice> callback);

    /**
     * 更新设备
     */
    void updateDevice(UpdateDeviceParams params, ModelCallback<RoomDevice> callback);

    /**
     * 移动设备
     */
    void moveDevice(MoveDeviceParams params, ModelCallback<List<MoveDeviceBean>> callback);

    /**
     * 获取远端设备json
     */
    void getRemoteDeviceJson(BaseGetDeviceInfoParams params, ModelCallback<String> callback);

    /**
     * 获取远端设备JavaBean信息
     */
    void getRemoteDeviceBean(BaseGetDeviceInfoParams params, ModelCallback<RoomDevice> callback);

    /**
     * 获取制定设备的状态
     *
     */
    void getDevStatusList(String devUuid, int devType, int source, long familyId, String rawData, ModelCallback<String> callback);

    /**
     * 配置页面，批量添加设备到家下
     *
     * @param json 配网参数
     */
    void batchCfgNet(String json, final ModelCallback callback);

    /**
     * Takes the same kind of JSON string as batchCfgNet, and reports through an untyped
     * ModelCallback.
     */
    void stopBatchCfgNet(String json, final ModelCallback callback);

    /**
     * Takes no family or room argument, so the scope of the returned list rests with the
     * implementation's current state.
     */
    List<RoomDevice> getPadToAudioDevices();

    /**
     * 添加公共设备
     *
     * @param roomId       房间ID
     * @param roomDeviceId 房间下的设备ID
     */
    void addCommonDevice(long familyId, long roomId, List<String> roomDeviceId, ModelCallback callback);

    /**
     * 删除公共设备
     *
     * @param roomId       房间ID
     * @param roomDeviceId 房间下的设备ID
     */
    void delCommonDevice(long familyId, long roomId, List<String> roomDeviceId, ModelCallback callback);

    /**
     * 智能配网失败，终止配网
     *
     */
    void addCtrlDeviceAbort(String family_id, long room_id, long schedule, String gson, ModelCallback callback);
}
