/*
 * Builds the subscribe URI for a push-stream connection from PushMessageParams. The push method
 * selects the scheme and the first path segment, each channel adds one more segment, and the token
 * travels as the only query parameter. The finished URI is logged with the token masked and then
 * returned. Syntax errors are logged and rethrown.
 */
package com.zalmevik.ngxpushstream.Impl;

import com.zalmevik.ngxpushstream.PushMessageParams;
import com.zalmevik.ngxpushstream.log.NgxPushStreamLog;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class NgxPushCreateURI
{

	public NgxPushCreateURI()
	{

	}

	public URI createURI(PushMessageParams pushParams) throws URISyntaxException
	{
		URI uri = null;
		String prefix = null;
		String uri_scheme=null;
		List<NameValuePair> qparams = new ArrayList<NameValuePair>();
		// Long polling gets http with the lp prefix, and WebSocket gets ws with the ws prefix.
		switch (pushParams.getPushMethod())
		{
			case LONGPOLLING:
				uri_scheme=NgxPushClientConstants.URI_SCHEME;
				prefix = NgxPushClientConstants.LONGPOLLING_PREFIX;
				break;
			case WEBSOCKET:
				uri_scheme=NgxPushClientConstants.WSURI_SCHEME;
				prefix = NgxPushClientConstants.WEBSOCKET_PREFIX;
				break;
			default:
				break;
		}

		qparams.add(new BasicNameValuePair(NgxPushClientConstants.TOKEN_FLAG,
				pushParams.getToken()));

		String pushmsgPath=composePath(prefix, pushParams.getChannels());
		try{
			// URLEncodedUtils.format form-encodes the pair, so a token "a b" becomes token=a+b,
			// and no fragment is set.
			uri = URIUtils.createURI(uri_scheme, pushParams.getHost(),
					pushParams.getPort(), pushmsgPath,
					URLEncodedUtils.format(qparams, "UTF-8"), null);
		}catch (URISyntaxException e)
		{
			NgxPushStreamLog.e(NgxPushClientConstants.NGX_PUSH_LOG_TAG,
					"createURI:" + e.getMessage());
			throw e;
		}
		// the query carries the token, keep it out of the log
		String rawQuery = uri.getRawQuery();
		// The token is the only parameter, so the raw query is exactly token=..., and a query
		// token=abc is logged as token=***.
		String logUri = rawQuery != null && !rawQuery.isEmpty()
				? uri.toString().replace(rawQuery, NgxPushClientConstants.TOKEN_FLAG + "=***")
				: uri.toString();
		NgxPushStreamLog.d(NgxPushClientConstants.NGX_PUSH_LOG_TAG,
				logUri);
		return uri;
	}

	/**
	 * Starts from the trimmed prefix and appends each trimmed channel after a slash. For example,
	 * prefix lp with channels news and " alerts " gives lp/news/alerts, and an empty list leaves
	 * just lp.
	 */
	private String composePath(String pushmethod, List<String> channels)
	{

		String pushmsgPath = pushmethod.trim();
		//逐个channel进行扩展，支持多自定义组合URI
		for(Iterator<String> iter = channels.iterator(); iter.hasNext();){
			pushmsgPath =pushmsgPath+"/"+iter.next().toString().trim();
		}
		NgxPushStreamLog.d(NgxPushClientConstants.NGX_PUSH_LOG_TAG, pushmsgPath);
		return pushmsgPath;
	}

}
