package com.zalmevik.hismartsdk.prediction

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The fields of a device property on their own, with no link to a device.
 */
@Entity
data class DevicePropertyBean(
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
)
