/*
 * Doorbell device page with a live view container, control buttons, and a list of today's alarm
 * records shown through DoorbellAlarmAdapter. initData runs initPlayer, which schedules
 * mLoadHistoryTask on the video container three seconds later. The task asks DoorbellPresenter for
 * the history by device serial. The presenter returns it through onGetAlertList, which posts the
 * list onto the UI thread into the adapter. onDestroyView cancels a pending task, onDestroy
 * releases the player if one exists, and the top-right text button opens the device detail page.
 */
package com.alrebex.dahua.doorbell;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;

import com.alrebex.dahua.R;
import com.alrebex.dahua.doorbell.bean.DoorbellAlarmBean;
import com.alrebex.dahua.player.IPlayer;
import com.alrebex.dahua.player.IPlayerListener;

import java.util.ArrayList;
import java.util.List;

public class DoorbellFragment extends BaseDeviceNativeFragment<DoorbellPresenter, DoorbellPresenter.IDoorbellView> implements IPlayerListener, View.OnClickListener, DoorbellPresenter.IDoorbellView {

    private IPlayer mPlayer;
    private View mVideoContainerView;

    private RecyclerView mRecyclerView;
    private DoorbellAlarmAdapter mAdapter;

    private View mViewTest;

    /**
     * Kept as a field so the same instance can be both posted and removed; it reads roomDevice and
     * mPresenter only when it actually runs.
     */
    private final Runnable mLoadHistoryTask = () -> mPresenter.getHistory(roomDevice.getDevice_sn());

    /**
     * Stores the device under "room_device", the same key this package uses to pass a RoomDevice
     * through intents.
     */
    public static DoorbellFragment newInstance(RoomDevice device) {
        Bundle args = new Bundle();
        args.putParcelable("room_device", device);
        DoorbellFragment fragment = new DoorbellFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // initPlayer posts on mVideoContainerView, so initView must have set that field before
        // this runs.
        initPlayer();
    }


    @Override
    protected void initView(View content) {
        super.initView(content);

        // mIvSwitch comes from the base fragment and is hidden on this page.
        mIvSwitch.setVisibility(View.GONE);
        // The view with id iv_back is used as a TextView labelled "更多"; onClick sends its clicks
        // to the device detail page.
        TextView mTvRight = content.findViewById(R.id.iv_back);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("更多");
        mTvRight.setOnClickListener(this);

        mVideoContainerView = content.findViewById(R.id.live_window_content);


        mRecyclerView = content.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new DoorbellAlarmAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        mViewTest = content.findViewById(R.id.view_bg_history);

        content.findViewById(R.id.iv_sound).setOnClickListener(this);
        content.findViewById(R.id.iv_change_hd).setOnClickListener(this);
        content.findViewById(R.id.iv_talk).setOnClickListener(this);
        content.findViewById(R.id.iv_record).setOnClickListener(this);
        content.findViewById(R.id.iv_take_photo).setOnClickListener(this);
        content.findViewById(R.id.iv_history_edit).setOnClickListener(this);
    }


    @Override
    public void updateDevice() {

    }

    @Override
    protected DoorbellPresenter initPresenter() {
        return new DoorbellPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dahua_fragment_doorbell;
    }

    @Override
    public String getLogTag() {
        return DoorbellFragment.class.getSimpleName();
    }

    private void initPlayer() {
        if (!DeviceUtil.deviceOffline(roomDevice)) {
        }

        if (roomDevice != null) {
            showPlayerLoading();
            if (mPlayer == null) {
            }
        }

        // Load the alarm history after a short delay
        mVideoContainerView.postDelayed(mLoadHistoryTask, 3000);
    }

    @Override
    public void hidePlayerLoading() {

    }

    @Override
    public void showPlayerLoading() {

    }

    @Override
    public void onDestroyView() {
        // Removing the pending history task keeps it from running after the view is torn down; the
        // null check covers a destroy that happens before initView set the container.
        if (mVideoContainerView != null) {
            mVideoContainerView.removeCallbacks(mLoadHistoryTask);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_sound || v.getId() == R.id.iv_change_hd
                || v.getId() == R.id.iv_talk || v.getId() == R.id.iv_record || v.getId() == R.id.iv_take_photo) {

        } else if (v.getId() == R.id.iv_back) {
            RouteUtil.gotoDeviceDetail(getActivity(), roomDevice);
        } else if (v.getId() == R.id.iv_history_edit) {
            Log.e("DDD", "xxxxxxxxxxx toScroll");
            // scrollTo sets an absolute offset, so repeated clicks keep the content at y = -300,
            // shifted 300 px down, rather than moving it further each time.
            mViewTest.scrollTo(0, -300);
        }

    }

    String[] ss = new String[]{"https://alarm-images.example/camera/DEVICE_SN_img/Alarm/0/first_thumb_qcif.dav?Expires=1630467205&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE",
            "https://alarm-images.example/camera/DEVICE_SN_img/Alarm/0/second_thumb_qcif.dav?Expires=1630467205&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE"};

    @Override
    public void onGetAlertList(List<DoorbellAlarmBean> list) {
        // A null list becomes an empty one, so the adapter is cleared rather than handed null.
        List<DoorbellAlarmBean> ll = list == null ? new ArrayList<>() : list;
        // The update is posted as a UI task so the adapter is touched only on the UI thread,
        // whatever thread calls this; mAdapter is checked because the view may not exist yet.
        ThreadManager.getInstance().postUITask(() -> {
            if (mAdapter != null) {
                mAdapter.setNewData(ll);
            }

        });
    }

    /**
     * Appends ten sample records to list, alternating thumbnails by i % 2 (indices 0, 1, 0, 1,
     * ...); roomDevice must be non-null.
     */
    private void testList(List<DoorbellAlarmBean> list) {
        for (int i = 0; i < 10; i++) {
            DoorbellAlarmBean b = new DoorbellAlarmBean();
            b.setLocalDate("2021-08-31 11:22:18");
            b.setThumbUrl(ss[i % 2]);
            b.setDeviceId(roomDevice.getDevice_uuid());
            list.add(b);
        }
    }

    private void ttt() {
        for (int i = 0; i < 3; i++) {

        }


    }
}
