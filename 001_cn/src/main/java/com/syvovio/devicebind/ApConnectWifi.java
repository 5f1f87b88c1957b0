/*
 * Runs a three-step device hookup on a background thread and reports each step to ApCallBack.
 * connectWifi stores the device SSID and router details, clears the quit flag and starts
 * ApConnectWifiRunnable. The runnable polls IppManager for the device, sends it the router SSID
 * and password, and switches the phone back to the router. It then hands the device to BindUtils
 * for the online check, using what is left of a 60-second budget. setQuitBind can stop the run
 * from another thread through the shared volatile quitBind flag. apCallBack is called without a
 * null check, so set it before connectWifi.
 */
package com.syvovio.devicebind;

import android.content.Context;
import android.util.Log;

import com.syvovio.devicebind.utils.BindUtils;
import com.syvovio.ippmodel.IppDevice;

import device.IppManager;

/**
 * AP入网模块
 * <br>
 */
public class ApConnectWifi
{
    
    private String TAG = "ApConnectWifi";

    /**
     * Volatile so a setQuitBind call made on the caller's thread is seen by the worker's polling
     * loop and by its check after the send.
     */
    private volatile boolean quitBind;            //取消绑定
    
    private String deviceSSID;
    
    private String routerSSID;

    private String routerPassword;
    
    /**
     * Network the phone is switched back to through WiFiUtils.connectConfiguration when step 1
     * fails and after step 2 in any outcome.
     */
    private int routerNetId;

    private WiFiUtils wiFiUtils;

    private BindUtils bindUtils;
    
    private ApCallBack apCallBack = null;

    public ApConnectWifi(Context context)
    {
        wiFiUtils = new WiFiUtils(context);
        quitBind = false;
        bindUtils = new BindUtils();
    }
    
    public interface ApCallBack
    {
        void stepSucceed(int step);
        void stepFailed(int step, int errorCode, String msg);
    }
    
    public void setApCallBack(ApCallBack callBack)
    {
        this.apCallBack = callBack;
    }
    
    /**
     * 开始接入wifiIPP设备
     * @param deviceSSID    ipp设备热点的SSID
     * @param routerSSID    路由SSID
     * @param routerPassword    路由密码
     * @param routerNetId    路由NETID
     */
    public void connectWifi(String deviceSSID, String routerSSID, String routerPassword, int routerNetId)
    {
        this.deviceSSID = deviceSSID;
        this.routerSSID = routerSSID;
        this.routerPassword = routerPassword;
        this.routerNetId = routerNetId;
        quitBind = false;
        new Thread(new ApConnectWifiRunnable()).start();
    }
    
    class ApConnectWifiRunnable implements Runnable
    {

        @Override
        public void run()
        {
            int step = 1;
            try
            {
                //获取ippmanager
                Log.d(TAG, "AP入网线程start");
                // Start time that is later subtracted from the bind budget; truncating both
                // readings to int still gives the right difference because int subtraction wraps.
                int startTime = (int) System.currentTimeMillis();
                int i;
                IppDevice ippDevice = null;
                // Up to 200 lookups 250 ms apart, about 50 seconds in all, ending early on success
                // or quit.
                for(i = 0; i < 200 && !quitBind; i++)
                {
                    ippDevice = IppManager.getInstance().getDeviceBySn(deviceSSID);
                    if(ippDevice != null)
                    {
                        Log.d(TAG, "获取ippDevice对象--成功：" + i);
                        break;
                    }
                    Thread.sleep(250);
                }
                // Covers both a timeout and a quit; the phone is put back on the router before
                // step 1 is reported failed.
                if(ippDevice == null || quitBind)
                {
                    wiFiUtils.connectConfiguration(routerNetId);
                    apCallBack.stepFailed(1, Constant.BIND_ERROR_CODE_10002, "ipp设备发现失败");
                    Log.d(TAG, "获取ippDevice对象--失败");
                    return;
                }
                apCallBack.stepSucceed(1);
                step = 2;
                int result = -1;
                // Up to three send attempts with no pause between failures; result 1 counts as
                // success and is followed by a 1.5 s pause.
                for(i = 0; i < 3; i++)
                {
                    result = ippDevice.setWifiSSIDAndPassword(routerSSID, routerPassword);
                    if(result == 1)
                    {
                        Log.d(TAG, "发送路由ssid、password--成功");
                        Thread.sleep(1500);
                        break;
                    }
                }
                //无论发送成功或者失败，移动设备都要连通路由
                wiFiUtils.connectConfiguration(routerNetId);
                // A quit during step 2 is reported as a step-2 failure even when the send
                // succeeded.
                if(result != 1 || quitBind)
                {
                    apCallBack.stepFailed(2, Constant.BIND_ERROR_CODE_10002, "ipp发送ssid、password失败");
                    Log.d(TAG, "发送路由ssid、password--失败");
                    return;
                }
                apCallBack.stepSucceed(2);
                step = 3;
                //计算耗时
                int ensTime = (int) System.currentTimeMillis();
                // Whole seconds spent so far; for example, 22 s on steps 1 and 2 leaves 60 - 22 =
                // 38 s for the online check.
                int timeSum = (ensTime - startTime)/1000;
                Log.d(TAG, "开始绑定设备,前方耗时：" + timeSum);
                
                bindUtils.startCheckDeviceOnlineAndBind(deviceSSID, 60 - timeSum, new BindUtils.BindLisenter() {
                    
                    @Override
                    public void success(int step) 
                    {
                        // Only BindUtils step 2 is forwarded, renumbered as step 3 here; other
                        // BindUtils steps give no callback.
                        if(step == 2)
                        {
                            Log.d(TAG, "查询设备入网阶段成功");
                            apCallBack.stepSucceed(3);
                        }
                    }
                    
                    @Override
                    public void error(int step, int errorCode, String msg) 
                    {
                        if(step == 2)
                        {
                            Log.d(TAG, "查询设备入网阶段失败: " + msg);
                            apCallBack.stepFailed(3, errorCode, msg);
                        }
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // step still holds the stage that was running, so an exception during the send is
                // reported as a step-2 failure.
                apCallBack.stepFailed(step, Constant.BIND_ERROR_CODE_10002, String.valueOf(e));
            }
        }
    }
    
    /**
     * The worker stops at its next quitBind check, and any BindUtils check already started is
     * stopped too.
     */
    public void setQuitBind()
    {
        quitBind = true;
        bindUtils.stopBind();
    }

}
