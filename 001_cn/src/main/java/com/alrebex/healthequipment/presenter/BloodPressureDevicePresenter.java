/*
 * Rates a blood-pressure reading and loads a device's whole blood-pressure history for charting.
 * judeStatus gives systolic, diastolic and heart rate each a band code (0 below, 1 within, 2 above
 * the normal range) and builds one summary text from string resources. getDevStatusList fetches 50
 * records per request into the shared mBodyPressureBean. Its onSuccess calls it again with
 * load-more set while the server's more flag is nonzero, so pages chain without the view asking.
 * Only after the last page are the chart lists and min/max bounds filled and the bean handed to
 * the view, once.
 */
package com.alrebex.healthequipment.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.service.DeviceManagerService;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;

import com.alrebex.healthequipment.R;
import com.alrebex.healthequipment.bean.BodyPressureBean;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

public class BloodPressureDevicePresenter extends BaseDeviceNativePresenter<BloodPressureDevicePresenter.IBloodPressureView> {


    /**
     * Collects every page of the current history load and the chart data derived from it; it is
     * replaced when a fresh load starts and set to null on detach.
     */
    private BodyPressureBean mBodyPressureBean;

    /**
     * Band callbacks receive 0 for below range, 1 for within and 2 for above. onFail gets the
     * server's error number, or -1 when parsing or processing a page throws.
     */
    public interface IBloodPressureView extends IDeviceView {
        void onSystolic(int status,float value);
        void onDiastolic(int status,float value);
        void onHeartRate(int status,float value);
        void onStatus(String status);
        void onSuccess(BodyPressureBean mList);
        void onFail(int errcode);
    }


    /**
     *
     * @param systolic 收缩压
     * @param diastolic  舒张压
     * @param heartRate  心率
     */
    @SuppressLint("StringFormatMatches")
    public void judeStatus(float systolic,float diastolic,float heartRate){
        // Nothing is reported while no view is attached. Normal ranges are inclusive: systolic
        // 90–140, diastolic 60–90, heart rate 60–100. For example, systolic 150 gives
        // onSystolic(2, 150) and diastolic 60 gives onDiastolic(1, 60).
        if(mView != null){
            if(systolic >=90 && systolic <=140){
                mView.onSystolic(1,systolic);
            }else if(systolic < 90){
                mView.onSystolic(0,systolic);
            }else {
                mView.onSystolic(2,systolic);
            }

            if(diastolic >=60 && diastolic <=90){
                mView.onDiastolic(1,diastolic);
            }else if(diastolic < 60){
                mView.onDiastolic(0,diastolic);
            }else {
                mView.onDiastolic(2,diastolic);
            }

            if(heartRate >=60 && heartRate <=100){
                mView.onHeartRate(1,heartRate);
            }else if(heartRate < 60){
                mView.onHeartRate(0,heartRate);
            }else {
                mView.onHeartRate(2,heartRate);
            }


            // Fixed messages cover three cases: all three values in range, or both pressures above
            // range with heart rate above 100 (blood_high) or below 60 (blood_low). For example,
            // 150/95 with heart rate 50 gives blood_low.
            if (systolic >= 90 && systolic <= 140 && diastolic >= 60 && diastolic <= 90 && heartRate >= 60 && heartRate <= 100) {
                mView.onStatus(AppTrace.getContext().getString(R.string.blood_normal));
            } else if (systolic > 140 && diastolic > 90 && heartRate > 100) {
                mView.onStatus(AppTrace.getContext().getString(R.string.blood_high));
            } else if (systolic > 140 && diastolic > 90 && heartRate < 60) {
                mView.onStatus(AppTrace.getContext().getString(R.string.blood_low));
            } else {
                // Every other mix is phrased from two words; for example, 120/70 with heart rate
                // 110 gives the normal word for pressure and the high word for heart rate.
                String startStatus = "";
                String endStatus = "";
                // High when either pressure is above range and systolic is not below it; high
                // beats low, so systolic above 140 with diastolic below 60 is high.
                if (systolic >= 90 && systolic <= 140 && diastolic > 90 || systolic > 140 && diastolic >= 60 && diastolic <= 90 || systolic > 140 && diastolic > 90 || systolic > 140 && diastolic < 60) {
                    startStatus = AppTrace.getContext().getString(R.string.hight);
                } else if (systolic >= 90 && systolic <= 140 && diastolic < 60 || systolic < 90 && diastolic >= 60 && diastolic <= 90 || systolic < 90 && diastolic > 90 || systolic < 90 && diastolic < 60) {
                    startStatus = AppTrace.getContext().getString(R.string.flat);
                } else if (systolic >= 90 && systolic <= 140 && diastolic >= 60 && diastolic <= 90) {
                    startStatus = AppTrace.getContext().getString(R.string.normal);
                }

                if (heartRate >= 60 && heartRate <= 100) {
                    endStatus = AppTrace.getContext().getString(R.string.normal);
                } else if (heartRate < 60) {
                    endStatus = AppTrace.getContext().getString(R.string.flat);
                } else {
                    endStatus = AppTrace.getContext().getString(R.string.hight);
                }
                mView.onStatus(String.format(AppTrace.getContext().getString(R.string.blood_status), startStatus, endStatus));
            }
        }
    }


    /**
     * Call with istLoadMore false to start a new history load; the method then calls itself with
     * true for each further page until the server reports none left.
     */
    @SuppressLint("SimpleDateFormat")
    public void getDevStatusList(long device_id, String device_uuid, boolean istLoadMore) {
        // A new bean on a fresh load discards the pages of an earlier load; it is also needed
        // after onDetachView has set the field to null.
        if (!istLoadMore||(mBodyPressureBean == null)) {
            mBodyPressureBean = new BodyPressureBean();
        }

        // The offset is the number of records already gathered during load-more, else 0; for
        // example, after one full page of 50 the next request starts at offset 50.
        int offset = mBodyPressureBean.getList() == null?0:(istLoadMore ? mBodyPressureBean.getList().size() : 0);

        if (mBodyPressureBean.getList() == null) {
         mBodyPressureBean.setList(new ArrayList<BodyPressureBean.ListBean>());
        }
        // Held locally so the io work keeps its bean even if the view detaches meanwhile.
        final BodyPressureBean mBodyPressureBean = this.mBodyPressureBean;
        DeviceManagerService.getInstance().getDevStatusList("blood", offset, 50, device_id, device_uuid, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, final String json) {
                RxTaskScheduler.postIoMainTask(new RxTaskCallBack<BodyPressureBean>() {
                    @Override
                    public BodyPressureBean doWork() throws Exception {
                        BodyPressureBean bean = new Gson().fromJson(json, BodyPressureBean.class);
                        // The more flag always takes the latest page's value as records are
                        // appended, so onSuccess below decides from the newest page.
                        mBodyPressureBean.setMore(bean.getMore());
                        mBodyPressureBean.getList().addAll(bean.getList());
                        // Chart data is built only once the final page has arrived, so it covers
                        // every record exactly once.
                        if
                                (bean.getMore() == 0
                                ) {

                            int length = mBodyPressureBean.getList().size();
                            if (mBodyPressureBean.getList() != null && length > 0) {
                                // Walks the records from last to first, so the chart lists run in
                                // the reverse of server order.
                                for (int i = length-1; i >= 0; i--) {
                                    int hight = mBodyPressureBean.getList().get(i).getAttribute().getSystolic();
                                    int low = mBodyPressureBean.getList().get(i).getAttribute().getDiastolic();
                                    int heartRate =  mBodyPressureBean.getList().get(i).getAttribute().getHeartrate();
                                    long status_modified_at = mBodyPressureBean.getList().get(i).getStatus_modified_at();
                                    mBodyPressureBean.getDiastolicList().add((float) low);
                                    mBodyPressureBean.getSystolicList().add( (float) hight);
                                    mBodyPressureBean.getHeartRateList().add( (float) heartRate);
                                    /**
                                     * 测量最大和最小值
                                     */
                                    mBodyPressureBean.getMaxBloodList().add((float) low);
                                    // With the diastolic added just above, this list holds both
                                    // pressures of each record, so one min and max span both
                                    // curves; for example, 120/80 and 135/85 give bloodMax 135 and
                                    // bloodMin 80.
                                    mBodyPressureBean.getMaxBloodList().add((float) hight);
                                    // status_modified_at is multiplied by 1000, treating it as
                                    // seconds and giving milliseconds. Each record gets a short
                                    // MM/dd label and a full yyyy/MM/dd HH:mm one.
                                    String monthDay = TimeUtils.timestamp2DateStr(status_modified_at * 1000, new SimpleDateFormat("MM/dd"));
                                    String year = TimeUtils.timestamp2DateStr(status_modified_at * 1000, new SimpleDateFormat("yyyy/MM/dd HH:mm"));
                                    mBodyPressureBean.getMondayList().add(monthDay);
                                    mBodyPressureBean.getYearList().add(year);

                                }
                                // Collections.max and min need a non-empty list, which the length
                                // > 0 check ensures; the int casts drop any fraction.
                                float maxHeight = Collections.max(mBodyPressureBean.getMaxBloodList());
                                float maxHeart = Collections.max(mBodyPressureBean.getHeartRateList());
                                float minHeight = Collections.min(mBodyPressureBean.getMaxBloodList());
                                float lowHeight = Collections.min(mBodyPressureBean.getHeartRateList());
                                mBodyPressureBean.setBloodMax((int) maxHeight);
                                mBodyPressureBean.setHeartMax((int) maxHeart);
                                mBodyPressureBean.setHeartMin((int) lowHeight);
                                mBodyPressureBean.setBloodMin((int) minHeight);
                            }

                        }
                        return bean;
                    }

                    @Override
                    public void onSuccess(BodyPressureBean bodyPressureBean) {
                        super.onSuccess(bodyPressureBean);
                        // A nonzero more flag chains the next page with load-more true, reusing
                        // this bean and its growing size as the offset; the view hears nothing
                        // until the last page.
                        if (bodyPressureBean.getMore() != 0
                                ) {
                            getDevStatusList(device_id, device_uuid, true);
                        } else {
                            if (mView != null) {
                                mView.onSuccess(mBodyPressureBean);
                            }
                        }

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        // Exceptions thrown in doWork, such as a JSON parse error, end up here and
                        // are reported as -1; request failures below pass the server's errorNo
                        // instead.
                        Log.e("blood", "history load failed", e);
                        if (mView != null) {
                            mView.onFail(-1);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String method, int errorNo, String strMsg) {
                if (mView != null) {
                    mView.onFail(errorNo);
                }
            }
        });
    }


    @Override
    public void onDetachView() {
        super.onDetachView();
        // With the field null, the next call of either kind starts a fresh bean from offset 0.
        if (mBodyPressureBean != null) {
            mBodyPressureBean = null;
        }
    }

}
