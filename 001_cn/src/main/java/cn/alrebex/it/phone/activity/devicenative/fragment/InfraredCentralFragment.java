/*
 * Lists infrared remote-control device types from the YYK remote-control manager in a two-column
 * grid and opens the brand screen for the tapped type. initData registers mYYKDataReceiver with
 * the singleton manager and requests the types. The receiver keeps only the types whose tid is in
 * tidList and hands them to the adapter. If the manager is not initialised, the request is checked
 * once more after 3 s, and an error view is shown if it still is not; onErrorViewClicked starts
 * the same request again. onDestroy removes the receiver and any pending delayed check.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKDataReceiver;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKMessage;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.activity.InfraredBrandActivity;
import cn.alrebex.it.phone.activity.devicenative.presenter.InfraredCentralPresenter;
import cn.alrebex.it.phone.base.FamilyUtil;

import com.dorlavex.yaokansdk.model.DeviceType;
import com.dorlavex.yaokansdk.model.DeviceTypeResult;
import com.dorlavex.yaokansdk.model.e.MsgType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InfraredCentralFragment
        extends BaseDeviceNativeFragment<InfraredCentralPresenter, InfraredCentralPresenter.IView>{

    private static final String TAG = InfraredCentralFragment.class.getSimpleName();

    private CommonAdapter<DeviceType> mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Bound to the main looper, so the delayed check can touch dialogs and views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The type ids allowed in the grid. initView narrows it to 7 alone when the device's category
     * id is 186.
     */
    private List<Integer> tidList = Arrays.asList(2,7);

    @Override
    protected void initView(View v) {
        super.initView(v);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.rv_infrared_control);
        mIvSwitch.setVisibility(View.GONE);

        if (roomDevice != null && roomDevice.getDevice_category_id() == 186){
            tidList = Arrays.asList(7);
        }
    }

    @Override
    protected InfraredCentralPresenter initPresenter() {
        return new InfraredCentralPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infrared_central;
    }

    @Override
    public void updateDevice() {

    }

    @Override
    public void updateNameOrRoom() {
        // The title is always the fixed string, not the device's own name or room.
        mName.setText(R.string.infrared_central);
    }

    @Override
    protected void initData() {
        updateOffline();
        mName.setText(R.string.infrared_central);
        load();

        mAdapter = new CommonAdapter<DeviceType>(getContext(), R.layout.item_controller) {
            @Override
            protected void convert(ViewHolder holder, final DeviceType deviceType, int position) {
                holder.setImageResource(R.id.iv_icon, getImageSourceId(deviceType.getTid()));
                holder.setText(R.id.tv_title, deviceType.getName());

                holder.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only the household head may open the brand screen; anyone else gets a
                        // toast instead.
                        if (!FamilyUtil.isHouseHolder()) {
                            //只有户主才能下命令控制设备
                            ToastUtil.showShort(R.string.only_home_administrator_can_do);
                            return;
                        }

                        InfraredBrandActivity.startAct(getContext(), roomDevice, deviceType.getTid());
                    }
                });
            }
        };

        // Two columns, with each cell's icon chosen by getImageSourceId.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void load() {
        // The receiver is registered on a singleton. It is removed again in onDestroy, or by the
        // receiver itself when it finds mPresenter null.
        YYKSmartRemoteControlManager.getInstance().addDataReceiver(mYYKDataReceiver);
        doYYKGetDeviceTypeRequest();
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        doYYKGetDeviceTypeRequest();
    }

    private void doYYKGetDeviceTypeRequest() {
        // When the manager is not ready, a loading dialog is shown and readiness is checked once
        // after 3000 ms. If it is ready then, the request is sent and the dialog is hidden when
        // the types arrive. If not, the dialog is hidden and the error view shown.
        if (!YYKSmartRemoteControlManager.getInstance().checkInit()) {
            showLoadingDialog();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (YYKSmartRemoteControlManager.getInstance().checkInit()) {
                        YYKSmartRemoteControlManager.getInstance().getDeviceType();
                    } else {
                        hideLoadingDialog();
                        showErrorView();
                    }
                }
            }, 3000);
        } else {
            YYKSmartRemoteControlManager.getInstance().getDeviceType();
        }
    }

    //加载设备类型
    YYKDataReceiver mYYKDataReceiver = new YYKDataReceiver() {
        @Override
        public void onReceive(YYKMessage msg) {
            BHLog.d("loadData", "msg: " + msg);
            // A null presenter means the fragment has let go of the receiver, so the receiver
            // unregisters itself instead of touching views.
            if (mPresenter == null) {
                BHLog.w("YYKDataReceiver 泄漏了 ");
                YYKSmartRemoteControlManager.getInstance().removeDataReceiver(this);
            } else {
                // Only Types messages are handled. A null result list gives an empty grid.
                if (MsgType.Types.equals(msg.getMsgType())) {
                    List<DeviceType> deviceTypes = new ArrayList<>();
                    DeviceTypeResult typeResult = (DeviceTypeResult) msg.getData();
                    if (typeResult.getResult() != null) {
                        for (DeviceType type : typeResult.getResult()) {
                            // For example, with the default list [2, 7], only tids 2 and 7 are
                            // kept and the rest are dropped.
                            if (tidList.contains(type.getTid())){
                                deviceTypes.add(type);
                            }
                        }
                    }

                    mAdapter.setNewData(deviceTypes);

                    hideLoadingDialog();
                }
            }
        }
    };

    /**
     * Maps tids 1, 2, 6, 7 and 10 to icons. Any other tid returns 0.
     */
    private int getImageSourceId(int tid) {
        if (tid == 1) {
            return R.drawable.ic_tv_box_icon_on;
        } else if (tid == 2) {
            return R.drawable.ic_tv_icon_on;
        } else if (tid == 6) {
            return R.drawable.ic_fan_icon_on;
        } else if (tid == 7) {
            return R.drawable.ic_air_condition_icon_on;
        } else if (tid == 10) {
            return R.drawable.ic_iptv_icon_on;
        }
        return 0;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YYKSmartRemoteControlManager.getInstance().removeDataReceiver(mYYKDataReceiver);
        // A null token removes every pending callback, including the 3 s readiness check.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * The dialog is shown only when the host activity is a BaseUiActivity; otherwise nothing
     * happens. hideLoadingDialog follows the same rule.
     */
    @Override
    public void showLoadingDialog() {
        if (getActivity() instanceof BaseUiActivity) {
            BaseUiActivity uiActivity = (BaseUiActivity) getActivity();
            uiActivity.showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseUiActivity) {
            BaseUiActivity uiActivity = (BaseUiActivity) getActivity();
            uiActivity.hideLoadingDialog();
        }
    }
}
