/*
 * Loads the current family's rooms, keeps only the category 159 devices in each room, and hands
 * the view one flat device list with room names filled in. getPanelList merges two sources with
 * concatEager: the cached room list first (skipped when empty), then the network room list. The
 * view may therefore get two results in a row, each built from scratch. Each pass also rebuilds
 * mStickyMap, which getStickyMap exposes so the caller can find where each room's block starts in
 * that flat list.
 */
package com.alrebex.panel.config.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.config.manager.LargePanelManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PanelConfigListPresenter extends BasePresenterImpl<PanelConfigListPresenter.IView> {

    /**
     * Maps a room id to the index in the last delivered device list where that room's devices
     * begin. It is null until the first onNext runs, and each pass replaces it rather than
     * updating it.
     */
    private HashMap<Long, Integer> mStickyMap;

    public PanelConfigListPresenter(){}

    /**
     * 获取面板数据
     */
    public void getPanelList() {
        // Emits the cached rooms only when there are some, then completes, so an empty cache adds
        // no result and concatEager moves straight on to the network one.
        Publisher<ArrayList<RoomInfo>> localPublisher = Flowable.create(new FlowableOnSubscribe<ArrayList<RoomInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<RoomInfo>> emitter) {
                ArrayList<RoomInfo> roomInfoArrayList = RoomModel.getInstance().getCacheRoomList();
                if (roomInfoArrayList != null && roomInfoArrayList.size() > 0) {
                    emitter.onNext(roomInfoArrayList);
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());

        Publisher<ArrayList<RoomInfo>> httpPublisher = Flowable.create(new FlowableOnSubscribe<ArrayList<RoomInfo>>() {
            @Override
            public void subscribe(final FlowableEmitter<ArrayList<RoomInfo>> emitter) {
                // The family id is looked up for the last user, so the request follows whichever
                // user and family were used last.
                long uid = UserModel.getInstance().getLastUserId();
                long fid = FamilyModel.getInstance().getLastFamilyId(uid);
                RoomModel.getInstance().getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID, fid, uid, new ModelCallback<List<RoomInfo>>() {
                    @Override
                    public void onResponse(String callName, List<RoomInfo> roomInfoList) {
                        emitter.onNext(new ArrayList<RoomInfo>(roomInfoList));
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String callName, int errorCode, String msg) {
                        // A failed request still emits an empty list and completes instead of
                        // calling onError. The subscriber then builds and delivers an empty device
                        // list, and a network failure never reaches onError from here.
                        emitter.onNext(new ArrayList<RoomInfo>());
                        emitter.onComplete();
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());

        List<Publisher<ArrayList<RoomInfo>>> publishers = new ArrayList<>();
        publishers.add(localPublisher);
        publishers.add(httpPublisher);
        // concatEager subscribes to both sources at once on the io scheduler but passes on their
        // items in list order. The cache result therefore reaches the view before the network one
        // even if the network answers first.
        Flowable.concatEager(publishers).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ArrayList<RoomInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Without this unbounded request no item would be delivered; the BUFFER
                        // strategy holds anything emitted before demand arrives.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(final ArrayList<RoomInfo> roomInfoList) {
                        // Each pass starts fresh, so the network result fully replaces the state
                        // built from the cache.
                        mStickyMap = new HashMap<>();
                        List<RoomDevice> allRoomDeviceList = new ArrayList<>();
                        ArrayList<RoomInfo> allRoomInfoList = new ArrayList<>();
                        for (RoomInfo roomInfo : roomInfoList) {
                            List<RoomDevice> roomDeviceList =  filterPanelDevice(new DeviceManager().getDevicesByRoom(roomInfo.getRoom_id()));

                            if (roomDeviceList.size() > 0) {
                                for (RoomDevice roomDevice : roomDeviceList) {
                                    roomDevice.setRoom_name(roomInfo.getRoom_name());
                                }
                                // The offset is taken before the room's devices are added. Room A
                                // with 2 devices, an empty room, and room C with 3 give A→0 and
                                // C→2, and the empty room gets no entry. A room id seen twice
                                // keeps its first offset.
                                if (!mStickyMap.containsKey(roomInfo.getRoom_id())) {
                                    mStickyMap.put(roomInfo.getRoom_id(), allRoomDeviceList.size());
                                }
                                allRoomDeviceList.addAll(roomDeviceList);
                                allRoomInfoList.add(roomInfo);
                            }
                        }

                        if (null != mView) {
                            mView.getPanelResult(allRoomDeviceList);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The loading dialog is closed on both error and completion, while the
                        // error toast is shown even when the view is detached.
                        if (mView != null) {
                            mView.hideLoadingDialog();
                        }
                        ToastUtil.toastError(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Returns the map from the latest pass, or null if getPanelList has not delivered a result
     * yet.
     */
    public HashMap<Long, Integer> getStickyMap() {
        return mStickyMap;
    }

    /**
     * 过滤面板设备
     */
    public List<RoomDevice> filterPanelDevice(List<RoomDevice> roomDevices) {
        List<RoomDevice> roomDeviceList = new ArrayList<RoomDevice>();
        // Null and empty input both log an error and yield a new empty list, so callers can call
        // size() without a null check.
        if (roomDevices != null && roomDevices.size() > 0) {
            for(RoomDevice roomDevice : roomDevices){
                if (roomDevice.getDevice_category_id() == 159) {
                    roomDeviceList.add(roomDevice);
                }
            }
        } else {
            BHLog.e("BasePresenterImpl", "filterPanelDevice roomDevices empty !");
        }
        return roomDeviceList;
    }

    /**
     * 初始化图标列表
     */
    public void initIconList(){
        (new LargePanelManager()).init();
    }

    /**
     * Receives the flat device list on the main thread, once per emitted room list.
     */
    public interface IView extends IBaseView {
        void getPanelResult(List<RoomDevice> allDevices);
    }
}
