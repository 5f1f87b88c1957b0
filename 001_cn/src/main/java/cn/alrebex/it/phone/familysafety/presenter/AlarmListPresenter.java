/*
 * Loads family alert records page by page through FamilyModel and keeps every loaded record in
 * mDevStateList, whose size is the offset of the next page. A fresh load replaces the list and
 * reports through onSucceed. A load-more appends and reports only the new page through
 * onLoadMoreSuccess. Each callback first checks the view for null, so a detached view receives
 * nothing while the list is still updated.
 */
package cn.alrebex.it.phone.familysafety.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.familysafety.bean.SafetyBean;
import cn.alrebex.it.hdhome.protocol.familysafety.response.PullFamilyAlertRecursivelyResponse;

import java.util.ArrayList;
import java.util.List;

public class AlarmListPresenter extends BasePresenter<AlarmListPresenter.IView> {

    public interface IView extends IBaseView {

        void onSucceed(List<SafetyBean> data);
        void onLoadMoreSuccess(List<SafetyBean> list);
        void onFailed(int errorCode, String msg);
        void onRecordListNoMore(boolean loadmore);
    }

    /**
     * Page size requested from FamilyModel on every call.
     */
    private final static int ONE_PAGE_NUM = 50;
    private List<SafetyBean> mDevStateList = new ArrayList<>();

    public void getFamilyAlertList(final boolean istLoadMore) {
        // After two full pages, 100 records are held, so a load-more asks from offset 100; a fresh
        // load always starts at 0.
        int page_offset = istLoadMore ? mDevStateList.size() : 0;
        if (mView != null) {
            mView.showLoadingDialog();
        }
        FamilyModel.getInstance().getFamilyAlertList(page_offset, ONE_PAGE_NUM, new ModelCallback<PullFamilyAlertRecursivelyResponse>() {
            @Override
            public void onResponse(String method, PullFamilyAlertRecursivelyResponse response) {
                if (AlarmListPresenter.this.mView != null) {
                    mView.hideLoadingDialog();
                }
                // A more value of 0 is reported before the list is handled, so one response can
                // trigger both onRecordListNoMore and onSucceed or onLoadMoreSuccess.
                if (response.getMore() == 0) { //无更多数据了
                    if (AlarmListPresenter.this.mView != null) {
                        mView.onRecordListNoMore(istLoadMore);
                    }
                }

                if (response.getList() != null && response.getList().size() > 0) {
                    if (istLoadMore) {
                        mDevStateList.addAll(response.getList());
                        if (AlarmListPresenter.this.mView != null) {
                            mView.onLoadMoreSuccess(response.getList());
                        }
                    } else {
                        mDevStateList.clear();
                        mDevStateList.addAll(response.getList());
                        if (AlarmListPresenter.this.mView != null) {
                            mView.onSucceed(response.getList());
                        }
                    }

                } else if (!istLoadMore) {
                    mDevStateList.clear();
                    if (AlarmListPresenter.this.mView != null) {
                        mView.onSucceed(new ArrayList<SafetyBean>());
                    }
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                }
                if (AlarmListPresenter.this.mView != null) {
                    mView.onFailed(errorCode, msg);
                }

            }
        });
    }


}
