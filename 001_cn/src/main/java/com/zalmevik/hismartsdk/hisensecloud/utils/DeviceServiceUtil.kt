/*
 * Provisions devices onto Wi-Fi through the HiConnect and WiFiManager native bridge, and adds
 * cloud-side properties and online status to device lists. configToNet stores the session in this
 * object's fields, then takes one of two paths: a fast-link send when no device SSID is given, or
 * a softap flow. In the softap flow the phone joins the device hotspot, watches connectivity
 * broadcasts and, once joined, calls smartConfig with type 1. Results and stop failures reach the
 * caller through the configCallback stored at start, and releaseConfigDeviceToNet undoes
 * callbacks, the native stack, the receiver and the phone's network choice. Session state sits in
 * shared mutable fields touched from GlobalScope coroutines, a Timer thread and the broadcast
 * thread, so a second configToNet overwrites the first session's fields. The device-list helpers
 * post device ids to a cloud endpoint and write the matches into the given beans in place.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.util.Log

import com.google.gson.reflect.TypeToken
import com.zalmevik.hismartsdk.hisensecloud.appContext
import com.zalmevik.hismartsdk.hisensecloud.utils.bean.DeviceIdBean
import com.zalmevik.hismartsdk.hisensecloud.utils.bean.DeviceNetStatusBean
import com.zalmevik.hismartsdk.hisensecloud.utils.bean.DevicePropertiesBean
import com.zalmevik.hismartsdk.BuildConfig
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.FailureBean
import com.zalmevik.hismartsdk.service.OnDeviceStatusChangedListener
import com.zalmevik.hismartsdk.service.device.bean.ConfigToNetResultBean
import com.zalmevik.hismartsdk.service.device.bean.DeviceBean
import com.zalmevik.hismartsdk.service.device.bean.ShareDevice
import com.ixtero.easylink.localjni.DevCallBack
import com.ixtero.easylink.localjni.DevStateRaw
import com.ixtero.easylink.localjni.HiConnect
import com.ixtero.easylink.localjni.StatusCallBack
import com.ixtero.easylink.localjni.WiFiInfo
import com.ixtero.easylink.localjni.WiFiManager

import java.util.Objects
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Lint's static-field-leak warning is suppressed because this singleton keeps a Context in
 * mContext; initConfig fills it from appContext.
 */
@SuppressLint("StaticFieldLeak")
object DeviceServiceUtil {

    private val TAG = this::class.java.simpleName
    /**
     * Set by initConfig. The receiver registration and release dereference it with !!, so they
     * throw if no configToNet has run with a non-empty Wi-Fi SSID.
     */
    private var mContext: Context? = null
    /**
     * SSID the phone was on when initConfig ran, with quotes removed; resumeWifi re-enables the
     * saved profile with this name after provisioning.
     */
    private var wifiSsidBefore = ""
    /**
     * Device hotspot SSID for the session. Empty selects the fast-link path in configToNet and
     * non-empty selects the softap path; the receiver compares the joined SSID against it.
     */
    private var deviceSsid = ""
    private var wifiSsid = ""
    private var password = ""
    /**
     * BSSID of the first scan result whose SSID equals wifiSsid, looked up once in initConfig and
     * empty when nothing matches; both the type 0 and type 1 smartConfig calls receive it.
     */
    private var wifiBSsid = ""
    /**
     * Fetched from the application context in initConfig; the Wi-Fi helpers below dereference it
     * with !!, so they need initConfig to have run first.
     */
    private var mWifiManager: WifiManager? = null
    private var mConnManager: ConnectivityManager? = null
    private var mNetWorkSoftApReceiver: NetWorkSoftApReceiver? = null
    /**
     * Handles of the GlobalScope jobs started by the two config paths; the Int ones complete with
     * the seconds left in their ten-second countdown.
     */
    private var timerFastLinkConfig: Deferred<Unit>? = null
    private var timerFastLink: Deferred<Int>? = null
    private var timerSoftap: Deferred<Int>? = null
    /**
     * Set to true by the receiver once the phone reports a Wi-Fi connection to deviceSsid; both
     * countdown loops poll it once per second so they can end early.
     */
    private var isDeviceWifiConnected = false
    /**
     * Result sink for the running session, assigned by initConfig. checkIsStopConfig and
     * startSoftapConfig dereference it with !!, so they need a started session.
     */
    private var configCallback: ((Callback<List<ConfigToNetResultBean>>) -> Unit)? = null
    /**
     * Device results gathered by collectTotalData, kept unique by wifiId and cleared by every
     * initConfig so results do not carry between sessions.
     */
    private val configToNetResultList = mutableListOf<ConfigToNetResultBean>()

    /**
     * Security types accepted by createWifiConfiguration; their decimal values 17 to 20 are the
     * ones listed above that method.
     */
    private const val TYPE_NO_PASSWD = 0x11 //WIFICIPHER_NOPASS
    private const val TYPE_WEP = 0x12 //WIFICIPHER_WEP
    private const val TYPE_WPA = 0x13 //WIFICIPHER_WPA
    private const val TYPE_WPA2 = 0x14 //WIFICIPHER_WPA2

    const val SOFTAP_SSID = "HIS-"
    /**
     * Passed by addNetwork together with TYPE_NO_PASSWD. That branch of createWifiConfiguration
     * sets no key, so this value never reaches the saved profile.
     */
    private const val SOFTAP_PASSWORD = "12345678"

    /**
     * Hotspot join attempts in this session. addNetwork increments it, initConfig resets it, and
     * the softap timer retries only while it is below 2.
     */
    private var connectDeviceWifiNum = 0

    var deviceList: List<DeviceBean> = mutableListOf()
    /**
     * Timer from startTimerSoftAp; it is cancelled by any connectivity broadcast the receiver gets
     * and by releaseConfigDeviceToNet.
     */
    var timeTask: Timer? = null

    val deviceListChangedListenerList: MutableList<((List<DeviceBean>) -> Unit)> =
        mutableListOf()

    val statusChangedListenerList: MutableList<OnDeviceStatusChangedListener> =
        mutableListOf()

    /**
     * Registered with WiFiManager for both config paths. Its devCb body is empty, so device
     * results are read only by polling WiFiManager.getList in collectTotalData.
     */
    private var devCallBack: DevCallBack? =
        object : DevCallBack {
            //配网返回数据
            override fun devCb(did: String, state: Boolean) {

            }

            fun reportConfigResult(wiFiInfo: WiFiInfo) {
                Log.e(TAG, " [reportConfigResult] ")
            }
        }

    /**
     * Stop request flag. stopConfigDeviceToNet sets it and initConfig clears it; it is checked
     * between the steps of both config paths and by the receiver before the softap send.
     */
    private var isStopConfigDeviceToNet = false
    private var statusCallBack: StatusCallBack? = object : StatusCallBack {
        // Native status records arrive here after registerStatusCallback, which the receiver calls
        // once the device hotspot is joined. Because of the && order, checkIsStopConfig and its
        // failure callback run only for records whose wifiId is softap_config.
        override fun statusCb(rawData: DevStateRaw) {

            Log.e(TAG, " [, rawData:$rawData")
            if (rawData.wifiId == "softap_config" && checkIsStopConfig()) {
                Log.e(TAG, "Stop Config 2")
            }
        }

        fun reportCmdStatus(status: Int, statusMsg: String, context: Context) {
            Log.e(
                TAG,
                " reportCmdStatus status=" + status + " statusMsg:=" + statusMsg
            )
        }

    }

    //传空则执行超级快连，否则执行softap配网
    fun configToNet(
        deviceSsid: String,
        wifiSsid: String,
        password: String,
        callback: (Callback<List<ConfigToNetResultBean>>) -> Unit
    ) {
        // Exceptions from any step, including !! dereferences and native calls, are only logged
        // here and not passed to the callback, so a failed setup step leaves the caller without
        // any result.
        try {
            initConfig(deviceSsid, wifiSsid, password, callback)
            // For an empty SSID, initConfig has already reported the failure and left the session
            // fields as they were, so nothing else runs.
            if (wifiSsid.isEmpty()) return
            // The device callback is registered for both paths. The receiver and the native stack
            // are set up only for softap, where the phone leaves its network to join the device
            // hotspot.
            registerDevCallback()
            if (deviceSsid.isEmpty()) {
                startSmartLinkConfig()
            } else {
                // The receiver is registered before startSoftapConfig switches networks, so the
                // broadcast for the hotspot join is delivered to it.
                registerSoftapNetChangeReceiver()
                startStack()
                startSoftapConfig()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "配网异常：${e.message}")
        }
    }

    //停止配网
    fun stopConfigDeviceToNet() {
        try {
            // The flag is set before release so that steps still running on other threads can see
            // it through checkIsStopConfig or the receiver; release itself runs asynchronously and
            // this method returns at once.
            isStopConfigDeviceToNet = true
            releaseConfigDeviceToNet()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "停止配网异常：${e.message}")
        }
    }

    /**
     * Each call that finds the flag set sends CONFIG_NET_STOP_CONFIG_ERROR to the session
     * callback, so a stopped session can get this failure several times, for example once from a
     * config path and again for each softap_config status record.
     */
    private fun checkIsStopConfig(): Boolean {
        return if (isStopConfigDeviceToNet) {
            Callback.create(configCallback!!).onFailure?.invoke(FailureBean.CONFIG_NET_STOP_CONFIG_ERROR)
            true
        } else {
            false
        }
    }

    private fun initConfig(
        deviceSsid: String,
        wifiSsid: String,
        password: String,
        callback: (Callback<List<ConfigToNetResultBean>>) -> Unit
    ) {
        Log.e(
            TAG,
            " [initConfig]--deviceSsid: $deviceSsid, wifiSsid: $wifiSsid"
        )
        // An empty Wi-Fi SSID is reported through the callback passed in, not configCallback, and
        // every field from the previous session is kept.
        if (wifiSsid.isEmpty()) {
            Callback.create(callback).onFailure?.invoke(FailureBean.CONFIG_NET_SSID_IS_NULL_ERROR)
        } else {
            // From here every session field is overwritten or reset, so calling configToNet during
            // a running session replaces its callback, results, stop flag and attempt count.
            DeviceServiceUtil.deviceSsid = deviceSsid
            DeviceServiceUtil.wifiSsid = wifiSsid
            DeviceServiceUtil.password = password
            configCallback = callback
            isStopConfigDeviceToNet = false
            connectDeviceWifiNum = 0
            configToNetResultList.clear()
            mContext = appContext
            mWifiManager = mContext!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
            mConnManager = mContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Both lookups use the managers fetched just above. The current SSID is saved before
            // any network switch so that resumeWifi can return to it.
            wifiSsidBefore = getLocalWifiSsid()
            // Resolved once from whatever scan results are available now; if the target network is
            // not among them, wifiBSsid stays empty for the whole session.
            wifiBSsid = getBssidBySsid(DeviceServiceUtil.wifiSsid)

            Log.e(TAG, " [initConfig]--wifiBSsid: $wifiBSsid")

            // Loaded here, before configToNet makes any HiConnect or WiFiManager call.
            HiConnect.loadLibs()
        }
    }

    //释放配网资源
    internal fun releaseConfigDeviceToNet() {
        Log.e(TAG, " [releaseConfigDeviceToNet] ")
        // Teardown runs in a GlobalScope coroutine, so the caller returns before it finishes, and
        // exceptions thrown inside never reach stopConfigDeviceToNet's catch.
        GlobalScope.async {
            // The hotspot retry timer is cancelled first so addNetwork cannot rejoin the device.
            // Callbacks are then detached, native config and stack stopped and the receiver
            // dropped; the phone's previous network is restored last.
            timeTask?.cancel()
            unregisterDevCallback()
            unregisterStatusCallback()
            HiConnect.smartStop()
            stopStack()
            // The receiver is unregistered and cleared only when Util.isBuildStable() returns true
            // and the session used the softap path; otherwise it stays registered.
            if (Util.isBuildStable() && deviceSsid.isNotEmpty())
                mNetWorkSoftApReceiver?.let {
                    try {
                        mContext!!.unregisterReceiver(it)
                    } catch (e: Exception) {
                        // receiver was not registered
                    }
                    mNetWorkSoftApReceiver = null
                }
            // Runs last, so the phone returns to wifiSsidBefore only after the native stack has
            // stopped.
            resumeWifi()
        }
    }

    // 快连
    internal fun startFastLinkConfig() {
        Log.e(TAG, "startFastLinkConfig----wifiBSsid: $wifiBSsid")
        // Type 0 is the value used on the fast-link path; the receiver uses 1 after joining the
        // device hotspot.
        smartConfig(wifiBSsid, password, 0)
    }

    /**
     * Runs the native smartConfig in a GlobalScope coroutine that nothing waits for. The lengths
     * passed are Kotlin String lengths, that is UTF-16 code-unit counts, and the return code is
     * only logged.
     */
    internal fun smartConfig(bssid: String, password: String, softApType: Int) {
        GlobalScope.async {
            val ret = HiConnect.smartConfig(softApType, bssid, bssid.length, password, password.length)
            Log.e(TAG, "smartConfigSet----ret=$ret")
        }
    }

    private fun startSmartLinkConfig() { //快连
        Log.e(TAG, "startSmartLinkConfig----")
        // The fast-link send is not awaited, so the stop check that follows can run while the send
        // is already under way.
        timerFastLinkConfig = GlobalScope.async {
            startFastLinkConfig()
        }
        if (checkIsStopConfig()) {
            Log.e(TAG, "Stop Config 1")
        } else {
            // Ten one-second ticks, with the decrement made before the flag is read. If the flag
            // is already true, the loop still waits one tick and returns 9. If it turns true
            // during the third second, the loop returns 7. If it never does, it returns 0 after
            // about ten seconds.
            timerFastLink = GlobalScope.async {
                var nums = 10
                while (nums > 0) {
                    Log.e(TAG, "startSmartLinkConfig----" + nums.toString())
                    delay(1000)
                    nums--
                    if (isDeviceWifiConnected) {
                        //已经连接上设备热点
                        break
                    }
                }
                nums
            }
        }
    }

    private fun startSoftapConfig() { // softap配网
        Log.e(TAG, "startSoftapConfig----")
        // Reads the results the native stack already holds; anything found is reported as a
        // success before the phone leaves its network.
        collectTotalData() // 收集超级快连配网信息
        if (configToNetResultList.isNotEmpty()) { //超级快连检测到数据，需要回调
            Log.e(TAG, "startSoftapConfig--检测到数据，回调$configToNetResultList")
            // The callback receives the live configToNetResultList object, not a copy.
            Callback.create(configCallback!!).onSuccess?.invoke(configToNetResultList)
        }
        // Stop is checked both before and after the hotspot join is launched, since
        // stopConfigDeviceToNet can run at any point between these steps.
        if (checkIsStopConfig()) {
            return
        }
        GlobalScope.async {
            // The fast-link run is stopped before the phone joins the device's hotspot
            // (192.168.51.1:1025), retried by the timer.
            HiConnect.smartStop()
            // addNetwork makes the first join attempt; the timer started next can retry once, ten
            // seconds later, if the attempt count is still below 2.
            addNetwork()
            startTimerSoftAp()
        }
        if (checkIsStopConfig()) {
            return
        } else {
            // Same countdown as the fast-link path: ten ticks, ending early once
            // isDeviceWifiConnected is true.
            timerSoftap = GlobalScope.async {
                var nums = 10
                while (nums > 0) {
                    Log.e(TAG, "startSoftapConfig----$nums")
                    delay(1000)
                    nums = nums - 1
                    if (isDeviceWifiConnected) {
                        break
                    }
                }
                nums
            }
        }
    }

    internal fun collectTotalData() {
        // Each WiFiInfo becomes a result keyed by its DID, and a DID already in
        // configToNetResultList is skipped. Example: an empty list and DIDs A, B, A end as A, B; a
        // later call with A, C adds only C.
        val wiFiList = WiFiManager.getList()
        if (wiFiList.isEmpty()) {
            Log.e(TAG, "[collectTotalData] is empty")
        } else {
            wiFiList.forEach {
                Log.e(TAG, "collectTotalData--wiFiList: " + it.DID)
                val configToNetResultBean = ConfigToNetResultBean()
                configToNetResultBean.wifiId = it.DID
                configToNetResultBean.deviceType = getDeviceTypeName(it)
                var isAdded = false
                // For each device this scans all collected results, so the cost grows as devices
                // times results; the inner it shadows the outer WiFiInfo.
                configToNetResultList.forEach {
                    if (it.wifiId == configToNetResultBean.wifiId)
                        isAdded = true
                }
                if (!isAdded)
                    configToNetResultList.add(configToNetResultBean)

            }
        }
    }

    /**
     * Example: HType 0 with a first sub-device of DevType 9 gives the name for 9. HType 0 with no
     * sub-devices uses 0, which falls to the else name, as does any code not listed.
     */
    private fun getDeviceTypeName(wiFiInfo: WiFiInfo): String {
        // 类型取 HType；HType 为 0 时取第一个子设备的 DevType
        return when (if (wiFiInfo.HType == 0) {
            if (wiFiInfo.devList.isNotEmpty()) wiFiInfo.devList[0].DevType else 0
        } else {
            wiFiInfo.HType
        }) {
            1 -> "家用空调"
            2 -> "冰箱"
            4 -> "热水器"
            9 -> "洗衣机"
            23 -> "净化器"
            26 -> "中央空调"
            34 -> "燃气灶"
            35 -> "吸油烟机"
            254 -> "网关"
            else -> "未知"
        }
    }

    /**
     * Keeps one receiver instance. If one exists, it is unregistered and registered again with the
     * new filter, so repeated softap sessions do not add receivers. onReceive acts only on
     * CONNECTIVITY_ACTION; the other two actions only wake it.
     */
    private fun registerSoftapNetChangeReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        if (mNetWorkSoftApReceiver != null) {
            mContext!!.unregisterReceiver(mNetWorkSoftApReceiver)
        } else {
            mNetWorkSoftApReceiver = NetWorkSoftApReceiver()
        }
        mContext!!.registerReceiver(mNetWorkSoftApReceiver, filter)
    }

    /**
     * Handles each matching broadcast while registered and reacts only to a connected Wi-Fi
     * network. When the joined SSID equals deviceSsid, it marks the connection and, in a
     * coroutine, stops the native run and starts the type 1 send unless the stop flag is set.
     */
    class NetWorkSoftApReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                // Every connectivity change cancels the hotspot retry timer, including a change to
                // a network other than the device hotspot, so no further addNetwork retries follow
                // it.
                timeTask?.cancel()
                val curNetworkInfo =
                    Objects.requireNonNull(intent.extras).get("networkInfo") as NetworkInfo
                if ("WIFI" == curNetworkInfo.typeName && curNetworkInfo.isConnected) {
                    Log.e(TAG, "curNetworkInfo.isConnected")
                    // The SSID is read from WifiManager, not from the broadcast, and compared
                    // without quotes; an empty value skips both branches.
                    val connectedSsid = getLocalWifiSsid()
                    if (connectedSsid.isNotEmpty()) {
                        if (connectedSsid == deviceSsid) {
                            Log.e(
                                TAG,
                                "[NetWorkSoftApReceiver] 已连接到设备热点 connectedSsid:$connectedSsid "
                            )
                            // Both countdown loops see this on their next tick and stop.
                            isDeviceWifiConnected = true
                            //自动触发停止配网函数
                            GlobalScope.async {
                                val ret = HiConnect.smartStop()
                                Log.e(TAG, "smartStop--ret:$ret")
                                // The stop flag may have been set after the connect. In that case
                                // the stack is stopped instead of starting the softap config.
                                if (isStopConfigDeviceToNet) {
                                    HiConnect.smartStop()
                                } else {
                                    // The status callback is registered before the type 1 send, so
                                    // statusCallBack can receive records produced by that send.
                                    registerStatusCallback()
                                    smartConfig(wifiBSsid, password, 1)
                                }
                            }
                        } else {
                            GlobalScope.async {
                                Log.e(TAG, "[NetWorkSoftApReceiver] 连接的a 热点 connectedSsid:$connectedSsid isStopConfigDeviceToNet:$isStopConfigDeviceToNet ")
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The IP is taken from the phone's Wi-Fi connection at the moment of the call. On a non-zero
     * code the start is retried once with a freshly read IP, and the value returned is the first
     * call's code either way.
     */
    internal fun startStack(): Int {
        Log.e(TAG, " startStack----")
        val localIP = getLocalIP()
        val ret = WiFiManager.start(localIP)
        Log.e(TAG, " startStack: ret=$ret")
        if (ret != 0) {
            Log.e(TAG, " startStack--ret != 0")
            WiFiManager.start(getLocalIP())
        }
        return ret
    }

    /**
     * Stops the native config run, then finishes the WiFiManager stack; only the finish code is
     * returned, while the smartStop code is just logged.
     */
    internal fun stopStack(): Int {
        Log.e(TAG, "stopStack----")
        var ret = HiConnect.smartStop()
        Log.e(TAG, "smartStop--ret=$ret")
        ret = WiFiManager.finish()
        Log.e(TAG, "stopStack--finish--ret=$ret")
        return ret
    }

    /**
     * The null check guards the !! below; devCallBack is assigned at declaration and never set to
     * null in this object.
     */
    private fun registerDevCallback() {
        Log.e(TAG, " registerDevCallback----")
        if (devCallBack != null) {
            WiFiManager.regDevCb(devCallBack!!)
        }
    }

    internal fun unregisterDevCallback() {
        Log.e(TAG, " unregisterDevCallback----")
        if (devCallBack != null) {
            WiFiManager.cancelDevCb(devCallBack!!) // 取消注册回调
        }
    }

    internal fun registerStatusCallback() {
        Log.e(TAG, " registerStatusCallback")
        WiFiManager.regStatusCb(statusCallBack)
    }

    internal fun unregisterStatusCallback() {
        Log.e(TAG, " unregisterStatusCallback")
        if (statusCallBack != null) {
            WiFiManager.cancelStatusCb(statusCallBack)
        }
    }

    /**
     * Returns the phone to the target network. A saved profile whose quoted SSID equals wifiSsid
     * is enabled; otherwise a WPA2 profile is created from the unquoted wifiSsid, since that
     * branch adds the quotes itself. addNetwork returns -1 on failure, which gives false without
     * touching the connection.
     */
    internal fun connectTargetWifi(): Boolean {
        Log.e(
            TAG,
            "connectTargetWifi--wifiSsid: $wifiSsid" + ", type: $TYPE_WPA2"
        )
        // Saved profiles store SSIDs in double quotes, so Home is stored as "Home" and the
        // comparison uses the quoted form.
        val wifiSsid2 = "\"$wifiSsid\""
        val wifiList = mWifiManager!!.configuredNetworks
        Log.e(TAG, "connectTargetWifi--wifiSsid2: $wifiSsid2" + ", wifiList: $wifiList")
        if (wifiList != null) {
            for (wifiConfiguration in wifiList) {
                Log.e(TAG, "connectTargetWifi--wifiSsid2: " + wifiConfiguration!!.SSID)
                if (wifiSsid2 == wifiConfiguration!!.SSID) {
                    Log.e(TAG, "wifiSsid2 == wifiConfiguration.SSID")
                    return enableNetwork(wifiConfiguration.networkId)
                }
            }
        }
        Log.e(TAG, " [connectTargetWifi] wifiSsid:$wifiSsid no exist,then create")
        val wifiNewConfiguration = createWifiConfiguration(
            wifiSsid,
            password,
            TYPE_WPA2
        )
        val newNetworkId = mWifiManager!!.addNetwork(wifiNewConfiguration)
        return if (newNetworkId != -1)
            enableNetwork(newNetworkId)
        else
            false
    }

    //开始连接设备热点
    internal fun addNetwork() {
        // The count is raised before the join, so the timer, which retries only below 2, allows at
        // most two joins per session: the direct one (count 1) and one retry (count 2).
        connectDeviceWifiNum++
        Log.e(TAG, "addNetwork----connectDeviceWifiNum: $connectDeviceWifiNum")
        // Older saved profiles matching the device SSID prefix are removed first, so the profile
        // added below is the only one with that prefix.
        removeNetwork()
        val config: WifiConfiguration? =
            createWifiConfiguration(deviceSsid, SOFTAP_PASSWORD, TYPE_NO_PASSWD)
        connectToWifiWithConfiguration(config)
    }

    // 是否需要开启计时器连接Device热点，如果连接上，就停止计时。
    internal fun startTimerSoftAp() {
        Log.e(TAG, "startTimerSoftAp----")
        timeTask?.cancel()
        timeTask = Timer()
        // First run after 10 s, then every 10 s. With the direct join already at count 1, the
        // first tick joins again (count 2) and later ticks do nothing. The Timer thread keeps
        // ticking until the receiver or release cancels it.
        timeTask?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (connectDeviceWifiNum < 2)
                    addNetwork()
            }

        }, 10000, 10000)
    }

    private fun connectToWifiWithConfiguration(config: WifiConfiguration?): Boolean {
        Log.e(TAG, "connectToWifiWithConfiguration----")
        var ret = true
        // A null configuration returns false at once; createWifiConfiguration never returns null.
        if (config == null) {
            ret = false
        } else {
            // Expects an unquoted SSID in config and quotes it in place, so the saved profile gets
            // the quoted form while scan results are matched against the raw one.
            val ssid = config.SSID
            config.SSID = "\"$ssid\""
            // scanResults returns the latest results the system holds, which may predate this
            // startScan. A profile is added and enabled only for matching scan entries, once per
            // match if the SSID appears on several access points.
            mWifiManager!!.startScan()
            val netList = mWifiManager!!.scanResults
            for (item in netList!!) {
                if (item.SSID == ssid) {
                    Log.e(TAG, "found $ssid in the scan result list")
                    val networkId = mWifiManager!!.addNetwork(config)
                    Log.e(TAG, "found ----networkId:$networkId")
                    if (networkId != -1) {
                        val enabled: Boolean =
                            mWifiManager!!.enableNetwork(networkId, true)
                        Log.e(TAG, "connectToWifiWithConfiguration enabled result: $enabled")
                        mWifiManager!!.reassociate()
                    }
                }
            }
            // Returns false only when the saved-profile list is non-null and empty; a network
            // missing from the scan still gives true.
            val netConfList = mWifiManager!!.configuredNetworks
            if (netConfList != null) {
                if (netConfList.size <= 0) {
                    Log.e(TAG, "$ssid is not available")
                    ret = false
                }
            }
        }
        return ret
    }

    // 移除所有以设备热点名开头的已配置网络
    private fun removeNetwork() {
        Log.e(TAG, "removeNetwork----")
        val netConfList = mWifiManager!!.configuredNetworks
        if (netConfList != null) {
            for (conf in netConfList) {
                // Prefix match on the quoted SSID: for deviceSsid Dev1, the saved profiles "Dev1"
                // and "Dev12" are both removed.
                if (conf!!.SSID != null && conf!!.SSID.startsWith("\"" + deviceSsid)) {
                    val ret = mWifiManager!!.removeNetwork(conf!!.networkId)
                    Log.e(
                        TAG,
                        "removeNetwork--netId:" + conf.networkId + ", ssid:" + conf.SSID + ", ret=" + ret
                    )
                }
            }
        }
    }

    /**
     * Joins the device hotspot with an open profile. A saved profile whose quoted SSID matches is
     * reused; otherwise one is added with the unquoted SSID that TYPE_NO_PASSWD sets.
     */
    private fun connectDeviceWifi(): Boolean {
        Log.e(TAG, " [connectDeviceWifi] deviceSsid:$deviceSsid  type:$TYPE_NO_PASSWD")
        val deviceSsid2 = "\"$deviceSsid\""
        val netList = mWifiManager!!.configuredNetworks
        if (netList != null) {
            for (conf in netList) {
                if (deviceSsid2 == conf!!.SSID) {
                    Log.e(
                        TAG,
                        " [connectDeviceWifi] exist deviceSsid:" + deviceSsid + ", networkId: " + conf.networkId
                    )
                    return connect(conf.networkId)
                }
            }
        }
        Log.e(TAG, " [connectDeviceWifi] deviceSsid:$deviceSsid no exist,then create")
        val newConf = createWifiConfiguration(deviceSsid, "", TYPE_NO_PASSWD)
        val newNetworkId = mWifiManager!!.addNetwork(newConf)
        return connect(newNetworkId)
    }

    /**
     * After enabling, true only means a saved profile named deviceSsid exists (quotes stripped),
     * not that the phone has joined it; an id of -1 gives false without enabling anything.
     */
    private fun connect(newNetworkId: Int): Boolean {
        Log.e(TAG, "connect--enableNetwork:$newNetworkId")
        var ret = false
        if (newNetworkId != -1) {
            enableNetwork(newNetworkId)
            val netList = mWifiManager!!.configuredNetworks
            if (netList != null) {
                for (conf in netList) {
                    val curSsid: String = conf!!.SSID.replace("\"", "")
                    if (curSsid == deviceSsid) {
                        Log.e(
                            TAG,
                            "[connectDeviceWifi] find $deviceSsid in configuredNetworks"
                        )
                        ret = true
                    }
                }
            }
        }
        return ret
    }

    /**
     * Turns Wi-Fi on if needed, drops the current link and enables the profile with disableOthers
     * set to true, then asks to reconnect. Only reconnect's result is returned; the enableNetwork
     * result is not checked.
     */
    private fun enableNetwork(newNetworkId: Int): Boolean {
        if (!mWifiManager!!.isWifiEnabled) {
            mWifiManager!!.isWifiEnabled = true
        }
        mWifiManager!!.disconnect()
        mWifiManager!!.enableNetwork(newNetworkId, true)
        val ret = mWifiManager!!.reconnect()
        Log.e(TAG, " [enableNetwork] ret:$ret")
        return ret
    }


    // type 17:不需要密码 18:WEP 19:WPA 20:WPA2
    private fun createWifiConfiguration(
        ssid: String,
        password: String,
        type: Int
    ): WifiConfiguration {
        Log.e(TAG, "createWifiConfiguration----")
        val config = WifiConfiguration()
        // Only the WPA2 branch wraps the SSID in quotes; the other branches keep it as given. A
        // type outside the four constants returns an empty configuration.
        when (type) {
            TYPE_NO_PASSWD -> {
                config.SSID = ssid
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            }
            TYPE_WEP -> {
                config.SSID = ssid
                config.hiddenSSID = true
                config.wepKeys[0] = "\"" + password + "\""
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.wepTxKeyIndex = 0
            }
            TYPE_WPA -> {
                config.SSID = ssid
                //WPA
                config.preSharedKey = "\"" + password + "\""
                config.hiddenSSID = false
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.priority = 10000
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)

                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                config.allowedProtocols.set(WifiConfiguration.Protocol.WPA)

                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                config.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
                config.status = WifiConfiguration.Status.ENABLED
            }
            TYPE_WPA2 -> {
                // The bit sets are cleared before TKIP and CCMP ciphers and the RSN and WPA
                // protocols are all allowed, so a single profile accepts both WPA and WPA2
                // networks.
                config.allowedAuthAlgorithms.clear()
                config.allowedGroupCiphers.clear()
                config.allowedKeyManagement.clear()
                config.allowedPairwiseCiphers.clear()
                config.allowedProtocols.clear()
                config.SSID = "\"$ssid\""
                config.preSharedKey = "\"" + password + "\""
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                config.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
                config.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
                config.status = WifiConfiguration.Status.ENABLED
            }
        }
        return config
    }

    /**
     * Returns the connected SSID with every double quote removed, so "Home" gives Home; a null
     * connection info gives an empty string.
     */
    internal fun getLocalWifiSsid(): String {
        val info = mWifiManager!!.connectionInfo
        var ssid = ""
        if (null != info) {
            Log.e(
                TAG,
                " [getLocalWifiSsid] ssid: " + info.ssid
            )
            Log.e(
                TAG,
                " [getLocalWifiSsid] ssid.replace: " + info.ssid.replace("\"", "")
            )
            ssid = info.ssid.replace("\"", "")
        } else {
            Log.e(TAG, " [getLocalWifiSsid] ssid:$ssid")
        }
        return ssid
    }

    /**
     * Takes the first scan result whose SSID equals ssid exactly, as scan SSIDs are unquoted.
     * forEach is inline, so the return inside it leaves the whole function. No match or a null
     * BSSID gives an empty string.
     */
    private fun getBssidBySsid(ssid: String): String {
        mWifiManager!!.startScan()
        val wifiList = mWifiManager!!.scanResults
        var bssid = ""
        Log.e(TAG, "getBssidBySsid--wifiList: $wifiList")
        wifiList.forEach {
            if (it.SSID == ssid) {
                Log.e(TAG, "it.SSID == ssid, ssid:$ssid, bssid:${it.BSSID}")
                bssid = it.BSSID ?: ""
                return bssid
            }
        }
        Log.e(TAG, "[getBssidBySsid] ssid:$ssid  bssid:$bssid")
        return bssid
    }

    private fun intToIp(ipAddress: Int): String {
        return (ipAddress and 0xFF).toString() + "." + (ipAddress shr 8 and 0xFF) + "." + (ipAddress shr 16 and 0xFF) + "." + (ipAddress shr 24 and 0xFF)
    }

    /**
     * Uses the current Wi-Fi connection only; an address of 0 gives 0.0.0.0.
     */
    private fun getLocalIP(): String {
        val wifiInfo = mWifiManager!!.connectionInfo
        val ipAddress = wifiInfo.ipAddress
        val ip = intToIp(ipAddress)
        Log.e(TAG, "[getLocalIP]IP:$ip")
        return ip
    }

    /**
     * Does nothing when the phone is already on wifiSsidBefore. Otherwise each saved profile whose
     * unquoted SSID equals it is enabled with disableOthers true; unlike the enableNetwork helper,
     * it neither disconnects nor calls reconnect.
     */
    internal fun resumeWifi() {
        Log.e(TAG, " [resumeWifi] wifiSsidBefore:$wifiSsidBefore")
        val curWifiSsid = getLocalWifiSsid()
        if (curWifiSsid != wifiSsidBefore) {
            val existingConfigs = mWifiManager!!.configuredNetworks
            for (existingConfig in existingConfigs) {
                val curSsid = existingConfig!!.SSID.replace("\"", "")
                if (curSsid == wifiSsidBefore) {
                    Log.e(
                        TAG,
                        " [resumeWifi]: wifiSsidBefore=$wifiSsidBefore"
                    )
                    mWifiManager!!.enableNetwork(existingConfig.networkId, true)
                }
            }
        }
    }

    /**
     * 查询设备属性
     */
    private fun getDeviceListProperties(
        deviceIdList: List<DeviceIdBean>,
        callback: (Callback<List<DevicePropertiesBean>>) -> Unit
    ) {
        // With an empty id list, no request is sent and the callback is never invoked, so callers
        // see neither success nor failure.
        val cb = Callback.create(callback)
        if (deviceIdList.isNotEmpty()) {
            http {
                onSuccess {
                    cb.onSuccess?.invoke(it)
                }
                onFailure {
                    cb.onFailure?.invoke(it)
                }
                request {
                    Log.e(
                        TAG,
                        "getDeviceListProperties-query:" + RetrofitManager.gson.toJson(
                            deviceIdList
                        )
                    )
                    urlHead {
                        "appName" to BuildConfig.APP_NAME
                    }
                    params {
                        "expId" uTo ""
                        "list" uTo RetrofitManager.gson.toJson(deviceIdList)
                    }
                    // The id list travels as a JSON string in the list parameter. The success
                    // block evaluates to the data field of the parsed HttpResponseEntity; the
                    // failure block logs the error and rethrows it.
                    post("${EnvConfig.baseUrlAms}v2/things/getDeviceListProperties")
                    onResponse {
                        success {
                            val result: String = this.body.string()
                            Log.e(TAG, "getDeviceListProperties--success:$result")
                            RetrofitManager.gson.fromJson<HttpResponseEntity<List<DevicePropertiesBean>>>(
                                result,
                                object :
                                    TypeToken<HttpResponseEntity<List<DevicePropertiesBean>>>() {}.type
                            ).data
                        }
                        failure { e ->
                            Log.e(TAG, "getDeviceListProperties--failure:${e.message}")
                            throw e
                        }
                    }
                }

            }
        }
    }

    /**
     * 查询设备在线状态
     */
    private fun getDeviceListNetStatus( deviceIdList: List<DeviceIdBean>,callback: (Callback<List<DeviceNetStatusBean>>) -> Unit){
        // Same request shape as getDeviceListProperties, sent to the online-status endpoint; an
        // empty list again sends nothing and never calls back.
        val cb = Callback.create(callback)
        if (deviceIdList.isNotEmpty()) {
            http {
                onSuccess {
                    cb.onSuccess?.invoke(it)
                }
                onFailure {
                    cb.onFailure?.invoke(it)
                }
                request {
                    Log.e(
                        TAG,
                        "getDeviceListNetStatus-query:" + RetrofitManager.gson.toJson(
                            deviceIdList
                        )
                    )
                    urlHead {
                        "appName" to BuildConfig.APP_NAME
                    }
                    params {
                        "expId" uTo ""
                        "list" uTo RetrofitManager.gson.toJson(deviceIdList)
                    }
                    post("${EnvConfig.baseUrlAms}v2/user/getDeviceListOnlineStatus")
                    onResponse {
                        success {
                            val result: String = this.body.string()
                            Log.e(TAG, "getDeviceListNetStatus--success:$result")
                            RetrofitManager.gson.fromJson<HttpResponseEntity<List<DeviceNetStatusBean>>>(
                                result,
                                object :
                                    TypeToken<HttpResponseEntity<List<DeviceNetStatusBean>>>() {}.type
                            ).data
                        }
                        failure { e ->
                            Log.e(TAG, "getDeviceListNetStatus--failure:${e.message}")
                            throw e
                        }
                    }
                }
            }
        }
    }

    /**
     * 给设备列表添加属性
     */
    fun addPropertiesToDeviceList(
        deviceList: List<DeviceBean>,
        callback: (List<DeviceBean>) -> Unit
    ) {
        // Empty input returns without calling callback. Devices are matched by devId only; wifiId
        // is sent but never compared.
        if (deviceList.isNotEmpty()) {
            val deviceIdList = mutableListOf<DeviceIdBean>()
            deviceList.forEach {
                deviceIdList.add(DeviceIdBean(wifiId = it.wifiId, devId = it.devId))
            }
            getDeviceListProperties(deviceIdList) {
                // Only success is handled, so on failure the callback is not called. A device with
                // no matching deviceId gets empty properties.
                it.success { devicePropertiesList ->
                    deviceList.forEachIndexed { index, deviceBean ->
                        deviceList[index].devicePropList = devicePropertiesList
                            .find { it.devId == deviceBean.devId }?.devicePropList.orEmpty().toMutableMap()
                    }
                    // The beans are updated in place and the same list is passed on, so the
                    // caller's own list already holds the properties.
                    callback(deviceList)
                }
            }
        }
    }

    /**
     * 给设备列表添加网络状态
     */
    fun addNetStatusToDeviceList(
        deviceList: List<DeviceBean>,
        callback: (List<DeviceBean>) -> Unit
    ) {
        if (deviceList.isNotEmpty()) {
            val deviceIdList = mutableListOf<DeviceIdBean>()
            deviceList.forEach {
                deviceIdList.add(DeviceIdBean(wifiId = it.wifiId, devId = it.devId))
            }
            getDeviceListNetStatus(deviceIdList) {
                // Unlike the property helpers, a device with no matching status keeps its previous
                // deviceNetStatus, and when several statuses share a devId the last one wins. On
                // failure the callback is not called.
                it.success { deviceNetStatusList ->
                    deviceList.forEachIndexed { index, deviceBean ->
                        deviceNetStatusList.forEach { deviceNetStatusBean ->
                            if (deviceNetStatusBean.devId == deviceBean.devId) {
                                deviceList[index].deviceNetStatus =
                                    deviceNetStatusBean.deviceNetStatus
                            }
                        }
                    }
                    callback(deviceList)
                }
            }
        }
    }

    /**
     * 给共享设备列表添加属性
     */
    fun addPropertiesToShareDeviceList(
        shareDeviceList: MutableList<ShareDevice>,
        callback: (MutableList<ShareDevice>) -> Unit
    ) {
        // Share devices are keyed by shareDeviceWifiId and shareDeviceId; empty input returns
        // without calling back.
        if (shareDeviceList.isNotEmpty()) {
            val deviceIdList = mutableListOf<DeviceIdBean>()
            shareDeviceList.forEach {
                deviceIdList.add(
                    DeviceIdBean(
                        wifiId = it.shareDeviceWifiId,
                        devId = it.shareDeviceId
                    )
                )
            }

            getDeviceListProperties(deviceIdList) {
                // Only success is handled. Share devices with no match get empty properties.
                it.success { devicePropertiesList ->
                    shareDeviceList.forEachIndexed { index, shareDevice ->
                        shareDeviceList[index].shareDevicePropList = devicePropertiesList
                            .find { it.devId == shareDevice.shareDeviceId }?.devicePropList.orEmpty().toMutableMap()
                    }
                    // shareDeviceList is changed in place, and this same instance is what the
                    // callback receives.
                    callback(shareDeviceList)
                }
            }
        }
    }
}
