/*
 * Turns panel operations into network requests and reports each outcome to a caller-supplied
 * callback. Each public method except exchange first resolves the current family id through
 * getFamilyId, fills a request bean, starts that request's QueryAction and translates the
 * IModCallback result. An error code of 0 counts as success; any other code is logged and passed
 * to onFail. The class holds no state beyond its log tag, so calls are independent and can be made
 * in any order.
 */
package com.alrebex.panel.manager;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.scene.bean.ExecuteAttrBean;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.bean.PanelQrCodeBean;
import com.alrebex.panel.interfaces.IBaseCallback;
import com.alrebex.panel.interfaces.IExchangePanelCallback;
import com.alrebex.panel.interfaces.IGetDeviceKeyCallback;
import com.alrebex.panel.protocal.request.BindKeyRequest;
import com.alrebex.panel.protocal.request.ExchangePanelRequest;
import com.alrebex.panel.protocal.request.ExecuteKeyRequest;
import com.alrebex.panel.protocal.request.GetKeyRequest;
import com.alrebex.panel.protocal.request.UnbindKeyRequest;
import com.alrebex.panel.protocal.request.UpdateRelayRequest;
import com.alrebex.panel.protocal.response.GetPanelKeyResponse;

import java.util.List;

/**
 * Sends the panel requests: bind/unbind, query and execute the panel keys,
 * update relays and exchange panels.
 */
public class PanelManager {

    private static final String TAG = PanelManager.class.getSimpleName();

    /**
     * Bind the key to the panel.
     *
     * @param parentUuid The parent uuid of the panel
     * @param list       The list of keys
     */
    public void bindKey(String parentUuid, List<PanelOperateBean> list, final IBaseCallback callback) {
        // The family id is read at call time from the last user's last family, and kept final so
        // the anonymous callback can log it after the request completes.
        final long familyId = getFamilyId();
        BindKeyRequest request = new BindKeyRequest();
        request.setFamily_id(familyId);
        request.setParent_uuid(parentUuid);
        request.setList(list);

        // The request starts asynchronously, and this method returns before the result arrives;
        // the callback is invoked without a null check, so a null callback fails only when the
        // result comes back.
        new BindKeyRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errStr, NoMsgResponse msgResponse) {
                // Only 0 is treated as success; the error text in errStr is dropped here, so
                // callers see just the numeric code.
                if (errorCode == 0) {
                    BHLog.i(TAG, "bindKey onSuccess familyId=" + familyId);
                    callback.onSuccess();
                } else {
                    BHLog.e(TAG, "bindKey onError errorCode=" + errorCode);
                    callback.onFail(errorCode);
                }
            }
        });
    }

    /**
     * Unbind key from panel.
     *
     * @param parentUuid  The parent uuid of the panel
     * @param keyUuidList The keys to be unbind
     */
    public void unbindPanelKey(String parentUuid, List<String> keyUuidList, final IBaseCallback callback) {
        final long familyId = getFamilyId();
        UnbindKeyRequest request = new UnbindKeyRequest();
        request.setFamily_id(familyId);
        request.setParent_uuid(parentUuid);
        request.setList(keyUuidList);

        new UnbindKeyRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errStr, NoMsgResponse msgResponse) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "unbindPanelKey onSuccess familyId=" + familyId);
                    callback.onSuccess();
                } else {
                    BHLog.e(TAG, "unbindPanelKey onError errorCode=" + errorCode);
                    callback.onFail(errorCode);
                }
            }
        });
    }

    /**
     * Execute the panel key command.
     *
     * @param parentUuid The parent uuid of the panel
     * @param keyUuid    The key id to be execute
     */
    public void executeKey(String parentUuid, String keyUuid, boolean isOn, final IBaseCallback callback) {
        final long familyId = getFamilyId();
        ExecuteKeyRequest request = new ExecuteKeyRequest();
        request.setFamily_id(familyId);
        request.setParent_uuid(parentUuid);
        request.setKey_uuid(keyUuid);
        // The boolean is sent as a text attribute: true becomes "on", false becomes "off".
        request.setAttribute(new ExecuteAttrBean(isOn ? "on" : "off"));

        new ExecuteKeyRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errStr, NoMsgResponse msgResponse) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "executePanelKey onSuccess familyId=" + familyId);
                    callback.onSuccess();
                } else {
                    BHLog.e(TAG, "executePanelKey onError errorCode=" + errorCode);
                    callback.onFail(errorCode);
                }
            }
        });
    }

    /**
     * Get the panel key.
     * This API is used to get all keys simply or one key for one specific panel.
     *
     * @param parentUuid The parent uuid of the panel
     * @param keyUuid    If the keyUuid is empty then gets all keys, otherwise, just get the specific key
     */
    public void getKey(String parentUuid, String keyUuid, final IGetDeviceKeyCallback callback) {
        final long familyId = getFamilyId();
        GetKeyRequest request = new GetKeyRequest();
        request.setFamily_id(familyId);
        request.setParent_uuid(parentUuid);
        // A null or empty keyUuid leaves key_uuid unset on the request, which is how the all-keys
        // query is chosen; any non-empty value narrows the query to that single key.
        if (!TextUtils.isEmpty(keyUuid)) {
            request.setKey_uuid(keyUuid);
        }

        new GetKeyRequest.QueryAction().start(request, new IModCallback<GetPanelKeyResponse>() {
            @Override
            public void onResult(int errorCode, String errStr, GetPanelKeyResponse keyResponse) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "getKey onSuccess familyId=" + familyId);
                    // The response's list is passed through as received, with no null check or
                    // copy in this method.
                    callback.onSuccess(keyResponse.getList());
                } else {
                    BHLog.e(TAG, "getKey onError errorCode=" + errorCode);
                    callback.onFail(errorCode);
                }
            }
        });
    }

    /**
     * Get the family id of current default family.
     *
     * @return The familyId.
     */
    private long getFamilyId() {
        // The family lookup goes in two steps: the last logged-in user id from UserModel, then
        // that user's last used family id from FamilyModel.
        long userId = UserModel.getInstance().getLastUserId();
        return FamilyModel.getInstance().getLastFamilyId(userId);
    }

    /**
     * Updates a relay device's name, category, sub-category and room within the current family;
     * cid and csid go to category_id and category_sub, and success or failure is reported like the
     * other operations.
     */
    public void updateRelay(String uuid, String name, int cid, int csid, long roomId, final IBaseCallback callback) {
        final long familyId = getFamilyId();
        UpdateRelayRequest request = new UpdateRelayRequest();
        request.setFamily_id(familyId);
        request.setDevice_uuid(uuid);
        request.setDevice_name(name);
        request.setCategory_id(cid);
        request.setCategory_sub(csid);
        request.setRoom_id(roomId);


        new UpdateRelayRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errStr, NoMsgResponse msgResponse) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "executePanelKey onSuccess familyId=" + familyId);
                    callback.onSuccess();
                } else {
                    BHLog.e(TAG, "executePanelKey onError errorCode=" + errorCode);
                    callback.onFail(errorCode);
                }
            }
        });

    }

    /**
     * Swaps an existing panel for one scanned from a QR code; unlike the other operations it sends
     * no family id and reports the server's error message as well as the code.
     */
    public void exchange(String oldUuid, PanelQrCodeBean panelQrCodeBean, final IExchangePanelCallback callback) {
        ExchangePanelRequest exchangePanelRequest = new ExchangePanelRequest();
        // The scanned panel's logic id goes into the uuid field and its MAC into mac, while the
        // old panel's uuid goes into logic_id.
        exchangePanelRequest.setUuid(panelQrCodeBean.getLogicId());
        exchangePanelRequest.setMac(panelQrCodeBean.getMac());
        exchangePanelRequest.setLogic_id(oldUuid);
        // The current user's phone number is sent along with the exchange request.
        exchangePanelRequest.setPhone_num(UserModel.getInstance().getCurrentPhone());

        new ExchangePanelRequest.QueryAction().start(exchangePanelRequest, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errStr, NoMsgResponse msgResponse) {
                if (errorCode == 0) {
                    callback.onSuccess();
                } else {
                    BHLog.e(TAG, "exchange fail code " + errorCode + " msg " + errStr);
                    callback.onFail(errorCode, errStr);
                }
            }
        });

    }

}
