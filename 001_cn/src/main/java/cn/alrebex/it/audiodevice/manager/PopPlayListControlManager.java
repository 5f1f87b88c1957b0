/*
 * Shows the current room device's play queue in a bottom sheet, or in a list the caller supplies,
 * and lets the user play, remove or clear entries while the rows' play markers follow playback
 * events from AudioDeviceBus. Either showPopPlayListView or wrapper must run first. Each one
 * registers this object on the bus and stores the room device, the context and a new
 * AudioControlProxy, and both build the adapter that later methods read. The bus callbacks
 * updatePlayAudio and playOrPause refresh the rows through setListPlayState, and the item and
 * click listeners send commands through the proxy. dismiss unregisters and drops these references,
 * so the null checks on mAdapter, mContext and the proxy make later events and clicks return
 * early.
 */
package cn.alrebex.it.audiodevice.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.adapter.PopPlayListAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.AudioDeviceBus;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlProxy;
import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.view.BottomSheetDialogRecyclerView;
import cn.alrebex.it.audiodevice.view.SpringBackBottomSheetDialog;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

public class PopPlayListControlManager {

    private String TAG = PopPlayListControlManager.class.getSimpleName();
    /**
     * Device whose queue is shown; NetRemoteDeviceManager lookups for the list, current index and
     * current audio all key on it, so it must be set before any of them runs.
     */
    private RoomDevice mRoomDevice;
    private PopPlayListAdapter mAdapter;
    private Context mContext;
    private ImageView mPlayModeView;
    private TextView mPlayModeTv, tvSongListNum;
    private SpringBackBottomSheetDialog mSpringBackBottomSheetDialog;
    private static PopPlayListControlManager sInstance;
    /**
     * Created anew on each show or wrap call; a null value marks a dismissed manager for the item
     * listeners.
     */
    private AudioControlProxy mAudioControlProxy;


    /**
     * Registers on the bus before the empty check, so the early return must unregister again, or
     * the bus would keep a reference to an unused manager.
     */
    public void showPopPlayListView(Activity context, RoomDevice roomDevice) {
        AudioDeviceBus.getInstance().register(this);
        this.mContext = context;
        this.mRoomDevice = roomDevice;
        mAudioControlProxy = new AudioControlProxy();
        final List<MusicInfo> audioInfoList = NetRemoteDeviceManager.getInstance().getCurAudioList(roomDevice);
        if (null == audioInfoList || audioInfoList.size() <= 0) {
            AudioDeviceBus.getInstance().unRegister(this);
            return;
        }
        // The adapter gets the list from NetRemoteDeviceManager, and updatePlayAudio later passes
        // it fresh lists through addDatas.
        mAdapter = new PopPlayListAdapter(mContext, audioInfoList);
        mAdapter.setItemListener(new MyOnRecyclerViewItemListener());
        mSpringBackBottomSheetDialog = new SpringBackBottomSheetDialog(mContext);
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_playlist_new, null, false);

        mPlayModeView = v.findViewById(R.id.poplistmodeimage);
        mPlayModeTv = v.findViewById(R.id.poplistmodetextview);
        tvSongListNum = v.findViewById(R.id.tv_song_list_num);

        v.findViewById(R.id.pop_delete_layout).setOnClickListener(new MyOnClickListener());

        // Both mode controls share a listener that only acts on the delete layout id, so taps on
        // them currently do nothing.
        mPlayModeView.setOnClickListener(new MyOnClickListener());
        mPlayModeTv.setOnClickListener(new MyOnClickListener());

        final BottomSheetDialogRecyclerView bsdRv = v.findViewById(R.id.curplaylist_recyclerView);

        bsdRv.setLayoutManager(new LinearLayoutManager(mContext));
        bsdRv.setAdapter(mAdapter);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        int topDiv = ConvertUtils.dp2px(mContext, 50); //标题栏的高度
        // (activity.Height() * 2 / 3 - 标题栏高度), 可占的Item显示区域剩余的高度.
        int rvHeight = ScreenUtils.getScreenHeight() * 2 / 3 - topDiv;
        int itemHeight = ConvertUtils.dp2px(mContext, 67);
        // Integer division keeps only the whole rows that fit, and one more row is added below.
        // For example, with a 1920 px screen at 3x density: topDiv = 150, rvHeight = 1280 - 150 =
        // 1130, itemHeight = 201, divd = 5, and the height is 6 * 201 + 150 = 1356 px.
        int divd = rvHeight / itemHeight;
        params.height = (divd + 1) * itemHeight + topDiv;

        mSpringBackBottomSheetDialog.setContentView(v, params);
        bsdRv.bindBottomSheetDialog(v);

        // The argument -1 is passed through to SpringBackBottomSheetDialog as it stands; its
        // effect is defined in that class.
        mSpringBackBottomSheetDialog.addSpringBackDisLimit(-1);
        mSpringBackBottomSheetDialog.show();

        // Cancelling, whether by the user or by the cancel() calls in the listeners and
        // updatePlayAudio, ends up in dismiss(), which unregisters from the bus and releases the
        // references.
        mSpringBackBottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                BHLog.i(TAG, "dialogInterface is: " + dialogInterface);
                dismiss();
            }
        });
        // Marks the playing row right away instead of waiting for the next freshPlayStatus event.
        updatePlayAudio(mAudioControlProxy.getCurAudio(mRoomDevice));

        // Delayed by 50 ms so the RecyclerView has laid out its rows before it is scrolled; an
        // index of -1 means no current audio, and then it skips the scroll.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //自动滚到到正在播放的位置
                int position = NetRemoteDeviceManager.getInstance().getCurAudioIndex(mRoomDevice);
                if (position != -1) {
                    ((LinearLayoutManager) bsdRv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
                mAdapter.notifyDataSetChanged();
            }
        }, 50);


    }

    /**
     * Variant for a caller-owned layout: the mode controls and the count label come from the given
     * view, and the adapter goes into the given RecyclerView. Unlike showPopPlayListView, the
     * adapter exists even when the list is empty, and the bus registration stays in place on that
     * return.
     */
    public void wrapper(final Activity context, View view, final RecyclerView recyclerview, RoomDevice roomDevice) {
        AudioDeviceBus.getInstance().register(this);
        this.mRoomDevice = roomDevice;
        this.mContext = context;
        mAudioControlProxy = new AudioControlProxy();
        final List<MusicInfo> audioInfoList = NetRemoteDeviceManager.getInstance().getCurAudioList(roomDevice);
        mAdapter = new PopPlayListAdapter(mContext, audioInfoList);
        if (null == audioInfoList || audioInfoList.size() <= 0) {
            return;
        }
        mAdapter.setItemListener(new MyOnRecyclerViewItemListener());
        recyclerview.setAdapter(mAdapter);

        mSpringBackBottomSheetDialog = new SpringBackBottomSheetDialog(mContext);
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_playlist_new, null, false);

        mPlayModeView = view.findViewById(R.id.poplistmodeimage);
        mPlayModeTv = view.findViewById(R.id.poplistmodetextview);
        tvSongListNum = view.findViewById(R.id.tv_song_list_num);

        view.findViewById(R.id.pop_delete_layout).setOnClickListener(new MyOnClickListener());

        mPlayModeView.setOnClickListener(new MyOnClickListener());
        mPlayModeTv.setOnClickListener(new MyOnClickListener());

        final BottomSheetDialogRecyclerView bsdRv = v.findViewById(R.id.curplaylist_recyclerView);

        bsdRv.setLayoutManager(new LinearLayoutManager(mContext));
        bsdRv.setAdapter(mAdapter);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        int topDiv = ConvertUtils.dp2px(mContext, 50); //标题栏的高度
        // (activity.Height() * 2 / 3 - 标题栏高度), 可占的Item显示区域剩余的高度.
        int rvHeight = ScreenUtils.getScreenHeight() * 2 / 3 - topDiv;
        int itemHeight = ConvertUtils.dp2px(mContext, 67);
        int divd = rvHeight / itemHeight;
        params.height = (divd + 1) * itemHeight + topDiv;

        bsdRv.bindBottomSheetDialog(v);

        // Reads the current audio straight from NetRemoteDeviceManager instead of through the
        // proxy, then fills the list and the play markers.
        updatePlayAudio(NetRemoteDeviceManager.getInstance().getCurPlayAudio(roomDevice));
    }

    /**
     * Relies on mRoomDevice from an earlier show or wrap call, and on the list using a
     * LinearLayoutManager, because the cast would fail otherwise.
     */
    public void scrollToActive(final RecyclerView recyclerview) {
        //自动滚到到正在播放的位置
        int position = NetRemoteDeviceManager.getInstance().getCurAudioIndex(mRoomDevice);
        if (position != -1) {
            ((LinearLayoutManager) recyclerview.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Needs an earlier call that got past the empty-list check, because the adapter and both mode
     * views are used without null checks. Once it runs, later bus events find mAdapter null and
     * return.
     */
    public void dismiss() {
        AudioDeviceBus.getInstance().unRegister(this);

        mContext = null;
        mAdapter.setItemListener(null);
        mAdapter = null;
        mPlayModeView.setOnClickListener(null);
        mPlayModeView = null;
        mPlayModeTv.setOnClickListener(null);
        mPlayModeTv = null;
        tvSongListNum = null;
        mRoomDevice = null;
        mSpringBackBottomSheetDialog = null;
        mAudioControlProxy = null;
    }


    private class MyOnRecyclerViewItemListener implements PopPlayListAdapter.OnRecyclerViewItemListener {

        @Override
        public void onItemClickListener(View view, int position) {
            // Checks the position against the adapter's rows, then plays that index from a fresh
            // device list, so the two lists are assumed to match in order.
            if (mAudioControlProxy == null || mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() <= position) {
                return;
            }
            mAudioControlProxy.playlist(NetRemoteDeviceManager.getInstance()
                    .getCurAudioList(PopPlayListControlManager.this.mRoomDevice), position, false, true);
        }

        @Override
        public void onItemCancleClickListener(View view, int position) {
            BHLog.i(TAG, "onItemCancleClickListener view and position is: " + position);
            if (mAudioControlProxy != null && mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > position) {
                // Removing the only entry is done as a full stop, and the cancel then triggers
                // dismiss through the cancel listener; the return skips updateSongNum.
                if (mAdapter.getData().size() == 1) { //如果只剩最后一首歌曲， 直接清空列表。
                    mAudioControlProxy.stop(true);
                    if (null != mSpringBackBottomSheetDialog) {
                        mSpringBackBottomSheetDialog.cancel();
                    }
                    return;
                }
                MusicInfo musicInfo = (MusicInfo) mAdapter.getData().get(position);
                MusicInfo curAudio = NetRemoteDeviceManager.getInstance().getCurPlayAudio(mRoomDevice);
                // The true flag is passed only when the removed entry equals the audio now
                // playing, so the proxy can treat the playing entry differently.
                if (null != curAudio && curAudio.equals(musicInfo)) {
                    mAudioControlProxy.removeAudio(musicInfo, true);
                } else {
                    mAudioControlProxy.removeAudio(musicInfo, false);
                }
                // Removes the row locally after the command, instead of waiting for a bus refresh.
                mAdapter.remove(position);
            }
            updateSongNum();
        }
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final int i = v.getId();
            if (i == R.id.pop_delete_layout) {
                clearPlayList();
            }

        }
    }

    /**
     * Asks for confirmation before clearing; it does nothing once dismiss has cleared mContext.
     */
    private void clearPlayList() {
        if (mContext == null) {
            BHLog.i(TAG, "clearPlayList mActivityContext is null so return!");
            return;
        }
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setDialogTitle(R.string.clear_playlist)
                .setDialogMessage(R.string.is_clear_playlist)
                .setDialogEnsure(R.string.clear)
                .setDialogCancel(R.string.cancel)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onEnsureClick(View view) {
                        if (mAudioControlProxy != null && mAdapter != null) {
                            mAudioControlProxy.stop(true);
                        }
                        if (null != mSpringBackBottomSheetDialog) {
                            // dismiss() does not fire the OnCancelListener, so dismiss() of this
                            // manager is not called, and the bus registration is dropped
                            // explicitly on the next line.
                            mSpringBackBottomSheetDialog.dismiss();
                        }
                        AudioDeviceBus.getInstance().unRegister(PopPlayListControlManager.this);
                        updateSongNum();
                    }
                });
        dialog.show();
    }


    /**
     * 刷新展示歌曲
     */
    @Subscribe("freshPlayContent")
    public void updatePlayAudio(MusicInfo musicInfo) {
        // A null adapter means the manager was dismissed or never shown, so freshPlayContent
        // events are ignored.
        if (mAdapter == null) {
            return;
        }

        List<MusicInfo> list = NetRemoteDeviceManager.getInstance().getCurAudioList(mRoomDevice);
        // An empty device queue closes the sheet, and through its cancel listener it also releases
        // this manager.
        if (null == list || list.size() <= 0) {
            if (null != mSpringBackBottomSheetDialog) {
                mSpringBackBottomSheetDialog.cancel();
            }
            return;
        } else {
            mAdapter.addDatas(list);
            updateSongNum();
        }

        setListPlayState(musicInfo);
    }

    /**
     * Writes the row count as a string into the playing_list_num format; it is skipped when the
     * label has not been bound or has been released.
     */
    private void updateSongNum() {
        if (null != tvSongListNum && mAdapter.getData() != null) {
            tvSongListNum.setText(String.format(mContext.getString(R.string.playing_list_num), "" + mAdapter.getData().size()));
        }
    }

    /**
     * 播放或者暂停
     */
    @Subscribe("freshPlayStatus")
    private void playOrPause(final Boolean isPlay, MusicInfo musicInfo) {

        if (null != musicInfo) {
            BHLog.i(TAG, "playOrPause isPlay is: " + isPlay + "," + musicInfo.getMusicName());
        }

        setListPlayState(musicInfo);
    }

    /**
     * Only the row equal to musicInfo gets a nonzero marker: status 1 gives 1, and any other
     * status except 5 gives 2. For example, status 3 gives 2, while status 5 or any other row
     * gives 0.
     */
    private void setListPlayState(MusicInfo musicInfo) {
        if (null != musicInfo && mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            int size = mAdapter.getData().size();

            for (int i = 0; i < size; i++) {
                MusicInfo content = (MusicInfo) mAdapter.getData().get(i);
                if (null != content) {
                    if (musicInfo.equals(content) && musicInfo.getPlayStatus() != 5) {
                        content.setPlay(musicInfo.getPlayStatus() == 1 ? 1 : 2);
                    } else {
                        ((MusicInfo) mAdapter.getData().get(i)).setPlay(0);
                    }
                }
            }
            // One full refresh after all the markers are set, because any row's marker may have
            // changed.
            mAdapter.notifyDataSetChanged();
        }
    }


}
