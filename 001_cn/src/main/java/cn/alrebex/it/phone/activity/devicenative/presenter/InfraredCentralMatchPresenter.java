/*
 * Drives infrared matching for a central air conditioner through the shared YYK manager, then
 * registers the chosen remote as a child device. Request methods such as fetchMatchCode, sendCmd
 * and downloadCodeToDevice return nothing. Answers arrive in mYYKDataReceiver, which is registered
 * on attach and removed on detach, and which forwards them to the view. mState holds the current
 * MATCH_STATE step and changes only through setMatchState. bindRcDevice packs the remote and its
 * parent hub into an add-device request.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKDataReceiver;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKMessage;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManagerService;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdtoolkits.encrypt.Base64Utils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.IRDeviceBean;

import com.dorlavex.yaokansdk.model.AirOrder;
import com.dorlavex.yaokansdk.model.DeviceResult;
import com.dorlavex.yaokansdk.model.MatchingData;
import com.dorlavex.yaokansdk.model.RemoteCtrl;
import com.dorlavex.yaokansdk.model.e.MsgType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 中央空调红外匹配等类
 */

public class InfraredCentralMatchPresenter extends BasePresenterImpl<InfraredCentralMatchPresenter.IView> {

    /**
     * Plain annotation grouping the match step constants; it only marks int parameters, and
     * nothing checks their values.
     */
    @SuppressWarnings("WeakerAccess")
    public @interface MATCH_STATE {
        //准备状态，尚未进行匹配
        int STATE_PREPARE = 0;
        //手动匹配阶段1
        int STATE_MANUAL_MATCHING_MATCH_CODE1 = 1;
        //手动匹配阶段2
        int STATE_MANUAL_MATCHING_MATCH_CODE2 = 2;
        //下载码库
        int STATE_DOWNLOAD_MATCH_CODE = 3;
        //自动匹配阶段
        int STATE_AUTO_MATCHING_MATCH_CODE = 4;
    }

    /**
     * Business name and id written into every RcDeviceParams built by bindRcDevice.
     */
    private static final String BUSINESS_NAME = "yyk";
    private static final int BUSINESS_ID = 106;
    /**
     * 码库下载结果编码 - 开始下载
     */
    public static final String YK_DOWNLOAD_CODE_RESULT_START = "01";
    /**
     * 码库下载结果编码 - 开始下载失败
     */
    public static final String YK_DOWNLOAD_CODE_RESULT_START_FAIL = "00";
    /**
     * 码库下载结果编码 - 下载成功
     */
    public static final String YK_DOWNLOAD_CODE_RESULT_SUC = "03";
    /**
     * 码库下载结果编码 - 下载失败
     */
    public static final String YK_DOWNLOAD_CODE_RESULT_FAIL = "04";
    /**
     * 码库下载结果编码 - 码库已存在，不需下载
     */
    public static final String YK_DOWNLOAD_CODE_RESULT_EXIST = "05";
    /**
     * 码库下载结果编码 - 空调文件数量超限
     */
    public static final String YK_DOWNLOAD_CODE_RESULT_AIR_MAX = "06";
    /**
     * 码库下载结果编码 - 红外文件数量超限
     */
    public static final String YK_DOWNLOAD_CODE_RESULT_IR_MAX = "07";
    /**
     * 码库下载结果编码 - 射频文件数量超限
     */
    public static final String YK_DOWNLOAD_CODE_RESULT_RF_MAX = "08";
    /**
     * 码库下载结果编码 - 门传感器文件数量超限
     */
    public static final String YK_DOWNLOAD_CODE_RESULT_DOOR_MAX = "09";
    /**
     * 当前状态
     */
    private volatile int mState;

    /**
     * Singleton manager; the constructor calls checkInit on it before any request is made.
     */
    private final YYKSmartRemoteControlManager mManager;

    /**
     * initState is stored silently; only setMatchState notifies the view of later changes.
     */
    public InfraredCentralMatchPresenter(@MATCH_STATE int initState) {
        mState = initState;
        mManager = YYKSmartRemoteControlManager.getInstance();
        mManager.checkInit();
    }

    public int getMatchState() {
        return mState;
    }

    /**
     * The state is stored first and then reported, so getMatchState already returns the new value
     * inside onMatchStateChanged.
     */
    public void setMatchState(@MATCH_STATE int state) {
        mState = state;
        if (mView != null) {
            mView.onMatchStateChanged(mState);
        }
    }

    /**
     * 手动匹配，获取匹配码
     */
    public void fetchMatchCode(int tid, int bid) {
        // Nothing is returned here; matching lists handled by this presenter reach the view
        // through mYYKDataReceiver.
        mManager.getMatchingResult(tid, bid);
    }

    /**
     * 深度匹配，获取匹配码
     */
    public void fetchDeepMatchCode(int tid, int bid, int gid) {
        // Same request as fetchMatchCode, with gid passed as well.
        mManager.getMatchingResult(tid, bid, gid);
    }

    /**
     * 手动匹配，发送
     *
     * @param parentDid    控制设备
     * @param matchingData 匹配码
     */
    public void sendCmd(String parentDid, int tid, @NonNull MatchingData matchingData) {
        // matchingData must be non-null; its rid and cmd are unpacked and sent with tid through
        // parentDid.
        mManager.sendCmd(parentDid, matchingData.getRid(), matchingData.getCmd(), tid);
    }

    /**
     * 手动匹配，发送
     *
     * @param parentDid 控制设备
     * @param rid       遥控Id
     * @param airOrder  空调匹配码
     */
    public void sendAirCmd(String parentDid, String rid, AirOrder airOrder) {
        mManager.sendAirCmd(parentDid, rid, airOrder);
    }

    /**
     * 下载码库
     *
     * @param parentDid 控制设备id
     * @param rid       要匹配的红外Id
     */
    public void downloadCodeToDevice(String parentDid, String rid, int type) {
        // The download outcome codes this presenter handles are the YK_DOWNLOAD_CODE_RESULT values
        // checked in the receiver's DownloadCode branch.
        mManager.downloadCodeToDevice(parentDid, rid, type);
    }

    /**
     * 保存遥控
     *
     * @param rc 遥控信息
     */
    public void saveRc(RemoteCtrl rc) {
        mManager.saveRc(rc);
    }

    /**
     * 获取遥控信息
     *
     * @param rid 红外Id
     */
    public void fetchRemoteInfo(String rid, int tid) {
        // RemoteInfo answers are shown on the view and also saved through saveRc by the receiver.
        mManager.remoteInfo(rid, tid);
    }

    public void deviceInfo(String parentDid) {
        mManager.deviceInfo(parentDid);
    }

    /**
     * Add-device request body extended with the third-party fields that bindRcDevice fills:
     * business id and name, a generated serial, product pid, parent device id and a map of remote
     * attributes.
     */
    static class RcDeviceParams extends BaseAddDeviceParams {
        /**
         * 第三方业务id
         */
        private long bussiness_id;
        /**
         * 第三方业务名称
         */
        private String bussiness_name;
        /**
         * 第三方设备ID
         */
        private String device_sn;
        /**
         * 第三方产品pid
         */
        private String device_pid;
        /**
         * 第三方父设备id
         */
        private String parent_device_id;
        /**
         * 第三方设备属性
         */
        private Map<String, Object> third_attribute;

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public long getBussiness_id() {
            return bussiness_id;
        }

        public void setBussiness_id(long bussiness_id) {
            this.bussiness_id = bussiness_id;
        }

        public String getBussiness_name() {
            return bussiness_name;
        }

        public void setBussiness_name(String bussiness_name) {
            this.bussiness_name = bussiness_name;
        }

        public String getDevice_pid() {
            return device_pid;
        }

        public void setDevice_pid(String device_pid) {
            this.device_pid = device_pid;
        }

        public String getParent_device_id() {
            return parent_device_id;
        }

        public void setParent_device_id(String parent_device_id) {
            this.parent_device_id = parent_device_id;
        }

        public Map<String, Object> getThird_attribute() {
            return third_attribute;
        }

        public void setThird_attribute(Map<String, Object> third_attribute) {
            this.third_attribute = third_attribute;
        }
    }

    /**
     * Receives every message from the manager while the view is attached and routes four message
     * types to the view. Any other type falls through the switch and is only logged.
     */
    YYKDataReceiver mYYKDataReceiver = new YYKDataReceiver() {
        /**
         * 方法回调
         */
        @Override
        public void onReceive(YYKMessage yyk) {
            BHLog.d("YYKSmartRemote", "onReceive: " + yyk);
            switch (yyk.getMsgType()) {
                case Matching:
                case SecondMatching:
                    // First-round and second-round matching deliver their list the same way; the
                    // view tells them apart by the MsgType it receives.
                    if (yyk.isOk() && yyk.getData() instanceof List) {
                        List<MatchingData> matchCodes = (List<MatchingData>) yyk.getData();
                        // An empty or null list is dropped, so the view is called only when there
                        // is at least one code to show.
                        if (matchCodes == null || matchCodes.size() == 0) {
                            break;
                        }
                        // Posted because onReceive may run off the UI thread; mView is read when
                        // the task runs.
                        ThreadManager.getInstance().postUITask(() -> mView.onMatchCodesUpdate(yyk.getMsgType(), matchCodes));
                    }
                    break;
                case SendCodeResponse:
                    // Success toasts a fixed message and tells the view the code matched. Failure
                    // toasts the manager's own message and leaves the view untouched.
                    if (yyk.isOk()) {
                        ToastUtil.showShort(R.string.send_cmd_success);
                        ThreadManager.getInstance().postUITask(() -> mView.onMatched());
                    } else {
                        ToastUtil.showShort(yyk.getMsg());
                    }
                    break;
                case DownloadCode: {
                    Object data = yyk.getData();
                    // Failed messages, and payloads that are not a DeviceResult, are ignored.
                    if (!yyk.isOk() || !(data instanceof DeviceResult)) {
                        break;
                    }
                    ThreadManager.getInstance().postUITask(() -> {
                        DeviceResult deviceResult = (DeviceResult) data;
                        // Only success (03), already present (05), start failure (00), failure (04),
                        // air limit (06) and IR limit (07) reach the view. Start (01) and the other
                        // limit codes are dropped.
                        if (YK_DOWNLOAD_CODE_RESULT_SUC.equals(deviceResult.getCode())
                                || YK_DOWNLOAD_CODE_RESULT_EXIST.equals(deviceResult.getCode())) {
                            // 获取码库文件成功
                            mView.onDownloadCompleted(deviceResult);
                        } else if (YK_DOWNLOAD_CODE_RESULT_START_FAIL.equals(deviceResult.getCode())
                                || YK_DOWNLOAD_CODE_RESULT_FAIL.equals(deviceResult.getCode())) {
                            // 开始下载失败或者下载失败
                            mView.onDownloadFailure(deviceResult);
                        } else if (YK_DOWNLOAD_CODE_RESULT_IR_MAX.equals(deviceResult.getCode())
                                || YK_DOWNLOAD_CODE_RESULT_AIR_MAX.equals(deviceResult.getCode())) {
                            // 红外或空调文件数量已达上限
                            mView.onDownloadFailure(deviceResult);
                        }
                    });
                }
                break;
                case RemoteInfo: {
                    Object rData = yyk.getData();
                    // Same guard as DownloadCode: failed messages and payloads that are not a
                    // RemoteCtrl are skipped.
                    if (!yyk.isOk() || !(rData instanceof RemoteCtrl)) {
                        break;
                    }
                    RemoteCtrl rc = (RemoteCtrl) rData;
                    // Unlike the other branches, this calls the view directly on the receiving
                    // thread, then persists the remote through the manager.
                    mView.onRcUpdate(rc);
                    //保存到数据库
                    mManager.saveRc(rc);
                }
                break;
            }
        }
    };

    @Override
    public void onAttachView(IView view) {
        super.onAttachView(view);
        // Registering here and removing in onDetachView ties the receiver's lifetime to the
        // attached view.
        mManager.addDataReceiver(mYYKDataReceiver);
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        // Must stay paired with addDataReceiver; otherwise the singleton manager can keep
        // delivering messages to this receiver after the view is gone.
        mManager.removeDataReceiver(mYYKDataReceiver);
    }

    /**
     * Builds an add-device request for the remote as a child of parentDeviceId in roomId and
     * passes it to DeviceManagerService, and the result goes only to callback. The current family
     * and last user supply the ownership ids. An IRDeviceBean built from parentTid supplies the
     * category id and pid.
     */
    public void bindRcDevice(String parentDeviceId, long roomId, RemoteCtrl rc, int parentTid, String parentMac, String parentDid, ModelCallback<RoomDevice> callback) {
        RcDeviceParams rcDeviceParams = new RcDeviceParams();
        rcDeviceParams.setDevice_access_type(1);
        rcDeviceParams.setParent_device_id(parentDeviceId);
        rcDeviceParams.setFamily_id(FamilyModel.getInstance().getCurrentFamily().getFamily_id());
        rcDeviceParams.setUser_id(UserModel.getInstance().getLastUserId());
        rcDeviceParams.setRoom_id(roomId);
        IRDeviceBean rcIrDeviceBean = new IRDeviceBean(parentTid);
        rcDeviceParams.setBussiness_id(BUSINESS_ID);
        rcDeviceParams.setBussiness_name(BUSINESS_NAME);
        // The serial is generated from the current time in milliseconds rather than taken from the
        // remote.
        rcDeviceParams.setDevice_sn(String.valueOf(System.currentTimeMillis()));
        rcDeviceParams.setDevice_category_id(rcIrDeviceBean.getCid());
        rcDeviceParams.setDevice_pid(rcIrDeviceBean.getPid());
        // third_attribute mixes the parent's tid, mac and did with the remote's own fields.
        // parent_id is the key InfraredCentralPresenter.canAddDevice reads to count a hub's
        // children.
        Map<String, Object> beanMap = new HashMap<>();
        beanMap.put("tid", parentTid);
        beanMap.put("rid", rc.getRid());
        beanMap.put("rcCmdType", 1);
        beanMap.put("mac", parentMac);
        beanMap.put("parent_id", parentDid);
        beanMap.put("name", rc.getName());
        beanMap.put("rmodel", rc.getRmodel());
        beanMap.put("rf", rc.getRf());
        beanMap.put("be_rmodel", rc.getBe_rmodel());
        beanMap.put("bid", rc.getBid());
        beanMap.put("rc_command_type", rc.getRc_command_type());
        beanMap.put("provider", rc.getProvider());
        beanMap.put("place", rc.getPlace());
        // The exported remote string has its first and last characters removed before Base64
        // encoding, so "xABCy" becomes "ABC". When the export is empty or two characters or fewer,
        // no rc key is added.
        String rcString = mManager.exportRcString(rc.getUuid());
        if (!TextUtils.isEmpty(rcString) && rcString.length() > 2) {
            rcString = rcString.substring(1, rcString.length() - 1);
            // getBytes uses the platform default charset.
            beanMap.put("rc", Base64Utils.base64Encode(rcString.getBytes()));
        }
        rcDeviceParams.setThird_attribute(beanMap);
        DeviceManagerService.getInstance().addDevice(rcDeviceParams, callback);
    }

    /**
     * onMatchCodesUpdate, onMatched and the download callbacks are posted to the UI thread, while
     * onRcUpdate is called on the receiving thread.
     */
    public interface IView extends IBaseView {
        void onMatchStateChanged(@MATCH_STATE int state);

        void onMatchCodesUpdate(MsgType msgType, List<MatchingData> matchCodes);

        void onRcUpdate(RemoteCtrl rc);

        void onMatched();

        void onDownloadFailure(DeviceResult deviceResult);

        void onDownloadCompleted(DeviceResult deviceResult);

        void onDeviceBindSuccess(RoomDevice rcDevice);
    }
}
