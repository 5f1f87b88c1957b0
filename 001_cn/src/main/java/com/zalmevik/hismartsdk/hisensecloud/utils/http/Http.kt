package com.zalmevik.hismartsdk.hisensecloud.utils.http

import com.zalmevik.hismartsdk.service.FailureBean
import org.json.JSONObject

class Http {
    lateinit var url: String
    var isPost: Boolean = true
    var paramsMap: HashMap<String, Any>? = null
    var paramsJson: JSONObject? = null
    var filePathList: MutableList<String> = ArrayList()
    internal var success: ((String) -> Unit)? = null
    internal var fail: ((FailureBean) -> Unit)? = null

    fun success(block: (String).() -> Unit) {

        success = block
    }

    fun fail(block: ((FailureBean).() -> Unit)?) {
        fail = block
    }
}
