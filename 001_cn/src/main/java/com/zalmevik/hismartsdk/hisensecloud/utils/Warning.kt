/*
 * Immutable triple of strings, compared and hashed by all three fields.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

data class Warning(val des: String, val name: String, val property: String) {
}
