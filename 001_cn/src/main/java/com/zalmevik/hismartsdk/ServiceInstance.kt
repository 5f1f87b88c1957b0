/*
 * Exposes the SDK's services as top-level read-only properties, each typed as a service interface
 * and backed by an implementation object from the hisensecloud package, so callers depend only on
 * the interfaces.
 */
package com.zalmevik.hismartsdk

import com.zalmevik.hismartsdk.hisensecloud.AccountServiceImpl
import com.zalmevik.hismartsdk.hisensecloud.DeviceServiceImpl
import com.zalmevik.hismartsdk.hisensecloud.IxteRoSdkImpl
import com.zalmevik.hismartsdk.hisensecloud.HomeServiceImpl
import com.zalmevik.hismartsdk.hisensecloud.MessageServiceImpl
import com.zalmevik.hismartsdk.hisensecloud.SceneServiceImpl
import com.zalmevik.hismartsdk.service.account.IAccountService
import com.zalmevik.hismartsdk.service.device.IDeviceService
import com.zalmevik.hismartsdk.service.ixteRoSdk.IIxteRoSdk
import com.zalmevik.hismartsdk.service.home.IHomeService
import com.zalmevik.hismartsdk.service.message.IMessageService
import com.zalmevik.hismartsdk.service.scene.ISceneService

/**
 * The getter has no backing field and returns the implementation object on every access, so each
 * read yields that same single instance.
 */
val Hismartsdk: IIxteRoSdk get() = IxteRoSdkImpl

val AccountService: IAccountService get() = AccountServiceImpl

/**
 * This name and homeService start lowercase, unlike the other four, and callers must match that
 * case exactly.
 */
val deviceService: IDeviceService get() = DeviceServiceImpl

val MessageService: IMessageService get() = MessageServiceImpl

val homeService: IHomeService get() = HomeServiceImpl

val SceneService: ISceneService get() = SceneServiceImpl
