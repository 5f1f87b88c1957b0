/*
 * Front client that forwards subscribe and destroy to a long-polling or WebSocket implementation
 * chosen by the push method. The implementation is created on the first subscribe and reused
 * afterwards. The stored callback is handed to it before every subscribe.
 */
package com.zalmevik.ngxpushstream.Impl;

import com.zalmevik.ngxpushstream.NgxPushCallback;
import com.zalmevik.ngxpushstream.NgxPushStreamClient;
import com.zalmevik.ngxpushstream.PushMessageParams;
import com.zalmevik.ngxpushstream.exception.NgxPushConnectException;
import com.zalmevik.ngxpushstream.exception.NgxPushDisconnectedException;
import com.zalmevik.ngxpushstream.exception.NgxPushSACException;
import com.zalmevik.ngxpushstream.log.NgxPushStreamLog;
import com.zalmevik.ngxpushstream.longpolling.LongpollingNgxPushStreamClient;
import com.zalmevik.ngxpushstream.websocket.WebsocketNgxPushStreamClient;

public class NgxPushStreamClientImpl implements NgxPushStreamClient
{
	private NgxPushStreamClient pushstreamclient=null;
	private NgxPushCallback msgcallback=null;
	
	@Override
	public void registerCallBack(NgxPushCallback callback)
	{
		msgcallback=callback;
	}
	
	@Override
	public void subscribe(final PushMessageParams params)
			throws NgxPushSACException, NgxPushConnectException, NgxPushDisconnectedException, Exception
	{
		
		try
		{
			// Created only while none exists, so later calls keep the first implementation even if
			// params names another push method. If creation throws, the field stays null and the
			// next call tries again.
			if(null==pushstreamclient)pushstreamclient=createPushStreamClient(params);
			// Because registration happens here, a callback set through registerCallBack reaches
			// the implementation only on the next subscribe.
			pushstreamclient.registerCallBack(msgcallback);
			pushstreamclient.subscribe(params);
		}catch (Exception e)
		{
			e.printStackTrace();
			NgxPushStreamLog.e(NgxPushClientConstants.NGX_PUSH_LOG_TAG, "NgxPushStreamClientImpl:"+e.getMessage());
			throw e;			
		}
		
	}
	

	@Override
	public void destroy()
	{
		// Does nothing until an implementation has been created.
		if(null!=pushstreamclient)pushstreamclient.destroy();		
	}
	
	
	private NgxPushStreamClient createPushStreamClient(final PushMessageParams params) throws Exception{
		NgxPushStreamClient  psclient=null;
		switch (params.getPushMethod())
		{
		case LONGPOLLING:
			psclient=new LongpollingNgxPushStreamClient();
			break;
		case WEBSOCKET:
			psclient=new WebsocketNgxPushStreamClient();
			break;
		default:
			throw new Exception("Invalid PushMethod!");
		}
		return psclient;
	}
	
	

}
