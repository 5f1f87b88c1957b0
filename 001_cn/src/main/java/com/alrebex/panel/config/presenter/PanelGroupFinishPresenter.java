/*
 * Sends a group-finish request built by the caller and tells the view whether it succeeded.
 * setGroupFinish runs HPGroupFinishRequest.QueryAction and maps error code 0 to true and any other
 * code to false.
 */
package com.alrebex.panel.config.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.config.protocal.request.HPGroupFinishRequest;

public class PanelGroupFinishPresenter extends BasePresenterImpl<PanelGroupFinishPresenter.IFinishView> {

    private final String TAG = "PanelGroupFinishPresenter";

    /**
     * Gets a single flag per call; the error message is only logged, not passed on.
     */
    public interface IFinishView extends IBaseView {
        void finishStatusSuccess(boolean isSuccess);
    }

    public PanelGroupFinishPresenter(){}

    public void setGroupFinish(HPGroupFinishRequest hpGroupFinishRequest) {
        HPGroupFinishRequest.QueryAction action = new HPGroupFinishRequest.QueryAction();
        action.start(hpGroupFinishRequest, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                // When the view is already detached the result is dropped, including the log line.
                if (mView != null) {
                    BHLog.d(TAG, "HPGroupFinishRequest-->" + errorCode + "  errorMsg-->" + errorMsg);
                    if (errorCode == 0) {
                        mView.finishStatusSuccess(true);
                    } else {
                        mView.finishStatusSuccess(false);
                    }
                }
            }
        });
    }

}
