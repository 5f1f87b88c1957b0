/*
 * Stands in for a door lock backend by answering each request with canned data after a short
 * pause. Each implemented method reports through the given IModCallback on the caller's own thread
 * before it returns. An empty deviceUuid yields code -1, a message and a null response. Any other
 * uuid yields code 0 and a response object, several of them prepared by their own mockTest.
 * Because it implements AIDoorLockRepository, AIDoorLockPresenter can be built with it in place of
 * any other implementation.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter

import android.os.SystemClock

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
import cn.alrebex.it.melvirel.external.IModCallback

class AIDoorLockMockRepositoryImpl : AIDoorLockRepository {

    /**
     * The presenter uses this value as its log tag, and getModuleName turns it into
     * "module-mock-repo".
     */
    override fun getName(): String {
        return "mock-repo"
    }

    override fun createTmpPsw(deviceUuid: String, tmpPswAttribute: CreateTmpPswAttribute, callback: IModCallback<CreateTmpPswRespAttribute>) {
        // Blocks the calling thread for 100 ms to imitate latency, so a call from the main thread
        // stalls it for that long.
        SystemClock.sleep(100L)
        // Only an empty string is rejected; any non-empty uuid succeeds, even one that matches no
        // device.
        if (deviceUuid.isEmpty()) {
            callback.onResult(-1 , "deviceUuid is NULL!" , null)
        } else {
            //临时密码ID
            val respAttr = CreateTmpPswRespAttribute(1001L)
            // The id is fixed at 1001 for every call, so repeated creations all return the same
            // id.
            callback.onResult(0 , "" , respAttr)
        }
    }

    override fun getTmpPswList(deviceUuid: String, tmpPswListAttribute: GetTmpPswListAttribute, callback: IModCallback<GetTmpPswListRespAttribute>) {
        SystemClock.sleep(100L)
        if (deviceUuid.isEmpty()) {
            callback.onResult(-1 , "deviceUuid is NULL!" , null)
        } else {
            val respAttr = GetTmpPswListRespAttribute()
            // The response is prepared by its own mockTest before delivery; code 0 with an empty
            // message marks success.
            respAttr.mockTest()
            callback.onResult(0 , "" , respAttr)
        }
    }

    override fun deleteTmpPsw(deviceUuid: String, deleteTmpPswAttribute: DeleteTmpPswAttribute, callback: IModCallback<EmptyResultResponse>) {
        SystemClock.sleep(100L)
        if (deviceUuid.isEmpty()) {
            callback.onResult(-1 , "deviceUuid is NULL!" , null)
        } else {
            // Here the success message is "success" rather than empty, but the presenter checks
            // only the code.
            callback.onResult(0 , "success" , EmptyResultResponse())
        }
    }

    /**
     * productId is accepted but not used; only deviceUuid is checked.
     */
    override fun getDynamicPsw(productId: String, deviceUuid: String, callback: IModCallback<GenDyPswRespAttribute>) {
        SystemClock.sleep(100L)
        if (deviceUuid.isEmpty()) {
            callback.onResult(-1 , "deviceUuid is NULL!" , null)
        } else {
            val respAttr = GenDyPswRespAttribute()
            respAttr.mockTest()
            callback.onResult(0 , "" , respAttr)
        }
    }

    override fun getUnlockInfo(deviceUuid: String, callback: IModCallback<GetUnlockListRespAttribute>) {
        SystemClock.sleep(100L)
        if (deviceUuid.isEmpty()) {
            callback.onResult(-1, "deviceUuid is NULL!", null)
        } else {
            val respAttr = GetUnlockListRespAttribute()
            respAttr.mockTest()
            callback.onResult(0, "", respAttr)
        }
    }

    override fun updateUnlockName(deviceUuid: String, updateUnlockNameAttribute: UpdateUnlockNameAttribute, callback: IModCallback<EmptyResultResponse>) {
        // There is no 100 ms pause here, so the callback fires at once.
        if (deviceUuid.isEmpty()) {
            callback.onResult(-1, "deviceUuid is NULL!", null)
        } else {
            callback.onResult(0, "", EmptyResultResponse())
        }
    }

    override fun getLockLogRecords(deviceUuid: String, getLockLogInfoListAttribute: GetLockLogInfoListAttribute, callback: IModCallback<GetLockLogInfoListRespAttribute>) {
        TODO("Not yet implemented")
    }
}
