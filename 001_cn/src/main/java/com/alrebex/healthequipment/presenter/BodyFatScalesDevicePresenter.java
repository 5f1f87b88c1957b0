/*
 * Loads a body-fat scale's records 50 at a time, rounding each weight to one decimal while
 * parsing. The records shown since the last fresh load are kept in bodyFatList. Paging is driven
 * by the view: a fresh call replaces the list and calls onSuccess, and a load-more call appends
 * and calls onLoadMoreSuccess. A zero more flag also calls onRecordLIstNoMore. The list's size is
 * the next load-more offset, and getDevStateList exposes the list.
 */
package com.alrebex.healthequipment.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.response.device.GetDevStatusResponse;
import cn.alrebex.it.hdhome.service.DeviceManagerService;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;

import com.alrebex.healthequipment.bean.BodyFatBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BodyFatScalesDevicePresenter extends BaseDeviceNativePresenter<BodyFatScalesDevicePresenter.IBloodPressureView> {

    /**
     * Changes only in onSuccess and onDetachView, so its size matches the records already
     * delivered to the view.
     */
    private List<GetDevStatusResponse.ListBean<BodyFatBean>> bodyFatList = new ArrayList<>();


    /**
     * 体脂秤
     */
    public List<GetDevStatusResponse.ListBean<BodyFatBean>> getDevStateList() {
        // Returns the field itself, so callers see later appends and clears.
        return bodyFatList;
    }
    /**
     * 体脂秤
     */
    public void getDevStatusList(long device_id, String device_uuid, boolean istLoadMore) {

        // For example, with 100 records loaded a load-more request starts at offset 100, while a
        // fresh load starts at 0.
        int offset = istLoadMore ? bodyFatList.size() : 0;
        DeviceManagerService.getInstance().getDevStatusList("bmi", offset, 50, device_id, device_uuid, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, final String json) {

                RxTaskScheduler.postIoMainTask(new RxTaskCallBack<GetDevStatusResponse<BodyFatBean>>() {
                    @Override
                    public GetDevStatusResponse<BodyFatBean> doWork() throws Exception {
                        GetDevStatusResponse<BodyFatBean> bean = new Gson().fromJson(json, new TypeToken<GetDevStatusResponse<BodyFatBean>>() {}.getType());
                        for (GetDevStatusResponse.ListBean<BodyFatBean> bodyFatBeanListBean : bean.getList()) {
                            int last = 1;
                            String strWeight = bodyFatBeanListBean.getAttribute().getWeight() + "";
                            // The last character of the weight's text picks the rounding mode. A
                            // weight ending in 5 rounds up at one decimal and any other rounds
                            // half-up; for example, 62.35 becomes 62.4 and 62.34 becomes 62.3.
                            String strWeightLast = strWeight.substring(strWeight.length() - last);
                            if (TextUtils.equals("5", strWeightLast)) {
                                bodyFatBeanListBean.getAttribute().setWeight(new BigDecimal(bodyFatBeanListBean.getAttribute().getWeight()).setScale(1, BigDecimal.ROUND_UP).doubleValue());
                            } else {
                                bodyFatBeanListBean.getAttribute().setWeight(new BigDecimal(bodyFatBeanListBean.getAttribute().getWeight()).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
                            }
                        }

                        return bean;
                    }

                    @Override
                    public void onSuccess(GetDevStatusResponse<BodyFatBean> bodyFatBeanGetDevStatusResponse) {
                        super.onSuccess(bodyFatBeanGetDevStatusResponse);
                        // The end notice goes out before the page is delivered and carries the
                        // request's istLoadMore, so the view knows which kind of load ran out.
                        if (bodyFatBeanGetDevStatusResponse.getMore() == 0) {
                            if (mView != null) {
                                mView.onRecordLIstNoMore(istLoadMore);
                            }
                        }
                        int length = bodyFatBeanGetDevStatusResponse.getList().size();
                        if (bodyFatBeanGetDevStatusResponse.getList() != null && length > 0) {
                            if (istLoadMore) {
                                bodyFatList.addAll(bodyFatBeanGetDevStatusResponse.getList());
                                if (mView != null) {
                                    mView.onLoadMoreSuccess(bodyFatBeanGetDevStatusResponse.getList());
                                }

                            } else {
                                // Clearing first makes a refresh replace the data rather than
                                // append to it, so the offset stays equal to what the view shows.
                                bodyFatList.clear();
                                bodyFatList.addAll(bodyFatBeanGetDevStatusResponse.getList());
                                if (mView != null) {
                                    mView.onSuccess(bodyFatBeanGetDevStatusResponse.getList());
                                }

                            }
                        } else {
                            // An empty load-more page delivers nothing, while an empty fresh load
                            // clears the list and sends the view an empty one.
                            if (!istLoadMore) {
                                bodyFatList.clear();
                                if (mView != null) {
                                    mView.onSuccess(new ArrayList<GetDevStatusResponse.ListBean<BodyFatBean>>());
                                }

                            }
                        }

                    }

                });
            }

            @Override
            public void onFailure(String method, int errorNo, String strMsg) {
                // Request failures reach the view with the server's error number.
                if (mView != null) {
                    mView.onFail(errorNo);
                }
            }
        });
    }


    @Override
    public void onDetachView() {
        super.onDetachView();
        // Clearing resets the next load-more offset to 0.
        bodyFatList.clear();
    }

    /**
     * onRecordLIstNoMore receives the istLoadMore value of the request whose page had a zero more
     * flag.
     */
    public interface IBloodPressureView extends IDeviceView {
        void onRecordLIstNoMore(boolean istLoadMore);

        void onSuccess(List<GetDevStatusResponse.ListBean<BodyFatBean>> list);

        void onLoadMoreSuccess(List<GetDevStatusResponse.ListBean<BodyFatBean>> list);

        void onFail(int errorCode);
    }
}
