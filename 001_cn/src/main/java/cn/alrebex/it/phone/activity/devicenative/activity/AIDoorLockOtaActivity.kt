/*
 * Shows a device's firmware version, offers an upgrade through a bottom confirmation dialog, and
 * disables the upgrade button for five minutes after an update starts. initData reads the
 * RoomDevice from the intent, asks the presenter for the version and builds the dialog; the
 * presenter answers through the view callbacks implemented here. Confirming in the dialog calls
 * the presenter's update, and onStartUpdate runs a CountDownTimer that keeps the remaining time in
 * saveCountTime. On destroy that time and the current clock are saved through SPUtils under the
 * device uuid, and the next version result subtracts the time spent away to resume the countdown
 * or re-enable the button.
 */
package cn.alrebex.it.phone.activity.devicenative.activity

import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.alrebex.it.common.ui.activity.BasePresenterActivity
import cn.alrebex.it.common.ui.widget.diaglog.BottomDialog
import cn.alrebex.it.hdhome.entity.device.VersionBean
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice
import cn.alrebex.it.hdtoolkits.storage.SPUtils
import cn.alrebex.it.hdtoolkits.toast.ToastUtil
import cn.alrebex.it.phone.R
import cn.alrebex.it.phone.activity.devicenative.bean.CountTimeLockUpdate
import cn.alrebex.it.phone.activity.devicenative.presenter.AIDoorLockOtaPresenter

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Registers the screen with ARouter so it can be opened by this path.
 */
@Route(path = "/lock/ota")
class AIDoorLockOtaActivity : BasePresenterActivity<AIDoorLockOtaPresenter, AIDoorLockOtaPresenter.IAIDoorLockOtaView>(),
        AIDoorLockOtaPresenter.IAIDoorLockOtaView {

    override fun getLayoutId(): Int {
        return R.layout.activity_aidoor_lock_ota
    }

    /**
     * 1000 * 60 * 5 = 300000 ms, and it also serves as the sentinel value meaning no countdown is
     * pending.
     */
    val COUNTTIME: Long = 1000 * 60 * 5 //倒计时5分钟
    /**
     * Remaining countdown in ms; it equals COUNTTIME whenever no timer has run or the last one
     * finished, and onDestroy saves it as it stands.
     */
    private var saveCountTime: Long = COUNTTIME
    private var countDownTimer: CountDownTimer? = null

    private lateinit var mRoomDevice: RoomDevice

    private lateinit var tvOtaVersion: TextView
    private lateinit var tvOtaInfo: TextView
    private lateinit var tvOtaNewVersion: TextView
    private lateinit var btOtaRun: Button
    private lateinit var clOtaNewVersion: ConstraintLayout
    private lateinit var bottomDialog: BottomDialog

    override fun initContentView() {
        super.initContentView()
        setHeaderCenter(R.string.firmware_update)
        btOtaRun = findViewById<Button>(R.id.bt_ota_run)!!
        tvOtaInfo = findViewById<TextView>(R.id.tv_ota_info)!!
        tvOtaNewVersion = findViewById<TextView>(R.id.tv_ota_new_version)!!
        tvOtaVersion = findViewById<TextView>(R.id.tv_ota_version)!!
        clOtaNewVersion = findViewById<ConstraintLayout>(R.id.cl_ota_new_version)!!

        // bottomDialog is assigned only in initDialog, so this listener relies on initData having
        // run before the button is tapped.
        btOtaRun.setOnClickListener {
            bottomDialog.show()
        }
    }

    override fun initData() {
        super.initData()
        mRoomDevice = intent.getParcelableExtra("room_device")
        mPresenter.getVersion(mRoomDevice.device_uuid)

        // initDialog reads mRoomDevice, so it must come after the assignment above.
        initDialog()
    }

    override fun onGetVersionSuccess(version: VersionBean?) {
        tvOtaVersion.text = version?.version
        tvOtaInfo.text = version?.upgradeInfo?.description
        tvOtaNewVersion.text = version?.upgradeInfo?.version
        // Only the exact string "false" hides the new-version panel; any other value shows it and
        // may resume a countdown.
        if (version?.canBeUpgrade.equals("false")) {
            clOtaNewVersion.visibility = View.GONE
        } else {
            clOtaNewVersion.visibility = View.VISIBLE

            //onDestroy 时存储的剩余时长
            val lockUpdate: CountTimeLockUpdate? = SPUtils.getObject(mRoomDevice.device_uuid, CountTimeLockUpdate::class.java)
            if (lockUpdate != null) {
                // 默认值固定
                if (lockUpdate.saveTime != COUNTTIME) {
                    //保存的时长-（系统当前时差-退出时系统的时差）
                    val countTimeNew = lockUpdate.saveTime - (System.currentTimeMillis() - lockUpdate.exitTime)
                    if (countTimeNew > 0) {
                        btOtaRun.text = getString(R.string.voc_update_ing)
                        btOtaRun.isEnabled = false
                        // countDownTimer is still null here on a first result, so no earlier timer
                        // needs cancelling.
                        countDownTimer = object : CountDownTimer(countTimeNew, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                // Updated once per second, so the value saved in onDestroy can lag
                                // the true remainder by up to about a second.
                                saveCountTime = millisUntilFinished
                            }

                            override fun onFinish() {
                                // Resetting to the sentinel makes a later onDestroy record that no
                                // update is pending.
                                saveCountTime = COUNTTIME
                                btOtaRun.text = getString(R.string.lock_ota)
                                btOtaRun.isEnabled = true
                            }
                        }.start()
                    } else {
                        btOtaRun.text = getString(R.string.lock_ota)
                        btOtaRun.isEnabled = true
                    }
                }
            }
        }
    }

    override fun onFailed() {
        ToastUtil.toastError(R.string.voc_net_error)
    }

    override fun onStartUpdate() {
        // 更新 开始
        //倒计时
        btOtaRun.text = getString(R.string.voc_update_ing)
        btOtaRun.isEnabled = false
        // Cancels a timer resumed in onGetVersionSuccess or started by an earlier update, so only
        // one timer writes saveCountTime and toggles the button.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(COUNTTIME, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                saveCountTime = millisUntilFinished
            }

            override fun onFinish() {
                saveCountTime = COUNTTIME
                btOtaRun.text = getString(R.string.lock_ota)
                btOtaRun.isEnabled = true
            }
        }.start()
    }

    override fun initPresenter(): AIDoorLockOtaPresenter {
        return AIDoorLockOtaPresenter()
    }

    /**********************************************************************************************
     ************================= 一型锁 二型锁 启动ota弹框弹框 ===========================================
     */
    fun initDialog() {
        val view: View = View.inflate(this, R.layout.dialog_voc_lock_ota, null)
        val ivLockOtaSelect: ImageView = view.findViewById(R.id.iv_lock_ota_select)
        val ivTip: ImageView = view.findViewById(R.id.iv_tip)
        val tvTip: TextView = view.findViewById(R.id.tv_ota_tip)
        val tvSure: TextView = view.findViewById(R.id.tv_sure)

        // Tick state of the upgrade-mode checkbox. It is reset to false whenever an update is
        // sent, and the icon is redrawn where the box is shown.
        var isSelect: Boolean = false
        // Flips the local flag and swaps the radio icon to match it.
        ivLockOtaSelect.setOnClickListener {
            isSelect = !isSelect
            if (isSelect) {
                ivLockOtaSelect?.setImageDrawable(getDrawable(R.drawable.ic_hd_home_radio_selected))
            } else {
                ivLockOtaSelect?.setImageDrawable(getDrawable(R.drawable.ic_hd_home_radio_default))
            }
        }

        when {
            // Each branch picks the tip image and decides whether the tip text and upgrade-mode
            // checkbox are shown; a 5226 device with any other product_id keeps the layout's
            // defaults.
            mRoomDevice.device_category_id == 23 && mRoomDevice.category_sub == 5226 -> {
                when {
                    mRoomDevice.product_id == "000b6e4e49" -> {
                        ivTip.setImageDrawable(getDrawable(R.drawable.img_voc_ota303))
                        tvTip.visibility = View.GONE
                        ivLockOtaSelect.visibility = View.GONE
                    }
                    mRoomDevice.product_id == "000b3e4e49" || mRoomDevice.product_id == "000b4e4e49" -> {
                        ivTip.setImageDrawable(getDrawable(R.drawable.img_voc_ota))
                        tvTip.text = getText(R.string.lock_is_set_to_upgrade_mode)
                        tvTip.visibility = View.VISIBLE
                        ivLockOtaSelect.visibility = View.VISIBLE
                    }
                }
            }
            // This branch and the else branch set the same views; the tip text is assigned but
            // stays hidden.
            mRoomDevice.device_category_id == 23 && mRoomDevice.category_sub == 5231 -> {
                ivTip.setImageDrawable(getDrawable(R.drawable.img_voc_ota303))
                tvTip.text = getText(R.string.wake_up_lock)
                tvTip.visibility = View.GONE
                ivLockOtaSelect.visibility = View.GONE
            }
            else -> {
                ivTip.setImageDrawable(getDrawable(R.drawable.img_voc_ota303))
                tvTip.text = getText(R.string.wake_up_lock)
                tvTip.visibility = View.GONE
                ivLockOtaSelect.visibility = View.GONE
            }
        }

        // The confirm button repeats the device checks above, since the dialog content depends on
        // them.
        tvSure.setOnClickListener {

            when {
                mRoomDevice.device_category_id == 23 && mRoomDevice.category_sub == 5226 -> {
                    when {
                        mRoomDevice.product_id == "000b6e4e49" -> {
                            mPresenter.update(mRoomDevice.device_uuid)
                            bottomDialog.dismiss()
                            isSelect = false
                        }

                        mRoomDevice.product_id == "000b3e4e49" || mRoomDevice.product_id == "000b4e4e49" -> {
                            // For these two product ids the update is sent only with the box
                            // ticked; otherwise a toast asks the user to set upgrade mode and the
                            // dialog stays open.
                            if (isSelect) {
                                mPresenter.update(mRoomDevice.device_uuid)
                                bottomDialog.dismiss()
                                isSelect = false
                                // Only this branch redraws the icon, as it is the only one where
                                // the checkbox is visible.
                                ivLockOtaSelect.setImageDrawable(getDrawable(R.drawable.ic_hd_home_radio_default))
                            } else {
                                // A 5226 device whose product_id matches neither branch gets no
                                // update and no message here.
                                ToastUtil.toastNormal(R.string.sure_lock_set_update_mode)
                            }
                        }
                    }
                }

                mRoomDevice.device_category_id == 23 && mRoomDevice.category_sub == 5231 -> {
                    mPresenter.update(mRoomDevice.device_uuid)
                    bottomDialog.dismiss()
                    isSelect = false
                }

                else -> {
                    mPresenter.update(mRoomDevice.device_uuid)
                    bottomDialog.dismiss()
                    isSelect = false
                }
            }

        }

        // Built after the listeners are attached to the inflated view, which the dialog then
        // shows.
        bottomDialog = BottomDialog(this, view)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer from ticking or touching the button after the activity is gone.
        countDownTimer?.cancel()
        //存的是保存的时长，退出时的系统时差
        val re: Boolean = SPUtils.putObject(mRoomDevice.device_uuid, CountTimeLockUpdate(System.currentTimeMillis(), saveCountTime))
        // Logs whether putObject reported success.
        Log.d("ota_debug", "onDestroy: re: $re")
    }
}
