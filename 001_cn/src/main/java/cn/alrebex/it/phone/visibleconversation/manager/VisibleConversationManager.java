/*
 * Exposes the visible-intercom operations behind one entry class that forwards every call to the
 * process-wide VisibleConversationService singleton, so all manager instances share the same
 * binding state, listeners and cached QR code. Callers run init before use so that login,
 * family-change and push listeners are registered, and onDestory when done. Each method that takes
 * an IVisibleConversationResult first rejects a null callback by logging an error and returning
 * without contacting the service. The methods without a callback (getters, setters, listener
 * registration) delegate with no checks. Results of network requests arrive asynchronously through
 * the callback, not as return values.
 */
package cn.alrebex.it.phone.visibleconversation.manager;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.visibleconversation.beans.BindBean;
import cn.alrebex.it.phone.visibleconversation.beans.EntranceMachineBean;
import cn.alrebex.it.phone.visibleconversation.beans.FamilyBindBean;
import cn.alrebex.it.phone.visibleconversation.protocal.IVisibleConversationResult;

import java.util.List;

/**
 * 可视对讲的管理类,所有接口的主入口
 */
public class VisibleConversationManager implements IVisibleConversationManager{

    private final static String TAG = VisibleConversationManager.class.getSimpleName();

    /**
     * Taken from the singleton in the constructor, so state set through one manager is visible
     * through any other.
     */
    private final VisibleConversationService mVisibleConversationService;

    public VisibleConversationManager(){
        mVisibleConversationService = VisibleConversationService.getInstance();
    }

    @Override
    public void init(){
        // Registers the login, family-change and community push listeners in the service; until
        // this runs the cached family binding is never refreshed automatically.
        mVisibleConversationService.init();
    }

    @Override
    public void onDestory(){
        // Clears every registered change listener in the service, including ones registered
        // through other manager instances, and detaches the family-change listener.
        mVisibleConversationService.onDestory();
    }

    @Override
    public boolean isFamilyBinded() {
        // True only when a family binding bean is cached; it reflects the last successful refresh,
        // not a fresh server query.
        return mVisibleConversationService.isFamilyBinded();
    }

    @Override
    public FamilyBindBean getFamilyBindBean(){
        return mVisibleConversationService.getFamilyBindBean();
    }

    @Override
    public void setFamilyBindBean(FamilyBindBean familyBindBean) {
        // Setting the bean also notifies each registered listener through onInnerChange, even when
        // the value is null.
        mVisibleConversationService.setFamilyBindBean(familyBindBean);
    }

    @Override
    public void setEntranceMachineBeanList(List<EntranceMachineBean> entranceMachineBeans) {
        // The service copies the list into a new ArrayList and does not notify listeners; a null
        // list throws from addAll.
        mVisibleConversationService.setEntranceMachineBeanList(entranceMachineBeans);
    }

    @Override
    public void registerVCChangeListener(IVCChangListener iChangeListener) {
        // The service skips a listener that is already registered, so registering twice does not
        // cause double notifications.
        mVisibleConversationService.registerVCChangeListener(iChangeListener);
    }

    @Override
    public void unRegisterVCChangeListener(IVCChangListener iChangeListener) {
        mVisibleConversationService.unRegisterVCChangeListener(iChangeListener);
    }

    @Override
    public void queryInnerVCBinded(String strQrCode, IVisibleConversationResult iVisibleConversationResult) {
        // With a null callback there would be nowhere to deliver the response, so the request is
        // dropped and only logged.
        if (iVisibleConversationResult == null) {
            BHLog.e(TAG,"queryInnerVCBinded iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.queryInnerVCBinded(strQrCode,iVisibleConversationResult);
    }

    @Override
    public void bindInnerVC(String strQrCode, IVisibleConversationResult iVisibleConversationResult) {

        // Only the callback is checked here; a null QR code still reaches the service and fails
        // there when its bytes are taken for Base64 encoding.
        if (iVisibleConversationResult == null) {
            BHLog.e(TAG,"bindInnerVC iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.bindInnerVC(strQrCode,iVisibleConversationResult);
    }

    @Override
    public void unBindInnerVC(String strQrCode, IVisibleConversationResult iVisibleConversationResult) {

        if (iVisibleConversationResult == null) {
            BHLog.e(TAG,"unBindInnerVC iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.unBindInnerVC(strQrCode,iVisibleConversationResult);

    }

    @Override
    public void unBindInnerVCByFamily(IVisibleConversationResult iVisibleConversationResult) {

        // The service builds this request from the current family id, so the call depends on a
        // family being selected.
        if (iVisibleConversationResult == null) {
            BHLog.e(TAG,"unBindInnerVCByFamily iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.unBindInnerVCByFamily(iVisibleConversationResult);

    }

    @Override
    public void queryInnerVCByFamily(IVisibleConversationResult iVisibleConversationResult) {

        // Even past this guard, the service returns without calling back when there is no current
        // family or its id is 0.
        if (iVisibleConversationResult == null) {
            BHLog.e(TAG,"queryInnerVCByFamily iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.queryInnerVCByFamily(iVisibleConversationResult);

    }

    @Override
    public void setCurrentQrCode(String strQrcode) {
        // Only stores the code in the shared service; no request is made.
        mVisibleConversationService.setCurrentQrCode(strQrcode);
    }

    @Override
    public String getCurrentQrCode(){
        return mVisibleConversationService.getCurrentQrCode();
    }

    @Override
    public void setCurrentBindBean(BindBean bindBean) {
        // Stored in memory only, shared by all manager instances, and kept until replaced.
        mVisibleConversationService.setCurrentBindBean(bindBean);
    }

    @Override
    public BindBean getCurrentBindBean(){
        return mVisibleConversationService.getCurrentBindBean();
    }

    @Override
    public void getEntranceMachine(String phone, IVisibleConversationResult iVisibleConversationResult) {

        // The service combines the current family id with this phone number when it builds the
        // request.
        if (iVisibleConversationResult == null) {
            BHLog.e(TAG,"getEntranceMachine iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.getEntranceMachine(phone,iVisibleConversationResult);

    }

    @Override
    public void getOfflineOpenPassword(String deviceSn, String validFrom, int validTime, IVisibleConversationResult iVisibleConversationResult) {

        // validTime is an int and is appended as decimal text to the query the service builds,
        // e.g. 3600 becomes "validTime=3600".
        if (iVisibleConversationResult == null) {
            BHLog.e(TAG,"getOfflineOpenPassword iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.getOfflineOpenPassword(deviceSn,validFrom,validTime,iVisibleConversationResult);

    }

    @Override
    public void getRealMonitor(String deviceSn, String phone, String familyId, IVisibleConversationResult iVisibleConversationResult) {

        // Here familyId is passed in by the caller, unlike the family-scoped queries that read the
        // current family themselves.
        if (iVisibleConversationResult == null) {
            BHLog.e(TAG,"getRealMonitor iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.getRealMonitor(deviceSn,phone,familyId,iVisibleConversationResult);

    }

    @Override
    public void getRealMonitorRing(String callId, String userPhone, String userName, boolean useAudio, IVisibleConversationResult iVisibleConversationResult) {

        // The boolean useAudio is appended as "true" or "false" in the request query.
        if (iVisibleConversationResult == null) {
            BHLog.e(TAG,"getRealMonitorRing iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.getRealMonitorRing(callId,userPhone,userName,useAudio,iVisibleConversationResult);

    }

    @Override
    public void getQrOpenDoor(String familyId, String phone, String expireInterval, String validTimes, IVisibleConversationResult iVisibleConversationResult) {

        // expireInterval and validTimes are taken as strings and placed in the query unchanged.
        if (iVisibleConversationResult == null) {
            BHLog.e(TAG,"getQrOpenDoor iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.getQrOpenDoor(familyId,phone,expireInterval,validTimes,iVisibleConversationResult);

    }

    @Override
    public void putOpenDoor(String deviceSn, String phone, IVisibleConversationResult iVisibleConversationResult) {

        // The service uses the same deviceSn and phone query both in the URL and as the PUT body.
        if (iVisibleConversationResult == null) {
            BHLog.e(TAG,"putOpenDoor iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.putOpenDoor(deviceSn,phone,iVisibleConversationResult);

    }

    @Override
    public void putRealMonitorHangUp(String monitorId, String userPhone, IVisibleConversationResult iVisibleConversationResult) {

        // The service sends monitorId and userPhone as a JSON body rather than in the URL.
        if (iVisibleConversationResult == null) {
            BHLog.e(TAG,"putRealMonitorHangUp iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.putRealMonitorHangUp(monitorId,userPhone,iVisibleConversationResult);

    }

    @Override
    public void putRealMonitorRingHangUp(String callId, IVisibleConversationResult iVisibleConversationResult) {

        // Only the call id is sent; no phone or family value is attached.
        if (iVisibleConversationResult == null) {
            BHLog.e(TAG,"putRealMonitorRingHangUp iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.putRealMonitorRingHangUp(callId,iVisibleConversationResult);

    }
    @Override
    public void scanOpenDoor(String strQrcode, IVisibleConversationResult iVisibleConversationResult) {

        if (iVisibleConversationResult == null) {
            // The service Base64-encodes the scanned code and adds the current family id and user
            // phone before posting.
            BHLog.e(TAG,"scanOpenDoor iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.scanOpenDoor(strQrcode,iVisibleConversationResult);

    }

    @Override
    public void saveSelectEntrance(String deviceSn, IVisibleConversationResult iVisibleConversationResult) {

        if (iVisibleConversationResult == null) {
            // The user phone is read from the current user model by the service, not passed in by
            // the caller.
            BHLog.e(TAG,"saveSelectEntrance iVisibleConversationResult null !");
            return ;
        }
        mVisibleConversationService.saveSelectEntrance(deviceSn,iVisibleConversationResult);

    }
}
