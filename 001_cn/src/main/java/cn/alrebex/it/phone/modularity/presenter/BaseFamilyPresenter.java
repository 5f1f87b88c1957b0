/*
 * Presenter that lets a view create a new family or join one, either by id and code or from
 * scanned QR text. Every request path shows the loading dialog first, then calls an action with a
 * callback. On success the callback switches the current family to the one the server returned and
 * reports it to the view. On failure it hides the dialog and forwards the error. Callbacks check
 * mView for null because it may be gone by the time the response arrives.
 */
package cn.alrebex.it.phone.modularity.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.model.action.CreateFamilyAction;
import cn.alrebex.it.hdhome.model.action.JoinFamilyAction;
import cn.alrebex.it.hdhome.service.DeviceSortBiz;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdhome.util.QRCodeUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

public class BaseFamilyPresenter<T extends BaseFamilyPresenter.ICreateFamilyFragmentView> extends BasePresenterImpl<T> {
    public static final String TAG = "BaseFamilyPresenter";


    /**
     * Accepts the QR text only when QRCodeUtils.parseFamilyQRCode returns exactly four parts. For
     * example, {"123", "abc", x, y} gives family id 123 and magic code "abc"; the last two parts
     * are not used. Null or empty text, any other part count, and any exception (such as a
     * non-numeric first part failing Long.valueOf) all leave the type "unknown".
     */
    public void parseNewQRCodeByType(final String qrCode) {

        String type = "unknown";
        long familyId = 0;
        String magicCode = null;

        if(TextUtils.isEmpty(qrCode)) {
            type = "unknown";
        } else {
            try {
                String[] contentResult = QRCodeUtils.parseFamilyQRCode(qrCode);
                if(contentResult != null && contentResult.length == 4) {
                    type = "qrcode_family";
                    familyId = Long.valueOf(contentResult[0]);
                    magicCode = contentResult[1];
                }
            } catch (Exception e) {
                BHLog.e(TAG, "parseQRCodeByType !! " + e.toString());
                type = "unknown";
            }
        }

        if(TextUtils.equals("qrcode_family", type)) {
            joinNewFamily(familyId, magicCode);
        } else {
            // Rejected codes never reach the network: the view gets the fixed code -91004, a null
            // second argument and family id 0.
            mView.onJoinFamilyFailed(-91004, null, 0);
        }

    }
    public void joinNewFamily(final long familyId, String magicCode) {

        mView.showLoadingDialog();

        JoinFamilyAction action = new JoinFamilyAction();
        action.joinFamily(familyId, magicCode, new JoinFamilyAction.ICallBack() {

            @Override
            public void onSuccess(FamilyBean mFamilyBean) {
                // Clears the locally stored device configuration under the id that was requested,
                // before the current family switches to the id in the returned bean.
                new DeviceSortBiz().deleteAllDeviceConfig(familyId);
                FamilyManagerHelper fmManagerHelper = new FamilyManagerHelper();
                // The switch is done before the mView check, so the current family changes even
                // when no view is attached.
                fmManagerHelper.switchFamily(mFamilyBean.getFamily_id());
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onJoinFamilySuccess(mFamilyBean);
                    ToastUtil.toastNormal(AppTrace.getContext().getString(R.string.join_family_success,mFamilyBean.getFamily_name()));
                }
            }

            @Override
            public void onFailed(String method, int errorCode, String msg) {
                if( mView != null ) {
                    mView.hideLoadingDialog();
                    mView.onJoinFamilyFailed(errorCode, msg, familyId);
                }
            }
        });
    }

    /**
     * The toast is shown before the dialog is hidden, and a failure passes only the error code to
     * the view; the server message is dropped.
     */
    public void createNewFamily(String province, String familyName, String city, String country) {
        // 弹出 加载框
        mView.showLoadingDialog();

        CreateFamilyAction action = new CreateFamilyAction();
        action.createFamily(province, familyName, city, country, new CreateFamilyAction.ICallBack() {
            @Override
            public void onSuccess(FamilyBean mFamilyBean) {
                FamilyManagerHelper fmManagerHelper = new FamilyManagerHelper();
                fmManagerHelper.switchFamily(mFamilyBean.getFamily_id());
                if( mView != null ) {
                    ToastUtil.toastNormal(R.string.create_family_success);
                    mView.hideLoadingDialog();
                    mView.onCreateFamilySuccess(mFamilyBean);

                }
            }

            @Override
            public void onFailed(String method, int errorCode, String msg) {
                if( mView != null ) {
                    mView.hideLoadingDialog();
                    mView.onCreateFamilyFailed(errorCode);
                }
            }
        });
    }

    /**
     * The callbacks the presenter's view type must implement. onJoinFamilyFailed receives either a
     * server error code with its message and the requested id, or -91004 from the QR parser.
     */
    public interface ICreateFamilyFragmentView extends IBaseView {
        public void onCreateFamilySuccess( FamilyBean mFamilyBean );
        public void onCreateFamilyFailed( int failReason );
        public void onJoinFamilySuccess( FamilyBean mFamilyBean );
        public void onJoinFamilyFailed( int apiErrorCode, String method,long familyId );

    }

}
