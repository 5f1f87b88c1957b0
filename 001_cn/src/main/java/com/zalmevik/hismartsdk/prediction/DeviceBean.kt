/*
 * ObjectBox entity holding one device record with fixed default location and version values and a
 * to-many link to its properties; equality and hashing depend only on the database id.
 */
package com.zalmevik.hismartsdk.prediction

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class DeviceBean(
    val mac: String,
    val name: String,
    val domain: String,
    val subDomain: String,
    val type: String,
    val status: Int,
    val activeTime: String,
    val lastOnlineTime: String,
    @Id var id: Long = 0,
    val modVersion: String = "2.0",
    val physicalDeviceId: String = "1",
    val province: String = "山东",
    val street: String = "",
    val ipAddr: String = "",
    val city: String = "青岛",
    val country: String = "中国",
    val devVersion: String = "1.0"
) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var propertys : ToMany<DeviceProperty>

    @JvmField @Transient var __boxStore: BoxStore? = null

    // Two beans are equal when they share the same database id.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DeviceBean
        // Two beans not yet stored both have id 0, so they compare equal even when their macs
        // differ.
        return id == other.id
    }

    /**
     * Matches equals; since id is a var, a bean's hash changes when its id is assigned.
     */
    override fun hashCode(): Int = id.hashCode()
}
