/*
 * Pages through a device's blood-pressure records 50 at a time for a list screen. While parsing,
 * it stores judgements on each record: a text word for pressure and for heart rate, and a 0/1/2
 * band code for systolic, diastolic and heart rate. Loaded records gather in mBodyBeanList, whose
 * size is the next load-more offset. A fresh result replaces the list and calls onSuccess, a
 * load-more result appends and calls onLoadMoreSuccess, and a zero more flag also calls
 * onRecordLIstNoMore. The judge helpers share inclusive normal ranges: systolic 90–140, diastolic
 * 60–90, heart rate 60–100.
 */
package com.alrebex.healthequipment.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.service.DeviceManagerService;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;

import com.alrebex.healthequipment.R;
import com.alrebex.healthequipment.bean.BodyPressureBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RecordListPresenter extends BasePresenter<RecordListPresenter.View> {

    /**
     * Holds the records delivered so far in the current listing; its size drives the load-more
     * offset.
     */
    private List<BodyPressureBean.ListBean> mBodyBeanList= new ArrayList<>();

    public interface View extends IBaseView {
        void onRecordLIstNoMore(boolean istLoadMore);

        void onSuccess(List<BodyPressureBean.ListBean> list);

        void onLoadMoreSuccess(List<BodyPressureBean.ListBean> list);

        void onFail(int errorCode);
    }


    /**
     * The view calls this again with istLoadMore true to get the next page; for example, with 50
     * records listed the request starts at offset 50.
     */
    public void getDevStatusList(long device_id, String device_uuid, boolean istLoadMore) {

        int offset = istLoadMore ? mBodyBeanList.size() : 0;
        DeviceManagerService.getInstance().getDevStatusList("blood", offset, 50, device_id, device_uuid, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, final String json) {
                RxTaskScheduler.postIoMainTask(new RxTaskCallBack<BodyPressureBean>() {
                    @Override
                    public BodyPressureBean doWork() throws Exception {
                        BodyPressureBean bean = new Gson().fromJson(json, BodyPressureBean.class);
                        int length = bean.getList().size();
                        if (bean.getList() != null && length > 0) {
                            // The five derived values are set on each record's attribute, so the
                            // view can show statuses without judging the values again.
                            for (int i = 0; i < length; i++) {
                                int hight = bean.getList().get(i).getAttribute().getSystolic();
                                int low = bean.getList().get(i).getAttribute().getDiastolic();
                                int heartRate = bean.getList().get(i).getAttribute().getHeartrate();
                                String bloodStatus = judeBloodStatus(hight,low);
                                String heartStatus = judeHeartStatus(heartRate);
                                int hightStatus = judeSystolicStatus(hight);
                                int lowStatus = judeDiastolicStatus(low);
                                int heartRateStatus = judeHeartRateStatus(heartRate);
                                bean.getList().get(i).getAttribute().setBloodStatus(bloodStatus);
                                bean.getList().get(i).getAttribute().setHeartStatus(heartStatus);
                                bean.getList().get(i).getAttribute().setSystolicStatus(hightStatus);
                                bean.getList().get(i).getAttribute().setDiastolicStatus(lowStatus);
                                bean.getList().get(i).getAttribute().setHeartRateStatus(heartRateStatus);
                            }
                        }
                        return bean;
                    }

                    @Override
                    public void onSuccess(BodyPressureBean bodyPressureBean) {
                        super.onSuccess(bodyPressureBean);
                        int length = bodyPressureBean.getList().size();
                        // The end notice is sent before the page itself and carries the request's
                        // istLoadMore.
                        if(bodyPressureBean.getMore() == 0){
                            if (mView != null) {
                                mView.onRecordLIstNoMore(istLoadMore);
                            }
                        }
                        if (bodyPressureBean.getList() != null && length > 0) {
                            // Load-more appends to the stored list and passes only the new page to
                            // the view. A fresh load first clears the list, so the offset restarts
                            // from the delivered count.
                            if (istLoadMore) {
                                mBodyBeanList.addAll(bodyPressureBean.getList());
                                if (mView != null) {
                                    mView.onLoadMoreSuccess(bodyPressureBean.getList());
                                }

                            } else {
                                mBodyBeanList.clear();
                                mBodyBeanList.addAll(bodyPressureBean.getList());
                                if (mView != null) {
                                    mView.onSuccess(bodyPressureBean.getList());
                                }

                            }
                        } else {
                            // An empty load-more page sends nothing more, while an empty fresh
                            // load gives the view an empty list.
                            if (!istLoadMore) {
                                if (mView != null) {
                                    mView.onSuccess(new ArrayList<BodyPressureBean.ListBean>());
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

    /**
     * High wins whenever either pressure is above range and systolic is not below 90. Low covers
     * systolic below 90 with any diastolic, and in-range systolic with diastolic below 60. Normal
     * needs both in range. For example, 150/55 is high, 85/95 is low and 120/80 is normal; only
     * NaN input leaves the empty string.
     */
    public String judeBloodStatus(float systolic, float diastolic) {
        String blood_status = "";
        /**
         * 血压
         */
        if (systolic >= 90 && systolic <= 140 && diastolic > 90 || systolic > 140 && diastolic >= 60 && diastolic <= 90 || systolic > 140 && diastolic > 90 || systolic > 140 && diastolic < 60) {
            blood_status = AppTrace.getContext().getString(R.string.hight);
        } else if (systolic >= 90 && systolic <= 140 && diastolic < 60 || systolic < 90 && diastolic >= 60 && diastolic <= 90 || systolic < 90 && diastolic > 90 || systolic < 90 && diastolic < 60) {
            blood_status = AppTrace.getContext().getString(R.string.flat);
        } else if (systolic >= 90 && systolic <= 140 && diastolic >= 60 && diastolic <= 90) {
            blood_status = AppTrace.getContext().getString(R.string.normal);
        }
        return blood_status;
    }

    /**
     * Below 60 gives the low word and 60 to 100 inclusive the normal word; anything else,
     * including NaN, gives the high word.
     */
    public String judeHeartStatus(float heartRate) {
        String heart_status = "";
        /**
         * 心率
         */
        if (heartRate >= 60 && heartRate <= 100) {
            heart_status = AppTrace.getContext().getString(R.string.normal);
        } else if (heartRate < 60) {
            heart_status = AppTrace.getContext().getString(R.string.flat);
        } else {
            heart_status = AppTrace.getContext().getString(R.string.hight);
        }
        return heart_status;
    }

    public int judeSystolicStatus(int systolic){
        // For example, 140 gives 1, 141 gives 2 and 89 gives 0; the diastolic and heart-rate
        // versions below follow the same pattern with their own ranges.
        return systolic >= 90 && systolic <= 140 ? 1 :systolic < 90?0:2;
    }

    public int judeDiastolicStatus(int diastolic){
        return diastolic >= 60 && diastolic <= 90 ? 1 :diastolic < 60?0:2;
    }

    public int judeHeartRateStatus(int heartRate){
        return heartRate >= 60 && heartRate <= 100 ? 1 :heartRate < 60?0:2;
    }
}
