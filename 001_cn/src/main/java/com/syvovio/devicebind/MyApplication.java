/*
 * Application subclass whose only override passes the base context straight to the framework.
 */
package com.syvovio.devicebind;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application
{
	
	@Override
	protected void attachBaseContext(Context base) 
	{
		super.attachBaseContext(base);
	}

}
