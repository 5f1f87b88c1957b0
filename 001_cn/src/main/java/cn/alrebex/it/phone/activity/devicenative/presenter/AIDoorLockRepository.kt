/*
 * Defines the operations a door lock backend offers: temporary password management, dynamic
 * passwords, unlock settings and lock logs. No method returns a value. Each delivers its outcome
 * through IModCallback.onResult as a code, a message and a possibly null response, and
 * AIDoorLockPresenter treats code 0 as success. Implementations choose the threading and timing;
 * the mock answers synchronously after a pause.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter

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

/**
 * Every operation takes the target deviceUuid, and getDynamicPsw also takes a productId. The mock
 * rejects an empty uuid with code -1 and a null response.
 */
interface AIDoorLockRepository {

    /**
     * Short identifier of the implementation, used by the presenter as its log tag and inside
     * getModuleName.
     */
    fun getName(): String

    /**
     * 创建临时密码
     */
    fun createTmpPsw(deviceUuid: String, tmpPswAttribute: CreateTmpPswAttribute, callback: IModCallback<CreateTmpPswRespAttribute>)

    /**
     * 获取临时密码列表
     */
    fun getTmpPswList(deviceUuid: String, tmpPswListAttribute: GetTmpPswListAttribute, callback: IModCallback<GetTmpPswListRespAttribute>)

    /**
     * 删除临时密码
     */
    fun deleteTmpPsw(deviceUuid: String, deleteTmpPswAttribute: DeleteTmpPswAttribute, callback: IModCallback<EmptyResultResponse>)

    /**
     * 生成动态密码
     */
    fun getDynamicPsw(productId: String, deviceUuid: String, callback: IModCallback<GenDyPswRespAttribute>)

    /**
     * 获取解锁设置信息
     */
    fun getUnlockInfo(deviceUuid: String, callback: IModCallback<GetUnlockListRespAttribute>)

    /**
     * 修改id以及名称
     */
    fun updateUnlockName(deviceUuid: String, updateUnlockNameAttribute: UpdateUnlockNameAttribute, callback: IModCallback<EmptyResultResponse>)

    /**
     * 获取锁相关开锁日志等
     */
    fun getLockLogRecords(deviceUuid: String, getLockLogInfoListAttribute: GetLockLogInfoListAttribute, callback: IModCallback<GetLockLogInfoListRespAttribute>)

}
