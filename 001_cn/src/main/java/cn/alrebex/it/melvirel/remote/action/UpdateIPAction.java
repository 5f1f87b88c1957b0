/*
 * Finds a server address in two network rounds, run as a message-driven state machine on a private
 * HandlerThread. start() sets a 20-second deadline and posts the first step. Each step connects or
 * sends over the shared mTCPClient, and its async callback posts the next step: sec connect,
 * create_security_channel request, lb connect, lb request, then success. The lb reply's result.ip
 * and result.port are resolved, validated and handed to the IActionCallback with true. Any connect
 * error, non-zero code, bad reply or the deadline goes to onFail, which reports false once and
 * tears down the client, handler and thread.
 */
package cn.alrebex.it.melvirel.remote.action;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.hdnetworklib.external.ITCPConnectCallback;
import cn.alrebex.it.hdnetworklib.external.TCPClient;
import cn.alrebex.it.hdnetworklib.external.TCPConstants;
import cn.alrebex.it.hdnetworklib.external.TCPCreator;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.CommonContentReq;
import cn.alrebex.it.melvirel.config.Config;
import cn.alrebex.it.melvirel.network.data.beans.CreateSecurityChannelParamsBean;
import cn.alrebex.it.melvirel.network.data.beans.LBParamsBean;
import cn.alrebex.it.melvirel.remote.CloudRemote;
import cn.alrebex.it.hdtoolkits.encrypt.RSAUtil;
import cn.alrebex.it.hdtoolkits.telephony.PhoneUtils;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class UpdateIPAction {
	private static final String TAG = "UpdateIPAction";

	/**
	 * Receives the outcome: on success the validated lb address and port, on failure false, null
	 * and 0.
	 */
	public interface IActionCallback{
		void onResult(boolean isSuccess, String ip, int port);
	}

	/**
	 * Holds the one live connection. The sec connection is disconnected and cleared before the lb
	 * step assigns a new client. reqSecChannel and reqLbChannel need it to have been set by the
	 * connect step before them.
	 */
	private TCPClient mTCPClient;

	/**
	 * These are the Message.what values handled by ConnectHandler, one per step of the sequence.
	 */
	private static final int EVENT_CMD_CREATE_SEC_CONNECTION = 0;
	private static final int EVENT_CMD_REQ_SEC_CHANNEL = 1;
	private static final int EVENT_CMD_CREATE_LB_CONNECTION = 2;
	private static final int EVENT_CMD_REQ_LB_CHANNEL = 3;
	private static final int EVENT_CMD_UPDATE_IP_SUCCESS = 4;
	private static final int EVENT_CMD_UPDATE_IP_TIMEOUT = 5;
	private static final String CONNECT_MANAGE_THREAD = "cloud_tcp_connect_thread";
	/**
	 * This is one deadline in milliseconds for the whole sequence, counted from start(), not a
	 * limit per step.
	 */
	private static final int UPDATE_IP_TIMEOUT = 20000;
	private static final int UPDATE_IP_SLEEP_TIME = 2000;


	/**
	 * onFail clears this, so later posts through the null-checked wrappers below are dropped.
	 */
	private Handler mHandler;
	private IActionCallback mCallback;

	HandlerThread mProcess;// 连接管理线程


	public UpdateIPAction() { }

	public void start(IActionCallback callback) {
		BHLog.i(TAG, "start() !!!!");
		mProcess = new HandlerThread(CONNECT_MANAGE_THREAD);
		mProcess.start();
		mHandler = new ConnectHandler(mProcess.getLooper());
		mCallback = callback;
		// The deadline is scheduled before the first step. If it fires before success, the timeout
		// case calls onFail.
		sendEmptyMessageDelayed(EVENT_CMD_UPDATE_IP_TIMEOUT, UPDATE_IP_TIMEOUT);
		mHandler.sendEmptyMessage(EVENT_CMD_CREATE_SEC_CONNECTION);
	}

	/**
	 * The TCP callbacks use this to move to the next step, so each step runs on the handler thread
	 * and not on the callback's thread.
	 */
	private void sendEmptyMessage(int cmd){
		BHLog.e(TAG, "send eventCode = " + cmd);
		if(mHandler != null){
			mHandler.sendEmptyMessage(cmd);
		}
	}

	private void sendEmptyMessageDelayed(int cmd, int delayTime) {
		if (mHandler != null) {
			mHandler.sendEmptyMessageDelayed(cmd, delayTime);
		}
	}

	/**
	 * reqLbChannel calls this with a zero delay to hand its result back to the handler thread,
	 * where onSuccess runs.
	 */
	private void sendMessageDelayed(Message message, int delayTime) {
		if (mHandler != null) {
			mHandler.sendMessageDelayed(message, delayTime);
		}
	}

	//sec server
	private void createSecConnection() {
		// A fresh DNS resolution is preferred and cached in Config.SecServer.ipAddress. If it is
		// invalid, the cached address is used. If both are invalid, the resolved value goes to
		// connect unchanged.
		int port = Config.SecServer.port;
		String ip;
		ip = Config.transformHostname2IpAddress(Config.SecServer.name);
		BHLog.e(TAG, "ipAddress " + ip);

		if (Config.hasValidIpAddress(ip, port)) {
			Config.SecServer.ipAddress = ip;
		} else {
			if (Config.hasValidIpAddress(Config.SecServer.ipAddress, port)) {
				ip = Config.SecServer.ipAddress;
			}
		}

		BHLog.i(TAG, String.format("createSecConnection: sec_server=%s, sec_server_port=%s", ip, port));

		try {
			mTCPClient = TCPCreator.getClient();
			// The connect result arrives asynchronously. RESULT_OK posts the sec request step, and
			// any other code fails the whole action.
			mTCPClient.connect(ip, port, new ITCPConnectCallback() {
				@Override
				public void onResult(int errorCode) {
					if (errorCode == TCPConstants.ConnectResult.RESULT_OK) {
						//连接成功发送请求
						sendEmptyMessage(EVENT_CMD_REQ_SEC_CHANNEL);
					} else {
						BHLog.e(TAG, "createSecConnection, errorCode=" + errorCode);
						onFail();
					}
				}
			});
		} catch (Exception e) {
			// Exceptions thrown at once by getClient or connect end the action the same way as a
			// failed connect.
			BHLog.e(TAG, "createSecConnection, Exception");
			e.printStackTrace();
			onFail();
		}
	}

	/**
	 * Runs on the handler thread from EVENT_CMD_UPDATE_IP_SUCCESS. Quitting the looper discards
	 * the still-pending timeout message, so no failure is reported afterwards.
	 */
	private void onSuccess(String ip, int port) {
		BHLog.i(TAG, "onEnd !!!! ");
		if(mCallback != null){
			mCallback.onResult(true, ip, port);
		}
		if (mProcess != null){
			mProcess.quit();
		}
	}

	/**
	 * The callback is read and cleared first, so a second call, such as the deadline after an
	 * earlier error, reports nothing. Nulling mHandler turns late posts from TCP callbacks into
	 * no-ops. disconnect runs on a local copy after the field is cleared.
	 */
	private void onFail() {
		BHLog.i(TAG, "onFail !!!! ");
		IActionCallback callback = mCallback;
		mCallback = null;
		if(callback != null){
			callback.onResult(false, null, 0);
		}
		mHandler = null;
		TCPClient client = mTCPClient;
		mTCPClient = null;
		if (client != null) {
			client.disconnect(null);
		}
		if (mProcess != null){
			mProcess.quit();
			mProcess = null;
		}
	}

	/**
	 * Needs the connection opened by createSecConnection. It sends the device UUID and
	 * CloudRemote.AES_KEY, and an empty UUID fails the action before anything is sent.
	 */
	private void reqSecChannel() {
		CommonContentReq commonContentReq = new CommonContentReq();
		commonContentReq.setMethod("create_security_channel");
		CreateSecurityChannelParamsBean createSecurityChannelParamsBean = new CreateSecurityChannelParamsBean();
		String uuid = PhoneUtils.getUUID();
		BHLog.i(TAG, "uuid is" + uuid);
		if (TextUtils.isEmpty(uuid)) {
			BHLog.e(TAG, "uuid is empty");
			onFail();
			return;
		}
		createSecurityChannelParamsBean.setUuid(uuid);
		createSecurityChannelParamsBean.setKey(CloudRemote.AES_KEY);
		commonContentReq.setParams(createSecurityChannelParamsBean);

		Gson gson = new Gson();
		String reqStr = gson.toJson(commonContentReq);

		//对其加密
		String id = Config.CLOUD_IOT_PUB_KEY;
		// The JSON body is RSA-encrypted with the cloud's Base64 key. An empty result is treated
		// as failure.
		reqStr = RSAUtil.encrypt(id, reqStr);
		if (TextUtils.isEmpty(reqStr)) {
			BHLog.e(TAG, "req str is empty");
			onFail();
			return;
		}

		// The newline is added after encryption, so it sits outside the encrypted text.
		reqStr += "\n";
		NetworkMsg networkMsg = new NetworkMsg(commonContentReq.getReq_id(),
				commonContentReq.getMethod(), NetworkMsg.MSG_TYPE.TYPE_REQ_SEC, reqStr);
		String request = networkMsg.getData();
		// The connection is closed as soon as any reply or error arrives. Only a reply whose code
		// is 0 moves on to the lb connection, which uses a new client.
		mTCPClient.sendData(commonContentReq.getReq_id(), request, Config.SecServer.SEND_REQ_TIMEOUT, new IServicePacketCallback() {
			@Override
			public void onSuccess(String resp) {
				BHLog.d(TAG, "onSuccess() = " + resp);
				if (mTCPClient != null) {
					//回调成功后，断开连接
					mTCPClient.disconnect(null);
					mTCPClient = null;
				}
				int resultCode = GsonUtil.str2JsonObj(resp).get("code").getAsInt();
				if (resultCode == 0) {//返回码为0，成功
					BHLog.i(TAG,  "reqSecChannel:sendMsg:onSuccess: success");
					sendEmptyMessage(EVENT_CMD_CREATE_LB_CONNECTION);
				} else {
					onFail();
				}
			}

			@Override
			public void onError(int errorCode, String reason) {
				BHLog.e(TAG, "reqSecChannel(), callback onError() = " + errorCode);
				if (mTCPClient != null) {
					//断开连接
					mTCPClient.disconnect(null);
					mTCPClient = null;
				}
				onFail();
			}
		});
	}

	/**
	 * Chooses the address the same way as createSecConnection, using Config.LbServer and its
	 * cached ipAddress.
	 */
	private void createLbConnection() {
		int port = Config.LbServer.port;
		String ip;
		ip = Config.transformHostname2IpAddress(Config.LbServer.name);
		if (Config.hasValidIpAddress(ip, port)) {
			Config.LbServer.ipAddress = ip;
		} else {
			if (Config.hasValidIpAddress(Config.LbServer.ipAddress, port)) {
				ip = Config.LbServer.ipAddress;
			}
		}
		BHLog.i(TAG, String.format("createLbConnection: lb_server=%s, lb_port=%s", ip, port));

		try {
			mTCPClient = TCPCreator.getClient();
			mTCPClient.connect(ip, port, new ITCPConnectCallback() {
				@Override
				public void onResult(int errorCode) {
					if (errorCode == TCPConstants.ConnectResult.RESULT_OK) {
						//连接成功发送请求
						sendEmptyMessage(EVENT_CMD_REQ_LB_CHANNEL);
					} else {
						BHLog.e(TAG, "createLbConnection, errorCode=" + errorCode);
						onFail();
					}
				}
			});
		} catch (Exception e) {
			BHLog.e(TAG, "createLbConnection, Exception");
			e.printStackTrace();
			onFail();
		}
	}

	/**
	 * Sends the lb request as plain JSON, with no RSA step, over the connection opened by
	 * createLbConnection.
	 */
	private void reqLbChannel() {
		CommonContentReq commonContentReq = new CommonContentReq();
		commonContentReq.setMethod("lb");
		LBParamsBean lbParamsBean = new LBParamsBean();
		commonContentReq.setParams(lbParamsBean);
		Gson gson = new Gson();
		String reqStr = gson.toJson(commonContentReq);
		reqStr += "\n";
		NetworkMsg networkMsg = new NetworkMsg(commonContentReq.getReq_id(),
				commonContentReq.getMethod(), NetworkMsg.MSG_TYPE.TYPE_REQ_LB, reqStr);
		String request = networkMsg.getData();
		mTCPClient.sendData(commonContentReq.getReq_id(), request, Config.LbServer.SEND_REQ_TIMEOUT, new IServicePacketCallback() {
			@Override
			public void onSuccess(String resp) {
				BHLog.d(TAG, "onSuccess() = " + resp);
				if (mTCPClient != null) {
					//回调成功后，断开连接
					mTCPClient.disconnect(null);
					mTCPClient = null;
				}
				int resultCode = GsonUtil.str2JsonObj(resp).get("code").getAsInt();
				if (resultCode == 0) {//返回码为0，成功
					// Errors while reading the reply, such as a missing result object or a
					// non-numeric port, are caught here and fail the action.
					try {
						JsonParser p = new JsonParser();  //创建json解析器
						JsonObject json = p.parse(resp).getAsJsonObject();
						String ip = json.getAsJsonObject("result").get("ip").getAsString();
						Integer port = json.getAsJsonObject("result").get("port").getAsInt();
						//解析ip
						ip = getRealIp(ip);
						BHLog.e(TAG, "lb ip " + ip);
						if (Config.hasValidIpAddress(ip, port)) {//ip 有效
							// The address travels to the handler thread inside the message: the
							// port in arg1 and the ip in obj. The EVENT_CMD_UPDATE_IP_SUCCESS case
							// reads them back.
							Message message = new Message();
							message.what = EVENT_CMD_UPDATE_IP_SUCCESS;
							message.arg1 = port;
							message.obj = ip;
							sendMessageDelayed(message, 0);
						} else {
							onFail();
						}
					} catch (Exception e) {
						onFail();
					}
				} else {
					BHLog.e(TAG, "reqLBChannel:sendMsg:onSuccess fail: code" + resultCode);
					onFail();
				}
			}

			@Override
			public void onError(int errorCode, String reason) {
				if (mTCPClient != null) {
					//断开连接
					mTCPClient.disconnect(null);
					mTCPClient = null;
				}
				BHLog.e(TAG, "onError() = " + errorCode);
				onFail();
			}
		});
	}

	/**
	 * Returns the input when isCorrectIp accepts it and resolves it as a hostname otherwise. Null
	 * or empty input gives an empty string, and the caller still validates whatever comes back.
	 */
	private String getRealIp(String ip) {
        String realIp = "";
        if (TextUtils.isEmpty(ip)) {
            BHLog.e(TAG, "getRealIp ipStr null !");
        } else if (isCorrectIp(ip)) {//判断是不是正常的ip
            realIp = ip;
        } else { // 处理域名
            realIp = Config.transformHostname2IpAddress(ip);
        }
        return realIp;
    }

	public boolean isCorrectIp(String ipString) {
		String ipRegex =  "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";
		boolean isExist = false;
		if (ipString.matches(ipRegex)) {
			String[] ipArray = ipString.split("\\.");
			isExist = true;
			for (int i = 0; i < ipArray.length; i++) {
				int number = Integer.parseInt(ipArray[i]);
				if (number < 0 || number > 255) {
					isExist = false;
					break;
				}
			}
		}
		return isExist;
	}

	/**
	 * Runs every step on mProcess's looper one message at a time, so no two steps run at once.
	 */
	private class ConnectHandler extends Handler {

		ConnectHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg != null) {
				BHLog.d(TAG, "ConnectHandler, msg.what = " + msg.what);
				switch (msg.what) {
					case EVENT_CMD_CREATE_SEC_CONNECTION:
						//连接sec server
						createSecConnection();
						break;
					case EVENT_CMD_REQ_SEC_CHANNEL:
						//请求sec
						reqSecChannel();
						break;
					case EVENT_CMD_CREATE_LB_CONNECTION:
						//连接lb server
						createLbConnection();
						break;
					case EVENT_CMD_REQ_LB_CHANNEL:
						//请求lb
						reqLbChannel();
						break;
					case EVENT_CMD_UPDATE_IP_SUCCESS:
						int port = msg.arg1;
						String ip = (String) msg.obj;
						onSuccess(ip, port);
						break;
					// Fails the action if the success message has not already quit the thread.
					// Control then falls into the default case, which only breaks.
					case EVENT_CMD_UPDATE_IP_TIMEOUT:
						BHLog.e(TAG, "EVENT_CMD_UPDATE_IP_TIMEOUT");
						onFail();
					default:
						break;
				}
			}
		}
	}

}
