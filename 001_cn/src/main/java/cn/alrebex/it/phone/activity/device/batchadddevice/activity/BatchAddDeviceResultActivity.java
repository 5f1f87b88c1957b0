/*
 * Shows what a batch add found for a third-party account and lets the user confirm it. initData
 * reads the decoded code bean and the product from the extras set by the scan screen. It then asks
 * the presenter to bind the account once. Success returns a flat list of rooms and devices, which
 * is shown in a four-column grid. Failure shows a toast and closes the screen.
 */
package cn.alrebex.it.phone.activity.device.batchadddevice.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.QRCodeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.activity.device.batchadddevice.adapter.BatchAddDeviceAdapter;
import cn.alrebex.it.phone.activity.device.batchadddevice.bean.ThirdItemBean;
import cn.alrebex.it.phone.activity.device.batchadddevice.presenter.BatchAddDeviceResultPresenter;

import java.util.List;

public class BatchAddDeviceResultActivity extends BasePresenterActivity<BatchAddDeviceResultPresenter, BatchAddDeviceResultPresenter.IAddDeviceResultView>
                                          implements BatchAddDeviceResultPresenter.IAddDeviceResultView {
    private RemoteProductModel remoteProductModel;
    private QRCodeUtils.YiyunCodeBean mQrcodeResult;
    private AddDeviceGuideInfo addDeviceGuideInfo;


    private RecyclerView recyclerView;
    private Button btnDone;

    private List<ThirdItemBean> mItemList;
    private BatchAddDeviceAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;


    @Override
    protected BatchAddDeviceResultPresenter initPresenter() {
        return new BatchAddDeviceResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_add_device_result;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        recyclerView = findViewById(R.id.rcyDeviceView);
        btnDone = findViewById(R.id.btn_done);
        // Done tells the add flow and the home that the account's devices were added, as the
        // user-name binding does, and closes this screen.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new AddDeviceResultEvent(AddDeviceResultEvent.SUCCESS, null));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // These keys must match the ones BatchAddDeviceScanActivity puts into the intent:
        // "qrcode_result" and "product".
        mQrcodeResult = getIntent().getParcelableExtra("qrcode_result");
        remoteProductModel = getIntent().getParcelableExtra("product");
        // Only starts the bind; the result arrives later in onBindThirdAccountSuccess or
        // onBindThirdAccountFailed.
        mPresenter.bindThirdAccount(mQrcodeResult, remoteProductModel);
    }

    /**
     * The span count of 4 must match BatchAddDeviceAdapter's span lookup. That lookup gives room
     * titles all 4 spans and devices 1, so each room heading sits above rows of up to four
     * devices. Each call builds a new adapter from the given list.
     */
    private void initAdapter(List<ThirdItemBean> list) {
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mAdapter = new BatchAddDeviceAdapter(this, list);

        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onBindThirdAccountSuccess(List<ThirdItemBean> list) {
        // The list is kept on the activity as well as copied into the adapter.
        this.mItemList = list;
        initAdapter(list);
    }

    @Override
    public void onBindThirdAccountFailed(int errorCode, String errorMsg) {
        // A failed bind leaves nothing to show, so the screen closes after the toast.
        ToastUtil.toastError(errorMsg);
        finish();
    }
}
