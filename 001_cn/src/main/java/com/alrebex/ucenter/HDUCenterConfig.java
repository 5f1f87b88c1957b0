/*
 * Builds the SDK configuration from an app id, key, project, channel, context and chosen
 * environment. The constructor fills the server, page and upgrade URLs from the UCenterEnv
 * constants, picks a profile upgrade id by app id and environment, chooses the protocol URLs, then
 * completes the protocol list. That order matters because initProtocolItems reads the protocol
 * fields set just before it. Getters and setters expose each value, and HDToolsImpl and HDUCenter
 * copy several of them when HDUCenter.init runs.
 */
package com.alrebex.ucenter;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.alrebex.ucenter.util.BiometricUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HDUCenterConfig {
    private Context context;
	/**
	 * Holds one of the four EVN_TYPE strings, set by initEnvType; isProEnvType compares against
	 * it.
	 */
	String envType; // env config

	private static final String EVN_TYPE_PROD = "prod";
	private static final String EVN_TYPE_DEV= "dev";
	private static final String EVN_TYPE_UAT = "uat";
	private static final String EVN_TYPE_TEST= "test";


	private String myAppId;
    private String appKey;
    private String ucSeverUrl;
    private String downloadUrl;
    private String profileUpgradeUrl;
    private String profileUpgradeId;
    private String osType;
    private String uuid;
    private String ossUrl;
    private String uServiceProtocolTitle;         //用户服务协议标题
    private String uPrivacyProtocolTitle;         //隐私保护协议标题
    private String uServiceProtocolUrl;         //用户服务协议标签
    private String uPrivacyProtocolUrl;         //隐私保护协议标签
    private JSONArray protocolItems;
    private String ucAndroid51OSHeaderUrl;         //系统na页面
    private String ucAndroid51OSHomeUrl;         //系统h5页面
    private String ucAndroid51OSLoginUrl;         //系统na页面
    private String ucProjectId;
    private String ucChannelCode;

    private static final String OS_TYPE_ANDROID = "Android";

	/**
	 * @param appId
	 * @param appKey
	 * @param ucProjectId 控制台后台项目id
	 * @param ucChannelCode 嵌入项目的渠道
	 * @param context
	 * @param ucenterEnv 配置的环境
	 * @param items 展示在协议上面的标题和链接
	 */
	public HDUCenterConfig(String appId, String appKey,
						   String ucProjectId, String ucChannelCode, Context context,
						   UCenterEnv ucenterEnv, JSONArray items) {
		// A null environment becomes PROD here, so initEnvType below never receives null from this
		// constructor.
		if (ucenterEnv == null) {
			ucenterEnv = UCenterEnv.PROD;
		}
		initEnvType(ucenterEnv);
		this.myAppId = appId;
		this.appKey = appKey;
		this.ucSeverUrl = ucenterEnv.userCenterServerUrl;
		// Stores the application context; setContext later stores whatever it is given without
		// this conversion.
		this.context = context.getApplicationContext();
		this.downloadUrl = downloadUrl;
		this.profileUpgradeUrl = ucenterEnv.upgradeProfileUrl;
		this.protocolItems = items;
		this.ucAndroid51OSHeaderUrl = ucenterEnv.uc_Android51_OS_HeaderUrl;
		this.ucAndroid51OSHomeUrl = ucenterEnv.uc_Android51_OS_HomeUrl;
		this.ucAndroid51OSLoginUrl = ucenterEnv.uc_Android51_OS_LoginUrl;

		this.ucProjectId = ucProjectId;
		this.ucChannelCode = ucChannelCode;


		// The isFootBall and isXingLuo app ids get their own upgrade id for each of TEST, UAT and
		// PROD; in DEV no branch assigns, so profileUpgradeId stays null. The other four named app
		// ids get their own id only in PROD. Everything else, including those four outside PROD,
		// falls to the environment's generic id. For example, app id "100007" with UAT fails every
		// branch and ends in the final else.
		if(isFootBall()){
			if(ucenterEnv.equals(UCenterEnv.TEST)){
                profileUpgradeId = ucenterEnv.footBallUpgradeID_TEST;
            }else if (ucenterEnv.equals(UCenterEnv.UAT)){
                profileUpgradeId = ucenterEnv.footBallUpgradeID_UAT;
            }else if (ucenterEnv.equals(UCenterEnv.PROD)){
                profileUpgradeId = ucenterEnv.footBallUpgradeID_PROD;
            }
        }else if(isXingLuo()){
            if(ucenterEnv.equals(UCenterEnv.TEST)){
                profileUpgradeId = ucenterEnv.xingluoUpgradeID_TEST;
            }else if (ucenterEnv.equals(UCenterEnv.UAT)){
                profileUpgradeId = ucenterEnv.xingluoUpgradeID_UAT;
            }else if (ucenterEnv.equals(UCenterEnv.PROD)){
                profileUpgradeId = ucenterEnv.xingluoUpgradeID_PROD;
            }
        }else if(isHaihuadao() && ucenterEnv.equals(UCenterEnv.PROD)){
			profileUpgradeId = ucenterEnv.haihuadaoUpgradeID_PROD;
		}else if(isShequ() && ucenterEnv.equals(UCenterEnv.PROD)){
            profileUpgradeId = ucenterEnv.shequUpgradeID_PROD;
        }else if(isHdCar() && ucenterEnv.equals(UCenterEnv.PROD)){
            profileUpgradeId = ucenterEnv.hdcarUpgradeID_PROD;
        }else if(isCharge() && ucenterEnv.equals(UCenterEnv.PROD)){
			profileUpgradeId = ucenterEnv.chargeUpgradeID_PROD;
        }else{
			profileUpgradeId = ucenterEnv.profileUpgradeId;
		}

        this.ossUrl = ucenterEnv.sts_token_url;
        this.uServiceProtocolTitle = ucenterEnv.userCenter_service_protocol_title;
        this.uPrivacyProtocolTitle = ucenterEnv.userCenter_privacy_protocol_title;
        // For the isXingLuo app, both protocol URLs get a theme=black query appended.
        if (isXingLuo()){
            this.uServiceProtocolUrl = ucenterEnv.userCenter_service_protocol_url + "?theme=black";
            this.uPrivacyProtocolUrl = ucenterEnv.userCenter_privacy_protocol_url + "?theme=black";
        }else {
            this.uServiceProtocolUrl = ucenterEnv.userCenter_service_protocol_url;
            this.uPrivacyProtocolUrl = ucenterEnv.userCenter_privacy_protocol_url;
        }

        // Must run after the protocol titles and URLs above are set, because it builds the default
        // entries from them.
        initProtocolItems();

        // osType is always "Android" after construction unless setOsType changes it.
        this.osType = OS_TYPE_ANDROID;
		this.uuid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);//获取唯一uuid

    }

    public String getuServiceProtocolUrl() {
        return uServiceProtocolUrl;
    }

    public String getuPrivacyProtocolUrl() {
        return uPrivacyProtocolUrl;
    }

    public String getucAndroid51OSLoginUrl() {
        return ucAndroid51OSLoginUrl;
    }

    public String getucAndroid51OSHomeUrl() {
        return ucAndroid51OSHomeUrl;
    }

    public String getucAndroid51OSHeaderUrl() {
        return ucAndroid51OSHeaderUrl;
    }

    public String getUcProjectId() {
        return ucProjectId;
    }

    public String getUcChannelCode() {
        return ucChannelCode;
    }

    public void setucAndroid51OSLoginUrl(String ucAndroid51OSLoginUrl) {
        this.ucAndroid51OSLoginUrl = ucAndroid51OSLoginUrl;
    }

    public void setucAndroid51OSHomeUrl(String ucAndroid51OSHomeUrl) {
        this.ucAndroid51OSHomeUrl = ucAndroid51OSHomeUrl;
    }

    public void setucAndroid51OSHeaderUrl(String ucAndroid51OSHeaderUrl) {
        this.ucAndroid51OSHeaderUrl = ucAndroid51OSHeaderUrl;
    }

    public void setUcProjectId(String ucProjectId) {
        this.ucProjectId = ucProjectId;
    }

    public void setUcChannelCode(String ucChannelCode) {
        this.ucChannelCode = ucChannelCode;
    }

    private void initEnvType(UCenterEnv env) {
		// Any environment other than DEV, TEST or UAT maps to prod, as does null.
		if (env == null) {
			this.envType = EVN_TYPE_PROD;
		} else if (env.equals(UCenterEnv.DEV)) {
			this.envType = EVN_TYPE_DEV;
		} else if (env.equals(UCenterEnv.TEST)) {
			this.envType = EVN_TYPE_TEST;
		} else if (env.equals(UCenterEnv.UAT)) {
			this.envType = EVN_TYPE_UAT;
		} else {
			this.envType = EVN_TYPE_PROD;
		}
	}
	boolean isProEnvType() {
		return TextUtils.equals(envType, EVN_TYPE_PROD);
	}

    public HDUCenterConfig(String appId, String appKey, String ucProjectId, String ucChannelCode,Context context) {
	    // Passes a null environment and a null item list, which gives PROD and a protocol list
	    // built only from the environment's defaults.
	    this(appId,appKey,ucProjectId,ucChannelCode,context,null,null);
    }

	public void displayBiometricCheck(){
		BiometricUtil.setDisplayBiometric(true);
	}

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getMyAppId() {
        return myAppId;
    }

    public void setMyAppId(String myAppId) {
        this.myAppId = myAppId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getUcSeverUrl() {
        return ucSeverUrl;
    }

    public void setUcSeverUrl(String ucSeverUrl) {
        this.ucSeverUrl = ucSeverUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getProfileUpgradeUrl() {
        return profileUpgradeUrl;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setProfileUpgradeId(String id){
	    this.profileUpgradeId = id;
    }

    public String getProfileUpgradeId() {
        return profileUpgradeId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public JSONArray getProtocolItems() {
        return protocolItems;
    }

    public void initProtocolItems(){
        // 未传入协议列表时新建一个
        if (protocolItems == null) {
            // When no list was passed a new empty one is made, so the defaults below become its
            // only entries.
            protocolItems = new JSONArray();
        }
	    // Defaults are appended only while the list has fewer than three entries, and each default
	    // is added only when both its title and its URL are non-empty. A caller list of one item
	    // ends with up to three entries, and a list of two ends with up to four. Each call appends
	    // again, so calling this twice on an empty list gives up to four entries.
	    if(protocolItems.length() < 3){
            JSONObject protocolItemServer = new JSONObject();
            JSONObject protocolItemPrivacy = new JSONObject();
            if(!TextUtils.isEmpty(uServiceProtocolTitle) && !TextUtils.isEmpty(uServiceProtocolUrl)){
                try {
                    protocolItemServer.put("title", uServiceProtocolTitle);
                    protocolItemServer.put("url",uServiceProtocolUrl);
                    protocolItems.put(protocolItemServer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(!TextUtils.isEmpty(uPrivacyProtocolTitle) && !TextUtils.isEmpty(uPrivacyProtocolUrl)){
                try {
                    protocolItemPrivacy.put("title", uPrivacyProtocolTitle);
                    protocolItemPrivacy.put("url",uPrivacyProtocolUrl);
                    protocolItems.put(protocolItemPrivacy);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{
            // At three or more entries the list is left unchanged and only an error is logged.
            LogX.e("HDUCenterConfig","protocolItems error");
        }

    }

    public void setProtocolItems(JSONArray protocolItems) {
        // Replaces the list as given; initProtocolItems is not run again, so no defaults are
        // added.
        this.protocolItems = protocolItems;
    }

    /**
     * Each is* check compares the stored app id exactly. setMyAppId after construction changes
     * these answers, but not the upgrade id or protocol URLs already chosen.
     */
    private boolean isFootBall(){
	    return "100012".equals(getMyAppId());
    }
    public boolean isXingLuo(){
        return "100010".equals(getMyAppId());
    }
    private boolean isHaihuadao(){
        return "100007".equals(getMyAppId());
    }
    public boolean isShequ(){
        return "100001".equals(getMyAppId());
    }
    private boolean isHdCar(){
        return "100019".equals(getMyAppId());
    }
    private boolean isCharge(){
        return "100020".equals(getMyAppId());
    }
}
