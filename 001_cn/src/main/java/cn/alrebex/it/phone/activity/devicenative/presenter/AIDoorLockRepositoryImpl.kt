/*
 * Sends door-lock requests for temporary passwords, dynamic passwords, unlock entries and lock
 * logs, each stamped with the device UUID and the current family's id from getFamilyId. Most
 * methods wrap the caller's callback: when errorCode is 0 and the response attribute is non-null,
 * convert turns that raw Gson JsonElement into the typed result through Moshi, and otherwise the
 * caller gets the same code and message with a null result. deleteTmpPsw and updateUnlockName
 * instead hand the caller's callback straight to the request action. No state is kept between
 * calls, and the family id is read fresh for every request.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean
import cn.alrebex.it.hdhome.model.FamilyModel
import cn.alrebex.it.hdhome.protocol.request.device.CreateTmpPswAttribute
import cn.alrebex.it.hdhome.protocol.request.device.CreateTmpPswRequest
import cn.alrebex.it.hdhome.protocol.request.device.DeleteTmpPswAttribute
import cn.alrebex.it.hdhome.protocol.request.device.DeleteTmpPswRequest
import cn.alrebex.it.hdhome.protocol.request.device.GenDyPswRequest
import cn.alrebex.it.hdhome.protocol.request.device.GetDyPswAttribute
import cn.alrebex.it.hdhome.protocol.request.device.GetLockLogInfoListAttribute
import cn.alrebex.it.hdhome.protocol.request.device.GetLockLogInfoListRequest
import cn.alrebex.it.hdhome.protocol.request.device.GetTmpPswListAttribute
import cn.alrebex.it.hdhome.protocol.request.device.GetTmpPswListRequest
import cn.alrebex.it.hdhome.protocol.request.device.GetUnlockListRequest
import cn.alrebex.it.hdhome.protocol.request.device.UpdateUnlockNameAttribute
import cn.alrebex.it.hdhome.protocol.request.device.UpdateUnlockNameRequest
import cn.alrebex.it.hdhome.protocol.response.device.CreateTmpPswRespAttribute
import cn.alrebex.it.hdhome.protocol.response.device.DoorLockResponse
import cn.alrebex.it.hdhome.protocol.response.device.EmptyResultResponse
import cn.alrebex.it.hdhome.protocol.response.device.GenDyPswRespAttribute
import cn.alrebex.it.hdhome.protocol.response.device.GetLockLogInfoListRespAttribute
import cn.alrebex.it.hdhome.protocol.response.device.GetTmpPswListRespAttribute
import cn.alrebex.it.hdhome.protocol.response.device.GetUnlockListRespAttribute
import cn.alrebex.it.melvirel.external.IModCallback
import cn.alrebex.it.logger.BHLog
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.squareup.moshi.Moshi

class AIDoorLockRepositoryImpl : AIDoorLockRepository {
    /**
     * The same string also serves as the log tag inside convert.
     */
    override fun getName(): String = "AIDoorLock"

    override fun createTmpPsw(deviceUuid: String, tmpPswAttribute: CreateTmpPswAttribute, callback: IModCallback<CreateTmpPswRespAttribute>) {
        val req = CreateTmpPswRequest.Builder().deviceUuid(deviceUuid).familyId(getFamilyId()).attribute(tmpPswAttribute).build()
        CreateTmpPswRequest.QueryAction().start(1, req, object : IModCallback<DoorLockResponse> {
            override fun onResult(errorCode: Int, errorMsg: String?, rawResp: DoorLockResponse?) {
                // All three checks must pass before convert runs, because convert takes a non-null
                // JsonElement; a success code with an empty attribute still reaches the caller,
                // but with a null result.
                if (errorCode == 0 && rawResp !=null && rawResp.attribute != null) {
                    // convert can itself return null, for example for a primitive attribute, so
                    // callers may see errorCode 0 together with a null result.
                    callback.onResult(errorCode, errorMsg, convert<CreateTmpPswRespAttribute>(rawResp.attribute))
                } else {
                    // The code and message pass through unchanged, so a caller can tell a server
                    // failure (non-zero code) from a missing payload (code 0, null result).
                    callback.onResult(errorCode, errorMsg, null)
                }
            }
        })
    }

    override fun getTmpPswList(deviceUuid: String, tmpPswListAttribute: GetTmpPswListAttribute, callback: IModCallback<GetTmpPswListRespAttribute>) {
        val req = GetTmpPswListRequest.Builder().deviceUuid(deviceUuid).familyId(getFamilyId()).attribute(tmpPswListAttribute).build()
        GetTmpPswListRequest.QueryAction().start(1, req, object : IModCallback<DoorLockResponse> {
            override fun onResult(errorCode: Int, errorMsg: String?, rawResp: DoorLockResponse?) {
                // A bare JSON array attribute goes through convert's wrapping branch, so the
                // target type is matched against an object with a single "attribute" key.
                if (errorCode == 0 && rawResp !=null && rawResp.attribute != null)  {
                    callback.onResult(errorCode, errorMsg, convert<GetTmpPswListRespAttribute>(rawResp.attribute))
                } else {
                    callback.onResult(errorCode, errorMsg, null)
                }
            }
        })
    }

    override fun deleteTmpPsw(deviceUuid: String, deleteTmpPswAttribute: DeleteTmpPswAttribute, callback: IModCallback<EmptyResultResponse>) {
        val req = DeleteTmpPswRequest.Builder().deviceUuid(deviceUuid).familyId(getFamilyId()).attribute(deleteTmpPswAttribute).build()
        // No attribute check or conversion happens here: whatever the action delivers as
        // EmptyResultResponse reaches the caller as is.
        DeleteTmpPswRequest.QueryAction().start(1, req, callback)
    }

    override fun getDynamicPsw(productId: String, deviceUuid: String, callback: IModCallback<GenDyPswRespAttribute>) {
        // productId is carried inside the attribute, not as a top-level field like deviceUuid and
        // familyId.
        val req = GenDyPswRequest.Builder()
                .attribute(GetDyPswAttribute(productId))
                .deviceUuid(deviceUuid)
                .familyId(getFamilyId()).build()
        GenDyPswRequest.QueryAction().start(1, req, object : IModCallback<DoorLockResponse> {
            override fun onResult(errorCode: Int, errorMsg: String?, rawResp: DoorLockResponse?) {
                if (errorCode == 0 && rawResp !=null && rawResp.attribute != null)  {
                    callback.onResult(errorCode, errorMsg, convert<GenDyPswRespAttribute>(rawResp.attribute))
                } else {
                    callback.onResult(errorCode, errorMsg, null)
                }
            }
        })
    }

    override fun getUnlockInfo(deviceUuid: String, callback: IModCallback<GetUnlockListRespAttribute>) {
        // No attribute is set, so the request carries only the device and family identifiers.
        val req = GetUnlockListRequest.Builder().deviceUuid(deviceUuid).familyId(getFamilyId()).build()
        GetUnlockListRequest.QueryAction().start(1, req, object : IModCallback<DoorLockResponse> {
            override fun onResult(errorCode: Int, errorMsg: String?, rawResp: DoorLockResponse?) {
                if (errorCode == 0 && rawResp !=null && rawResp.attribute != null)  {
                    callback.onResult(errorCode, errorMsg, convert<GetUnlockListRespAttribute>(rawResp.attribute))
                } else {
                    callback.onResult(errorCode, errorMsg, null)
                }
            }
        })
    }

    override fun updateUnlockName(deviceUuid: String, updateUnlockNameAttribute: UpdateUnlockNameAttribute, callback: IModCallback<EmptyResultResponse>) {
        val req = UpdateUnlockNameRequest.Builder().deviceUuid(deviceUuid).familyId(getFamilyId()).attribute(updateUnlockNameAttribute).build()
        // As in deleteTmpPsw, the caller's callback goes directly to the action with no conversion
        // step.
        UpdateUnlockNameRequest.QueryAction().start(1, req, callback)
    }

    override fun getLockLogRecords(deviceUuid: String, getLockLogInfoListAttribute: GetLockLogInfoListAttribute, callback: IModCallback<GetLockLogInfoListRespAttribute>) {
        val req = GetLockLogInfoListRequest.Builder().deviceUuid(deviceUuid).familyId(getFamilyId()).attribute(getLockLogInfoListAttribute).build()
        GetLockLogInfoListRequest.QueryAction().start(1, req, object : IModCallback<DoorLockResponse> {
            override fun onResult(errorCode: Int, errorMsg: String?, rawResp: DoorLockResponse?) {
                if (errorCode == 0 && rawResp !=null && rawResp.attribute != null)  {
                    callback.onResult(errorCode, errorMsg, convert<GetLockLogInfoListRespAttribute>(rawResp.attribute))
                } else {
                    callback.onResult(errorCode, errorMsg, null)
                }
            }
        })
    }

    /**
     * reified T lets T::class.java name the target class at run time, which is why the function
     * must be inline. The element is serialised back to text by Gson and then parsed by Moshi, and
     * each call builds a new Moshi instance.
     */
    private inline fun <reified T> convert(attr: JsonElement): T? {
        val moshi = Moshi.Builder().build()
        if (attr.isJsonObject) {
            val json = Gson().toJson(attr)
            // Only the length of the JSON is logged, not its contents.
            BHLog.d(getName(), "convert json: ${json.length} chars") //$NON-NLS-1$
            val t = moshi.adapter(T::class.java).fromJson(json)
            BHLog.d(getName(), "convert t: ${T::class.java.simpleName}, null=${t == null}") //$NON-NLS-1$
            return t
        } else if (attr.isJsonArray) {
            // A bare array is wrapped under an "attribute" key so it can be read as an object
            val pojo = JsonObject()
            // For example, an attribute of [{"a":1}] becomes {"attribute":[{"a":1}]} before Moshi
            // parses it.
            pojo.add("attribute", attr.asJsonArray)
            val json = Gson().toJson(pojo)
            return moshi.adapter(T::class.java).fromJson(json)
        } else {
            // Primitive and JSON-null attributes end up here, so a successful request can still
            // yield a null result.
            return null
        }
    }

    /**
     * Reads FamilyModel's singleton each time it is called, so every request uses whichever family
     * is current at that moment. Declaring currentFamily as a non-null FamilyBean makes Kotlin
     * check the value on assignment, so a null current family throws before any request is built.
     */
    private fun getFamilyId(): Long {
        val model: FamilyModel = FamilyModel.getInstance()
        val currentFamily: FamilyBean = model.currentFamily
        return currentFamily.family_id
    }
}
