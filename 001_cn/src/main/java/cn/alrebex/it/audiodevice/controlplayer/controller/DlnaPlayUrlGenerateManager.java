/*
 * Turns a media path into a URL that a DLNA renderer can fetch. getUrl leaves null unchanged, and
 * also URLs containing either of two host strings. It percent-encodes other http URLs as a whole.
 * Anything else is treated as a local path and served from this device's Wi-Fi IP and the DMS port
 * held by DlnaDeviceManager.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

import android.net.Uri;
import android.text.TextUtils;

import cn.alrebex.it.audiodevice.controlplayer.player.DlnaDeviceManager;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.logger.BHLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 生成 DLNA 播放所用的 URL
 */

public class DlnaPlayUrlGenerateManager {
    private final static String TAG = "DlnaPlayUrlGenerateManager";
    /**
     * Read once in the constructor, so the singleton keeps the Wi-Fi IP seen on the first
     * getInstance call.
     */
    private String wifiIp = null;

    public DlnaPlayUrlGenerateManager() {
        super();
        wifiIp = NetworkUtils.getWifiIp();
    }

    public static volatile DlnaPlayUrlGenerateManager sInstance;
    public static DlnaPlayUrlGenerateManager  getInstance(){
        if(sInstance==null){
            synchronized (DlnaPlayUrlGenerateManager.class){
                if(sInstance==null){
                    sInstance = new DlnaPlayUrlGenerateManager();
                }
            }
        }
        return sInstance;
    }
    public String getUrl(String url){
        if(url == null){
            url = null;
        }else if(url.contains("http")){
            if(url.contains("qq.com")||url.contains("dmhmusic.com")){
            }else{
                url = getHttpUrl(url);
            }
        }else{
            url = getLocalUrl(url);
        }
        return url;
    }
    /**
     * 获取URL
     */
    private String getHttpUrl(String url) {
        String url_encode = null;
        //转义
        try {
            url_encode = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            BHLog.e(TAG, "UnsupportedEncodingException error " + e.getMessage());
        }
        return url_encode;
    }

    /**
     *  获取本地文件的播放URL，DmsPort 未知时返回原路径
     */

    public String getLocalUrl(String url){
        if(url == null){
            url = null;
        }else {
            BHLog.i(TAG, "getLocalUrl url is:" + url);
            String srcPath = url.replaceAll("/storage/emulated/0", "");
            String encodedPath = Uri.encode(srcPath, "utf-8");
            if (!TextUtils.isEmpty(srcPath) && !TextUtils.isEmpty(DlnaDeviceManager.getInstance().getDmsPort())) {
                url = "http://" + wifiIp + ":" + DlnaDeviceManager.getInstance().getDmsPort() + "/%25" + encodedPath;
                url = url.replaceAll("%2F", "/");
            }
        }
        return url;
    }
}
