/*
 * Lists the infrared device types that the remote-control manager reports, keeps only TV and air
 * conditioning, shows them in a two-column grid and opens the brand list for the tapped type.
 * initData shows the loading dialog, calls load to register the receiver and request types, then
 * reads the room device and builds the adapter. The receiver fills the adapter on a Types reply
 * and requests types again on an Init reply; onDestroy unregisters it.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKDataReceiver;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKMessage;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.InfraredCentralPresenter;
import cn.alrebex.it.phone.base.FamilyUtil;

import com.dorlavex.yaokansdk.model.DeviceType;
import com.dorlavex.yaokansdk.model.DeviceTypeResult;
import com.dorlavex.yaokansdk.model.e.MsgType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InfraredCentralActivity extends BasePresenterActivity<InfraredCentralPresenter, InfraredCentralPresenter.IView> {
    private static final String TAG = "InfraredCentralActivity";

    private RecyclerView mRecyclerView;
    private RoomDevice mRoomDevice;

    /**
     * 仅支持的设备列表，TV / 空调
     */
    private final List<Integer> tidList = Arrays.asList(2, 7);

    private CommonAdapter<DeviceType> mAdapter;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver that load registered, so no further replies reach this activity.
        YYKSmartRemoteControlManager.getInstance().removeDataReceiver(mYYKDataReceiver);
        super.onDestroy();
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
    protected void initContentView() {
        super.initContentView();
        this.mRecyclerView = findViewById(R.id.rv_infrared_control);
        setHeaderCenter(R.string.infrared_central);
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        load();
        super.initData();
        // Forwarded unchanged to InfraredBrandActivity when a type is tapped, so it depends on the
        // extra that startAct sets.
        this.mRoomDevice = getIntent().getParcelableExtra("KEY_ROOM_DEVICE");
        mAdapter = new CommonAdapter<DeviceType>(this, R.layout.item_controller) {
            @Override
            protected void convert(ViewHolder holder, final DeviceType deviceType, int position) {
                holder.setImageResource(R.id.iv_icon, getImageSourceId(deviceType.getTid()));
                holder.setText(R.id.tv_title, deviceType.getName());
                holder.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the household administrator may go on; anyone else sees a toast and
                        // stays on this screen.
                        if (!FamilyUtil.isHouseHolder()) {
                            ToastUtil.showShort(R.string.only_home_administrator_can_do);
                        } else {
                            if (mRoomDevice.getDevice_category_id() == 186) {
                            }
                            // Passes the room device and the tapped type's tid, which the brand
                            // screen uses for its title and its brand request.
                            InfraredBrandActivity.startAct(InfraredCentralActivity.this, mRoomDevice, deviceType.getTid());
                        }
                    }
                });
            }
        };
        // Two columns, with one cell per kept device type.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * load adds this same instance and onDestroy removes it, so it has to stay in this field.
     */
    YYKDataReceiver mYYKDataReceiver = new YYKDataReceiver() {
        @Override
        public void onReceive(YYKMessage msg) {
            // A null presenter is taken to mean the activity no longer holds this receiver, so the
            // receiver unregisters itself and ignores the message.
            if (null == mPresenter) {
                BHLog.w("YYKDataReceiver 泄漏了 ");
                YYKSmartRemoteControlManager.getInstance().removeDataReceiver(this);
                return;
            }
            BHLog.d("loadData", "msg: " + msg);
            if (MsgType.Types.equals(msg.getMsgType())) {
                List<DeviceType> deviceTypes = new ArrayList<>();

                DeviceTypeResult typeResult = (DeviceTypeResult) msg.getData();
                // A null result list still replaces the adapter data with an empty list and hides
                // the dialog, which leaves an empty grid.
                if (typeResult.getResult() != null) {
                    for (DeviceType type : typeResult.getResult()) {
                        // Only tids 2 and 7 from tidList are kept, in the order the manager
                        // returned them.
                        if (tidList.contains(type.getTid())) {
                            deviceTypes.add(type);
                        }
                    }
                }
                mAdapter.setNewData(deviceTypes);
                hideLoadingDialog();
            } else if (MsgType.Init.equals(msg.getMsgType())) {
                YYKSmartRemoteControlManager.getInstance().getDeviceType();
            }
        }
    };

    private void load() {
        // The receiver is registered before the request so that it is in place when the reply
        // comes.
        YYKSmartRemoteControlManager.getInstance().addDataReceiver(mYYKDataReceiver);
        YYKSmartRemoteControlManager.getInstance().getDeviceType();
    }

    private int getImageSourceId(int tid) {
        // Icons for five tids; any other tid gives 0, which is passed to setImageResource as it
        // is.
        return tid == 1 ? R.drawable.ic_tv_box_icon_on // 机顶盒  tid = 1
                : tid == 2 ? R.drawable.ic_tv_icon_on // 电视机  tid = 2
                : tid == 6 ? R.drawable.ic_fan_icon_on // 电风扇  tid = 6
                : tid == 7 ? R.drawable.ic_air_condition_icon_on // 空调  tid = 7
                : tid == 10 ? R.drawable.ic_iptv_icon_on // IPTV  tid = 10
                : 0;
    }


    /**
     * Starts this screen with the room device under the key that initData reads.
     */
    public static void startAct(Context context, RoomDevice device) {
        Intent intent = new Intent(context, InfraredCentralActivity.class);
        intent.putExtra("KEY_ROOM_DEVICE", device);
        context.startActivity(intent);
    }
}
