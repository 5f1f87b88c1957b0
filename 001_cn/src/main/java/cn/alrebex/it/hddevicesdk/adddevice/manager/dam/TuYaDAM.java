/*
 * Runs the add-device flow for devices configured through TuYaConfigAction. initDAM creates the
 * action, starts its SDK and asks for a third-party access token in the background. The callback
 * stores the token on the action. Pages go from guide to Wi-Fi secret to execute and then to the
 * bound, success or failed page, and the Wi-Fi params reach the action before execute opens.
 * startCfgNet refuses to start until a token has arrived. getAddDeviceParam returns null.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.TuYaConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hddevicesdk.net.request.ThirdAccountAuthRequest;
import cn.alrebex.it.hddevicesdk.net.response.ThirdAccountAuthResponse;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

/**
 * 涂鸦
 */
public class TuYaDAM extends AbstractDAM {
    private static final String TAG = "TuYa--AbstractDAM";

    /**
     * Created in initDAM, and every other method uses it, so initDAM must run before any page or
     * configuration call.
     */
    private TuYaConfigAction tuYaConfigAction;

    @Override
    public void initDAM() {
        // The action must exist before the token request, because the request's callback writes
        // the token into it.
        tuYaConfigAction = new TuYaConfigAction();
        tuYaConfigAction.initSDK();
        getThirdAccessToken();
    }

    @Override
    public void startNextPage(Context context, String classUrl, BaseExtraParams extraParams) {
        switch (classUrl){
            // The guide leads straight to Wi-Fi credentials, with no central selection or scan.
            case "/device/common_add_device_guide" : {
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
                break;
            }
            case "/device/common_add_device_wifi_secret" :{
                // Anything other than WifiExtraParams is ignored, and the user stays on the page.
                if (extraParams != null && extraParams instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) extraParams;
                    tuYaConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }
                break;
            }

            case "/device/common_add_device_execute":
                if (extraParams != null && extraParams instanceof AddExeExtraParams) {
                    AddExeExtraParams params = (AddExeExtraParams) extraParams;
                    int errorCode = params.getErrorCode();
                    switch (errorCode) {
                        case -2:
                            // 设备已绑定，跳转到设备绑定提示页
                            RouteUtil.viewActivity(context, "/device/common_add_device_binded");
                            break;
                        case 0:
                            // 添加成功,跳转到设备添加成功页
                            params.getRoomDevice().setRoom_id(mRoomInfo.getRoom_id());
                            RouteUtil.viewActivity(context, "/device/common_add_device_success", params);
                            break;
                        default:
                            // 添加失败,跳转到设备添加失败页
                            RouteUtil.viewActivity(context, "/device/common_add_device_failed");
                            break;
                    }

                }
                break;
        }
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        // The token is empty while the request is still pending or after it failed. In that case
        // the code fails with -1 and does not start the action.
        if(TextUtils.isEmpty(tuYaConfigAction.getAccessToken())){
            BHLog.e(TAG,"startCfgNet access token null !");
            iCfgNetCallBack.onFail(-1);
            return;
        }
        BHLog.e(TAG,"startCfgNet");
        tuYaConfigAction.startCfgNet(iCfgNetCallBack);
    }


    @Override
    public void stopCfgNet() {
        tuYaConfigAction.stopCfgNet();
    }


    /**
     * Runs the base cancel first, then stops the action in the same way stopCfgNet does.
     */
    @Override
    public void cancelCfgNet() {
        super.cancelCfgNet();
        tuYaConfigAction.stopCfgNet();
    }

    @Override
    public void reCfgNet() {

    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel product, AddDeviceGuideInfo addDeviceGuideInfo) {
        // Builds no add parameters and returns null.
        return null;
    }

    /**
     * 获取TuYa token
     */
    private void getThirdAccessToken() {
        // The request is filled from the remote product model, the guide category and the last
        // user and family. The room id is fixed at 1, and the user id is sent as the real id.
        ThirdAccountAuthRequest thirdAccountAuthRequest = new ThirdAccountAuthRequest();
        RemoteProductModel product = getRemoteProductModel();
        BHLog.i(TAG,"getAccessToken product " + product);
        long familyId = FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId());
        thirdAccountAuthRequest.setFamily_id(familyId);
        thirdAccountAuthRequest.setBussiness_name(product.getDistributor());
        thirdAccountAuthRequest.setDevice_category_id(getGuideInfo().getCategoryType());
        thirdAccountAuthRequest.setDevice_access_type(product.getDevice_access_type());
        thirdAccountAuthRequest.setParing_type(product.getDevice_type());
        thirdAccountAuthRequest.setBussiness_id(product.getDistributor_sort());
        thirdAccountAuthRequest.setProduct_id(product.getProduct_id());
        long roomId = 1L;
        long userId = UserModel.getInstance().getLastUserId();
        thirdAccountAuthRequest.setRoom_id(roomId);
        thirdAccountAuthRequest.setReal_id(userId);
        new ThirdAccountAuthRequest.QueryAction().start(thirdAccountAuthRequest, new IModCallback<ThirdAccountAuthResponse>() {

            @Override
            public void onResult(int errorCode, String errorMsg, ThirdAccountAuthResponse thirdAccountAuthResponse) {
                // The token is stored only for error code 0 with a non-null response. After an
                // error it stays empty, so a later startCfgNet fails with -1.
                if(errorCode == 0){
                    if(thirdAccountAuthResponse != null){
                        String accessToken = thirdAccountAuthResponse.getAccessToken();

                        BHLog.i(TAG,"getAccessToken token received");
                        tuYaConfigAction.setAccessToken(accessToken);
                    }
                } else {
                    BHLog.e(TAG,"getAccessToken errorCode " + errorCode + " errorMsg " + errorMsg);
                }

            }});
    }

}
