/*
 * Drives an AI door lock screen by passing each request to an AIDoorLockRepository and handling
 * the answer in an anonymous IModCallback. Each request is filled in with the uuid, and for
 * dynamic passwords also the product id, of the inherited roomDevice. A result code of 0 counts as
 * success. Most callbacks only log the outcome under the repository's name; only getLockLogRecords
 * pushes data to the attached view. View updates run on whichever thread the repository invokes
 * the callback from.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter
import cn.alrebex.it.hdhome.protocol.request.device.CreateTmpPswAttribute
import cn.alrebex.it.hdhome.protocol.request.device.DeleteTmpPswAttribute
import cn.alrebex.it.hdhome.protocol.request.device.GetLockLogInfoListAttribute
import cn.alrebex.it.hdhome.protocol.request.device.GetTmpPswListAttribute
import cn.alrebex.it.hdhome.protocol.request.device.UpdateUnlockNameAttribute
import cn.alrebex.it.hdhome.protocol.response.device.CreateTmpPswRespAttribute
import cn.alrebex.it.hdhome.protocol.response.device.EmptyResultResponse
import cn.alrebex.it.hdhome.protocol.response.device.GenDyPswRespAttribute
import cn.alrebex.it.hdhome.protocol.response.device.GetLockLogInfoListRespAttribute
import cn.alrebex.it.hdhome.protocol.response.device.GetTmpPswListRespAttribute
import cn.alrebex.it.hdhome.protocol.response.device.GetUnlockListRespAttribute
import cn.alrebex.it.hdhome.protocol.response.device.LockLogRecordItem
import cn.alrebex.it.melvirel.external.IModCallback
import cn.alrebex.it.logger.BHLog
import cn.alrebex.it.phone.activity.devicenative.bean.AIDoorLockAttrBean

import com.squareup.moshi.Moshi

/**
 * The generic base binds the view type to IAIDoorLock, so mView exposes onLockRecordRefresh and
 * the other lock callbacks.
 */
class AIDoorLockPresenter(private val repo: AIDoorLockRepository) : BaseDeviceNativePresenter<AIDoorLockPresenter.IAIDoorLock>() {

    /**
     * Parses the device's attrJson with a Moshi adapter built afresh on every call. It returns
     * null when the JSON is the literal null, and Moshi throws on malformed input.
     */
    fun decodeAttribute(): AIDoorLockAttrBean? {
        val moshi = Moshi.Builder().build()
        val ad = moshi.adapter(AIDoorLockAttrBean::class.java)
        return ad.fromJson(this.roomDevice.attrJson)
    }

    /**
     * With the mock repository this yields "module-mock-repo".
     */
    fun getModuleName(): String {
        return "module-" + repo.getName()
    }

    /**
     * The callback only logs the code and message; the returned list is discarded and the view is
     * not told.
     */
    fun getTmpPswList() {
        repo.getTmpPswList(roomDevice.device_uuid, GetTmpPswListAttribute(1),
            object : IModCallback<GetTmpPswListRespAttribute> {
                override fun onResult(errorCode: Int, errorMsg: String?, response: GetTmpPswListRespAttribute?) {
                    BHLog.d(repo.getName(), "errorCode:" + errorCode + " <<< errorMsg:" + errorMsg)
                }
            })
    }

    /**
     * The attribute is passed through unchanged; the outcome is only logged, so the caller gets no
     * signal either way.
     */
    fun createTmpPsw(attr: CreateTmpPswAttribute) {
        repo.createTmpPsw(roomDevice.device_uuid, attr, object : IModCallback<CreateTmpPswRespAttribute> {
            override fun onResult(errorCode: Int, errorMsg: String?, response: CreateTmpPswRespAttribute?) {
                if (errorCode == 0) {
                    BHLog.d(repo.getName(), "createTmpPsw:" + response)
                } else {
                    BHLog.e(repo.getName(), "createTmpPsw:" + errorCode + "," + errorMsg)
                }
            }
        })
    }

    /**
     * Wraps the id in a DeleteTmpPswAttribute for the repository.
     */
    fun deleteTmpPsw(pswId: Long) {
        repo.deleteTmpPsw(roomDevice.device_uuid, DeleteTmpPswAttribute(pswId), object : IModCallback<EmptyResultResponse> {
            override fun onResult(errorCode: Int, errorMsg: String?, response: EmptyResultResponse?) {
                if (errorCode == 0) {
                    BHLog.d(repo.getName(), "deleteTmpPsw OK :" + response)
                } else {
                    BHLog.e(repo.getName(), "deleteTmpPsw:" + errorCode + "," + errorMsg)
                }
            }
        })
    }

    /**
     * Sends both product_id and device_uuid of roomDevice; the response body is not read, and only
     * the outcome is logged.
     */
    fun getDynamicPsw() {
        repo.getDynamicPsw(roomDevice.product_id, roomDevice.device_uuid, object : IModCallback<GenDyPswRespAttribute> {
            override fun onResult(errorCode: Int, errorMsg: String?, response: GenDyPswRespAttribute?) {
                if (errorCode == 0) {
                    BHLog.d(repo.getName(), "getDynamicPsw OK")
                } else {
                    BHLog.e(repo.getName(), "getDynamicPsw:" + errorCode + "," + errorMsg)
                }
            }
        })
    }

    fun getUnlockInfo() {
        repo.getUnlockInfo(roomDevice.device_uuid, object : IModCallback<GetUnlockListRespAttribute> {
            override fun onResult(errorCode: Int, errorMsg: String?, response: GetUnlockListRespAttribute?) {
                if (errorCode == 0) {
                    BHLog.d(repo.getName(), "getUnlockInfo OK :" + response)
                } else {
                    BHLog.e(repo.getName(), "getUnlockInfo:" + errorCode + "," + errorMsg)
                }
            }
        })
    }

    fun updateUnlockName(attr: UpdateUnlockNameAttribute) {
        repo.updateUnlockName(roomDevice.device_uuid, attr, object : IModCallback<EmptyResultResponse> {
            override fun onResult(errorCode: Int, errorMsg: String?, response: EmptyResultResponse?) {
                if (errorCode == 0) {
                    BHLog.d(repo.getName(), "updateUnlockName OK :" + response)
                } else {
                    BHLog.e(repo.getName(), "updateUnlockName:" + errorCode + "," + errorMsg)
                }
            }
        })
    }

    /**
     * On success, at most one record reaches the view. A null or empty list sends null. Otherwise
     * the first record whose logType is 1 is sent; for example, logTypes [2, 1, 1] send the second
     * record. If no record has logType 1 the view is not called, and on an error code only a log
     * line is written.
     */
    fun getLockLogRecords(attr: GetLockLogInfoListAttribute) {
        repo.getLockLogRecords(roomDevice.device_uuid, attr, object : IModCallback<GetLockLogInfoListRespAttribute> {
            override fun onResult(errorCode: Int, errorMsg: String?, response: GetLockLogInfoListRespAttribute?) {
                if (errorCode == 0) {
                    BHLog.d(repo.getName(), "getLockLogRecords OK :" + response)
                    if (response == null || response.records.isEmpty()) {
                        // mView may be null when no view is attached, and in that case the update
                        // is dropped.
                        mView?.onLockRecordRefresh(null)
                    } else {
                        // only the first record of log type 1 is reported
                        for (it in response.records) {
                            if (it.logType == 1) {
                                mView?.onLockRecordRefresh(it)
                                break
                            }
                        }
                    }
                } else {
                    BHLog.e(repo.getName(), "getLockLogRecords:" + errorCode + "," + errorMsg)
                }
            }
        })
    }

    fun testApi() {
        deleteTmpPsw(4168170L)
    }

    /**
     * View callbacks the screen implements. In this class only onLockRecordRefresh is invoked, and
     * null there means there is no record to show.
     */
    interface IAIDoorLock : BaseDeviceNativePresenter.IDeviceView {
        fun onOffline()
        fun onLock()
        fun onUnlock()
        fun onLockRecordRefresh(item: LockLogRecordItem?)
    }

}
