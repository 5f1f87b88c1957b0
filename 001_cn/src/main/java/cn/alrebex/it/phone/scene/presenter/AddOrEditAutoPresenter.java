/*
 * Deletes or saves a family automation trigger through FamilyModel and reports the outcome to the
 * view. Each callback first checks mView, because the view may detach before the network answers.
 * A bean whose isEmpty() is true is treated as new: it is saved with trigger id 0, and
 * updateSuccess receives true so the view can tell creation from editing.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.auto.bean.AutoBean;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;

public class AddOrEditAutoPresenter extends BasePresenter<AddOrEditAutoPresenter.IView> {

    public interface IView extends IBaseView {
        void deleteSuccess();

        void updateSuccess(boolean isNew);

        void deleteFailed(int code, String msg);

        void updateFailed(int code, String msg);
    }

    /**
     * No input check is made here. Success calls deleteSuccess, and failure passes the server code
     * and message to deleteFailed.
     */
    public void deleteFamilyTrigger(int trigger_id) {
        FamilyModel
                .getInstance()
                .deleteFamilyTrigger(trigger_id, new ModelCallback<NoMsgResponse>() {
                    @Override
                    public void onResponse(String s, NoMsgResponse noMsgResponse) {
                        if (mView != null) {
                            mView.deleteSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String s, int code, String msg) {
                        if (mView != null) {
                            mView.deleteFailed(code, msg);
                        }
                    }
                });
    }

    public void updateFamilyTrigger(final AutoBean autoBean, String trigger_name) {
        // A null bean sends no request, so the view gets no callback at all.
        if (autoBean != null) {
            // Sends id 0 when the bean is empty, and its stored trigger id otherwise. The name
            // comes from the caller's argument, not from the bean. The enable flag is kept from
            // the bean.
            FamilyModel
                    .getInstance()
                    .updateFamilyTrigger(
                                    autoBean.isEmpty() ? 0 : autoBean.getTrigger_id(),
                                    autoBean.getScene_id(),
                                    autoBean.getCond_id(),
                                    autoBean.getDevice_uuid(),
                                    trigger_name,
                                    autoBean.getEnable(),
                                    new ModelCallback<NoMsgResponse>() {
                                        @Override
                                        public void onResponse(String s, NoMsgResponse noMsgResponse) {
                                            if (mView != null) {
                                                // isEmpty is read again when the response arrives,
                                                // and true means a trigger was just created.
                                                mView.updateSuccess(autoBean.isEmpty());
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

}
