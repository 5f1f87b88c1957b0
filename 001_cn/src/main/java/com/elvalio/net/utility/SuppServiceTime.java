/*
 * Keeps an estimate of server time in milliseconds. init fetches it, retrying after errors or
 * unexpected replies until one with code 1000 arrives; a Timer then adds 5000 every five seconds.
 * isInit reports whether a value has arrived.
 */
package com.elvalio.net.utility;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvalio.net.HttpNetWork;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SuppServiceTime {

	private static volatile long time = 0;
	private static Timer timer = new Timer();
	/**
	 * Blocks a second fetch while one is in flight; each callback clears it before retrying.
	 */
	private static boolean isInit = false;

	public static void init() {
		if (!isInit) {
			isInit = true;
			String url = Service.APP_SERVER_BASE + "/time/getTime";
			HttpNetWork.getInstance().requestData(url, "", new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					isInit = false;
					JSONObject j = null;
					try {
						j = new JSONObject(response);
						if (j.getString("code").equals("1000")) {
							synchronized (SuppServiceTime.class) {
								time = j.getLong("data");
							}
							// A cancelled Timer cannot schedule again, so a new one replaces it.
							timer.cancel();
							timer = new Timer();
							// advance the server time locally every 5 seconds
							timer.scheduleAtFixedRate(new TimerTask() {

								@Override
								public void run() {
									synchronized (SuppServiceTime.class) {
										time += 5000;
									}
								}
							}, 5000, 5000);
						}else {
							// Any other code asks again at once, with no delay.
							init();
						}
					} catch (JSONException e) {
						init();
						e.printStackTrace();
					}

				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					isInit = false;
					init();
				}
			});
		}
	}

	public static boolean isInit() {
		return time != 0;
	}

	public static long getTimeLine() {
		return time;
	}
}
