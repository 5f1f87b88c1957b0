/*
 * Tracks whether the cloud connection is usable and tells registered Handlers when that changes.
 * The single instance registers itself with LoginManager under "Cloud" when it is first created.
 * Each login result arrives in onResult, which recomputes the status from RemoteProxy's cloud
 * channel and LoginManager's cloud-login flag and passes it to notifyOfflineStatusChange. That
 * method notifies all registrants only when the status string differs from lastOfflineState, so
 * repeated results with the same status are silent.
 */
package cn.alrebex.it.hdhome.base.deviceofflinemanager;

import android.os.Handler;

import cn.alrebex.it.hdhome.temp.ILoginListener;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.logger.BHLog;

public class DeviceOfflineManager extends ILoginListener {
	public static String TAG = "DeviceOfflineManager";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static DeviceOfflineManager sInstance = null;
    public static final int BANNER_TYPE_ROUTER_REMOTE_ONLINE = 4;
    private int mRomoteRouterStatus;
	/**
	 * Starts as "online", so a first computed status of "online" triggers no notification.
	 */
	private String lastOfflineState = "online";

    private RegistrantList mOfflineRegistrants;

    private DeviceOfflineManager() {
        mRomoteRouterStatus = BANNER_TYPE_ROUTER_REMOTE_ONLINE;
        mOfflineRegistrants = new RegistrantList();
        LoginManager.getInstance().registerListener("Cloud", this);
    }

    /**
     * Besides adding the handler to the list, this notifies it at once through a fresh Registrant,
     * so a new listener hears about the status without waiting for a change.
     */
    public void registerForOfflineStateChanged(Handler h, int what, Object obj) {
        BHLog.i(TAG, "registerForOfflineDeviceManager enter ");
        mOfflineRegistrants.addUnique(h, what, obj);
        Registrant r = new Registrant(h, what, obj);
        r.notifyRegistrant();
    }

    public void unregisterForOfflineStateChanged(Handler h) {
        BHLog.i(TAG, "unregisterForOfflineStateChanged enter ");
        mOfflineRegistrants.remove(h);
    }

	private void notifyOfflineStatusChange(String state){

		String newState = state;
		BHLog.i(TAG , "notifyOfflineStatusChange enter lastOfflineState="+lastOfflineState+",state="+newState);
		// Example: with last "online" and new "network_offline", the new value is saved and
		// registrants are notified; a second "network_offline" then does nothing.
		if (!lastOfflineState.equals(newState)) {
			lastOfflineState = newState;
			mOfflineRegistrants.notifyRegistrants();
		}
	}

    public static DeviceOfflineManager getInstance() {
        if (sInstance == null) {
            synchronized (DeviceOfflineManager.class) {
                if (sInstance == null) {
                    sInstance = new DeviceOfflineManager();
                }
            }
        }
        return sInstance;
    }

	public String getOfflineStatus(){

		String newOfflineState;

		RemoteProxy proxy = RemoteProxy.getInstance();
		boolean cloudOrVpnChannelOnline = proxy.isConnected(RemoteProxy.REMOTE_CLOUD);
		boolean cloudOrVpnLogin = LoginManager.getInstance().isCloudLogin();

		BHLog.i(TAG, " getOfflineStatus enter cloudChannelOnline=" + cloudOrVpnChannelOnline + ",cloudLogin=" + cloudOrVpnLogin
				+", mRomoteRouterStatus = " + mRomoteRouterStatus);

		// Both must be true for "online"; a connected channel without cloud login, or the reverse,
		// gives "network_offline".
		if(cloudOrVpnChannelOnline && cloudOrVpnLogin){
			newOfflineState = "online";
		}else{
			newOfflineState = "network_offline";
		}
		BHLog.i(TAG, " getOfflineStatus leave offlineStatus ="+newOfflineState);
		return newOfflineState ;
	}

    @Override
    public void onResult(boolean returnInfo) {
        super.onResult(returnInfo);
        BHLog.i(TAG, " checkRemoteRouterStatus enter login=" + returnInfo);
		notifyOfflineStatusChange(getOfflineStatus());
    }
}
