/*
 * Turns the intent that opens the button configuration screen into a ButtonConfigParams, fills in
 * its room list, builds the device categories offered for binding, and binds the chosen devices to
 * a panel key through PanelManager. parsePadButtonConfigParams reads the intent, then starts the
 * cached room-list read and the network room-list request on jobScope at the same time. bindButton
 * and requestRoomInfoList turn callback APIs into suspend functions with suspendCoroutine. The
 * devicesGroupByRoom and categories properties rebuild their data from a new RoomDeviceCollection
 * on every access.
 */
package cn.alrebex.it.phone.modularity.presenter

import android.content.Intent
import android.os.Parcelable

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil
import cn.alrebex.it.hdhome.entity.device.common.Category
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice
import cn.alrebex.it.hdhome.entity.device.common.RoomDeviceCollection
import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean
import cn.alrebex.it.hdhome.model.FamilyModel
import cn.alrebex.it.hdhome.model.ModelCallback
import cn.alrebex.it.hdhome.model.RoomModel
import cn.alrebex.it.hdhome.model.UserModel
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg

import cn.alrebex.it.logger.BHLog
import cn.alrebex.it.phone.modularity.tool.BindButtonCommonError

import com.alrebex.panel.interfaces.IBaseCallback
import com.alrebex.panel.manager.PanelManager

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ButtonConfigRepositoryImpl : DefaultCoroutineScopeLifecycle(), ButtonConfigRepository {

    override fun readIntent(intent: Intent): ButtonConfigParams {
        val parentUuid = intent.getStringExtra("key_parent_uuid")
        val title = intent.getStringExtra("name")
        // If the extra is absent, the non-null cast throws.
        val panelOperateBean = intent.getParcelableExtra<Parcelable>("panel_operate_bean") as PanelOperateBean
        // Type 1 is used when the extra is missing, and its BindType name is written onto the bean
        // before the params are built.
        val bindButtonType = intent.getIntExtra("type", 1)
        panelOperateBean.binded_type = BindType.getBindType(bindButtonType).name
        val categoryId = intent.getIntExtra("category_id", -1)
        val categorySubId = intent.getIntExtra("sub_category_id", 0)
        val categoryBindUnable =
            intent.getBooleanExtra("sub_category_except", false)//是否过滤二级菜单
        return ButtonConfigParams(
            parentUuid,
            title,
            panelOperateBean,
            bindButtonType,
            categoryId,
            categorySubId,
            categoryBindUnable
        )
    }

    override suspend fun bindButton(
        padUuid: String,
        operatorBean: PanelOperateBean,
        roomDevices: List<RoomDevice>
    ): BindButtonResult {
        // The call suspends until PanelManager calls back; a failure still resumes normally, as a
        // result with success false and the panel error code, not as an exception.
        return suspendCoroutine { continuation ->
            PanelManager().bindKey(padUuid,
                ArrayList<PanelOperateBean>().apply { add(buildNiceOperatorBean(operatorBean, roomDevices)) },
                object : IBaseCallback {
                    override fun onSuccess() {
                        val result = BindButtonResult(true, 0, "success")
                        continuation.resume(result)
                    }

                    override fun onFail(errorCode: Int) {
                        val result = BindButtonResult(false, errorCode, "onFail")
                        continuation.resume(result)
                    }

                })
        }
    }

    /**
     * Writes binded_id into the given bean and returns that same instance.
     */
    private fun buildNiceOperatorBean(
        operateBean: PanelOperateBean,
        checkList: List<RoomDevice>
    ): PanelOperateBean {
        // roomDevices must not be empty. Only the first device's category picks the id kind: -2
        // joins numeric device_id values (devices 7 and 9 give "7,9"), and any other category
        // joins device_uuid values.
        if (checkList[0].device_category_id == -2) {
            operateBean.binded_id = checkList.joinToString(",") { it.device_id.toString() }
        } else {
            operateBean.binded_id = checkList.joinToString(",") { it.device_uuid }
        }
        return operateBean
    }

    override val devicesGroupByRoom: Map<Long, List<RoomDevice>>
        get() = RoomDeviceCollection().getDevicesGroupByRoom()

    override suspend fun parsePadButtonConfigParams(intent: Intent): ButtonConfigParams {
        // The cache read starts at once, so a cached list can be returned while the network
        // request is still running.
        val cachedListRoomDeferred = jobScope.async {
            loadCachedRoomInfoList()
        }
        val configParams = readIntent(intent)
        // 网络房间列表返回后取消读取缓存
        jobScope.launch {
            noThrowRequestRoomInfoList(configParams)
            cachedListRoomDeferred.apply {
                if (isActive) {
                    cancel()
                }
            }
        }
        // Still running means wait for the cache; finished means take its value at once; cancelled
        // by the network coroutine means neither branch runs and roomInfoList is left as the
        // network wrote it.
        if (cachedListRoomDeferred.isActive) {
            val roomInfoList = cachedListRoomDeferred.await()
            configParams.roomInfoList = roomInfoList
        } else if (cachedListRoomDeferred.isCompleted) {
            configParams.roomInfoList = cachedListRoomDeferred.getCompleted()
        }
        return configParams
    }

    private fun loadCachedRoomInfoList(): List<RoomInfo> {
        return RoomModel.getInstance().cacheRoomList
    }

    /**
     * Any failure is only printed, so roomInfoList keeps whatever value it already held.
     */
    internal suspend fun noThrowRequestRoomInfoList(buttonConfigParams: ButtonConfigParams) {
        try {
            buttonConfigParams.roomInfoList = requestRoomInfoList()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 请求当前用户最近家庭的房间列表
     */
    internal suspend fun requestRoomInfoList(): List<RoomInfo> {
        // The family is the last family of the last user. A failure resumes with
        // BindButtonCommonError carrying the callback's code and message, and logging runs after
        // the resume.
        return suspendCoroutine { continuation ->
            val userId = UserModel.getInstance().lastUserId
            val familyId = FamilyModel.getInstance().getLastFamilyId(userId)
            RoomModel.getInstance().getRoomList(
                NetworkMsg.MSG_TYPE.TYPE_INVALID, familyId,
                userId, object : ModelCallback<List<RoomInfo>> {
                    override fun onFailure(method: String, errorCode: Int, msg: String) {
                        continuation.resumeWithException(BindButtonCommonError(errorCode, msg))
                        BHLog.d(
                            "PadButtonConfig",
                            "requestRoomInfoList: onFailure $errorCode,$msg"
                        )
                    }

                    override fun onResponse(method: String?, v: List<RoomInfo>) {
                        continuation.resume(v)
                        BHLog.d(
                            "PadButtonConfig",
                            "requestRoomInfoList: $v"
                        )
                    }
                })
        }
    }


    /**
     * Drops categories with fewer than two devices, splits key 2 by sub-category, and maps the
     * rest through transformBigCategory. Null results are dropped and the lists are flattened, so
     * one curtain key can yield several entries.
     */
    override val categories: List<Category>
        get() {
        val devices = RoomDeviceCollection().getDevicesGroupByCategory()
        //过滤小于2个设备的分类，窗帘按二级分类拆分
        val categories = devices.mapNotNull {
            if (deviceTooLess(it)) {
                null
            } else if (it.key == 2) {
                transformWindowCurtainCategory(it)
            } else {
                transformBigCategory(it)
            }
        }.flatten()
        return categories
    }

    private fun transformBigCategory(it: Map.Entry<Int, List<RoomDevice>>): List<Category>? {
        // A key with no big-category name yields null, and the caller drops it.
        return if (Category.getButtonConfigBigCategoryName(it.key).isEmpty()) {
            null
        } else {
            // The icon comes from the first device of the group.
            listOf(
                Category(
                    it.key,
                    0,
                    false,
                    Category.getButtonConfigBigCategoryName(it.key),
                    arrayOf(DeviceStatusUtil.getDeviceIconsOpen(it.value[0], 1, true))
                )
            )
        }
    }

    private fun transformWindowCurtainCategory(it: Map.Entry<Int, List<RoomDevice>>): List<Category> {
        // Each sub-category with at least two devices becomes one Category with sub id 5205. Its
        // flag is true only when the group's key is not 5205, so groups of three devices under
        // 5205 and one under another key give a single entry with the flag false.
        val categories =
            it.value.groupByTo(mutableMapOf()) { device ->
                device.category_sub
            }.mapNotNull { subs ->
                //小于2的过滤掉
                if (subs.value.size < 2) {
                    null
                } else {
                    Category(
                        it.key,
                        5205,
                        subs.key != 5205,
                        DeviceStatusUtil.getCategorySubName(it.key, subs.key),
                        arrayOf(DeviceStatusUtil.getDeviceIconsOpen(subs.value[0], 1, true))
                    )
                }
            }
        return categories
    }

    private fun deviceTooLess(it: Map.Entry<Int, List<RoomDevice>>) =
        it.value.size < 2
}
