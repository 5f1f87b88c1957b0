package com.alrebex.iot.xllogin.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;

import com.alrebex.iot.request.me.bean.AgreementRespBean;
import com.alrebex.iot.xllogin.manager.XLLoginManager;
import com.alrebex.iot.xllogin.protocal.IXLLoginResult;
import com.google.gson.Gson;

import java.util.List;

/**
 * The phone-number step of SMS login (and of the account-deletion check): the agreements shown
 * under the number, and the slider-captcha picture.
 */
public class LoginSmsVerifyPresenter extends BasePresenter<LoginSmsVerifyPresenter.IView> {

    public interface IView extends IBaseView {
        void onShowAgreement(List<AgreementRespBean> list);

        void onShowAgreementFailed(int errorCode, String errorMsg);

        void onVerifyPhotoSuccess(String photo);

        void onVerifyPhotoFail();
    }

    /**
     * Fetches the agreements and caches them (where AgreementHelper reads them), with or without
     * a view; an attached view is then told, or told of the failure (500).
     */
    public void getXlAgreementVersion() {
        new XLLoginManager().privacyListVersion(new IXLLoginResult() {
            @Override
            public void onResult(ProtocalResponseBean result) {
                List<AgreementRespBean> list = result.isValid()
                        ? GsonUtil.jsonArray2List(GsonUtil.jsonStr2JsonArray(result.getData()), AgreementRespBean[].class)
                        : null;
                if (list != null) {
                    SPUtils.put("agreement_version", "agreement_list",
                            new Gson().toJson(list.toArray(new AgreementRespBean[0])));
                }
                if (mView != null) {
                    if (list != null) {
                        mView.onShowAgreement(list);
                    } else {
                        mView.onShowAgreementFailed(500, "");
                    }
                }
            }
        });
    }

    /** Fetches a new captcha picture; the view gets its url. */
    public void getVerifyPhoto() {
        new XLLoginManager().verifyPhoto(new IXLLoginResult() {
            @Override
            public void onResult(ProtocalResponseBean result) {
                if (mView == null) {
                    return;
                }
                if (result.isValid() && result.getData() != null) {
                    mView.onVerifyPhotoSuccess(result.getData());
                } else {
                    mView.onVerifyPhotoFail();
                }
            }
        });
    }
}
