/*
 * Presenter for the main screen: it runs the owner-info, agreement-version, logout, device-order
 * and device-lookup requests and passes results to the attached View. Attaching registers a
 * family-change listener that re-runs the device-order merge on each family switch, and detaching
 * unregisters it, so the two calls must be paired. Agreement versions are stored through SPUtils
 * in the "agreement_version" store under keys built from the user id and agreement id.
 * saveAgreementVersion writes those keys, and getAgreementVersion compares them with the server's
 * list. Callbacks that touch the view check mView for null first, since results can arrive after
 * detach.
 */
package com.alrebex.iot.main;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.DeviceSortManager;
import cn.alrebex.it.hdhome.service.event.SyncRoomDeviceEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.rx.RetryFunction2;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.scene.manager.SceneManager;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;

import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.me.manager.OwnerInfoModel;
import com.alrebex.iot.request.IModelCallBack;
import com.alrebex.iot.request.me.bean.AgreementRespBean;
import com.alrebex.iot.request.me.bean.GetOwnerInfoRespBean;
import com.alrebex.iot.util.AgreementHelper;
import com.alrebex.iot.xllogin.manager.XLLoginManager;
import com.alrebex.iot.xllogin.protocal.IXLLoginResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainPresenter.View> {

    private static final String TAG = MainPresenter.class.getSimpleName();
    /**
     * Used only to register and unregister the family-change listener.
     */
    private FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();
    /**
     * Kept in a field so onDetachView unregisters the same instance that onAttachView registered.
     */
    private FamilyManagerHelper.FamilyChangeListener mFamilyChangeListener;

    @Override
    public void onAttachView(View mainView) {
        super.onAttachView(mainView);
        // On every family change the merged device order is fetched again; the family id passed in
        // is not used.
        mFamilyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {
            @Override
            public void changeFamily(long familyId) {
                getDeviceConfigOrder();
            }
        };
        mFmManagerHelper.registerFamilyChangeListener(mFamilyChangeListener);
    }

    @Override
    public void onDetachView() {
        // Unregistering before super detaches stops a late family change from starting
        // getDeviceConfigOrder, and it drops the helper's reference to this presenter.
        mFmManagerHelper.unRegisterFamilyChangeListener(mFamilyChangeListener);
        super.onDetachView();
    }

    /**
     * On success the owner info goes to the view. A failure is only logged, so the view gets no
     * callback in that case.
     */
    public void getOwnerInfo() {
        BHLog.i("getOwnerInfo", "getOwnerInfo");
        OwnerInfoModel.getInstance().getOwnerInfo(new IModelCallBack<GetOwnerInfoRespBean>() {
            @Override
            public void onSuccess(GetOwnerInfoRespBean data) {
                BHLog.i("getOwnerInfo", "onSuccess");
                if (mView != null) {
                    mView.onOwnerInfo(data);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                BHLog.i("getOwnerInfo", "onFailure errorInfo=" + errorMsg);
            }
        });
    }

    /**
     * 获取协议版本
     * **/
    public void getAgreementVersion() {
        // Stores the default agreement versions from AgreementHelper for the current user before
        // anything else. That call returns early by itself when no user is known.
        saveAgreementVersion();
        long userid = UserModel.getInstance().getLastUserId();
        // A last user id of -1 means no user, so nothing is requested and the view gets no
        // callback.
        if (userid == -1) {
            return;
        }
        AgreementHelper agreementInstance = AgreementHelper.getInstance();
        // When AgreementHelper says this is not the first request, the server is skipped and the
        // view is told the agreements are accepted. Otherwise the user id is recorded before the
        // request goes out.
        if (!agreementInstance.isFirstReqAgreement()) {
            mView.onAgreedAgreement();
            return;
        }
        agreementInstance.addReqUserId(userid);
        XLLoginManager xlLoginManager = new XLLoginManager();
        xlLoginManager.privacyListVersion(new IXLLoginResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (null == mView) {
                    BHLog.e(TAG, "mView null !");
                } else if (protocalResponseBean.isValid()){
                    String data = protocalResponseBean.getData();
                    // The response data is a JSON array of agreements, turned into
                    // AgreementRespBean objects.
                    JsonArray jsonArray = GsonUtil.jsonStr2JsonArray(data);
                    List<AgreementRespBean> mAgreementList = GsonUtil.jsonArray2List(jsonArray, AgreementRespBean[].class);
                    // If parsing gives null, the view gets no callback at all for this request.
                    if (null != mAgreementList) {
                        boolean isDisAgree = true;
                        List<AgreementRespBean> respBeanList = new ArrayList<>();
                        // Array copy of the server list, saved as JSON under "agreement_list"
                        // after the loop.
                        AgreementRespBean[] agreementRespBeans = new AgreementRespBean[mAgreementList.size()];
                        for (int i = 0; i<mAgreementList.size();i++) {
                            agreementRespBeans[i] = mAgreementList.get(i);
                            // Reads the locally stored version for this user and agreement; it is
                            // an empty string when none was ever stored.
                            String localVersion = SPUtils.getString("agreement_version", String.valueOf(userid + mAgreementList.get(i).getId()), "");
                            if (isDisAgree) {
                                isDisAgree = TextUtils.isEmpty(localVersion);
                            }
                            // An agreement is collected when its stored version differs from the
                            // server's, which includes never stored. For example, stored "1.0"
                            // against server "1.1" is collected, while stored "1.1" against "1.1"
                            // is not.
                            if (!TextUtils.equals(localVersion, mAgreementList.get(i).getVersion())) {
                                respBeanList.add(mAgreementList.get(i));
                            }
                        }
                        SPUtils.put("agreement_version", "agreement_list", new Gson().toJson(agreementRespBeans));
                        // Only the out-of-date agreements are sent with state 3. When none differ,
                        // the view is told the agreements are accepted.
                        if (respBeanList.size() > 0) {
                            mView.onAgreementState(3, respBeanList);
                        } else {
                            mView.onAgreedAgreement();
                        }
                    }
                }else {
                    // An invalid response reaches the view as accepted, the same as an up-to-date
                    // list.
                    mView.onAgreedAgreement();
                }
            }
        });
    }

    /**退出登录*/
    public void logout () {
        // The loading dialog shown here is hidden in both outcomes below.
        mView.showLoadingDialog();
        ShellLoginManager.getManager().logout(new IModelCallBack<String>() {
            @Override
            public void onSuccess(String userInfo ) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onLogoutSuccess();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A failed logout is handled exactly like a successful one, so the view always
                // gets onLogoutSuccess once the call returns.
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onLogoutSuccess();
                }
            }
        });
    }

    /**
     * 保存协议版本
     * **/
    public void saveAgreementVersion() {
        saveAgreementVersion(AgreementHelper.getInstance().getDefaultAgreementList(), false);
    }

    /**
     * Stores each bean's version under a key built from its id and the current user id. When
     * isOnAgreed is true, the view is then told the agreements are accepted. With no user, nothing
     * is stored and no callback fires. An empty list stores nothing, but the callback still fires
     * when isOnAgreed is true.
     */
    public void saveAgreementVersion(List<AgreementRespBean> list, boolean isOnAgreed) {
        long userid = UserModel.getInstance().getLastUserId();
        if (userid == -1) {
            return;
        }
        for (AgreementRespBean respBean: list) {
            SPUtils.put("agreement_version", String.valueOf(respBean.getId() + userid), respBean.getVersion());
        }
        if (null != mView && isOnAgreed) {
            mView.onAgreedAgreement();
        }
    }

    /**
     * onAgreementState receives only the agreements whose stored version does not match the
     * server's.
     */
    public interface View extends IBaseView {
        void onOwnerInfo(GetOwnerInfoRespBean ownerInfo);
        void onAgreementState(int type, List<AgreementRespBean> agreementList);
        void onAgreedAgreement();
        void onLogoutSuccess();
        void toDeviceDetailPage(RoomDevice roomDevice);
    }

    /**
     * 获取设备排序数据(合并后)
     */
    public void getDeviceConfigOrder() {
        // Runs only when a family has been created; otherwise no dialog is shown and nothing is
        // merged.
        if (FamilyModel.getInstance().isCreateFamily()) {
            if (mView != null) {
                mView.showLoadingDialog();
            }
            DeviceSortManager.getInstance().mergeDeviceConfigOrder(new DeviceSortManager.AsyncCallback() {
                @Override
                public void onResult(boolean isSuccess, String info, Object extraInfo) {
                    BHLog.e(TAG, "asyncDeviceOrder onResult:" + info + isSuccess);
                    DeviceManager deviceManager = new DeviceManager();
                    List<RoomDevice> roomDeviceList = deviceManager.getDevicesByFamily();
                    // SyncRoomDeviceEvent is posted only when the merge succeeded and the current
                    // family has at least one device. The dialog is hidden in every outcome.
                    if (isSuccess && roomDeviceList.size() > 0) {
                        EventBusUtils.post(new SyncRoomDeviceEvent());
                    }
                    if (mView != null) {
                        mView.hideLoadingDialog();
                    }
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    public void checkRoomDevice(final String uuid) {
        // Looks up the device on the io scheduler. A missing device is signalled as an error so
        // that retryWhen with RetryFunction2(1000, 5) can subscribe again and repeat the lookup.
        Flowable.create(new FlowableOnSubscribe<RoomDevice>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<RoomDevice> e) {
                DeviceManager deviceManager = new DeviceManager();
                RoomDevice roomDevice = deviceManager.getDeviceByUUID(uuid);
                if (roomDevice != null) {
                    e.onNext(roomDevice);
                    e.onComplete();
                } else {
                    e.onError(new Throwable());
                }
            }
        }, BackpressureStrategy.BUFFER)
                .retryWhen(new RetryFunction2(1000, 5))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RoomDevice>() {
                    @Override
                    public void accept(RoomDevice roomDevice) throws Exception {
                        if (mView != null) {
                            mView.toDeviceDetailPage(roomDevice);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Once retrying stops, the failure is only logged and the view is not
                        // told.
                        BHLog.e(TAG, "checkRoomDevice device not found: " + uuid);
                    }
                });
    }

    /**
     * Marks a new SceneManager as not initialised right before calling init on it.
     */
    public void initScenePicList() {
        SceneManager sceneManager = new SceneManager();
        sceneManager.setInited(false);
        sceneManager.init();
    }
}
