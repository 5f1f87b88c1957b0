/*
 * Keeps the device and folder ordering of the current family's home and room views in step between
 * the local greenDAO tables and the server. The restore path fetches the folder list, wipes the
 * local home-sort, room-sort and folder tables, and rebuilds them in onOrderGetSuccess. The backup
 * path reads those tables back through getCurrentFolderOrder into FolderOrder/DeviceOrder lists
 * and uploads them, alongside the per-device config flags. Each direction wraps a callback-style
 * request in a Flowable that runs on the io scheduler with RetryFunction2 retries; the two
 * requests of a direction are merged and their outcome is delivered on the Android main thread.
 * Folders are linked to their sort rows by the uuid "folder_uuid_" plus the folder id; rows whose
 * uuid lacks that prefix are plain devices.
 */
package cn.alrebex.it.hdhome.service;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.DeviceConfigEntity;
import cn.alrebex.it.hddatabase.greendao.FolderEntity;
import cn.alrebex.it.hddatabase.greendao.HomeDeviceOrderEntity;
import cn.alrebex.it.hddatabase.greendao.RoomDeviceOrderEntity;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.order.AsyncOrderReq;
import cn.alrebex.it.hdhome.entity.device.order.DeviceOrder;
import cn.alrebex.it.hdhome.entity.device.order.ExecuteFolderReq;
import cn.alrebex.it.hdhome.entity.device.order.FolderGetResponse;
import cn.alrebex.it.hdhome.entity.device.order.FolderOrder;
import cn.alrebex.it.hdhome.entity.device.order.FolderSaveReq;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.scene.bean.DeviceConfigBean;
import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.rx.RetryFunction2;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Process-wide singleton, created eagerly, so every caller shares the one cached item height; the
 * sync methods keep no other instance state.
 */
public class DeviceSortManager {

    public static final String TAG = DeviceSortManager.class.getSimpleName();
    private static DeviceSortManager instance = new DeviceSortManager();
    /**
     * Row height in pixels as first reported by the UI; 0 means not yet known.
     */
    private int mItemHeight;

    private DeviceSortManager() {
    }

    public static DeviceSortManager getInstance() {
        return instance;
    }

    /**
     * Only the first non-zero height is kept: calls 48 then 56 leave 48 stored. A call with 0
     * while unset changes nothing, so a later real value can still be saved.
     */
    public void saveItemHeight(int mItemHeight) {
        if (this.mItemHeight == 0) {
            this.mItemHeight = mItemHeight;
        }
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    /**
     * Restore entry point: pulls the device config and the folder ordering in parallel and reports
     * one combined result on the main thread. The callback gets true on full completion; on error
     * it gets whether at least one request had already succeeded. The msg and response are empty
     * strings.
     */
    public void mergeDeviceConfigOrder(final AsyncCallback callback) {
        // One-element array so the anonymous subscriber can flip the flag; a captured local must
        // be effectively final.
        final Boolean[] singReqSuccess = {false};
        Flowable.merge(getDeviceConfigPublisher(),
                getDeviceOrderPublisher())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests without bound, so both inner sources may emit without waiting
                        // on demand.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        if (isSuccess) {
                            singReqSuccess[0] = true;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Flowable.merge without delayError ends at the first source error left
                        // after retries, so the other request may still be running when this is
                        // reported.
                        BHLog.e(TAG, "mergeDeviceConfigOrder: " + t.getMessage());
                        // Example: config succeeded (true emitted) and order failed, so the
                        // callback gets true with empty strings; if order failed first, it gets
                        // false.
                        callback.onResult(singReqSuccess[0], "", "");
                    }

                    @Override
                    public void onComplete() {
                        // The merged stream completes only after both sources complete, so both
                        // requests succeeded here.
                        callback.onResult(true, "", "");
                    }
                });
    }

    /**
     * Fetches the folder ordering the server holds for the last-used user and family, using
     * timeStamp as the request's last-time field. A non-empty reply replaces the local ordering
     * tables before the callback runs. An empty reply leaves them untouched and still counts as
     * success, carrying the please-backup message. The callback may be null.
     */
    public void asyncDeviceOrder(int timeStamp, final AsyncCallback callback) {
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        AsyncOrderReq req = new AsyncOrderReq();
        req.setFamily_id(familyId);
        req.setUser_id(userId);
        req.setGet_lasttime(timeStamp);

        AsyncOrderReq.QueryAction action = new AsyncOrderReq.QueryAction();
        action.start(req, new IModCallback<FolderGetResponse>() {
            @Override
            public void onResult(final int errorCode, final String errorMsg, final FolderGetResponse response) {
                // Only errorCode 0 counts as success; any other code reports false with the
                // restore-failed message and the raw response.
                if (errorCode == 0) {
                    BHLog.e(TAG, "asyncDeviceOrder onsuccess " + errorCode);
                    if (response != null && response.getFolder_list() != null && response.getFolder_list().size() != 0) {
                        // The table rewrite runs as an RxTaskScheduler task rather than inside the
                        // network callback; onSuccess then delivers the result.
                        RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<Boolean>() {
                            @Override
                            public Boolean doWork() {
                                // The family id is taken from the response, not from the locally
                                // selected family, so the rebuilt rows carry whatever family the
                                // server answered for.
                                return onOrderGetSuccess(response.getFamily_id(), response.getFolder_list());
                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                super.onSuccess(aBoolean);
                                if (callback != null) {
                                    // The folder list here is non-empty, so onOrderGetSuccess
                                    // returns true and this branch is taken.
                                    if (aBoolean) {
                                        callback.onResult(true, AppTrace.getContext().getString(R.string.restore_complete), response);
                                    }
                                }
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onResult(true, AppTrace.getContext().getString(R.string.please_backup_device_group), response);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, AppTrace.getContext().getString(R.string.restore_complete_failed), response);
                    }
                    BHLog.e(TAG, "asyncDeviceOrder onError " + errorCode);
                }
            }
        });
    }

    /**
     * Wraps FamilyModel.getDeviceConfig as a single-value Flowable: true on any response, an error
     * carrying the failure message otherwise. Resubscribing through retryWhen runs the subscribe
     * body again, so each retry issues a new request.
     */
    public Publisher<Boolean> getDeviceConfigPublisher() {
        Flowable<Boolean> deviceConfig = Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                FamilyModel.getInstance().getDeviceConfig(new ModelCallback<List<DeviceConfigBean>>() {
                    @Override
                    public void onResponse(String method, List<DeviceConfigBean> list) {
                        // A null list still counts as success; it only skips the size log.
                        if (list != null) {
                            BHLog.e(TAG, "getDeviceConfig onResponse:" + list.size());
                        }
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String errorMsg) {
                        BHLog.e(TAG, "getDeviceConfig onFailure:" + errorMsg);
                        emitter.onError(new Throwable(errorMsg));
                    }
                });
            }
        }, BackpressureStrategy.BUFFER)
                .retryWhen(new RetryFunction2())
                .subscribeOn(Schedulers.io());
        return deviceConfig;
    }

    /**
     * Same wrapping for asyncDeviceOrder with a timestamp of 0. A false callback becomes an error,
     * so RetryFunction2 can retry it. An empty server list still emits true, because
     * asyncDeviceOrder reports it as success.
     */
    public Publisher<Boolean> getDeviceOrderPublisher() {
        Flowable<Boolean> deviceConfig = Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                // Goes through the singleton, which is this same instance.
                DeviceSortManager.getInstance().asyncDeviceOrder(0, new AsyncCallback<FolderGetResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, String msg, FolderGetResponse response) {
                        if (isSuccess) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        } else {
                            BHLog.e(TAG, "asyncDeviceOrder onFailure:" + msg);
                            emitter.onError(new Throwable(msg));
                        }
                    }
                });
            }
        }, BackpressureStrategy.BUFFER)
                .retryWhen(new RetryFunction2())
                .subscribeOn(Schedulers.io());
        return deviceConfig;
    }

    /**
     * Backup entry point: uploads the device config flags and the folder ordering in parallel.
     * Status strings from either source are shown as long toasts when isToast is set. An error
     * shows an error toast and never calls the callback. Completion of both calls it with true and
     * empty strings.
     */
    public void saveDeviceOrder(final AsyncCallback callback, boolean isToast) {
        final boolean finalIsToast = isToast;
        Flowable.merge(setDeviceConfigPublisher(),
                saveDeviceOrderPublisher())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {

                        // Only saveDeviceOrderPublisher emits strings (backup-complete or
                        // no-backup), since setDeviceConfigPublisher completes without a value.
                        if (finalIsToast) {
                            ToastUtil.showLong(s);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.toastError(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        callback.onResult(true, "", "");
                    }
                });
    }

    /**
     * Uploads every stored DeviceConfigEntity as a DeviceConfigBean holding only uuid, is_common
     * and is_visible. It completes with no value on success and errors with the server message on
     * failure. The table is read again on every retry.
     */
    public Publisher<String> setDeviceConfigPublisher() {
        Flowable<String> deviceConfig = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                // An empty table sends an empty list; nothing here skips the request in that case.
                List<DeviceConfigEntity> configEntities = new DeviceSortBiz().getAllDeviceConfig();
                List<DeviceConfigBean> oldConfigList = new ArrayList<>();
                for (DeviceConfigEntity configEntity : configEntities) {
                    DeviceConfigBean configBean = new DeviceConfigBean();
                    configBean.setDevice_uuid(configEntity.getDevice_uuid());
                    configBean.setIs_common(configEntity.getIs_common());
                    configBean.setIs_visible(configEntity.getIs_visible());
                    oldConfigList.add(configBean);
                }
                FamilyModel.getInstance().setUserDeviceConfig(oldConfigList, new ModelCallback<NoMsgResponse>() {
                    @Override
                    public void onResponse(String method, NoMsgResponse jsonBody) {
                        BHLog.e(TAG, "setDeviceConfigPublisher onsuccess " + method);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String errorMsg) {
                        BHLog.e(TAG, "setDeviceConfigPublisher onFailure " + method);
                        emitter.onError(new Exception(errorMsg));
                    }
                });
            }
        }, BackpressureStrategy.BUFFER)
                .retryWhen(new RetryFunction2())
                .subscribeOn(Schedulers.io());
        return deviceConfig;
    }

    /**
     * Sends an execute-folder request built from the first entry of the current folder ordering:
     * its folder id and folder attributes, plus the last user and family. It emits the
     * backup-complete string on success. Missing data is not an error: it emits the no-backup
     * string and completes, so callers see a message rather than a failure.
     */
    public Publisher<String> dealBatchDeviceOrderPulisher() {
        Flowable<String> deviceOrder = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {


                long userId = UserModel.getInstance().getLastUserId();
                long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
                ExecuteFolderReq req = new ExecuteFolderReq();
                req.setFamily_id(familyId);
                req.setUser_id(userId);
                List<FolderOrder> folderOrderList = getCurrentFolderOrder();
                List<RoomDevice> deviceList = new DeviceManager().getDevicesByFamily();
                // Skip condition: no folder entries, no valid family (id 0 or negative), or no
                // devices in the family. Any one of these ends the flow with a message and makes
                // no request.
                if (folderOrderList.size() < 1 || familyId <= 0 || deviceList.size() == 0) {

                    emitter.onNext(AppTrace.getContext().getString(R.string.no_backup_device_group));
                    emitter.onComplete();
                    BHLog.e(TAG, "saveDeviceOrder error : folderOrderList is null or empty");
                    return;
                }
                if (folderOrderList != null && folderOrderList.size() > 0) {
                    // Only index 0 is sent. In getCurrentFolderOrder's order that is the first
                    // home folder if one exists, else the first room folder, else the not-a-folder
                    // entry.
                    FolderOrder tempFolderOrder = folderOrderList.get(0);
                    if (tempFolderOrder != null) {
                        Map<String, Object> folderAttr = tempFolderOrder.getFolder_attr();
                        req.setFolder_id(tempFolderOrder.getFolder_id());
                        req.setFolder_attr(folderAttr);
                    }
                }
                ExecuteFolderReq.QueryAction action = new ExecuteFolderReq.QueryAction();
                action.start(req, new IJsonCallback() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, String jsonBody) {
                        if (errorCode == 0) {
                            BHLog.i(TAG, "dealBatchDeviceOrder onSuccess  jsonBody=" + errorMsg);
                            emitter.onNext(AppTrace.getContext().getString(R.string.backup_complete));
                            emitter.onComplete();
                        } else {
                            BHLog.e(TAG, "dealBatchDeviceOrder  onError " + errorCode);
                            emitter.onError(new Exception(errorMsg));
                        }

                    }
                });

            }
        }, BackpressureStrategy.BUFFER)
                .retryWhen(new RetryFunction2())
                .subscribeOn(Schedulers.io());
        return deviceOrder;
    }

    /**
     * Uploads the whole folder ordering built by getCurrentFolderOrder for the last-used user and
     * family. It emits backup-complete and completes on success; a non-zero error code becomes an
     * error the retry policy sees.
     */
    public Publisher<String> saveDeviceOrderPublisher() {
        Flowable<String> deviceOrder = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                long userId = UserModel.getInstance().getLastUserId();
                long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
                FolderSaveReq req = new FolderSaveReq();
                List<FolderOrder> folderOrderList = getCurrentFolderOrder();
                List<RoomDevice> deviceList = new DeviceManager().getDevicesByFamily();
                boolean switchFamily = UserModel.getInstance().isSwitchFamily();
                BHLog.d(TAG, "switchFamily-->" + switchFamily);
                // Besides missing data, a pending family switch also skips the upload. The skip
                // clears that flag, so only the first save after a switch is suppressed.
                if (folderOrderList.size() < 1 || familyId <= 0 || deviceList.size() == 0 || switchFamily) {
                    emitter.onNext(AppTrace.getContext().getString(R.string.no_backup_device_group));
                    // The flag is reset before completion, so a later save goes through if the
                    // data checks pass.
                    UserModel.getInstance().setSwitchFamily(false);
                    emitter.onComplete();
                    BHLog.e(TAG, "saveDeviceOrder error : folderOrderList is null or empty");
                    return;
                }

                req.setFolder_list(folderOrderList);
                req.setFamily_id(familyId);
                req.setUser_id(userId);

                FolderSaveReq.QueryAction action = new FolderSaveReq.QueryAction();
                action.start(req, new IJsonCallback() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, String jsonBody) {
                        if (errorCode == 0) {
                            BHLog.i(TAG, "saveDeviceOrder onSuccess  jsonBody=" + errorMsg);
                            emitter.onNext(AppTrace.getContext().getString(R.string.backup_complete));
                            emitter.onComplete();
                        } else {
                            BHLog.e(TAG, "saveDeviceOrder  onError " + errorCode);
                            emitter.onError(new Exception(errorMsg));
                        }

                    }
                });

            }
        }, BackpressureStrategy.BUFFER)
                .retryWhen(new RetryFunction2())
                .subscribeOn(Schedulers.io());
        return deviceOrder;
    }


    /**
     * Builds the upload list from the local tables. Home folders come first, then room folders.
     * Last comes one synthetic entry (folder id 0, room 0) holding every device outside a folder,
     * gathered from both tables. That entry is added only when there is at least one such device,
     * so an empty result means no folders and no loose devices.
     */
    private List<FolderOrder> getCurrentFolderOrder() {

        List<FolderOrder> folderOrderList = new ArrayList<>();
        // Shared by both passes so a device sorted both on the home page and in a room ends up as
        // one DeviceOrder.
        List<DeviceOrder> noFolderDevList = new ArrayList<>();

        List<HomeDeviceOrderEntity> deviceSortEntityList = new DeviceSortBiz().getHomeDeviceSort();
        // The home pass must run first: the room pass updates entries it finds here instead of
        // adding duplicates.
        List<FolderOrder> listHomeFolderOrderList = createByHomeDeviceList(deviceSortEntityList, noFolderDevList);

        List<RoomDeviceOrderEntity> roomDeviceOrderEntities = new DeviceSortBiz().getAllRoomDeviceSort();
        List<FolderOrder> listRoomFolderOrderList = createByRoomDeviceList(roomDeviceOrderEntities, noFolderDevList);

        folderOrderList.addAll(listHomeFolderOrderList);
        folderOrderList.addAll(listRoomFolderOrderList);

        if (noFolderDevList.size() > 0) {
            FolderOrder folderOrder = new FolderOrder();
            folderOrder.setFolder_id(0l);
            folderOrder.setFolder_name(AppTrace.getContext().getString(R.string.not_a_folder));
            folderOrder.setRoom_id(0L);
            folderOrder.setIs_display(1);
            folderOrder.setDev_list(noFolderDevList);
            folderOrderList.add(folderOrder);
        }
        return folderOrderList;
    }


    /**
     * Turns room sort rows into folder entries. Rows with a positive folder id are kept as
     * folders. The devices of not-a-folder rows are merged into noFolderOrders: a new device is
     * appended, and a device already there (matched through DeviceOrder.equals) only gets its room
     * order copied over. Rows yielding no FolderOrder or no device list are skipped.
     */
    private List<FolderOrder> createByRoomDeviceList(List<RoomDeviceOrderEntity> roomDeviceOrderEntities, List<DeviceOrder> noFolderOrders) {
        List<FolderOrder> folderOrderList = new ArrayList<>();
        for (RoomDeviceOrderEntity roomDeviceOrderEntity : roomDeviceOrderEntities) {
            FolderOrder folderOrder = getFolderOrder(roomDeviceOrderEntity);
            if (folderOrder != null && folderOrder.getDev_list() != null) {
                if (folderOrder.getFolder_id() > 0) {
                    folderOrderList.add(folderOrder);
                } else {
                    for (DeviceOrder deviceOrders : folderOrder.getDev_list()) {
                        // Room rows with an empty uuid are dropped; the home pass has no such
                        // check.
                        if (TextUtils.isEmpty(deviceOrders.getDevice_uuid())) {
                            continue;
                        }
                        if (!noFolderOrders.contains(deviceOrders)) {
                            noFolderOrders.add(deviceOrders);
                        } else {
                            int pos = noFolderOrders.indexOf(deviceOrders);
                            // Keeps the home pass's device_order and adds this room's position as
                            // device_roomord, so one entry carries both orders.
                            noFolderOrders.get(pos).setDevice_roomord(deviceOrders.getDevice_roomord());
                        }
                    }
                }
            }
        }
        return folderOrderList;
    }

    /**
     * Home-page counterpart of createByRoomDeviceList: folders with a positive id are returned,
     * loose devices are appended to noFolderDevList. Devices already in that list are skipped,
     * with no field update.
     */
    private List<FolderOrder> createByHomeDeviceList(List<HomeDeviceOrderEntity> deviceSortEntityList, List<DeviceOrder> noFolderDevList) {
        List<FolderOrder> folderOrderList = new ArrayList<>();
        for (HomeDeviceOrderEntity deviceSortEntity : deviceSortEntityList) {
            FolderOrder folderOrder = getFolderOrder(deviceSortEntity);
            if (folderOrder != null && folderOrder.getDev_list() != null) {
                if (folderOrder.getFolder_id() > 0) {
                    folderOrderList.add(folderOrder);
                } else {
                    for (DeviceOrder deviceOrders : folderOrder.getDev_list()) {
                        if (!noFolderDevList.contains(deviceOrders)) {
                            noFolderDevList.add(deviceOrders);
                        }
                    }
                }
            }


        }
        return folderOrderList;
    }

    /**
     * Builds a FolderOrder from one home sort row. A "folder_uuid_" row becomes a folder whose
     * devices are looked up among home rows (room id 0). It becomes null when the folder record is
     * missing, and callers drop it. A plain row with folder id 0 becomes a one-device not-a-folder
     * entry. A plain row with a non-zero folder id gets no fields set here; that device reaches
     * the result through its folder's row.
     */
    private FolderOrder getFolderOrder(HomeDeviceOrderEntity deviceSortEntity) {
        FolderOrder folderOrder = new FolderOrder();
        long folderId = deviceSortEntity.getFolderId();
        if (deviceSortEntity.getDevice_uuid().contains("folder_uuid_")) {
            FolderEntity folderEntity = new FolderBiz().getFolder(folderId);
            if (folderEntity != null) {
                folderOrder.setFolder_id(folderId);
                folderOrder.setFolder_name(folderEntity.getFolderName());

                folderOrder.setDevice_order(deviceSortEntity.getOrder());

                folderOrder.setRoom_id(deviceSortEntity.getRoom_id());
                folderOrder.setIs_display(1);
                List<DeviceOrder> deviceOrderList = getDeviceOrderList(folderEntity.getDeviceUuids(), 0, folderId);
                folderOrder.setDev_list(deviceOrderList);

                // Category and group tag are derived only for folders with two or more devices,
                // from the first device. A one-device folder leaves them at their defaults.
                if (deviceOrderList.size() > 1) {
                    folderOrder.setCategory_id(getFolderCategoryId(deviceOrderList.get(0).getCategory_id()));
                    folderOrder.setGroup_tag_id(deviceOrderList.get(0).getGroup_tag_id());
                }

            } else {
                folderOrder = null;
            }
        } else {
            if (folderId == 0) {
                folderOrder.setFolder_id(0l);
                folderOrder.setFolder_name(AppTrace.getContext().getString(R.string.not_a_folder));
                folderOrder.setRoom_id(deviceSortEntity.getRoom_id());
                folderOrder.setIs_display(1);
                folderOrder.setDevice_order(deviceSortEntity.getOrder());
                folderOrder.setDev_list(getDeviceOrderList(deviceSortEntity));
            }
        }
        return folderOrder;
    }

    /**
     * Room-row counterpart of the home overload. Folder contents are looked up among room rows
     * under this row's room id. A loose device's row order ends up as device_roomord instead of
     * device_order.
     */
    private FolderOrder getFolderOrder(RoomDeviceOrderEntity roomDeviceOrderEntity) {
        FolderOrder folderOrder = new FolderOrder();
        long folderId = roomDeviceOrderEntity.getFolderId();
        if (roomDeviceOrderEntity.getDevice_uuid().contains("folder_uuid_")) {
            FolderEntity folderEntity = new FolderBiz().getFolder(folderId);
            if (folderEntity != null) {
                folderOrder.setFolder_id(folderId);
                folderOrder.setFolder_name(folderEntity.getFolderName());
                folderOrder.setDevice_order(roomDeviceOrderEntity.getOrder());
                folderOrder.setRoom_id(roomDeviceOrderEntity.getRoom_id());
                folderOrder.setIs_display(1);
                List<DeviceOrder> deviceOrderList = getDeviceOrderList(folderEntity.getDeviceUuids(), roomDeviceOrderEntity.getRoom_id(), folderId);
                folderOrder.setDev_list(deviceOrderList);
                if (deviceOrderList.size() > 1) {
                    folderOrder.setCategory_id(getFolderCategoryId(deviceOrderList.get(0).getCategory_id()));
                    folderOrder.setGroup_tag_id(deviceOrderList.get(0).getGroup_tag_id());
                }
            } else {
                folderOrder = null;
            }
        } else {
            if (folderId == 0) {
                folderOrder.setFolder_id(0l);
                folderOrder.setFolder_name(AppTrace.getContext().getString(R.string.not_a_folder));
                folderOrder.setIs_display(1);
                folderOrder.setRoom_id(roomDeviceOrderEntity.getRoom_id());
                folderOrder.setDevice_order(roomDeviceOrderEntity.getOrder());
                folderOrder.setDev_list(getDeviceOrderList(roomDeviceOrderEntity));
            }
        }
        return folderOrder;
    }

    // Maps a device category to the category of the folder that groups it.
    private int getFolderCategoryId(int category_id) {
        // Categories not listed below map to 0.
        int category_folder_id = 0;
        switch (category_id) {
            case 1:
                category_folder_id = 20040;
                break;
            case 2:
            // 181 shares the folder category of 2.
            case 181:
                category_folder_id = 20020;
                break;
            case 5:
                category_folder_id = 20000;
                break;

        }
        return category_folder_id;
    }

    /**
     * Wraps one room sort row as a single-device list. The row's order goes into device_roomord,
     * the field createByRoomDeviceList copies and insertRoomDevOrder reads back. The attribute is
     * an empty placeholder object, and the name is the generic device-name string rather than a
     * real name.
     */
    private List<DeviceOrder> getDeviceOrderList(RoomDeviceOrderEntity roomDeviceOrderEntity) {
        List<DeviceOrder> deviceOrderList = new ArrayList<>();
        DeviceOrder deviceOrder = new DeviceOrder();
        deviceOrder.setCategory_id(roomDeviceOrderEntity.getCategory_id());
        deviceOrder.setGroup_tag_id(roomDeviceOrderEntity.getGroup_tag_id());
        deviceOrder.setDevice_uuid(roomDeviceOrderEntity.getDevice_uuid());
        deviceOrder.setDevice_roomord(roomDeviceOrderEntity.getOrder());
        deviceOrder.setRoom_id(roomDeviceOrderEntity.getRoom_id());
        deviceOrder.setAttribute(new Object());
        deviceOrder.setDevice_name(AppTrace.getContext().getString(R.string.device_name));
        deviceOrderList.add(deviceOrder);
        return deviceOrderList;
    }

    /**
     * Home-row version: the row's order goes into device_order, which insertHomeDevOrder reads
     * back.
     */
    private List<DeviceOrder> getDeviceOrderList(HomeDeviceOrderEntity deviceSortEntity) {
        List<DeviceOrder> deviceOrderList = new ArrayList<>();
        DeviceOrder deviceOrder = new DeviceOrder();
        deviceOrder.setCategory_id(deviceSortEntity.getCategory_id());
        deviceOrder.setGroup_tag_id(deviceSortEntity.getGroup_tag_id());
        deviceOrder.setDevice_uuid(deviceSortEntity.getDevice_uuid());
        deviceOrder.setDevice_order(deviceSortEntity.getOrder());
        deviceOrder.setRoom_id(deviceSortEntity.getRoom_id());
        deviceOrder.setAttribute(new Object());
        deviceOrder.setDevice_name(AppTrace.getContext().getString(R.string.device_name));
        deviceOrderList.add(deviceOrder);
        return deviceOrderList;
    }


    /**
     * Builds one DeviceOrder for each uuid of a folder, in the folder's stored order. A roomId of
     * 0 looks up the home sort row for (folderId, uuid); otherwise it looks up the room sort row
     * for (folderId, roomId, uuid). Such a row supplies order, category, group tag and room. A
     * uuid with no row still gets an entry, with only the uuid, the placeholder attribute and the
     * generic name set.
     */
    private List<DeviceOrder> getDeviceOrderList(List<String> deviceUuids
            , long roomId, long folderId) {
        List<DeviceOrder> deviceOrderList = new ArrayList<>();
        for (int i = 0; i < deviceUuids.size(); i++) {
            DeviceOrder deviceOrder = new DeviceOrder();
            DeviceSortBiz biz = new DeviceSortBiz();
            if (roomId == 0) {
                HomeDeviceOrderEntity deviceFolder = biz.findHomeDeviceSort(folderId, deviceUuids.
                        get(i));
                if (deviceFolder != null) {
                    deviceOrder.setDevice_order(deviceFolder.getOrder());
                    deviceOrder.setCategory_id(deviceFolder.getCategory_id());
                    deviceOrder.setGroup_tag_id(deviceFolder.getGroup_tag_id());
                    deviceOrder.setRoom_id(deviceFolder.getRoom_id());
                }
            } else {
                RoomDeviceOrderEntity deviceFolder = biz.findDeviceSort(folderId, roomId, deviceUuids.
                        get(i));
                if (deviceFolder != null) {
                    deviceOrder.setDevice_order(deviceFolder.getOrder());
                    deviceOrder.setCategory_id(deviceFolder.getCategory_id());
                    deviceOrder.setGroup_tag_id(deviceFolder.getGroup_tag_id());
                    deviceOrder.setRoom_id(deviceFolder.getRoom_id());
                }
            }
            deviceOrder.setAttribute(new Object());
            deviceOrder.setDevice_name(AppTrace.getContext().getString(R.string.device_name));
            deviceOrder.setDevice_uuid(deviceUuids.get(i));
            deviceOrderList.add(deviceOrder);
        }
        return deviceOrderList;
    }

    /**
     * Replaces the local ordering with the server's list: clears both sort tables and the folder
     * table, then reinserts everything. It returns true exactly when the list is non-empty; an
     * empty list deletes nothing. It is synchronized, so two restores cannot interleave their
     * deletes and inserts.
     */
    private synchronized boolean onOrderGetSuccess(long familyId, List<FolderOrder> orderList) {
        BHLog.i(TAG, " startInsert order ...... size is:" + orderList.size() + "  familyId=" + familyId);
        boolean result = false;
        if (orderList.size() > 0) {
            result = true;
            DeviceSortBiz biz = new DeviceSortBiz();
            // Deleting before inserting means rows absent from the reply disappear, including
            // folders the reply leaves out.
            biz.deleteAllRoomDeviceSort();
            biz.deleteHomeDeviceSort();
            FolderBiz folderBiz = new FolderBiz();
            folderBiz.deleteAll();
            for (FolderOrder order : orderList) {
                List<DeviceOrder> deviceOrderList = order.getDev_list();
                long roomId = order.getRoom_id();
                BHLog.e(TAG, " startInsert getFolder_id:" + order.getFolder_id());
                // A folder with no devices is dropped completely: no folder record and no
                // placeholder row.
                if (order.getFolder_id() > 0) {
                    if (deviceOrderList != null && deviceOrderList.size() > 0) {
                        BHLog.i(TAG, " startInsert folder ...... size is:" + deviceOrderList.size() + "  familyId=" + familyId);
                        long folderId = Long.valueOf(order.getFolder_id());
                        FolderEntity folderEntity = new FolderEntity();
                        folderEntity.setFamilyId(familyId);
                        folderEntity.setFolderId(folderId);
                        folderEntity.setFolderName(order.getFolder_name());
                        folderEntity.setRoomId(roomId);
                        List<String> deviceUUids = new ArrayList<>();
                        for (DeviceOrder deviceOrder : deviceOrderList) {
                            deviceUUids.add(deviceOrder.getDevice_uuid());
                            // The folder's room decides the table for its member rows: room table
                            // when positive, home table otherwise. Each member row is tied to the
                            // folder by folderId.
                            if (roomId > 0) {
                                RoomDeviceOrderEntity deviceFolder = new RoomDeviceOrderEntity();
                                deviceFolder.setOrder(deviceOrder.getDevice_order());
                                deviceFolder.setFolderId(folderId);
                                deviceFolder.setFamily_id(familyId);
                                deviceFolder.setDevice_uuid(deviceOrder.getDevice_uuid());
                                deviceFolder.setCategory_id(deviceOrder.getCategory_id());
                                deviceFolder.setGroup_tag_id(deviceOrder.getGroup_tag_id());
                                deviceFolder.setRoom_id(roomId);
                                biz.insertDeviceSort(deviceFolder);
                            } else {
                                HomeDeviceOrderEntity deviceFolder = new HomeDeviceOrderEntity();
                                deviceFolder.setOrder(deviceOrder.getDevice_order());
                                deviceFolder.setFolderId(folderId);
                                deviceFolder.setFamily_id(familyId);
                                deviceFolder.setDevice_uuid(deviceOrder.getDevice_uuid());
                                deviceFolder.setCategory_id(deviceOrder.getCategory_id());
                                deviceFolder.setGroup_tag_id(deviceOrder.getGroup_tag_id());
                                deviceFolder.setRoom_id(roomId);
                                biz.insertDeviceSort(deviceFolder);
                            }
                        }
                        folderEntity.setDeviceUuids(deviceUUids);
                        new FolderBiz().insertFolder(folderEntity);
                        // Example: folder 7 in room 3 holding devices A and B gives a folder
                        // record [A, B], room rows A and B with folderId 7, and a room row
                        // "folder_uuid_7" with the folder's own order. getFolderOrder later reads
                        // that placeholder back by its prefix.
                        if (roomId > 0) {
                            RoomDeviceOrderEntity roomDeviceOrderEntity = new RoomDeviceOrderEntity();
                            roomDeviceOrderEntity.setRoom_id(roomId);
                            roomDeviceOrderEntity.setOrder(order.getDevice_order());
                            roomDeviceOrderEntity.setFolderId(folderId);
                            roomDeviceOrderEntity.setFamily_id(familyId);
                            roomDeviceOrderEntity.setDevice_uuid("folder_uuid_" + folderId);
                            biz.insertDeviceSort(roomDeviceOrderEntity);
                        } else {
                            HomeDeviceOrderEntity sortEntity = new HomeDeviceOrderEntity();
                            sortEntity.setFamily_id(familyId);
                            sortEntity.setOrder(order.getDevice_order());
                            sortEntity.setFolderId(folderId);
                            sortEntity.setDevice_uuid("folder_uuid_" + folderId);
                            sortEntity.setRoom_id(roomId);
                            biz.insertDeviceSort(sortEntity);
                        }
                    }
                } else {
                    // Loose devices carry no folder id. A "dev_perch_uuid_" device goes into the
                    // room table when its own room id is positive, else the home table. Every
                    // other device is written to both tables.
                    if (deviceOrderList != null && deviceOrderList.size() >= 1) {
                        for (DeviceOrder deviceOrder : deviceOrderList) {
                            if (deviceOrder.getDevice_uuid().contains("dev_perch_uuid_")) {
                                if (deviceOrder.getRoom_id() > 0) {
                                    insertRoomDevOrder(biz, deviceOrder, familyId);
                                } else {
                                    insertHomeDevOrder(biz, deviceOrder, familyId);
                                }
                            } else {
                                insertRoomDevOrder(biz, deviceOrder, familyId);
                                insertHomeDevOrder(biz, deviceOrder, familyId);
                            }
                        }
                    }
                }
            }

        }
        return result;
    }

    /**
     * Writes a home sort row using device_order as the position, with no folder id set.
     */
    private void insertHomeDevOrder(DeviceSortBiz biz, DeviceOrder deviceOrder, long familyId) {
        HomeDeviceOrderEntity sortEntity = new HomeDeviceOrderEntity();
        sortEntity.setDevice_uuid(deviceOrder.getDevice_uuid());
        sortEntity.setCategory_id(deviceOrder.getCategory_id());
        sortEntity.setGroup_tag_id(deviceOrder.getGroup_tag_id());
        sortEntity.setFamily_id(familyId);
        sortEntity.setOrder(deviceOrder.getDevice_order());
        sortEntity.setRoom_id(deviceOrder.getRoom_id());
        biz.insertDeviceSort(sortEntity);
    }

    /**
     * Writes a room sort row positioned by device_roomord rather than device_order, so a device
     * can sit at different places on the home page and in its room.
     */
    private void insertRoomDevOrder(DeviceSortBiz biz, DeviceOrder deviceOrder, long familyId) {
        RoomDeviceOrderEntity roomDeviceOrderEntity = new RoomDeviceOrderEntity();
        roomDeviceOrderEntity.setDevice_uuid(deviceOrder.getDevice_uuid());
        roomDeviceOrderEntity.setCategory_id(deviceOrder.getCategory_id());
        roomDeviceOrderEntity.setGroup_tag_id(deviceOrder.getGroup_tag_id());
        roomDeviceOrderEntity.setRoom_id(deviceOrder.getRoom_id());
        roomDeviceOrderEntity.setFamily_id(familyId);
        roomDeviceOrderEntity.setOrder(deviceOrder.getDevice_roomord());
        biz.insertDeviceSort(roomDeviceOrderEntity);
    }


    /**
     * Result callback shared by the sync methods. The merged flows call it raw with an
     * empty-string response; asyncDeviceOrder passes the server reply, which may be null on
     * failure.
     */
    public interface AsyncCallback<T> {
        /**
         * 异步返回
         *
         * @param result
         * @param msg
         */
        void onResult(boolean result, String msg, T response);
    }
}
