/*
 * Drives the browser-based OAuth login for third-party device distributors and supplies fixed data
 * for a Konka TV add flow. getUrl picks the authorize page by the distributor sort held in
 * AuthManager, and getCode takes a redirect URI, recognizes the distributor's redirect address,
 * extracts the code query parameter and hands it to getThirdAccessToken. That method posts the
 * code with the family id and business name and reports success or failure to the view. Konka
 * codes arrive through getKonkaCode instead.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.presenter;

import android.net.Uri;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddevicesdk.net.request.ThirdAccountAuthRequest;
import cn.alrebex.it.hddevicesdk.net.response.ThirdAccountAuthResponse;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.authadddevice.AuthManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class WebAuthPresenter extends BasePresenter<WebAuthPresenter.View> {

    private String TAG = "WebAuthPresenter";

    public interface View extends IBaseView {

        void onAuthSuccess();
        void onAuthFailed(String errMsg);
    }

    /**
     * Sends the authorization code with the family id and business name in a
     * ThirdAccountAuthRequest; only the callback's error code is used, 0 meaning success, and the
     * response object is ignored.
     */
    private void getThirdAccessToken(String code) {
        ThirdAccountAuthRequest request = new ThirdAccountAuthRequest();
        request.setFamily_id(AuthManager.getInstance().getFamilyId());
        request.setBussiness_name(AuthManager.getInstance().getBizName());
        request.addAttr("code", code);

        mView.showLoadingDialog();

        // HTML escaping is turned off so characters such as = and & in the code are written
        // literally into the JSON instead of as Unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonStr = gson.toJson(request);

        ThirdAccountAuthRequest.QueryAction queryAction = new ThirdAccountAuthRequest.QueryAction();
        queryAction.start(jsonStr, new IModCallback<ThirdAccountAuthResponse>() {
            @Override public void onResult(int errorCode, String errorMsg, ThirdAccountAuthResponse response) {
                // If the view detached while the request was in flight, the result is only logged
                // and the loading dialog is left alone.
                if (mView == null) {
                    BHLog.e(TAG, "mView null !");
                    return;
                }

                mView.hideLoadingDialog();

                if (errorCode == 0) {
                    mView.onAuthSuccess();
                } else {
                    BHLog.e(TAG, "getAccessToken errorCode " + errorCode + " errorMsg " + errorMsg);
                    mView.onAuthFailed(errorMsg);
                }

            }
        });
    }

    // OAuth authorize page of the current distributor, empty if it has none
    public String getUrl() {
        String retUrl = "";
        int distributeSort = AuthManager.getInstance().getAuth().getDistributor_sort();
        BHLog.i(TAG, "getUrl distributeSort " + distributeSort);
        // Sorts 15 and 16 share one authorize page; any sort without a case returns the empty
        // string.
        switch (distributeSort) {
            case 14:
                retUrl =
                        "https://smarthome.auxgroup.com/cloud/hdlogin?responseType=code&appId=" +
                                "YOUR_AUX_APP_ID" +
                                "&redirectUri=" + "http://www.xl.cn";
                break;
            case 15:
            case 16:
                retUrl =  "https://api.home-connect.cn/security/oauth/authorize?client_id="
                        + "YOUR_HOME_CONNECT_CLIENT_ID"
                        + "&redirect_uri=" + "https://www.getpostman.com/oauth2/callback"
                        + "&response_type="+ "code";
                break;
            case 27:
                retUrl = "https://account.konka.com"
                        + "?app_id=" + "YOUR_KONKA_APP_ID"
                        + "&response_type=" + "code"
                        + "&redirect_uri="+"http://kilink-andlink.konka.com/kkXlink/v1/user/authorization"
                        + "&state=" + "STATE"
                        + "&from=" + "app"
                        ;
                break;
        }

        return retUrl;
    }

    // Returns true if the uri is the distributor's redirect and has been handled
    public boolean getCode(Uri uri) {
        boolean ret = false;
        int distributeSort = AuthManager.getInstance().getAuth().getDistributor_sort();
        BHLog.i(TAG, "getCode distributeSort " + distributeSort);
        // Sort 27 and any unlisted sort return false here, so their redirects are not consumed; a
        // Konka code is instead passed in through getKonkaCode.
        switch (distributeSort) {
            case 14:
                ret = getAuxCode(uri);
                break;
            case 15:
            case 16:
                ret = getBoshCode(uri);
                break;
            case 27:
                ret = false;
                break;
        }

        return ret;
    }

    private boolean getAuxCode(Uri uri) {
        boolean ret = false;
        if (uri.toString().startsWith("http://www.xl.cn")) {
            ret = true;
            // Any occurrence of error= anywhere in the URI counts as a failed authorization; the
            // result is still true because the redirect was recognized.
            if (!uri.toString().contains("error=")) {
                // getQueryParameter returns null when the code parameter is absent, and that value
                // is passed on as is.
                String code = uri.getQueryParameter("code");
                getThirdAccessToken(code);
            } else {
                if (mView != null) {
                    mView.onAuthFailed("鉴权失败");
                }
            }
        }

        return ret;
    }


    /**
     * Same handling as getAuxCode, for sorts 15 and 16 with their own redirect address.
     */
    private boolean getBoshCode(Uri uri) {
        boolean ret = false;
        if (uri.toString().startsWith("https://www.getpostman.com/oauth2/callback")) {
            ret = true;
            if (!uri.toString().contains("error=")) {
                String code = uri.getQueryParameter("code");
                getThirdAccessToken(code);
            } else {
                if (mView != null) {
                    mView.onAuthFailed("鉴权失败");
                }
            }
        }

        return ret;
    }

    /**
     * Skips URI parsing because the caller already holds the Konka authorization code.
     */
    public void getKonkaCode(String code) {
        getThirdAccessToken(code);
    }

    /**
     * Looks up the room with the fixed id 1.
     */
    public RoomInfo getRoomInfo() {
        return RoomModel.getInstance().getRoomInfoById(1);
    }

    /**
     * Builds a fixed product description for one Konka TV model, with distributor sort 27 matching
     * the Konka case in getUrl.
     */
    public RemoteProductModel getProduct() {
        RemoteProductModel model = new RemoteProductModel();
        model.setDistributor("KONKA");
        model.setDistributor_sort(27);
        model.setDevice_access_type(1);
        model.setProduct_id("0002f28cc1");
        model.setBrand_name("康佳");
        model.setType_name("电视");
        model.setModel("OLED65V1");

        return model;
    }

    /**
     * Builds the fixed three-step guide and failure screen for adding a TV; icon fields hold
     * relative paths and step 3 has none.
     */
    public AddDeviceGuideInfo getGuideInfo() {
        AddDeviceGuideInfo info = new AddDeviceGuideInfo();

        info.setCategoryType(3);
        info.setCategoryName("添加电视");

        info.setStep1Title("接通电源...");
        info.setStep1Icon("device/24/201805221529178666.png");
        info.setStep1Description("确保设备已联网，手机APP与设备处于同一个WIFI（第一次添加时）,点击“开始添加”，扫描设备中的联网二维码。");
        info.setStep1Next("开始添加");

        info.setStep2Title("设备连接...");
        info.setStep2Icon("device/24/201911111452016252.png");
        info.setStep2Description("设备连接中...");
        info.setStep2Next("取消");
        // Only step 2 carries a count-down value.
        info.setStep2CountDownTime(60);

        info.setStep3Title("绑定设备");
        info.setStep3Icon(null);
        info.setStep3Description("设备添加成功");
        info.setStep3Next("完成");

        info.setFailTitle("设备添加失败");
        info.setFailDescription("点击“重新添加”然后扫一扫");
        info.setFailIcon("device/25/201807301613551339.png");
        info.setFailNext("重新添加");

        return info;
    }
}
