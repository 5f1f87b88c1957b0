/*
 * Shows live readings from a smart pillow over Bluetooth LE: bed status, heart and breathing rate,
 * and battery level. initView binds the widgets and asks for location permission. initData then
 * shows placeholder values, turns Bluetooth on if needed, and starts rhpManager. Its callback
 * passes each JSON packet to the presenter and redraws the views from the presenter's decoded
 * fields. Offline data goes to the presenter as a health report. A one-time two-page guide dialog
 * is built before the manager starts, and onStop and onDestroy tear down the dialog, the BLE
 * connection and the state receiver.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.alrebex.it.common.ui.widget.diaglog.BottomDialog
import cn.alrebex.it.common.ui.widget.view.GradientTextView
import cn.alrebex.it.hddevicesdk.brand.rh.ble.IBLEResult
import cn.alrebex.it.hddevicesdk.brand.rh.ble.RhPillowBleManager
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment
import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend
import cn.alrebex.it.hdhome.base.utils.RouteUtil
import cn.alrebex.it.hdtoolkits.storage.SPUtils
import cn.alrebex.it.logger.BHLog
import cn.alrebex.it.phone.R
import cn.alrebex.it.phone.activity.devicenative.adapter.ViewPagerAdapter
import cn.alrebex.it.phone.activity.devicenative.presenter.SmartPillowDevicePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Objects

class SmartPillowFragment : BaseDeviceNativeFragment<SmartPillowDevicePresenter, SmartPillowDevicePresenter.ISmartPillowView>(), SmartPillowDevicePresenter.ISmartPillowView, View.OnClickListener {

    private lateinit var tvPillowStatus: TextView
    private lateinit var gtvBreathe: GradientTextView
    private lateinit var gtvheart: GradientTextView
    private lateinit var ivBattery: ImageView
    private lateinit var clHealthReport: ConstraintLayout
    private lateinit var bottomDialog: BottomDialog
    /**
     * Set only when initData finds Bluetooth off. It is unregistered and cleared in onDestroy, so
     * a later initData can register a new one.
     */
    private var receiver: BluetoothListenerReceiver? = null

    /**
     * Battery icons in ascending order: index i matches a batteryPowerState of i*20 percent.
     */
    private var batteryImgs = intArrayOf(
        R.drawable.ic_battery_0, R.drawable.ic_battery_20,
        R.drawable.ic_battery_40, R.drawable.ic_battery_60, R.drawable.ic_battery_80, R.drawable.ic_battery_100
    )

    /**
     * Created with the fragment itself, so the manager exists before initData calls init on it.
     */
    private val rhpManager: RhPillowBleManager = RhPillowBleManager.getInstance()
    override fun getLayoutId(): Int = R.layout.fragment_smart_pillow

    /**
     * Must run before initData, which writes to these lateinit views. content must be non-null, or
     * the !! throws.
     */
    override fun initView(content: View?) {
        super.initView(content)
        tvPillowStatus = content!!.findViewById(R.id.tv_pillow_status)
        gtvheart = content.findViewById(R.id.gtv_heart)
        gtvBreathe = content.findViewById(R.id.gtv_breathe)
        ivBattery = content.findViewById(R.id.iv_battery)
        clHealthReport = content.findViewById(R.id.cl_health_report)
        clHealthReport.setOnClickListener(this)
        mIvSwitch.visibility = View.GONE

        // subscribe() has no handlers, so the outcome is ignored. The call only makes the location
        // permission request, which Android needs for BLE scanning on many versions.
        RxPermissionsExtend(this)
            .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    override fun initData() {
        super.initData()
        // Until the first packet arrives, readings show dashes and the battery icon is hidden but
        // keeps its layout space.
        gtvheart.text = "--"
        gtvBreathe.text = "--"
        tvPillowStatus.text = "连接中..."
        ivBattery.visibility = View.INVISIBLE
        // Builds bottomDialog before anything below or in onStop reads it. Otherwise the lateinit
        // access would throw.
        initDialog()

        // checkBlueTooth returns true when the device has no BLE feature. In that case no receiver
        // is registered and nothing is enabled.
        if (!checkBlueTooth()) {
            // Guard so that repeated initData calls do not register a second receiver.
            if (receiver == null) {
                receiver = BluetoothListenerReceiver()
                activity?.registerReceiver(receiver, makeFilter())
            }
            openBlueTooth()
        }

        rhpManager.init(context, object : IBLEResult {
            override fun onFail() {

            }

            override fun onSuccess(result: String) {

            }

            // Decoding comes first, because the when blocks below read pillowStatus, heartRate,
            // breatheRate and batteryPowerState from the presenter's state after this packet.
            override fun onReadData(result: String) {
                mPresenter.decodeRealTimeJsonData(result)
                // Status "0" clears the rates to dashes, while "1" and "2" show the presenter's
                // rates, with "--" when they are null. Any other value leaves every view as it
                // was. All three cases make the battery icon visible.
                when (mPresenter.pillowStatus) {
                    "0" -> {
                        tvPillowStatus.text = "离枕"
                        gtvheart.text = "--"
                        gtvBreathe.text = "--"
                        ivBattery.visibility = View.VISIBLE
                    }
                    "1" -> {
                        tvPillowStatus.text = "在枕"
                        gtvheart.text = mPresenter.heartRate ?: "--"
                        gtvBreathe.text = mPresenter.breatheRate ?: "--"
                        ivBattery.visibility = View.VISIBLE
                    }
                    "2" -> {
                        tvPillowStatus.text = "体动"
                        gtvheart.text = mPresenter.heartRate ?: "--"
                        gtvBreathe.text = mPresenter.breatheRate ?: "--"
                        ivBattery.visibility = View.VISIBLE
                    }
                }

                // Only exact strings match. For example, "60" picks batteryImgs[3], but "50" or
                // null leave the previous icon in place.
                when (mPresenter.batteryPowerState) {
                    "0" -> {
                        ivBattery.setImageResource(batteryImgs[0])
                    }
                    "20" -> {
                        ivBattery.setImageResource(batteryImgs[1])
                    }
                    "40" -> {
                        ivBattery.setImageResource(batteryImgs[2])
                    }
                    "60" -> {
                        ivBattery.setImageResource(batteryImgs[3])
                    }
                    "80" -> {
                        ivBattery.setImageResource(batteryImgs[4])
                    }
                    "100" -> {
                        ivBattery.setImageResource(batteryImgs[5])
                    }
                }
            }

            // Offline records go straight to the presenter, which builds the health report from
            // them. data may be null.
            override fun onReadOfflineData(data: MutableList<String>?) {
                mPresenter.getHealthReport(data)
            }

        })

        //判断是否需要弹窗引导
        val re = SPUtils.getBoolean("isPillowGuide", true)
        if (re) {
            bottomDialog.show()
        }

    }

    override fun initPresenter(): SmartPillowDevicePresenter = SmartPillowDevicePresenter()

    override fun updateDevice() {
    }


    override fun getLogTag() = "AIBedFragment"

    /**
     * Asks rhpManager to clear its data once the view is told the report succeeded.
     */
    override fun reportSuccess() {
        rhpManager.clearData()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onClick(v: View?) {
        // Only the health-report card is registered with this listener. It opens the pillow report
        // for the base class's roomDevice.
        when (v?.id) {
            R.id.cl_health_report -> {
                RouteUtil.viewPillowReport(context, roomDevice)
            }
        }
    }

    /**
     * Both guide pages live in one ViewPager. Because the dialog is not cancelable, it can be
     * closed only by tvClose, btStart or onStop.
     */
    fun initDialog() {
        val view = View.inflate(context, R.layout.dialog_smart_pillow_guide, null)
        val tvClose = view.findViewById<TextView>(R.id.tv_pillow_guide_finish)
        val vp = view.findViewById<ViewPager>(R.id.vp_pillow_guide)
        val btStart = view.findViewById<Button>(R.id.bt_start)
        val ivDot1 = view.findViewById<ImageView>(R.id.iv_guide_dot1)
        val ivDot2 = view.findViewById<ImageView>(R.id.iv_guide_dot2)
        val views = ArrayList<View>()
        val v1 = View.inflate(context, R.layout.view_smart_pillow_guide_one, null)
        val v2 = View.inflate(context, R.layout.view_smart_pillow_guide_two, null)
        views.add(v1)
        views.add(v2)
        vp.adapter = ViewPagerAdapter(views)
        vp.currentItem = 0

        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onPageSelected(position: Int) {
                // Page 1 is the last page. Only there is the close text shown, and the two dot
                // drawables swap to mark the current page.
                if (position == 1) {
                    tvClose.visibility = View.VISIBLE
                    ivDot1.setImageDrawable(context?.getDrawable(R.drawable.shape_dot_white30_9))
                    ivDot2.setImageDrawable(context?.getDrawable(R.drawable.shape_dot_white_9))
                } else {
                    tvClose.visibility = View.GONE
                    ivDot1.setImageDrawable(context?.getDrawable(R.drawable.shape_dot_white_9))
                    ivDot2.setImageDrawable(context?.getDrawable(R.drawable.shape_dot_white30_9))
                }
            }

        })

        tvClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same effect as btStart: the flag is saved before dismissing, so the guide never
                // reappears even if the app is killed later.
                SPUtils.put("isPillowGuide", false)
                bottomDialog.dismiss()
            }

        })

        btStart.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SPUtils.put("isPillowGuide", false)
                bottomDialog.dismiss()
            }
        })
        // context!! requires the fragment to be attached when initData runs.
        bottomDialog = BottomDialog(context!!, view)
        bottomDialog.setCancelable(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        rhpManager.clearMessage()
        // Disconnects only when the manager reports a live connection. clearMessage runs in every
        // case.
        if (rhpManager.connectState)
            rhpManager.disConnectState()
        receiver?.let { activity?.unregisterReceiver(it) }
        receiver = null
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the guide when the fragment is no longer visible. The saved flag stays
        // unchanged, so the guide shows again on the next initData.
        if (bottomDialog.isShowing) {
            bottomDialog.dismiss()
        }
    }

    /**
     * Returns true if BLE is unsupported, or otherwise whether the adapter is enabled. The !!
     * throws if the fragment has no activity.
     */
    private fun checkBlueTooth(): Boolean {
        if (!activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)!!) {
            return true
        } else {
            val bluetoothManager = activity!!.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val adapter = bluetoothManager.adapter
            return adapter.isEnabled
        }
    }

    /**
     * Enables the adapter directly, without asking the user. It does nothing on devices without
     * BLE or when the adapter is already on.
     */
    private fun openBlueTooth() {
        //如果设备支持低功耗蓝牙
        if (activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)!!) {
            val bluetoothManager = activity!!.getSystemService(Context.BLUETOOTH_SERVICE)
                    as BluetoothManager
            val adapter = bluetoothManager.adapter
            if (adapter?.isEnabled?.not()!!) {
                adapter.enable()
            }
        }
    }

    /**
     * Only adapter state changes are received, so the receiver's single branch covers every
     * broadcast it gets.
     */
    private fun makeFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        return filter
    }

    /**
     * Nested, not inner, so it holds no reference to the fragment. It only logs each state.
     */
    class BluetoothListenerReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // requireNonNull throws if a broadcast arrives without an action.
            val action = Objects.requireNonNull(intent.action)

            when (action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // The default 0 matches none of the four states, so a missing extra logs
                    // nothing.
                    val blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    when (blueState) {
                        BluetoothAdapter.STATE_TURNING_ON -> {
                            BHLog.e("SmartPillowFragment", "BluetoothListenerReceiver STATE_TURNING_ON")
                        }

                        BluetoothAdapter.STATE_ON -> {
                            BHLog.e("SmartPillowFragment", "BluetoothListenerReceiver STATE_ON")
                        }

                        BluetoothAdapter.STATE_TURNING_OFF ->{
                            BHLog.e("SmartPillowFragment", "BluetoothListenerReceiver STATE_TURNING_OFF")
                        }

                        BluetoothAdapter.STATE_OFF -> {
                            BHLog.e("SmartPillowFragment", "BluetoothListenerReceiver STATE_OFF")
                        }
                    }
                }
            }
        }

    }
}
