/*
 * Exposes the login flag stored by this module to other apps through ContentProvider.call. The
 * method name getLoginState returns a Bundle whose isLogin boolean is read from sp_login_state in
 * the sp_cache_info preferences. The query, insert, update, delete, getType and file methods
 * return null or 0, so call is the only operation that yields data.
 */
package com.alrebex.ucenter;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AuthProvider extends ContentProvider {

	private final String TAG = "AuthProvider";

	private static final int FILE_NAME = 1;

	private UriMatcher sMatcher = null;

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode)
			throws FileNotFoundException {
		return null;
	}

	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		return null;
	}

	/**
	 * (1)通过SharedPreferences来获取数据否是登陆状态
	 */
	@SuppressLint("NewApi")
	public Bundle call(String method, String arg, Bundle extras) {
		// Any method other than getLoginState gets this empty Bundle back, so the caller sees no
		// isLogin key rather than an error.
		Bundle ret_extras = new Bundle();
		try {
			if("getLoginState".equals(method)){
				//获取登陆状态
				ret_extras = getLoginState();
			}
		} catch (IOException e) {
			LogX.e(TAG,"call", e);
		}
		return ret_extras;
	}

	private Bundle getLoginState()throws IOException{
		Bundle ret_extras = new Bundle();
		try{
			// Reads false when the flag was never written; an exception while reading is logged
			// and leaves isLogin out of the returned Bundle.
			SharedPreferences spf = getContext().getSharedPreferences("sp_cache_info", Context.MODE_PRIVATE);
			boolean isLogin = spf.getBoolean("sp_login_state", false);
			LogX.e(TAG,"getLoginState---->"+isLogin);
			ret_extras.putBoolean("isLogin", isLogin);
		}catch (Exception e){
			LogX.e(TAG,"getLoginState", e);
		}
		return ret_extras;
	}

	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	public String getType(Uri uri) {
		return null;
	}

	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	public boolean onCreate() {
		return false;
	}

	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}

	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

	/**
	 * Built lazily on first use, with the authority read from the manifest meta-data, and maps
	 * file/<anything> URIs to FILE_NAME.
	 */
	private UriMatcher getUriMatcher() {
		if (sMatcher == null) {
			sMatcher = new UriMatcher(UriMatcher.NO_MATCH);
			sMatcher.addURI(getAuthorities(), "file/*", FILE_NAME);
		}
		return sMatcher;
	}

	/**
	 * Returns the authorities_id meta-data string, or an empty string if the package lookup fails.
	 */
	private String getAuthorities() {
		String value = "";
		try {
			ApplicationInfo appInfo = getContext().getPackageManager()
					.getApplicationInfo(getContext().getPackageName(),
							PackageManager.GET_META_DATA);
			value = appInfo.metaData.getString("authorities_id");
		} catch (PackageManager.NameNotFoundException e) {
			LogX.e(TAG, "getAuthorities ", e);
		}
		return value;
	}

}
