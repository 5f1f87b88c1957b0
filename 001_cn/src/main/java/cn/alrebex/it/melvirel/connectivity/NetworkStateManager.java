/*
 * Process-wide hub that holds the current NET_WORK_STATE and a list of listeners.
 * notifyConnectStateChange records a new state and passes it to every registered listener, but
 * only when it differs from the stored one.
 */
package cn.alrebex.it.melvirel.connectivity;

import cn.alrebex.it.logger.BHLog;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkStateManager {
	private static final String TAG = "NetworkStateManager";
	/**
	 * Copy-on-write list, so registering during iteration in notifyObserver does not disturb it;
	 * the contains check in registerObserver blocks duplicates.
	 */
	private static CopyOnWriteArrayList<INetworkStateListener> mObserverList = new CopyOnWriteArrayList<INetworkStateListener>();

	private static NET_WORK_STATE mCurrentNetwork = NET_WORK_STATE.NO_NET_WORK ;

	private static synchronized void notifyObserver(NET_WORK_STATE state){
		Iterator<INetworkStateListener> iterator = mObserverList.iterator();
		while (iterator != null && iterator.hasNext()) {
			INetworkStateListener observer = iterator.next();
			observer.onChange(state);
		}
	}

	public synchronized static void registerObserver(INetworkStateListener observer) {
		if (observer != null && !mObserverList.contains(observer)) {
			mObserverList.add(observer);
		}
	}

	public synchronized static void unregisterObserver(INetworkStateListener observer) {
		if (observer != null) {
			mObserverList.remove(observer);
		}
	}

	public static NET_WORK_STATE getCurrentNetwork() {
		return mCurrentNetwork;
	}

	public enum NET_WORK_STATE{
		NO_NET_WORK,
		WIFI_CONNECTED,
		WIFI_DISCONNECT,
		DATA_CONNECTED
	}

	/**
	 * This method is not synchronized. A repeated state is dropped, and because the start value is
	 * NO_NET_WORK, reporting NO_NET_WORK first notifies nobody. Listeners run on the caller's
	 * thread while the class lock is held.
	 */
	public static void notifyConnectStateChange(NET_WORK_STATE state) {
		BHLog.i(TAG,"handleConnectStateChange enter state ="+state);
		if(mCurrentNetwork != state){
			mCurrentNetwork = state;
			notifyObserver(mCurrentNetwork);
		}
	}
}
