/*
 * Runs the native IPP core's lifecycle on a dedicated background thread and relays the core's
 * callbacks to one listener. Start, stop and destroy requests are posted as messages to a handler
 * on that thread. The handler then initializes or deinitializes the core through IppCoreJni, or
 * quits the thread's looper. The core reports back through the nested IppEvent, which forwards
 * each callback to the static listener set by registerIppEvent. The intended order is
 * registerIppEvent, startService, stopService and then destoryService.
 */
package com.syvovio.ippservice;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.syvovio.ippjni.IppCoreJni;
import com.syvovio.ippmodel.IIppEvent;
import com.syvovio.ippmodel.IPPMsg;
import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppEventMsg;
import com.syvovio.ippmodel.IppHocoStatus;
import com.syvovio.ippmodel.VoiceMsg;

import java.util.List;

public class IppServiceManager implements IServiceManager {
    private static final String TAG = IppServiceManager.class.getSimpleName();

    /**
     * Started in the constructor, this thread handles every lifecycle message in the order it was
     * posted, so native init and deinit never run on the caller's thread.
     */
    private HandlerThread eventThread = new HandlerThread("IppEventThread");
    private EventHandler mHandler;
    /**
     * Static so that the static nested IppEvent can reach it, which also means every instance of
     * this manager shares one listener and a later registration replaces an earlier one.
     */
    private static IIppEvent mEvent;

    public IppServiceManager() {
    	eventThread.start();
    	// getLooper waits until the started thread has prepared its looper, so the handler is
    	// bound to a live looper.
    	mHandler = new EventHandler(eventThread.getLooper());
    }

	@Override
	public void startService() {
		// A missing listener only prints a stack trace here; the start message below is still
		// posted, and callbacks from the core are then dropped by IppEvent's null checks until a
		// listener is registered.
		try {
			startWithThrow();
		} catch (ServiceStartException e) {
			e.printStackTrace();
		}
		Message msg = mHandler.obtainMessage(EventHandler.EVENT_IPP_START);
		msg.sendToTarget();
	}

	private void startWithThrow() throws ServiceStartException {
		if (mEvent == null) {
			throw new ServiceStartException("To start the ipp service, you must call method registerIppEvent() first.");
		}
	}
	
	@Override
	public void stopService() {
		Message msg = mHandler.obtainMessage(EventHandler.EVENT_IPP_STOP);
		msg.sendToTarget();
	}
	
	@Override
	public void destoryService() {
		// Once this message is handled the looper has quit, so start or stop messages sent
		// afterwards are not delivered and this instance cannot be restarted.
		Message msg = mHandler.obtainMessage(EventHandler.EVENT_IPP_DESTORY);
		msg.sendToTarget();
	}
	
	public void registerIppEvent(IIppEvent event) {
		mEvent = event;
	}
	
    /**
     * Runs on eventThread, so the three cases below never overlap with one another.
     */
    private class EventHandler extends Handler {
        public static final int EVENT_IPP_START = 16;
        public static final int EVENT_IPP_STOP = 17;
        public static final int EVENT_IPP_DESTORY = 18;
        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case EVENT_IPP_START:
            	// A new relay is created on each start; it reads the static listener at callback
            	// time, so registering a different listener later redirects events without
            	// restarting.
            	IppCoreJni.initCore(new IppEvent());
                break;
            case EVENT_IPP_STOP:
            	IppCoreJni.deinitCore();
            	break;
            case EVENT_IPP_DESTORY:
            	// Quitting drops any messages still queued behind this one and ends eventThread's
            	// loop.
            	getLooper().quit();
            	break;
            }
        }
    }
    
    /**
     * Passed to the native core as its callback sink; each method passes its arguments unchanged
     * to the registered listener, or does nothing if none is set.
     */
    public static class IppEvent implements IIppEvent{

		@Override
		public void onUpdateValuesList(List<IppEventMsg> updateValuesList) {
			if(mEvent != null){
				mEvent.onUpdateValuesList(updateValuesList);
			}
			
		}

		@Override
		public void onDeviceRemove(int deviceID) {
			Log.v(TAG, "onDeviceRemove"+deviceID);
			if(mEvent != null){
				mEvent.onDeviceRemove(deviceID);
			}
		}

		@Override
		public void onDeviceAdd(IppDevice newdevice) {
			// newdevice is dereferenced for the log before the listener check, so a null device
			// throws here rather than reaching the listener.
			Log.v(TAG, "onDeviceAdd"+newdevice.getDeviceID());
			if(mEvent != null){
				mEvent.onDeviceAdd(newdevice);
			}
		}

		@Override
		public void onDeviceEventUpdate(int eventtype, int eventvalue) {
			Log.v(TAG, "onDeviceEventUpdate");
			if(mEvent != null){
				mEvent.onDeviceEventUpdate(eventtype, eventvalue);
			}
		}

		@Override
		public void onIPPDeviceSetAck(IppDevice dev, int msgsn, int eventCode) {
			if(mEvent != null){
				mEvent.onIPPDeviceSetAck(dev, msgsn, eventCode);
			}
		}

		@Override
		public void onIPPNetworkDisconnect() {
			if(mEvent != null){
				mEvent.onIPPNetworkDisconnect();
			}
		}

		@Override
		public void onDeviceEventReport(IppDevice dev, int length, int type,
				String data) {
			if(mEvent != null){
				mEvent.onDeviceEventReport(dev, length, type, data);
			}
			
		}

		@Override
		public void onSendVoiceMsgResponse(int eventCode, boolean errno) {
			if(mEvent != null){
				mEvent.onSendVoiceMsgResponse(eventCode, errno);
			}
		}

		@Override
		public void onRecvVoiceMsg(VoiceMsg vmsg) {
			if(mEvent != null){
				mEvent.onRecvVoiceMsg(vmsg);
			}
		}

		@Override
		public void onIPPDeviceChannelChange(String deviceID, String userid,
				String hPlayback, String userName) {
			if(mEvent != null){
				mEvent.onIPPDeviceChannelChange(deviceID, userid, hPlayback, userName);
			}
		}

		@Override
		public void onKickOff(String szSrvId, int type, String szSign) {
			if(mEvent != null){
				mEvent.onKickOff(szSrvId, type, szSign);
			}
		}

		@Override
		public void onFriendOnline(String szPeerId, boolean bOnline) {
			if(mEvent != null){
				mEvent.onFriendOnline(szPeerId, bOnline);
			}
		}

		@Override
		public void onDeviceOnline(String szDevName, String szDevSn, int nType, boolean bOnline) {
			if(mEvent != null){
				mEvent.onDeviceOnline(szDevName, szDevSn, nType, bOnline);
			}
		}
	
		@Override
		public void onMsgReceived(IPPMsg msg){
			if(mEvent != null){
				mEvent.onMsgReceived(msg);
			}
		}

		@Override
		public void onMinaReturn(String sessionId) {
			if(mEvent != null){
				mEvent.onMinaReturn(sessionId);
			}
			
		}

		@Override
		public void onDeviceEvent(IppDevice dev, byte[] data) {
			if(mEvent != null){
				mEvent.onDeviceEvent(dev, data);
			}
		}

		/**
		 * Unlike the byte-array overload above, this one forwards nothing, so the listener never
		 * sees events delivered through it.
		 */
		@Override
		public void onDeviceEvent(IppDevice dev, String data, int length) {
			
		}

		@Override
		public void onGetScreen(int mSequenceNum, byte[] data) {
			if(mEvent != null){
				mEvent.onGetScreen(mSequenceNum, data);
			}
		}
		
		@Override
		public void OnStatusReport(String cmd, String msg) {
			if(mEvent != null){
				mEvent.OnStatusReport(cmd, msg);
			}
		}

		@Override
		public void OnSendHocoStatus(int resultCode,IppHocoStatus hocoStatus) {
			if(mEvent != null){
				mEvent.OnSendHocoStatus(resultCode, hocoStatus);
			}			
		}

		@Override
		public void OnErrorSend(final int mError, int sequenceNum, int id) {
			if(mEvent != null){
				mEvent.OnErrorSend(mError,sequenceNum,id);
			}
		}

		@Override
		public void OnSendCookerTotalTime(int cookernum, int totaltime, int sequenceNum) {
			if(mEvent != null){
				mEvent.OnSendCookerTotalTime(cookernum, totaltime, sequenceNum);
			}
		}

		@Override
		public void OnSendCookerTimeLeft(int cookernum, int timeleft, int sequenceNum) {
			if(mEvent != null){
				mEvent.OnSendCookerTimeLeft(cookernum, timeleft, sequenceNum);
			}
		}

		@Override
		public void OnSendHighHocoStatus(int resultCode, IppHocoStatus hocoStatus) {
			if(mEvent != null){
				mEvent.OnSendHighHocoStatus(resultCode, hocoStatus);
			}
		}    	
    	
    }
}
