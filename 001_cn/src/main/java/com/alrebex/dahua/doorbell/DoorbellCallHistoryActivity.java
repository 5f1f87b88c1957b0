/*
 * Shows the call records of one doorbell in a vertical list. initData reads the RoomDevice passed
 * under "room_device" and, if it is present, asks the presenter for records by device serial. The
 * presenter answers through onGetRecordSuccess, which replaces the adapter data, or
 * onGetRecordFail, which shows a toast. initContentView builds the adapter, so it must run before
 * any result arrives. Each row shows whether the call was answered and a reformatted local time.
 */
package com.alrebex.dahua.doorbell;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.dahua.R;
import com.alrebex.dahua.doorbell.bean.CallRecordInfo;
import com.alrebex.dahua.doorbell.presenter.DoorbellCallHistoryPresenter;

import java.util.List;

public class DoorbellCallHistoryActivity extends BasePresenterActivity<DoorbellCallHistoryPresenter, DoorbellCallHistoryPresenter.IHistoryView> implements DoorbellCallHistoryPresenter.IHistoryView {

    private CommonAdapter<CallRecordInfo> mAdapter;
    private RecyclerView mRecyclerView;
    private RoomDevice mRoomDevice;

    @Override
    protected DoorbellCallHistoryPresenter initPresenter() {
        return new DoorbellCallHistoryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dahua_activity_doorbell_call_history;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter("呼叫记录");
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new CommonAdapter<CallRecordInfo>(this, R.layout.dahua_adapter_call_history) {
            @Override
            protected void convert(cn.alrebex.it.common.ui.adapter.base.ViewHolder holder, CallRecordInfo callRecordInfo, int position) {
                // Only status "call" counts as a missed call; any other value, including null, is
                // shown as answered.
                if (TextUtils.equals("call", callRecordInfo.getStatus())) {
                    holder.setText(R.id.tv_info, "未接呼叫");
                } else {
                    holder.setText(R.id.tv_info, "已接呼叫");
                }
                holder.setText(R.id.tv_date, formatTime(callRecordInfo.getLocalTime()));

                // Hides the divider under the last row only.
                holder.setVisible(R.id.view_line, position == mAdapter.getItemCount() - 1 ? false : true);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mRoomDevice = getIntent().getParcelableExtra("room_device");
        // Without a device there is no serial to query, so the screen closes instead of loading.
        if (mRoomDevice == null) {
            ToastUtil.showShort("参数错误，请重试");
            finish();
        } else {
            mPresenter.getCallRecordList(mRoomDevice.getDevice_sn());
        }
    }

    @Override
    public void onGetRecordSuccess(List<CallRecordInfo> list) {
        Log.e("DDD", "onGetRecordSuccess," + "list=" + (list != null ? list.size() : "list is null"));
        // The list is passed to the adapter unchanged, null included.
        mAdapter.setNewData(list);
    }

    @Override
    public void onGetRecordFail(String msg) {
        Log.e("DDD", "onGetRecordFail");
        // A null or empty message falls back to a fixed failure text.
        ToastUtil.showShort(TextUtils.isEmpty(msg) ? "获取呼叫记录失败" : msg);
    }

    /**
     * Picks characters by fixed index, so time must be non-null and at least 15 characters long or
     * the conversion or indexing throws; indices 0, 1 and 8 are dropped. Example:
     * "AB123456x789012" becomes "12/34/56 78:90:12".
     */
    private String formatTime(String time) {
        char[] cs = time.toCharArray();
        StringBuffer sbf = new StringBuffer();
        sbf.append(cs[2]).append(cs[3]).append("/").append(cs[4]).append(cs[5]).append("/").append(cs[6]).append(cs[7]).append(" ")
                .append(cs[9]).append(cs[10]).append(":").append(cs[11]).append(cs[12]).append(":").append(cs[13]).append(cs[14]);
        return sbf.toString();
    }
}
