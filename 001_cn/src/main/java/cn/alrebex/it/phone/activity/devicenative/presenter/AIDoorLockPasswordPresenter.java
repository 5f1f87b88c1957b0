/*
 * Shows a lock's dynamic password and its temporary passwords, and deletes temporary ones. Each
 * method calls the repository and routes the callback to the attached view. getDmcPsd returns the
 * dynamic password string and getTempPsd returns the list of temporary passwords. deletePsd
 * removes one entry and then reloads the list through getTempPsd. Every callback returns early
 * when no view is attached, and failures without a message use a generic network string.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.base.utils.ResourceUtil;
import cn.alrebex.it.hdhome.protocol.request.device.DeleteTmpPswAttribute;
import cn.alrebex.it.hdhome.protocol.request.device.GetTmpPswListAttribute;
import cn.alrebex.it.hdhome.protocol.response.device.EmptyResultResponse;
import cn.alrebex.it.hdhome.protocol.response.device.TmpPswAttributeItem;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

import com.ximalaya.ting.android.opensdk.util.Utils;

import java.util.List;

public class AIDoorLockPasswordPresenter extends BasePresenterImpl<AIDoorLockPasswordPresenter.IAIDoorLockPasswordView> {


    public interface IAIDoorLockPasswordView extends IBaseView {
        void onGetDmcPsdSuccess(String psd);
        void onGetTempPsdSuccess(List<TmpPswAttributeItem> list);
        void onGetDmcPsdFailed(String tips);
        void onGetTempPsdFailed(String tips);
        void onDeletePsdFailed(String tips);
    }

    AIDoorLockRepository repo;
    public AIDoorLockPasswordPresenter(AIDoorLockRepository repo){
        this.repo=repo;
    }

    @Override
    public void onAttachView(IAIDoorLockPasswordView view) {
        super.onAttachView(view);
    }


    @Override
    public void onDetachView() {
        super.onDetachView();
    }

    /**
     * Both ids are passed on unchanged. Success needs a zero code, a non-null response and a
     * non-null password; otherwise the view gets the empty-data message.
     */
    public void getDmcPsd(String product_id, String device_uuid) {

        repo.getDynamicPsw(product_id, device_uuid, (errorCode, errorMsg, response) -> {
            if (mView == null) return;
            if (errorCode == 0) {
                if (response == null) {
                    mView.onGetDmcPsdFailed(ResourceUtil.getResString(Utils.getContext(), R.string.data_null));
                    return;
                }
                if (response.getDynamicPassword() == null) {
                    mView.onGetDmcPsdFailed(ResourceUtil.getResString(Utils.getContext(), R.string.data_null));
                    return;
                }
                mView.onGetDmcPsdSuccess(response.getDynamicPassword());
            } else {
                if (checkNotEmpty(errorMsg)) {
                    mView.onGetDmcPsdFailed(errorMsg);
                } else {
                    mView.onGetDmcPsdFailed(ResourceUtil.getResString(Utils.getContext(), R.string.phone_network_no_use));
                }
            }
        });
    }

    /**
     * The fixed attribute argument is the same on every call, so repeated calls request the same
     * list.
     */
    public void getTempPsd(String device_uuid) {
        repo.getTmpPswList(device_uuid,
                new GetTmpPswListAttribute(1),
                (errorCode, errorMsg, response) -> {
                    if (mView == null) return;
                    if (errorCode == 0) {
                        if (response == null) {
                            mView.onGetTempPsdFailed(ResourceUtil.getResString(Utils.getContext(), R.string.data_null));
                            return;
                        }
                        // The temporary passwords are in the response's attribute field. A null
                        // field counts as empty data, but an empty list still counts as success.
                        if (response.getAttribute() == null) {
                            mView.onGetTempPsdFailed(ResourceUtil.getResString(Utils.getContext(), R.string.data_null));
                            return;
                        }

                        mView.onGetTempPsdSuccess(response.getAttribute());

                    } else {
                        if (checkNotEmpty(errorMsg)) {
                            mView.onGetTempPsdFailed(errorMsg);
                        } else {
                            mView.onGetTempPsdFailed(ResourceUtil.getResString(Utils.getContext(), R.string.phone_network_no_use));
                        }
                    }
                });

    }

    public void deletePsd(String device_uuid, long tmp_password_id) {
        repo.deleteTmpPsw(device_uuid,
                new DeleteTmpPswAttribute(tmp_password_id),
                new IModCallback<EmptyResultResponse>() {
                    @Override
                    public void onResult(int code, String errorMsg, EmptyResultResponse response) {
                        if (mView == null) return;
                        if (code == 0) {
                            BHLog.d(repo.getName(), "deleteTmpPsw OK!");
                            // A successful delete is not reported directly. Instead the list is
                            // fetched again, so the view learns of the delete through
                            // onGetTempPsdSuccess, or through onGetTempPsdFailed if the reload
                            // fails.
                            getTempPsd(device_uuid);
                        } else {
                            // Only delete failures reach onDeletePsdFailed, and in that case the
                            // view's list is not reloaded.
                            if (checkNotEmpty(errorMsg)) {
                                mView.onDeletePsdFailed(errorMsg);
                            } else {
                                mView.onDeletePsdFailed(ResourceUtil.getResString(Utils.getContext(), R.string.phone_network_no_use));
                            }
                        }
                    }
                });
    }

    /**
     * Wraps TextUtils.isEmpty, so both null and an empty message count as missing.
     */
    private boolean checkNotEmpty(String errorMsg) {
        return !TextUtils.isEmpty(errorMsg);
    }


}
