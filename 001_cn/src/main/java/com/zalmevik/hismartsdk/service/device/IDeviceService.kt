package com.zalmevik.hismartsdk.service.device

import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.OnDeviceStatusChangedListener
import com.zalmevik.hismartsdk.service.device.bean.ConfigToNetResultBean
import com.zalmevik.hismartsdk.service.device.bean.DeviceBean
import com.zalmevik.hismartsdk.service.device.bean.ShareDevice
import java.util.TimeZone

/**
 * 家电模块相关接口
 */
interface IDeviceService {
    /**
     * 获取设备列表
     *
     * [Callback]
     */
    fun getDeviceList(callback: Callback<List<DeviceBean>>.() -> Unit)

    /**
     * 获取设备属性
     *
     * [DeviceBean]
     * [Callback]
     */
    fun getPropertiesForDevice(wifiId: String, devId: String, callback: Callback<Map<String, Any>>.() -> Unit)

    /**
     * 扫描设备支持的wifi列表
     * [Callback]
     */
    fun scanWifiList(deviceSsid: String, callback: Callback<List<String>>.() -> Unit)

    /**
     * 配置设备入网
     * 发送指令给设备端（其中有设备SSID，SSID对应的密码）
     * 结果反馈给业务端（返回wifiId和设备类型）
     * [Callback]
     */
    fun configDeviceToNet(
        deviceSsid: String,
        wifiSsid: String,
        password: String,
        callback: Callback<List<ConfigToNetResultBean>>.() -> Unit
    )

    /**
     * 停止配置设备入网
     */
    fun stopConfigDeviceToNet()

    /**
     * 检查设备升级
     * @param callback [Callback]
     */
    fun checkWifiUpgrade(wifiId: String, callback: Callback<String>.() -> Unit)

    /**
     * 确认设备升级
     * [DeviceBean]
     * [Callback]
     */
    fun confirmWifiUpgrade(wifiId: String, callback: Callback<Unit>.() -> Unit)

    /**
     *地址绑定注册设备
     *
     * @param deviceNickName 设备名称
     * @param sessionKey  2维码地址中解析出来
     */
    fun bindByQrcode(sessionKey: String, deviceNickName: String, callback: Callback<Unit>.() -> Unit)

    /**
     *设备绑定
     *
     * @param wifiId 唯一ID
     * @param devId 设备ID
     * @param deviceNickName 设备昵称
     * 如果设备无devId需使用空字符串即可
     */
    fun bindDevice(wifiId: String, devId: String, deviceNickName: String, callback: Callback<Unit>.() -> Unit)

    /**
     * 设备解绑
     *
     * @param wifiId 唯一ID
     * @param devId 设备ID
     * 如果设备无devId需使用空字符串即可
     */
    fun unbindDevice(wifiId: String, devId: String, callback: Callback<Unit>.() -> Unit)

    /**
     * 设置属性和值
     *
     *[DeviceBean]
     * [Callback]
     *
     * 控制设备发送指令
     */
    fun sendControlProps(
        wifiId: String,
        devId: String,
        deviceProps: Map<String, Any>,
        callback: Callback<Unit>.() -> Unit
    )


    /**
     * 更新设备
     * @param wifiId 唯一ID
     * @param deviceNickName 设备昵称
     * @param devId 设备ID
     * 如果设备无devId需使用空字符串即可
     */
    fun updateDevice(
        wifiId: String, devId: String,
        deviceNickName: String,
        callback: Callback<Unit>.() -> Unit
    )

    /**
     * 分享设备
     * @param devId 设备ID
     * @param userAccount 用户账号
     */
    fun shareDevice(devId: String, userAccount: String, callback: Callback<String>.() -> Unit)

    /**
     * 获取分享给其他人的列表
     */
    fun getShareToOthersDeviceList(callback: Callback<List<ShareDevice>>.() -> Unit)

    /**
     * 获取其他人分享的列表
     */
    fun getShareFromOthersDeviceList(callback: Callback<List<ShareDevice>>.() -> Unit)

    /**
     * 取消设备分享
     * @param shareDevices 需要取消分享设备的列表
     */
    fun deleteShareDevices(shareDevices: List<ShareDevice>, callback: Callback<List<String>>.() -> Unit)
    /**
     * 查询wifiID确认码
     * @param wifiId
     * [Callback]
     */
    fun getShareSessionKeyForDevice(wifiId: String, devId: String, callback: Callback<String>.() -> Unit)

    /**
     * 查询设备时区
     * @param deviceId
     * [Callback]
     */
    fun getDeviceTimeZone(deviceId: String, callback: Callback<TimeZone>.() -> Unit)

    /**
     * 获取设备支持的wifi信号列表
     * [Callback]
     */
    fun getDeviceWifiSsidList(callback: Callback<List<String>>.() -> Unit)

    /**
     * 添加设备到房间
     * @param wifiId 设备wifi
     * @param devId 设备ID
     * @param roomId 房间ID
     * [DeviceBean]
     * [Callback]
     */
    fun addDeviceToRoom(
        wifiId: String, devId: String, roomId: String,
        callback: Callback<Unit>.() -> Unit
    )

    /**
     * 删除房间内设备
     * @param wifiId 设备wifi
     * @param devId 设备ID
     * @param roomId 房间ID
     * [DeviceBean]
     * [Callback]
     */
    fun delDeviceFromRoom(
        wifiId: String, devId: String, roomId: String,
        callback: Callback<Unit>.() -> Unit
    )

    /*
    *获取房间设备列表
    * @param roomId 房间ID
    * [DeviceBean] 设备列表bean
    * */
    fun getDeviceListInRoom(roomId: String, callback: Callback<List<DeviceBean>>.() -> Unit)

    /*
    *获取未被添加的房间设备列表
     * [DeviceBean] 设备列表bean
    * */
    fun getDeviceListNotInRoom(callback: Callback<List<DeviceBean>>.() -> Unit)

    /**
     * @param listener 监听设备列表数据变更的监听器
     *
     * */
    fun addDeviceListChangedListener(listener: (List<DeviceBean>) -> Unit): (List<DeviceBean>) -> Unit

    /**
     * @param listener 监听设备列表数据变更的监听器
     * */
    fun removeDeviceListChangedListener(listener: (List<DeviceBean>) -> Unit)

    /**
     * @param onStatusChanged 监听设备本地状态数据变更的监听器
     *
     * */
    fun addDeviceStatusChangedListener(onStatusChanged: OnDeviceStatusChangedListener.() -> Unit): OnDeviceStatusChangedListener

    /**
     * @param listener 监听设备本地状态数据变更的监听器
     * */
    fun removeDeviceStatusChangedListener(listener: OnDeviceStatusChangedListener)
}
