/*
 * Walks the user through matching an infrared remote for one device type and brand, with the step
 * held by the presenter as a match state: 0 prepare, 1 quick match, 2 deep match and 3 download.
 * In quick match each code group is sent to the device for testing. In deep match a remote
 * controller view is previewed for the chosen group, and download stores that group's code on the
 * hub device and then binds it as a room device. The presenter reports back through the IView
 * callbacks, and onMatchStateChanged and onRcUpdate rebuild the content with initContentView.
 * mMatchCodes and the 1-based mGroupIndex are shared by the click handlers, the header button and
 * the download step. A 60-second timeout runnable closes the download dialog if no result arrives.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.hddevicesdk.ContextUtil;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.IRDeviceBean;
import cn.alrebex.it.phone.activity.devicenative.fragment.RemoteControllerFragment;
import cn.alrebex.it.phone.activity.devicenative.presenter.InfraredCentralMatchPresenter;
import cn.alrebex.it.phone.bus.UpdateRcEvent;

import com.dorlavex.yaokansdk.model.DeviceResult;
import com.dorlavex.yaokansdk.model.MatchingData;
import com.dorlavex.yaokansdk.model.RemoteCtrl;
import com.dorlavex.yaokansdk.model.e.MsgType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class InfraredCentralMatchActivity extends BasePresenterActivity<InfraredCentralMatchPresenter, InfraredCentralMatchPresenter.IView> implements InfraredCentralMatchPresenter.IView, View.OnClickListener {

    /**
     * Remote controller details delivered by onRcUpdate; null until then, and onHeadRightClicked
     * will not enter the download state while it is null; later passed to bindRcDevice and saveRc.
     */
    RemoteCtrl mRc;
    /**
     * 1-based position in mMatchCodes, so the element in use is always mGroupIndex - 1; for
     * example group 3 of 5 reads index 2.
     */
    private int mGroupIndex = 1;

    private TextView mTvBrandName;
    /**
     * Device identity fields, filled from the launch intent in initPresenter.
     */
    private volatile int mTid;
    private volatile int mBid;
    private volatile String mDid;
    private volatile String mName;
    private volatile String mParentId;
    private volatile String mParentMac;
    private volatile long mRoomId;
    /**
     * rid of the group being previewed in deep match; assigned each time fetchRemoteInfo is called
     * and copied into the controller fragment's attributes.
     */
    private String mRid;


    /**
     * Starts from the application context rather than an Activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is set; matchState chooses the first screen shown.
     */
    public static void start(@InfraredCentralMatchPresenter.MATCH_STATE int matchState, int tid, int bid, String did, String parent_id, long room_id, String parent_mac, String name) {
        Application application = ContextUtil.getApplicationByReflect();
        Intent intent = new Intent(application, InfraredCentralMatchActivity.class);
        intent.putExtra("MATCH_STATE", matchState);
        intent.putExtra("tid", tid);
        intent.putExtra("bid", bid);
        intent.putExtra("did", did);
        intent.putExtra("parent_id", parent_id);
        intent.putExtra("room_id", room_id);
        intent.putExtra("parent_mac", parent_mac);
        intent.putExtra("name", name);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    public static void start(int tid, int bid, String did, String parent_id, long room_id, String parent_mac, String name) {
        // Opens at state 0, the prepare screen.
        start(0, tid, bid, did, parent_id, room_id, parent_mac, name);
    }

    @Override
    protected InfraredCentralMatchPresenter initPresenter() {
        // Extras are copied into fields here, before the presenter exists; missing tid and bid
        // default to 0 and a missing room_id to 1.
        int matchState = getIntent().getIntExtra("MATCH_STATE", 0);
        mTid = getIntent().getIntExtra("tid", 0);
        mBid = getIntent().getIntExtra("bid", 0);
        mDid = getIntent().getStringExtra("did");
        mName = getIntent().getStringExtra("name");
        mParentId = getIntent().getStringExtra("parent_id");
        mParentMac = getIntent().getStringExtra("parent_mac");
        mRoomId = getIntent().getLongExtra("room_id", 1);

        return new InfraredCentralMatchPresenter(matchState);
    }

    @Override
    protected void initData() {
        super.initData();
        setHeaderCenter(R.string.matching_remote_control2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_code;
    }

    @Override
    public void initLayout() {
        // When opened directly in deep match, the deep codes are requested with group id 0 before
        // the base layout is built.
        if (mPresenter.getMatchState() == 2) { // 做深度匹配
            mPresenter.fetchDeepMatchCode(mTid, mBid, 0); // 直接开始深度匹配
        }
        super.initLayout();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Each of states 0, 1 and 2 inflates its own ViewStub once; after inflation the stub is
        // removed from the hierarchy, so on later visits the lookup returns null and only the init
        // method runs again on the existing views.
        ConstraintLayout layout_content = getBaseRootView().findViewById(R.id.layout_content);
        ViewStub vs_prepare = layout_content.findViewById(R.id.vs_prepare);
        ViewStub vs_match = layout_content.findViewById(R.id.vs_match);
        ViewStub vs_deep_match = layout_content.findViewById(R.id.vs_deep_match);
        switch (mPresenter.getMatchState()) {
            // 默认状态 ， 用户点击 匹配电视功能
            case 0:
                if (vs_prepare != null) {
                    vs_prepare.inflate();
                }
                initMatchPrepareLayout(layout_content);
                break;
            // 展示匹配电视状态码
            case 1:
                if (vs_match != null) {
                    vs_match.inflate();
                }
                initMatchLayout(layout_content);
                break;
            // 展示深度匹配状态码
            case 2:
                if (vs_deep_match != null) {
                    vs_deep_match.inflate();
                }
                initDeepMatchLayout(layout_content);
                break;
            // State 3 inflates nothing; it lays a download dialog over whatever screen is showing.
            case 3:
                initDownloadMatchCodeLayout();
                break;
            default:
                break;
        }
    }

    /**
     * Any earlier timeout and dialog are cleared first so that entering state 3 again does not
     * stack dialogs or timers; the selected group must exist in mMatchCodes because its rid is
     * read at mGroupIndex - 1.
     */
    private void initDownloadMatchCodeLayout() {

        if (mDismissDownloadPbOnError != null) {
            ThreadManager.getInstance().removeUITask(mDismissDownloadPbOnError);
        }

        dismissPbIfExit();

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        mPresenter.downloadCodeToDevice(mDid, mMatchCodes.get(mGroupIndex - 1).getRid(), mTid);
        ProgressBar pb_downloading = mProgressDialog.getDownloadingPb();
        pb_downloading.setMax(100);
        // The bar is animated from 1 to 95 over 4 seconds as an estimate; it only reaches 100 when
        // binding succeeds in onDownloadCompleted.
        ValueAnimator progressAnim = ObjectAnimator.ofInt(pb_downloading, "progress", 1, 95);
        progressAnim.setDuration(4 * 1000);
        progressAnim.start();
        mDismissDownloadPbOnError = dismissDownloadPbOnError();
        // If no result arrives within 60 seconds, the timeout runnable gives up and returns to
        // deep match.
        ThreadManager.getInstance().postDelayedUITask(mDismissDownloadPbOnError, 60 * 1000);
    }

    /**
     * Pending download timeout. The runnable only acts while this is still set, and onDestroy
     * nulls it so a late run after the screen closes does nothing.
     */
    private Runnable mDismissDownloadPbOnError;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDismissDownloadPbOnError != null) {
            ThreadManager.getInstance().removeUITask(mDismissDownloadPbOnError);
            mDismissDownloadPbOnError = null;
        }
    }

    @NotNull
    private Runnable dismissDownloadPbOnError() {
        // Runs on the UI thread when the timeout fires: it shows a weak-network toast, closes the
        // dialog and goes back to state 2.
        return () -> {
            if (mPresenter != null && mDismissDownloadPbOnError != null) {
                ToastUtil.showShort(R.string.error_timeout_network_weak);
                dismissPbIfExit();
                mPresenter.setMatchState(2);
            }
        };
    }

    /**
     * Disposes the dialog and nulls the field, so repeated calls from the timeout, the back key
     * and the callbacks are harmless.
     */
    private void dismissPbIfExit() {
        if (mProgressDialog != null) {
            mProgressDialog.dispose();
            mProgressDialog = null;
        }
    }

    /**
     * The prepare card uses IRDeviceBean for the current tid with index 0. The brand name is
     * shown, and the confirm button is hidden because no group is chosen yet.
     */
    private void initMatchPrepareLayout(ConstraintLayout parent) {
        View choose_code = findViewById(R.id.choose_code);
        IRDeviceBean irDeviceBean = new IRDeviceBean(mTid);
        ((ImageView) findViewById(R.id.card_icon)).setImageResource(irDeviceBean.getMatchIcon(0));
        ((TextView) findViewById(R.id.card_desc)).setText(irDeviceBean.getMatchTips(0));
        choose_code.setOnClickListener(this);

        View confirm_next_match = parent.findViewById(R.id.confirm_next_match);
        mTvBrandName = parent.findViewById(R.id.tv_brand_name);
        mTvBrandName.setText(mName);
        confirm_next_match.setVisibility(View.GONE);
    }


    /**
     * Hides the prepare view (its inflated id), shows and wires the confirm button and the group
     * arrows, and uses tips index 1; the index text stays blank until mMatchCodes has arrived.
     */
    private void initMatchLayout(ConstraintLayout parent) {
        View prepare_layout = parent.findViewById(R.id.vs_prepare_inflate);
        if (prepare_layout != null) {
            prepare_layout.setVisibility(View.GONE);
        }
        View confirm_next_match = parent.findViewById(R.id.confirm_next_match);
        confirm_next_match.setVisibility(View.VISIBLE);
        confirm_next_match.setOnClickListener(this);
        findViewById(R.id.pre_group).setOnClickListener(this);
        findViewById(R.id.next_group).setOnClickListener(this);

        IRDeviceBean irDeviceBean = new IRDeviceBean(mTid);
        ((ImageView) findViewById(R.id.card_icon3)).setImageResource(irDeviceBean.getMatchIcon(1));
        ((TextView) findViewById(R.id.card_desc2)).setText(irDeviceBean.getMatchTips(1));
        updateGroupIndex(mGroupIndex);
    }

    /**
     * Hides the quick match view and the confirm button and wires the deep-match arrows.
     * card_icon4 ends up hidden in every branch; only other tids also get the index 2 image.
     */
    private void initDeepMatchLayout(ConstraintLayout parent) {
        View match_layout = parent.findViewById(R.id.vs_match_inflate);
        if (match_layout != null) {
            match_layout.setVisibility(View.GONE);
        }

        View confirm_next_match = parent.findViewById(R.id.confirm_next_match);
        confirm_next_match.setVisibility(View.GONE);

        findViewById(R.id.deep_pre_group).setOnClickListener(this);
        findViewById(R.id.deep_next_group).setOnClickListener(this);
        if (mTid == 2) {
            ((ImageView) findViewById(R.id.card_icon4)).setVisibility(View.GONE);
        } else if (mTid == 7) {
            ((ImageView) findViewById(R.id.card_icon4)).setVisibility(View.GONE);
        } else {
            IRDeviceBean irDeviceBean = new IRDeviceBean(mTid);
            ImageView imageView = findViewById(R.id.card_icon4);
            imageView.setVisibility(View.GONE);
            imageView.setImageResource(irDeviceBean.getMatchIcon(2));
        }
    }

    /**
     * Builds a placeholder RoomDevice whose third-attribute JSON carries tid, the hub did as
     * parent_id, the current mRid, a from marker and online connectivity, e.g.
     * {"tid":2,"parent_id":did,"from":"from_match_page","rid":rid,"connectivity":"online"};
     * commitAllowingStateLoss lets the swap happen even after state has been saved.
     */
    private void replaceRCFragment(String defaultDeviceName) {
        RemoteControllerFragment tvControllerFragment = new RemoteControllerFragment();
        RoomDevice roomDevice = new RoomDevice();
        roomDevice.setDevice_name(defaultDeviceName);
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("tid", mTid);
        attrs.put("parent_id", mDid);
        attrs.put("from", "from_match_page");
        attrs.put("rid", mRid);
        attrs.put("connectivity", "online");
        roomDevice.setThirdAttrJson(GsonUtil.objectToJson(attrs, Map.class));
        tvControllerFragment.setRoomDevice(roomDevice);
        getSupportFragmentManager().beginTransaction().replace(R.id.replace_rc_fragment, tvControllerFragment).commitAllowingStateLoss();
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onMatchCodesUpdate(MsgType type, List<MatchingData> matchCodes) {
        // Expects at least one code, since element 0 is read in states 1 and 2. Other states only
        // store the list.
        mMatchCodes = matchCodes;
        switch (mPresenter.getMatchState()) {
            case 1:
                updateGroupIndex(1); // 重置索引并显示总数
                // In quick match the first group's test command goes to the hub straight away,
                // together with a device info query.
                mPresenter.sendCmd(mDid, mTid, matchCodes.get(0));
                mPresenter.deviceInfo(mDid);
                break;
            case 2:
                updateGroupIndex(1); // 重置索引并显示总数
                // The header shows the position as 1 of n and the right button becomes the confirm
                // action used by onHeadRightClicked.
                setHeaderCenter(String.format(getString(R.string.matching_remote_control, 1, mMatchCodes.size())));
                setHeadRightTv(R.string.ensure);
                mPresenter.fetchRemoteInfo(mRid = matchCodes.get(0).getRid(), mTid);
                // Only tid 2 and tid 7 get an empty controller preview, using the TV and AC
                // default names; other types show no preview.
                if (mTid == 2) { // 生成空的 电视机 遥控器 view
                    replaceRCFragment(getString(R.string.default_tv_rc_device_name));
                } else if (mTid == 7) {
                    replaceRCFragment(getString(R.string.default_ac_rc_device_name));
                }
                break;
            default:
                break;
        }
    }

    private List<MatchingData> mMatchCodes;

    @Override
    public void onMatchStateChanged(@InfraredCentralMatchPresenter.MATCH_STATE int matchState) {
        // The argument is not used; initContentView reads the current state from the presenter
        // again.
        initContentView();
    }

    @Override
    public void onMatched() {
        // Switches the status image to the highlighted drawable once the presenter reports a
        // match.
        changeStatusImg(R.drawable.ic_shepinbo_hl);
    }

    @Override
    public void onDownloadCompleted(DeviceResult deviceResult) {
        // Once the code is stored on the hub, the remote is bound as a room device under the
        // parent hub and room; deviceResult itself is not read.
        mPresenter.bindRcDevice(mParentId, mRoomId, mRc, mTid, mParentMac, mDid, new ModelCallback<RoomDevice>() {
            @Override
            public void onResponse(String method, RoomDevice rbean) {
                ToastUtil.showShort(R.string.download_done);
                BHLog.d("YYKSmartRemote", "addDevice success: " + rbean);
                if (mProgressDialog != null) {
                    // setProgress(int, boolean) exists only from API 24 (N), so older devices jump
                    // straight to 100.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mProgressDialog.getDownloadingPb().setProgress(100, true);
                    } else {
                        mProgressDialog.getDownloadingPb().setProgress(100);
                    }
                }
                dismissPbIfExit();
                // The rc is saved before onDeviceBindSuccess opens the success page and finishes
                // this activity.
                mPresenter.saveRc(mRc);
                onDeviceBindSuccess(rbean);
                mPresenter.setMatchState(2);
            }

            @Override
            public void onFailure(String method, int errCode, String msg) {
                BHLog.d("YYKSmartRemote", "onFailure: " + errCode + " <<< " + msg);
                if (mDismissDownloadPbOnError != null) {
                    ThreadManager.getInstance().removeUITask(mDismissDownloadPbOnError);
                }
                dismissPbIfExit();
                // These two codes are shown as the remote being bound already; every other code
                // gets the generic bind failure message.
                if (errCode == 1005 || errCode == -15038) {
                    ToastUtil.toastError(R.string.ac_rc_bind_repeat);
                } else {
                    ToastUtil.toastError(R.string.ac_rc_bind_fair);
                }
                // 恢复匹配状态，重新匹配
                mPresenter.setMatchState(2);
            }
        });
    }

    @Override
    public void onDownloadFailure(DeviceResult deviceResult) {
        // Cancels the timeout so it cannot toast after this error, then shows the error and
        // returns to deep match.
        if (mDismissDownloadPbOnError != null) {
            ThreadManager.getInstance().removeUITask(mDismissDownloadPbOnError);
        }
        ToastUtil.showShort(R.string.error_ir_max);
        dismissPbIfExit();
        mPresenter.setMatchState(2);
    }

    @Override
    public void onRcUpdate(RemoteCtrl rc) {
        this.mRc = rc;
        // The rc may be delivered off the main thread, so the rebuild is posted to the UI thread.
        runOnUiThread(InfraredCentralMatchActivity.this::initContentView);
    }

    @Override
    public void onDeviceBindSuccess(RoomDevice rBean) {
        // Opens the shared add-success page with the new device and a fixed title, then closes
        // this screen.
        ToastUtil.showShort(R.string.bind_device_success_tips);

        AddExeExtraParams addExeExtraParams = new AddExeExtraParams();

        String title = "电视遥控器";
        if (mTid == 0) {
        }
        addExeExtraParams.setCenterTitle(title);
        addExeExtraParams.setRoomDevice(rBean);
        addExeExtraParams.setErrorCode(0);

        // The route is opened from the application context, as start does.
        RouteUtil.viewActivity(ContextUtil.getApplicationByReflect(), "/device/common_add_device_success", addExeExtraParams);
        finish();
    }

    private void changeStatusImg(int res) {
        // card_icon2 exists only in some of the state layouts, so a missing view is ignored.
        ImageView card_icon2 = findViewById(R.id.card_icon2);
        if (card_icon2 != null) {
            card_icon2.setImageResource(res);
        }
    }

    /**
     * Download progress dialog, defined as an inner class so its back key can reach the activity's
     * timeout and presenter.
     */
    class ProgressDialog extends BaseDialog {

        private ProgressBar pb_downloading;

        public ProgressBar getDownloadingPb() {
            return pb_downloading;
        }

        public ProgressDialog(@NonNull Context context) {
            super(context);
            setContentView(R.layout.dialog_download_match_code);
            pb_downloading = findViewById(R.id.pb_downloading);
            setDialogStyle();
        }

        @Override
        public void onBackPressed() {
            // Pressing back cancels the timeout, closes the dialog and returns to deep match.
            if (mDismissDownloadPbOnError != null) {
                ThreadManager.getInstance().removeUITask(mDismissDownloadPbOnError);
            }
            dismissPbIfExit();
            mPresenter.setMatchState(2);
        }
    }

    /**
     * The dialog currently shown for state 3, or null when none is open.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The index is stored even when the list or view is missing; the text reads "index/size" plus
     * the code label, for example "2/7" for group 2 of 7.
     */
    private void updateGroupIndex(int groupIndex) {
        mGroupIndex = groupIndex;
        ConstraintLayout layout_content = getBaseRootView().findViewById(R.id.layout_content);
        TextView tv_index = layout_content.findViewById(R.id.tv_index);
        if (mMatchCodes == null || tv_index == null) {
            return;
        }
        String index = mGroupIndex + "/" + mMatchCodes.size() + " " + getString(R.string.name_code);
        tv_index.setText(index);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onClick(View view) {
        // Quick-match arrows move within 1..size, reset the status image and send that group's
        // test command; at either end the click does nothing. With 5 groups at index 5, next is
        // ignored.
        int id = view.getId();
        if (id == R.id.pre_group) {
            if (mMatchCodes == null) {
                return;
            }
            if (mGroupIndex > 1) {
                mGroupIndex--;
                updateGroupIndex(mGroupIndex);
                changeStatusImg(R.mipmap.ic_img_shepinbo);
                mPresenter.sendCmd(mDid, mTid, mMatchCodes.get(mGroupIndex - 1));
            } else {
                return;
            }
        } else if (id == R.id.next_group) {
            if (mMatchCodes == null) {
                return;
            }
            if (mGroupIndex < mMatchCodes.size()) {
                mGroupIndex++;
                updateGroupIndex(mGroupIndex);
                changeStatusImg(R.mipmap.ic_img_shepinbo);
                mPresenter.sendCmd(mDid, mTid, mMatchCodes.get(mGroupIndex - 1));
            } else {
                return;
            }
        } else if (id == R.id.deep_pre_group) {
            if (mMatchCodes == null) {
                return;
            }
            if (mGroupIndex > 1) {
                mGroupIndex--;
                updateGroupIndex(mGroupIndex);
                // The deep-match arrows fetch the new group's remote info, post UpdateRcEvent so
                // the shown controller fragment switches codes, and update the header count.
                MatchingData matchingData = mMatchCodes.get(mGroupIndex - 1);
                mPresenter.fetchRemoteInfo(mRid = matchingData.getRid(), mTid);

                UpdateRcEvent updateRcEvent = new UpdateRcEvent(matchingData);
                EventBusUtils.post(updateRcEvent);
                setHeaderCenter(String.format(getString(R.string.matching_remote_control, (mGroupIndex), mMatchCodes.size())));
            }
        } else if (id == R.id.deep_next_group) {
            if (mMatchCodes == null) {
                return;
            }
            if (mGroupIndex < mMatchCodes.size()) {
                mGroupIndex++;
                updateGroupIndex(mGroupIndex);
                // 更新遥控器 view状态码
                MatchingData matchingData = mMatchCodes.get(mGroupIndex - 1);
                mPresenter.fetchRemoteInfo(mRid = matchingData.getRid(), mTid);
                UpdateRcEvent updateRcEvent = new UpdateRcEvent(matchingData);
                EventBusUtils.post(updateRcEvent);
                setHeaderCenter(String.format(getString(R.string.matching_remote_control, (mGroupIndex), mMatchCodes.size())));
            }
        } else if (id == R.id.confirm_next_match) {
            if (mMatchCodes == null) {
                return;
            }
            // Confirm passes the current group's gid to the deep match request and moves to state
            // 2.
            MatchingData matchingData = mMatchCodes.get(mGroupIndex - 1);
            // 开始执行深度匹配，获取深度遥控器状态码
            mPresenter.fetchDeepMatchCode(mTid, mBid, matchingData.getGid());
            mPresenter.setMatchState(2);
            setHeadRightTv(R.string.ensure);
        } else if (id == R.id.choose_code) {
            // 获取匹配码并进入匹配状态
            mPresenter.fetchMatchCode(mTid, mBid);
            mPresenter.setMatchState(1);

        }
    }

    @Override
    protected void onHeadRightClicked() {
        // The confirm button: while the rc for the current group has not arrived, it asks again
        // for that rid; otherwise state 3 starts the download.
        if (mRc == null) {
            ToastUtil.showShort(R.string.remote_device_not_arrived);
            mPresenter.fetchRemoteInfo(mRid = mMatchCodes.get(mGroupIndex - 1).getRid(), mTid);
        } else {
            // 切换到下载状态并重置 UI
            mPresenter.setMatchState(3);
        }
    }
}
