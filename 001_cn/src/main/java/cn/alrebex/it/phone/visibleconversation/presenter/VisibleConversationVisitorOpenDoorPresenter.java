/*
 * Fetches door-access data from the server through VisibleConversationManager. It covers an
 * offline open password for one device, a temporary open-door code for the current family and
 * phone, and the list of entrance machines for the current phone. Each request is asynchronous,
 * and each reply is dropped if no view is attached. Otherwise each reply becomes exactly one
 * success or failure callback. The entrance-machine list is also stored in the manager, with null
 * stored on any failure after a valid reply.
 */
package cn.alrebex.it.phone.visibleconversation.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.visibleconversation.beans.EntranceMachineBean;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;
import cn.alrebex.it.phone.visibleconversation.manager.VisibleConversationManager;
import cn.alrebex.it.phone.visibleconversation.protocal.IVisibleConversationResult;

import com.google.gson.JsonArray;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VisibleConversationVisitorOpenDoorPresenter extends BasePresenter<VisibleConversationVisitorOpenDoorPresenter.IView> {
    private final static String TAG = VisibleConversationVisitorOpenDoorPresenter.class.getSimpleName();

    public interface IView extends IBaseView {
        void onEntranceMachine(List<EntranceMachineBean> beanList);

        void onFail();

        void onPasswordSuccess(String pwd);

        void onPasswordFail();

        void onQrCodeOpenDoorSuccess(String qr);

        void onQrCodeOpenDoorFail();
    }

    public void getOfflineOpenPassword(String deviceSn) {
        // The pattern writes the literal %20 between the date and the time, where a space would be
        // URL-encoded. The current local time is formatted with it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss");

        VisibleConversationManager visibleConversationManager = new VisibleConversationManager();
        visibleConversationManager.getOfflineOpenPassword(deviceSn, simpleDateFormat.format(new Date()), 2, new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (mView == null) {
                    BHLog.e(TAG, "getOfflineOpenPassword mView null !");
                    return;
                }
                if (!protocalResponseBean.isValid()) {
                    mView.onPasswordFail();
                    return;
                }
                String code = protocalResponseBean.getData();
                BHLog.e(TAG,"getOfflineOpenPassword--received");
                if (TextUtils.isEmpty(code)) {
                    mView.onPasswordFail();
                    return;
                }
                // Data whose first and last characters are both '"' has every '"' removed, so
                // "\"1234\"" becomes 1234; unquoted data is passed on as is.
                if (code.charAt(0) == '"' && code.charAt(code.length()-1) == '"') {
                    code = code.replaceAll("\"", "");
                }
                // Only the length of the code is logged, not its value.
                BHLog.e(TAG,"getOfflineOpenPassword--length "+code.length());
                mView.onPasswordSuccess(code);
            }
        });
    }

    /**
     * expireInterval and validTimes are passed through as given. The family id and phone come from
     * the current family and user, converted with String.valueOf.
     */
    public void getQrCodeOpenDoor(String expireInterval,String validTimes){
        VisibleConversationManager visibleConversationManager = new VisibleConversationManager();
        visibleConversationManager.getQrOpenDoor(String.valueOf(FamilyModel.getInstance().getCurrentFamily().getFamily_id())
                , String.valueOf(UserModel.getInstance().getCurrentPhone())
                , expireInterval
                ,validTimes
                , new IVisibleConversationResult() {
                    @Override
                    public void onResult(ProtocalResponseBean protocalResponseBean) {
                        if (mView == null) {
                            BHLog.e(TAG, "getQrCodeOpenDoor mView null !--");
                            return ;
                        }
                        // Same handling as the password reply: an invalid reply or empty data
                        // fails, outer quotes are stripped the same way, and only the length is
                        // logged.
                        if (!protocalResponseBean.isValid()) {
                            mView.onQrCodeOpenDoorFail();
                            return;
                        }
                        String code = protocalResponseBean.getData();
                        BHLog.e(TAG,"getQrCodeOpenDoor--received");
                        if (TextUtils.isEmpty(code)) {
                            mView.onQrCodeOpenDoorFail();
                            return;
                        }
                        if (code.charAt(0) == '"' && code.charAt(code.length()-1) == '"') {
                            code = code.replaceAll("\"", "");
                        }
                        BHLog.e(TAG,"getOfflineOpenPassword--length "+code.length());
                        mView.onQrCodeOpenDoorSuccess(code);

                    }
                });

    }

    /**
     * Requested for the current phone number. On a valid reply the data must be a non-empty JSON
     * array that parses into at least one EntranceMachineBean.
     */
    public void getAllEntranceMachine() {
        VisibleConversationManager visibleConversationManager = new VisibleConversationManager();
        visibleConversationManager.getEntranceMachine(String.valueOf(UserModel.getInstance().getCurrentPhone()), new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (mView == null) {
                    BHLog.e(TAG, "getAllEntranceMachine mView null !");
                    return;
                }
                if (!protocalResponseBean.isValid()) {
                    mView.onFail();
                    return;
                }
                String result = protocalResponseBean.getData();
                VisibleConversationManager visibleConversationManager = new VisibleConversationManager();
                // Empty data, or a list that fails to parse or is empty, replaces the stored list
                // with null before onFail, rather than keeping an earlier value.
                if (TextUtils.isEmpty(result)) {
                    BHLog.e(TAG, "getAllEntranceMachine result null !");
                    visibleConversationManager.setEntranceMachineBeanList(null);

                    mView.onFail();
                    return;
                }
                JsonArray jsonArray = GsonUtil.jsonStr2JsonArray(result);
                List<EntranceMachineBean> entranceMachineBeanList= GsonUtil.jsonArray2List(jsonArray, EntranceMachineBean[].class);

                if (null == entranceMachineBeanList || entranceMachineBeanList.isEmpty()) {
                    BHLog.e(TAG, "getAllEntranceMachine entranceMachineBeanList null !");
                    visibleConversationManager.setEntranceMachineBeanList(null);

                    mView.onFail();
                    return;
                }
                // The same list instance is stored in the manager and handed to the view.
                visibleConversationManager.setEntranceMachineBeanList(entranceMachineBeanList);
                mView.onEntranceMachine(entranceMachineBeanList);
            }
        });
    }
}
