/*
 * Drives the family safety detail screen. It builds a room-grouped list of safety devices, pages
 * through family alert records, loads safety scenes and switches them, and formats alert times for
 * display. Attaching the view registers the presenter on the event bus and for a remote
 * scene-update topic, and detaching undoes both, so the two calls must come in pairs. Device, room
 * and login-related events all lead into getData, which rebuilds the device list only under cloud
 * login. Results and failures go back through IView callbacks, most of them guarded against a
 * detached view, and the alert paging offset comes from mDevStateList.
 */
package cn.alrebex.it.phone.familysafety.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.base.utils.SafetyHelper;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.familysafety.bean.SafetyBean;
import cn.alrebex.it.hdhome.protocol.familysafety.response.PullFamilyAlertRecursivelyResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.DeviceAddedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceDeleteEvent;
import cn.alrebex.it.hdhome.service.event.DeviceMovedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.service.event.PullDeviceListEvent;
import cn.alrebex.it.hdhome.service.event.RoomChangedEvent;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.familysafety.bean.FamilySafetyDetailBean;
import cn.alrebex.it.phone.scene.interfaces.ISceneCallback;
import cn.alrebex.it.phone.scene.manager.SceneManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Holds the paging list and the remote listener between attach and detach; it is not meant to be
 * used before onAttachView or after onDetachView.
 */
public class FamilySafetyDetailPresenter extends BasePresenterImpl<FamilySafetyDetailPresenter.IView> {
    /**
     * Page size for each alert request; a load-more asks for this many records starting at the
     * current list size.
     */
    private static final int ONE_PAGE_NUM = 5;
    /**
     * Kept so that onDetachView can unregister the same instance that onAttachView registered.
     */
    private RemoteNotifier.OnMdpMsgListener sMdpMsgListener;
    /**
     * Alerts collected so far across pages; a refresh replaces it, a load-more appends to it, and
     * its size is the offset for the next page.
     */
    private List<SafetyBean> mDevStateList = new ArrayList<>();

    @Override
    public void onAttachView(IView mvpView) {
        super.onAttachView(mvpView);
        EventBusUtils.register(this);
        // A message on the topic refreshes both the scene list and the first alert page; the
        // message content is ignored.
        sMdpMsgListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String topic, String message) {
                getSceneList();
                getFamilyAlertList(false);
            }
        };
        RemoteNotifier.getInstance().registerGeneralMdpListener("custom_scene_update_notification", sMdpMsgListener);
    }

    public void getTags() {
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        // With no current family there is nothing to query, so the view gets null directly and no
        // loading callback follows.
        if (familyId == 0) {
            mView.getTagsResult(null);
            return;
        }

        // Emits the cached rooms only when the cache is non-empty, otherwise just completes, so an
        // empty cache produces no onNext and no view update.
        Publisher<ArrayList<RoomInfo>> pubCache = Flowable.create(new FlowableOnSubscribe<ArrayList<RoomInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<RoomInfo>> e) throws Exception {
                ArrayList<RoomInfo> cacheRoomList = RoomModel.getInstance().getCacheRoomList();
                if (null != cacheRoomList && cacheRoomList.size() > 0) {
                    e.onNext(cacheRoomList);
                }
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());

        Publisher<ArrayList<RoomInfo>> pubHttp = Flowable.create(new FlowableOnSubscribe<ArrayList<RoomInfo>>() {
            @Override
            public void subscribe(final FlowableEmitter<ArrayList<RoomInfo>> e) throws Exception {
                long userId = UserModel.getInstance().getLastUserId();
                long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
                // A failed request still emits an empty list, so the view receives an empty result
                // after any cached one instead of seeing an error.
                RoomModel.getInstance().getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID, familyId, userId
                        , new ModelCallback<List<RoomInfo>>() {
                            @Override
                            public void onResponse(String method, List<RoomInfo> body) {
                                e.onNext(new ArrayList<>(body));
                                e.onComplete();
                            }

                            @Override
                            public void onFailure(String method, int ret, String errorMsg) {
                                e.onNext(new ArrayList<RoomInfo>());
                                e.onComplete();
                            }
                        });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());

        List<Publisher<ArrayList<RoomInfo>>> pubList = new ArrayList<>();
        pubList.add(pubCache);
        pubList.add(pubHttp);

        // concatEager subscribes to both sources at once but replays them in order, so cached
        // rooms reach onNext before network rooms and the view may be updated twice.
        Flowable.concatEager(pubList).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<RoomInfo>>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests unbounded demand so both buffered emissions are delivered
                        // without further requests.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ArrayList<RoomInfo> roomInfoList) {
                        List<FamilySafetyDetailBean> familySafetyDetailBeans = new ArrayList<>();
                        // Builds the rows per room: for example a room with three devices, two of
                        // them safety categories, yields one header row and two device rows, while
                        // a room with no matching device adds nothing.
                        for (RoomInfo roomInfo : roomInfoList) {
                            List<RoomDevice> roomDevices = new DeviceManager().getDevicesByRoom(roomInfo.getRoom_id());
                            List<RoomDevice> newRoomDevices = new ArrayList<>();
                            if (roomDevices != null && roomDevices.size() != 0) {
                                for (RoomDevice roomDevice : roomDevices) {
                                    if (SafetyHelper.familySafetiesType.contains(roomDevice.getDevice_category_id())) {
                                        newRoomDevices.add(roomDevice);
                                        // Only the matching devices get the room name written onto
                                        // them, for use when the device row is shown.
                                        roomDevice.setRoom_name(roomInfo.getRoom_name());
                                    }
                                }
                                if (newRoomDevices.size() > 0) {
                                    // 10: room header row, 11: device row
                                    familySafetyDetailBeans.add(new FamilySafetyDetailBean(roomInfo.getRoom_id(), true, 10));
                                    for (RoomDevice roomDevice : newRoomDevices) {
                                        familySafetyDetailBeans.add(new FamilySafetyDetailBean(roomDevice, false, 11));
                                    }
                                }
                            }
                        }
                        if (mView != null)
                            mView.getTagsResult(familySafetyDetailBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView != null)
                            mView.hideLoadingDialog();
                        ToastUtil.toastError(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.hideLoadingDialog();
                    }
                });

    }

    /**
     * Offset is 0 on refresh and the loaded count on load-more: with 10 alerts held, the next
     * request starts at 10 and asks for 5.
     */
    public void getFamilyAlertList(final boolean istLoadMore) {
        int index = 0;
        if (istLoadMore) {
            index = mDevStateList.size();
        }
        FamilyModel.getInstance().getFamilyAlertList(index, ONE_PAGE_NUM, new ModelCallback<PullFamilyAlertRecursivelyResponse>() {
            @Override
            public void onResponse(String method, PullFamilyAlertRecursivelyResponse rspMessage) {

                // The list is cleared only once a refresh returns data, so a refresh that comes
                // back empty leaves old entries in mDevStateList while the view is told the list
                // is empty.
                if (rspMessage.getList() != null && rspMessage.getList().size() > 0) {
                    if (!istLoadMore) {
                        mDevStateList.clear();
                    }
                    mDevStateList.addAll(rspMessage.getList());
                    if (mView != null)
                        mView.onGetAlarmListSucceed(rspMessage.getList());
                } else if (!istLoadMore) {
                    if (mView != null)
                        mView.onGetAlarmListSucceed(new ArrayList<SafetyBean>());
                }
            }

            @Override
            public void onFailure(String method, int ret, String errorMsg) {
                // Failures leave mDevStateList unchanged, so a retried load-more starts at the
                // same offset.
                if (mView != null)
                    mView.onGetAlarmListFailed(ret, errorMsg);
            }
        });
    }


    @SuppressLint("SimpleDateFormat")
    public String getTimeText(Context context, long time) {
        String result = "";
        if (TimeUtils.isToday(time)) {
            Date date = new Date(time);
            long oldTime = date.getTime();
            long currentTime = System.currentTimeMillis();
            long passTime = currentTime - oldTime;
            if (passTime <= 60 * 1000) {
                result = context.getString(R.string.exactly);
            } else if (passTime <= 60 * 60 * 1000) {
                result = String.format(context.getString(R.string.before_x_minutes), passTime / (60 * 1000));
            } else {
                SimpleDateFormat formatMinAndHour = new SimpleDateFormat("HH:mm");
                result = formatMinAndHour.format(date);
            }
        } else {
            // Times before today become month and day, e.g. 03-07 becomes 03, the month label, 07,
            // then the day label appended.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            Date date = new Date(time);
            result = format.format(date).replace("-",  context.getString(R.string.month))
                    + context.getString(R.string.day);
        }
        return result;
    }

    public void getSceneList() {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        // The loading dialog is hidden on success only when the list is non-null, so a null
        // response leaves it showing.
        mFmModel.getSafetySceneList(new ModelCallback<List<SceneInfoEntity>>() {
            @Override
            public void onResponse(String method, List<SceneInfoEntity> rspMessage) {
                if (null != rspMessage && mView != null) {
                    mView.onGetSceneListSuccess(rspMessage);
                    mView.hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(String method, int ret, String errorMsg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onGetSceneListFailed(ret, errorMsg);
                }
            }
        });
    }

    /**
     * 控制设备
     *
     * @param sceneBean
     */
    public void controlSafety(SceneInfoEntity sceneBean) {
        int sceneID = sceneBean.getScene_id();
        // An open scene sends 0 and a closed one sends 1, passed as the third argument together
        // with the scene's id and type.
        int s = sceneBean.isOpen() ? 0 : 1;
        new SceneManager().executeCustomScene(sceneID, sceneBean.getScene_type(), s, new ISceneCallback() {
            @Override
            public void onSuccess(Object object) {
                // Success only logs; the view is not notified and has to learn the new state some
                // other way.
                BHLog.i(BasePresenterImpl.class.getSimpleName(), "controlSafety success");
            }

            @Override
            public void onFail(int code, String errorMsg) {
                BHLog.e(BasePresenterImpl.class.getSimpleName(), "controlSafety fail error code " + code);
                ToastUtil.toastError(R.string.operate_fail);
            }
        });
    }

    /**
     * 拉取设备
     *
     * @param event
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onPullDeviceList(PullDeviceListEvent event) {
        getData();
    }

    /**
     * Like onPullDeviceList, each of these handlers ignores the event's content and only triggers
     * a rebuild through getData.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onRoomChanged(RoomChangedEvent event) {
        getData();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceMove(DeviceMovedEvent event) {
        getData();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceDelete(DeviceDeleteEvent event) {
        getData();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(AddDeviceResultEvent event) {
        getData();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(DeviceAddedEvent event) {
        getData();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event) {
        getData();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event) {
        getData();
    }

    /**
     * Common entry for every device and room event; outside cloud login the events are dropped and
     * no rebuild happens.
     */
    private void getData(){
        if (LoginManager.getInstance().isCloudLogin()) {
            getTags();
        }
    }

    @Override
    public void onDetachView() {
        // Undoes both registrations from onAttachView so that event handlers and the remote
        // listener no longer run for this presenter.
        EventBusUtils.unRegister(this);
        if (null != sMdpMsgListener)
            RemoteNotifier.getInstance().unregisterGeneralMdpListener(sMdpMsgListener);
        super.onDetachView();
    }

    /**
     * Callbacks the screen implements; getTagsResult may be called with null when no family is
     * selected, and more than once per request.
     */
    public interface IView extends IBaseView{
        void onGetAlarmListSucceed(List<SafetyBean> uploadDevStateList);

        void onGetAlarmListFailed(int ret, String errorMsg);

        void onGetSceneListSuccess(List<SceneInfoEntity> sceneBeanList);

        void onGetSceneListFailed(int ret, String errorMsg);

        void getTagsResult(List<FamilySafetyDetailBean> familySafetyDetailBeans);
    }
}
