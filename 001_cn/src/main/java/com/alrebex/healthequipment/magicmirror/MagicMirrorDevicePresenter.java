/*
 * Loads a device's status records for the last user, page by page, and turns them into display
 * data for the view. getDevStatusList shows the loading dialog and starts a chain at offset 0 with
 * 100 records per request. Each callback appends its page to one shared list and then either
 * requests the next offset or, once the response's more field is 0, hands the list to dealResult.
 * dealResult merges the pages into one response, builds weight, fat-rate and muscle-rate point
 * lists, and passes the result to the view's onSuccess. A failed page gives the view an empty
 * response instead, and every view call is guarded by a null check on mView.
 */
package com.alrebex.healthequipment.magicmirror;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.healthequipment.bean.ShowDataBean;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 魔镜设备的Presenter
 * {@link BaseDeviceNativePresenter}
 *
 */

public class MagicMirrorDevicePresenter extends BaseDeviceNativePresenter<MagicMirrorDevicePresenter.IMagicMirrorView>
{

    /**
     * {@link DeviceManager#getDevStatusList(String, int, int, long, String, ModelCallback)}
     */
    public void getDevStatusList(long device_id, String device_uuid)
    {
        // The record type is the last user id followed by ".bmi", so user 42 gives "42.bmi".
        long userId = UserModel.getInstance().getLastUserId();
        String trueType = userId +".bmi";
        // Paging starts at offset 0; the recursive getList keeps size fixed and moves begin
        // forward by it.
        int begin = 0;
        int size = 100;
        if(mView != null)
            mView.showLoadingDialog();
        getAllList(device_id,trueType, device_uuid,begin,size);

    }


    /**
     * Each load gets its own accumulator list, so two overlapping loads never mix their pages.
     */
    private void getAllList(long device_id, String type, String device_uuid, int begin, int size)
    {
        List<MagicMirrorResponse> results = new ArrayList<>();
        getList(device_id,type, device_uuid,begin,size,results);

    }


    private Observable<MagicMirrorResponse>  checkNext(final MagicMirrorResponse response,final  long device_id,final String type,
                                                       final String device_uuid, final int begin, final int size)
    {
        if(response.getMore() != 0)
        {
            return Observable.just(response).concatMap(new Function<MagicMirrorResponse, ObservableSource<MagicMirrorResponse>>() {
                @Override
                public ObservableSource<MagicMirrorResponse> apply(@NonNull MagicMirrorResponse magicMirrorResponse) throws Exception {

                    BHLog.d("BasePresenterImpl","load more,begin="+(begin+size));
                    return Observable.mergeArray(Observable.just(magicMirrorResponse),checkNext(response,device_id,type,device_uuid,begin + size,size));
                }
            });
        }
        else
        {
            BHLog.d("BasePresenterImpl","load more end,begin="+begin);
            return Observable.just(response);
        }


    }


    private Observable<MagicMirrorResponse> getList(long device_id, String type, String device_uuid, int begin, int size)
    {
        final PublishSubject<MagicMirrorResponse> publish = PublishSubject.create();
        new DeviceManager().getDevStatusList(type, begin, size, device_id, device_uuid, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, final String json) {
                BHLog.d("BasePresenterImpl","get list json="+json);

                MagicMirrorResponse response = new Gson().fromJson(json,MagicMirrorResponse.class);
                publish.onNext(response);
                publish.onComplete();

            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e("BasePresenterImpl","get list error,errorCode="+errorCode);
                publish.onError(new Throwable(msg));

            }
        });

        return publish;
    }

    /**
     * Requests one page and issues the next request from inside the callback, so pages arrive
     * strictly in sequence and results holds them in offset order. If the first two responses
     * report more != 0 and the third reports 0, requests go to begin 0, 100 and 200, and
     * dealResult receives three pages.
     */
    private void getList(final long device_id, final String type, final String device_uuid, final int begin, final int size, final List<MagicMirrorResponse> results)
    {
        new DeviceManager().getDevStatusList(type, begin, size, device_id, device_uuid, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, final String json) {
                BHLog.d("BasePresenterImpl","get list json="+json);

                MagicMirrorResponse response = new Gson().fromJson(json,MagicMirrorResponse.class);
                results.add(response);
                // Only a value of exactly 0 ends the chain; any other value, negative included,
                // requests another page.
                if(response.getMore() == 0)
                {
                    // 拉完数据了
                    dealResult(results);

                }
                else
                {
                    // Recurses with the same shared list and begin advanced by size.
                    getList(device_id,type,device_uuid,begin + size,size,results);
                }


            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e("BasePresenterImpl","get list error,errorCode="+errorCode);
                // A failure on any page drops the pages already fetched, and the view gets an
                // empty response, so the screen shows its empty state rather than partial data.
                if(mView != null)
                {
                    mView.hideLoadingDialog();
                    mView.onSuccess(new MagicMirrorResponse());
                }


            }
        });
    }

    private void dealResult(   List<MagicMirrorResponse> results)
    {
        if(mView != null)
        {
            mView.hideLoadingDialog();
            if(results != null && !results.isEmpty())
            {
                // Concatenates all pages into one fresh response. Each page must carry a non-null
                // data list, because addAll of null throws.
                MagicMirrorResponse response = new MagicMirrorResponse();
                response.setData(new ArrayList<MagicMirrorDeviceBean>());
                for (MagicMirrorResponse r : results)
                {
                    response.getData().addAll(r.getData());
                }

                // Each record gets a short MM/dd label and a full timestamp; both formats use the
                // default locale.
                SimpleDateFormat dataFormat = new SimpleDateFormat("MM/dd");
                SimpleDateFormat detailFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                List<ShowDataBean> weightList = new ArrayList<>();
                List<ShowDataBean> muscleList = new ArrayList<>();
                List<ShowDataBean> fatList = new ArrayList<>();
                for (int i = 0, length = response.getData().size(); i < length; i++)
                {
                    MagicMirrorDeviceBean bean = response.getData().get(i);
                    MagicMirrorBean attr = bean.getAttr();
                    // The value is multiplied by 1000 because format treats a Number as
                    // milliseconds, so the field holds seconds; 1,000,000 s becomes 1,000,000,000
                    // ms.
                    String dataStr = dataFormat.format(bean.getStatusModifiedAt() * 1000);
                    String detailDataStr = detailFormat.format(bean.getStatusModifiedAt() * 1000);
                    // Every record yields a weight point, but fat and muscle points are added only
                    // when MagicMirrorUtils accepts the rate, so those lists can be shorter than
                    // weightList.
                    weightList.add(new ShowDataBean(detailDataStr,dataStr,attr.getWeight()));
                    if(MagicMirrorUtils.isFatRateValid(attr.getFatRate()))
                    {
                        fatList.add(new ShowDataBean(detailDataStr,dataStr,attr.getFatRate()));
                    }
                    if(MagicMirrorUtils.isMuscleRateValid(attr.getMuscleRate()))
                    {
                        muscleList.add(new ShowDataBean(detailDataStr,dataStr,attr.getMuscleRate()));
                    }


                }

                // 反转列表顺序
                Collections.reverse(weightList);
                // Reversing puts the last fetched record first, so merged records a, b, c become
                // c, b, a in each point list. The merged data list keeps fetch order.
                Collections.reverse(muscleList);
                Collections.reverse(fatList);

                response.setWeigitList(weightList);
                response.setFatList(fatList);
                response.setMuscleList(muscleList);
                mView.onSuccess(response);

            }
            else
            {
                // An empty response here means the activity shows its empty state.
                mView.onSuccess(new MagicMirrorResponse());

            }
        }
    }








    /**
     * onSuccess receives either the merged response with its three point lists or an empty
     * MagicMirrorResponse when nothing was loaded.
     */
    public interface IMagicMirrorView extends BaseDeviceNativePresenter.IDeviceView
    {

        void onSuccess(MagicMirrorResponse magicMirrorResponse);

        void onFail(int errorCode);
    }

}
