/*
 * A confirmation screen opened from the new-device notification. It reads title, uuid, categoryId
 * and productId from the launching intent and shows "found <title>, connect?" in a text view.
 * Tapping that same text hands the ids to FoundDevicePresenter.checkProduct, which continues into
 * the device-adding flow.
 */
package com.alrebex.tv.connect;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;

import com.alrebex.tv.R;

/**
 * 自动连接设备的提醒
 */
public class AutoConnectBindActivity extends BasePresenterActivity<FoundDevicePresenter, FoundDevicePresenter.IFoundView>
          implements View.OnClickListener {

    private String mUuid;
    private int mCategoryId;
    private String mProductId;

    @Override
    protected FoundDevicePresenter initPresenter() {
        return new FoundDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tv_activity_auto_add;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        findViewById(R.id.txt_auto_connect).setOnClickListener(this);

        String name = getIntent().getStringExtra("title");
        mUuid = getIntent().getStringExtra("uuid");
        // A missing categoryId falls back to 0, which matches no cached category unless one has id
        // 0.
        mCategoryId = getIntent().getIntExtra("categoryId", 0);
        mProductId = getIntent().getStringExtra("productId");
        Log.e("DDD", "title=" + name + ",uuid=" + mUuid);

        headerCenter.setText("发现设备");
        TextView txtInfo = ((TextView) findViewById(R.id.txt_auto_connect));

        // String.format writes a missing title as the text "null".
        txtInfo.setText(String.format("发现%s，是否连接", name));
    }

    private void schedule() {
        int count = DeviceUtil.getCentralCount();
        if (count == 1) {
            RoomDevice center = DeviceUtil.getCentralList().get(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_auto_connect) {
            // Guards against a tap arriving when the base class holds no presenter.
            if (mPresenter != null) {
                mPresenter.checkProduct(mCategoryId, mProductId, mUuid);
            }
        }
    }
}
