package cn.alrebex.it.hddevicesdk.brand.yyk;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import com.dorlavex.yaokansdk.model.AirOrder;
import com.dorlavex.yaokansdk.model.RemoteCtrl;
import com.dorlavex.yaokansdk.model.Swing;
import com.dorlavex.yaokansdk.model.YkDevice;

import java.util.List;

/**
 * 要约客SDK
 */

public interface IManager {


    /**
     * 添加数据接收器
     *
     * @param receiver 数据接收器的实例
     */
    void addDataReceiver(YYKDataReceiver receiver);

    /**
     * 删除数据接收器
     *
     * @param receiver 数据接收器的实例
     */
    void removeDataReceiver(YYKDataReceiver receiver);

    /**
     * SDK是否初始化
     *
     * @return 已初始化返回true，反之false
     */
    boolean checkInit();

    /**
     * 释放SDK资源
     */
    void finish();

    /**
     * 开始配置网络
     *
     * @param ssid       wifi名字
     * @param pwd        wifi密码
     * @param deviceType device type
     * @param listener   配网操作结果
     */
    void startCfgNet(String ssid, String pwd, String deviceType, final IYYKCfgNetResult listener);

    /**
     * 退出配置网络
     */
    void stopCfgNet();

    /**
     * 获取设备的状态信息
     *
     * @param mac 如果mac为空或null，将刷新所有设备的状态
     */
    void deviceInfo(String mac);

    /**
     * 请求设备列表
     */
    void deviceCtrlList(String did, String mac, int isC);

    /**
     * 请求设备列表
     * 使用方式获取设备列表
     *
     * @param ykDeviceList 要保存的设备列表
     */
    void loadDevices(List<YkDevice> ykDeviceList);

    /**
     * 手动将要约客的设备信息导入到数据库
     *
     * @param msg 信息的json字符串
     */
    void inputYkDevicesToDB(final String msg);

    /**
     * 设置设备mac名字 保存到本地 获取mac对应的did
     *
     * @param mac mac
     * @return 设备的did
     */
    String getDid(String mac);

    /**
     * 设备远程控制按键：包括电视开关机、音量、灯光设置加减、摇杆控制、风扇风速风向、机器人控制等
     * 现在处理的按键如下：电源、复位、加速、减速、风速、风向、转速、照明、
     *
     * @param deviceId 设备id
     * @param mac      mac
     * @param keyId    按键id,暂时前9个按钮 继电器（电机、电视等）等设备统一为电源
     * @param keyState 0 表示指令为遥控指令（即控制遥控器） 1 表示指令为自定义指令（即只发送出去一条指令）
     */
    void sendCmd(String deviceId, String mac, String keyId, int keyState);

    /**
     * Same as the four-argument sendCmd, with operateX and operateY passed on as well; keyState
     * keeps the 0/1 meaning documented above.
     */
    void sendCmd(String deviceId, String mac, String keyId, int keyState, String operateX, String operateY);

    /**
     * 获取设备开关状态
     *
     * @param did 设备did
     */
    void testDevice(String did);

    /**
     * 获取设备当前版本号
     *
     * @param did 设备did
     */
    void checkDeviceVersion(String did);


    /**
     * 设置保活时间
     *
     * @param did  设备did
     * @param time 时间（分钟）
     */
    void setKeepAlive(String did, String time);

    /**
     * 设置设备震动
     *
     * @param on 开关
     */
    void setVibrate(boolean on);

    /**
     * 设置联动设备灯光
     *
     * @param did 设备did
     */
    void lightOn(String did);

    /**
     * 关闭设备灯光联动
     *
     * @param did 设备did
     */
    void lightOff(String did);

    /**
     * 设置设备提醒
     *
     * @param did   设备did
     * @param state 开关
     */
    void setVoice(String did, String state);


    /**
     * 指定设备升级
     *
     * @param did 设备did
     */
    void updateDevice(String did);

    /**
     * 一键同步所有红灯设备固件
     *
     * @param did 设备did
     */
    void updateVoice(String did);

    /*遥控器*/
    List<RemoteCtrl> getRcList();
    /**
     * 获取遥控器名称
     */
    String getNameByRid(String rid);

    /**
     * Counterpart of getNameByRid, looked up by study id instead of rid.
     */
    String getNameByStudyId(String studyId);

    /**
     * 上传遥控器到要约客云端
     *
     * @param rc 要约客遥控器对象
     */
    RemoteCtrl saveRc(RemoteCtrl rc);

    /**
     * 将rf信号上传到要约客云端并保存到数据库
     *
     * @param rid  遥控器id
     * @param info 要约客结构的遥控器数据
     */
    RemoteCtrl uploadRfAndSave(final String rid, RemoteCtrl info);

    /**
     * delete
     */
    void deleteRc(String did, String rid);

    /**
     * 删除所有遥控器
     */
    void deleteAllRc();

    /**
     * 删除网关及其全部遥控器
     */
    void deleteAllDevice(String did);

    /**
     * 用户获取设备
     */
    List<YYKDevice> getDeviceList();

    /**
     * 获取设备类型
     */
    void getDeviceType();

    /**
     * 获取指定类型的遥控器品牌
     * 空调 1,电视 2
     *
     * @param typeId 设备类型id
     */
    void getBrandsByType(int typeId);

    /**
     * 根据遥控器品牌id 获取属于该品牌的提供商
     *
     * @param brandId 遥控器品牌id
     */
    void getProvidersByAreaId(int brandId);

    /**
     * 获取设备型号
     */
    void getArea(int stbId);

    /**
     * 获取全部遥控器品牌接口
     */
    void getProtocolBrand();

    /**
     * @param areaId 遥控器型号id
     */
    void getMatchingResult(int areaId, int page);
    /**
     * 根据第3个参数 来确认是 普红还是小乐的空调
     */
    void getMatchingResult(int areaId, int page, int productsId);

    /**
     * Takes the device did plus an int index, unlike the rid-based calls above.
     */
    void remoteInfo(String did, int index);

    /**
     * 下载码库
     * 此方法用于提供指定的rf信号给要约客设备
     *
     * @param did    设备id
     * @param rfCode 遥控器码信息
     * @param type   下载类型
     */
    void downloadRFCodeToDevice(String did, String rfCode, int type);


    /**
     * Same parameters as downloadRFCodeToDevice; callers pick whichever variant matches the code
     * they hold.
     */
    void downloadCodeToDevice(String did, String rfCode, int type);

    /**
     * Two forms of the same command: a Swing change with a direction flag, or a full AirOrder.
     */
    void sendAirCmd(String did, String mac, Swing swing, boolean isVertical);

    void sendAirCmd(String did, String mac, AirOrder airOrder);

    /**
     * Same pair as sendAirCmd, but addressed by oid rather than did.
     */
    void sendAirCmdToXL(String oid, String mac, Swing swing, boolean isVertical);

    void sendAirCmdToXL(String oid, String mac, AirOrder airOrder);


    /**
     * Unlike sendCmd, this takes the whole RoomDevice and an int keyId.
     */
    void sendCmdToXL(RoomDevice mDevice, String oid, int keyId, int keyState, String operateX, String operateY);

    /**
     * 获取rf类设备的码列表
     */
    String exportRcString(String id);

    /**
     * 获取rf类设备的码列表
     */
    String exportRcString(RemoteCtrl remoteCtrl);
}
