/*
 * A screen that lists one device's measurement history. initData reads the device id and uuid from
 * the intent and asks the presenter to load the records. onSuccess then either fills the adapter
 * with the merged records or shows the empty-state views. Each row shows the time, weight, muscle
 * rate and fat rate, with "--" for rates that fail validation. The MagicMirrorUtils check results
 * choose each value's icon and gradient styling.
 */
package com.alrebex.healthequipment.magicmirror;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import com.alrebex.healthequipment.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 魔镜的历史记录
 */

public class MagicMirrorHistoryActivity extends BasePresenterActivity<MagicMirrorDevicePresenter,MagicMirrorDevicePresenter.IMagicMirrorView> implements MagicMirrorDevicePresenter.IMagicMirrorView
{
    /**
     * Device identity comes from the intent; the uuid is also returned through getDeviceUuid.
     */
    private long mDeviceId;
    private String mDeviceUuid;
    private XRecyclerView mXRecyclerView;
    /**
     * Both empty-state views are toggled together, always opposite to the list's visibility.
     */
    private View mIvEmpty,mTvEmpty;
    /**
     * Row timestamp format. It is created in initContentView before initData builds the adapter,
     * and convert relies on it being set.
     */
    private SimpleDateFormat mSimpleDateFormat;

    private CommonAdapter<MagicMirrorDeviceBean> mAdapter;
    @Override
    protected MagicMirrorDevicePresenter initPresenter() {
        return new MagicMirrorDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magic_mirror_history;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mXRecyclerView =   findViewById(R.id.recycler_view);
        mIvEmpty = findViewById(R.id.iv_no_data);
        mTvEmpty = findViewById(R.id.tv_no_data);
        mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        // The same view is looked up again as a TextView so its text can be set.
        TextView textView = (TextView) findViewById(R.id.tv_no_data);
        textView.setText(R.string.no_record);
    }

    @Override
    protected void initData() {
        super.initData();
        headerCenter.setText(R.string.meeasurement_record);
        // The adapter is installed before the request is sent, so mAdapter is set by the time
        // onSuccess can run.
        initRecyclerView();
        if(getIntent() != null)
        {
            mDeviceId = getIntent().getLongExtra("device_id",0);
            mDeviceUuid = getIntent().getStringExtra("device_uuid");
            // Loading starts only with a nonzero id and a non-empty uuid. Otherwise no request is
            // made and the views keep their layout visibility.
            if(mDeviceId != 0 && !TextUtils.isEmpty(mDeviceUuid))
            {
                mPresenter.getDevStatusList(mDeviceId,mDeviceUuid);
            }
        }

    }

    private void initRecyclerView()
    {

        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<MagicMirrorDeviceBean>(this,R.layout.magic_mirror_adapter_history) {
            @Override
            protected void convert(ViewHolder holder, MagicMirrorDeviceBean magicMirrorDeviceBean, int position) {
                // Seconds are converted to milliseconds for the formatter, as in the presenter.
                holder.setText(R.id.tv_date,mSimpleDateFormat.format(magicMirrorDeviceBean.getStatusModifiedAt() * 1000));
                MagicMirrorBean bean = magicMirrorDeviceBean.getAttr();
                // Weight is shown with two decimals and rates with one, so 65.456 shows as
                // "65.46". String.format uses the default locale, so the decimal separator follows
                // the device.
                holder.setText(R.id.tv_weight_value,String.format("%.2f",bean.getWeight()));
                // Invalid rates show "--" using the same validity tests the presenter applies to
                // its point lists.
                if(MagicMirrorUtils.isMuscleRateValid(bean.getMuscleRate()))
                {
                    holder.setText(R.id.tv_skeleton_rate_value,String.format("%.1f",bean.getMuscleRate()));
                }
                else
                {
                    holder.setText(R.id.tv_skeleton_rate_value,"--");
                }
                if(MagicMirrorUtils.isFatRateValid(bean.getFatRate()))
                {
                    holder.setText(R.id.tv_fat_value,String.format("%.1f",bean.getFatRate()));
                }
                else
                {
                    holder.setText(R.id.tv_fat_value,"--");
                }

                // A nonzero result is used as an image resource: the icon is shown and the value
                // and tip get a gradient. A result of 0 removes the icon (GONE takes no space) and
                // turns the gradient off. Both branches set every state because rows are recycled,
                // and stale state would otherwise carry over.
                int res = MagicMirrorUtils.checkWeight(bean);
                ImageView ivCheck = holder.getView(R.id.iv_weight);
                if(res != 0)
                {
                    ivCheck.setVisibility(View.VISIBLE);
                    ivCheck.setImageResource(res);
                }
                else
                {
                    ivCheck.setVisibility(View.GONE);
                }
                // These ids must be GradientTextView in the row layout, or the assignment from
                // getView fails.
                GradientTextView tvView = holder.getView(R.id.tv_weight_value);
                tvView.setIsGradient(res != 0);
                tvView = holder.getView(R.id.tv_weight_tip);
                tvView.setIsGradient(res != 0);

                // The same check-icon-gradient pattern for the skeleton value, reusing ivCheck,
                // res and tvView.
                ivCheck = holder.getView(R.id.iv_skeleton);
                res = MagicMirrorUtils.checkSkeleton(bean);
                if(res != 0)
                {
                    ivCheck.setVisibility(View.VISIBLE);
                    ivCheck.setImageResource(res);
                }
                else
                {
                    ivCheck.setVisibility(View.GONE);
                }
                tvView = holder.getView(R.id.tv_skeleton_rate_value);
                tvView.setIsGradient(res != 0);
                tvView = holder.getView(R.id.tv_skeleton_tip);
                tvView.setIsGradient(res != 0);

                // The same pattern again for fat.
                ivCheck = holder.getView(R.id.iv_fat);
                res = MagicMirrorUtils.checkFat(bean);
                if(res != 0)
                {
                    ivCheck.setVisibility(View.VISIBLE);
                    ivCheck.setImageResource(res);
                }
                else
                {
                    ivCheck.setVisibility(View.GONE);
                }
                tvView = holder.getView(R.id.tv_fat_value);
                tvView.setIsGradient(res != 0);
                tvView = holder.getView(R.id.tv_fat_tip);
                tvView.setIsGradient(res != 0);
            }
        };

        mXRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is off; the list loads only once, from initData.
        mXRecyclerView.setPullRefreshEnabled(false);

    }


    @Override

    public String getDeviceUuid() {
        return mDeviceUuid;
    }

    @Override
    public void onSuccess(final MagicMirrorResponse magicMirrorResponse) {
        // Views are updated through runOnUiThread whichever thread delivers the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null response, null data or an empty list all lead to the empty state.
                if(magicMirrorResponse != null && magicMirrorResponse.getData() != null && !magicMirrorResponse.getData().isEmpty())
                {
                    mIvEmpty.setVisibility(View.GONE);
                    mTvEmpty.setVisibility(View.GONE);
                    mXRecyclerView.setVisibility(View.VISIBLE);
                    // The adapter gets the merged records in fetch order, not the reversed point
                    // lists.
                    mAdapter.setNewData(magicMirrorResponse.getData());
                }
                else
                {
                    mIvEmpty.setVisibility(View.VISIBLE);
                    mTvEmpty.setVisibility(View.VISIBLE);
                    mXRecyclerView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onFail(int errorCode) {
        mIvEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setVisibility(View.VISIBLE);
        mXRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    public void updateRoomDevice(RoomDevice roomDevice) {

    }

    @Override
    public void updateOffline() {

    }

    @Override
    public void deleteRoomDevice() {

    }
}
