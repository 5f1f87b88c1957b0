/*
 * Lists devices found during network configuration and lets the user pick exactly one before
 * continuing. initData reads the first list from the SelectDeviceParams extra and builds the
 * adapter. onConfigedNewDevice later appends devices that are not already shown. mCurPosition
 * holds the single selection, with -1 meaning none, and the checkbox listeners keep it in step
 * with the rows. Ticking a row wires the start button to pass that device, wrapped in new
 * SelectDeviceParams, to the DAM's startNextPage.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMFactory;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.SelectDeviceParams;
import cn.alrebex.it.hddevicesdk.bean.ConfigDeviceBean;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceConfigSelectPresenter;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:配网后设备选择界面
 */
@Route(path = "/device/CloudAddDeviceSelectActivity")
public class AddDeviceSelectActivity
        extends BasePresenterActivity<AddDeviceConfigSelectPresenter, AddDeviceConfigSelectPresenter.IAddDeviceSelectView>
        implements AddDeviceConfigSelectPresenter.IAddDeviceSelectView {
    private static final String TAG = AddDeviceConfigSelectPresenter.class.getSimpleName();
    private TextView nextButton;
    private RecyclerView recyclerView;
    private CommonAdapter commonAdapter;
    /**
     * Index into mConfigDeviceList of the ticked row, or -1 when nothing is ticked; every row's
     * checkbox is drawn from this value.
     */
    private int mCurPosition = -1;
    /**
     * After initData this is the same list object the adapter holds, so items that
     * onConfigedNewDevice adds show up after notifyDataSetChanged.
     */
    private List<ConfigDeviceBean> mConfigDeviceList = new ArrayList<>();

    @Override
    protected AddDeviceConfigSelectPresenter initPresenter() {
        return new AddDeviceConfigSelectPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_add__config_select;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter("设备配网");
        nextButton = (TextView) findViewById(R.id.device_wifi_connect);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        nextButton.setText("开始添加");
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered in initData and unregistered in onDestroy; onEvent closes the page on any
        // AddDeviceResultEvent.
        EventBusUtils.register(this);
        SelectDeviceParams selectDeviceParams = getIntent().getParcelableExtra("key_add_extra_params");
        mConfigDeviceList = selectDeviceParams.getConfigDeviceList();
        // A params object without a list leaves an empty list, so the adapter always has a list to
        // hold.
        if (mConfigDeviceList == null) {
            mConfigDeviceList = new ArrayList<>();
        }
        BHLog.i(TAG, "initData mConfigDeviceList==" + mConfigDeviceList);
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    private void initAdapter() {
        commonAdapter = new CommonAdapter<ConfigDeviceBean>(this, R.layout.ixtero_device_view, mConfigDeviceList) {
            @Override
            protected void convert(ViewHolder holder, ConfigDeviceBean bean, final int position) {

                RelativeLayout layout = (RelativeLayout) holder.itemView.findViewById(R.id.rlIxteRo);
                TextView deviceName = (TextView) holder.itemView.findViewById(R.id.device_name);
                TextView deviceId = (TextView) holder.itemView.findViewById(R.id.device_id);
                CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.checkbox);

                if (bean != null) {
                    deviceName.setText(bean.getDeviceType());
                    deviceId.setText(bean.getWifiId());
                }

                // The listener is cleared before setChecked because a recycled view still carries
                // the listener of its previous row, which would otherwise change mCurPosition
                // while the row is being bound.
                checkBox.setOnCheckedChangeListener(null);
                // Only the row at mCurPosition is drawn ticked, which keeps the selection to a
                // single row.
                checkBox.setChecked(mCurPosition == position);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Example: with row 0 ticked, ticking row 2 sets mCurPosition to 2, and
                        // notifyDataSetChanged redraws row 0 unticked; that redraw runs with the
                        // listener cleared, so mCurPosition stays 2.
                        if (isChecked) {
                            mCurPosition = position;
                            SelectDeviceParams selectDeviceParams = new SelectDeviceParams();
                            List<ConfigDeviceBean> configDeviceBeans = new ArrayList<>();
                            // The chosen bean is copied into a one-item list that the click
                            // listener below captures; each tick replaces the button's listener,
                            // so the latest choice is the one sent.
                            configDeviceBeans.add(mConfigDeviceList.get(mCurPosition));
                            selectDeviceParams.setConfigDeviceList(configDeviceBeans);
                            notifyDataSetChanged();
                            nextButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // If the selected row has since been unticked, mCurPosition is
                                    // -1 and the click shows the 请选择设备 toast instead of
                                    // continuing.
                                    if (mCurPosition == -1)
                                        ToastUtil.toastError("请选择设备");
                                    else
                                        DAMFactory.getInstance().getDam().startNextPage(AddDeviceSelectActivity.this, "/device/CloudAddDeviceSelectActivity", selectDeviceParams);
                                }
                            });
                        } else {
                            // Unticking a row other than the selected one leaves the selection
                            // unchanged.
                            if (mCurPosition == position)
                                mCurPosition = -1;
                        }

                        BHLog.i(MultiItemTypeAdapter.TAG, "onCheckedChanged position=" + position + ",isChecked=" + isChecked + ",mCurPosition" + "=" + mCurPosition);
                    }
                });
            }
        };
        recyclerView.setAdapter(commonAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddDeviceResultEvent event) {
        BHLog.i(TAG, "AddDeviceResultEvent " + event);
        finish();
    }

    @Override
    public void onConfigedNewDevice(List<ConfigDeviceBean> configDeviceList) {
        // A null list is ignored. Example: with [A, B] shown and [B, C] received, only C is added,
        // giving [A, B, C]; the duplicate check uses ConfigDeviceBean's equals through contains.
        if (configDeviceList != null) {
            List<ConfigDeviceBean> tempList = new ArrayList<>();
            BHLog.i(TAG, "onConfigedNewDevice mConfigDeviceList==" + mConfigDeviceList);
            if (mConfigDeviceList != null) {
                for (ConfigDeviceBean configDevice : configDeviceList) {
                    if (!mConfigDeviceList.contains(configDevice)) {
                        tempList.add(configDevice);
                    }
                }
            } else
                tempList.addAll(configDeviceList);
            // The new devices are appended after the existing rows, so mCurPosition still points
            // at the same device.
            mConfigDeviceList.addAll(tempList);
            BHLog.i(TAG, "onConfigedNewDevice mConfigDeviceList==" + mConfigDeviceList);
            commonAdapter.notifyDataSetChanged();
        }
    }
}
