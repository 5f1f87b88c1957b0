/*
 * Loads a device's sensor state records in pages of 50 and sets the sensor's protection state.
 * getDevStatusList keeps every loaded record in mDevStateList and uses its size as the start
 * offset for the next page. It reports refresh, load-more, end-of-list and failure to the view.
 * setProtect sends the protection state through SensorControl for the RoomDevice held by the base
 * presenter and reports success or failure to the view.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.service.DeviceManagerService;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.devicenative.bean.SensorBean;
import cn.alrebex.it.phone.modularity.adapter.control.SensorControl;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SensorDevicePresenter extends BaseDeviceNativePresenter<SensorDevicePresenter.ISensorView> {

    /**
     * Accumulates all pages loaded so far. Its size is the offset of the next load-more request,
     * so it must change only in step with the pages the server returns.
     */
    private List<SensorBean.ListBean> mDevStateList = new ArrayList<>();
    private static final int ONE_PAGE_NUM = 50;

    private static final String TAG = SensorDevicePresenter.class.getSimpleName();


    /**
     * Returns the live list rather than a copy, so any change made by the caller also shifts the
     * next page offset.
     */
    public List<SensorBean.ListBean> getDevStateList() {
        return mDevStateList;
    }

    /**
     * 分页获取传感器状态记录
     * @param device_id
     * @param device_uuid
     * @param istLoadMore
     */
    public void getDevStatusList(long device_id, String device_uuid, final boolean istLoadMore) {
        int device_start;
        if (istLoadMore) {
            // After a refresh returned 50 records, load-more asks from offset 50; a refresh always
            // restarts at 0.
            device_start = mDevStateList.size();
        } else {
            device_start = 0;
        }
        DeviceManagerService.getInstance().getDevStatusList("", device_start, ONE_PAGE_NUM, device_id, device_uuid, new ModelCallback<String>() {

            @Override
            public void onResponse(String methodName, String serData) {
                SensorBean sensorBean = new Gson().fromJson(serData, SensorBean.class);
                BHLog.d(TAG, "more:" + sensorBean.getMore());
                // more == 0 marks the last page. This is reported before the page itself is
                // delivered, for refresh and load-more alike.
                if (sensorBean.getMore() == 0 && mView != null) {
                    mView.onRecordLIstNoMore(istLoadMore);
                }
                if (sensorBean.getList() != null && sensorBean.getList().size() > 0) {
                    if (istLoadMore) {
                        // Records are appended even when no view is attached, which keeps the
                        // offset matched to what the server has already sent.
                        mDevStateList.addAll(sensorBean.getList());
                        if(mView!=null)
                            mView.onLoadMoreSuccess(sensorBean.getList());
                    } else {
                        mDevStateList.clear();
                        mDevStateList.addAll(sensorBean.getList());
                        if(mView!=null)
                            mView.onSuccess(sensorBean.getList());
                    }
                } else {
                    // An empty page on refresh clears the cache and sends an empty list, so the
                    // view can show its empty state. An empty load-more page changes nothing and
                    // sends no list callback.
                    if (!istLoadMore) {
                        mDevStateList.clear();
                    }
                    if (!istLoadMore && mView!=null) {
                        mView.onSuccess(new ArrayList<SensorBean.ListBean>());
                    }
                }
            }

            @Override
            public void onFailure(String methodName, int errCode, String info) {
                if(mView!=null)
                    mView.onFail(errCode);
            }
        });
    }

    /**
     * 设置布防状态
     * @param isProtect
     */
    public void setProtect(boolean isProtect) {
        // Uses the device held by the base presenter rather than a parameter, so that device must
        // already be set.
        RoomDevice dev = getRoomDevice();
        SensorControl sensorControl = new SensorControl();
        sensorControl.setProtect(isProtect, dev, new ModelCallback() {
            @Override
            public void onResponse(String methodName, Object response) {
                printLog("setProtect success !");
                if (mView != null)
                    mView.onProtectSuccess();
            }

            @Override
            public void onFailure(String methodName, int errCode, String info) {
                printLog("setProtect fail ! errorCode "+errCode+" msg "+info);
                if (mView != null)
                    mView.onProtectFail(errCode);
            }
        });
    }

    public interface ISensorView extends BaseDeviceNativePresenter.IDeviceView {

        void onSuccess(List<SensorBean.ListBean> list);

        void onFail(int errorCode);

        void onLoadMoreSuccess(List<SensorBean.ListBean> list);

        void onRecordLIstNoMore(boolean isLoadMore);

        void onProtectFail(int errorCode);

        void onProtectSuccess();

    }

}
