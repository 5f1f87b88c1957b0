/*
 * Builds the scheme links (hd plus the app id) that the apps of the account system answer on,
 * masks parts of strings, builds the header map for user-centre requests, maps a uri to a file
 * path and holds one static ProfileApi.ICloseProfilePage listener. genAuthRequestSchemeByAppId and
 * genReturnSchemeByAppId are genSchemeByAppId with fixed hosts and no params.
 */
package com.alrebex.ucenter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Schemes between the apps of the account system, request headers and small string helpers.
 * An app of the system answers on the scheme "hd&lt;appid&gt;://", e.g. "hd100001://auth_request".
 */
public class CommonUtil {
    private static final String SCHEME_PREFIX = "hd";
    /**
     * One listener for the whole process; each setCloseListener call replaces the previous one,
     * and null clears it.
     */
    private static ProfileApi.ICloseProfilePage closeListener;

    /** "hd&lt;appId&gt;://&lt;host&gt;?k=v&amp;..." with the params URL-encoded. */
    public static String genSchemeByAppId(String appId, String host, Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder().scheme(SCHEME_PREFIX + appId).authority(host);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Uri.Builder encodes each key and value, so callers pass them unencoded.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    public static String genAuthRequestSchemeByAppId(String appId) {
        return genSchemeByAppId(appId, "auth_request", null);
    }

    public static String genReturnSchemeByAppId(String appId) {
        return genSchemeByAppId(appId, "auth_return", null);
    }

    /** Masks the characters from start (inclusive) to end (exclusive), e.g. a phone number's middle. */
    public static String getSecretString(String text, int start, int end) {
        // Null or empty text, or a start at or past the end, returns the text unchanged.
        if (TextUtils.isEmpty(text) || start >= text.length()) {
            return text;
        }
        // Example: "abcdefgh" with start 2 and end 5 gives "ab***fgh"; an end past the length is
        // clamped to it.
        end = Math.min(end, text.length());
        StringBuilder sb = new StringBuilder(text);
        for (int i = start; i < end; i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    /** Headers every user-centre request carries. */
    public static Map<String, String> getHeaderInfo(Context context, String osType) {
        Map<String, String> headers = new HashMap<>();
        headers.put("os_type", osType);
        headers.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        headers.put("package_name", context.getPackageName());
        return headers;
    }

    /** The file path behind a file: or content: uri, null where there is none. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is handled like a file: uri, and its path is returned as it is.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Queries only the DATA column; if the provider lacks it, the index is -1 and the path
            // stays null, as it does for any other scheme.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    public static ProfileApi.ICloseProfilePage getCloseListener() {
        return closeListener;
    }

    public static void setCloseListener(ProfileApi.ICloseProfilePage listener) {
        closeListener = listener;
    }
}
