/*
 * Keeps RequestListener objects grouped by RequestType and passes each request result on to them.
 * A result for a type reaches every listener registered for that type first, then the listener
 * passed with the call, if any. Registration and removal are synchronized on the one shared
 * instance from getInstance.
 */
package com.elvalio.net;

import android.util.Log;

import com.elvalio.net.bean.RequestType;
import com.elvalio.net.bean.ResponseWrapper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NetRequestLisenerManager {

	private static NetRequestLisenerManager s_this;
	/**
	 * Keyed by RequestType; each list keeps registration order, and registering the same listener
	 * twice stores it twice, so it is notified twice.
	 */
	Map<RequestType, List<RequestListener>> listenerMap = new HashMap<RequestType, List<RequestListener>>();

	private NetRequestLisenerManager(){}

	public static NetRequestLisenerManager getInstance(){
		if ( s_this == null )
			s_this = new NetRequestLisenerManager();
		
		return s_this;
	}

	public synchronized void registerRequestListener( RequestListener requestListener, RequestType requestType ){
		if ( listenerMap.containsKey( requestType )) {
			listenerMap.get( requestType ).add( requestListener );
		} else {
			List<RequestListener> liseners = new LinkedList<RequestListener>();
			liseners.add( requestListener );
			
			listenerMap.put( requestType, liseners );
		}
	}

	
	/**
	 * Removes one occurrence and returns true whenever the type has a list, even if the listener
	 * was not in it; it returns false only for a type that was never registered.
	 */
	public synchronized boolean unRegisterRequestListener( RequestListener requestListener, RequestType requestType ){
		boolean result = false;
		if ( listenerMap.containsKey( requestType )) {
			listenerMap.get( requestType ).remove( requestListener );
			result = true;
		}
			
		return result;
	}
	
	
	public void onRequestFailure( RequestType requestType, RequestListener requestListener ){
		if ( listenerMap.containsKey( requestType ) ) {
			// Iterates over a copy so a listener may register or unregister during its callback
			// without breaking the loop.
			List<RequestListener> listenerList = new LinkedList<RequestListener>( listenerMap.get( requestType ) );
			for ( RequestListener listener : listenerList )
				listener.onErrorResponse();
		}
		
		// The direct listener is called after the registered ones, so one that is also registered
		// for this type is notified twice.
		if ( requestListener != null )
			requestListener.onErrorResponse();
			
	}
	
	public void onRequestSucces( ResponseWrapper responseWrapper, RequestListener requestListener ){
		if ( listenerMap.containsKey( responseWrapper.getRequestType() ) ) {
			List<RequestListener> listenerList = new LinkedList<RequestListener>( listenerMap.get( responseWrapper.getRequestType() ) );
			for ( RequestListener requestlistener : listenerList )
			{
				Log.v("onRequestSuccess", requestlistener.toString());
				requestlistener.onResponse( responseWrapper );
			}
		}
		
		if ( requestListener != null )
		{
			Log.v("bw_onreqsuc_listener",requestListener.toString());
			requestListener.onResponse( responseWrapper );
		}
		
	}

}
