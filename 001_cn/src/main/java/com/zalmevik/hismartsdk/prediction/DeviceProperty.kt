package com.zalmevik.hismartsdk.prediction

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * A property of a device kept in the object store; device links it to its DeviceBean through
 * deviceId.
 */
@Entity
data class DeviceProperty(
    val classification: String? = null,
    val createTime: String? = null,
    val domain: String? = null,
    val identification: String? = null,
    val length: Int = 0,
    val name: String? = null,
    val subDomain: String? = null,
    val value: String? = null,
    val type: Int = 0,
    val description: String? = null,
    val auto_push: Boolean = false,
    val auto_save: Boolean = false,
    @Id var id: Long = 0
) {
    var device: ToOne<DeviceBean> = ToOne(this, DeviceProperty_.device)

    @JvmField @Transient var __boxStore: BoxStore? = null
}
