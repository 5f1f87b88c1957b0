/*
 * Declares a state holder for visible conversation and its server calls. It keeps a current QR
 * code, a family binding, a current bind and an entrance machine list through setters and getters.
 * Each remote operation returns nothing and reports its outcome through an
 * IVisibleConversationResult callback. Change listeners can be registered and removed.
 */
package cn.alrebex.it.phone.visibleconversation.manager;

import cn.alrebex.it.phone.visibleconversation.beans.BindBean;
import cn.alrebex.it.phone.visibleconversation.beans.EntranceMachineBean;
import cn.alrebex.it.phone.visibleconversation.beans.FamilyBindBean;
import cn.alrebex.it.phone.visibleconversation.protocal.IVisibleConversationResult;

import java.util.List;

public interface IVisibleConversationManager {
    void init();
    String getCurrentQrCode();
    void setCurrentQrCode(String qrCode);
    void setFamilyBindBean(FamilyBindBean familyBindBean);
    FamilyBindBean getFamilyBindBean();
    void setCurrentBindBean(BindBean bindBean);
    BindBean getCurrentBindBean();
    void setEntranceMachineBeanList(List<EntranceMachineBean> entranceMachineBeanList);

    boolean isFamilyBinded();

    /**
     * From here on every operation is void and delivers its result only through the callback
     * argument.
     */
    void scanOpenDoor(String code, IVisibleConversationResult callback);
    void queryInnerVCBinded(String code, IVisibleConversationResult callback);
    void bindInnerVC(String qrCode,IVisibleConversationResult callback);
    void unBindInnerVC(String qrCode,IVisibleConversationResult callback);
    void queryInnerVCByFamily(IVisibleConversationResult callback);
    void unBindInnerVCByFamily(IVisibleConversationResult callback);
    void getEntranceMachine(String familyId,IVisibleConversationResult callback);
    /**
     * operType is an int here but a String in getQrOpenDoor, so callers pass different types for
     * the two.
     */
    void getOfflineOpenPassword(String familyId,String unitId, int operType, IVisibleConversationResult callback);
    void saveSelectEntrance(String entranceDeviceId,IVisibleConversationResult callback);

    void getRealMonitor(String familyId,String unitId,String deviceId,IVisibleConversationResult callback);
    void putRealMonitorHangUp(String familyId, String monitorId,IVisibleConversationResult callback);

    void getRealMonitorRing(String familyId,String unitId, String deviceId, boolean createWholeTimeConversation, IVisibleConversationResult callback);
    void putRealMonitorRingHangUp(String monitorId,IVisibleConversationResult callback);

    void getQrOpenDoor(String familyId,String unitId, String qrCode, String operType, IVisibleConversationResult callback);
    void putOpenDoor(String familyId,String objType, IVisibleConversationResult callback);

    void registerVCChangeListener(IVCChangListener listener);
    void unRegisterVCChangeListener(IVCChangListener listener);
    void onDestory();
}
