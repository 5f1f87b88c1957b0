/*
 * Wraps a third-party infrared/RF remote-control SDK as a lazily created singleton and forwards
 * device, remote-code and Wi-Fi provisioning calls to it. Most forwarding methods first call
 * checkInit(), which builds the SDK instance and runs its init with application credentials on
 * demand. The manager is itself registered as an SDK listener: onReceiveMsg turns provisioning
 * messages into calls on the callback saved by startCfgNet and stores devices reported online or
 * offline. The ...ToXL methods skip the SDK entirely and send attribute changes through
 * DeviceModel, one request per changed attribute. finish() tears the SDK instance down, and the
 * next getInstance() or checkInit() builds it again.
 */
package cn.alrebex.it.hddevicesdk.brand.yyk;

import android.app.Activity;
import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ContextUtil;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.orhanobut.hawk.Hawk;
import com.dorlavex.yaokansdk.callback.YaokanSDKListener;
import com.dorlavex.yaokansdk.manager.Yaokan;
import com.dorlavex.yaokansdk.model.AirOrder;
import com.dorlavex.yaokansdk.model.RemoteCtrl;
import com.dorlavex.yaokansdk.model.SoftApConfigResult;
import com.dorlavex.yaokansdk.model.Swing;
import com.dorlavex.yaokansdk.model.YkDevice;
import com.dorlavex.yaokansdk.model.YkMessage;
import com.dorlavex.yaokansdk.model.e.MsgType;

import java.util.ArrayList;
import java.util.List;

public class YYKSmartRemoteControlManager implements IManager, YaokanSDKListener {

	private static final String TAG = YYKSmartRemoteControlManager.class.getSimpleName();

	/**
	 * Created once and never cleared, so it survives finish(); only yaokanInstance is reset there.
	 */
	private static YYKSmartRemoteControlManager mApi;

	/**
	 * Set to null by finish(); isInstanceNull() treats that as "not built" so the SDK instance is
	 * created again on the next access.
	 */
	private static Yaokan yaokanInstance;

	/**
	 * Set by startCfgNet and cleared by stopCfgNet and finish(); onReceiveMsg drops provisioning
	 * results while it is null.
	 */
	private IYYKCfgNetResult iYYKCfgNetResult; // 配网回调结果

	private YYKSmartRemoteControlManager() {

	}

	/**
	 * Double-checked creation: the unlocked check avoids locking on the common path, and the check
	 * inside the lock stops two threads from both building the instance.
	 */
	public static YYKSmartRemoteControlManager getInstance() {
		if (isInstanceNull()) {
			synchronized (YYKSmartRemoteControlManager.class) {
				if (isInstanceNull()) {
					newInstance();
				}
			}
		}
		return mApi;
	}

	/**
	 * Runs again after finish() even though mApi already exists, because only the SDK reference
	 * was cleared; the SDK is initialized with the application context before its singleton is
	 * fetched.
	 */
	private static void newInstance() {
		if (mApi == null) {
			mApi = new YYKSmartRemoteControlManager();
		}
		Yaokan.initialize(ContextUtil.getApplication());
		yaokanInstance = Yaokan.instance();
	}

	private static synchronized boolean isInstanceNull() {
		return mApi == null || yaokanInstance == null;
	}

	@Override
	public boolean checkInit() {
		// Initialization happens only when isInit() is false, so repeated calls do not register
		// this listener twice through this path.
		if (!isInit()) {
			BHLog.e(TAG, "YYK exec init");
			synchronized (YYKSmartRemoteControlManager.class) {
				if (isInstanceNull()) {
					newInstance();
				}
			}
			// This registers the manager itself as SDK listener. finish() removes that same
			// registration.
			yaokanInstance.init(ContextUtil.getApplication(), "YOUR_YAOKAN_APP_ID", "YOUR_YAOKAN_APP_SECRET").addSdkListener(this);
			// Hawk is initialized in the same step as the SDK.
			Hawk.init(ContextUtil.getApplication()).build();
		} else {
			BHLog.d("init already. ");
		}
		// Re-evaluated rather than assumed true, so callers get false whenever the SDK still
		// reports itself uninitialized after the attempt.
		return isInit();
	}

	public boolean isInit() {
		// All three must hold: the instance exists, it holds an application, and the SDK reports
		// itself initialized.
		return yaokanInstance!=null && yaokanInstance.getApp()!=null && yaokanInstance.isInit();
	}

	@Override
	public void startCfgNet(String ssid, String pwd, String deviceType, IYYKCfgNetResult iYYKCfgNetResult) {
		// Stored before provisioning starts so SwitchWifi, WifiNotFind and SoftApConfigResult
		// messages can reach it.
		this.iYYKCfgNetResult = iYYKCfgNetResult;
		if (yaokanInstance != null) {
			yaokanInstance.addSdkListener(this);

			try {
				// start setUp config
				Activity topActivity = ActivityUtils.getTopActivity();
				// The top activity is preferred, with AppTrace's activity as the fallback when it
				// is null; an empty or null deviceType falls back to "YKK-1013". An exception here
				// is only printed, so the callback gets no failure from this path.
				yaokanInstance.softApConfigSwitch(topActivity==null? AppTrace.getActivity():topActivity, ssid, pwd, TextUtils.isEmpty(deviceType)? "YKK-1013":deviceType);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public void stopCfgNet() {

		if (yaokanInstance != null) {
			// All three provisioning modes are stopped, whichever one was started.
			yaokanInstance.stopHotPointConfig();
			yaokanInstance.stopParamConfig();
			yaokanInstance.stopSoftApConfig();

			// Clearing the callback makes later provisioning messages log and return in
			// onReceiveMsg.
			iYYKCfgNetResult = null;
		}

	}

	@Override
	public void addDataReceiver(YYKDataReceiver receiver) {
		// Receivers get SDK messages directly alongside this manager; nothing happens if the SDK
		// instance is not built yet.
		if (yaokanInstance != null) {
			yaokanInstance.addSdkListener(receiver);
		}
	}

	@Override
	public void removeDataReceiver(YYKDataReceiver receiver) {
		if (yaokanInstance != null) {
			yaokanInstance.removeSdkListener(receiver);
		}
	}


	@Override
	public List<YYKDevice> getDeviceList() {
		// The return value is ignored here, unlike in the guarded methods below, so the SDK call
		// runs even if initialization did not complete.
		checkInit();
		List<YkDevice> deviceList = yaokanInstance.getDeviceList();
		ArrayList<YYKDevice> yykDevices = new ArrayList<>();
		// Each SDK device is copied into a new YYKDevice field by field: id, name, model, MAC,
		// version, RF flag, online and LAN state.
		for (YkDevice device : deviceList) {
			yykDevices.add(new YYKDevice(device.getDid(), device.getName(), device.getModel(), device.getMac(), device.getVersion(), device.getRf(), device.isOnline(), device.isLan()));
		}
		return yykDevices;
	}

	@Override
	public void deleteAllDevice(String did) {
		checkInit();
		yaokanInstance.deleteAllDevice(did);
	}

	@Override
	public void testDevice(String did) {
		checkInit();
		yaokanInstance.test(did);
	}

	@Override
	public void setVibrate(boolean b) {
		checkInit();
		yaokanInstance.setVibrate(b);
	}

	@Override
	public void getArea(int id) {
		checkInit();
		yaokanInstance.getArea(id);
	}

	@Override
	public void getProvidersByAreaId(int id) {
		checkInit();
		yaokanInstance.getProvidersByAreaId(id);
	}

	@Override
	public void deviceInfo(String did) {
		if (checkInit()) {
			yaokanInstance.deviceInfo(did);
		}
	}

	@Override
	public void loadDevices(List<YkDevice> devices) {
		if (checkInit()) {
			yaokanInstance.loadDevices(devices);
		}
	}

	@Override
	public String getDid(String mac) {
		checkInit();
		return yaokanInstance.getDid(mac);
	}

	@Override
	public void getDeviceType() {
		if (checkInit()) {
			yaokanInstance.getDeviceType();
		}
	}


	@Override
	public void getBrandsByType(int tid) {
		if (checkInit()) {
			yaokanInstance.getBrandsByType(tid);
		}
	}

	@Override
	public void getProtocolBrand() {
		if (checkInit()) {
			yaokanInstance.getProtocolBrand();
		}
	}

	@Override
	public void setVoice(String did, String voice) {
		if (checkInit()) {
			yaokanInstance.setVoice(did, voice);
		}
	}

	@Override
	public void setKeepAlive(String did, String time) {
		if (checkInit()) {
			yaokanInstance.setKeepAlive(did, time);
		}
	}

	@Override
	public void lightOn(String did) {
		if (checkInit()) {
			yaokanInstance.lightOn(did);
		}
	}

	@Override
	public void lightOff(String did) {
		if (checkInit()) {
			yaokanInstance.lightOff(did);
		}
	}

	@Override
	public void updateDevice(String did) {
		if (checkInit()) {
			yaokanInstance.updateDevice(did);
		}
	}

	@Override
	public void updateVoice(String did) {
		if (checkInit()) {
			yaokanInstance.updateVoice(did);
		}
	}

	@Override
	public void checkDeviceVersion(String did) {
		if (checkInit()) {
			yaokanInstance.checkDeviceVersion(did);
		}
	}

	/**
	 * Asynchronous: success is only logged, and failure is logged and shown to the user as a
	 * generic "operation failed" toast.
	 */
	private void doDmSet(BaseDmSetParams baseDmSetParams) {
		DeviceModel.getInstance().dmSetDevice(baseDmSetParams, new ModelCallback<String>() {
			@Override
			public void onResponse(String method, String s) {
				BHLog.i(TAG, "sendCmdToXL: " + method + " <<< " + s);
			}

			@Override
			public void onFailure(String method, int errorCode, String msg) {
				BHLog.e(TAG, "sendCmdToXL method " + method + " errorCode " + errorCode + " msg " + msg);
				ToastUtil.toastError(R.string.op_fail_try_again);
			}
		});
	}

	/**
	 * The target user is the last signed-in user and the family is that user's last family; access
	 * type starts at 0 and callers may overwrite it.
	 */
	private BaseDmSetParams generateDmSetParams(String uuid) {
		long user_id = UserModel.getInstance().getLastUserId();
		long familyId = FamilyModel.getInstance().getLastFamilyId(user_id);
		BaseDmSetParams params = new BaseDmSetParams();
		params.setDevice_uuid(uuid);
		params.setUser_id(user_id);
		params.setFamily_id(familyId);
		params.setDevice_access_type(0);
		return params;
	}

	@Override
	public void sendCmd(String did, String rid, String key, int type) {
		sendCmd(did, rid, key, type, null, null);
	}

	@Override
	public void sendCmdToXL(RoomDevice roomDevice, String switchStatus, int keycode, int voice, String otherCmdKey, String otherCmdValue) {
		// Access type is replaced by the device's category id, unlike the air-conditioner
		// variants, which keep 0.
		BaseDmSetParams baseDmSetParams = generateDmSetParams(roomDevice.getDevice_uuid());
		baseDmSetParams.setDevice_access_type(roomDevice.getDevice_category_id());

		// A negative keycode or voice and an empty string mean "not changed"; each changed value
		// becomes its own request, sent in the order keycode, switch, voice, other key, all on
		// this one params object.
		if (keycode > -1) {
			baseDmSetParams.addAttr("keycode", keycode);
			baseDmSetParams.setNodeId("keycode");
			doDmSet(baseDmSetParams);
		}
		if (!TextUtils.isEmpty(switchStatus)) {
			baseDmSetParams.addAttr("switch", switchStatus);
			baseDmSetParams.setNodeId("switch");
			doDmSet(baseDmSetParams);
		}
		if (voice > -1) {
			baseDmSetParams.addAttr("voice", voice);
			baseDmSetParams.setNodeId("voice");
			doDmSet(baseDmSetParams);
		}
		if (!TextUtils.isEmpty(otherCmdKey)) {
			baseDmSetParams.addAttr(otherCmdKey, otherCmdValue);
			baseDmSetParams.setNodeId(otherCmdKey);
			doDmSet(baseDmSetParams);
		}
	}

	@Override
	public void sendCmd(String did, String rid, String key, int type, String studyId, String rf) {
		if (checkInit()) {
			yaokanInstance.sendCmd(did, rid, key, type, studyId, rf);
		}
	}

	@Override
	public void sendAirCmd(String did, String rid, AirOrder order) {
		if (checkInit()) {
			yaokanInstance.sendAirCmd(did, rid, order);
		}
	}

	@Override
	public void sendAirCmdToXL(String uuid, String switchStatus, AirOrder order) {
		BaseDmSetParams baseDmSetParams = generateDmSetParams(uuid);

		// A null order sends only the switch request; otherwise each non-empty field is sent as
		// its own request before the switch.
		if (order != null) {
			if (!TextUtils.isEmpty(order.getHor())) {
				baseDmSetParams.addAttr("wind_left_right", order.getHor());
				baseDmSetParams.setNodeId("wind_left_right");
				doDmSet(baseDmSetParams);
			}
			if (!TextUtils.isEmpty(order.getVer())) {
				baseDmSetParams.addAttr("wind_up_down", order.getVer());
				baseDmSetParams.setNodeId("wind_up_down");
				doDmSet(baseDmSetParams);
			}
			if (!TextUtils.isEmpty(order.getMode())) {
				baseDmSetParams.addAttr("mode", order.getMode());
				baseDmSetParams.setNodeId("mode");
				doDmSet(baseDmSetParams);
			}
			if (!TextUtils.isEmpty(order.getSpeed())) {
				baseDmSetParams.addAttr("speed", order.getSpeed());
				baseDmSetParams.setNodeId("speed");
				doDmSet(baseDmSetParams);
			}
			if (!TextUtils.isEmpty(order.getTemp())) {
				// Temperature is sent as an integer, so a non-numeric string throws
				// NumberFormatException here and the requests after it are not sent.
				baseDmSetParams.addAttr("temperature", Integer.valueOf(order.getTemp()));
				baseDmSetParams.setNodeId("temperature");
				doDmSet(baseDmSetParams);
			}
		}

		if (!TextUtils.isEmpty(switchStatus)) {
			baseDmSetParams.addAttr("switch", switchStatus);
			baseDmSetParams.setNodeId("switch");
			doDmSet(baseDmSetParams);
		}

	}

	@Override
	public void sendAirCmd(String did, String rid, Swing swing, boolean isOn) {
		if (checkInit()) {
			yaokanInstance.sendAirCmd(did, rid, swing, isOn);
		}
	}

	@Override
	public void sendAirCmdToXL(String uuid, String switchStatus, Swing swing, boolean isOn) {
		BaseDmSetParams baseDmSetParams = generateDmSetParams(uuid);

		// Here the switch request goes first, unlike the AirOrder variant where it comes last.
		if (!TextUtils.isEmpty(switchStatus)) {
			baseDmSetParams.addAttr("switch", switchStatus);
			baseDmSetParams.setNodeId("switch");
			doDmSet(baseDmSetParams);
		}

		// Only Hor and Ver map to an attribute, sent as "on" or "off"; any other swing value sends
		// nothing beyond the switch.
		if (swing == Swing.Hor) {
			baseDmSetParams.addAttr("wind_left_right", isOn? "on":"off");
			baseDmSetParams.setNodeId("wind_left_right");
			doDmSet(baseDmSetParams);
		} else if (swing == Swing.Ver) {
			baseDmSetParams.addAttr("wind_up_down", isOn? "on":"off");
			baseDmSetParams.setNodeId("wind_up_down");
			doDmSet(baseDmSetParams);
		}
	}

	@Override
	public void deviceCtrlList(String did, String start, int size) {
		if (checkInit()) {
			yaokanInstance.deviceCtrlList(did, start, size);
		}
	}

	@Override
	public String getNameByRid(String rid) {
		checkInit();
		return yaokanInstance.getNameByRid(rid);
	}

	@Override
	public String getNameByStudyId(String rid) {
		checkInit();
		return yaokanInstance.getNameByStudyId(rid);
	}

	@Override
	public RemoteCtrl uploadRfAndSave(String mac, RemoteCtrl rc) {
		checkInit();
		return yaokanInstance.uploadRfAndSave(mac, rc);
	}

	@Override
	public void downloadCodeToDevice(String did, String rid, int type) {
		BHLog.d("YYKSmartRemote", "did: " + did + " <<< rid:" + rid + " <<< type:" + type);
		if (checkInit()) {
			yaokanInstance.downloadCodeToDevice(did, rid, type);
		}

	}

	@Override
	public void downloadRFCodeToDevice(String did, String rid, int type) {
		if (checkInit()) {
			yaokanInstance.downloadRFCodeToDevice(did, rid, type);
		}
	}

	@Override
	public void getMatchingResult(int tid, int bid) {
		if (checkInit()) {
			yaokanInstance.getMatchingResult(tid, bid);
		}
	}

	@Override
	public void getMatchingResult(int tid, int bid, int gid) {
		if (checkInit()) {
			yaokanInstance.getMatchingResult(tid, bid, gid);
		}
	}

	@Override
	public void remoteInfo(String rid, int tid) {
		if (checkInit()) {
			yaokanInstance.remoteInfo(rid, tid);
		}
	}

	@Override
	public RemoteCtrl saveRc(RemoteCtrl rc) {
		checkInit();
		return yaokanInstance.saveRc(rc);
	}

	@Override
	public void deleteAllRc() {
		if (checkInit()) {
			yaokanInstance.deleteAllRcDevice();
		}
	}

	@Override
	public void deleteRc(String did, String rid) {
		if (checkInit()) {
			yaokanInstance.deleteDeviceRc(did, rid);
		}
	}

	@Override
	public String exportRcString(RemoteCtrl rc) {
		checkInit();
		return yaokanInstance.exportRcString(rc);
	}

	@Override
	public String exportRcString(String rcUUid) {
		checkInit();
		return yaokanInstance.exportRcString(rcUUid);
	}

	/**
	 * Builds a one-element device list with empty name and model, serialized to JSON in the form
	 * inputYkDevicesToDB accepts.
	 */
	public String getDevicesJson(String did, String mac) {
		ArrayList<YkDevice> ykDevices = new ArrayList<>();
		ykDevices.add(new YkDevice(did, "", "", mac));
		return GsonUtil.listObjToJson(ykDevices);
	}

	public String getDevicesJson(String did, String mac, String name, String model) {
		ArrayList<YkDevice> ykDevices = new ArrayList<>();
		ykDevices.add(new YkDevice(did, name, model, mac));
		return GsonUtil.listObjToJson(ykDevices);
	}

	@Override
	public void inputYkDevicesToDB(String json) {
		// Uses the SDK instance without checkInit(), so getInstance() or checkInit() must have run
		// and finish() must not have run since.
		yaokanInstance.inputYkDevicesToDB(json);
	}

	@Override
	public List<RemoteCtrl> getRcList() {
		checkInit();
		return yaokanInstance.getRcList();
	}

	@Override
	public void finish() {
		// Nothing is torn down when the SDK never finished initializing.
		if (isInit()) {
			yaokanInstance.removeSdkListener(this);

			yaokanInstance.onTerminate(ContextUtil.getApplication());
			iYYKCfgNetResult = null;
			// Clearing this makes isInstanceNull() true, so the next getInstance() or checkInit()
			// creates and initializes a fresh SDK instance.
			yaokanInstance = null;
		}
	}

	@Override
	public void onReceiveMsg(MsgType msgType, YkMessage ykMessage) {
		// A null message is dropped before the final log line.
		if (ykMessage == null) {
			return;
		}
		switch (msgType) {
			case DeviceInfo:
				BHLog.e(TAG, "onReceiveMsg DeviceInfo");
				break;
			case SendToDevice:
				BHLog.e(TAG, "onReceiveMsg SendToDevice");
				break;
			case GetConfigParam:
				BHLog.e(TAG, "onReceiveMsg GetConfigParam");
				break;
			case SwitchWifi:
				// Provisioning failure codes sent to the callback: -2 for SwitchWifi and -3 for
				// WifiNotFind; SoftApConfigResult is the only success. With no callback the method
				// returns and skips the final log.
				if (iYYKCfgNetResult==null) {
					BHLog.e(TAG,"onReceiveMsg iYYKCfgNetResult null !");
					return;
				}
				BHLog.e(TAG, "onReceiveMsg SwitchWifi: " + ykMessage.toString());
				iYYKCfgNetResult.onFail(-2);
				break;
			case HotPointStart:
				//开启热点
				BHLog.e(TAG, "onReceiveMsg HotPointStart");
				break;
			case ParamConfigStart:
				BHLog.e(TAG, "onReceiveMsg ParamConfigStart");
				//开启局域网配置
				break;
			case SoftApConfigStart:
				BHLog.e(TAG, "onReceiveMsg SoftApConfigStart");
				//开启软AP配置
				break;
			case WifiNotFind:
				//设备未找到wifi
				if (iYYKCfgNetResult==null) {
					BHLog.e(TAG,"onReceiveMsg iYYKCfgNetResult null !");
					return;
				}
				BHLog.e(TAG, "onReceiveMsg WifiNotFind");
				iYYKCfgNetResult.onFail(-3);
				break;
			case SoftApConfigResult:

				//返回软AP配置结果
				if (iYYKCfgNetResult==null) {
					BHLog.e(TAG,"onReceiveMsg iYYKCfgNetResult null !");
					return;
				}
				BHLog.e(TAG, "onReceiveMsg SoftApConfigResult");
				iYYKCfgNetResult.onSuccess(getCfgNetResult(ykMessage));
				break;
			case Init:
				BHLog.e(TAG, "onReceiveMsg Init: " + isInit() + " <<< " + ykMessage);
				break;
			case DeviceOnline:
			case DeviceOffline:
				// Only a YkDevice payload is stored; other payloads for these two messages are
				// ignored.
				if (ykMessage!=null && ykMessage.getData()!=null && ykMessage.getData() instanceof YkDevice) {
					YkDevice dataObj = (YkDevice) ykMessage.getData();
					yaokanInstance.inputYkDeviceToDB(dataObj);
				}
				break;
			default:
				break;
		}
		BHLog.i(TAG, "onReceiveMsg  msg ! " + msgType + " <<< " + ykMessage);
	}

	/**
	 * Never returns null: when the data is missing or is not a SoftApConfigResult the bean comes
	 * back with no did or MAC set.
	 */
	private YYKResultBean getCfgNetResult(YkMessage ykMessage) {
		YYKResultBean resultBean = new YYKResultBean();
		if (ykMessage==null || ykMessage.getData()==null) {
			BHLog.e(TAG, "getCfgNetResult ykMessage null !");
		} else if (ykMessage.getData() instanceof SoftApConfigResult) {
			resultBean.setDid(((SoftApConfigResult) ykMessage.getData()).getDid());
			resultBean.setMac(((SoftApConfigResult) ykMessage.getData()).getMac());
		}
		return resultBean;
	}
}
