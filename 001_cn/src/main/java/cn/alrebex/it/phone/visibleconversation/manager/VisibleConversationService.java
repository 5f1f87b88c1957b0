/*
 * Holds the visible-intercom state for the whole process (the family binding bean, the entrance
 * machine list, the current QR code and bind bean) and turns each operation into an HTTP request
 * through VisibleConversationRequestManager. URLs come from UrlConfig.getTotalUrl with a numeric
 * index and a content string. init wires three sources that refresh or update state: a cloud login
 * listener, a family-change listener and a "community" push listener. A refresh calls
 * queryInnerVCByFamily, parses a valid response into a FamilyBindBean and pushes it to listeners
 * through onInnerChange. Push messages about device status update the matching entrance machine in
 * place and report the whole list through onOutterChange.
 */
package cn.alrebex.it.phone.visibleconversation.manager;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.temp.ILoginListener;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.encrypt.Base64Utils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.visibleconversation.beans.BindBean;
import cn.alrebex.it.phone.visibleconversation.beans.EntranceMachineBean;
import cn.alrebex.it.phone.visibleconversation.beans.FamilyBindBean;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;
import cn.alrebex.it.phone.visibleconversation.protocal.IVisibleConversationResult;
import cn.alrebex.it.phone.visibleconversation.protocal.VisibleConversationRequestManager;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VisibleConversationService implements IVisibleConversationManager {

    private final static String TAG = VisibleConversationService.class.getSimpleName();

    /**
     * Delivers family-switch events; the listener registered on it in init triggers a binding
     * refresh.
     */
    private FamilyManagerHelper mFmManagerHelper;

    /**
     * Kept as a field so onDestory can pass the same instance back when detaching.
     */
    private RemoteNotifier.OnMdpMsgListener mMdpListener;

    private VisibleConversationRequestManager visibleConversationRequestManager;

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile VisibleConversationService sInstance;

    /**
     * Null means no binding is known; it is replaced only by a successful refresh or an explicit
     * setFamilyBindBean call.
     */
    private FamilyBindBean familyBindBean;
    /**
     * Holds the copy made in setEntranceMachineBeanList; push messages change the online state of
     * its elements in place.
     */
    private List<EntranceMachineBean> entranceMachineBeanList;
    /**
     * Static and copy-on-write, so listeners may register or unregister while a notification loop
     * is iterating without a ConcurrentModificationException.
     */
    private static CopyOnWriteArrayList<IVCChangListener> familyBindBeanChangeListeners = new CopyOnWriteArrayList<>();

    private FamilyManagerHelper.FamilyChangeListener mFamilyChangeListener;

    private VisibleConversationService() {
        mFmManagerHelper = new FamilyManagerHelper();
        visibleConversationRequestManager = VisibleConversationRequestManager.getInstance();
    }

    /**
     * Push businessType values compared against the "businessType" field of community messages.
     */
    private static final String MDP_TYPE_BUSINESS_BIND_ROOM = "binding_room";

    private static final String MDP_TYPE_BUSINESS_DEVICE_ONLINE = "device_online";

    /**
     * Only the first check runs on the common path; the lock is taken only while the instance is
     * still null.
     */
    public static VisibleConversationService getInstance() {
        if (sInstance == null) {
            synchronized (VisibleConversationService.class) {
                if (sInstance == null) {
                    sInstance = new VisibleConversationService();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void registerVCChangeListener(IVCChangListener iChangeListener) {
        // contains guards against duplicates; a null listener can be stored once, and the notify
        // loops skip it.
        if (!familyBindBeanChangeListeners.contains(iChangeListener)) {
            familyBindBeanChangeListeners.add(iChangeListener);
        }
    }

    @Override
    public void unRegisterVCChangeListener(IVCChangListener iChangeListener) {
        if (iChangeListener != null) {
            familyBindBeanChangeListeners.remove(iChangeListener);
        }
    }

    private void notifyfamilybindchange() {
        // Passes the current field value at call time, so listeners see the same bean reference
        // that getFamilyBindBean returns.
        for (IVCChangListener iChangeListener : familyBindBeanChangeListeners) {
            if (iChangeListener != null) {
                iChangeListener.onInnerChange(familyBindBean);
            }
        }
    }

    private void notifyEntranceStatuschange() {
        // Sends the live list, not a copy, so listeners see in-place online-state changes made
        // later.
        for (IVCChangListener iChangeListener : familyBindBeanChangeListeners) {
            if (iChangeListener != null) {
                iChangeListener.onOutterChange(entranceMachineBeanList);
            }
        }
    }

    @Override
    public void init() {
        // The login callback refreshes the binding only when the result is true and the login
        // status reads 2; any other combination is just logged.
        LoginManager.getInstance().registerListener("Cloud", new ILoginListener() {
            @Override
            public void onResult(boolean result) {
                int loginState = LoginManager.getInstance().getLoginStatus();
                BHLog.i(TAG,"onResult cloud login = " + result + "---loginState= "+loginState);

                if(result && loginState == 2){
                    freshFamilyBindBean();
                }
            }
        });

        // Any family switch refreshes the binding for the new current family; the new id itself is
        // not used because queryInnerVCByFamily reads the current family.
        mFamilyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {
            @Override
            public void changeFamily(long newFamilyId) {
                freshFamilyBindBean();
            }
        };
        mFmManagerHelper.registerFamilyChangeListener(mFamilyChangeListener);

        mMdpListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String type, String data) {
                // The business fields sit inside the "content" property of the payload, so each
                // later lookup parses that inner JSON string.
                String content = GsonUtil.getStrJsonProp("content", data);
                BHLog.e(TAG, "mMdpListener method " + type + " data " + data);
                switch (type) {
                    case "community":
                        long familyId = GsonUtil.getLongProp("familyId", content);
                        String businessType = GsonUtil.getStringProp("businessType", content);
                        int bindType = GsonUtil.getIntProp("type", content);
                        FamilyBean familyBean = FamilyModel.getInstance().getCurrentFamily();
                        // Messages for a family other than the current one, or with an empty
                        // businessType, are ignored.
                        if (familyBean != null && familyId == familyBean.getFamily_id() && !TextUtils.isEmpty(businessType)) {
                            // A binding message refreshes only when its "type" is 0 or 1; other
                            // values leave the cached bean unchanged.
                            if (TextUtils.equals(businessType, MDP_TYPE_BUSINESS_BIND_ROOM) && (bindType == 0 || bindType == 1)) {
                                freshFamilyBindBean();
                            }

                            if (TextUtils.equals(businessType, MDP_TYPE_BUSINESS_DEVICE_ONLINE)) {
                                // the "type" field carries the online state of the entrance machine
                                String deviceSn = GsonUtil.getStringProp("deviceSn", content);
                                // Without a device serial or a cached machine list there is
                                // nothing to update, so no notification is sent.
                                if (!TextUtils.isEmpty(deviceSn) && entranceMachineBeanList != null && entranceMachineBeanList.size() > 0) {
                                    BHLog.i(TAG, "MDP_TYPE_BUSINESS_DEVICE_ONLINE entranceMachineBeanList " + entranceMachineBeanList.toString());
                                    // Only the first machine whose serial matches is updated.
                                    // Example: content
                                    // {"familyId":12,"businessType":"device_online","type":1,"deviceSn":"A1"}
                                    // sets isOnline to 1 on the bean with serial A1.
                                    for (EntranceMachineBean entranceMachineBean : entranceMachineBeanList) {
                                        if (TextUtils.equals(entranceMachineBean.getDeviceSn(), deviceSn)) {
                                            entranceMachineBean.setIsOnline(bindType);
                                            break;
                                        }
                                    }
                                    // Runs after the loop whether or not a serial matched, so
                                    // listeners are told even when nothing changed.
                                    notifyEntranceStatuschange();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        RemoteNotifier.getInstance().registerGeneralMdpListener("community", mMdpListener);
    }


    @Override
    public void onDestory() {
        // Clearing the static list drops listeners registered from anywhere in the process.
        familyBindBeanChangeListeners.clear();
        mFmManagerHelper.unRegisterFamilyChangeListener(mFamilyChangeListener);
        RemoteNotifier.getInstance().unregisterCallReqListener(mMdpListener);
    }

    /**
     * Asynchronous: the cached bean changes only when the response arrives, and nothing happens if
     * queryInnerVCByFamily returns early for a missing family.
     */
    private void freshFamilyBindBean() {
        queryInnerVCByFamily(new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                // An invalid response keeps the previous bean, so a failed refresh does not clear
                // a known binding.
                if (protocalResponseBean.isValid()) {
                    setFamilyBindBean((FamilyBindBean) GsonUtil.jsonToObject(protocalResponseBean.getData(), FamilyBindBean.class));
                }
            }
        });
    }

    @Override
    public boolean isFamilyBinded() {
        if (familyBindBean == null) {
            return false;
        }
        return true;
    }

    @Override
    public FamilyBindBean getFamilyBindBean() {
        return this.familyBindBean;
    }

    @Override
    public void setFamilyBindBean(FamilyBindBean familyBindBean) {
        // Listeners are notified for every set, including null and values equal to the old one.
        this.familyBindBean = familyBindBean;
        notifyfamilybindchange();
    }

    @Override
    public void setEntranceMachineBeanList(List<EntranceMachineBean> entranceMachineBeans) {
        // A new list replaces the old one, so later in-place online updates never touch the
        // caller's list; a null argument throws from addAll.
        this.entranceMachineBeanList = new ArrayList<>();
        this.entranceMachineBeanList.addAll(entranceMachineBeans);
    }

    @Override
    public void queryInnerVCBinded(String strQrCode, IVisibleConversationResult iVisibleConversationResult) {
        // String.getBytes() uses the platform default charset before Base64 encoding, and a null
        // code throws here.
        String strQrCodeBase64 = Base64Utils.base64Encode2String(strQrCode.getBytes());
        String totalUrl = UrlConfig.getTotalUrl(1, strQrCodeBase64);
        visibleConversationRequestManager.doGet(totalUrl, iVisibleConversationResult);
    }

    private String currentQrCode;
    private BindBean currentBindBean;

    @Override
    public void bindInnerVC(String strQrCode, IVisibleConversationResult iVisibleConversationResult) {
        // The URL content is empty; the creator's phone, current family id and encoded QR code
        // travel in the JSON body.
        String totalUrl = UrlConfig.getTotalUrl(2, "");
        JsonObject json = new JsonObject();
        json.addProperty("createPhone", UserModel.getInstance().getCurrentPhone());
        // getCurrentFamily is dereferenced directly here, unlike queryInnerVCByFamily, which
        // checks for null first.
        json.addProperty("familyId", String.valueOf(FamilyModel.getInstance().getCurrentFamily().getFamily_id()));
        json.addProperty("qrcode", Base64Utils.base64Encode2String(strQrCode.getBytes()));
        visibleConversationRequestManager.doPost(totalUrl, json.toString(), iVisibleConversationResult);
    }

    @Override
    public void unBindInnerVC(String strQrCode, IVisibleConversationResult iVisibleConversationResult) {
        // The QR code goes into the URL in Base64 form, the same encoding used for the bind and
        // query requests.
        String totalUrl = UrlConfig.getTotalUrl(3, Base64Utils.base64Encode2String(strQrCode.getBytes()));
        visibleConversationRequestManager.doDelete(totalUrl, iVisibleConversationResult);

    }

    @Override
    public void unBindInnerVCByFamily(IVisibleConversationResult iVisibleConversationResult) {
        // Removes the binding by the current family id rather than by QR code.
        String totalUrl = UrlConfig.getTotalUrl(4, String.valueOf(FamilyModel.getInstance().getCurrentFamily().getFamily_id()));
        visibleConversationRequestManager.doDelete(totalUrl, iVisibleConversationResult);

    }

    @Override
    public void queryInnerVCByFamily(IVisibleConversationResult iVisibleConversationResult) {
        FamilyBean familyBean = FamilyModel.getInstance().getCurrentFamily();
        // Returning without calling the callback means a caller gets no response at all when no
        // family is selected.
        if (familyBean == null){
            return;
        }

        long familyId = familyBean.getFamily_id();
        // A family id of 0 is treated as no valid family and also ends the call with no callback.
        if (familyId == 0){
            return;
        }
        String totalUrl = UrlConfig.getTotalUrl(5, String.valueOf(familyId));
        visibleConversationRequestManager.doGet(totalUrl, iVisibleConversationResult);
    }

    @Override
    public void setCurrentQrCode(String strQrcode) {
        currentQrCode = strQrcode;
    }

    @Override
    public String getCurrentQrCode() {
        return currentQrCode;
    }

    @Override
    public void setCurrentBindBean(BindBean bindBean) {
        currentBindBean = bindBean;
    }

    @Override
    public BindBean getCurrentBindBean() {
        return currentBindBean;
    }

    @Override
    public void getEntranceMachine(String phone, IVisibleConversationResult iVisibleConversationResult) {
        // The content begins with the bare family id followed by "&userPhone=", unlike the other
        // queries, which begin with a key=value pair.
        String content = FamilyModel.getInstance().getCurrentFamily().getFamily_id()+"&userPhone="+phone;
        String totalUrl = UrlConfig.getTotalUrl(6, content);
        visibleConversationRequestManager.doGet(totalUrl, iVisibleConversationResult);
    }

    @Override
    public void getOfflineOpenPassword(String deviceSn, String validFrom, int validTime, IVisibleConversationResult iVisibleConversationResult) {
        // Values are concatenated as given, e.g. deviceSn "S1", validFrom "0800", validTime 60
        // give "deviceSn=S1&validFrom=0800&validTime=60".
        String content = "deviceSn=" + deviceSn + "&validFrom=" + validFrom + "&validTime=" + validTime;
        String totalUrl = UrlConfig.getTotalUrl(7, content);
        visibleConversationRequestManager.doGet(totalUrl, iVisibleConversationResult);
    }

    @Override
    public void getRealMonitor(String deviceSn, String phone, String familyId, IVisibleConversationResult iVisibleConversationResult) {
        String content = "deviceSn=" + deviceSn + "&userPhone=" + phone + "&familyId=" + familyId;
        String totalUrl = UrlConfig.getTotalUrl(8, content);
        visibleConversationRequestManager.doGet(totalUrl, iVisibleConversationResult);
    }

    @Override
    public void getRealMonitorRing(String callId, String userPhone, String userName, boolean useAudio, IVisibleConversationResult iVisibleConversationResult) {
        // useAudio is a boolean and becomes "true" or "false" in the query.
        String content = "callId="+callId+"&userPhone="+userPhone+"&userName="+userName+"&useAudio="+useAudio;
        String totalUrl = UrlConfig.getTotalUrl(13, content);
        visibleConversationRequestManager.doGet(totalUrl, iVisibleConversationResult);
    }

    @Override
    public void getQrOpenDoor(String familyId, String phone, String expireInterval, String validTimes, IVisibleConversationResult iVisibleConversationResult) {
        String content = "familyId=" + familyId + "&userPhone=" + phone + "&expireInterval=" + expireInterval + "&validTimes=" + validTimes;
        String totalUrl = UrlConfig.getTotalUrl(9, content);
        visibleConversationRequestManager.doGet(totalUrl, iVisibleConversationResult);
    }

    @Override
    public void putOpenDoor(String deviceSn, String phone, IVisibleConversationResult iVisibleConversationResult) {
        String content = "deviceSn=" + deviceSn + "&userPhone=" + phone;
        String totalUrl = UrlConfig.getTotalUrl(10, content);
        // The same query string is used both to build the URL and as the PUT body.
        visibleConversationRequestManager.doPut(totalUrl, content, iVisibleConversationResult);
    }

    @Override
    public void putRealMonitorHangUp(String monitorId, String userPhone, IVisibleConversationResult iVisibleConversationResult) {
        // The URL gets no content; both identifiers go in the JSON body.
        String totalUrl = UrlConfig.getTotalUrl(11, "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("monitorId",monitorId);
        jsonObject.addProperty("userPhone",userPhone);
        visibleConversationRequestManager.doPut(totalUrl, jsonObject.toString(), iVisibleConversationResult);
    }

    @Override
    public void putRealMonitorRingHangUp(String callId, IVisibleConversationResult iVisibleConversationResult) {
        // Sent as a GET with the call id in the query, not as a PUT with a body.
        String content = "callId=" + callId;
        String totalUrl = UrlConfig.getTotalUrl(14, content);
        visibleConversationRequestManager.doGet(totalUrl, iVisibleConversationResult);
    }

    @Override
    public void scanOpenDoor(String strQrcode, IVisibleConversationResult iVisibleConversationResult){
        JsonObject json = new JsonObject();
        // Encoded the same way as in bindInnerVC, with the current family id and user phone added
        // from the models.
        json.addProperty("qrcode",Base64Utils.base64Encode2String(strQrcode.getBytes()));
        json.addProperty("familyId", String.valueOf(FamilyModel.getInstance().getCurrentFamily().getFamily_id()));
        json.addProperty("userPhone", UserModel.getInstance().getCurrentPhone());
        String totalUrl = UrlConfig.getTotalUrl(9,"");
        visibleConversationRequestManager.doPost(totalUrl, json.toString(), iVisibleConversationResult);
    }

    @Override
    public void saveSelectEntrance(String deviceSn, IVisibleConversationResult iVisibleConversationResult){
        JsonObject json = new JsonObject();
        json.addProperty("deviceSn",deviceSn);
        json.addProperty("userPhone", UserModel.getInstance().getCurrentPhone());
        // Stores the chosen entrance by device serial for the current user through a PUT with a
        // JSON body.
        String totalUrl = UrlConfig.getTotalUrl(15,"");
        visibleConversationRequestManager.doPut(totalUrl, json.toString(), iVisibleConversationResult);
    }

}
