/*
 * Subclassing TypeToken keeps List<DeviceBean>'s element type for Gson deserialization.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.google.gson.reflect.TypeToken
import com.zalmevik.hismartsdk.service.device.bean.DeviceBean

internal class DeviceBeanListTypeToken : TypeToken<List<DeviceBean>>()
