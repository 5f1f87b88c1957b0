/*
 * Runs an Android SDK singleton that puts network devices onto Wi-Fi, talks to them through a
 * cloud link held by WANManager, and stores devices and remote-control templates in a LitePal
 * database. Callers get the eager instance, call initialize and then init, and afterwards use
 * request methods. Most requests run a YkanIRInterfaceImpl call on a new thread and report back
 * through onBBC, which passes each message to the registered YaokanSDKListener list. Three
 * provisioning flows (SoftAP, hotspot and smart config) share flags, CountDownTimer fields and two
 * SoftApConfig holders with onBBC, which takes over WiFiStatus messages while a flow runs. Device
 * commands are built as strings and published through WANManager or a Driver object.
 */
package com.dorlavex.yaokansdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.dorlavex.litepal.LitePal;
import com.dorlavex.litepal.tablemanager.Connector;
import com.dorlavex.yaokansdk.callback.NetStateChangeObserver;
import com.dorlavex.yaokansdk.callback.YaokanSDKListener;
import com.dorlavex.yaokansdk.esptouch.EsptouchTask;
import com.dorlavex.yaokansdk.esptouch.IEsptouchListener;
import com.dorlavex.yaokansdk.esptouch.IEsptouchResult;
import com.dorlavex.yaokansdk.esptouch.util.ByteUtil;
import com.dorlavex.yaokansdk.esptouch.util.TouchNetUtil;
import com.dorlavex.yaokansdk.model.AirOrder;
import com.dorlavex.yaokansdk.model.AirPowerResult;
import com.dorlavex.yaokansdk.model.AliPList;
import com.dorlavex.yaokansdk.model.AliasListResult;
import com.dorlavex.yaokansdk.model.ApReturn;
import com.dorlavex.yaokansdk.model.Area;
import com.dorlavex.yaokansdk.model.AreaResult;
import com.dorlavex.yaokansdk.model.BaseR;
import com.dorlavex.yaokansdk.model.BigAppleStudy;
import com.dorlavex.yaokansdk.model.BigAppleTreaty;
import com.dorlavex.yaokansdk.model.BrandResult;
import com.dorlavex.yaokansdk.model.CrashLog;
import com.dorlavex.yaokansdk.model.CreateGfskResult;
import com.dorlavex.yaokansdk.model.DeviceTypeResult;
import com.dorlavex.yaokansdk.model.DidResult;
import com.dorlavex.yaokansdk.model.GfskMacResult;
import com.dorlavex.yaokansdk.model.HardRcStatus;
import com.dorlavex.yaokansdk.model.HotPointConfigResult;
import com.dorlavex.yaokansdk.model.InitR;
import com.dorlavex.yaokansdk.model.JsonDevice;
import com.dorlavex.yaokansdk.model.KeyStatus;
import com.dorlavex.yaokansdk.model.KeyValue;
import com.dorlavex.yaokansdk.model.MatchingData;
import com.dorlavex.yaokansdk.model.MatchingResult;
import com.dorlavex.yaokansdk.model.NetworkType;
import com.dorlavex.yaokansdk.model.OperatorResult;
import com.dorlavex.yaokansdk.model.Operators;
import com.dorlavex.yaokansdk.model.Order;
import com.dorlavex.yaokansdk.model.RcCmd;
import com.dorlavex.yaokansdk.model.ReceiveMode;
import com.dorlavex.yaokansdk.model.ReceiveModeResult;
import com.dorlavex.yaokansdk.model.RemoteCtrl;
import com.dorlavex.yaokansdk.model.RfModels;
import com.dorlavex.yaokansdk.model.Room;
import com.dorlavex.yaokansdk.model.SmartConfigResult;
import com.dorlavex.yaokansdk.model.SoftApConfig;
import com.dorlavex.yaokansdk.model.SoftApConfigResult;
import com.dorlavex.yaokansdk.model.SoftApRegister;
import com.dorlavex.yaokansdk.model.StudyResult;
import com.dorlavex.yaokansdk.model.Swing;
import com.dorlavex.yaokansdk.model.WhereBean;
import com.dorlavex.yaokansdk.model.WifiBean;
import com.dorlavex.yaokansdk.model.YkDevice;
import com.dorlavex.yaokansdk.model.YkMessage;
import com.dorlavex.yaokansdk.model.e.MsgType;
import com.dorlavex.yaokansdk.netlib.NetThread;
import com.dorlavex.yaokansdk.utils.AppFrontBackHelper;
import com.dorlavex.yaokansdk.utils.DBUtils;
import com.dorlavex.yaokansdk.utils.JsonUtil;
import com.dorlavex.yaokansdk.utils.Logger;
import com.dorlavex.yaokansdk.utils.WifiSupport;
import com.dorlavex.yk.YKTools;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.util.CharsetUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NetStateChangeObserver, so once startService has registered it, losing the network
 * marks every cloud-known device offline. Most state sits in instance fields of the one eager
 * instance. The application object and the configuration that init fills in (HOST, PORT, APP_ID,
 * APP_SECRET) are static.
 */
public class Yaokan implements NetStateChangeObserver{
    public static final String TAG = Yaokan.class.getName();
    //发版信息版本号
    public static final String SDK_VERSION = "6.0.0";
    //发版时间
    public static final String RELEASE_DATA = "2021.03.11_1620";
    /**
     * Listeners that get every message onBBC forwards. A copy-on-write list lets worker threads
     * iterate it while callers add or remove entries; each change copies the array.
     */
    List<YaokanSDKListener> sdkListenerList = new CopyOnWriteArrayList<>();
    public boolean isVibrate = true;
    /**
     * Created when the class loads. Static code paths reach this same object through instance(),
     * for example hasYkDevice, inputRcString and the code-88 branch of onBBC.
     */
    private static final Yaokan mInstance=new Yaokan();
    /**
     * Set by initialize and again by init. startService, createCtrl, saveRc and the Wi-Fi helpers
     * all dereference it, so one of those two must have run first.
     */
    private static Application app;
    public static String APP_ID = "";
    public static String APP_SECRET = "";
    /**
     * Cloud endpoint taken from the init response. getRegisterCode returns an empty string while
     * HOST is empty, and getMUrl joins HOST and PORT into the connection URL.
     */
    static String HOST = "";
    static int PORT = 0;
    /**
     * Guards initialize so the receivers and the front/back hook are registered once per process.
     */
    private static boolean isInitial = false;
    /**
     * Foreground state reported by AppFrontBackHelper. The same callbacks also connect or
     * disconnect the cloud link on each change.
     */
    static boolean IS_FRONT = true;
    /**
     * True from the start of smartConfig until a timeout, a failure branch or stopSmartConfig.
     * While it is true, further smartConfig calls are ignored.
     */
    public static boolean isSmartConfig = false;//智能配网
    /**
     * Created in init and dereferenced by every network request, which is why each public request
     * checks isInit first.
     */
    YkanIRInterfaceImpl irInterface;
    EsptouchTask mEsptouchTask;
    /**
     * Smart-config timeout. It is created once and reused across runs with cancel and start.
     */
    CountDownTimer countDownTimer;
    /**
     * MAC and did of the device configured most recently. Both are set when a registration reply
     * arrives and cleared on every timeout.
     */
    private String configMac = "";
    private String configDid = "";
    /**
     * Timeout for the SoftAP flows. softApConfig and softApConfigSwitch share it, and each
     * replaces it when it starts.
     */
    CountDownTimer apCountDownTimer;
    /**
     * State of the running SoftAP flow: the hotspot name (model), the activity used for UI-thread
     * work, the did, the router SSID and password, and the pk and d_type sent by the device. An
     * empty pk means the device has not registered yet; the timer ticks choose their branch by
     * this.
     */
    private  SoftApConfig softApConfig = new SoftApConfig();
    /**
     * State of the hotspot flow. Its did becomes non-empty once the server returns one, and from
     * then on the timer broadcasts the register packet.
     */
    private  SoftApConfig hotPoint = new SoftApConfig();
    /**
     * True while a SoftAP flow runs. onBBC takes over WiFiStatus messages while this flag or
     * isHotPoint is set.
     */
    boolean isApConfig = false;
    /**
     * Did obtained by the param-config flow. stopParamConfig empties it.
     */
    String paramDid = "";
    /**
     * Most recent TCP client opened toward the device hotspot. Each new connection replaces it,
     * and it is disconnected when the registration reply arrives.
     */
    NettyTcpClient nettyTcpClient;
    /**
     * Timeout of the hotspot flow (60 s). paramCount below is the param-config timeout (90 s).
     * Both are restarted with cancel and start rather than created again.
     */
    CountDownTimer count;
    CountDownTimer paramCount;
    /**
     * True while the hotspot flow runs. hotPointConfig ignores calls until finishHotPointConfig
     * clears it.
     */
    boolean isHotPoint=false;
    /**
     * Event loop of the UDP receiver bound in receiveUDP. Shutting it down closes the channel and
     * releases the thread waiting inside receiveUDP.
     */
    EventLoopGroup reGroup;
    /**
     * Time of the last WiFiStatus code-0 report seen by onBBC. onBBC uses it to drop reports that
     * come less than a second apart.
     */
    long lastWfiTime;
    /**
     * Worker started by onConfigResume and quit by onConfigPause. It is null when no run is
     * active.
     */
    private NetThread netThread = null;
    /**
     * Holds the same literal that bindBedDevice builds its message from; BED_ below matches that
     * method's ms2.
     */
    final String PRO_ = "0066EC1D70801408910202D0AEE0350000F410E2422000814271CE1C425B1C1C1FF8211062120F0A9F6C2929C00802531800B40000010000220400AA060000000091D391D3051F010000000003FFFF60FF00001F1050C00F000230008A183F7F";
    final String BED_ = "15FFAA010100";

    /**
     * Set only after init gets a usable host and port. Until then, guarded methods emit NotInit
     * and return.
     */
    boolean isInit =false;

    public Application getApp() {
        return app;
    }

    public void setVibrate(boolean isVibrate) {
        this.isVibrate = isVibrate;
    }

    /**
     * Wires up process-wide services once: the network-state receiver, the LitePal database, the
     * LAN manager and a foreground/background hook. Later calls do nothing. The hook connects the
     * cloud link when the app comes to the front and disconnects it when the app goes to the back.
     * Each callback first checks that instanceWANManager() is not null.
     */
    public static void  initialize(Application context) {
        if(!isInitial) {
            isInitial = true;
            app = context;
            NetStateChangeReceiver.registerReceiver(app);
            LitePal.initialize( context);
            LANManager.instanceLANManager(context);
            AppFrontBackHelper helper = new AppFrontBackHelper();
            helper.register(context, new AppFrontBackHelper.OnAppStatusListener() {
                @Override
                public void onFront() {
                    IS_FRONT = true;
                    Logger.e(TAG, "FRONT");
                    if(WANManager.instanceWANManager()!=null){
                        WANManager.instanceWANManager().connect();
                    }
                }

                @Override
                public void onBack() {
                    IS_FRONT = false;
                    Logger.e(TAG, "BACK");
                    if(WANManager.instanceWANManager()!=null){
                        WANManager.instanceWANManager().disconnect();
                    }
                }
            });
        }
    }

    /**
     * Reads a text file from the assets and joins its lines with no separator, so line breaks are
     * lost. Any failure, such as a missing asset, gives an empty string.
     */
    private static String getJsonFile(Context mContext,String fileName){
        String result= "";

        try {
            InputStreamReader isr = new InputStreamReader(mContext.getAssets().open(fileName));
            BufferedReader br = new BufferedReader(isr);

            String line;
            StringBuffer buffer = new StringBuffer();
            while( (line = br.readLine()) != null ) {
                buffer.append(line);
            }
            isr.close();
            br.close();
            result= buffer.toString();

        } catch (Exception e) {

        }
        return result;
    }



    /**
     * Returns the eager instance; nothing is created lazily here.
     */
    public synchronized static Yaokan instance(){
        return mInstance;
    }

    /**
     * False while no WANManager exists; otherwise the manager's own connection state.
     */
    public boolean isConnectedToYkCloud() {
        return WANManager.instanceWANManager()==null?false:WANManager.instanceWANManager().isConnect();
    }

    /**
     * Undoes initialize's receiver registration, removes this observer and stops WanService. A
     * null app does nothing.
     */
    public void onTerminate(Application app){
        if(app!=null){
            NetStateChangeReceiver.unRegisterReceiver(app);
            NetStateChangeReceiver.unRegisterObserver(this);
            Intent i = new Intent(app, WanService.class);
            app.stopService(i);
        }

    }

    /**
     * 结束应用
     * @param app
     */
    public void onDestroy(Application app){
        // Stops WanService and then ends the whole process with exit status 1, so nothing after
        // this call runs.
        if(app!=null){
            Intent i = new Intent(app, WanService.class);
            app.stopService(i);
            System.exit(1);
        }

    }

    /**
     * Inserts or updates a device, keyed by MAC. A device without a did or MAC is rejected with
     * false. If the table is empty before this insert, the background service is started, so the
     * first stored device brings up the cloud link. An existing row keeps its id and MAC and takes
     * version, model, did, name and the LAN flag from the argument. The result is true when at
     * least one row changed.
     */
    public boolean inputYkDeviceToDB(YkDevice device) {
        if (device != null) {
            if (TextUtils.isEmpty(device.getDid()) || TextUtils.isEmpty(device.getMac())) {
                return false;
            } else {
                if (LitePal.count(YkDevice.class) == 0) {
                    startService();
                }
                YkDevice mYkDevice = LitePal.where("mac = ?", device.getMac()).findFirst(YkDevice.class);
                if (mYkDevice == null) {
                    return device.save();
                }else{
                    mYkDevice.setVersion(device.getVersion());
                    mYkDevice.setModel(device.getModel());
                    mYkDevice.setDid(device.getDid());
                    mYkDevice.setName(device.getName());
                    mYkDevice.setLan(device.isLan());
                    return mYkDevice.update(mYkDevice.getId())>0;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * 导入设备
     * @param list
     */
    public void inputYkDevicesToDB(List<YkDevice> list) {
        // Imports each device on its own and ignores the per-device results. It then asks the
        // cloud for the status of the whole list, including entries that were rejected.
        if (list != null && list.size() > 0) {
            for (YkDevice device: list) {
                inputYkDeviceToDB(device);
            }

            if(WANManager.instanceWANManager()!=null) {
                WANManager.instanceWANManager().queryStatus(list);
            }
        }
    }

    /**
     * 添加sdk监听
     *
     * @param listener
     */
    public void addSdkListener(YaokanSDKListener listener) {
        // Duplicates are found with equals, so adding the same listener twice still delivers each
        // message once.
        if (listener != null && !sdkListenerList.contains(listener)) {
            sdkListenerList.add(listener);
        }
    }

    /**
     * 移除SDK监听
     *
     * @param listener
     */
    public void removeSdkListener(YaokanSDKListener listener) {
        // Null is ignored; removing a listener that is not registered changes nothing.
        if (listener != null) {
            sdkListenerList.remove(listener);
        }
    }

    /**
     * 移除所有SDK监听
     */
    public void removeAllSdkListener() {
        sdkListenerList.clear();
    }

    /**
     * Cancels the SoftAP timeout and resets the shared flag and state so the next softApConfig
     * call can start. The TCP client is left as it is.
     */
    public void stopSoftApConfig(){
        if(apCountDownTimer!=null){
            apCountDownTimer.cancel();
        }
        isApConfig = false;
        softApConfig.clear();
    }

    /**
     * Returns the current SSID without the double quotes the platform puts around it; a quoted
     * Home becomes Home.
     */
    public String getSsid(Context context){
        WifiManager wifi = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo winfo = wifi.getConnectionInfo();
        String ssid = winfo.getSSID();
        if(ssid.startsWith("\"") && ssid.endsWith("\"")){
            ssid = ssid.substring(1,ssid.length()-1);
        }
        return ssid;
    }

    String getConfigMac(){
        return configMac;
    }

    String getConfigDid() {
        return configDid;
    }

    /**
     * @param mac 设备的mac地址
     * @param did 设备的did
     */
    public void setConfigMac(String mac,String did) {
        // Both values are set when a device registers and set to empty strings when a
        // configuration times out.
        configMac = mac;
        configDid = did;
    }

    /**
     * Looks up the did for the MAC through WANManager, then asks WANManager whether that did is
     * online. An unknown MAC or a missing manager gives false.
     */
    public boolean isDeviceOnline(String mac) {
        boolean isOnline = false;
        String did = getDid(mac);
        if (!TextUtils.isEmpty(did) && WANManager.instanceWANManager() != null) {
            isOnline = WANManager.instanceWANManager().isOnline(did);
        }
        return isOnline;
    }

    public boolean isApConfig() {
        return isApConfig;
    }

    /**
     * 获取当前连接的Wi-Fi
     * @param cont
     * @return
     */
    public static String getCurrentWifiSSID(Context cont) {
        // Static form of getSsid. A null context or null connection info gives an empty string,
        // and quotes are stripped only when both ends have one.
        String ssid = "";
        if (cont != null) {
            WifiManager wifiManager = (WifiManager) cont.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null)
                ssid = wifiInfo.getSSID();
            if (ssid.length() > 0
                    && ssid.substring(0, 1).equals("\"")
                    && ssid.substring(ssid.length() - 1).equals("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        }
        return ssid;
    }

    /**
     * Builds the registration string for a device. The cloud host, port, router SSID, password and
     * did are serialised to JSON, passed to YKTools.encode with 5, and prefixed with "42". The
     * result is empty while HOST has not been filled in by init.
     */
    String getRegisterCode(String did,String ssid,String psw){
        String result = "";
        if(!TextUtils.isEmpty(HOST)){
            SoftApRegister register = new SoftApRegister(HOST, ""+PORT,ssid,psw, did,"");
            String s = new Gson().toJson(register);
            Logger.e("getRegisterCode");
            if(!TextUtils.isEmpty(s)){
                YKTools yk = new YKTools();
                result = "42" + yk.encode(5, s);
            }
        }

        return result;
    }

    public String getParamDid() {
        return paramDid;
    }

    /**
     * Ends param config: forgets the did and cancels the 90 s timeout. It can be called when no
     * run is active.
     */
    public void stopParamConfig() {
        paramDid = "";
        if (paramCount != null) {
            paramCount.cancel();
        }
    }

    /**
     * Makes sure the cloud link is up before asking for a did. When the link is not connected, it
     * starts connecting and runs paramGetDid from the connected callback; otherwise it runs
     * paramGetDid at once. The manager is created from getMUrl, so init must have set HOST and
     * PORT first.
     */
    public void paramConfig(final String ssid, final String psw) {

       final WANManager manager = WANManager.instanceWANManager(app,getMUrl());

        if(!manager.isConnect()) {
            manager.connect();
            manager.setOnConnectedListener(new WANManager.OnConnectedListener() {
                @Override
                public void onConnected() {
                    paramGetDid(manager, ssid, psw);
                }
            });
        }else {
            paramGetDid(manager, ssid, psw);
        }
    }

    /**
     * Emits ParamConfigStart, starts or restarts the timeout, and fetches a did on a new thread.
     * On success the did is stored and subscribed on the cloud link. It is then sent to listeners
     * as GetConfigParam, with the encoded registration string as the message data. On failure a
     * HotPointConfigResult with code -7 is emitted and the timeout keeps running.
     */
    private void paramGetDid(final WANManager manager,final String ssid, final String psw) {
        onBBC(MsgType.ParamConfigStart, null, null);
        if (paramCount == null) {
            // The 3 s ticks do nothing; only onFinish matters, reporting error -8 after 90 s if no
            // stop came first.
            paramCount = new CountDownTimer(90 * 1000, 3 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    SoftApConfigResult result = new SoftApConfigResult();
                    result.setErrCode(-8);
                    result.setResult(false);
                    result.setMac("配网超时");
                    onBBC(MsgType.ParamConfigResult, new YkMessage(-1, "配网超时", result), null);

                    stopParamConfig();
                }
            }.start();
        } else {
            // An existing timer is restarted from the full 90 s.
            paramCount.cancel();
            paramCount.start();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "开始配网");
                HotPointConfigResult result = new HotPointConfigResult();

                Log.e(TAG, "获取DID");
                BaseR<DidResult> baseR = irInterface.getDid();
                if (baseR != null && baseR.getData() != null && !TextUtils.isEmpty(baseR.getData().getDid())) {
                    String did = baseR.getData().getDid();
                    Log.e(TAG, "获得DID：" + did);
                    paramDid = did;
                    manager.subDid(paramDid);
                    onBBC(MsgType.GetConfigParam, new YkMessage(0, "获取成功",getRegisterCode(did,ssid,psw)), null);
                } else {
                    Log.e(TAG, "DID获取失败");
                    result.setErrCode(-7);
                    result.setMsg("DID获取失败");
                    onBBC(MsgType.HotPointConfigResult, new YkMessage(-1, "DID获取失败", result), null);
                }
            }
        }).start();
    }


    /**
     * softap配网
     *
     * @param ssid
     * @param psw
     */
    public void softApConfig(final Activity context, final String ssid, final String psw, final String hotspot) {

        // Starts the SoftAP flow. The phone joins the device hotspot, a TCP client passes the
        // router credentials to the device, and the phone later returns to the router. The shared
        // state is cleared and given the new hotspot and activity even when a run is already
        // active; in that case nothing else happens.
        if (softApConfig != null) {
            softApConfig.clear();
            softApConfig.setModel(hotspot);
            softApConfig.setActivity(context);
        }
        if (!isApConfig) {

            isApConfig = true;

            // The timer field is shared with softApConfigSwitch. Any timer left by an earlier run
            // is dropped, so this run gets its own 90 s timer, tick logic and context.
            if (apCountDownTimer != null) {
                apCountDownTimer.cancel();
                apCountDownTimer = null;
            }
            // Ticks every 5 s for 90 s. Actions begin at the first tick with at most 45000 ms
            // left: counting down from about 90000 in 5000 steps, that is roughly the tenth tick,
            // about 45 s after the start.
            if (apCountDownTimer == null) {
                apCountDownTimer = new CountDownTimer(90 * 1000, 5 * 1000) {
                    @Override
                    public void onTick(long l) {
                        //检测wifi是否切换
                        String currentSsid = getCurrentWifiSSID(context);
                        Logger.e("check wifi:" + currentSsid + "   " + l);
                        if (l <= 45000 ) {
                            // While on the hotspot with no pk yet, each tick opens a new
                            // NettyTcpClient on the activity's UI thread until a registration
                            // reply sets pk. A finishing activity skips the attempt.
                            if (!TextUtils.isEmpty(currentSsid) && currentSsid.contains("YKK-")) {
                                if (TextUtils.isEmpty(softApConfig.getPk())) {
                                    if(softApConfig.getActivity()!=null && !softApConfig.getActivity().isFinishing()) {
                                        softApConfig.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                nettyTcpClient = new NettyTcpClient(softApConfig);
                                                nettyTcpClient.connect();
                                            }
                                        });
                                    }
                                }
                            } else if (!TextUtils.isEmpty(currentSsid) && !TextUtils.isEmpty(softApConfig.getPk())) {
                                // On another network with pk already known, each tick asks the
                                // cloud for the status of the new did.
                                Logger.e("queryStatus did:" + softApConfig.getDid());
                                WANManager.instanceWANManager().queryStatus(softApConfig.getDid());
                            }
                        }
                    }

                    // On timeout: clears the configured MAC, reports failure with code 1002 and
                    // the result JSON as the message, then resets through stopSoftApConfig.
                    @Override
                    public void onFinish() {
                        setConfigMac("", "");
                        isApConfig = false;
                        SoftApConfigResult result = new SoftApConfigResult();
                        result.setResult(false);
                        result.setMac("配网超时");
                        result.setErrCode(1);
                        onBBC(MsgType.SoftApConfigResult, new YkMessage(1002, new Gson().toJson(result)), null);
                        stopSoftApConfig();
                    }
                };
                apCountDownTimer.start();
            }

            // Fetches a did off the main thread, then joins the device hotspot as an open network.
            // A saved configuration is reused when WifiSupport finds one.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    onBBC(MsgType.SoftApConfigStart, null, null);
                    Log.e(TAG, "开始配网");
                    SoftApConfigResult result = new SoftApConfigResult();

                    Log.e(TAG, "获取DID");
                    BaseR<DidResult> baseR = irInterface.getDid();
                    // Checked again after the blocking getDid call. If a stop or timeout came
                    // during the request, isApConfig is false and the result is dropped.
                    if (isApConfig) {
                        if (baseR != null && baseR.getData() != null && !TextUtils.isEmpty(baseR.getData().getDid())) {
                            String did = baseR.getData().getDid();
                            softApConfig.setDid(did);
                            Log.e(TAG, "获得DID：" + did);
                            softApConfig.setSsid(ssid);
                            softApConfig.setPsw(psw);
                            //开启热点 连接Wi-Fi
                            Log.e(TAG, "连接热点");
                            WifiConfiguration tempConfig = WifiSupport.isExsits(hotspot,context,false);
                            if (tempConfig == null) {
                                Log.e(TAG, "连接热点    1");
                                //新建
                                WifiConfiguration wifiConfiguration = WifiSupport.createWifiConfig(hotspot
                                        , "", WifiSupport.WifiCipherType.WIFICIPHER_NOPASS);
                                Log.e(TAG, "连接热点    2");
                                WifiSupport.addNetWork(wifiConfiguration,context);
                            } else {
                                Log.e(TAG, "连接热点    3");
                                WifiSupport.addNetWork(tempConfig,context);
                            }
                        } else {
                            //数据获取失败
                            Log.e(TAG, "DID获取失败");
                            result.setErrCode(-7);
                            result.setMsg("DID获取失败");
                            onBBC(MsgType.SoftApConfigResult, new YkMessage(-1, "DID获取失败", result), null);
                            isApConfig = false;
                        }
                    }
                }
            }).start();

        }

    }

    /**
     * 发送网络消息
     * @param str
     */
    public void sendMessage(String str){
        // Sends one UTF-8 UDP broadcast from local port 9090 to port 2525 on a fixed broadcast
        // address. A new event loop group is created for each call and shut down in finally. The
        // call blocks until the datagram is written. closeFuture is only fetched, not awaited, and
        // errors are logged rather than thrown.
        EventLoopGroup group =null;
        try {
            group = new NioEventLoopGroup();
            Bootstrap b = new Bootstrap();
            b.group(group).option(ChannelOption.SO_BROADCAST,true).channel(NioDatagramChannel.class).handler(new CLientHandler());

            Channel ch = b.bind(9090).sync().channel();
            //往网段内的所有机器广播UDP消息
            ch.writeAndFlush(
                    new DatagramPacket(
                            Unpooled.copiedBuffer(str, CharsetUtil.UTF_8),
                            new InetSocketAddress("192.168.43.255",2525))).sync();
            ch.closeFuture();
        } catch (Exception e) {
            Logger.e(TAG + "!!Exception!", e.toString());
        }finally {
            if(group!=null){
                group.shutdownGracefully();
            }
        }
    }

    /**
     * 启动upd等待接收
     */
    public void receiveUDP() {
        // Binds a UDP receiver with UdpServerHandler on port 5600 and blocks the calling thread
        // until the channel closes. The channel closes when finishHotPointConfig shuts reGroup
        // down. The listener therefore runs at close time and logs by whether the close future
        // succeeded. Because this method blocks, hotPointConfig calls it on its own thread.
        try {
            Bootstrap b = new Bootstrap();
            reGroup = new NioEventLoopGroup();
            b.group(reGroup).channel(NioDatagramChannel.class).option(ChannelOption.SO_BROADCAST, true)
                    .handler(new UdpServerHandler());
            b.bind(5600).sync().channel().closeFuture().addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture) throws Exception {
                    if (channelFuture.isSuccess()) {
                        Logger.e(TAG, "Lan开启成功");
                        LogU.i(MsgType.Lan.name(), "开启成功");
                    } else {
                        Logger.e(TAG, "Lan开启失败");
                        LogU.i(MsgType.Lan.name(), "开启失败");
                    }
                }
            }).await();
        } catch (InterruptedException e) {
            Logger.e(TAG + "Lan开启失败!!!", e.toString());
            LogU.i(MsgType.Lan.name(), "开启失败");
        }
    }
    /**
     * Logs each datagram received on the broadcast socket as UTF-8 text. Replies are only seen
     * while sendMessage's channel is open.
     */
    public static  class CLientHandler extends SimpleChannelInboundHandler<DatagramPacket> {
        @Override
        protected void channelRead0(ChannelHandlerContext channelHandlerContext, DatagramPacket datagramPacket) {
            String body = datagramPacket.content().toString(CharsetUtil.UTF_8);

            Logger.e(TAG +"???", body);
        }
    }

    public YkDevice getYkDevice(String mac) {
        return DBUtils.getYkDevice(mac);
    }

    /**
     * 发送透传指令
     * @param did
     * @param msg
     */
    public void publishDown(String did, String msg){
        // Passes the raw message on to WANManager, which must already exist.
        WANManager.instanceWANManager().publishDown(did,msg);
    }

    /**
     * 无线对码
     * @param mac 网关mac地址
     * @param sn 产品sn
     * @param rf_model rf型号
     * @param bid 品牌id
     * @param did 设备did
     */
    public void rfOsmV2(final String mac,final int sn,final int rf_model,final int bid,final String did){
        // Shared request pattern. Before init, NotInit is emitted and the method returns;
        // otherwise the server is called on a new thread. A response with data goes out as
        // CreateGfskResult with the data attached. A response with no data but a non-zero code
        // goes out as CreateGfskResult with only code and message. The third test is reached only
        // with code 0, which always differs from -2, so a code-0 reply without data goes out as
        // Other. A null response emits nothing. Example: code 5 with no data gives
        // CreateGfskResult(5, msg).
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<CreateGfskResult> baseR = irInterface.rfOsmV2(mac, sn, rf_model, bid, did);
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    message.setData(baseR.getData());
                    onBBC(MsgType.CreateGfskResult, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.CreateGfskResult, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * 生成无线对码产品信息
     * @param mac 网关mac地址
     * @param sn 产品型号
     * @param rf_model rf型号
     */
    public void getProduceMac(final String mac,final int sn,final int rf_model){
        // Same dispatch as rfOsmV2; the result type is ProduceMacResult.
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<GfskMacResult> baseR = irInterface.getProduceMac(mac, sn, rf_model);
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    message.setData(baseR.getData());
                    onBBC(MsgType.ProduceMacResult, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.ProduceMacResult, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * 获取无线对码数据
     * @param sn 产品sn
     * @param bid 品牌id
     */
    public void getGfskModels(final int sn,final int bid){
        // Same dispatch; the model list goes out as RfModels.
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<List<RfModels>> baseR = irInterface.getModels(sn,bid);
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    message.setData(baseR.getData());
                    onBBC(MsgType.RfModels, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.RfModels, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * Public name for finishHotPointConfig; it emits no message.
     */
    public void stopHotPointConfig() {
        finishHotPointConfig();
    }

    /**
     * Starts the hotspot flow. A UDP receiver listens and a did is fetched. Once the did is known,
     * a register broadcast goes out every 3 s until a code-88 WiFiStatus reply in onBBC or the 60
     * s timeout ends the flow. Calls made during a run are ignored.
     */
    public void hotPointConfig() {
        if (!isHotPoint) {
            onBBC(MsgType.HotPointStart, null, null);
            isHotPoint = true;
            hotPoint.clear();

            // receiveUDP blocks until reGroup is shut down, so it gets its own thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    receiveUDP();
                }
            }).start();


            if (count == null) {
                count = new CountDownTimer(60 * 1000, 3 * 1000) {
                    @Override
                    public void onTick(long l) {
                        // Nothing is broadcast until the did thread below has filled in hotPoint's
                        // did. After that, each tick rebuilds and resends the same encoded
                        // register packet.
                        if (!TextUtils.isEmpty(hotPoint.getDid())) {
                            String s = new Gson().toJson(new SoftApRegister(HOST, "" + PORT, hotPoint.getDid()));
                            Log.e(TAG, "register" + s);
                            // Same framing as getRegisterCode: YKTools.encode with 5 and a "42"
                            // prefix, built here from host, port and did only.
                            s = "42" + new YKTools().encode(5, s);
                            sendMessage(s);
                        }
                    }

                    @Override
                    public void onFinish() {
                        SoftApConfigResult result = new SoftApConfigResult();
                        result.setErrCode(-8);
                        result.setResult(false);
                        result.setMac("配网超时");
                        onBBC(MsgType.HotPointConfigResult, new YkMessage(-1, "配网超时", result), null);

                        finishHotPointConfig();
                    }
                }.start();
            } else {
                count.cancel();
                count.start();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "开始配网");
                    HotPointConfigResult result = new HotPointConfigResult();

                    Log.e(TAG, "获取DID");
                    BaseR<DidResult> baseR = irInterface.getDid();
                    if (baseR != null && baseR.getData() != null && !TextUtils.isEmpty(baseR.getData().getDid())) {
                        String did = baseR.getData().getDid();
                        Log.e(TAG, "获得DID：" + did);
                        hotPoint.setDid(did);
                    } else {
                        Log.e(TAG, "DID获取失败");
                        result.setErrCode(-7);
                        result.setMsg("DID获取失败");
                        onBBC(MsgType.HotPointConfigResult, new YkMessage(-1, "DID获取失败", result), null);
                        finishHotPointConfig();
                    }
                }
            }).start();
        }
    }

    /**
     * Shuts down the UDP receiver group, which lets receiveUDP return, then clears the flag and
     * cancels the timeout.
     */
    private void finishHotPointConfig() {
        if (reGroup != null) {
            reGroup.shutdownGracefully();
        }
        isHotPoint = false;
        if (count != null) {
            count.cancel();
        }
    }

    /**
     * softap配网
     *
     * @param ssid
     * @param psw
     */
    public void softApConfigSwitch(final Activity context, final String ssid, final String psw, final String hotspot) {
       // Uses false for isClearWifi.
       softApConfigSwitch(context,  ssid,  psw,  hotspot,false);
    }

    /**
     * SoftAP flow that also moves the phone between networks. It runs for 180 s, ticks every 5 s,
     * and starts acting at 160000 ms left, about 20 s in. Unlike softApConfig, it asks the UI to
     * switch networks and reconnects the phone to the router itself once pk is known. isClearWifi
     * is passed to every WifiSupport.isExsits lookup it makes.
     */
    public void softApConfigSwitch(final Activity context, final String ssid,
                                   final String psw, final String hotspot,final boolean isClearWifi) {

        if (softApConfig != null) {
            softApConfig.clear();
            softApConfig.setModel(hotspot);
            softApConfig.setActivity(context);
        }
        if (!isApConfig) {

            isApConfig = true;

            if (apCountDownTimer != null) {
                apCountDownTimer.cancel();
                apCountDownTimer = null;
            }
            if (apCountDownTimer == null) {
                apCountDownTimer = new CountDownTimer(180 * 1000, 5 * 1000) {
                    @Override
                    public void onTick(long l) {
                        //检测wifi是否切换
                        String currentSsid = getCurrentWifiSSID(context);
                        Logger.e("check wifi:" + currentSsid + "   " + l);
                        if (l <= 160000 ) {
                            // First rule: on any network that is not the device's, before
                            // registration, the UI gets a SwitchWifi message and the tick ends. An
                            // "unknown ssid" reading with an empty pk also ends here, because that
                            // text does not contain "YKK-".
                            if (!TextUtils.isEmpty(currentSsid) && !currentSsid.contains("YKK-")
                                    && TextUtils.isEmpty(softApConfig.getPk())) {
                                //跳转界面去连接Wi-Fi
                                onBBC(MsgType.SwitchWifi, new YkMessage(0, "", null), null);
                                return;
                            }
                            // On the hotspot: before registration, open the TCP client. After
                            // registration (pk set), point the phone back at the router using WPA
                            // and the stored password.
                            if (!TextUtils.isEmpty(currentSsid) && currentSsid.contains("YKK-")) {
                                if (TextUtils.isEmpty(softApConfig.getPk())) {
                                    if(softApConfig.getActivity()!=null && !softApConfig.getActivity().isFinishing()) {
                                        softApConfig.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                nettyTcpClient = new NettyTcpClient(softApConfig);
                                                nettyTcpClient.connect();
                                            }
                                        });
                                    }
                                } else {
                                    WifiConfiguration tempConfig = WifiSupport.isExsits(softApConfig.getSsid(), app,isClearWifi);
                                    if (tempConfig == null) {

                                        //新建
                                        WifiConfiguration wifiConfiguration = WifiSupport.createWifiConfig(softApConfig.getSsid()
                                                , softApConfig.getPsw(), WifiSupport.WifiCipherType.WIFICIPHER_WPA);

                                        WifiSupport.addNetWork(wifiConfiguration, app);
                                    } else {
                                        WifiSupport.addNetWork(tempConfig, app);
                                    }
                                }
                            } else if (!TextUtils.isEmpty(currentSsid) && currentSsid.contains("unknown ssid")
                                    && !TextUtils.isEmpty(softApConfig.getPk())) {
                                // With an "unknown ssid" reading after registration, the router
                                // connection is tried again in the same way.
                                WifiConfiguration tempConfig = WifiSupport.isExsits(softApConfig.getSsid(), app,isClearWifi);
                                if (tempConfig == null) {
                                    //新建
                                    WifiConfiguration wifiConfiguration = WifiSupport.createWifiConfig(softApConfig.getSsid()
                                            , softApConfig.getPsw(), WifiSupport.WifiCipherType.WIFICIPHER_WPA);
                                    WifiSupport.addNetWork(wifiConfiguration, app);
                                } else {
                                    WifiSupport.addNetWork(tempConfig, app);
                                }
                            } else if (!TextUtils.isEmpty(currentSsid) && !TextUtils.isEmpty(softApConfig.getPk())) {
                                // On any other network after registration, poll the cloud for the
                                // did's status on every tick.
                                Logger.e("queryStatus did:" + softApConfig.getDid());
                                WANManager.instanceWANManager().queryStatus(softApConfig.getDid());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        setConfigMac("", "");
                        isApConfig = false;
                        SoftApConfigResult result = new SoftApConfigResult();
                        result.setResult(false);
                        result.setMac("配网超时");
                        result.setErrCode(1);
                        onBBC(MsgType.SoftApConfigResult, new YkMessage(1002, new Gson().toJson(result)), null);
                        stopSoftApConfig();
                    }
                };
                apCountDownTimer.start();
            }

            // Same did fetch and open-hotspot join as softApConfig; here the failure message text
            // is empty.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    onBBC(MsgType.SoftApConfigStart, null, null);
                    Log.e(TAG, "开始配网");
                    SoftApConfigResult result = new SoftApConfigResult();

                    Log.e(TAG, "获取DID");
                    BaseR<DidResult> baseR = irInterface.getDid();
                    if (isApConfig) {

                        if (baseR != null && baseR.getData() != null && !TextUtils.isEmpty(baseR.getData().getDid())) {

                            String did = baseR.getData().getDid();
                            softApConfig.setDid(did);
                            Log.e(TAG, "获得DID：" + did);
                            softApConfig.setSsid(ssid);
                            softApConfig.setPsw(psw);

                            //开启热点 连接Wi-Fi
                            Log.e(TAG, "连接热点");
                            WifiConfiguration tempConfig = WifiSupport.isExsits(hotspot, context,isClearWifi);
                            if (tempConfig == null) {
                                Log.e(TAG, "连接热点    1");
                                //新建
                                WifiConfiguration wifiConfiguration = WifiSupport.createWifiConfig(hotspot
                                        , "", WifiSupport.WifiCipherType.WIFICIPHER_NOPASS);
                                Log.e(TAG, "连接热点    2");
                                WifiSupport.addNetWork(wifiConfiguration, context);
                            } else {
                                Log.e(TAG, "连接热点    3");
                                WifiSupport.addNetWork(tempConfig, context);
                            }

                        } else {
                            //数据获取失败
                            Log.e(TAG, "DID获取失败");
                            result.setErrCode(-7);
                            result.setMsg("DID获取失败");
                            onBBC(MsgType.SoftApConfigResult, new YkMessage(-1, "", result), null);
                            isApConfig = false;
                        }
                    }
                }
            }).start();

        }
    }

    /**
     * Connect to the socket wi-fi.
     *
     * @param wifiManager
     *            WifiManager
     * @param SSID
     *            wi-fi's SSID
     */
    public static boolean connectToSocketWifi(WifiManager wifiManager, String SSID) {
        // Adds an open network for the SSID and enables it with disableOthers set to true. The
        // first attempt also sets WEP key 0 to an empty quoted string. If addNetwork rejects it
        // (-1), a second configuration without the key is tried. The result only tells whether a
        // network id was obtained, not whether the phone connected.
        Log.e(TAG,"要連接的socket wifi====>" + SSID);
        boolean successful = false;
        WifiConfiguration wifiConfig = new WifiConfiguration();

        // The platform expects the SSID wrapped in double quotes.
        wifiConfig.SSID = "\"" + SSID + "\"";

        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

        wifiConfig.wepKeys[0] = "\"" + "\"";
        int netID = wifiManager.addNetwork(wifiConfig);
        if (netID != -1) {
            wifiManager.enableNetwork(netID,true);
            successful = true;
            Log.e(TAG, "連接設備成功");
        } else {
            Log.e(TAG, "第一次連接失敗，嘗試第二次。");
            WifiConfiguration wifi_config = new WifiConfiguration();
            wifi_config.SSID = "\"" + SSID + "\"";
            wifi_config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            netID = wifiManager.addNetwork(wifi_config);
            if (netID != -1) {
                wifiManager.enableNetwork(netID,true);
                successful = true;
                Log.e(TAG, "連接設備成功");
            } else {
                successful = false;
                Log.e(TAG, "連接設備失敗");
            }
        }

        return successful;
    }

    /**
     * 停止智能配网
     */
    public void stopSmartConfig() {

        // Interrupts the running task and cancels the timeout. isSmartConfig is cleared only when
        // a timer exists; CancelSmartConfig is emitted in every case.
        if (mEsptouchTask != null) {
            mEsptouchTask.interrupt();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            isSmartConfig = false;
        }
        onBBC(MsgType.CancelSmartConfig, null, null);
    }

    /**
     * 智能配置方法
     *
     * @param context
     * @param psword
     */
    public void smartConfig(final Context context, final String psword) {

        // Smart config: broadcasts the router SSID, BSSID and password with EsptouchTask. Only one
        // run happens at a time, and a 90 s timeout interrupts the task.
        if (!isSmartConfig) {
            isSmartConfig = true;
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(90 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        Logger.e("onTick:" + l);
                    }

                    @Override
                    public void onFinish() {
                        setConfigMac("", "");
                        isSmartConfig = false;
                        if (mEsptouchTask != null) {
                            mEsptouchTask.interrupt();
                        }
                        SmartConfigResult result = new SmartConfigResult();
                        result.setResult(false);
                        result.setMac("配网超时");
                        result.setErrcode(1);
                        onBBC(MsgType.SmartConfigResult, new YkMessage(1002, new Gson().toJson(result)), null);
                    }
                };
                countDownTimer.start();
            } else {
                // The timer exists from an earlier run. isSmartConfig was just set to true, so
                // this branch always restarts it from 90 s.
                if (isSmartConfig) {
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
            }

            // All blocking work runs on a new thread: LAN state reset, the band and BSSID checks,
            // then the EsptouchTask.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(LANManager.instanceLANManager(app) != null) {
                        LANManager.instanceLANManager(app).reset();
                    }

                    onBBC(MsgType.StartSmartConfig, null, null);
                    WifiManager wifi = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo winfo = wifi.getConnectionInfo();
                    // A one-element array, so the anonymous listener below can update the shared
                    // result while the variable itself stays final.
                    final SmartConfigResult[] result = {new SmartConfigResult()};
                    if(Build.VERSION.SDK_INT >= 21){
                        int frequency = winfo.getFrequency();
                        // Frequencies strictly between 4900 and 5900 MHz count as 5 GHz and are
                        // refused: 5180 fails and 2437 passes. getFrequency needs API 21, so older
                        // devices skip this check.
                        if (frequency > 4900 && frequency < 5900) {
                            //不支持5G
                            result[0].setResult(false);
                            result[0].setMac("不支持5G");
                            result[0].setErrcode(1);
                            LogU.i(MsgType.SmartConfigResult.name(),"不支持5G");
                            countDownTimer.cancel();
                            isSmartConfig = false;

                            onBBC(MsgType.SmartConfigResult,  new YkMessage(-1, new Gson().toJson(result[0])), null);
                            return;
                        }
                    }

                    String ssid = winfo.getSSID();
                    if(ssid.startsWith("\"") && ssid.endsWith("\"")){
                        ssid = ssid.substring(1,ssid.length()-1);
                    }

                    // An empty BSSID ends the run at once with an error and cancels the timeout.
                    String BSSID = winfo.getBSSID();
                    if (TextUtils.isEmpty(BSSID)) {
                        //BSSID获取失败
                        result[0].setResult(false);
                        result[0].setMac("BSSID获取失败");
                        result[0].setErrcode(1);
                        LogU.i(MsgType.SmartConfigResult.name(),"BSSID获取失败");
                        countDownTimer.cancel();
                        isSmartConfig = false;

                        onBBC(MsgType.SmartConfigResult,  new YkMessage(-1, new Gson().toJson(result[0])), null);

                    } else {
                        LogU.i(MsgType.StartSmartConfig.name(),ssid + "&" + BSSID);

                        // SSID and password are passed as bytes, and the colon-separated BSSID is
                        // parsed into bytes; broadcast mode is switched on.
                        mEsptouchTask = new EsptouchTask(ByteUtil.getBytesByString(ssid), TouchNetUtil.parseBssid2bytes(BSSID),
                                ByteUtil.getBytesByString(psword), context);
                        mEsptouchTask.setPackageBroadcast(true);
                        mEsptouchTask.setEsptouchListener(new IEsptouchListener() {
                            @Override
                            public void onEsptouchResultAdded(final IEsptouchResult result1) {
                                // Called as each device answers. The MAC is stored upper-case with
                                // colons removed (aa:bb:cc becomes AABBCC) and passed to
                                // LANManager.putSc.
                                result[0].setResult(result1.isSuc());
                                result[0].setIp(result1.getInetAddress().getHostAddress());
                                result[0].setMac(result1.getBssid().toUpperCase().replaceAll(":", ""));
                                if (LANManager.instanceLANManager() != null) {
                                    LANManager.instanceLANManager().putSc(result[0].getMac());
                                }
                            }
                        });
                        Log.e("YKK", "开始配网");
                        // Blocks until up to 5 results arrive, the task is interrupted, or it
                        // ends. A null list is reported as the configuration port being in use.
                        List<IEsptouchResult> resultList = mEsptouchTask.executeForResults(5);
                        if (resultList == null) {
                            //配网端口被占用
                            result[0].setResult(false);
                            result[0].setMac("配网端口被占用");
                            result[0].setErrcode(1);
                            LogU.i(MsgType.SmartConfigResult.name(),"配网端口被占用");
                            countDownTimer.cancel();
                            isSmartConfig = false;
                            onBBC(MsgType.SmartConfigResult, new YkMessage(-1, new Gson().toJson(result[0]),result[0]), null);
                        } else {
                            // Records each non-cancelled result in turn. For a success it also
                            // stores the IP and the raw BSSID, which LANManager receives
                            // upper-cased. This path emits no SmartConfigResult and leaves the
                            // timer running.
                            for (IEsptouchResult i : resultList) {
                                if (!i.isCancelled()) {
                                    //  配网完成
                                    result[0].setResult(i.isSuc());
                                    if(i.isSuc()) {
                                        result[0].setIp(i.getInetAddress().getHostAddress());
                                        result[0].setMac(i.getBssid());
                                        if (LANManager.instanceLANManager() != null) {
                                            LANManager.instanceLANManager().putSc(result[0].getMac().toUpperCase());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }).start();

        }
    }

    /**
     * 连接智能硬件返回的信息
     *
     * @param bbcType         消息类型
     * @param bbcMessage      消息
     * @param yaokanSDKListener 监听类
     */
    public void onBBC(final MsgType bbcType, YkMessage bbcMessage, final YaokanSDKListener yaokanSDKListener) {
        // Central message path. While a SoftAP or hotspot flow runs, WiFiStatus messages are
        // handled here to drive the flow and never reach listeners; bbcMessage must then be
        // non-null, because its code is read. Every other message goes to all registered listeners
        // and then to the optional listener passed in.
        if (bbcMessage != null) {
            Logger.e("onBBC " + bbcType + bbcMessage.toString());
        } else {
            Logger.e("onBBC " + bbcType);
        }
        if ((isApConfig || isHotPoint) && bbcType == MsgType.WiFiStatus) {
                switch (bbcMessage.getCode()) {
                    case 0:
                        if (isApConfig) {
                            long currentTime = System.currentTimeMillis();
                            // Code 0 with data is a Wi-Fi report during SoftAP. A report less than
                            // a second after the previous one is dropped, and the timestamp is
                            // updated even for dropped reports, so the window slides. Reports at
                            // 0, 500 and 1200 ms keep only the first, since 1200 - 500 = 700. A
                            // report that arrives while softApConfig is empty breaks out before
                            // the timestamp is updated.
                            if (bbcMessage.getCode() == 0 && bbcMessage.getData() != null) {
                                //正常取得
                                if ((currentTime - lastWfiTime) > 1000) {
                                    WifiBean bean = (WifiBean) bbcMessage.getData();
                                    if (!TextUtils.isEmpty(bean.getWifiName())) {
                                        if (softApConfig.isEmpty()) {
                                            break;
                                        }
                                        // After a 2 s delay, the TCP client is opened on the
                                        // activity's UI thread. The one-shot Timer cancels itself
                                        // on its first run.
                                        final Timer timer = new Timer();
                                        timer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                timer.cancel();
                                                if(softApConfig.getActivity()!=null && !softApConfig.getActivity().isFinishing()) {
                                                    softApConfig.getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            nettyTcpClient = new NettyTcpClient(softApConfig);
                                                            nettyTcpClient.connect();
                                                        }
                                                    });
                                                }
                                            }
                                        }, 2 * 1000);
                                    }
                                }
                                // Updated for every report with data during SoftAP, whether or not
                                // it was acted on.
                                lastWfiTime = currentTime;
                            }

                        }
                        break;
                    // Code 88 is the cloud's answer in the hotspot flow. Its pk and d_type are
                    // kept. A device with hotPoint's did and the reply's MAC is stored as offline,
                    // subscribed on the cloud link and recorded as the configured device, and then
                    // the flow ends.
                    case 88:
                        //监听从云端发来的相应监听
                        ApReturn apReturn = new Gson().fromJson(bbcMessage.getMsg(), ApReturn.class);
                        hotPoint.setPk(apReturn.getPk());
                        hotPoint.setD_type(apReturn.getD_type());
                        YkDevice ykDevice = new YkDevice();
                        ykDevice.setDid(hotPoint.getDid());
                        ykDevice.setMac(apReturn.getMac());
                        // The stored name ends up as the reply's d_type, because that is set after
                        // "YKK".
                        ykDevice.setName("YKK");
                        ykDevice.setName(apReturn.getD_type());
                        ykDevice.setOnline(false);
                        instance().inputYkDeviceToDB(ykDevice);
                        if (WANManager.instanceWANManager() != null) {
                            WANManager.instanceWANManager().subDid(hotPoint.getDid(), ykDevice);
                            Log.e(TAG, "订阅");
                        }
                        setConfigMac(apReturn.getMac(), hotPoint.getDid());
                        finishHotPointConfig();
                        break;
                    // Code 2 whose text contains "mac" is the device's registration reply during
                    // SoftAP. SendToDevice is emitted first; that nested onBBC call is not a
                    // WiFiStatus, so it reaches the listeners.
                    case 2:
                        if (bbcMessage.getMsg().contains("mac")) {
                            ApReturn returns = new Gson().fromJson(bbcMessage.getMsg(), ApReturn.class);

                            onBBC(MsgType.SendToDevice, new YkMessage(), null);
                            Log.e(TAG, "获得注册信息");
                            if (!(returns == null || TextUtils.isEmpty(returns.getMac()))) {
                                // Setting pk switches the running timer's tick branches from
                                // opening TCP to returning the phone to the router and polling
                                // status.
                                softApConfig.setPk(returns.getPk());
                                softApConfig.setD_type(returns.getD_type());
                                //断开TCP
                                if (nettyTcpClient != null) {
                                    nettyTcpClient.disconnect();
                                    Log.e(TAG, "断开TCP");
                                }

                                YkDevice ykDevice2 = new YkDevice();
                                ykDevice2.setModel(returns.getD_type());
                                ykDevice2.setMac(returns.getMac());
                                ykDevice2.setDid(softApConfig.getDid());

                                // This is the record that is saved and put into WANManager under
                                // the new did.
                                YkDevice ykDeviceA = new YkDevice();
                                ykDeviceA.setDid(softApConfig.getDid());
                                ykDeviceA.setMac(returns.getMac());
                                ykDeviceA.setName("YKK");
                                ykDeviceA.setName(returns.getD_type());
                                instance().inputYkDeviceToDB(ykDeviceA);
                                if (WANManager.instanceWANManager() != null) {
                                    Log.e(TAG, "订阅");
                                    WANManager.instanceWANManager().putDevice(softApConfig.getDid(), ykDeviceA);
                                }
                                setConfigMac(returns.getMac(), softApConfig.getDid());
                                //连接Wi-Fi
                                Log.e(TAG, "连接WI-FI");
                                // The phone is then sent back to the router using WPA and the
                                // password given to the flow.
                                WifiConfiguration tempConfig = WifiSupport.isExsits(softApConfig.getSsid(), app);

                                if (tempConfig == null) {
                                    //新建
                                    WifiConfiguration wifiConfiguration = WifiSupport.createWifiConfig(softApConfig.getSsid()
                                            , softApConfig.getPsw(), WifiSupport.WifiCipherType.WIFICIPHER_WPA);
                                    WifiSupport.addNetWork(wifiConfiguration, app);
                                } else {
                                    WifiSupport.addNetWork(tempConfig, app);
                                }
                            }
                        }
                        break;
                    // Code 3: while the device has not registered, rejoin the device hotspot named
                    // by the flow's model.
                    case 3:
                        String hotspot = softApConfig.getModel();
                        if (TextUtils.isEmpty(softApConfig.getPk())) {
                            WifiConfiguration tempConfig = WifiSupport.isExsits(hotspot, app);
                            if (tempConfig == null) {
                                //新建
                                WifiConfiguration wifiConfiguration = WifiSupport.createWifiConfig(hotspot
                                        , "", WifiSupport.WifiCipherType.WIFICIPHER_NOPASS);
                                WifiSupport.addNetWork(wifiConfiguration, app);
                            } else {
                                WifiSupport.addNetWork(tempConfig, app);
                            }
                        }
                        break;
                }
        } else {
            // ConfigTake messages are dropped without reaching any listener or the crash log.
            if (bbcType == MsgType.ConfigTake) {
                //配网数据
                return;
            }

            if (sdkListenerList.size() > 0) {
                for (YaokanSDKListener sdkListener: sdkListenerList) {
                    if (sdkListener != null) {
                        sdkListener.onReceiveMsg(bbcType, bbcMessage);
                    }
                }
            }

            // An online report carrying a YkDevice is also put into WANManager and subscribed
            // through subDid2.
            if(bbcType == MsgType.DeviceOnline && bbcMessage!=null && bbcMessage.getData() !=null
                    && bbcMessage.getData() instanceof YkDevice){
                if(WANManager.instanceWANManager()!=null) {
                    YkDevice device = (YkDevice) bbcMessage.getData();
                    WANManager.instanceWANManager().putDevice(device.getDid(), device);
                    WANManager.instanceWANManager().subDid2(device.getDid(), device);
                }
            }

            // Every message with a non-zero code is also saved as a crash log entry under "Other",
            // so errors from any request can be read back with getErrorLog.
            if(bbcMessage!=null && bbcMessage.getCode()!=0) {
                DBUtils.saveCrashLog( "Other",bbcMessage.toString());
            }
            // The listener passed in is notified after the shared ones; every call in this class
            // passes null.
            if (yaokanSDKListener!=null) {
                yaokanSDKListener.onReceiveMsg(bbcType, bbcMessage);
            }
        }
    }

    public void clearCrashLog() {
        LitePal.deleteAll(CrashLog.class);
    }

    /**
     * Returns all stored crash log entries as one JSON array.
     */
    public String getErrorLog() {
        List<CrashLog> list = LitePal.findAll(CrashLog.class);
        return new Gson().toJson(list);
    }

    /**
     * Returns only the newest entry as JSON, or an empty string when there are none.
     */
    public String getLastErrorLog() {
        CrashLog crashLog;
        String log = "";
        int count = LitePal.count(CrashLog.class);
        if (count > 0) {
            crashLog = LitePal.findLast(CrashLog.class);
            log = new Gson().toJson(crashLog);
        }

        return log;
    }

    String getMUrl(){
        return "ssl://"+HOST+":"+PORT;
    }

    public boolean isInit(){
        return isInit;
    }
    /**
     * Throws on a null app or an empty id or secret. It then opens the database, stores the
     * credentials, creates the request client, and asks the server for the cloud host and port on
     * a new thread. The method returns at once and the outcome is reported as an Init message.
     * Only a non-empty host with a non-zero port sets isInit, and devices already in the database
     * start the background service at that point.
     */
    public Yaokan init(final Application app, final String appId, String appSecret){
        if(app==null){
            throw new RuntimeException("Context不能为空");
        }

        if(TextUtils.isEmpty(appId)){
            throw new RuntimeException("appId不能为空");
        }
        if(TextUtils.isEmpty(appSecret)){
            throw new RuntimeException("appSecret不能为空");
        }
        Connector.getDatabase();
        APP_ID = appId;
        APP_SECRET = appSecret;
        irInterface = new YkanIRInterfaceImpl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<InitR> baseR = irInterface.init(appId);
                if (baseR != null && baseR.getData() != null) {
                    PORT = baseR.getData().getPort();
                    HOST = baseR.getData().getHost();
                    // A reply without a host or port is reported as -4 and leaves isInit false.
                    if(TextUtils.isEmpty(HOST) || PORT == 0) {
                        onBBC(MsgType.Init, new YkMessage(-4, "数据请求错误"), null);
                    }else {
                        if(hasYkDevice()){
                            startService();
                        }
                        // Set before Init is emitted, so a listener reacting to Init can call
                        // guarded methods right away.
                        isInit=true;
                        onBBC(MsgType.Init, new YkMessage(0, ""), null);
                    }
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.Init, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
        Yaokan.app = app;
        return this;
    }

    /**
     * True when the database holds at least one device.
     */
    private boolean hasYkDevice() {
        List<YkDevice> dbDevices = instance().exportDeviceListFromDB();
        if(dbDevices!=null && dbDevices.size()!=0){
            return true;
        }else{
            return false;
        }

    }

    /**
     * Opens the UI module's device picker by class name from the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK; isRf goes along as an extra.
     */
    public void createCtrl(final boolean isRf) {
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("isRf",isRf);
        intent.setClassName(app, "com.dorlavex.yaokanui.SelectDeviceActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    /**
     * Opens the remote detail screen for a template uuid. Unlike createCtrl, it does not check
     * isInit.
     */
    public void toUiSdkRcDetail(String uuid) {
        Intent intent = new Intent();
        intent.putExtra("uuid",uuid);
        intent.setClassName(app, "com.dorlavex.yaokanui.RcActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    /**
     * Fetches one remote-control template and reports it as RemoteInfo, using the same three-way
     * dispatch as the other requests.
     */
    public void remoteInfo(final String rid, final int tid) {
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<RemoteCtrl> baseR = irInterface.remoteInfo(rid, tid);
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    message.setData(baseR.getData());
                    onBBC(MsgType.RemoteInfo, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.RemoteInfo, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * 用电量
     *  @param did    设备id
     * @param unit   查询单位，h 是按小时 ， d按天
     * @param startTime   开始时间,时间戳
     * @param endTime    结束时间,时间戳
     */
    public void  powerQuery(final String did, final String unit
            , final long startTime,final long endTime){
        // Power usage between two timestamps in the given unit, reported as AirPowerResult.
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {


                BaseR<List<AirPowerResult>> baseR = irInterface.powerQuery(did,unit,startTime,endTime);
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    message.setData(baseR.getData());
                    onBBC(MsgType.AirPowerResult, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.AirPowerResult, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * Fetches the alias map for a type and sends it as one flat list of strings.
     */
    public void aliceList(final int tid) {
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<HashMap<String, KeyValue>> baseR = irInterface.getAliceList(tid);
                if (baseR != null && baseR.getData() != null) {
                    List<String> stringList = new ArrayList<>();
                    try {
                        HashMap<String, KeyValue> map = baseR.getData();
                        // Each entry's value list is appended in map iteration order, which a
                        // HashMap does not define: {a:[x,y], b:[z]} may give [x,y,z] or [z,x,y].
                        // Any exception stops the flattening, but the partial list is still sent.
                        if (map != null && map.size() > 0) {
                            //这里将map.entrySet()转换成list
                            Set<Map.Entry<String,KeyValue>> entrySet = map.entrySet();
                            List<Map.Entry<String,KeyValue>>  list=new ArrayList<Map.Entry<String,KeyValue>>(entrySet);

                            Iterator<Map.Entry<String,KeyValue>> iter = list.iterator();

                            while (iter.hasNext()) {
                                Map.Entry<String,KeyValue> entry = iter.next();
                                for (String s : entry.getValue().getValue()) {
                                    stringList.add(s);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    message.setData(stringList);
                    onBBC(MsgType.AliceList, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.AliceList, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    public void placeList() {
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<List<Room>> baseR = irInterface.getPlaceList();
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    message.setData(baseR.getData());
                    onBBC(MsgType.PlaceList, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.PlaceList, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }
    /**
     * 天猫别名
     * @param tid
     */
    public void aliceListV2(final int tid,final String voiceModel) {
        // AliceListV2 is emitted only for a non-empty value list. A reply with data but no values
        // produces no message.
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<AliasListResult> baseR = irInterface.aliasListV2(tid,voiceModel);
                if (baseR != null && baseR.getData() != null) {
                    AliasListResult result = baseR.getData();
                    if(result!=null && result.getValue()!=null && result.getValue().size()>0) {
                        YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                        message.setData(result.getValue());
                        onBBC(MsgType.AliceListV2, message, null);
                    }
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.AliceListV2, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }


    /**
     * Place list for a voice model, reported as PlaceListV2.
     */
    public void placeListV2(final String voiceModel) {
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<List<AliPList>> baseR = irInterface.getPlaceList(voiceModel);
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    message.setData(baseR.getData());
                    onBBC(MsgType.PlaceListV2, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.PlaceListV2, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * 通过码库接口返回红外协议列表
     */
    public void getProtocolBrand(){
        // Fetches the list of receive-mode protocols, whose items have the type setReceiveMode
        // takes, and reports it as ProtocolBrand.
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<List<ReceiveModeResult.ResultBean>> baseR = irInterface.getProtocolBrand();
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    message.setData(baseR.getData());
                    onBBC(MsgType.ProtocolBrand, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.ProtocolBrand, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * 获取匹配结果
     * @param tid
     * @param bid
     */
    public void getMatchingResult(final int tid, final int bid){
        // Matching candidates for a type and brand. The server result is copied item by item into
        // a new list and sent as Matching.
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<MatchingResult> baseR = irInterface.getMatchingResult(tid, bid);
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    List<MatchingData> areas = new ArrayList<>();
                    for (MatchingData area:  baseR.getData().getResult()) {
                        areas.add(area);
                    }
                    message.setData(areas);
                    onBBC(MsgType.Matching, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.Matching, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * 获取射频匹配结果
     * @param sn SN
     * @param tid 设备类型id
     * @param bid 品牌id
     */
    public void getRfMatchingResult(final String sn, final int tid, final int bid){
        // The SN is passed on as the sn, with a MAC of "0" as for a device without Wi-Fi extension.
        getRfMatchingResult("0", tid, bid, sn);
    }

    /**
     * 对码完毕后查询状态
     * @param mac  mac
     * @param gfsk_model  gfsk_model
     * @param sn  sn
     * @param bid  bid
     */
    public  void queryMpeStatus(String mac ,String gfsk_model,String sn, int bid){
        // Asks the cloud for status after pairing; the brand id is sent as a string. Without a
        // WANManager nothing happens.
        if(WANManager.instanceWANManager()!=null) {
            WANManager.instanceWANManager().mpeStatusQuery( mac , gfsk_model,sn, String.valueOf(bid));
        }
    }

    /**
     * 获取射频匹配结果
     * @param mac 如果wifi拓展的话，返回mac,否则为0
     * @param tid 设备类型id
     * @param bid 品牌id
     * @param sn SN
     */
    public void getRfMatchingResult(final String mac, final int tid, final int bid
            , final String sn){
        // Server-side RF match, reported under the same RemoteInfo type as remoteInfo.
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<RemoteCtrl> baseR = irInterface.getRemoteMatched(mac, tid, bid, sn);
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    message.setData(baseR.getData());
                    onBBC(MsgType.RemoteInfo, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.RemoteInfo, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * 获取二次匹配结果
     * @param tid 设备类型id
     * @param bid 品牌id
     * @param operatorId 供应商id
     */
    public void getMatchingResult(final int tid, final int bid,final int operatorId){
        // Second matching step, narrowed by operator, reported as SecondMatching.
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<MatchingResult> baseR = irInterface.getMatchingResult(tid, bid,operatorId);
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    List<MatchingData> areas = new ArrayList<>();
                    for (MatchingData area:  baseR.getData().getResult()) {
                        areas.add(area);
                    }
                    message.setData(areas);
                    onBBC(MsgType.SecondMatching, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.SecondMatching, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * 根据地区id获取供应商列表
     * @param id
     */
    public void getProvidersByAreaId(final int id) {
        // The area id is sent as a string, and the operators are copied into a list and sent as
        // Provider.
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<OperatorResult> baseR = irInterface.getProvidersByAreaId(id + "");
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    List<Operators> areas = new ArrayList<>();
                    for (Operators area:  baseR.getData().getResult()) {
                        areas.add(area);
                    }
                    message.setData(areas);
                    onBBC(MsgType.Provider, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.Provider, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * The reply type is Province for id 0 and City for any other id, on success and on error
     * alike.
     */
    public void getArea(final int id) {
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<AreaResult> baseR = irInterface.getAreas(id);
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    List<Area> areas = new ArrayList<>();
                    for (Area area:  baseR.getData().getResult()) {
                        areas.add(area);
                    }
                    message.setData(areas);
                    onBBC(id == 0 ? MsgType.Province : MsgType.City, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(id == 0 ? MsgType.Province : MsgType.City, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * Device-type list, reported as Types.
     */
    public void getDeviceType() {
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<DeviceTypeResult> baseR = irInterface.getDeviceType();
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    message.setData(baseR.getData());
                    onBBC(MsgType.Types, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.Types, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }

    /**
     * Brands for a device type, reported as Brands.
     */
    public void getBrandsByType(final int tid) {
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<BrandResult> baseR = irInterface.getBrandsByType(tid);
                if (baseR != null && baseR.getData() != null) {
                    YkMessage message = new YkMessage(baseR.getErrorCode(), baseR.getMessage());
                    message.setData(baseR.getData());
                    onBBC(MsgType.Brands, message, null);
                } else if (baseR != null && baseR.getErrorCode() != 0) {
                    onBBC(MsgType.Brands, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                } else if (baseR != null && baseR.getErrorCode() != -2) {
                    onBBC(MsgType.Other, new YkMessage(baseR.getErrorCode(), baseR.getMessage()), null);
                }
            }
        }).start();
    }


    /**
	 * 获取遥控器的数据
	 * @param uuid 模板uuid
	 * @return 遥控器数据
	 */
	public RemoteCtrl getRcDataByUUID(String uuid){
        // Rebuilds a template from the database: the RemoteCtrl row by uuid plus its RcCmd rows
        // sorted by stand_key descending. For be_rc_type 7, initAirCmd is called on the result. An
        // unknown uuid gives null.
        RemoteCtrl rc = LitePal.where("uuid = ?", uuid).findFirst(RemoteCtrl.class);
        if(rc != null){
            List<RcCmd> rcData = LitePal.where("uuid = ?", uuid).order("stand_key desc").find(RcCmd.class);
            rc.setRcCmd(rcData);
            if (rc.getBe_rc_type() == 7) {
                rc.initAirCmd();
            }
        }
		return rc;
	}

    /**
	 * 检查是否存在对应远程已经存在
	 * @param rid
	 * @return
	 */
     boolean hasRidRc(String rid){
         // A remote counts as present when the id matches either its rid or its studyId column. An
         // empty table returns false at once.
         if (LitePal.count(RemoteCtrl.class)==0){
             return false;
         }
         if(LitePal.where("rid = ?", rid).findFirst(RemoteCtrl.class)!=null){
                 return true;
         }
         if(LitePal.where("studyId = ?", rid).findFirst(RemoteCtrl.class)!=null){
             return true;
         }

         return false;

	}

    public List<RemoteCtrl> getRcList() {
        List<RemoteCtrl> mList = LitePal.findAll(RemoteCtrl.class);

        return mList;
    }

    public List<RemoteCtrl> getRcList(String mac) {
        List<RemoteCtrl> mList = LitePal.where("mac = ?", mac).find(RemoteCtrl.class);
        return mList;
    }

    /**
     * Loads each template again through getRcDataByUUID so its commands are attached, costing two
     * queries per remote.
     */
    public List<RemoteCtrl> getRcDetailList() {
        List<RemoteCtrl> list = new ArrayList<>();
        List<RemoteCtrl> mList = getRcList();
        if (mList != null && mList.size() > 0) {
            for (RemoteCtrl remoteCtrl: mList) {
                list.add(getRcDataByUUID(remoteCtrl.getUuid()));
            }
        }
        return list;
    }

    /**
     * 发送开关指令
     *
     * @param did 设备id
     * @param rid 遥控器id
     */
    public void sendAirCmd(String did, String rid, Swing swing, boolean open) {
        // Builds a swing-only key of six underscore-separated fields, with * as a wildcard:
        // vertical sets the fourth field and horizontal the fifth. Ver with open true gives
        // *_*_*_u1_*_*. A null swing sends nothing and emits nothing.
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }

        if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid, new YkMessage(0,"Did is empty"), null);
        } else if (TextUtils.isEmpty(rid)) {
            onBBC(MsgType.EmptyRid, new YkMessage(0,"Rid is empty"), null);
        } else if(swing!=null){
            String key ;
            if (swing == Swing.Ver) {
                key = "*_*_*_" + (open ? "u1" : "u0") + "_*_*";
            }else{
                key = "*_*_*_*_" + (open ? "l1" : "l0") + "_*";
            }
            sendCmd(did,rid,key,7);
        }
    }

    /**
     * 发送组装好的空调数据
     *
     * @param did 设备id
     * @param rid 遥控器id
     * @param order 空调指令组装类
     */
    public void sendAirCmd(String did, String rid, AirOrder order) {
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid, new YkMessage(0,"Did is empty"), null);
        } else if (TextUtils.isEmpty(rid)) {
            onBBC(MsgType.EmptyRid, new YkMessage(0,"Rid is empty"), null);
        } else {
            // The key fields, in order, are mode, speed, temperature, vertical swing and
            // horizontal swing, followed by p0.
            String temp;
            String dateString = "";
            String s_s="-1";
            String l_s="";
            String u_s="";

            // An empty temperature leaves its field blank.
            if(order == null || TextUtils.isEmpty(order.getTemp())) {
                temp = "";
            }else {
                temp = order.getTemp();
            }

            // Switching on a null String throws, so mode, speed, ver and hor must all be non-null.
            // A null order sends nothing.
            if(order!=null) {
                // An unknown mode leaves the mode field empty.
                switch (order.getMode()) {
                    case "cold":
                        dateString = "r";
                        break;
                    case "hot":
                        dateString = "h";
                        break;
                    case "auto":
                        dateString = "a";
                        break;
                    case "dry":
                        dateString = "d";
                        break;
                    case "wind":
                        dateString = "w";
                        break;
                }

                // Speed is first checked against "0" to "3", staying "-1" otherwise, and then
                // mapped to s0 to s3, so any other value gives an empty field.
                switch (order.getSpeed()) {
                    case "0":
                        s_s = "0";
                        break;
                    case "1":
                        s_s = "1";
                        break;
                    case "2":
                        s_s = "2";
                        break;
                    case "3":
                        s_s = "3";
                        break;
                }

                switch (s_s) {
                    case "0":
                        s_s = "s0";
                        break;
                    case "1":
                        s_s = "s1";
                        break;
                    case "2":
                        s_s = "s2";
                        break;
                    case "3":
                        s_s = "s3";
                        break;
                    default:
                        s_s = "";
                        break;
                }

                switch (order.getVer()) {
                    case "verticalOn":
                        u_s = "u1";
                        break;
                    case "verticalOff":
                        u_s = "u0";
                        break;
                    default:
                        u_s = "";
                        break;
                }

                switch (order.getHor()) {
                    case "horizontalOn":
                        l_s = "l1";
                        break;
                    case "horizontalOff":
                        l_s = "l0";
                        break;
                    default:
                        l_s = "";
                        break;
                }


                // Mode cold, speed 2, temp 26, verticalOn and no horizontal value give
                // r_s2_26_u1__p0.
                String key = dateString + "_" + s_s + "_" + temp + "_" + u_s + "_" + l_s + "_p0";

                sendCmd(did, rid, key, 7);

            }

        }
    }


    /**
     * Shared sender for the air commands and the fallback path. It checks no arguments, and
     * WANManager must exist.
     */
    private void sendCmd(String did, String rid, String key, int type){
        Order order = new Order(rid, key, type);
        WANManager.instanceWANManager().sendOrder(did, order);
    }
    /**
	 * 发送指令
	 * @param did 设备id
	 * @param rid 遥控器id
	 * @param key 按键的key值
	 */
    @Deprecated
	public void sendCmd(String did, String rid, String key, int type, String studyId) {
        if(!isInit){
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
		if (TextUtils.isEmpty(did)) {
			onBBC(MsgType.EmptyDid, new YkMessage(0,"Did is empty"), null);
		} else if (TextUtils.isEmpty(rid)) {
			onBBC(MsgType.EmptyRid, new YkMessage(0,"Rid is empty"), null);
		} else {
            // Unlike the newer overload, this order always carries studyId and never codelibs.
            Order order = new Order(rid, key, type, studyId);
            WANManager.instanceWANManager().sendOrder(did, order);
		}
	}

    /**
     * 发送指令，区分射频
     *
     * @param did      设备id
     * @param rid      遥控器id
     * @param key      按键的key值
     * @param studyId  指令Id
     * @param codelibs 是否是射频指令
     */
    public void sendCmd(String did, String rid, String key, int type, String studyId, String codelibs) {
        if (!isInit) {
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }
        if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid, new YkMessage(0, "Did is empty"), null);
        } else if (TextUtils.isEmpty(rid)) {
            onBBC(MsgType.EmptyRid, new YkMessage(0, "Rid is empty"), null);
        } else {
            // When studyId or codelibs is null, the order goes out without either of them through
            // the private overload.
            if (studyId == null || codelibs == null) {
                sendCmd(did, rid, key, type);
            } else {
                Order order = new Order(rid, key, type, studyId, codelibs);
                WANManager.instanceWANManager().sendOrder(did, order);
            }
        }
    }

    /**
     * Registers this object for network changes, then starts WanService. Both init and
     * inputYkDeviceToDB reach this method.
     */
    private void startService() {
        netRegitster();
        Intent i = new Intent(app, WanService.class);
        app.startService(i);
    }

    void netRegitster() {
        NetStateChangeReceiver.registerObserver(this);
    }

    /**
	 * 获取设备列表
	 * @return 设备列表
	 */
	public List<YkDevice> getDeviceList(){
	    // Returns a new empty list, not null, before init or when there is no WANManager.
	    if (!isInit){
	        return new ArrayList<>();
        }else if (WANManager.instanceWANManager() == null) {
			return new ArrayList<>();
		}
		return WANManager.instanceWANManager().getWanDevices();
	}

    /**
     * 同步设备最新状态
     */
    public void loadDevices(List<YkDevice> list){
        // Asks for fresh status only when init is done and the cloud link is connected. The other
        // cases only log, and only the uninitialised case also emits a message.
        if(!isInit){
            Logger.e("SDK未初始化");
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return;
        }else if (WANManager.instanceWANManager() == null) {
            Logger.e("远程链接未建立");
            return;
        }
        if(!WANManager.instanceWANManager().isConnect()){
            Logger.e("远程链接未连接");
            return;
        }
        WANManager.instanceWANManager().queryStatus(list);
    }

    public List<YkDevice> exportDeviceListFromDB() {
        return LitePal.findAll(YkDevice.class);
    }

    /**
     * 导出设备列表 string
     */
    public String exportDeviceListStringFromDB() {
        // Exports did, MAC, name and rf for each device as a JSON array, or an empty string when
        // there are no devices.
        String result = "";
        List<YkDevice> list = exportDeviceListFromDB();
        if (list != null && list.size() > 0) {
            List<JsonDevice> deviceList = new ArrayList<>();
            for (YkDevice device : list) {
                deviceList.add(new JsonDevice(device.getDid(), device.getMac(), device.getName(), device.getRf()));
            }
            result = new Gson().toJson(deviceList);
        }
        return result;
    }

    /**
     * 导入设备列表 string
     * @param deviceString 设备列表string
     */
    public void inputYkDevicesToDB(String deviceString) {
        // Parses a JSON device list. If parsing yields null, the list overload does nothing.
        Type type = new TypeToken<List<YkDevice>>() {
        }.getType();
        List<YkDevice> list = (List<YkDevice>) JsonUtil.parseObjecta(deviceString, type);
        inputYkDevicesToDB(list);
    }


    /**
	 * reset设备
	 * @param mac 设备的mac
	 * @param did 设备的did
	 */
	public void resetApple(String mac,String did){
        // Removes the MAC from WANManager's tracking, then calls init on a Driver built from MAC
        // and did. Both ids must be non-empty.
        if (TextUtils.isEmpty(mac)) {
            onBBC(MsgType.EmptyMac,new YkMessage(0,"Mac is empty"), null);
        } else if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid, new YkMessage(0,"Did is empty"), null);
        } else {
            if(WANManager.instanceWANManager()!=null) {
                WANManager.instanceWANManager().delDevice(mac);
            }
            Driver driver = new Driver(mac,did);
            driver.init();
        }
    }



    /**
     * @param did 设备的did
     */
    public void apReset(String mac, String did) {
        // Same checks and removal as resetApple, but calls reset on the Driver.
        if (TextUtils.isEmpty(mac)) {
            onBBC(MsgType.EmptyMac, new YkMessage(0, "Mac is empty"), null);
        } else if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid, new YkMessage(0, "Did is empty"), null);
        } else {
            if (WANManager.instanceWANManager() != null) {
                WANManager.instanceWANManager().delDevice(mac);
            }
            Driver driver = new Driver(mac, did);
            driver.reset();
        }
    }
    
    /**
	 * 测试指令
	 * @param did 设备did
	 */
	public void test(String did){
        if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid,new YkMessage(0,"Did is empty"), null);
        } else {
            Driver driver = new Driver(did);
            driver.lightTest();
        }
	}

    /**
     * Unlike test, there is no empty-did check.
     */
    public void deviceInfo(String did){
        Driver driver = new Driver(did);
        driver.deviceInfo();
    }

    /**
	 * 检查设备最新版本
	 * @param did
	 */
	public void checkDeviceVersion(String did){
        if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid,new YkMessage(0,"Did is empty"), null);
        } else {
            Driver driver = new Driver(did);
            driver.checkVersion();
        }
			
	}	
	
	/**
	 * 设置语音开关
	 * @param did
	 */
	public void setVoice(String did, String onoff) {
		Driver driver = new Driver(did);
		driver.setVoice(onoff);
	}	
	
	/**
	 * 手机与硬件的心跳
	 * @param did
	 */
	public void setKeepAlive(String did, String time) {
		Driver driver = new Driver(did);
		driver.setKeepAlive(time);
	}

    /**
     * 设置接收模式
     *
     * @param did 设备did
     * @param value 模式字符串
     */
    public void setReceiveMode(String did, ReceiveModeResult.ResultBean value) {
        // Publishes "61" plus the mode JSON on topic down/ followed by the did. It then stores the
        // mode code in Hawk under S_RECEIVE_MODE plus the upper-cased MAC; MAC ab12 gives the key
        // S_RECEIVE_MODEAB12. Nothing is stored when WANManager knows no MAC for the did.
        ReceiveMode mode = new ReceiveMode(value.getData(),value.getCode());
        WANManager.instanceWANManager().publishMessage("down/" + did, "61" + new Gson().toJson(mode));

        String mac = WANManager.instanceWANManager().getMac(did);
        if (!TextUtils.isEmpty(mac)) {
            Hawk.put("S_RECEIVE_MODE" + mac.toUpperCase(), value.getCode());
        }
    }
	
	/**
	 * 打开灯光
	 * @param did
	 */
	public void lightOn(String did){
        if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid,new YkMessage(0,"Did is empty"), null);
        } else {
            Driver driver = new Driver(did);
            driver.light(true);
        }
	}	
	
	/**
	 * 关闭灯光
	 * @param did
	 */
	public void lightOff(String did) {
        if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid,new YkMessage(0,"Did is empty"), null);
        } else {
            Driver driver = new Driver(did);
            driver.light(false);
        }
	}	
	
	/**
	 * 升级设备固件
	 * @param did 设备did
	 */
	public void updateDevice(String did) {
		if (TextUtils.isEmpty(did)) {
			onBBC(MsgType.EmptyDid,new YkMessage(0,"Did is empty"), null);
		} else {
			Driver driver = new Driver(did);
			driver.update();
		}
	}
	
	/**
	 * 升级设备语音模版
	 * @param did 设备did
	 */
	public void updateVoice(String did) {
		if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid,new YkMessage(0,"Did is empty"), null);
		} else {
			Driver driver = new Driver(did);
			driver.updateVoice();
		}
	}

    /**
	 * 删除远程mac相关的所有信息
	 * @param mac
	 */
	public void deleteRemoteByMac(String mac){
		// Deletes each remote bound to the MAC together with its commands, matched by uuid.
		List<RemoteCtrl> list = LitePal.where("mac = ?", mac).find(RemoteCtrl.class);
		if (list != null && list.size() > 0) {
			for (RemoteCtrl ctrl : list) {
				LitePal.deleteAll(RemoteCtrl.class, "uuid = ?", ctrl.getUuid());
				LitePal.deleteAll(RcCmd.class, "uuid = ?", ctrl.getUuid());
			}
		}
	}
	
	/**
	 * 学习
	 * @param did 设备did
	 * @param remote
	 * @param funcTag
	 */
	public void study(String did,RemoteCtrl remote, String funcTag){
        // Gives the remote and key tag to WANManager before publishing the learn command, which
        // BigAppleStudy builds from rid, remote type and tag. remote must be non-null, and
        // WANManager must exist for the publish.
        if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid,new YkMessage(0,"Did is empty"), null);
        } else {
            if(WANManager.instanceWANManager()!=null) {
                WANManager.instanceWANManager().setRemoteCtrl(remote);
                WANManager.instanceWANManager().setKey(funcTag);
            }
                String body;
                    body = new BigAppleStudy(remote.getRid(), "" + remote.getBe_rc_type(), funcTag).getStudyCode();
                WANManager.instanceWANManager().publishDown(did, body);
        }
	}

    /**
     * 中途停止射频匹配
     *
     * @param did 网关Did
     * @param rc  之前使用的对码rc
     */
    public void stopStudyRf(String did, RemoteCtrl rc) {
        // Stops RF matching using the brand id of rc, which must be non-null.
        if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid, new YkMessage(0, "Did is empty"), null);
        } else {
            Driver driver = new Driver(did);
            driver.rfStop(rc.getBid());
        }
    }

    /**
     * 有线对码V2
     * 必须调用updateRc
     *
     * @param did
     * @param remote
     * @param funcTag
     */
    public void studyRf(String did, RemoteCtrl remote, String funcTag) {
        // Like study, but the Driver is given the template's rf_body; the note above says updateRc
        // must follow.
        if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid, new YkMessage(0, "Did is empty"), null);
        } else {
            if (WANManager.instanceWANManager() != null) {
                WANManager.instanceWANManager().setRemoteCtrl(remote);
                WANManager.instanceWANManager().setKey(funcTag);
            }

            Driver driver = new Driver(did);
            driver.rfStudyV2(remote.getRf_body());
        }
    }
	
	/**
	 * 中途停止学习
	 * @param did 设备did
	 */
	public void stopStudy(String did){
        if (TextUtils.isEmpty(did)) {
            onBBC(MsgType.EmptyDid,new YkMessage(0,"Did is empty"), null);
        } else {
            Driver driver = new Driver(did);
            driver.stopStudy();
        }
	}
	
	/**
	 * 删除设备
	 * @param mac 设备mac
	 */
	public void deleteDevice(String mac){
        // Removes the device from WANManager and the database. Its remotes stay until
        // deleteRemoteByMac is called.
        if(WANManager.instanceWANManager()!=null) {
            WANManager.instanceWANManager().delDevice(mac);
        }
		LitePal.deleteAll(YkDevice.class, "mac =?", mac);
	}

    /**
     * 删除设备所有射频信号
     *
     * @param did 设备did
     */
    public void deleteAllDevice(String did) {
        // Publishes a delete command built with an empty rid and code "aa". Nothing is sent
        // without a WANManager.
        if (WANManager.instanceWANManager() != null) {
            BigAppleTreaty treaty = new BigAppleTreaty();
            treaty.setRid("");
            treaty.setCode("aa");
            WANManager.instanceWANManager().publishDown(did, treaty.getDelCode());
        }
    }
	
	/**
	 * 删除所有可遥控设备
	 */
	public void deleteAllRcDevice(){
		// Clears every template and command. KeyStatus rows, which deleteRc also removes, are
		// kept.
		LitePal.deleteAll(RemoteCtrl.class);
		LitePal.deleteAll(RcCmd.class);
	}
	
	/**
	 * 删除可遥控设备
	 * @param rid
	 */
    @Deprecated
	private void deleteRc(String rid){
		LitePal.deleteAll(RemoteCtrl.class, "rid =?", rid);
		LitePal.deleteAll(RcCmd.class, "rid =?", rid);
		LitePal.deleteAll(KeyStatus.class, "rid =?", rid);
	}
	
	/**
	 * 根据UUID删除可遥控设备
	 * @param uuid
	 */
	public void deleteRcByUUID(String uuid){
		LitePal.deleteAll(RemoteCtrl.class, "uuid =?", uuid);
		LitePal.deleteAll(RcCmd.class, "uuid =?", uuid);
	}
	
	/**
	 * 保存可遥控设备
	 * @param rc 可遥控设备
	 */
	public RemoteCtrl saveRc(RemoteCtrl rc){
		// Each save gives the template a new 32-character uuid (a random UUID with the dashes
		// removed), tags every command with it, and saves the commands before the template.
		rc.setUuid(UUID.randomUUID().toString().replaceAll("-", ""));
		if (rc.getRcCmd() != null && rc.getRcCmd().size() > 0) {
			for (RcCmd cmd : rc.getRcCmdAll()) {
				cmd.setUuid(rc.getUuid());
				cmd.save();
			}
		}
        // The air status index is also kept in the private "ykk" preferences under the uuid.
        // commit writes it synchronously.
        if (!TextUtils.isEmpty(rc.getAir_status_index())) {
            SharedPreferences preferences = app.getSharedPreferences("ykk", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor =preferences.edit();
            editor.putString(rc.getUuid(),rc.getAir_status_index() ).commit();
        }
		rc.save();
		return rc;
	}

    /**
     * 获取string
     *
     * @param uuid 遥控器的UUID
     * @return 遥控器数据string
     */
    public String exportRcString(String uuid) {
        // Serialises one template as a one-element JSON array. An unknown uuid makes ctrl null;
        // the exception that follows, like any other, is caught and logged, and the result stays
        // empty.
        String result = "";
        if (!TextUtils.isEmpty(uuid)) {
            try {
                RemoteCtrl ctrl = getRcDataByUUID(uuid);
                JSONArray mArray = new JSONArray();
                JSONObject object = new JSONObject();
                object.put("name", ctrl.getName());
                // provider holds Operators as JSON. It is unpacked into a nested object with
                // operatorId, operatorName, bid, v and areaId.
                if (!TextUtils.isEmpty(ctrl.getProvider())) {
                    JSONObject proJsonObject = new JSONObject();
                    Operators operators = new Gson().fromJson(ctrl.getProvider(), Operators.class);
                    proJsonObject.put("operatorId", operators.getId());
                    proJsonObject.put("operatorName", operators.getName());
                    proJsonObject.put("bid", operators.getBid());
                    proJsonObject.put("v", operators.getV());
                    proJsonObject.put("areaId", operators.getAreaId());
                    object.put("provider", proJsonObject);
                }
                object.put("rid", ctrl.getRid());
                object.put("place", ctrl.getPlace());
                object.put("rmodel", ctrl.getRmodel());
                object.put("be_rmodel", ctrl.getBe_rmodel());
                object.put("be_rc_type", ctrl.getBe_rc_type());
                object.put("bid", ctrl.getBid());
                object.put("mac", ctrl.getMac());
                object.put("rf", ctrl.getRf());
                object.put("rf_body", ctrl.getRf_body());
                // roomName is always this fixed literal, not a value read from the template.
                object.put("roomName", "客厅");
                object.put("rc_command_type", ctrl.getRc_command_type());
                object.put("study_id", TextUtils.isEmpty(ctrl.getStudyId()) ? "0" : ctrl.getStudyId());

                // A type-7 template exports its stored air command JSON. Other templates export
                // every command keyed by its value, so two commands with the same value keep only
                // the later one.
                if(ctrl.getBe_rc_type()==7) {
                    if(!TextUtils.isEmpty(ctrl.getAir_status_index())) {
                        object.put("air_status_index", ctrl.getAir_status_index());
                    }
                    if(!TextUtils.isEmpty(ctrl.getAirCmdString())){
                        JSONObject mObject = new JSONObject(ctrl.getAirCmdString());
                        object.putOpt("rc_command", mObject);
                    }
                }else {
                    if (ctrl.getRcCmd() != null && ctrl.getRcCmd().size() > 0) {
                        JSONObject cmdArray = new JSONObject();
                        Iterator it = ctrl.getRcCmdAll().iterator();
                        JSONObject in;
                        while (it.hasNext()) {
                            RcCmd rcCmd = (RcCmd) it.next();
                            in = new JSONObject();
                            in.put("name", rcCmd.getName());
                            in.put("value", rcCmd.getValue());
                            in.put("stand_key", rcCmd.getStand_key());
                            in.put("order_no", rcCmd.getOrder_no());
                            cmdArray.put(rcCmd.getValue(), in);
                        }
                        object.put("rc_command", cmdArray);
                    }
                }
                mArray.put(object);
                result = mArray.toString();

            } catch (Exception e) {
                Log.e(TAG, "exportRcString:" +e.getMessage());
            }
        } else {
            Log.e(TAG, "uuid为空");
        }

        return result;
    }

    public String exportRcString(RemoteCtrl ctrl) {
        return exportRcString(ctrl.getUuid());
    }

    /**
	 * 获取string
	 * @return 遥控器数据string
	 */
	public String exportRcString(){
        // Exports all templates in one array. Type-7 templates without an air command string, and
        // other templates with no commands, are skipped. Any exception is saved as a crash log and
        // an empty string is returned, because result is only set after the loop.
        String result = "";
        try {
            //获取可遥控设备
            List<RemoteCtrl> ctrls = getRcList();
            JSONArray mArray = new JSONArray();
            if (ctrls != null && ctrls.size() > 0) {
                JSONObject object;
                JSONObject proJsonObject;
                Operators operators;
                for (RemoteCtrl ctrl : ctrls) {
                    object = new JSONObject();
                    object.put("name", ctrl.getName());
                    if (!TextUtils.isEmpty(ctrl.getProvider())) {
                        proJsonObject = new JSONObject();
                        operators = new Gson().fromJson(ctrl.getProvider(), Operators.class);
                        proJsonObject.put("operatorId", operators.getId());
                        proJsonObject.put("operatorName", operators.getName());
                        proJsonObject.put("bid", operators.getBid());
                        proJsonObject.put("v", operators.getV());
                        proJsonObject.put("areaId", operators.getAreaId());
                        object.put("provider", proJsonObject);
                    }
                    object.put("rid", ctrl.getRid());
                    object.put("rmodel", ctrl.getRmodel());
                    object.put("be_rmodel", ctrl.getBe_rmodel());
                    object.put("be_rc_type", ctrl.getBe_rc_type());
                    object.put("bid", ctrl.getBid());
                    object.put("mac", ctrl.getMac());
                    object.put("rf", ctrl.getRf());
                    object.put("rf_body", ctrl.getRf_body());
                    object.put("roomName", "客厅");
                    object.put("rc_command_type", ctrl.getRc_command_type());
                    object.put("study_id", TextUtils.isEmpty(ctrl.getStudyId()) ? "0" : ctrl.getStudyId());
                    if(ctrl.getBe_rc_type()==7){
                        if(!TextUtils.isEmpty(ctrl.getAir_status_index())) {
                            object.put("air_status_index", ctrl.getAir_status_index());
                        }
                        if(TextUtils.isEmpty(ctrl.getAirCmdString())){
                            continue;
                        }
                        JSONObject mObject = new JSONObject(ctrl.getAirCmdString());
                        object.putOpt("rc_command",mObject);
                    }else{
                        // The listed rows have no commands attached, so each one is loaded again
                        // by uuid first.
                        ctrl = getRcDataByUUID(ctrl.getUuid());
                        if (ctrl.getRcCmd() == null || ctrl.getRcCmd().size() == 0) {
                            Logger.e("!!!!null");
                            continue;
                        }

                        JSONObject cmdArray = new JSONObject();
                        Iterator it = ctrl.getRcCmdAll().iterator();
                        JSONObject in;
                        while (it.hasNext()) {
                            RcCmd rcCmd = (RcCmd) it.next();
                            in = new JSONObject();
                            in.put("name", rcCmd.getName());
                            in.put("value", rcCmd.getValue());
                            in.put("stand_key", rcCmd.getStand_key());
                            in.put("order_no", rcCmd.getOrder_no());
                            cmdArray.put(rcCmd.getValue(), in);
                        }
                        object.put("rc_command", cmdArray);
                    }
                    mArray.put(object);
                }
            }
            result = mArray.toString();
        } catch (Exception e) {
            DBUtils.saveCrashLog("exportRcString", e.getMessage());
        }
		return result;
	}

    /**
	 * 更新可遥控设备
	 * @param rc 可遥控设备
	 */
	public void updateRc(RemoteCtrl rc) {
		// Updates the row by the template's own id, keeping its uuid.
		rc.update(rc.getId());
	}

    /**
	 * 保存可遥控设备
	 * @param json 指令string
	 */
	public List<RemoteCtrl> inputRcString(String json){
        // Parses the same JSON twice, once into RemoteCtrl objects and once as a raw array, and
        // pairs them by index for RemoteCtrl.parseJs, with each raw object wrapped as {"data":
        // object}. Each result is saved through saveRc, so imported templates get new uuids. A
        // JSONException emits InputRcError, is logged, and the method returns whatever was saved
        // before it.
        List<RemoteCtrl> list = new ArrayList<>();
        try {
            Type type = new TypeToken<List<RemoteCtrl>>() {}.getType();
            List<RemoteCtrl> ctrls =(List<RemoteCtrl>) JsonUtil.parseObjecta(json, type);
            JSONArray array = new JSONArray(json);
            JSONObject object;
            JSONObject base;
            RemoteCtrl ctrl;
            if(array!=null && array.length()>0 && ctrls!=null && ctrls.size()>0) {
                for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    base = new JSONObject();
                    base.put("data", object);
                    ctrl = RemoteCtrl.parseJs(ctrls.get(i), base);
                    list.add(saveRc(ctrl));
                }
            }
        } catch (JSONException e) {
            instance().onBBC(MsgType.InputRcError, new YkMessage(-1, e.getMessage()),null);
            DBUtils.saveCrashLog("inputRcString", e.getMessage());
        }
        return list;
	}

    /**
     * Marks every device known to WANManager as offline and off the LAN, and emits DeviceOffline
     * for each one.
     */
    @Override
    public void onNetDisconnected() {
        if (WANManager.instanceWANManager() != null) {
            List<YkDevice> list = WANManager.instanceWANManager().getWanDevices();
            if (list != null) {
                for (YkDevice device : list) {
                    device.setLan(false);
                    device.setOnline(false);
                    onBBC(MsgType.DeviceOffline, new YkMessage(0, "", device), null);
                }
            }
        }
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
    }

    /**
     * True only for a stored device whose name contains 1014, 1013 or DS16A.
     */
    public boolean isNeedDownloadDevice(String mac){
        YkDevice device = LitePal.where("mac = ?", mac).findFirst(YkDevice.class);
        if(device!=null && !TextUtils.isEmpty(device.getName())
                && (device.getName().contains("1014") || device.getName().contains("1013") || device.getName().contains("DS16A"))){
            return true;
        }
        return  false;
    }

    
    /**
     * Empty string for an empty MAC or when there is no WANManager.
     */
    public String getDid(String mac){
    	String did = "";
    	if(!TextUtils.isEmpty(mac) && WANManager.instanceWANManager() != null){
    		did = WANManager.instanceWANManager().getDid(mac);
    	}
    	return did;
    }

    /**
     * Room data is published as "58" plus the bean's JSON.
     */
    public void setRoomMsg(String did,WhereBean bean) {
        WANManager.instanceWANManager().publishDown(did, "58" + new Gson().toJson(bean));
    }

    /**
     * 上传射频并保存到本地
     * @param mac 设备的mac
     * @param rc rc
     * @return RemoteCtrl
     */
    public RemoteCtrl uploadRfAndSave(final String mac,final RemoteCtrl rc){
        // Returns null before init. Otherwise it returns the same rc object at once, before the
        // upload finishes. On success the thread later sets its MAC and studyId and saveRc gives
        // it a uuid, so the caller's reference changes afterwards. The upload sends the base64
        // form of "{}" with newlines removed. A failure emits RfUploadFail with code 0 and the
        // server's message, or an empty one.
        if (!isInit) {
            onBBC(MsgType.NotInit, new YkMessage(0, "SDK not initialized"), null);
            return null;
        }
        RemoteCtrl result = rc;
        RemoteCtrl ctrl = rc;
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseR<StudyResult> baseR = irInterface.uploadLearnRemote(mac, ctrl,
                        android.util.Base64.encodeToString("{}".getBytes(),
                                android.util.Base64.DEFAULT).replaceAll("\n",""),"");
                if (baseR != null && baseR.getData() != null) {
                    ctrl.setMac(mac);
                    ctrl.setStudyId(baseR.getData().getId());
                    saveRc(ctrl);
                    onBBC(MsgType.RfUploadSuccess, new YkMessage(0, "", ctrl), null);
                } else {
                    onBBC(MsgType.RfUploadFail, new YkMessage(0, baseR == null ? "" : baseR.getMessage()), null);
                }
            }
        }).start();

        return result;
    }

    /**
     * 自动下载按钮的红外码
     * @param did 设备did
     * @param rid KEY的rid值
     * @param delay 延迟时间
     */
    public void downloadCodeToDevice(String did,String rid,int delay){
        // Download command; the delay is carried in the type field.
        BigAppleTreaty treaty = new BigAppleTreaty();
        treaty.setRid(rid);
        treaty.setType(""+delay);
        WANManager.instanceWANManager().publishDown(did,treaty.getDownloadCode());
    }

    /**
     * 自动下载按钮的射频码
     *
     * @param did      设备did
     * @param rid      KEY的rid值
     * @param delay    延迟时间
     */
    public void downloadRFCodeToDevice(String did, String rid, int delay) {
        // Same as downloadCodeToDevice, with codelib_type "03" added.
        BigAppleTreaty treaty = new BigAppleTreaty();
        treaty.setRid(rid);
        treaty.setCodelib_type("03");
        treaty.setType("" + delay);
        WANManager.instanceWANManager().publishDown(did, treaty.getDownloadCode());
    }

    /**
     * 按键状态
     * @param did
     * @param from
     */
    public void deviceCtrlList(String did,String from,int size) {
        // Asks for key status: "53" plus the HardRcStatus JSON of the start and count.
        String rd = new Gson().toJson(new HardRcStatus(from,size));
        WANManager.instanceWANManager().publishDown(did, "53" + rd);
    }

    /**
     * 删除单个KEY 表示射频
     * @param curDid 设备did
     * @param rid KEY的rid值
     */
    public void deleteDeviceCode(String curDid,String rid) {
        // Same payload as deleteDeviceRc: the rid with code "01".
        BigAppleTreaty treaty = new BigAppleTreaty();
        treaty.setRid(rid);
        treaty.setCode("01");
        WANManager.instanceWANManager().publishDown(curDid,treaty.getDelCode());
    }

    /**
     * 获取名字
     * @param rid
     * @return
     */
    public String getNameByRid(String rid) {
        // Joins place and name with no separator, so Bedroom and TV give BedroomTV. Empty when no
        // template matches.
        String name = "";
        RemoteCtrl list = LitePal.where("rid = ?", rid).findFirst(RemoteCtrl.class);
        if(list!=null){
            name = list.getPlace() + list.getName();
        }
        return name;
    }

    /**
     * 通过studyid 获取名字
     * @param rid
     * @return
     */
    public String getNameByStudyId(String rid) {
        String name = "";
        RemoteCtrl list = LitePal.where("studyId = ?", rid).findFirst(RemoteCtrl.class);
        if(list!=null){
            name = list.getPlace() + list.getName();
        }
        return name;
    }

    /**
     * 删除单个KEY 表示红外
     *
     * @param did 设备did
     * @param rid KEY的rid值
     */
    public void deleteDeviceRc(String did, String rid) {

        BigAppleTreaty treaty = new BigAppleTreaty();
        treaty.setRid(rid);
        treaty.setCode("01");
        WANManager.instanceWANManager().publishDown(did,treaty.getDelCode());
    }

    /**
     * Keeps at most one NetThread: a leftover one is asked to quit before a new one starts.
     */
    public void onConfigResume() {
        if (netThread != null) {
            Log.e(TAG, "netThread should be null!");
            netThread.submitQuit();
        }
        netThread = new NetThread(app);
        netThread.start();
    }

    /**
     * Counterpart of onConfigResume. A missing thread is only logged.
     */
    public void onConfigPause() {
        if (netThread == null) {
            Log.e(TAG, "netThread should not be null!");
        } else {
            netThread.submitQuit();
            netThread = null;
        }
    }

    /**
     * True for RF templates and for be_rc_type 1, 2, 6 or 7.
     */
    public boolean isNeedToDownload(RemoteCtrl rc) {
        return rc.isRf() || rc.getBe_rc_type() == 1 || rc.getBe_rc_type() == 2 || rc.getBe_rc_type() == 6 || rc.getBe_rc_type() == 7;
    }

    /**
     * True for tids 21 to 25, 38, 41 and 42.
     */
    public boolean isRfType(int tid) {
        //射频的几种设备 tid
        return tid == 21 || tid == 22 || tid == 23 || tid == 24 || tid == 25||tid == 38||tid == 41||tid == 42;
    }

    /**
     * 绑定单灯设备
     * @param mac 控制器mac
     * @param did 控制器did
     * @param tid 控制器type
     */
    public void bindBedDevice(String mac,String did,int tid){
        // Builds the bind message by joining ms, ms2, the controller MAC, twelve A characters,
        // 3000, and tid as four hex digits (45 gives 002D, 46 gives 002E). Any other tid leaves
        // that last part empty.
        String ms =
                "0066EC1D70801408910202D0AEE0350000F410E2422000814271CE1C425B1C1C1FF8211062120F0A9F6C2929C00802531800B40000010000220400AA060000000091D391D3051F010000000003FFFF60FF00001F1050C00F000230008A183F7F";
        String short_ = "";
        String ms2 = "15FFAA010100";
        switch (tid) {
            case 45:
                short_ = "002D";
                break;
            case 46:
                short_ = "002E";
                break;
        }
        String msg = ms + ms2 + mac + "AAAAAAAAAAAA" + "3000" + short_;
        Logger.e(msg);
        // First publishes receive mode "03" with ms as data, in the same "61" format as
        // setReceiveMode.
        ReceiveMode mode = new ReceiveMode(ms,"03");
        WANManager.instanceWANManager().publishMessage("down/" + did, "61" + new Gson().toJson(mode));

        // Sends the encoded bind message 600 ms later, after the receive-mode message; the 300 ms
        // ticks do nothing.
        new CountDownTimer(600,300){
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                WANManager.instanceWANManager().publishDown(did, "10" + new YKTools().encode(5, msg));

            }
        }.start();
    }
}
