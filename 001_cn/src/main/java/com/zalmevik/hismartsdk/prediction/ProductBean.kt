/*
 * Holds a product record that ObjectBox persists as an entity; callers must supply the first nine
 * fields, and every other field falls back to a fixed default when omitted.
 */
package com.zalmevik.hismartsdk.prediction

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The id is a var left at 0 so that ObjectBox treats the object as new and writes the assigned id
 * back on put; all other fields are read-only.
 */
@Entity
data class ProductBean(
    val name: String,
    val domain: String,
    val domain_name: String,
    val sub_domain: String,
    val sub_domain_name: String,
    val description: String?,
    val createTime: String,
    val productImageUrl:String,
    val type: String,
    @Id
    var id: Long = 0,
    val deviceMode: Int = 1,
    val brand: Int = 0,
    val category: Int = 1,
    val communication: String = "nbiot",
    val departmentId: Int = 111,
    val deviceReportUrl: String? = null,
    val featurecode: String? = "",
    val licenseMode: Int = 3,
    val manufacture: String? = "",
    val maxDeviceNum: Int = Int.MAX_VALUE,
    val model: String = "0",
    val os: String = "android",
    val protocol: String? = null,
    val secType: String = "RSA",
    val taskMode: Int = 1,
    val taskUpdatePolicy: Int = 1,
    val thirdCloud: String = "ablecloud",
    val transportProtocol: String = "tcp",
    val variety: Int = 0
)
