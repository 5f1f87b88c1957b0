/*
 * Builds the list shown for one room: each merge request passes an empty list to
 * AiLookQueueManager.produce, and the actual rebuild runs when the AiLookQueueConsumeEvent
 * arrives. The rebuild runs an environment fetch and a room device lookup on the io scheduler,
 * joins their results in order on the main thread, shows them and saves them to shared
 * preferences. loadCache can show the saved copy first. While attached, it also listens for room
 * environment change messages and pushes matching ones straight to the view. setRoomDevice must be
 * called before any rebuild, since both publishers read the room id from it.
 */
package cn.alrebex.it.phone.ailook;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.environment.response.EnvironmentOptimizeResponse;
import cn.alrebex.it.hdhome.protocol.environment.response.GetEnvironmentRoomDetailResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.IDeviceManager;
import cn.alrebex.it.hdhome.service.event.AiLookQueueConsumeEvent;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.service.event.PullDeviceListEvent;
import cn.alrebex.it.hdhome.service.event.SyncRoomDeviceEvent;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.manager.RoomDeviceSortManager;
import cn.alrebex.it.phone.modularity.presenter.BaseDevicePresenter;
import cn.alrebex.it.phone.modularity.queue.AiLookQueueManager;
import cn.alrebex.it.phone.modularity.widget.EnvironmentBlurView;
import cn.alrebex.it.phone.modularity.widget.HomeEnvironmentOptimizeView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import com.google.gson.reflect.TypeToken;
import com.rich.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 摄像头环境内容展示
 */

public class AILookEnvironmentPresenter extends BaseDevicePresenter<AILookEnvironmentPresenter.View> {

    private static final String TAG = AILookEnvironmentPresenter.class.getSimpleName();
    /**
     * Held so onDetachView can unregister the same instance that onAttachView registered.
     */
    private RemoteNotifier.OnMdpMsgListener sMdpListener;
    /**
     * Null until setRoomDevice; getRoomDeviceListPublisher reads it when called,
     * getEnvironmentPublisher only when subscribed.
     */
    private RoomDevice mRoomDevice;

    public interface View extends IDeviceView{

        void showHomeList(List<HomeItemBean> listCache);

        void onUpdateEnvironmentView(EnvironmentBean bean);
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        mRoomDevice = roomDevice;
    }

    @Override
    public void onAttachView(View view) {
        super.onAttachView(view);
        //注册环境更新广播
        sMdpListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String method, String params) {
                if (mView != null){
                    // The params JSON carries a "content" string that parses as a room detail
                    // response; only its first entry is used, and only when its family id equals
                    // getFid().
                    String content = GsonUtil.getStrJsonProp("content", params);
                    GetEnvironmentRoomDetailResponse environmentRoomDetailResponse = (GetEnvironmentRoomDetailResponse) GsonUtil.jsonToObject(content, GetEnvironmentRoomDetailResponse.class);
                    if (environmentRoomDetailResponse.getList().size() > 0) {
                        EnvironmentBean environmentBean = environmentRoomDetailResponse.getList().get(0);
                        if (environmentBean.getFamily_id() == getFid()){
                            mView.onUpdateEnvironmentView(environmentBean);
                        }
                    }
                }

            }
        };
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_roomenv_change", sMdpListener);

    }

    @Override
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event) {
        // A device change triggers a full list rebuild through the queue rather than patching one
        // item.
        mergeRequest();
    }

    @Override
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event) {
        if (mView != null) {
            // Reports update a single device in the view without rebuilding the list.
            mView.updateRoomDevice(event.getRoomDevice());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncRoomDevice(SyncRoomDeviceEvent event) {
        mergeRequest();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onPullDeviceList(PullDeviceListEvent event) {
        // A new DeviceManager is created here only to read the pull state; on failure no rebuild
        // is requested, so the current list stays.
        DeviceManager deviceManager= new DeviceManager();
        if(deviceManager.getPullDeviceState() == IDeviceManager.PullState.PULL_DV_FAIL){
            BHLog.e(TAG,"home onPullDeviceList failed!");
        }else{
            mergeRequest();
        }
    }

    public void loadCache(){
        // Requests a fresh rebuild and also shows the saved list; an empty cache shows nothing and
        // leaves the loading dialog for the fresh result.
        mergeRequest();
        RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<List<HomeItemBean>>(){
            @Override
            public List<HomeItemBean> doWork() {
                return getListCache();
            }

            @Override
            public void onSuccess(List<HomeItemBean> listCache) {
                super.onSuccess(listCache);
                if (mView != null && listCache.size() > 0){
                    mView.hideLoadingDialog();
                    mView.showHomeList(listCache);
                }
            }
        });

    }

    /**
     * 获取缓存
     */
    public List<HomeItemBean> getListCache() {
        // The cache key is the family id plus the user id, added as longs and then turned into a
        // string, e.g. family 12 and user 30 give "42"; saveListCache must derive the key the same
        // way.
        long currentUserId = UserModel.getInstance().getLastUserId();
        String familyId = String.valueOf(FamilyModel.getInstance().getLastFamilyId(currentUserId)+currentUserId);
        String data = SPUtils.getString("file_name_ai_look_list_cache", familyId, "");
        List<HomeItemBean> homeItemBeanList;
        // No saved entry (the default "") yields an empty list.
        if (TextUtils.isEmpty(data)){
            homeItemBeanList = new ArrayList<>();
        }else {
            TypeToken<List<HomeItemBean>> typeToken = new TypeToken<List<HomeItemBean>>() {};
            homeItemBeanList = GsonUtil.jsonToListObject(data, typeToken);
        }
        return homeItemBeanList;
    }

    /**
     * 存储缓存数据
     */
    public List<HomeItemBean> saveListCache(List<HomeItemBean> homeItemBeanList) {
        long currentUserId = UserModel.getInstance().getLastUserId();
        long fid = FamilyModel.getInstance().getLastFamilyId(currentUserId);
        // Written with this Gson and read back through GsonUtil, so both must agree on
        // HomeItemBean's JSON form.
        String json = new Gson().toJson(homeItemBeanList);
        SPUtils.put("file_name_ai_look_list_cache", String.valueOf(fid+currentUserId), json);
        return homeItemBeanList;
    }

    /**
     * 主页面数据更新请求
     */
    public void mergeRequest() {
        // Nothing is rebuilt here; the queue later posts the consume event that calls
        // queueConsume.
        AiLookQueueManager.getInstance().produce(new ArrayList<>());
    }

    /**
     * 主页面数据更新请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAiLookQueueConsumeEvent(AiLookQueueConsumeEvent event) {
        queueConsume();
    }

    /**
     * 请求接口合并，并顺序执行
     */
    public void queueConsume() {
        // The order of this list is the display order: the environment section comes before the
        // devices.
        List<Publisher<List<HomeItemBean>>> publisherList = new ArrayList<>();
        //环境数据接口放在首先
        publisherList.add(getEnvironmentPublisher());
        publisherList.add(getRoomDeviceListPublisher());
        //添加你要consumer的publisher，按照顺序执行。
        final List<HomeItemBean> allHomeItemBeanList = new ArrayList<>();
        // concatEager subscribes to both sources at once, so both loads run in parallel, but it
        // emits their results in list order; observeOn moves delivery to the main thread.
        Flowable.concatEager(publisherList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<HomeItemBean>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Unbounded demand, so neither source waits on backpressure.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<HomeItemBean> homeItemBeanList) {
                        BHLog.e(TAG, "mergeRequest onNext:" + homeItemBeanList.size());
                        // The "device" title is added only between two non-empty sections, e.g. 3
                        // environment items then 4 devices give 3 + title + 4 = 8 items; if the
                        // environment section is empty, the devices appear without a heading.
                        if (allHomeItemBeanList.size() > 0 && homeItemBeanList.size() > 0){
                            HomeItemBean titleBean = new HomeItemBean();
                            titleBean.setTitle(AppTrace.getContext().getString(R.string.device));
                            allHomeItemBeanList.add(titleBean);
                        }
                        allHomeItemBeanList.addAll(homeItemBeanList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On error nothing is shown or cached, so the previous list stays on
                        // screen.
                        if (mView != null) {
                            mView.hideLoadingDialog();
                        }
                        ToastUtil.toastError(t.getMessage());
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onComplete() {
                        // Results are shown and saved only while a view is attached; a rebuild
                        // that finishes after detach is dropped.
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.showHomeList(allHomeItemBeanList);
                            saveListCache(allHomeItemBeanList);
                        }
                    }
                });
    }

    public Publisher<List<HomeItemBean>> getEnvironmentPublisher(){
        return Flowable.create(new FlowableOnSubscribe<List<HomeItemBean>>() {
            @Override
            public void subscribe(final FlowableEmitter<List<HomeItemBean>> emitter) throws Exception {
                List<Long> listRoom = new ArrayList<>();
                // Asks for the details of this one room only.
                listRoom.add(mRoomDevice.getRoom_id());
                mFmModel.getFamilyEnvironmentDetailList(listRoom, new ModelCallback<GetEnvironmentRoomDetailResponse>() {
                    @Override
                    public void onResponse(String method, GetEnvironmentRoomDetailResponse data) {
                        List<HomeItemBean> homeItemBeanList = new ArrayList<>();
                        List<EnvironmentBean> listEnvironment = data.getList();
                        //排序
                        Collections.sort(listEnvironment);
                        for (EnvironmentBean bean : listEnvironment) {
                            HomeItemBean itemBean = new HomeItemBean();
                            itemBean.setEnvironmentBean(bean);
                            homeItemBeanList.add(itemBean);
                        }

                        // The section title is added only when there is data, so an empty response
                        // contributes an empty list and no heading.
                        if (homeItemBeanList.size() > 0 ){
                            HomeItemBean titleBean = new HomeItemBean();
                            titleBean.setTitle(AppTrace.getContext().getString(R.string.family_environment));
                            homeItemBeanList.add(0, titleBean);
                        }
                        emitter.onNext(homeItemBeanList);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String method, int errCode, String errMsg) {
                        BHLog.e(TAG, "getEnvironmentPublisher onFailure:" + errMsg);
                        ToastUtil.toastError(errMsg);
                        // Completing without emitting lets the device section still load; the
                        // merged list then lacks the environment section.
                        emitter.onComplete();
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }


    public Publisher<List<HomeItemBean>> getRoomDeviceListPublisher(){
        // The room id is captured now, so a later setRoomDevice does not change this publisher.
        final long roomId = mRoomDevice.getRoom_id();
        return Flowable.create(new FlowableOnSubscribe<List<HomeItemBean>>() {
            @Override
            public void subscribe(final FlowableEmitter<List<HomeItemBean>> emitter) throws Exception {
                List<RoomDevice> list = new DeviceManager().getDevicesByRoom(roomId);
                // Device order comes from RoomDeviceSortManager.sortDeviceNew for this room.
                emitter.onNext(RoomDeviceSortManager.getInstance().sortDeviceNew(roomId, list));
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    /**
     * 优化指令下发
     */
    public void optimizeExecute(final ViewHolder holder, long roomId, int execType) {
        // exec_type 1 and 2 add a hint line to the server's tips; any other value adds none.
        FamilyModel.getInstance().optimizeExecute(roomId, execType, new ModelCallback<EnvironmentOptimizeResponse>() {
            @Override
            public void onResponse(String method, EnvironmentOptimizeResponse data) {
                if (data != null) {
                    List<EnvironmentOptimizeResponse.TipsListBean> wordsList = data.getTips_list();
                    int exec_type = data.getExec_type();
                    int tips = 0;
                    if (exec_type == 1) {
                        tips = R.string.no_dev_optimizing_hint;
                    } else if (exec_type == 2) {
                        tips = R.string.comfort_zone_no_optimizing_hint;
                    }

                    // For example, exec_type 1 with an empty but non-null tips list becomes one
                    // hint, so the blur animation plays and the optimize view gets delayedClick; a
                    // null list skips everything.
                    if (tips != 0 && wordsList != null) {
                        wordsList.add(new EnvironmentOptimizeResponse.TipsListBean("", AppTrace.getContext().getString(tips)));
                    }
                    if (wordsList != null && wordsList.size() > 0) {
                        EnvironmentBlurView blurView = holder.getView(R.id.view_blur);
                        blurView.startAnimSet(holder, data);
                        if (exec_type == 1){
                            HomeEnvironmentOptimizeView optimizeView = holder.getView(R.id.view_optimize);
                            if (optimizeView != null){
                                optimizeView.delayedClick();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String method, int errCode, String errMsg) {
                // The error text falls back in order: the tips for the code, then the message for
                // the code, then the server's errMsg.
                String toast = RemoteProxyHelper.getErrorTips(errCode);
                if (toast == null) {
                    toast = RemoteProxyHelper.getErrorMsg(errCode);
                }
                if (toast == null) {
                    toast = errMsg;
                }
                ToastUtil.toastError(toast);
            }
        });
    }

    @Override
    public void onDetachView() {
        // Null if onAttachView never ran.
        if (sMdpListener != null) {
            RemoteNotifier.getInstance().unregisterGeneralMdpListener(sMdpListener);
        }
        super.onDetachView();
    }
}
