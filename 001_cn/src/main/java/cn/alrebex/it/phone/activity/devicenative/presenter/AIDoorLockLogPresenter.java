/*
 * Loads a door lock's log records page by page and keeps every page loaded so far in one list.
 * getLockLogs fetches page 0 and resets the paging counters from the total the server reports.
 * loadLogs then asks for the next page while the count of requested rows is below that total,
 * appends the records and hands the whole list to the view. A failed next-page request undoes its
 * counter advance through rollbackPage, so the same page can be asked for again. Call getLockLogs
 * first: total starts at 0, so loadLogs would otherwise report no more.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.base.utils.ResourceUtil;
import cn.alrebex.it.hdhome.protocol.request.device.GetLockLogInfoListAttribute;
import cn.alrebex.it.hdhome.protocol.response.device.LockLogRecordItem;
import cn.alrebex.it.phone.R;

import com.ximalaya.ting.android.opensdk.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AIDoorLockLogPresenter extends BasePresenterImpl<AIDoorLockLogPresenter.IAIDoorLockLogView> {

    public interface IAIDoorLockLogView extends IBaseView {
        void onGetLockLogSuccess(List<LockLogRecordItem>list);
        void onNoMore();
        void onGetLockLogFailed(String tips);
    }

    AIDoorLockRepository repo;

    /**
     * Holds the records loaded since the last getLockLogs. getLockLogs replaces it with the first
     * page's list, and loadLogs appends to that same list.
     */
    List<LockLogRecordItem> lockCardBeans = new ArrayList<>();
    int total = 0;
    /**
     * localTotal counts rows requested so far (pages times loadSize), not rows received. It is
     * compared with the server's total to decide whether another page exists.
     */
    int localTotal = 0;
    int pageNo = 0;
    int loadSize = 30;
    public AIDoorLockLogPresenter(AIDoorLockRepository repo) {
        this.repo = repo;
    }

    @Override
    public void onAttachView(IAIDoorLockLogView view) {
        super.onAttachView(view);
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
    }

    public void getLockLogs(String device_uuid, int typeId) {

        repo.getLockLogRecords(device_uuid,
                new GetLockLogInfoListAttribute.Builder()
                        .logType(typeId)
                        .pageNo(0)
                        .pageSize(loadSize)
                        .build(),
                (errorCode, errorMsg, response) -> {
                    if (mView == null) return;
                    if (errorCode == 0) {
                        if (response == null) {
                            mView.onGetLockLogFailed(ResourceUtil.getResString(Utils.getContext(), R.string.data_null));
                            return;
                        }
                        if (response.getRecords() == null) {
                            mView.onGetLockLogFailed(ResourceUtil.getResString(Utils.getContext(), R.string.data_null));
                            return;
                        }
                        // A fresh first page resets paging. With total 75 and loadSize 30,
                        // localTotal becomes 30. loadLogs then fetches page 1 (localTotal 60) and
                        // page 2 (localTotal 90), and after that reports no more.
                        total = response.getTotal();
                        localTotal = loadSize;
                        pageNo = 0;
                        lockCardBeans.clear();
                        lockCardBeans = response.getRecords();
                        mView.onGetLockLogSuccess(lockCardBeans);
                    } else {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            mView.onGetLockLogFailed(errorMsg);
                        } else {
                            mView.onGetLockLogFailed(ResourceUtil.getResString(Utils.getContext(), R.string.phone_network_no_use));
                        }
                    }
                });

    }

    public void loadLogs(String device_uuid, int typeId) {
        if (localTotal < total) {
            // Both counters advance before the request is sent and are rolled back if it
            // fails.
            localTotal = localTotal + loadSize;
            pageNo++;
            // Captures this request's page so that a late failure rolls back only if no newer page
            // has been requested since.
            final int requestedPage = pageNo;
            repo.getLockLogRecords(device_uuid,
                    new GetLockLogInfoListAttribute.Builder()
                            .logType(typeId)
                            .pageNo(pageNo)
                            .pageSize(loadSize)
                            .build(),
                    (errorCode, errorMsg, response) -> {
                        if (mView == null) return;
                        if (errorCode == 0) {
                            if (response == null || response.getRecords() == null) {
                                rollbackPage(requestedPage);
                                mView.onGetLockLogFailed(ResourceUtil.getResString(Utils.getContext(), R.string.data_null));
                                return;
                            }
                            lockCardBeans.addAll(response.getRecords());
                            mView.onGetLockLogSuccess(lockCardBeans);
                        } else {
                            rollbackPage(requestedPage);
                            if (!TextUtils.isEmpty(errorMsg)) {
                                mView.onGetLockLogFailed(errorMsg);
                            } else {
                                mView.onGetLockLogFailed(ResourceUtil.getResString(Utils.getContext(), R.string.phone_network_no_use));
                            }
                        }
                    });
        } else {
            // Reached once every page up to the reported total has been requested; the view is
            // told there is nothing further to load.
            mView.onNoMore();
        }
    }

    /**
     * Undoes one advance only when page still matches the current pageNo. For example, if page 2
     * fails while pageNo is already 3, nothing changes.
     */
    private void rollbackPage(int page) {
        if (pageNo == page) {
            pageNo--;
            localTotal = localTotal - loadSize;
        }
    }

}
