/*
 * Turns a TV remote-control screen into infrared commands sent through the YYK manager. Each send
 * uses the same mDid, mRid and mTid. setRC has to run before initData, because initData's
 * remote-info request and every later command read those fields. initData registers
 * mYYKDataReceiver and asks for remote info; replies arrive through that receiver, which caches
 * command names and values. onDestroy removes the receiver and any pending retry. The power key
 * either sends an IR "power" command or toggles the device switch state, which updateDevice reads.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment.remotecontroller;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.RemoteControl;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKDataReceiver;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKMessage;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.InfraredControllerPresenter;
import cn.alrebex.it.phone.bus.UpdateRcEvent;

import com.dorlavex.yaokansdk.model.RcCmd;
import com.dorlavex.yaokansdk.model.RemoteCtrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：电视红外遥控器</p>
 */
public class InfraredTvControllerFragment extends BaseDeviceNativeFragment<InfraredControllerPresenter,
        InfraredControllerPresenter.IView
        > implements View.OnClickListener {
    private static final String TAG = "InfraredTvControllerFragment";
    private ImageView mIvRemoteChange;
    /**
     * Command name to value, filled from a successful RemoteInfo reply; a repeated name keeps the
     * last value seen.
     */
    private Map<String, String> modeState = new HashMap<>();
    private volatile boolean isInit;
    /**
     * Remote description from the latest successful RemoteInfo reply.
     */
    private volatile RemoteCtrl mRc;
    private ConstraintLayout mLayoutDigitalKey;
    private ConstraintLayout mLayoutRemoteKey;
    private RecyclerView rvKeyboard;
    private CommonAdapter<numberBean> mAdapter;
    /**
     * Holds the digits 1 to 9 for the grid keyboard; zero is the separate tv_number key handled in
     * onClick.
     */
    private List<numberBean> numberBeans = new ArrayList<>();
    /**
     * Remote id used in every command; onMatchingData can replace it after setup.
     */
    private String mRid;
    private int mTid;
    private String mDid;
    /**
     * When non-null, the power key sends the IR "power" command; when null, it toggles the device
     * through sendCmdToXL.
     */
    private String mFrom;
    private RemoteControl mTvRemoteControl;
    private YYKSmartRemoteControlManager mManager;
    /**
     * Bound to the main looper so the delayed init check can safely show dialogs and the error
     * view; onDestroy clears it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True shows the directional pad and false shows the digit pad; iv_remote_change flips it.
     */
    private boolean rcVisible;
    /**
     * Last "switch" attribute read by updateDevice; while null, the power key sends "on".
     */
    private String switchStatus;

    @Override
    protected InfraredControllerPresenter initPresenter() {
        return new InfraredControllerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_controller_tv;
    }


    /**
     * Only stores the identifiers and the inherited roomDevice; nothing is sent until initData and
     * the click handlers read them.
     */
    public void setRC(String rid, int tid, String did, RoomDevice roomDevice, String from) {
        this.mRid = rid;
        this.mTid = tid;
        this.mDid = did;
        this.mFrom = from;
        this.roomDevice = roomDevice;
    }


    @Override
    protected void initView(View content) {
        super.initView(content);
        initListener(content);
        // mHeader comes from the base fragment; this screen hides it.
        mHeader.setVisibility(View.GONE);
        rcVisible = true;
        rvKeyboard = (RecyclerView) content.findViewById(R.id.rv_number_keyboard);
        // Three columns, so the nine digits form a 3x3 grid.
        rvKeyboard.setLayoutManager(new GridLayoutManager(getContext(), 3));
        for (int i = 1; i < 10; i++) {
            numberBeans.add(new numberBean(i));
        }
        mAdapter = new CommonAdapter<numberBean>(getContext(), R.layout.item_number_keyboard) {

            @Override
            protected void convert(ViewHolder holder, numberBean bean, int position) {
                // The digit text doubles as the command name, e.g. the cell for 7 sends "7".
                String num = "" + bean.getNumber();
                holder.setText(R.id.tv_number, num);
                View view = holder.itemView.findViewById(R.id.tv_number);
                // mManager is read at click time, so this relies on initData having set it before
                // the first tap.
                view.setOnClickListener(v -> mManager.sendCmd(mDid, mRid, num, mTid));
            }
        };
        mAdapter.setNewData(numberBeans);
        rvKeyboard.setAdapter(mAdapter);
    }

    @Override
    public void updateDevice() {
        // Reads the "switch" property from the device attribute JSON so the power key knows which
        // state to toggle to.
        switchStatus = GsonUtil.getStringProp("switch", roomDevice.getAttrJson());
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered so onMatchingData receives remote id updates; onDestroy unregisters it.
        EventBusUtils.register(this);
        mManager = YYKSmartRemoteControlManager.getInstance();
        // The receiver is added before the request so the RemoteInfo reply has a listener when it
        // arrives.
        mManager.addDataReceiver(mYYKDataReceiver);
        doYYKRemoteInfoRequest();
    }

    private void doYYKRemoteInfoRequest() {
        // If the SDK is not yet initialized, it checks once more after 3000 ms and then either
        // requests remote info or hides the loading dialog and shows the error view. Tapping the
        // error view starts the same sequence again.
        if (!(YYKSmartRemoteControlManager.getInstance().checkInit())) {
            showLoadingDialog();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (YYKSmartRemoteControlManager.getInstance().checkInit()) {
                        YYKSmartRemoteControlManager.getInstance().remoteInfo(mRid, mTid);
                    } else {
                        hideLoadingDialog();
                        showErrorView();
                    }
                }
            }, 3000);

        } else {
            // The reply arrives asynchronously through mYYKDataReceiver.
            YYKSmartRemoteControlManager.getInstance().remoteInfo(mRid, mTid);
        }
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retry path from the error view, so each tap gets a fresh 3 s wait when the SDK is still
        // not ready.
        doYYKRemoteInfoRequest();
    }

    /**
     * Handles only RemoteInfo messages and ignores every other type.
     */
    YYKDataReceiver mYYKDataReceiver = new YYKDataReceiver() {

        @Override
        public void onReceive(YYKMessage msg) {
            BHLog.d(TAG, "onReceive: " + msg);
            switch (msg.getMsgType()) {
                case RemoteInfo:
                    Object rData = msg.getData();
                    // A failed reply or data that is not a RemoteCtrl leaves mRc and modeState
                    // unchanged.
                    if (msg.isOk() && rData instanceof RemoteCtrl) {
                        mRc = (RemoteCtrl) rData;
                        if (mRc != null) {
                            List<RcCmd> rcCmdList = mRc.getRcCmd();
                            if (rcCmdList != null) {
                                for (RcCmd rcCmd : rcCmdList) {
                                    modeState.put(rcCmd.getName(), rcCmd.getValue());
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending 3 s init check so it cannot show dialogs or the error view after the
        // fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBusUtils.unRegister(this);
        mManager.removeDataReceiver(mYYKDataReceiver);
    }

    /**
     * Caches the mode-switch views and wires every button to onClick or to the ring callbacks.
     */
    private void initListener(View v) {
        mTvRemoteControl = (RemoteControl) v.findViewById(R.id.remote_control_view);
        mIvRemoteChange = (ImageView) v.findViewById(R.id.iv_remote_change);
        mLayoutDigitalKey = (ConstraintLayout) v.findViewById(R.id.layout_digital);
        mLayoutRemoteKey = (ConstraintLayout) v.findViewById(R.id.layout_center_circle);

        // The single zero key; the grid's own digit cells get their listeners in convert.
        v.findViewById(R.id.tv_number).setOnClickListener(this);
        // iv_remote_xinhaoyuan and iv_remote_signal both send "signal" in onClick.
        v.findViewById(R.id.iv_remote_xinhaoyuan).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_back).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_signal).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_turn_back).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_power).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_change).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_volume_up).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_volume_down).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_volume_none).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_home).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_menu).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_chanel_up).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_chanel_down).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_return).setOnClickListener(this);
        v.findViewById(R.id.iv_remote_ok).setOnClickListener(this);
        //设置确定键点击颜色变化
        v.findViewById(R.id.iv_remote_ok).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ((TextView) v).setTextColor(getResources().getColor(R.color.white_30));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ((TextView) v).setTextColor(getResources().getColor(R.color.white));
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // The circular pad maps its five regions to the "left", "up", "right", "down" and "ok"
        // commands.
        mTvRemoteControl.setListener(new RemoteControl.RegionViewClickListener() {
            @Override
            public void clickLeft() {
                mManager.sendCmd(mDid, mRid, "left", mTid);
            }

            @Override
            public void clickTop() {
                mManager.sendCmd(mDid, mRid, "up", mTid);
            }

            @Override
            public void clickRight() {
                mManager.sendCmd(mDid, mRid, "right", mTid);
            }

            @Override
            public void clickBottom() {
                mManager.sendCmd(mDid, mRid, "down", mTid);
            }

            @Override
            public void clickCenter() {
                mManager.sendCmd(mDid, mRid, "ok", mTid);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Maps each button id to a fixed command name; ids not listed here do nothing.
        int id = v.getId();
        if (id == R.id.iv_remote_power) {
            if (mFrom != null) {
                mManager.sendCmd(mDid, mRid, "power", mTid);
            } else {
                // Toggles from the last known state: "on" becomes "off", and anything else,
                // including null, becomes "on".
                mManager.sendCmdToXL(roomDevice, TextUtils.equals(switchStatus, "on") ? "off" : "on", -1, -1, null, null);
            }
        } else if (id == R.id.iv_remote_change) {
            // Swaps which pad is shown; the toggle icon changes with the mode.
            rcVisible = !rcVisible;
            mLayoutRemoteKey.setVisibility(rcVisible ? View.VISIBLE : View.GONE);
            mLayoutDigitalKey.setVisibility(rcVisible ? View.GONE : View.VISIBLE);
            mIvRemoteChange.setImageResource(rcVisible ? R.drawable.selector_remote_shuzijian : R.drawable.selector_remote_querenjian);
        } else if (id == R.id.iv_remote_volume_up) {
            mManager.sendCmd(mDid, mRid, "vol+", mTid);
        } else if (id == R.id.iv_remote_volume_down) {
            mManager.sendCmd(mDid, mRid, "vol-", mTid);
        } else if (id == R.id.iv_remote_volume_none) {
            mManager.sendCmd(mDid, mRid, "mute", mTid);
        } else if (id == R.id.iv_remote_home) {
            mManager.sendCmd(mDid, mRid, "boot", mTid);
        } else if (id == R.id.iv_remote_menu) {
            mManager.sendCmd(mDid, mRid, "menu", mTid);
        } else if (id == R.id.iv_remote_chanel_up) {
            mManager.sendCmd(mDid, mRid, "ch+", mTid);
        } else if (id == R.id.iv_remote_chanel_down) {
            mManager.sendCmd(mDid, mRid, "ch-", mTid);
        } else if (id == R.id.iv_remote_return || id == R.id.iv_remote_turn_back) {
            mManager.sendCmd(mDid, mRid, "back", mTid);
        } else if (id == R.id.iv_remote_xinhaoyuan || id == R.id.iv_remote_signal) {
            mManager.sendCmd(mDid, mRid, "signal", mTid);
        } else if (id == R.id.iv_remote_back) {
            mManager.sendCmd(mDid, mRid, "exit", mTid);
        } else if (id == R.id.iv_remote_ok) {
            mManager.sendCmd(mDid, mRid, "ok", mTid);
        } else if (id == R.id.tv_number) {
            mManager.sendCmd(mDid, mRid, "0", mTid);
        }
    }

    @Override
    public String getLogTag() {
        return InfraredTvControllerFragment.class.getSimpleName();
    }

    /**
     * Holds one digit for a grid cell.
     */
    class numberBean {
        private int number;

        public numberBean(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    /**
     * Delivered on the main thread. It only replaces mRid, so later commands use the new remote,
     * but remote info is not requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchingData(UpdateRcEvent event) {
        mRid = event.getMatchingData().getRid();
    }

}
