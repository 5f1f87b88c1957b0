/*
 * Fetches the list of agreement versions and hands it to the attached view, by one of two routes.
 * getXlAgreementVersion asks XLLoginManager for a privacy list and parses its JSON data string
 * into AgreementRespBean objects. getAgreementVersion runs the AgreementList HTTP request instead.
 * Both routes store the list as JSON under key agreement_list in the agreement_version
 * preferences, then call onShowAgreement. Failures go to onShowAgreementFailed.
 */
package com.alrebex.iot.me.presenter;

import cn.alrebex.it.common.http.HttpCallBack;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;

import com.alrebex.iot.request.me.AgreementList;
import com.alrebex.iot.request.me.bean.AgreementRespBean;
import com.alrebex.iot.xllogin.manager.XLLoginManager;
import com.alrebex.iot.xllogin.protocal.IXLLoginResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AboutPresenter extends BasePresenter<AboutPresenter.View> {

    public interface View extends IBaseView {
        void onShowAgreement(List<AgreementRespBean> mAgreementList);

        void onShowAgreementFailed(int stateCode, String errorInfo);
    }

    public void getXlAgreementVersion() {
        new XLLoginManager().privacyListVersion(new IXLLoginResult() {

            @Override
            public void onResult(ProtocalResponseBean result) {
                // The view may have detached while the request was pending; when it is null the
                // whole result is dropped, including the preference write.
                if (mView != null) {
                    if (result.isValid()) {
                        String jsonStr = result.getData();
                        JsonArray jsonArray = GsonUtil.jsonStr2JsonArray(jsonStr);
                        List<AgreementRespBean> mAgreementList = GsonUtil.jsonArray2List(jsonArray, AgreementRespBean[].class);
                        // A null list from the parse step is reported as code 500 with an empty
                        // message, the same as an invalid result below.
                        if (mAgreementList == null) {
                            mView.onShowAgreementFailed(500, "");
                        } else {
                            // The list is copied into an array so Gson writes array JSON, the same
                            // shape getAgreementVersion stores from its array result.
                            AgreementRespBean[] agreementRespBeans = new AgreementRespBean[mAgreementList.size()];
                            for (int i = 0; i < mAgreementList.size(); i++) {
                                agreementRespBeans[i] = mAgreementList.get(i);
                            }
                            SPUtils.put("agreement_version", "agreement_list", new Gson().toJson(agreementRespBeans));
                            if (mView != null) {
                                mView.onShowAgreement(mAgreementList);
                            }
                        }
                    } else {
                        mView.onShowAgreementFailed(500, "");
                    }
                }
            }
        });
    }

    public void getAgreementVersion() {
        // 获取协议列表相关版本号
        new AgreementList.Builder().build(new HttpCallBack<AgreementList>() {

            @Override
            public void onSuccess(AgreementList shopInfoRequest) {
                // The result is cached before the view check, so it is saved even when no view is
                // attached.
                SPUtils.put("agreement_version", "agreement_list", new Gson().toJson(shopInfoRequest.result));
                if (mView != null) {
                    // Arrays.asList gives a fixed-size view of the array; wrapping it in an
                    // ArrayList gives the view a list it can resize.
                    List<AgreementRespBean> mAgreementList = new ArrayList<>(Arrays.asList(shopInfoRequest.result));
                    mView.onShowAgreement(mAgreementList);
                }
            }

            @Override
            public void onError(int stateCode, String errorInfo) {
                if (mView != null) {
                    mView.onShowAgreementFailed(stateCode, errorInfo);
                }
            }
        });
    }
}
