/*
 * Shows one card per MusicInfo with a cover, a play/pause button and a loading spinner, and keeps
 * each card's play flag in step with playback state from AudioControlManager. The constructor
 * registers a play-status listener and seeds the flags from the room device's current sync status.
 * Each status callback marks as playing only the songs whose name matches the reported track, and
 * clears every loading flag. Tapping a card's button marks that song loading, then pauses or
 * starts a one-song playlist through AudioControlProxy. The spinner stays until the next status
 * callback arrives. Callers must call release() to unregister the listener.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlManager;
import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlProxy;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.SyncPlayStatusInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播适配器
 */

public class CycleBannerAdapter extends RecyclerView.Adapter<CycleBannerAdapter.ViewHolder> {
    private RoomDevice roomDevice;
    private Context mContext;
    /**
     * Play and loading flags are written straight into these MusicInfo objects, so the caller's
     * list reflects them too.
     */
    private List<MusicInfo> songs;
    private AudioControlManager.IAudioPlayStatusListener mPlayStatusListener;

    public CycleBannerAdapter(Context context, RoomDevice roomDevice, @NonNull List<MusicInfo> songs) {
        mContext = context;
        this.roomDevice = roomDevice;
        this.songs = songs;
        // Runs last in the constructor, so the initial sync already sees songs and roomDevice set.
        registerAudioListener();
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mPlayStatusListener != null) {
            AudioControlManager.getInstance().unRegisterAudioPlayStatusListener(mPlayStatusListener);
        }
    }

    /**
     * 监听播放状态
     */
    private void registerAudioListener() {
        mPlayStatusListener = new AudioControlManager.IAudioPlayStatusListener() {
            @Override
            public void onPlayStatus(long mac, boolean isPlay, String showText) {
                // The mac argument is not compared with roomDevice, so a status from any device
                // updates these cards. syncPlayStatus already notifies, so the next line repeats
                // the refresh.
                syncPlayStatus(isPlay, showText);
                notifyDataSetChanged();
            }

            @Override
            public void onPlayInfo(long mac, boolean isUpdate, SyncPlayStatusInfo syncPlayStatusInfo) {

            }

            @Override
            public void onPlayVolumeChange(long mac, int i) {

            }
        };
        AudioControlManager.getInstance().registerAudioPlayStatusListener(mPlayStatusListener);
        // Seeds the cards from the current state instead of waiting for the first callback.
        SyncPlayStatusInfo syncPlayStatusInfo = AudioControlManager.getInstance().getSyncPlayStatusInfo(roomDevice);
        syncPlayStatus(syncPlayStatusInfo.isPlay(), syncPlayStatusInfo.getMusicName());
    }

    /**
     * 同步播放状态
     */
    private void syncPlayStatus(boolean isPlay, String musicName) {
        // Matching is by music name. For example, isPlay true with musicName "A" sets play 1 on
        // every song named "A" and 0 on the rest, while isPlay false sets 0 on all. Loading is
        // cleared on all songs because a status report ends any pending tap.
        for (int i = 0; i < songs.size(); i++) {
            MusicInfo musicInfo = songs.get(i);
            musicInfo.setPlay((isPlay && TextUtils.equals(musicInfo.getMusicName(), musicName)) ? 1 : 0);
            musicInfo.setLoading(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_image_card, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MusicInfo musicInfo = songs.get(position);
        loadImage(holder, musicInfo);
        bindClick(holder, musicInfo);
        refreshControlBtn(holder, musicInfo);
    }


    /**
     * 加载封面图片
     */
    private void loadImage(ViewHolder holder, MusicInfo musicInfo) {
        // Falls back to the track picture when the album picture is null or empty.
        String album_pic = musicInfo.getAlbum_pic();
        if (TextUtils.isEmpty(album_pic)) {
            album_pic = musicInfo.getMusicPicUrl();
        }
        Glide.with(holder.itemView.getContext())
                .load(album_pic)
                .into(holder.image);
        // The loading animation is loaded on every bind, even though the view stays invisible
        // unless the song is loading.
        Glide.with(holder.itemView.getContext())
                .load(R.drawable.trans_loading_anim_max)
                .into(holder.loading);
    }

    /**
     * 设置播放按钮状态
     */
    private void refreshControlBtn(ViewHolder holder, MusicInfo musicInfo) {
        // Play status 1 shows the pause icon; any other value shows the play icon.
        if (musicInfo.getPlayStatus() == 1) {
            holder.play.setImageResource(R.drawable.ic_musicbar_btn_pause);
        } else {
            holder.play.setImageResource(R.drawable.ic_musicbar_btn_play);
        }

        if (musicInfo.isLoading()) {
            showPrepared(holder);
        } else {
            hidePrepared(holder);
        }
    }

    /**
     * 绑定事件
     */
    private void bindClick(final ViewHolder holder, final MusicInfo musicInfo) {
        // Created per bind and captured by the click listener below.
        final AudioControlProxy audioControlProxy = new AudioControlProxy();
        //播放
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped song is flagged loading, so only its card swaps the button for
                // the spinner until a status callback clears it.
                for (int i = 0; i < songs.size(); i++) {
                    MusicInfo song = songs.get(i);
                    song.setLoading(musicInfo == song);
                }
                // Decides from the play flag set by the last sync. A playing song is paused;
                // otherwise a one-element list holding just this song is played from index 0.
                if (musicInfo.getPlayStatus() == 1) {
                    audioControlProxy.pause();
                } else {
                    List<MusicInfo> musicInfos = new ArrayList<>();
                    musicInfos.add(musicInfo);
                    audioControlProxy.playlist(musicInfos, 0, false, false);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 显示加载图标，隐藏播放按钮
     */
    private void showPrepared(ViewHolder holder) {
        // INVISIBLE keeps each view's layout space, so swapping the button and the spinner does
        // not resize the card.
        holder.play.setVisibility(View.INVISIBLE);
        holder.loading.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载图标，显示播放按钮
     */
    private void hidePrepared(ViewHolder holder) {
        holder.play.setVisibility(View.VISIBLE);
        holder.loading.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * Caches the cover, spinner and button views of item_image_card.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView loading;
        ImageButton play;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            loading = (ImageView) itemView.findViewById(R.id.prepare_loading);
            play = (ImageButton) itemView.findViewById(R.id.play);
        }
    }
}
