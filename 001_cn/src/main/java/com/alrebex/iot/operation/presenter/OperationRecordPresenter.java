/*
 * Fetches operation records for the last used family in pages of 50 and reports them to the
 * attached OperationRecordView. searchAllRecord(false) resets the page counter to zero, and
 * searchAllRecord(true) advances it. Each reply first tells the view whether more pages exist,
 * then delivers the data as a replacement list or as an appended page. The page counter is shared
 * across calls, so a failed load-more request rolls it back to keep the next attempt on the same
 * page.
 */
package com.alrebex.iot.operation.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.request.operation.OperationRequest;
import cn.alrebex.it.hdhome.protocol.response.operation.OperationResponse;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

public class OperationRecordPresenter extends BasePresenterImpl<OperationRecordPresenter.OperationRecordView> {


    /**
     * Holds the records received so far: each non-empty first page replaces it and every load-more
     * page extends it.
     */
    private List<OperationResponse.Data> mList = new ArrayList<>();

    private int page = 0;
    private static final int ONE_PAGE_NUM = 50;

    public void searchAllRecord(final boolean loadRefresh) {
        if (loadRefresh) {
            page = page + 1;
        } else {
            page = 0;
        }
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);


        OperationRequest operationRequest = new OperationRequest();
        operationRequest.setFamily_id(familyId);
        operationRequest.setPage_index(page);
        // Captured so the callback can tell whether another call has moved page since this request
        // was sent.
        final int requestedPage = page;
        operationRequest.setPage_size(ONE_PAGE_NUM);
        OperationRequest.QueryAction queryAction = new OperationRequest.QueryAction();

        queryAction.start(operationRequest, new IModCallback<OperationResponse>() {
            @Override
            public void onResult(int ecode, String errMsg, OperationResponse response) {
                // Replies that arrive after the view has detached are dropped.
                if (mView != null) {
                    if (ecode == 0 && response != null) {

                        // A value of 0 from getMore means there are no further pages; this is
                        // reported before the data, so the view updates its load-more state first.
                        if (response.getMore() == 0) {
                            mView.onRecordLIstNoMore(loadRefresh);
                        } else {
                            mView.onLazyLoading();
                        }

                        if (loadRefresh) {
                            // A missing data list is treated as an empty page, so
                            // onLoadMoreSuccess always receives a list.
                            List<OperationResponse.Data> moreData = response.getData() != null ? response.getData() : new ArrayList<OperationResponse.Data>();
                            mList.addAll(moreData);
                            mView.onLoadMoreSuccess(moreData);
                        } else {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mList = response.getData();
                                mView.onSuccess(response.getData());
                            } else {
                                mView.onSuccess(new ArrayList<OperationResponse.Data>());
                            }
                        }
                    } else {
                        // Example: a failed load-more for page 3 resets page to 2, so the next
                        // load-more asks for page 3 again; if a newer call changed page in the
                        // meantime, page is left as it is.
                        if (loadRefresh && page == requestedPage) {
                            page = requestedPage - 1;
                        }
                        mView.onError(errMsg);
                        BHLog.e("OperationError:" + ecode + "errorMsg:" + errMsg);
                    }

                }
            }
        });
    }

    public interface OperationRecordView extends IBaseView {
        void onSuccess(List<OperationResponse.Data> data);

        void onLoadMoreSuccess(List<OperationResponse.Data> data);

        void onRecordLIstNoMore(boolean loadMoreEnd);

        void onError(String msg);

        void onLazyLoading();

    }

}
