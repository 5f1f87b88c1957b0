/*
 * Adds a camera through a remote open SDK and reports the result to a callback. produce() returns
 * a DaHuaCameraDevice and starts SDK initialisation in the background. initSDK() fetches an access
 * token and then initialises the open API, with progress kept in an atomic state. A caller picks
 * the device with use(), and startCfgNet() then runs the device's suspending startCfgNet on the
 * main thread and turns its result into an ICfgNetCallBack call. That device flow starts soft-AP
 * configuration, searches for the device, switches the phone back to the home Wi-Fi, checks
 * binding and polls until the device is online. stopCfgNet() cancels the whole chain.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam

import android.os.Handler
import android.os.Looper
import cn.alrebex.it.hddevicesdk.ICfgNetCallBack
import cn.alrebex.it.hddevicesdk.NetConfigConstant
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMManager
import cn.alrebex.it.hddevicesdk.adddevice.manager.bean.DahuaBean
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams
import cn.alrebex.it.hddevicesdk.adddevice.manager.product.NetDevice
import cn.alrebex.it.hddevicesdk.error.NetCfgError
import cn.alrebex.it.hddevicesdk.error.NetCfgState
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo
import cn.alrebex.it.hdtoolkits.app.AppTrace
import com.alrebex.dahua.manager.TokenManager
import com.alrebex.dahua.utils.WifiManagerUtil
import com.lorreno.opensdk.api.InitParams
import com.lorreno.opensdk.api.LCOpenSDK_Api
import com.lorreno.opensdk.api.bean.CheckDeviceBindOrNot
import com.lorreno.opensdk.api.bean.DeviceOnline
import com.lorreno.opensdk.device.LCOpenSDK_DeviceInit
import com.lorreno.opensdk.media.DeviceInitInfo
import com.lorreno.opensdk.softap.LCOpenSDK_SoftAPConfig
import com.orhanobut.logger.Logger
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * One instance holds the SDK token, the init state and the device currently being configured, and
 * every device it produces refers back to it.
 */
class DaHuaDAM2(id: Int) : AbsDAM(id, DAMManager) {
    /**
     * Written and read under the instance lock by use() and usingProduct, but startCfgNet reads it
     * without that lock.
     */
    private var mUsingProduct: NetDevice? = null
    private var mCfgJob: Job? = null
    val token
        get() = mToken
    /**
     * Empty until initSDK fetches a token; onDestroy clears it again.
     */
    private var mToken: String = ""
    /**
     * Moves from UnInit to InComplete through the compare-and-set in initSDK, then to Complete or
     * Cancelling; only onDestroy sets it back to UnInit, which allows a new init attempt.
     */
    private var mInitState = AtomicReference<InitState>(InitState.UnInit)
    /**
     * DaHuaCameraDevice.startCfgNet checks this and fails with ERROR_CODE_SDK_NOT_INIT when it is
     * false.
     */
    val isReady
        get() = mInitState.get() == InitState.Complete

    /**
     * Replaces the device in use and logs a warning on every call, even when the same device or
     * null is passed.
     */
    @Synchronized
    fun use(device: NetDevice?) {
        Logger.w("You are replacing mUsingProduct: $mUsingProduct -> $device !")
        mUsingProduct = device
    }

    @get:Synchronized
    val usingProduct: NetDevice?
        get() = mUsingProduct

    /**
     * Throws on a null model. Init runs in a new Default-dispatcher scope that no lifecycle owns,
     * so the device is returned before the SDK is ready.
     */
    override fun produce(remoteProductModel: RemoteProductModel?, addDeviceGuideInfo: AddDeviceGuideInfo?, roomInfo: RoomInfo?): NetDevice {
        if (remoteProductModel == null) throw IllegalArgumentException()
        CoroutineScope(Dispatchers.Default).launch {
            initDAM()
        }
        return DaHuaCameraDevice(
            this@DaHuaDAM2, remoteProductModel, addDeviceGuideInfo, roomInfo
        )
    }

    /**
     * Preconditions: use() must have set a device, that device must be a DaHuaCameraDevice (any
     * other type fails the cast), and its distributor_sort must equal 34. A second call replaces
     * mCfgJob, so stopCfgNet then cancels only the newest run.
     */
    fun startCfgNet(callback: ICfgNetCallBack) {
        if (mUsingProduct == null) throw NullPointerException()
        if ((mUsingProduct as DaHuaCameraDevice).remoteProductModel.distributor_sort != 34) {
            throw IllegalAccessException("the netDevice is not beyond the DAM !")
        }
        mCfgJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                // The device is read again inside the coroutine; if use(null) ran in between, the
                // resulting exception is caught and reported as -1.
                val state = mUsingProduct!!.startCfgNet()
                Logger.d("DAM startCfgNet result callback： $state")
                // STATE_COMPLETE with code 0 means success, and any other code is passed to
                // onFail. Any other state is reported as 500. Any exception, including a
                // NetCfgError with its own code, is reported as -1, unless stopCfgNet cancelled the run.
                if (state is NetCfgState.STATE_COMPLETE) {
                    if (state.code == 0) {
                        callback.onSuccess()
                    } else {
                        callback.onFail(state.code)
                    }
                } else {
                    callback.onFail(500)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (isActive) callback.onFail(-1)
            }
        }
    }

    /**
     * Cancelling the main-thread job cancels the device's suspendCancellableCoroutine, and its
     * invokeOnCancellation handler then cancels the IO job. If no run was ever started, this does
     * nothing.
     */
    fun stopCfgNet() {
        mCfgJob?.cancel()
    }

    /**
     * 初始化，返回阻塞。
     */
    override suspend fun initSDK(): Boolean {
        // The compare-and-set lets only one caller run the real initialisation; every other
        // caller, even a concurrent one, goes to the else branch.
        if (mInitState.compareAndSet(InitState.UnInit, InitState.InComplete)) {
            // If the token callback fails, the NetCfgError leaves initSDK here and mInitState
            // stays InComplete until onDestroy.
            mToken = getDaHuaTokenByXingLuo()
            Logger.d("DaHuaDAM2 token: $mToken")
            // initOpenApi returning 0 counts as success; apply records Complete or Cancelling and
            // still returns the Boolean to the caller.
            return (LCOpenSDK_Api.initOpenApi(
                InitParams(
                    AppTrace.getContext(),
                    "openapi.lorreno.cn:443", mToken
                )
            ) == 0/*0成功*/).apply {
                if (this) {
                    mInitState.set(InitState.Complete)
                } else {
                    mInitState.set(InitState.Cancelling)
                }
            }
        } else {
            // A caller that lost the race waits one second and reads the state once. For example,
            // if the first caller's token fetch takes three seconds, this caller gets false.
            delay(1000)
            return mInitState.get() == InitState.Complete
        }
    }

    /**
     * Turns the token callback into a suspending call. A null token becomes NetCfgError(-1), and
     * onFail carries the SDK error code. The error paths resume only while the caller's job is
     * active.
     */
    private suspend fun getDaHuaTokenByXingLuo(): String {
        return suspendCoroutine {
            TokenManager().getThirdAccessToken(object : TokenManager.IToken {
                override fun onSuccess(token: String?) {
                    Logger.d("DaHuaDAM2 getDaHuaTokenByXingLuo: $token")
                    if (token != null) {
                        it.resume(token)
                    } else {
                        if (it.context.isActive) {
                            it.resumeWithException(
                                NetCfgError(
                                    -1,
                                    "token empty!"
                                )
                            )
                        }
                    }
                }

                override fun onFail(errorCode: Int) {
                    if (it.context.isActive) {
                        it.resumeWithException(NetCfgError(errorCode, "call fail!"))
                    }
                }
            })
        }
    }

    /**
     * Adds only a log line to the base onInit.
     */
    override fun onInit(dam: DAM) {
        super.onInit(dam)
        Logger.d("DaHuaDAM2 onInit")
    }

    /**
     * Resets the init state, the device in use and the token, so the next initSDK call initialises
     * again with a fresh token.
     */
    override fun onDestroy(dam: DAM) {
        super.onDestroy(dam)
        mInitState.set(InitState.UnInit)
        use(null)
        mToken = ""
    }

    override fun toString(): String {
        // The hash code is appended so that separate instances can be told apart in the logs.
        return "${super.toString()}-${hashCode()}"
    }

    /**
     * Keeps its DAM so it can read the token and the readiness flag while configuring.
     */
    class DaHuaCameraDevice(
        val dam: DaHuaDAM2,
        remoteProductModel: RemoteProductModel,
        addDeviceGuideInfo: AddDeviceGuideInfo?,
        roomInfo: RoomInfo?
    ) : HDNetDevice(remoteProductModel, addDeviceGuideInfo, roomInfo) {
        /**
         * Both lateinit fields must be set through fireDaHuaFirmware and bindWifi before
         * startCfgNet runs, because the IO job and startSoftAPConfig read them.
         */
        private lateinit var daHuaFirmwareInfo: DahuaBean
        private lateinit var wifiExtraParams: WifiExtraParams

        @Synchronized
        fun fireDaHuaFirmware(info: DahuaBean) {
            this.daHuaFirmwareInfo = info
            Logger.d("$this : fireDaHuaFirmware: $info")
        }

        @Synchronized
        fun bindWifi(wifi: WifiExtraParams) {
            this.wifiExtraParams = wifi
            Logger.d("$this : bindWifi: $wifi")
        }

        /**
         * Suspends until the configuration flow finishes. It resumes with STATE_COMPLETE(0) when
         * the device is online, or with a NetCfgError whose code names the failing step.
         */
        override suspend fun startCfgNet(): NetCfgState {
            return suspendCancellableCoroutine { continuation ->
                if (dam.isReady) {
                    // Runs in its own IO scope rather than the caller's, so its link to
                    // cancellation is the invokeOnCancellation registration after launch.
                    val job = CoroutineScope(Dispatchers.IO).launch {
                        Logger.d("DAM startCfgNet: token: ${dam.token} daHuaFirmwareInfo: $daHuaFirmwareInfo")
                        // Allows exactly one restart of soft-AP configuration after a failure
                        // result.
                        val isRetry = AtomicBoolean(false)
                        //启动配网请求，失败时重试一次
                        val startSoftAPConfigHandler = Handler(Looper.getMainLooper(), Handler.Callback {
                            var ret = false
                            Logger.d("DAM startSoftAPConfig " + it.what + "  " + it.arg1)

                            // Only messages whose what is Int.MAX_VALUE are handled and consumed
                            // (true); all others return false. A result of 0 only logs, and the
                            // later search decides the outcome. The first failure restarts
                            // configuration with it.target, the same handler, so the next result
                            // comes back here; a second failure resumes with its arg1 as the error
                            // code.
                            if (it.what == Int.MAX_VALUE) {
                                when {
                                    it.arg1 == 0 -> { //0 代表配网成功
                                        Logger.d("DAM startSoftAPConfig onSuccess")
                                    }
                                    else -> { //其他为失败
                                        if (isRetry.compareAndSet(false, true)) {
                                            startSoftAPConfig(it.target)
                                        } else {
                                            resumeWithExceptionSafety(
                                                continuation,
                                                NetCfgError(it.arg1, "startSoftAPConfig error!")
                                            )
                                        }
                                    }
                                }

                                ret = true
                            }

                            ret
                        })
                        // The search starts two seconds after configuration begins and does not
                        // wait for the handler's result.
                        startSoftAPConfig(startSoftAPConfigHandler)
                        val startSoftAPConfigTimes = 5
                        //延迟2s
                        delay(2000)
                        var deviceInitInfo: DeviceInitInfo? = null
                        // Up to five searches by serial number, each after a one-second pause and
                        // with 6000 as the timeout. A null result or any status other than -1 ends
                        // the loop early; five -1 results in a row lead to NOT FOUND DEVICE.
                        for (i in 0 until startSoftAPConfigTimes) {
                            delay(1000)
                            deviceInitInfo =
                                LCOpenSDK_DeviceInit.getInstance().searchDeviceInitInfo(
                                    daHuaFirmwareInfo.getSN(),
                                    6000
                                )
                            Logger.d("DAM searchDeviceInitInfo: IP = " + deviceInitInfo?.mIp + ':' + deviceInitInfo?.mPort + ",MAC = " + deviceInitInfo?.mMac + ",Status = " + deviceInitInfo?.mStatus + ' ')
                            if (deviceInitInfo == null || deviceInitInfo.mStatus != -1) {
                                break
                            }
                        }
                        val checkBindOrNotRetry = 3
                        // A search can return null on any attempt, and the loop stops at once, so
                        // null means failure with code -1 and no further tries.
                        if (deviceInitInfo == null) {
                            resumeWithExceptionSafety(
                                continuation,
                                NetCfgError(-1, "deviceInitInfo empty!")
                            )
                            return@launch
                        }
                        // A status other than -1 means the device was found. The phone then
                        // reconnects to the home SSID and secret, and the flow goes on whatever
                        // connectWifi returns.
                        if (deviceInitInfo.mStatus == -1) {
                            Logger.w("DAM NOT FOUND DEVICE")
                            resumeWithExceptionSafety(
                                continuation,
                                NetCfgError(
                                    NetConfigConstant.ERROR_CODE_DEVICE_NOT_FOUNT,
                                    "NOT FOUND DEVICE"
                                )
                            )
                            return@launch
                        } else {
                            //设备已经配网成功，手机切回家里wifi
                            val isConnectSuccess = WifiManagerUtil(AppTrace.getContext())
                                .connectWifi(
                                    wifiExtraParams.familySsid,
                                    wifiExtraParams.familySecret
                                ) // 连接原wifi
                        }

                        //检测设备是否已被绑定
                        var retRsp: CheckDeviceBindOrNot.Response? = null
                        // Up to three bind checks. Each retry needs a missing response, a code
                        // other than SC_OK or an apiRetCode other than "0", and the 5-second wait
                        // is skipped after the last attempt, so three failures add two waits, 10 s
                        // in total.
                        var checkDeviceBindOrNotTimes = checkBindOrNotRetry
                        do {
                            try {
                                val request = CheckDeviceBindOrNot()
                                request.data.token = dam.token
                                request.data.deviceId = daHuaFirmwareInfo.getSN()
                                retRsp = LCOpenSDK_Api.request(
                                    request,
                                    5000
                                ) as CheckDeviceBindOrNot.Response
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // A thrown request counts as a missing response, so it is retried
                                // like a bad code.
                                retRsp = null
                            }
                            checkDeviceBindOrNotTimes--
                            if ((retRsp == null || retRsp.getCode() != NetConfigConstant.SC_OK || retRsp.getApiRetCode() != "0") && checkDeviceBindOrNotTimes > 0) {
                                delay(5000)
                            }
                        } while ((retRsp == null || retRsp.getCode() != NetConfigConstant.SC_OK || retRsp.getApiRetCode() != "0") && checkDeviceBindOrNotTimes > 0)
                        Logger.d("DAM checkBindResult: $retRsp")
                        // Errors are checked in this order: a missing response gives -1, a non-OK
                        // code passes that code on, a non-"0" apiRetCode is parsed into an Int
                        // code, and isBind true gives ERROR_CODE_ALREADY_BE_BOUND.
                        if (retRsp == null || retRsp.getCode() != NetConfigConstant.SC_OK) {
                            val code = retRsp?.code ?: -1
                            resumeWithExceptionSafety(
                                continuation,
                                NetCfgError(code, "checkBindResult code error")
                            )
                            return@launch
                        } else if (retRsp.getApiRetCode() != "0") {
                            val code = retRsp.apiRetCode.toInt()
                            resumeWithExceptionSafety(
                                continuation,
                                NetCfgError(code, "checkBindResult apiRetCode error")
                            )
                            return@launch
                        } else if (retRsp.data.isBind) {
                            //已被绑定，退出
                            resumeWithExceptionSafety(
                                continuation,
                                NetCfgError(
                                    NetConfigConstant.ERROR_CODE_ALREADY_BE_BOUND,
                                    "ERROR_CODE_ALREADY_BE_BOUND"
                                )
                            )
                            return@launch
                        }

                        //检测设备在线
                        var queryOnlineTimes = 30
                        // The online poll runs at most 30 times. Exceptions are swallowed and
                        // count as offline, and a one-second pause follows every offline answer,
                        // including the last one.
                        var deviceOnlineRep: String? = null
                        do {
                            deviceOnlineRep = null
                            try {
                                val request = DeviceOnline()
                                request.data.token = dam.token
                                request.data.deviceId = daHuaFirmwareInfo.getSN()
                                deviceOnlineRep =
                                    (LCOpenSDK_Api.request(
                                        request,
                                        5000
                                    ) as DeviceOnline.Response).data.onLine
                            } catch (e: Exception) {

                            }
                            queryOnlineTimes--
                            if (deviceOnlineRep != NetConfigConstant.DEVICE_ONLINE) {
                                delay(1000)
                            }
                        } while (deviceOnlineRep != NetConfigConstant.DEVICE_ONLINE && queryOnlineTimes > 0)

                        // STATE_COMPLETE(0) is the only success result, and the outer startCfgNet
                        // turns it into onSuccess.
                        if (deviceOnlineRep == NetConfigConstant.DEVICE_ONLINE) {
                            //设备上线,配网成功
                            if (continuation.context.isActive) {
                                continuation.resume(NetCfgState.STATE_COMPLETE(0))
                            }
                        } else {
                            //设备不在线
                            resumeWithExceptionSafety(
                                continuation,
                                NetCfgError(
                                    NetConfigConstant.ERROR_CODE_DEVICE_NOT_ONLINE,
                                    "ERROR_CODE_DEVICE_NOT_ONLINE"
                                )
                            )
                        }
                    }
                    // When the awaiting coroutine is cancelled, the IO job is cancelled too and
                    // stops at its next suspension point, such as a delay.
                    continuation.invokeOnCancellation { job.cancel() }
                } else {
                    // The check is made once, when startCfgNet is called, and the flow does not
                    // wait for initialisation to finish.
                    resumeWithExceptionSafety(
                        continuation,
                        NetCfgError(
                            NetConfigConstant.ERROR_CODE_SDK_NOT_INIT,
                            "ERROR_CODE_SDK_NOT_INIT"
                        )
                    )
                }
            }
        }


        /**
         * Sends the home Wi-Fi credentials and the firmware SN and SC to the device. The result
         * arrives later as a message on the given handler, and 29000 is passed as the timeout.
         */
        private fun startSoftAPConfig(startSoftAPConfigHandler: Handler?) {
            val cfgWifiName = wifiExtraParams.familySsid
            val cfgWifiPwd = wifiExtraParams.familySecret

            LCOpenSDK_SoftAPConfig.startSoftAPConfig(
                cfgWifiName,
                cfgWifiPwd,
                daHuaFirmwareInfo.getSN(),
                daHuaFirmwareInfo.getSC(),
                false,
                startSoftAPConfigHandler,
                29000
            )
        }

        /**
         * Only resumes while the caller's job is active, so no error is delivered after stopCfgNet
         * has cancelled the run.
         */
        private fun resumeWithExceptionSafety(it: Continuation<NetCfgState>, e: Exception) {
            if (it.context.isActive) {
                it.resumeWithException(e)
            }
        }


        override suspend fun stopCfgNet(): NetCfgState {
            TODO("Not yet implemented")
        }
    }

    /**
     * Singleton states for the atomic init tracker. UnInit is the only state from which initSDK
     * starts a new initialisation.
     */
    sealed class InitState {
        object UnInit : InitState()
        object InComplete : InitState()
        object Cancelling : InitState()
        object Complete : InitState()
    }
}
