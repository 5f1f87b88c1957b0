/*
 * Lets a screen show the current family's bind record and family name, and ask the server to
 * unbind that family. The bind record is read and the unbind is sent through a new
 * VisibleConversationManager each time. When a view is attached, the unbind reply ends in exactly
 * one of onUnbindSuccess or onFail.
 */
package cn.alrebex.it.phone.visibleconversation.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.visibleconversation.beans.FamilyBindBean;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;
import cn.alrebex.it.phone.visibleconversation.manager.VisibleConversationManager;
import cn.alrebex.it.phone.visibleconversation.protocal.IVisibleConversationResult;

public class VisibleConversationPersonalCenterPresenter extends BasePresenter<VisibleConversationPersonalCenterPresenter.IView> {

    private final static String TAG = VisibleConversationPersonalCenterPresenter.class.getSimpleName();

    public interface IView extends IBaseView {
        void onUnbindSuccess();

        void onFail();
    }

    public FamilyBindBean getFamilyBindBean() {
        return new VisibleConversationManager().getFamilyBindBean();
    }

    public String getFamilyName() {
        return FamilyModel.getInstance().getCurrentFamily().getFamily_name();
    }

    /**
     * Success needs a valid reply whose data is exactly "true"; null data or any other data goes
     * to onFail.
     */
    public void unbind() {
        VisibleConversationManager visibleConversationManager = new VisibleConversationManager();
        visibleConversationManager.unBindInnerVCByFamily(new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                // A reply that arrives with no view attached is only logged, and the stored bind
                // record is left unchanged.
                if (mView == null) {
                    BHLog.e(TAG, "unbind mView null !");
                    return;
                }
                if (!protocalResponseBean.isValid()) {
                    mView.onFail();
                    return;
                }

                String result = protocalResponseBean.getData();
                if (!TextUtils.equals(result, "true")) {
                    mView.onFail();
                    return;
                }

                // The bind record is set to null before onUnbindSuccess, so that callback runs
                // after the store.
                VisibleConversationManager visibleConversationManager = new VisibleConversationManager();
                visibleConversationManager.setFamilyBindBean(null);

                mView.onUnbindSuccess();
            }
        });
    }
}
