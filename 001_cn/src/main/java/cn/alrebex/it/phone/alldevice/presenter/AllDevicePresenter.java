/*
 * Loads the rooms of the current family that hold at least one device after
 * DeviceUtil.filterVirtualDevice, and gives them to the view sorted by getOrder. getTags merges
 * two sources with concatEager: the cached room list first, then the room list fetched from the
 * network, both built on io threads. Because of this, one getTags call can reach getTagsResult
 * twice, with the cache result first and the server result second. Between onAttachView and
 * onDetachView the presenter is registered on EventBus and with a family-change listener, and each
 * device or room event, or a switch to a different family, runs getTags again.
 */
package cn.alrebex.it.phone.alldevice.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.DeviceAddedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceDeleteEvent;
import cn.alrebex.it.hdhome.service.event.DeviceMovedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.service.event.PullDeviceListEvent;
import cn.alrebex.it.hdhome.service.event.RoomChangedEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class AllDevicePresenter extends BasePresenterImpl<AllDevicePresenter.IAllDeviceView> {

    private static final String TAG = AllDevicePresenter.class.getSimpleName();

    /**
     * Delivers family switches; the listener is registered in onAttachView and removed in
     * onDetachView.
     */
    private FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();
    private FamilyManagerHelper.FamilyChangeListener familyChangeListener;
    /**
     * Last family id seen, compared in changeFamily so that a notification for the same family
     * does not reload.
     */
    private long mFamilyId;
    public interface IAllDeviceView extends IBaseView {
        /**
         * Receives null when there is no family; otherwise it gets the filtered, sorted rooms,
         * possibly once from the cache and once from the network.
         */
        void getTagsResult(ArrayList<RoomInfo> roomInfoList);
    }

    @Override
    public void onAttachView(IAllDeviceView view) {
        super.onAttachView(view);
        // Registration makes the @Subscribe handlers below fire; it is paired with unRegister in
        // onDetachView.
        EventBusUtils.register(this);
        long userId = UserModel.getInstance().getLastUserId();
        mFamilyId = FamilyModel.getInstance().getLastFamilyId(userId);
        familyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {
            @Override
            public void changeFamily(long newFamilyId) {
                // Example: with mFamilyId 5, a notification for 5 does nothing, while one for 7
                // stores 7 and reloads.
                if (mFamilyId != newFamilyId) {
                    mFamilyId = newFamilyId;
                    getTags();
                }
            }
        };
        mFmManagerHelper.registerFamilyChangeListener(familyChangeListener);
    }

    public void getTags() {
        long userId = UserModel.getInstance().getLastUserId();
        // The family id is read fresh here rather than taken from mFamilyId.
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        // An id of 0 means no family: the view is told with null and no streams are built.
        if (familyId == 0) {
            ((IAllDeviceView) mView).getTagsResult(null);
            return;
        }
        Publisher<ArrayList<RoomInfo>> pCache = Flowable.create(new FlowableOnSubscribe<ArrayList<RoomInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<RoomInfo>> flowableEmitter) {
                ArrayList<RoomInfo> roomInfoList = RoomModel.getInstance().getCacheRoomList();
                // A missing or empty cache emits nothing but still completes, so concatEager goes
                // on to the network source.
                if (roomInfoList != null && roomInfoList.size() > 0) {
                    flowableEmitter.onNext(roomInfoList);
                }
                flowableEmitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
        Publisher<ArrayList<RoomInfo>> pHttp = Flowable.create(new FlowableOnSubscribe<ArrayList<RoomInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<RoomInfo>> flowableEmitter) {
                long userId = UserModel.getInstance().getLastUserId();
                long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
                // User and family are re-read when the stream is subscribed, not when getTags
                // starts.
                RoomModel.getInstance().getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID, familyId, userId, new ModelCallback<List<RoomInfo>>() {
                    @Override
                    public void onResponse(String method, List<RoomInfo> roomInfoList) {
                        flowableEmitter.onNext(new ArrayList<RoomInfo>(roomInfoList));
                        flowableEmitter.onComplete();
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        // A failed request emits an empty list instead of an error, so onError
                        // does not run and the view receives an empty room list.
                        flowableEmitter.onNext(new ArrayList<RoomInfo>());
                        flowableEmitter.onComplete();
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());

        List<Publisher<ArrayList<RoomInfo>>> pList = new ArrayList();
        pList.add(pCache);
        pList.add(pHttp);
        // concatEager subscribes to both sources at once but emits in list order, so the cache
        // result always comes before the network result even if the network answers first.
        Flowable.concatEager(pList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<RoomInfo>>() {
            @Override
            public void onSubscribe(Subscription s) {
                // An unbounded request takes every emission without backpressure.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(ArrayList<RoomInfo> roomInfoList) {
                // Example: room A with two devices and room B with none gives a list containing
                // only A.
                ArrayList<RoomInfo> allRoomInfoList = new ArrayList<>();
                for (RoomInfo roomInfo : roomInfoList) {
                    List<RoomDevice> roomDeviceList = DeviceUtil.filterVirtualDevice(new DeviceManager().getDevicesByRoom(roomInfo.getRoom_id()));
                    if (roomDeviceList.size() > 0) {
                        for (RoomDevice roomDevice : roomDeviceList) {
                            // Each device returned for the room is stamped with the room's name.
                            roomDevice.setRoom_name(roomInfo.getRoom_name());
                        }
                        allRoomInfoList.add(roomInfo);
                    }
                }
                // The view can detach while the streams are still running.
                if (mView != null) {
                    Collections.sort(allRoomInfoList, new Comparator<RoomInfo>() {
                        @Override
                        public int compare(RoomInfo o1, RoomInfo o2) {
                            // Ascending by order; orders 3 and 1 give a positive result, so the
                            // room with order 1 comes first.
                            return o1.getOrder() - o2.getOrder();
                        }
                    });
                    ((IAllDeviceView) mView).getTagsResult(allRoomInfoList);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mView != null) {
                    ((IAllDeviceView) mView).hideLoadingDialog();
                }
                // The error message is shown as a toast whether or not a view is attached.
                ToastUtil.toastError(t.getMessage());
            }

            @Override
            public void onComplete() {
                // Completion comes after both sources have finished, so the loading dialog is
                // hidden once per getTags.
                if (mView != null) {
                    ((IAllDeviceView) mView).hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Each of these handlers runs on the main thread with priority 1 and reloads the whole room
     * list.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onPullDeviceList(PullDeviceListEvent event){
        getTags();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onRoomChanged(RoomChangedEvent event){
        getTags();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceMove(DeviceMovedEvent event){
        getTags();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceDelete(DeviceDeleteEvent event){
        getTags();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(AddDeviceResultEvent event){
        getTags();
    }

    /**
     * This overload shares its name with the one above; EventBus tells them apart by their
     * parameter type.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(DeviceAddedEvent event){
        getTags();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event){
        getTags();
    }

    @Override
    public void onDetachView() {
        // Unregistering first stops events and family switches from calling getTags after the view
        // is gone.
        EventBusUtils.unRegister(this);
        mFmManagerHelper.unRegisterFamilyChangeListener(familyChangeListener);
        super.onDetachView();
    }
}
