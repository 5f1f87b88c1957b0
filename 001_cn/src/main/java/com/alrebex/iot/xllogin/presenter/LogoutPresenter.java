/*
 * Fetches the agreement list through XLLoginManager and hands it to the attached view, parsing the
 * answer's data as a JSON array of AgreementRespBean.
 */
package com.alrebex.iot.xllogin.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;

import com.alrebex.iot.request.me.bean.AgreementRespBean;
import com.alrebex.iot.xllogin.manager.XLLoginManager;
import com.alrebex.iot.xllogin.protocal.IXLLoginResult;

import java.util.List;

/**
 * The first steps of account deletion: the agreements (among them the deletion terms) shown on
 * the deletion page.
 */
public class LogoutPresenter extends BasePresenter<LogoutPresenter.IView> {

    public interface IView extends IBaseView {
        void onShowAgreement(List<AgreementRespBean> list);

        void onShowAgreementFailed(int errorCode, String errorMsg);
    }

    public void getXlAgreementVersion() {
        new XLLoginManager().privacyListVersion(new IXLLoginResult() {
            @Override
            public void onResult(ProtocalResponseBean result) {
                // With no view attached the answer is dropped, and nothing is cached here.
                if (mView == null) {
                    return;
                }
                // A list is parsed only from a valid answer; when no list results, the view gets
                // failure code 500 with an empty message.
                List<AgreementRespBean> list = result.isValid()
                        ? GsonUtil.jsonArray2List(GsonUtil.jsonStr2JsonArray(result.getData()), AgreementRespBean[].class)
                        : null;
                if (list != null) {
                    mView.onShowAgreement(list);
                } else {
                    mView.onShowAgreementFailed(500, "");
                }
            }
        });
    }
}
