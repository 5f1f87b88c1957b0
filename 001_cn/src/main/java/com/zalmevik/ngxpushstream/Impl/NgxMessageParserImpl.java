/*
 * Turns raw push-stream text into callback calls. A payload may hold several JSON frames separated
 * by CRLF, and for each frame the parser pulls out the text, id, channel, tag and time fields. The
 * text goes to the registered NgxPushCallback. The other fields are kept in lastMsgParams, a
 * single NgxPushMsgFormatParams that callers can read or replace between messages.
 */
package com.zalmevik.ngxpushstream.Impl;

import android.net.ParseException;

import com.zalmevik.ngxpushstream.NgxMessageParser;
import com.zalmevik.ngxpushstream.NgxPushCallback;
import com.zalmevik.ngxpushstream.log.NgxPushStreamLog;

import org.json.JSONException;
import org.json.JSONObject;

public class NgxMessageParserImpl implements NgxMessageParser
{
	private  NgxPushCallback  msgcallback;
	private NgxPushMsgFormatParams lastMsgParams=new NgxPushMsgFormatParams();
	/**
	 * Starts the record at id 0 with no channel or tag and the epoch date as its time.
	 */
	public NgxMessageParserImpl(NgxPushCallback callback){
		msgcallback=callback;
		lastMsgParams.setMsgid((long)0);
		lastMsgParams.setMsgChannel(null);
		lastMsgParams.setMsgTag(null);
		lastMsgParams.setMsgTime(NgxPushClientConstants.GMT_ZERO_TIME);
	}
	public void onTextMessage(String payload)
	{
		NgxPushStreamLog.d(NgxPushClientConstants.NGX_PUSH_LOG_TAG, "Got echo: " + payload);		
		//支持一次回应多帧消息数据
		String[] msgarrag=payload.split("\r\n");
		for(String payloadstring:msgarrag){
			// Each helper builds its own JSONObject from the frame, so one frame is parsed five
			// times. A frame that is not JSON makes every helper fail and return its default.
			String msg=parseJsonString(NgxPushClientConstants.MESSAGE_CONTENT_KEY,payloadstring);
			Long msgid=parseJsonLong(NgxPushClientConstants.MESSAGE_ID_KEY,payloadstring);
			String channel=parseJsonString(NgxPushClientConstants.MESSAGE_CHANNEL_KEY,payloadstring);
			String msgtag=parseJsonString(NgxPushClientConstants.MESSAGE_TAG_KEY,payloadstring);
			String msgtime=parseJsonString(NgxPushClientConstants.MESSAGE_TIME_KEY,payloadstring);
			// Id and channel are written for every frame, so a frame lacking them sets 0 and null.
			// Tag and time change only when the frame has them, so they keep the last values seen.
			lastMsgParams.setMsgid(msgid);
			lastMsgParams.setMsgChannel(channel);
			if(null!=msgtag)lastMsgParams.setMsgTag(msgtag);
			if(null!=msgtime)lastMsgParams.setMsgTime(msgtime);
			// A frame without text still updates the record but triggers no callback.
			if(null!=msg)msgcallback.callback(msg);
			NgxPushStreamLog.d(NgxPushClientConstants.NGX_PUSH_LOG_TAG, "Got message: " + payloadstring);
		}	
	}
	
	private String parseJsonString(String key, String JsonString)
	{
		try
		{
			JSONObject jsonObj = new JSONObject(JsonString);
			// getString throws JSONException when the key is missing, and the catch below turns
			// that into a null result.
			return jsonObj.getString(key);
		}
		catch (ParseException e)
		{
			NgxPushStreamLog.e(NgxPushClientConstants.NGX_PUSH_LOG_TAG,
					"ParseException, " + e.getMessage());
		}
		catch (JSONException e)
		{
			NgxPushStreamLog.d(NgxPushClientConstants.NGX_PUSH_LOG_TAG,
					"JSONException, " + e.getMessage());
		}
		return null;
	}
	private Long parseJsonLong(String key, String JsonString)
	{
		try
		{
			JSONObject jsonObj = new JSONObject(JsonString);
			// A missing or unreadable value falls through to the 0L return, so a frame such as
			// {"text":"hi"} yields id 0.
			return jsonObj.getLong(key);
		}
		catch (ParseException e)
		{
			NgxPushStreamLog.e(NgxPushClientConstants.NGX_PUSH_LOG_TAG,
					"ParseException, " + e.getMessage());
		}
		catch (JSONException e)
		{
			NgxPushStreamLog.d(NgxPushClientConstants.NGX_PUSH_LOG_TAG,
					"JSONException, " + e.getMessage());
		}
		return 0L;
	}
	public NgxPushMsgFormatParams getLastMsgParams() {
		return lastMsgParams;
	}
	public void setLastMsgParams(NgxPushMsgFormatParams lastMsgParams) {
		this.lastMsgParams = lastMsgParams;
	}
	

}
