/*
 * Drives the cloud intercom call screen. It starts a live monitor for a device, reports the ring
 * outcome for the call id held in JPushUtils, hangs up either kind of session and opens a door
 * remotely. Each public method fires one VisibleConversationManager request and maps the
 * asynchronous ProtocalResponseBean onto a success or failure callback on IView. Monitor responses
 * are parsed from JSON into RealMonitorBean, while hang-up and open-door responses are only
 * checked for a usable data string. If no view is attached when a response arrives, the result is
 * logged and dropped.
 */
package cn.alrebex.it.phone.visibleconversation.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.util.JPushUtils;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;
import cn.alrebex.it.phone.visibleconversation.beans.RealMonitorBean;
import cn.alrebex.it.phone.visibleconversation.manager.VisibleConversationManager;
import cn.alrebex.it.phone.visibleconversation.protocal.IVisibleConversationResult;

import com.google.gson.JsonObject;

public class VisibleConversationCloudIntercomPresenter extends BasePresenter<VisibleConversationCloudIntercomPresenter.IView> {

    private static final String TAG = VisibleConversationCloudIntercomPresenter.class.getSimpleName();

    /**
     * Requests a live monitor session for devMac, sending the current user's phone and the current
     * family id, both converted with String.valueOf.
     */
    public void getRealMonitor(String devMac){
        new VisibleConversationManager().getRealMonitor(devMac, String.valueOf(UserModel.getInstance().getCurrentPhone()),
                String.valueOf(FamilyModel.getInstance().getCurrentFamily().getFamily_id()), new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (mView != null) {
                    if (protocalResponseBean.isValid()) {
                        String data = protocalResponseBean.getData();
                        // The data string is parsed into a JsonObject and then mapped onto
                        // RealMonitorBean. A null bean is treated as failure even though the
                        // response itself was valid.
                        JsonObject json = GsonUtil.str2JsonObj(data);
                        RealMonitorBean realMonitorBeans = GsonUtil.getObjectFromJson(json, RealMonitorBean.class);
                        if (realMonitorBeans == null) {
                            BHLog.e(TAG, "getRealMonitor realMonitorBeans null !");
                            mView.onMonitorFail();
                            return;
                        }
                        mView.onMonitorSuccess(realMonitorBeans);
                    } else {
                        mView.onMonitorFail();
                    }
                } else {
                    BHLog.e(TAG, "getRealMonitor mView null !");
                }
            }
        });
    }

    /**
     * Ends the monitor session monitorId for the current phone. On success, the response data
     * string is passed on unchanged to onHangUpSuccess.
     */
    public void getHangUp(String monitorId){
        new VisibleConversationManager().putRealMonitorHangUp(monitorId,String.valueOf(UserModel.getInstance().getCurrentPhone()), new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (mView != null) {
                    if (protocalResponseBean.isValid()) {
                        String data = protocalResponseBean.getData();
                        BHLog.e(TAG,"getHangUp--"+data);
                        // Both null and empty data count as failure here, unlike
                        // getRealMonitorRingHangUp, which rejects only null.
                        if (TextUtils.isEmpty(data)) {
                            BHLog.d(TAG, "getHangUp data null !");
                            mView.onHangUpFail();
                            return;
                        }
                        mView.onHangUpSuccess(data);
                    } else {
                        mView.onHangUpFail();
                    }
                } else {
                    BHLog.e(TAG, "getHangUp mView null !");
                }
            }
        });
    }

    /**
     * 开门
     */
    public void openDoor(String deviceSn) {
        new VisibleConversationManager().putOpenDoor(deviceSn, String.valueOf(UserModel.getInstance().getCurrentPhone()),
                new IVisibleConversationResult() {
                    @Override
                    public void onResult(ProtocalResponseBean protocalResponseBean) {
                        // This callback returns early when no view is attached, then applies the
                        // same valid-response and non-empty-data checks as getHangUp.
                        if (mView == null) {
                            BHLog.e(TAG, "openDoor mView null !");
                            return;
                        }
                        if (protocalResponseBean.isValid()) {
                            String data = protocalResponseBean.getData();
                            BHLog.d(TAG,"openDoor--"+data);
                            if (TextUtils.isEmpty(data)) {
                                BHLog.e(TAG, "openDoor data null !");
                                mView.onOpenFailed();
                                return;
                            }
                            // The content of data is only logged; any non-empty value counts as an
                            // opened door.
                            mView.onOpenSuccess();
                        } else {
                            mView.onOpenFailed();
                        }
                    }
                });
    }

    /**
     * Sends the ring outcome for the call id stored in JPushUtils.callId, together with the isPass
     * flag and the fixed type string "xl_monitor". The response is handled exactly like
     * getRealMonitor and reports through the same monitor callbacks.
     */
    public void getRealMonitorRing(boolean isPass){
        new VisibleConversationManager().getRealMonitorRing(JPushUtils.callId,String.valueOf(UserModel.getInstance().getCurrentPhone()), "xl_monitor", isPass,new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (mView != null) {
                    if (protocalResponseBean.isValid()) {
                        String data = protocalResponseBean.getData();
                        JsonObject json = GsonUtil.str2JsonObj(data);
                        RealMonitorBean realMonitorBeans = GsonUtil.getObjectFromJson(json, RealMonitorBean.class);
                        if (realMonitorBeans == null) {
                            BHLog.e(TAG, "getRealMonitorRing realMonitorBeans null !");
                            mView.onMonitorFail();
                            return;
                        }
                        mView.onMonitorSuccess(realMonitorBeans);
                    } else {
                        mView.onMonitorFail();
                    }
                } else {
                    BHLog.e(TAG, "getRealMonitorRing mView null !");
                }
            }
        });
    }

    /**
     * Hangs up the ringing call identified by JPushUtils.callId; unlike getHangUp, no phone number
     * is sent.
     */
    public void getRealMonitorRingHangUp(){
        new VisibleConversationManager().putRealMonitorRingHangUp( JPushUtils.callId, new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (mView != null) {
                    if (protocalResponseBean.isValid()) {
                        String data = protocalResponseBean.getData();
                        // Only null data fails here. An empty string is passed to onHangUpSuccess,
                        // whereas getHangUp rejects it.
                        if (data == null) {
                            BHLog.e(TAG, "getRealMonitorRingHangUp realMonitorBeans null !");
                            mView.onHangUpFail();
                            return;
                        }
                        mView.onHangUpSuccess(data);
                    } else {
                        mView.onHangUpFail();
                    }
                } else {
                    BHLog.e(TAG, "getRealMonitorRingHangUp mView null !");
                }
            }
        });
    }

    /**
     * Both hang-up methods pass the raw response data string to onHangUpSuccess, and both monitor
     * methods report through onMonitorSuccess and onMonitorFail.
     */
    public interface IView extends IBaseView {

        void onMonitorSuccess(RealMonitorBean realMonitorBean);

        void onMonitorFail();

        void onHangUpSuccess(String monitorId);

        void onHangUpFail();

        void onOpenSuccess();

        void onOpenFailed();

    }
}
