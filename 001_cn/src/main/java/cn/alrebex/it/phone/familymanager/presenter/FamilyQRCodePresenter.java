/*
 * Serves the family QR-code share screen by asking the family model for an apply code and passing
 * the result strings to the view. It also refreshes the current user's profile so the view can
 * redraw the avatar. Both requests report back only while a view is attached.
 */
package cn.alrebex.it.phone.familymanager.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;

/**
 * 二维码分享页数据交互处理层.
 */
public class FamilyQRCodePresenter extends BasePresenterImpl<FamilyQRCodePresenter.IFamilyQRCodeView> {

    /**
     * 二维码分享页面功能对应的接口 ，都是抽象的方法,同时也说明presenter层支持的业务：申请二维码的扫描码.
     */
    public interface IFamilyQRCodeView extends IBaseView {

        /**
         * 生成家庭二维码UI回调.
         */
        void onApplyCodeSuccess(String applyCodeAllStr, String applyCodePicUrl, String applyCodePicBase64);

        /**
         * 请求生成二维码出错回调.
         *
         * @param errorCode 错误码.
         */
        void onApplyCodeErrors(int errorCode, String errorMsg);

        /**
         * Takes no data, so after this call the view must read the avatar from some other source.
         */
        void showAvatar();
    }

    /**
     * Shows a loading dialog that each of the two callbacks hides again.
     */
    public void getApplyCode(long familyId) {
        BHLog.i("BasePresenterImpl", "getApplyCode()");
        if (mView != null) {
            mView.showLoadingDialog();
        }
        mFmModel.getApplyCode(familyId, new ModelCallback<String[]>() {
            @Override
            public void onResponse(String method, String[] result) {
                BHLog.i("BasePresenterImpl", "qrcode mPresenter fmGetApplyCode onSuccess ");
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // Assumes the result array holds at least three entries: the full code string,
                    // the picture URL and the Base64 picture, in that order. A shorter array
                    // throws ArrayIndexOutOfBoundsException.
                    mView.onApplyCodeSuccess(result[0], result[1], result[2]);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e("BasePresenterImpl", "qrcode mPresenter fmGetApplyCode onFailure errorCode:" + errorCode + " msg:" + msg);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onApplyCodeErrors(errorCode, msg);
                }
            }
        });
    }

    public void getAvatar() {
        BHLog.i("BasePresenterImpl", "getUserProfile()");
        long userId = mUrModel.getLastUserId();
        // Fetches the profile of the last logged-in user. The returned UserBean is serialized with
        // Gson only for the log line.
        mUrModel.getUserProfile(NetworkMsg.MSG_TYPE.TYPE_INVALID, userId, new ModelCallback<UserBean>() {
            @Override
            public void onResponse(String method, UserBean userBean) {
                BHLog.i("BasePresenterImpl", " getUserProfile onResponse userBean=" + new Gson().toJson(userBean));
                if (mView != null) {
                    // showAvatar is called on success and on failure alike, so the view redraws
                    // whether or not the refresh worked.
                    mView.showAvatar();
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String errorMessage) {
                BHLog.e("BasePresenterImpl", " getUserProfile onError error" + errorMessage);
                if (mView != null) {
                    mView.showAvatar();
                }
            }
        });
    }
}
