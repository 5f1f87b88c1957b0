/*
 * Loads the family's automation triggers and switches a trigger on or off through FamilyModel.
 * getAutoInfo passes the server list to the view. When isHouseHolder() is true, it first appends
 * an extra AutoBean(true) as the last entry. updateFamilyTrigger resends a bean's stored fields
 * with only the enable value replaced. Every callback does nothing if the view has detached.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.auto.bean.AutoBean;
import cn.alrebex.it.hdhome.protocol.auto.response.GetFamilyTriggerResponse;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;

import java.util.List;

public class AutoPresenter extends BasePresenterImpl<AutoPresenter.IAutoView> {

    public void getAutoInfo() {
        FamilyModel
                .getInstance()
                .getFamilyTrigger(new ModelCallback<GetFamilyTriggerResponse>() {
                    @Override
                    public void onResponse(String s, GetFamilyTriggerResponse getFamilyTriggerResponse) {
                        if (mView != null) {
                            // The list is taken from the response and changed in place by the add
                            // below. It is not copied first.
                            List<AutoBean> autoBeans = getFamilyTriggerResponse.getList();
                            if (isHouseHolder()) { // 户主
                                // The extra entry always goes last, after every real trigger.
                                autoBeans.add(new AutoBean(true));
                            }
                            mView.onGetAutoListSuccess(autoBeans);
                        }
                    }

                    @Override
                    public void onFailure(String s, int code, String msg) {
                        if (mView != null) {
                            mView.onGetAutoListFailed(code);
                        }
                    }
                });
    }

    /**
     * A null bean sends no request. Only the enable value differs from what the bean already
     * holds.
     */
    public void updateFamilyTrigger(AutoBean autoBean, final int enable) {
        if (autoBean != null) {
            FamilyModel
                    .getInstance()
                    .updateFamilyTrigger(autoBean.getTrigger_id(),
                                    autoBean.getScene_id(),
                                    autoBean.getCond_id(),
                                    autoBean.getDevice_uuid(),
                                    autoBean.getName(),
                                    enable,
                                    new ModelCallback<NoMsgResponse>() {
                                        @Override
                                        public void onResponse(String s, NoMsgResponse noMsgResponse) {
                                            if (mView != null) {
                                                // updateSuccess carries no data, so the view must
                                                // know which bean it changed.
                                                mView.updateSuccess();
                                            }
                                        }

                                        @Override
                                        public void onFailure(String s, int code, String msg) {
                                            if (mView != null) {
                                                mView.updateFailed(code, msg);
                                            }
                                        }
                                    });
        }
    }

    public interface IAutoView extends IBaseView {
        void onGetAutoListSuccess(List<AutoBean> autoBeans);
        void onGetAutoListFailed(int code);
        void updateSuccess();
        void updateFailed(int code, String msg);
    }
}
