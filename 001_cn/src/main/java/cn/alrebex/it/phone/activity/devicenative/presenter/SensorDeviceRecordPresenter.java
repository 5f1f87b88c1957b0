/*
 * Pages sensor state records in blocks of 50 from DeviceManagerService and passes each page to the
 * view. Loaded records are kept in devStateList so that its size gives the next load-more offset.
 * Unlike SensorDevicePresenter, it exposes no getter for the list, and the list changes only while
 * a view is attached.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.service.DeviceManagerService;
import cn.alrebex.it.phone.activity.devicenative.bean.SensorBean;

import com.rich.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SensorDeviceRecordPresenter extends BasePresenter<SensorDeviceRecordPresenter.IView> {

    private List<SensorBean.ListBean> devStateList = new ArrayList<>();
    private static final int ONE_PAGE_NUM = 50;


    public void getDevStatusList(long device_id, String device_uuid, final boolean istLoadMore) {
        int device_start;
        if (istLoadMore) {
            // The offset equals the number of records already loaded, for example 100 after two
            // full pages; a refresh starts from 0.
            device_start = devStateList.size();
        } else {
            device_start = 0;
        }
        DeviceManagerService.getInstance().getDevStatusList("", device_start, ONE_PAGE_NUM, device_id, device_uuid, new ModelCallback<String>() {

            @Override
            public void onResponse(String methodName, String serData) {
                SensorBean sensorBean = new Gson().fromJson(serData, SensorBean.class);
                // With no view attached, the parsed page is discarded and devStateList is left
                // unchanged, so a later load-more resumes from the old offset.
                if (mView != null) {
                    // more == 0 means there are no further pages; this callback comes before the
                    // page is delivered.
                    if (sensorBean.getMore() == 0) {
                        mView.onRecordLIstNoMore();
                    }
                    if (sensorBean.getList() != null && sensorBean.getList().size() > 0) {
                        if (istLoadMore) {
                            devStateList.addAll(sensorBean.getList());
                            mView.onLoadMoreSuccess(sensorBean.getList());
                        } else {
                            devStateList.clear();
                            devStateList.addAll(sensorBean.getList());
                            mView.onSuccess(sensorBean.getList());
                        }
                    } else {
                        if (!istLoadMore) {
                            devStateList.clear();
                        }
                        // On an empty page, a refresh clears the list first. Both refresh and
                        // load-more then get an empty list through onSuccess rather than
                        // onLoadMoreSuccess.
                        mView.onSuccess(new ArrayList<SensorBean.ListBean>());
                    }

                }
            }

            @Override
            public void onFailure(String methodName, int errCode, String info) {
                if (mView != null) {
                    mView.onFail(errCode);
                }
            }
        });
    }

    public interface IView extends IBaseView {

        void onSuccess(List<SensorBean.ListBean> list);

        void onFail(int errorCode);

        void onLoadMoreSuccess(List<SensorBean.ListBean> list);

        void onRecordLIstNoMore();

    }

}
