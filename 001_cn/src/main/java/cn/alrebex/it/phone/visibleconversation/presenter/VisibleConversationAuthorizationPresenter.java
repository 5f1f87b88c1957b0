/*
 * Backs the visible-conversation authorization screen. It reads the current user's avatar, the
 * family name and the bind info for display, and it binds or unbinds using the QR code held by
 * VisibleConversationManager. Binding takes two steps: a successful bind request triggers a family
 * query, and that query's parsed result is stored before the view receives onBindSuccess.
 * Unbinding clears the stored family binding. Every network outcome reaches the view through the
 * IView callbacks, and each callback first checks that a view is attached.
 */
package cn.alrebex.it.phone.visibleconversation.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.visibleconversation.beans.BindBean;
import cn.alrebex.it.phone.visibleconversation.beans.FamilyBindBean;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;
import cn.alrebex.it.phone.visibleconversation.manager.VisibleConversationManager;
import cn.alrebex.it.phone.visibleconversation.protocal.IVisibleConversationResult;

public class VisibleConversationAuthorizationPresenter extends BasePresenter<VisibleConversationAuthorizationPresenter.IView> {
    private static final String TAG = VisibleConversationAuthorizationPresenter.class.getSimpleName();

    /**
     * 获取用户头像
     */
    public String getAvatar() {
        // No null check is made on the current user, so this relies on a user being logged in.
        return UserModel.getInstance().getCurrentUser().getAvatar();
    }

    /**
     * 获取绑定信息
     */
    public BindBean getBindInfo() {
        return new VisibleConversationManager().getCurrentBindBean();
    }

    /**
     * 获取家庭名称
     */
    public String getFamilyName() {
        return FamilyModel.getInstance().getCurrentFamily().getFamily_name();
    }

    /**
     * 绑定
     */
    public void bind() {
        // The QR code is read from the manager when the call is made and passed unchanged to the
        // bind request.
        String strQrCode = new VisibleConversationManager().getCurrentQrCode();
        new VisibleConversationManager().bindInnerVC(strQrCode, new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (mView != null) {
                    if (protocalResponseBean.isValid()) {
                        // Success needs both a valid response and a data payload equal to the
                        // exact string "true". Any other value, including null or "TRUE", counts
                        // as failure.
                        if (TextUtils.equals(protocalResponseBean.getData(), "true")) {
                            // After the bind succeeds, the family binding is queried again so the
                            // stored FamilyBindBean is set before onBindSuccess fires.
                            new VisibleConversationManager().queryInnerVCByFamily(new IVisibleConversationResult() {
                                @Override
                                public void onResult(ProtocalResponseBean protocalResponseBean) {
                                    if (mView != null) {
                                        if (protocalResponseBean.isValid()) {
                                            String data = protocalResponseBean.getData();
                                            // The data string is parsed as JSON into
                                            // FamilyBindBean, and the result is stored without a
                                            // null check.
                                            FamilyBindBean familyBindBean = (FamilyBindBean) GsonUtil.jsonToObject(data, FamilyBindBean.class);
                                            new VisibleConversationManager().setFamilyBindBean(familyBindBean);
                                            if (mView != null) {
                                                mView.onBindSuccess();
                                            }
                                        } else {
                                            // A failed follow-up query reports onBindFail even
                                            // though the bind request itself succeeded.
                                            mView.onBindFail();
                                        }
                                    } else {
                                        BHLog.e(TAG, "queryInnerVCByFamily mView null !");
                                    }
                                }
                            });
                        } else {
                            mView.onBindFail();
                        }
                    } else {
                        mView.onBindFail();
                    }
                } else {
                    BHLog.e(TAG, "bind mView null !");
                }
            }
        });
    }

    /**
     * 解绑
     */
    public void unbind() {
        String strQrCode = new VisibleConversationManager().getCurrentQrCode();
        new VisibleConversationManager().unBindInnerVC(strQrCode, new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (mView != null) {
                    if (protocalResponseBean.isValid()) {
                        if (TextUtils.equals(protocalResponseBean.getData(), "true")) {
                            // On a confirmed unbind, the stored family binding is set to null
                            // before the view is told.
                            new VisibleConversationManager().setFamilyBindBean(null);
                            mView.onUnBindSuccess();
                        } else {
                            mView.onUnBindFail();
                        }
                    } else {
                        mView.onUnBindFail();
                    }
                } else {
                    BHLog.e(TAG, "unbind mView null !");
                }
            }
        });
    }

    /**
     * When a view is attached, exactly one of the bind pair fires for each bind() result, and
     * exactly one of the unbind pair for each unbind() result.
     */
    public interface IView extends IBaseView {

        void onBindSuccess();

        void onBindFail();

        void onUnBindSuccess();

        void onUnBindFail();
    }
}
