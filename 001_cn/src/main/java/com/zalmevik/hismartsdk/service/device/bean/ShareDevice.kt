package com.zalmevik.hismartsdk.service.device.bean

/**
 * 分享设备
 * @param shareId 分享设备id
 * @param createdAt 创建时间
 * @param shareDeviceId 设备id
 * @param shareDeviceWifiId wifi序列号
 * @param shareDeviceName 设备名称
 * @param shareDeviceNickName 设备别名
 * @param shareDeviceTypeCode 设备类型
 * @param shareDeviceSubTypeCode 设备子类型
 * @param shareDevicePropList 自定义属性列表
 * @param ownerId 分享设备所属账户用户uid
 * @param ownerName 分享设备所属账户用户名
 * @param receiverId 被分享者uid
 * @param receiverName 被分享者用户名
 */
data class ShareDevice(
    var shareId: String = "",
    var createdAt: String = "",
    var shareDeviceId: String = "",
    var shareDeviceWifiId: String = "",
    var shareDeviceName: String = "",
    var shareDeviceNickName: String = "",
    var shareDeviceTypeCode: String = "",
    var shareDeviceSubTypeCode: String = "",
    var shareDevicePropList: MutableMap<String, Any> = mutableMapOf(),
    var ownerId: String = "",
    var ownerName: String = "",
    var receiverId: String = "",
    var receiverName: String = ""
)
