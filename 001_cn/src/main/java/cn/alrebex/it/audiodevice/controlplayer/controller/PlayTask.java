/*
 * Plays one entry of a music list on the remote player when the task runs. The constructor copies
 * the list and picks the entry at the given index; run() then picks how to get a playable URL from
 * the entry's source type. It either uses the stored URL directly or, for one type without a URL,
 * asks the track-info service first and continues in its callback. Every path ends in play(),
 * which sends the URL with a JSON playlist built from the whole list and the index, then prepares
 * the player asynchronously and starts it once prepared.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

import android.support.annotation.Nullable;

import cn.alrebex.it.audiodevice.controlplayer.DlnaTask.BasicTask;
import cn.alrebex.it.audiodevice.controlplayer.player.AudioPlayer;
import cn.alrebex.it.audiodevice.interfaces.IOnPreparedListener;
import cn.alrebex.it.audiodevice.utils.bean.DlnaDidlMateDataBean;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackBaseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放任务类
 */

public class PlayTask extends BasicTask {

    private static final String TAG = PlayTask.class.getSimpleName();

    // 当前播放列表
    private ArrayList<MusicInfo> mCurPlayList = new ArrayList<>();
    // 当前播放音频在列表中的位置
    private int mCurPlayIndex = 0;
    // 当前播放音频的信息对象
    private MusicInfo mCurPlayAudio = null;

    // 播放器对象，实例化拿来播放音频
    private AudioPlayer mAudioPlayer = null;

    /**
     *  构造函数
     * @param audioInfoList 音频信息List
     * @param index 当前播放的音频在列表中的位置
     * @param abstractPlayer 播放器实例
     */
    public PlayTask(List<MusicInfo> audioInfoList, int index, AudioPlayer abstractPlayer) {
        mAudioPlayer = abstractPlayer;
        if (mCurPlayList != null) {
            mCurPlayList.clear();
            mCurPlayList.addAll(audioInfoList);
        }
        // The index is kept even when it is out of range; in that case mCurPlayAudio stays null
        // and run() plays nothing.
        mCurPlayIndex = index;

        // Accepts only 0 <= index < size: with 3 items, index 3 fails because 3 + 1 > 3.
        if (mCurPlayList != null && mCurPlayIndex >= 0 && (mCurPlayIndex + 1) <= mCurPlayList.size()) {
            // 取出音频信息对象
            mCurPlayAudio = mCurPlayList.get(mCurPlayIndex);
        }
    }

    @Override
    public void run() {
        // 根据当前音频信息生成播放链接播放
        generatePlayUrlAndPlay(mCurPlayAudio);
    }

    /**
     * Source types other than 4, 5, 7, 8 and 10 match no case, so nothing is played.
     */
    private synchronized void generatePlayUrlAndPlay(MusicInfo musicInfo) {
        if (musicInfo != null) {
            switch (musicInfo.getMusicSrcType()) {
                // 直接播放音频原url
                case 4:
                case 5:
                    // Types 4 and 5 pass the stored URL on as is, even when it is null.
                    play(musicInfo.getMusic_url());
                    break;
                // 来源为qq音乐的，直接播放url
                case 7:
                    BHLog.i(TAG, "SONG_QQ_MUSIC_TYPE getMusicRealPlayUrl is: " + musicInfo.getMusic_url());
                    if (musicInfo != null) {
                        play(musicInfo.getMusic_url());
                    }
                    break;
                // 喜马拉雅音频：没有url时先请求播放地址
                case 8:
                    // A stored URL is used unchanged; only a null URL triggers the network lookup
                    // by track id.
                    if (musicInfo.getMusic_url() != null) {
                        play(musicInfo.getMusic_url());
                    } else {
                        procXmlyPlay(musicInfo);
                    }
                    break;
                case 10:
                    procSbcPlay(musicInfo);
                    break;
            }
        }
    }

    private void procSbcPlay(MusicInfo musicInfo) {
        if (musicInfo != null) {
            play(musicInfo.getMusic_url());
        }
    }

    /**
     * 请求喜马拉雅音频信息，取到播放地址后播放
     */
    private void procXmlyPlay(MusicInfo musicInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("track_id", musicInfo.getId());
        // The request is asynchronous, so play() runs later on the callback's thread rather than
        // inside run(); play() therefore takes its own lock on the list.
        CommonRequest.getTrackInfo(map, new IDataCallBack<TrackBaseInfo>() {

            @Override
            public void onSuccess(@Nullable TrackBaseInfo object) {
                BHLog.i(TAG, "procXmlyPlay object is: " + object);
                if (object != null) {
                    // Only the 64 variant of the play URL is used.
                    play(object.getPlayUrl64());
                } else {
                    // A missing result still goes through play(null), so the player receives the
                    // playlist metadata even though nothing is prepared.
                    play(null);
                }
            }

            @Override
            public void onError(int i, String s) {
                BHLog.i(TAG, "procXmlyPlay onError i and s are: " + i + ", " + s);
                // Errors take the same path as an empty result.
                play(null);
            }
        });
    }

    /**
     * 调用播放器api进行播放音频
     */
    private void play(String musicUrl) {
        synchronized (mCurPlayList) {
            if (mCurPlayList == null || mCurPlayIndex >= mCurPlayList.size()
                    || mCurPlayList.get(mCurPlayIndex) == null) {
                return;
            }

            // The metadata covers the whole list plus the current index, so the receiver gets the
            // full queue, not just one track.
            DlnaDidlMateDataBean mDlnaDidlMateDataBean = GenerateDidlJson.getInstance().generate(mCurPlayList, mCurPlayIndex);
            String playList = null;
            // If serialization throws, playList stays null and the URL is still sent.
            try {
                Gson g = new Gson();
                playList = g.toJson(mDlnaDidlMateDataBean);
            } catch (Exception e) {
                BHLog.i(TAG, "play e is: " + e);
            }
            // The data source is set before the null check, so a null URL still pushes the
            // playlist to the player.
            mAudioPlayer.setDataSource(musicUrl, playList);

            if (musicUrl == null) {
                BHLog.i(TAG, "play musicUrl is null so return!");
                return;
            }

            // The listener must be registered before prepareAsync(); otherwise the prepared
            // callback could arrive with nothing set to call start().
            mAudioPlayer.setOnPreparedListener(new IOnPreparedListener() {
                @Override
                public void onPrepared() {
                    mAudioPlayer.start();
                }
            });
            mAudioPlayer.prepareAsync();

            // Name and URL are logged only when another item follows the current one.
            if ((mCurPlayIndex + 1) < mCurPlayList.size()) {
                BHLog.i(TAG, "play name is:" + mCurPlayList.get(mCurPlayIndex).getMusicName()
                        + ",play musicUrl is:" + musicUrl);
            }
            // Issued after every play that reaches prepareAsync().
            mAudioPlayer.getCurPlayInfoFromPad();
        }
    }
}
