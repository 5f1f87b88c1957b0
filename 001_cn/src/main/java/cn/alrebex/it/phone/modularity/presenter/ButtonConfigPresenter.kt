/*
 * Drives the button-binding screens: it stores whichever of three view callbacks the attached view
 * implements, loads categories, parses pad button parameters from an Intent and binds chosen
 * devices to a panel button through the repository. Parsed parameters are kept in
 * buttonConfigParams, which the device-grouping and binding methods read, so
 * parsePadButtonConfigParams must complete before those methods are used. Coroutine work runs on
 * the main dispatcher. The lifecycle scope and the repository are created on each attach and torn
 * down on detach.
 */
package cn.alrebex.it.phone.modularity.presenter

import android.content.Intent
import android.util.Log

import cn.alrebex.it.common.ui.mvp.IBaseView
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl
import cn.alrebex.it.hdhome.entity.device.common.Category
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice
import cn.alrebex.it.hdhome.entity.device.common.RoomDeviceCollection
import cn.alrebex.it.hdhome.entity.device.common.sameCategory
import cn.alrebex.it.hdhome.entity.device.common.sameRoom
import cn.alrebex.it.hdhome.entity.device.common.sameSubCategory
import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean
import cn.alrebex.it.logger.BHLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ButtonConfigPresenter(private val repo: ButtonConfigRepository) :
    BasePresenterImpl<IBaseView>() {

    private var bindButtonConfigView: IBindButtonConfigView? = null
    private var categoryPickView: ICategoryPickView? = null
    private var roomInfoView: IRoomInfoView? = null

    override fun onAttachView(view: IBaseView?) {
        super.onAttachView(view)
        // The when takes only the first matching branch, so a view implementing several of these
        // interfaces is stored only under the first one listed.
        when (view) {
            is IBindButtonConfigView -> bindButtonConfigView = view
            is ICategoryPickView -> categoryPickView = view
            is IRoomInfoView -> roomInfoView = view
        }
        // A repeat attach destroys the previous scope before replacing it; the isInitialized check
        // avoids reading the lateinit field on the first attach.
        if (::coroutineScope.isInitialized) coroutineScope.onDestroy()
        coroutineScope = DefaultCoroutineScopeLifecycle()
        coroutineScope.onCreated()
        repo.onCreated()
    }

    interface IBindButtonConfigView : IBaseView {
        fun onBindButtonSuccess()
        fun onBindButtonFailure(errorCode: Int, message: String)
    }

    interface ICategoryPickView : IBaseView {
        fun onCategoriesChanged(categories: List<Category>)
    }

    interface IRoomInfoView : IBaseView {
        fun onRoomInfoListChanged(roomInfoList: List<RoomInfo>)
    }

    private lateinit var coroutineScope: DefaultCoroutineScopeLifecycle
    /**
     * Assigned only inside parsePadButtonConfigParams; most readers check isInitialized first, but
     * bindButton reads it directly and throws if parsing has not finished.
     */
    private lateinit var buttonConfigParams: ButtonConfigParams

    fun loadCategories() {
        val job = CoroutineScope(Dispatchers.Main).launch {
            categoryPickView?.onCategoriesChanged(repo.categories)
        }
        coroutineScope.jobScope.coroutineContext.plus(job)
    }

    fun readIntent(intent: Intent): ButtonConfigParams {
        return repo.readIntent(intent)
    }

    fun parsePadButtonConfigParams(intent: Intent) {
        val job = CoroutineScope(coroutineScope.jobScope.coroutineContext + Dispatchers.Main).launch {
            buttonConfigParams = repo.parsePadButtonConfigParams(intent)
            Log.d("PadButtonConfig","padButtonConfigParams: $buttonConfigParams")
            roomInfoView?.onRoomInfoListChanged(buttonConfigParams.roomInfoList)
            // The room view receives the same room list twice, the second call two seconds after
            // the first.
            delay(2000)
            roomInfoView?.onRoomInfoListChanged(buttonConfigParams.roomInfoList)
        }
        coroutineScope.jobScope.coroutineContext.plus(job)
    }

    /**
     * 从intent中获取设备列表
     * @param intent Intent
     * @return List<RoomDevice>
     */
    fun getCheckedDevicesFrom(intent: Intent): List<RoomDevice> {
        return intent.getParcelableArrayListExtra<RoomDevice>("checked_devices")
    }

    /**
     * 获取可以绑定至按钮的设备，按房间分组。
     * @return List<Pair<String, List<RoomDevice>>>
     */
    fun getCanBindButtonDevicesGroupByRoom(): List<Pair<String, List<RoomDevice>>>? {
        // Stays null when parameters have not been parsed yet, so callers can tell that case apart
        // from an empty result. Rooms with no device entry are dropped by mapNotNull, and rooms
        // whose devices are all filtered out are dropped by the filter.
        var devicesGroupByRoomName: List<Pair<String, List<RoomDevice>>>? = null
        if (::buttonConfigParams.isInitialized) {
            devicesGroupByRoomName =
                buttonConfigParams.roomInfoList.mapNotNull { roomInfo -> roomInfo.room_id.getCanBindButtonDevicesByRoom() }
                    .filter { it.second.isNotEmpty() }
        }
        return devicesGroupByRoomName
    }

    /**
     * The default operateBean and the parentUuid both come from buttonConfigParams, so calling
     * this before parsing completes throws on the lateinit access. The bind view, if one is
     * attached, gets either a success call or the response's error code and message.
     */
    fun bindButton(
        operateBean: PanelOperateBean = buttonConfigParams.operateBean,
        roomDevices: List<RoomDevice>
    ) {
        val job = CoroutineScope(coroutineScope.jobScope.coroutineContext + Dispatchers.Main).launch {
            val bindButtonResultResponse = repo.bindButton(buttonConfigParams.parentUuid, operateBean, roomDevices)
            bindButtonConfigView?.apply {
                if (bindButtonResultResponse.result) {
                    onBindButtonSuccess()
                } else {
                    onBindButtonFailure(bindButtonResultResponse.errorCode, bindButtonResultResponse.message)
                }
            }
        }
        coroutineScope.jobScope.coroutineContext.plus(job)
    }

    /**
     * Returns null instead of throwing when parsing has not yet run.
     */
    fun getButtonConfigParams(): ButtonConfigParams? {
        return if (::buttonConfigParams.isInitialized) buttonConfigParams else null
    }

    private fun getDevicesGroupByRoom(): Map<Long, List<RoomDevice>> {
        return repo.devicesGroupByRoom
    }

    /**
     * 获取房间内可以绑定至按钮的设备。不能绑定至按钮的设备不显示。
     * @receiver Long 房间id
     * @return Pair<String, List<RoomDevice>>?
     */
    private fun Long.getCanBindButtonDevicesByRoom(): Pair<String, List<RoomDevice>>? {

        // Yields null for a room missing from the repository map or holding an empty list, which
        // makes the caller's mapNotNull drop that room.
        return getDevicesGroupByRoom()[this]?.let {
            if (it.isNotEmpty()) {

                BHLog.d("sub_category_id", buttonConfigParams.sub_category_id.toString())
                val filteredDevices = RoomDeviceCollection.filter(it) { rm ->
                    val shouldIntercept = when {
                        // Example: a sub_category_id of 0 accepts every subcategory. With id 5 and
                        // sub_category_except true, only devices outside subcategory 5 pass; with
                        // except false, only subcategory 5 passes.
                        buttonConfigParams.sub_category_id == 0 -> true
                        buttonConfigParams.sub_category_except -> !rm.sameSubCategory(buttonConfigParams.sub_category_id)
                        else -> rm.sameSubCategory(buttonConfigParams.sub_category_id)
                    }
                    // 虚拟设备只有带子类别时才可绑定
                    val willByPass = (rm.virtual_device_type == 0 || rm.category_sub != 0)
                    // A device is kept only if it is non-virtual or has a nonzero category_sub,
                    // passes the subcategory rule and matches category_id.
                    willByPass && shouldIntercept && rm.sameCategory(buttonConfigParams.category_id)
                }
                BHLog.d("sub_category_id", filteredDevices.toString())
                // The name comes from the first room in roomInfoList that matches this id, falling
                // back to an empty name when none matches.
                val roomName = "${buttonConfigParams.roomInfoList.firstOrNull { roomInfo ->  roomInfo.sameRoom(this)  }?.room_name ?: ""}"
                Pair(roomName, filteredDevices)
            } else {
                null
            }
        }
    }

    /**
     * After the view references are cleared, coroutines that finish later find null views and skip
     * their callbacks; the scope and repository are then destroyed.
     */
    override fun onDetachView() {
        super.onDetachView()
        bindButtonConfigView = null
        categoryPickView = null
        roomInfoView = null
        coroutineScope.onDestroy()
        repo.onDestroy()
    }
}
