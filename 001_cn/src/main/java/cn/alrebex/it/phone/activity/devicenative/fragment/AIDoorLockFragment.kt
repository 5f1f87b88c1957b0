/*
 * Shows a smart door lock's state: presenter callbacks for lock, unlock and offline each swap
 * which of three status images is visible, set the status text, and start or stop a looping spin
 * on the centre image. updateSwitch, run on every resume, picks one of these callbacks from the
 * offline flag kept by setNetWork and the switch state from the base class. A settings list built
 * once in initData sends taps to lock screens. A sticky EventBus event carrying a picture URL
 * opens a doorbell dialog, with registration done in onStart and removal in onDestroy.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import cn.alrebex.it.hdhome.base.utils.RouteUtil
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment
import cn.alrebex.it.hdhome.protocol.request.device.GetLockLogInfoListAttribute
import cn.alrebex.it.hdhome.protocol.response.device.LockLogRecordItem
import cn.alrebex.it.hdhome.util.EventBusUtils
import cn.alrebex.it.hdtoolkits.time.TimeUtils
import cn.alrebex.it.phone.R
import cn.alrebex.it.phone.activity.devicenative.bean.AIDoorLockAttrBean
import cn.alrebex.it.phone.activity.devicenative.presenter.AIDoorLockPresenter
import cn.alrebex.it.phone.activity.devicenative.presenter.AIDoorLockRepositoryImpl
import cn.alrebex.it.phone.activity.devicenative.widget.DoorBellDialog
import cn.alrebex.it.phone.base.FamilyUtil
import cn.alrebex.it.phone.bus.AIDoorPicEvent

import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIDoorLockFragment : BaseDeviceNativeFragment<AIDoorLockPresenter, AIDoorLockPresenter.IAIDoorLock>(),
    AIDoorLockPresenter.IAIDoorLock {
    /**
     * Assigned in initDeviceStatus; setupSettings reads it for the battery row, which is why
     * initData calls initDeviceStatus first.
     */
    lateinit var attrBean: AIDoorLockAttrBean

    /**
     * 中心语音按钮
     */
    private lateinit var imgVocAnimate: ImageView

    /**
     * 展示开锁
     */
    private lateinit var imgVocOpen: ImageView

    /**
     * 展示关锁
     */
    private lateinit var imgVocClose: ImageView

    /**
     * 展示离线
     */
    private lateinit var imgVocOffline: ImageView

    /**
     * 状态
     */
    private lateinit var txtStatus: TextView

    /**
     * lock setting
     */
    private lateinit var rcvLockSettings: RecyclerView

    /**
     * doorbell dialog
     */
    private lateinit var doorBellDialog: DoorBellDialog

    /**
     * Created on first use, which must come after initView assigns imgVocAnimate because the
     * target is captured then. It makes one full turn every 3000 ms at constant speed and repeats
     * without end. The end listener, which also fires after cancel, puts rotation back to 0 so a
     * stopped spin doesn't leave the icon tilted.
     */
    private val mRotateAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            imgVocAnimate,
            View.ROTATION,
            0F,
            360F
        ).run {
            duration = 3000L
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    imgVocAnimate.rotation = 0F
                }
            })
            this
        }
    }

    /**
     * Only set from setNetWork; updateSwitch compares it with true, so null counts as online.
     */
    var mOffline: Boolean? = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_ai_door_lock
    }

    override fun initView(content: View?) {
        super.initView(content)

        // Throws if the base class passes a null view; the lookups after this one reuse the
        // smart-cast content.
        imgVocAnimate = content!!.findViewById(R.id.img_voc_animate)
        imgVocOffline = content.findViewById(R.id.img_voc_offline)
        imgVocOpen = content.findViewById(R.id.img_voc_open)
        imgVocClose = content.findViewById(R.id.img_voc_close)
        txtStatus = content.findViewById(R.id.txt_status)
        rcvLockSettings = content.findViewById(R.id.rcv_lock_settings)
        rcvLockSettings.layoutManager = LinearLayoutManager(context)
        // Hides the base class's switch icon, because this screen shows lock state through the
        // status images instead.
        mIvSwitch.visibility = View.GONE

    }

    override fun initData() {
        super.initData()
        initDate(null)
        initDeviceStatus()
        setupSettings()
        getLockLogRecords()
        initDialog()
    }

    private fun initDialog() {
        doorBellDialog = DoorBellDialog(mActivity)
        doorBellDialog.setDialogListener(object : DoorBellDialog.OnClickListener {
            override fun onEnsureClick(it: View) {
                doorBellDialog.dismiss()
            }
        })
    }

    /**
     * Calling setPic on a dialog that is already showing swaps its picture; the isShowing check
     * keeps repeated events from calling show again.
     */
    private fun showDoorbellDialog(url: String) {
        doorBellDialog.setPic(url)
        if (!doorBellDialog.isShowing) {
            doorBellDialog.show()
        }
    }

    /**
     * Asks for the first page (0) of 10 entries of log type 1; the result arrives through
     * onLockRecordRefresh.
     */
    private fun getLockLogRecords() {
        val attribute = GetLockLogInfoListAttribute.Builder()
            .pageNo(0)
            .pageSize(10)
            .logType(1)
            .build()
        mPresenter.getLockLogRecords(attribute)
    }

    private fun initDate(time: String?) {
        if (isOnline() && null == time) {
            TimeUtils.timestamp2DateStr(System.currentTimeMillis(), SimpleDateFormat("MM/dd HH:mm", Locale.CHINA))
        }
    }

    private fun initDeviceStatus() {
        // A null from the presenter gives an empty bean, whose battery row shows "--".
        attrBean = mPresenter.decodeAttribute() ?: AIDoorLockAttrBean()
        onBatteryChanged(attrBean)
    }

    private fun onBatteryChanged(attrBean: AIDoorLockAttrBean) {

    }

    /**
     * A householder gets four rows: password, log, visitor password and battery. Anyone else gets
     * two: log and battery. The battery row has an empty action and is not editable, so it shows
     * no arrow and ignores taps.
     */
    private fun setupSettings() {
        val owner = FamilyUtil.isHouseHolder()
        val settings: MutableList<Setting> = mutableListOf()
        if (owner) {
            settings.add(Setting("密码管理", "", "/lock/password_list", owner))
        }
        settings.add(Setting("日志", "", "/lock/lock_log", true))
        if (owner) {
            settings.add(Setting("访客密码", "", "/lock/lock_password", owner))
        }

        // The product id decides which translator fills the battery value.
        if (roomDevice.product_id == "0006c93ab1") {
            settings.add(Setting("电池电量", AIDoorLockAttrBean.translateBattery(attrBean.productId), "", false))
        } else {
            settings.add(Setting("电池电量", AIDoorLockAttrBean.translateBatteryCn(attrBean.batteryState), "", false))
        }

        val adapter = SettingsAdapter(settings)
        rcvLockSettings.adapter = adapter
        adapter.setOnItemClickListener(
            object : OnItemClickListener {
                override fun onItemClick(pos: Int) {
                    // An empty action means no navigation; in this list that is only the battery
                    // row.
                    if (adapter.data[pos].action.isNotEmpty()) {
                        RouteUtil.gotoLockActivity(
                            context,
                            adapter.data[pos].action, roomDevice
                        )
                    }
                }
            }
        )
    }

    /**
     * 门锁设置
     */
    data class Setting(val name: String, val value: String, val action: String, var editable: Boolean)

    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }

    /**
     * Adapter over a fixed list; nothing here changes the list or calls notify after construction.
     */
    class SettingsAdapter(val data: List<Setting>) : RecyclerView.Adapter<SettingsAdapter.VH>() {
        /**
         * item click listener
         */
        var mOnItemClickListener: OnItemClickListener? = null

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
            mOnItemClickListener = onItemClickListener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.rcv_item_door_lock_settings, parent, false)
            return VH(inflate)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val setting = data[position]
            holder.itemName.text = setting.name
            holder.itemValue.text = setting.value
            if (setting.editable) {
                holder.itemArrow.visibility = View.VISIBLE
            } else {
                holder.itemArrow.visibility = View.GONE
            }
            // The click handler captures the bound position, which stays valid because the list
            // never changes after construction.
            holder.itemView.setOnClickListener {
                mOnItemClickListener?.onItemClick(position)
            }
            // Only the last row hides its divider; with two rows, position 1 hides it and position
            // 0 shows it.
            if (position == data.size - 1) {
                holder.itemLine.visibility = View.GONE
            } else {
                holder.itemLine.visibility = View.VISIBLE
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val itemName: TextView = itemView.findViewById(R.id.item_name)
            val itemValue: TextView = itemView.findViewById(R.id.item_value)
            val itemArrow: ImageView = itemView.findViewById(R.id.item_right_arrow)
            val itemLine: View = itemView.findViewById(R.id.item_lock_line)
        }
    }

    override fun initPresenter(): AIDoorLockPresenter {
        return AIDoorLockPresenter(AIDoorLockRepositoryImpl())
    }

    /**
     * onLock and onUnlock differ only in which of the open and close images is shown and in the
     * status text; both keep the spinner visible and running.
     */
    override fun onLock() {
        imgVocAnimate.visibility = View.VISIBLE
        imgVocClose.visibility = View.VISIBLE
        imgVocOpen.visibility = View.GONE
        imgVocOffline.visibility = View.GONE
        txtStatus.text = "门锁•关"
        startOrResumeAnimator()
    }

    override fun onUnlock() {
        imgVocAnimate.visibility = View.VISIBLE
        imgVocClose.visibility = View.GONE
        imgVocOpen.visibility = View.VISIBLE
        imgVocOffline.visibility = View.GONE
        txtStatus.text = "门锁•开"
        startOrResumeAnimator()
    }

    override fun onOffline() {
        // INVISIBLE keeps the spinner's space in the layout while it is hidden, and stopAnimator
        // resets its angle.
        imgVocAnimate.visibility = View.INVISIBLE
        imgVocClose.visibility = View.GONE
        imgVocOpen.visibility = View.GONE
        imgVocOffline.visibility = View.VISIBLE
        txtStatus.text = "已离线"
        stopAnimator()
    }

    /**
     * A null item passes null on. Otherwise the record's createTime is formatted as "MM/dd HH:mm"
     * with the China locale, for example 03/07 14:05.
     */
    override fun onLockRecordRefresh(item: LockLogRecordItem?) {
        if (null == item) {
            initDate(null)
        } else {
            initDate(
                TimeUtils.timestamp2DateStr(
                    item.createTime,
                    SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
                )
            )
        }
    }

    override fun getLogTag(): String {
        return "AIDoorLockFragment"
    }

    /**
     * Codes 0 to 6 and 99 have fixed labels; any other code, such as 7, falls back to a string
     * resource.
     */
    fun getUnlockType(type: Int): String {
        return when (type) {
            0 -> "钥匙开锁"
            1 -> "密码开锁"
            2 -> "指纹开锁"
            3 -> "门卡开锁"
            4 -> "人脸开锁"
            5 -> "临时密码开锁"
            6 -> "动态密码开锁"
            99 -> "未知解锁方式"
            else -> {
                getString(R.string.open_sensor_already)
            }
        }
    }

    override fun updateDevice() {

    }

    /**
     * Keeps the flag so the next updateSwitch can choose the offline path.
     */
    override fun setNetWork(offline: Boolean) {
        super.setNetWork(offline)
        mOffline = offline
    }

    /**
     * When offline, onOffline runs before the base class works out its state. When online, the
     * base result chooses the view: with mOffline false and super returning true, onUnlock shows
     * the open image. The base result is returned in both paths.
     */
    override fun updateSwitch(): Boolean {
        val currentState: Boolean
        if (mOffline == true) {
            onOffline()
            currentState = super.updateSwitch()
        } else {
            currentState = super.updateSwitch()
            if (currentState) onUnlock() else onLock()
        }
        return currentState
    }

    /**
     * Sticky, so a picture posted before registration still arrives when onStart registers. It
     * runs on the main thread because it touches the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: AIDoorPicEvent) {
        val url = event.url
        showDoorbellDialog(url)
    }

    private fun checkSticky() {
        EventBus.getDefault().getStickyEvent(AIDoorPicEvent::class.java)?.also {
            EventBus.getDefault().removeStickyEvent(it)
        }
    }

    /**
     * A paused spin resumes from its current angle and one not yet started begins. An already
     * running spin is left alone, so repeated lock or unlock callbacks don't restart it.
     */
    private fun startOrResumeAnimator() {
        if (mRotateAnimator.isPaused) {
            mRotateAnimator.resume()
        } else if (!mRotateAnimator.isStarted) {
            mRotateAnimator.start()
        }
    }

    /**
     * After cancel, isStarted is false, so the next startOrResumeAnimator starts a fresh spin from
     * 0.
     */
    private fun stopAnimator() {
        if (mRotateAnimator.isRunning) {
            mRotateAnimator.cancel()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBusUtils.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Brings the status views back into line with the device each time the fragment returns,
        // and restarts the spin that onPause stopped.
        updateSwitch()
    }

    override fun onPause() {
        super.onPause()
        stopAnimator()
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.checkSticky(AIDoorPicEvent::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAnimator()
        // Matches the register call in onStart; the spin is stopped first so no animation outlives
        // the fragment.
        EventBusUtils.unRegister(this)
    }
}
