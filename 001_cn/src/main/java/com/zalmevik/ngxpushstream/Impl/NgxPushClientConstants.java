/*
 * Holds the fixed strings the push-stream client shares: URL schemes and path prefixes for long
 * polling and WebSocket, HTTP header names, the log tag, error texts and the JSON keys read from
 * each message frame.
 */
package com.zalmevik.ngxpushstream.Impl;

public class NgxPushClientConstants
{
	
	final public static String	REQUEST_METHOD							= "GET";
	final public static String	NGX_PUSH_LOG_TAG						= "ngxpushclient";
	/**
	 * NgxPushCreateURI chooses scheme and prefix together by push method, pairing this value with
	 * LONGPOLLING_PREFIX and WSURI_SCHEME with WEBSOCKET_PREFIX.
	 */
	final public static String	URI_SCHEME								= "http";
	final public static String	WSURI_SCHEME								= "ws";
	final public static String	LONGPOLLING_PREFIX				= "lp";
	final public static String	WEBSOCKET_PREFIX				= "ws";
	final public static String	LAST_MODIFIED							= "Last-Modified";
	final public static String	ETAG											= "Etag";
	final public static String	IF_MODIFIED_SINCE				= "If-Modified-Since";
	final public static String	IF_NONE_MATCH							= "If-None-Match";
	final public static String	USER_AGENT									= "User-Agent";
	final public static String	USER_AGENT_STRING				= "Mozilla/5.0 (Windows NT 5.1) AppleWebKit/537.17 (KHTML, like Gecko) Chrome/24.0.1312.52 Safari/537.17";
	final public static String	NGXEXPLAIN_STRING		= "X-Nginx-PushStream-Explain";
	/**
	 * Name of the query parameter that carries the token; the URI builder also uses it when
	 * masking the token in its log line.
	 */
	final public static String	TOKEN_FLAG										= "token";
	
	final public static String SACERR_STRING="sac return error.";
	final public static String TOKENNEED_STRING="token isn't set.";

	/**
	 * Epoch date in HTTP date format; the parser starts its last message time from it.
	 */
	final public static String GMT_ZERO_TIME="Thu, 01 Jan 1970 00:00:00 GMT";
	/**
	 * Keys read from every JSON frame by NgxMessageParserImpl.
	 */
	final public static String MESSAGE_ID_KEY="id";
	final public static String  MESSAGE_CONTENT_KEY="text";
	final public static String  MESSAGE_CHANNEL_KEY="channel";
	final public static String MESSAGE_TIME_KEY="time";
	final public static String MESSAGE_TAG_KEY="tag";
	
}
