/*
 * Implements NgxPushStreamClient on top of WebSocketClient. subscribe() builds the URI from the
 * push parameters, reuses or creates the client, applies the receive timeout from the parameters
 * and runs the blocking start(), with an NgxMessageParserImpl wrapping the registered callback. It
 * keeps running while messages arrive, and its finally block calls destroy() on every exit, so
 * each subscription ends with the connection stopped.
 */
package com.zalmevik.ngxpushstream.websocket;

import com.zalmevik.ngxpushstream.Impl.NgxMessageParserImpl;
import com.zalmevik.ngxpushstream.Impl.NgxPushCreateURI;
import com.zalmevik.ngxpushstream.NgxPushCallback;
import com.zalmevik.ngxpushstream.NgxPushStreamClient;
import com.zalmevik.ngxpushstream.PushMessageParams;
import com.zalmevik.ngxpushstream.exception.NgxPushSACException;
import com.zalmevik.ngxpushstream.log.NgxPushStreamLog;

import java.io.IOException;
import java.net.URI;

public class WebsocketNgxPushStreamClient implements NgxPushStreamClient {

	private WebSocketClient wsConnection = null;
	private WebSocketOptions wsOptions = null;

	private PushMessageParams pushparams;

	/**
	 * Read when subscribe() builds the parser, so it must be registered before subscribe() is
	 * called.
	 */
	private NgxPushCallback msgcallback;
	private NgxPushCreateURI creatUri = new NgxPushCreateURI();

	@Override
	public void registerCallBack(NgxPushCallback callback) {
		this.msgcallback = callback;
	}

	@Override
	public void subscribe(PushMessageParams params) throws Exception {
		this.pushparams = params;
		// Options are created once and kept; only the receive timeout is updated on each
		// subscribe.
		if (wsOptions == null) {
			wsOptions = new WebSocketOptions();
		}
		URI wsuri;
		try {
			wsuri = creatUri.createURI(pushparams);
		} catch (Exception e1) {
			NgxPushStreamLog.e("ngxpushclient", "createURI:" + e1.getMessage());
			throw e1;
		}// 如果创建连接的URI失败，直接抛出异常
		// 如果是第一次连接则进行初始化,否则复用原有的连接
		try {
			if (wsConnection == null) {
				wsConnection = new WebSocketClient();
			}
			wsOptions.setSocketReceiveTimeout(this.pushparams.getWaitDataTimeout());
			wsConnection.setOption(wsOptions);
			wsConnection.start(wsuri, new NgxMessageParserImpl(msgcallback));
		} catch (WebSocketException e) {
			// Only an error text that contains the explain header, as built for a 400 handshake
			// response, together with one of these two phrases becomes an NgxPushSACException;
			// other errors are rethrown unchanged.
			int begin = e.getMessage().indexOf("X-Nginx-PushStream-Explain");
			String erroString = "sac return error.";
			if (begin != -1
					&& (e.getMessage().contains("sac return error.") || e.getMessage().contains(
							"token isn't set."))) {
				erroString = "sac return error. OR token isn't set.";
				throw new NgxPushSACException(erroString);
			}
			NgxPushStreamLog.e("ngxpushclient", "WebSocketException: " + e.getMessage());
			throw e;
		} catch (Exception e) {
			NgxPushStreamLog.e("ngxpushclient", e.getMessage());
			throw e;
		} finally {
			// Runs after success and after every exception alike, including the SAC exception
			// thrown just above.
			destroy();
		}
	}

	@Override
	public void destroy() {
		if (wsConnection != null) {
			try {
				wsConnection.stop();
			} catch (IOException e) {
				// A failure while stopping is logged and not rethrown, so destroy() never throws
				// IOException.
				NgxPushStreamLog.w("ngxpushclient", "websocket destroy(): IOException");
			}
		}
	}

}
