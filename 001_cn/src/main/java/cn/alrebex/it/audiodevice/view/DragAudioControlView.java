/*
 * Shows a compact now-playing bar for a remote audio device: a swipeable pager of track titles, a
 * cover image, a play/pause button, a playlist button and a circular progress ring. The host calls
 * initAudioDevice to bind a room device, create the control proxy and register with
 * AudioDeviceBus. After that, @Subscribe methods receive bus events and refresh content, status,
 * duration and position by reading the state back from NetRemoteDeviceManager. User input flows
 * the other way: the play/pause button becomes resume or pause on the proxy, page swipes become
 * next or prev, and a short tap on the pager opens the play detail screen. releaseSource
 * unregisters from the bus and drops the proxy, after which clicks and swipes are ignored.
 */
package cn.alrebex.it.audiodevice.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.AudioDeviceBus;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlProxy;
import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.audiodevice.manager.PopPlayListControlManager;
import cn.alrebex.it.audiodevice.utils.BindRouterUtils;
import cn.alrebex.it.audiodevice.utils.MarqueeText;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.event.AudioEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放控制的控件
 */
public class DragAudioControlView extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private static final String TAG = DragAudioControlView.class.getSimpleName();

    private Context mContext;
    private ImageView ivIconImage;
    private ImageView ivIconImage_two;
    private RoundIconView ivPlayOrPause;//播放/暂停
    private RoundIconView ivPopPlayList;//歌单
    private CircularProgressBar cpbProgress;//当前进度条
    private AloneViewPager mViewPager;
    /**
     * Mirrors the device state read in updatePlayStatus, where play status 1 counts as playing;
     * onClick uses it to choose between resume and pause.
     */
    private boolean isPlaying;// 是否播放模式

    private SwitchSongAdapter mAdapter;
    private AudioControlProxy mAudioControlProxy;
    /**
     * Set on ACTION_DOWN when the touch lands in the pager's area; only then can the matching
     * ACTION_UP count as a tap that opens the detail screen.
     */
    private boolean isClickPlay;//按下位置是否在歌曲列表内
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared with the ACTION_UP point in
     * getDistance.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Layout variant read from the xml_type styleable attribute. Value 0 inflates
     * layout_drag_audio_control and fills ivIconImage, value 1 inflates
     * layout_drag_audio_control_three and fills ivIconImage_two, and the other cover field stays
     * null.
     */
    private int xml_type = 0;
    private int XML_TYPE_0 = 0;
    private int XML_TYPE_1 = 1;

    private Activity mActivity;
    private NetRemoteDeviceManager mNetRemoteDeviceManager;
    private RoomDevice mRoomDevice;
    /**
     * URL of the cover last handed to the image loader, which lets freshIconImage skip reloading
     * the same picture; it is reset when a track with play status 5 arrives.
     */
    private String recordMusicPic = " ";
    /**
     * 专辑封面动画
     */
    private ObjectAnimator mAlbumAnimator;
    /**
     * Set by updatePlayContent when the pager sits at or past the end of the new list, so that the
     * next onPageSelected only clears it and sends no next or prev command.
     */
    private boolean isAdapterListLastDataCancled = false;//如果是最后一首，then true else false
    private ImageView mIvPrepare;
    /**
     * Spinner animation on mIvPrepare, started when a play command is acknowledged and cancelled
     * in stopPrepareAnimate.
     */
    private ObjectAnimator mRotationAnimate;//加载旋转动画
    private int mCategoryId;

    public DragAudioControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DragAudioControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Must run before the view reacts to anything: until it creates mAudioControlProxy, onClick,
     * onPageSelected and updatePlayContent all do nothing. The proxy is created before the four
     * refresh calls because updatePlayContent returns early without it.
     */
    public void initAudioDevice(int categoryId, RoomDevice roomDevice, Activity activity) {
        mCategoryId = categoryId;
        mActivity = activity;
        mRoomDevice = roomDevice;
        mAudioControlProxy = new AudioControlProxy();
        mNetRemoteDeviceManager = NetRemoteDeviceManager.getInstance();
        AudioDeviceBus.getInstance().register(this);

        // The adapter already exists from construction, so it receives the device here, and
        // syncRefresh then reads the list for this device.
        if (mAdapter != null) {
            mAdapter.setRoomDevice(mRoomDevice);
        }

        //刷新播放内容
        updatePlayContent(mNetRemoteDeviceManager.getCurPlayAudio(roomDevice));

        //刷新播放状态
        updatePlayStatus(mNetRemoteDeviceManager.getPlayStatus(roomDevice) == 1,
                mNetRemoteDeviceManager.getCurPlayAudio(roomDevice));

        //刷新播放时长
        updateDuration(mNetRemoteDeviceManager.getCurAudioDuration(roomDevice));

        //刷新播放进度
        updatePlayPosition(mNetRemoteDeviceManager.getCurAudioPosition(roomDevice));

    }

    /**
     * Unregisters from the bus so no more events arrive, and nulls the proxy so later clicks and
     * page changes are ignored. The adapter's index goes back to 0 until the next syncRefresh sets
     * it again.
     */
    public void releaseSource() {
        AudioDeviceBus.getInstance().unRegister(this);
        mAudioControlProxy = null;
        mAdapter.mCurrentAudioIndex = 0;
        mActivity = null;
    }

    /**
     * Both layout variants use the same view ids. Only the cover image is chosen by xml_type, and
     * the remaining lookups are shared.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DragAudioControlView);
        // Keeps the field's starting value 0 when the attribute is not set.
        xml_type = typedArray.getInteger(R.styleable.DragAudioControlView_xml_type, xml_type);
        mContext = context;
        View view = null;
        if (xml_type == XML_TYPE_0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.layout_drag_audio_control, this, true);
            ivIconImage = (ImageView) view.findViewById(R.id.iv_audio_control);
            ivIconImage.setOnClickListener(this);
        } else if (xml_type == XML_TYPE_1) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.layout_drag_audio_control_three, this, true);
            ivIconImage_two = (ImageView) view.findViewById(R.id.iv_audio_control);
            ivIconImage_two.setOnClickListener(this);
        }

        ivPlayOrPause = (RoundIconView) view.findViewById(R.id.iv_audio_play_or_pause);
        mIvPrepare = (ImageView) view.findViewById(R.id.prepare_loading);
        // The loading spinner starts hidden; startPrepareAnimate shows it in place of the play
        // button.
        mIvPrepare.setVisibility(GONE);
        ivPlayOrPause.setOnClickListener(this);

        ivPopPlayList = (RoundIconView) view.findViewById(R.id.iv_audio_playlist);
        ivPopPlayList.setOnClickListener(this);

        cpbProgress = (CircularProgressBar) view.findViewById(R.id.cpb_audio_cur_duration);

        mViewPager = (AloneViewPager) view.findViewById(R.id.vp_audio_song_list);
        setViewPager();
    }

    /**
     * The view listens to its own pager's page changes, which is how swipes turn into next and
     * prev commands.
     */
    private void setViewPager() {
        mAdapter = new SwitchSongAdapter(mContext);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    public void setProgressBar(int progress) {//设置显示的进度
        if (cpbProgress != null) {
            cpbProgress.setProgress(progress);
        }
    }

    private void setMaxProgressBar(int maxProgress) {//设置显示的进度的最大值
        if (cpbProgress != null) {
            cpbProgress.setProgressMax(maxProgress);
        }
    }

    @Override
    public void onClick(View v) {
        if (mAudioControlProxy != null) {
            int id = v.getId();
            // Requires either a bound router or a room device; otherwise it shows a dialog, which
            // needs mContext to be an Activity.
            if (id == R.id.iv_audio_play_or_pause) {//播放/暂停
                if (!BindRouterUtils.whetherHasBindBoundRouter() && mRoomDevice == null) {
                    BindRouterUtils.showNotBindRouterDialog((Activity) mContext);
                } else {
                    // Toggles from the last status the device reported, not from the icon the
                    // button currently shows.
                    if (!isPlaying) {
                        mAudioControlProxy.resume();
                    } else {
                        mAudioControlProxy.pause();
                    }
                }
            } else if (id == R.id.iv_audio_playlist) {//正在播放的歌曲或者清单列表
                if (mActivity != null) {
                    new PopPlayListControlManager().showPopPlayListView(mActivity, mRoomDevice);
                }
            } else if (id == R.id.iv_audio_control) {//跳转到音乐播放详情页面
                MusicInfo musicInfo = mNetRemoteDeviceManager.getCurPlayAudio(mRoomDevice);
                // Does not navigate when nothing is playing or when the current track has play
                // status 5.
                if (mAudioControlProxy != null && musicInfo != null && musicInfo.getPlayStatus() != 5) {
                    // Passes whichever cover view this layout variant filled.
                    NavigationUtil.toAudioPlayDetailFragment(mCategoryId, xml_type == XML_TYPE_0 ? ivIconImage : ivIconImage_two, mRoomDevice);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                isClickPlay = false;
                int[] location = new int[2];
                Rect mRect = null;
                mViewPager.getLocationInWindow(location);
                if (mViewPager != null) {
                    // The hit rectangle is in window coordinates. It runs from the window's left
                    // edge to the pager's right edge and covers the pager's height.
                    mRect = new Rect(0, location[1], location[0] + mViewPager.getWidth(),
                            location[1] + mViewPager.getHeight());
                }
                isClickPlay = mRect.contains((int) mDownX, (int) mDownY);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                MusicInfo musicInfo = mNetRemoteDeviceManager.getCurPlayAudio(mRoomDevice);
                if (isClickPlay && mAudioControlProxy != null && musicInfo != null && musicInfo.getPlayStatus() != 5) {
                    float upX = ev.getRawX();
                    float upY = ev.getRawY();
                    // Straight-line distance in pixels. For example, a touch going down at (100,
                    // 200) and up at (104, 203) gives sqrt(16 + 9) = 5, which is under 8, so it
                    // counts as a tap.
                    double time = getDistance(upX, upY);
                    if (time < 8.0 && xml_type == XML_TYPE_0) {
                        // Variant 0 asks a bus subscriber to open the detail screen, while variant
                        // 1 navigates by itself. Returning true consumes the event, so the
                        // children, the pager included, never receive this ACTION_UP.
                        AudioDeviceBus.getInstance().post("toPlayDetailFragment");
                        return true;
                    }

                    if (time < 8.0 && xml_type == XML_TYPE_1) {
                        NavigationUtil.toAudioPlayDetailFragment(mCategoryId, ivIconImage_two, mRoomDevice);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        // Moves, longer drags and touches outside the pager pass through normally, which lets the
        // pager swipe.
        return super.dispatchTouchEvent(ev);
    }

    private double getDistance(float upX, float upY) {
        float d1 = Math.abs(mDownX - upX);
        float d2 = Math.abs(mDownY - upY);
        return Math.sqrt(d1 * d1 + d2 * d2);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Turns a swipe into a command by comparing the new page with the adapter's current index.
     * With index 2, landing on page 3 sends next(), landing on page 1 sends prev(), and landing on
     * page 2 sends nothing. Calls to setCurrentItem from setListPlayState also arrive here.
     */
    @Override
    public void onPageSelected(int position) {
        // Consumes the one-shot flag set by updatePlayContent.
        if (isAdapterListLastDataCancled) {//如果是最后一首，then true else false
            BHLog.i(TAG, "onPageSelected isLastSong is: " + isAdapterListLastDataCancled + " so return!");
            isAdapterListLastDataCancled = false;
            return;
        }
        if (mAdapter != null && mAudioControlProxy != null) {
            BHLog.i(TAG, "position mCurrentAudioIndex are: " + position + ", " + mAdapter.mCurrentAudioIndex);
            // A negative index means the manager reported no current track, so no command is sent.
            if (mAdapter.mCurrentAudioIndex < 0) {
                BHLog.e(TAG, "onPageSelected mAdapter mCurrentAudioIndex < 0 so return!");
                return;
            }
            if (position > mAdapter.mCurrentAudioIndex) {
                mAudioControlProxy.next();
            } else if (position < mAdapter.mCurrentAudioIndex) {
                mAudioControlProxy.prev();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Moves the pager to the first list entry that equals musicInfo by equals(); if nothing
     * matches, the pager stays where it is. The move fires onPageSelected, which sends no command
     * when the new page equals mCurrentAudioIndex.
     */
    private void setListPlayState(MusicInfo musicInfo) {
        if (musicInfo != null && mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            int size = mAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                MusicInfo audioInfo = mAdapter.getData().get(i);
                if (audioInfo != null && musicInfo.equals(audioInfo)) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 自定义适配器
     */
    private static class SwitchSongAdapter extends PagerAdapter {
        /**
         * Pool of page views detached in destroyItem. instantiateItem takes from its front and
         * inflates a new view only when the pool is empty.
         */
        private final ArrayList<View> mPageItems = new ArrayList<>();
        private final ArrayList<MusicInfo> mAudios = new ArrayList<>();
        private Context mContext;
        /**
         * Index of the playing track as last read by syncRefresh; onPageSelected compares page
         * positions against it.
         */
        private int mCurrentAudioIndex;
        private RoomDevice device;

        SwitchSongAdapter(Context context) {
            mContext = context;
        }

        void setRoomDevice(RoomDevice roomDevice) {
            device = roomDevice;
        }

        public List<MusicInfo> getData() {
            return mAudios;
        }

        /**
         * The list is cleared before the null check, and the pager is notified whether or not the
         * manager returns a list. A negative index leaves the list empty, so a single placeholder
         * page is shown.
         */
        void syncRefresh() {
            mAudios.clear();
            if (NetRemoteDeviceManager.getInstance().getCurAudioList(device) != null) {
                mCurrentAudioIndex = NetRemoteDeviceManager.getInstance().getCurAudioIndex(device);
                if (mCurrentAudioIndex >= 0) {
                    mAudios.addAll(NetRemoteDeviceManager.getInstance().getCurAudioList(device));
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // An empty list still yields one page, which instantiateItem fills with the prompt
            // text.
            return mAudios.size() == 0 ? 1 : mAudios.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so the titles always follow the latest list.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = null;
            if (mPageItems.isEmpty()) {
                itemView = null;
            } else {
                itemView = mPageItems.remove(0);
            }

            if (itemView == null) {
                LayoutInflater inflater = LayoutInflater.from(container.getContext());
                itemView = inflater.inflate(R.layout.list_item_audio_control, container, false);
            }

            MarqueeText textView = (MarqueeText) itemView.findViewById(R.id.tv_music_name);
            textView.setTextSize(14f);

            // Positions past the end of the list, such as the single page shown for an empty list,
            // get the combined search-and-swipe prompt.
            if (position < mAudios.size()) {
                MusicInfo songEntity = mAudios.get(position);
                if (songEntity == null) {
                    return null;
                }
                // The title is "name-singer" when both are present, for example "Song-Singer";
                // otherwise it is whichever one is set, and otherwise the search prompt.
                if (!TextUtils.isEmpty(songEntity.getMusicName()) && !TextUtils.isEmpty(songEntity.getSinger_name())) {
                    textView.setText(songEntity.getMusicName() + "-" + songEntity.getSinger_name());
                } else if (!TextUtils.isEmpty(songEntity.getMusicName())) {
                    textView.setText(songEntity.getMusicName());
                } else if (!TextUtils.isEmpty(songEntity.getSinger_name())) {
                    textView.setText(songEntity.getSinger_name());
                } else {
                    textView.setText(mContext.getResources().getString(R.string.please_search_song_want));
                }

                // Play status 5 replaces any title with the combined prompt.
                if (songEntity.getPlayStatus() == 5) {
                    textView.setText(mContext.getResources().getString(R.string.please_search_song_want)
                            + "-" + mContext.getResources().getString(R.string.left_right_drag_switch_song));
                }
            } else {
                textView.setText(mContext.getResources().getString(R.string.please_search_song_want)
                        + "-" + mContext.getResources().getString(R.string.left_right_drag_switch_song));
            }

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View itemView = (View) object;
            container.removeView(itemView);
            // The view is kept for reuse rather than discarded.
            mPageItems.add(itemView);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Invoked through the bus when a play command is acknowledged. The spinner it starts stays
     * until a status event arrives with a current track.
     */
    @Subscribe(value = "syncUiPlayCommandHasReceived")
    public void userClickItem() {
        BHLog.i(TAG, "userClickItem");
        startPrepareAnimate();
    }

    /**
     * Order matters here. The end-of-list check reads the pager position before syncRefresh
     * rebuilds the pages, then setListPlayState moves to the playing track, and freshIconImage
     * updates the cover. The musicInfo argument only decides whether to run; the track shown is
     * read again from the manager.
     */
    @Subscribe(value = "freshPlayContent")
    public void updatePlayContent(MusicInfo musicInfo) {
        if (musicInfo == null || mAudioControlProxy == null) {
            BHLog.i(TAG, "musicInfo is or mAudioControlProxy is null so return!");
            return;
        }
        BHLog.i(TAG, "DragAudioControlView updatePlayAudio and musicInfo is: " + musicInfo.getMusicName());

        List<MusicInfo> curAudioList = mNetRemoteDeviceManager.getCurAudioList(mRoomDevice);
        MusicInfo newMusicInfo = mNetRemoteDeviceManager.getCurPlayAudio(mRoomDevice);
        // For example, with the pager on item 4 and a new list of 4 entries, the flag is set, so
        // the next page change is absorbed instead of becoming a next or prev command.
        if (mViewPager != null && curAudioList != null && mViewPager.getCurrentItem() >= curAudioList.size()) {
            isAdapterListLastDataCancled = true;
        }

        if (mAdapter != null) {
            mAdapter.syncRefresh();
        }

        setListPlayState(newMusicInfo);

        freshIconImage(newMusicInfo);
    }

    /**
     * With no track, only variant 1 gets its placeholder shape. The cover URL falls back from the
     * music picture to the album picture when the former is null.
     */
    private void freshIconImage(MusicInfo musicInfo) {
        if (musicInfo == null) {
            if (ivIconImage_two != null) {
                ivIconImage_two.setImageResource(R.drawable.shape_round_corner_rectangle_drag);
            }
            return;
        }
        String musicPicUrl = musicInfo.getMusicPicUrl();
        if (musicPicUrl == null) {
            musicPicUrl = musicInfo.getAlbum_pic();
        }

        // Play status 5 shows the default cover and the play icon, clears recordMusicPic and stops
        // the album rotation.
        if (musicInfo.getPlayStatus() == 5) {
            if (xml_type == XML_TYPE_0) {
                XlImageLoadUtil.loadUrl(mContext, ivIconImage, musicPicUrl, R.drawable.ic_audio_circle_album);
            } else if (xml_type == XML_TYPE_1) {
                ivIconImage_two.setImageDrawable(mContext.getDrawable(R.drawable.shape_round_corner_rectangle_drag));
            }
            recordMusicPic = " ";
            if (ivPlayOrPause != null) {
                ivPlayOrPause.setImageResource(R.drawable.ic_music_player_play32px);
            }
            stopAlbumAnim();
        } else {
            // Any other status re-enables the playlist button, which updatePlayStatus dims for
            // status 5.
            ivPopPlayList.setImageResource(R.drawable.ic_audio_player_playlist);
            ivPopPlayList.setAlpha(1.0f);
            ivPopPlayList.setEnabled(true);
            // An empty URL keeps the current cover.
            if (TextUtils.isEmpty(musicPicUrl)) {
                return;
            }

            // Loads only when the URL differs from the last one loaded, so repeated content events
            // for the same track do not reload the image.
            if (!musicPicUrl.equals(recordMusicPic) && musicInfo.getPlayStatus() != 5) {
                if (xml_type == XML_TYPE_0) {
                    XlImageLoadUtil.loadUrl(mContext, ivIconImage, musicPicUrl, R.drawable.ic_audio_circle_album, false, true, 10);
                } else if (xml_type == XML_TYPE_1) {
                    XlImageLoadUtil.loadUrl(mContext, ivIconImage_two, musicPicUrl, R.drawable.shape_round_corner_rectangle_drag, false, true, 10);
                }
                recordMusicPic = musicPicUrl;
            }
        }
    }

    private void setPlayStateToBtn(boolean isPlaying) {
        if (ivPlayOrPause != null) {
            if (isPlaying) {
                ivPlayOrPause.setImageResource(R.drawable.ic_music_player_pause32);
            } else {
                ivPlayOrPause.setImageResource(R.drawable.ic_music_player_play32px);
            }
        }
    }

    @Subscribe(value = "freshPlayDuration")
    public void updateDuration(Integer totalDuration) {
        // Sets the ring's maximum; updatePlayPosition fills it up to that value.
        setMaxProgressBar(totalDuration);
    }

    @Subscribe(value = "freshPlayPosition")
    public void updatePlayPosition(Integer curPos) {
        // Ignores curPos and reads the position from the manager, so the ring always shows the
        // manager's value for this room device.
        setProgressBar(mNetRemoteDeviceManager.getCurAudioPosition(mRoomDevice));
    }

    @Subscribe(value = "freshPlayStatus")
    public void updatePlayStatus(Boolean playing, MusicInfo musicInfo) {
        BHLog.i(TAG, "playOrPause getPlayStatus and musicInfo are: " + playing);
        isPlaying = mNetRemoteDeviceManager.getPlayStatus(mRoomDevice) == 1;
        MusicInfo newMusicInfo = mNetRemoteDeviceManager.getCurPlayAudio(mRoomDevice);
        if (newMusicInfo == null) {
            setPlayStateToBtn(false);
            return;
        }
        stopPrepareAnimate();
        if (newMusicInfo.getPlayStatus() == 5) {
            if (cpbProgress != null) {
                cpbProgress.setProgress(0);
            }
            if (ivPopPlayList != null) {
                ivPopPlayList.setAlpha(0.3f);
            }
        } else {
            setPlayStateToBtn(isPlaying);
        }

        EventBusUtils.post(new AudioEvent(AudioEvent.AudioMsgType.StatusChange));
    }

    /**
     * 启动图片旋转动画
     */
    private void startAlbumAnim(ImageView ivAlbum) {
        if (ivAlbum != null) {
            stopAlbumAnim();
            // One full turn every 20 s at constant speed, repeating until stopAlbumAnim ends it.
            mAlbumAnimator = ObjectAnimator.ofFloat(ivAlbum, View.ROTATION, 0f, 360f);
            mAlbumAnimator.setDuration(20 * 1000);
            mAlbumAnimator.setInterpolator(new LinearInterpolator());
            mAlbumAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAlbumAnimator.start();
        }
    }

    /**
     * 停止图片旋转动画
     */
    private void stopAlbumAnim() {
        // Only a running animator is ended and dropped; one that is not running stays referenced.
        if (mAlbumAnimator != null && mAlbumAnimator.isRunning()) {
            mAlbumAnimator.end();
            mAlbumAnimator = null;
        }
    }

    /**
     * 开启刷新动画
     */
    private void startPrepareAnimate() {
        // Stops any earlier spinner first so only one animator drives mIvPrepare. While waiting,
        // the play button is set to the play icon and hidden behind the spinner.
        stopPrepareAnimate();
        setPlayStateToBtn(false);
        cpbProgress.setIdle();
        ivPlayOrPause.setVisibility(INVISIBLE);
        mIvPrepare.setVisibility(VISIBLE);
        mRotationAnimate = ObjectAnimator.ofFloat(mIvPrepare, "rotation", 0, 360);
        // 1000 repeats of a 1 s turn, about 1000 s in total, unless stopPrepareAnimate cancels it
        // sooner.
        mRotationAnimate.setRepeatCount(100 * 10);
        mRotationAnimate.setDuration(1000);
        mRotationAnimate.start();
    }

    /**
     * 去除刷新动画
     */
    private void stopPrepareAnimate() {
        // Rotation is reset to 0 so the next spin starts upright. Visibility and the ring state
        // are restored even when no spinner was running.
        if (mRotationAnimate != null) {
            mIvPrepare.setRotation(0);
            mRotationAnimate.cancel();
            mRotationAnimate = null;
        }
        ivPlayOrPause.setVisibility(VISIBLE);
        mIvPrepare.setVisibility(GONE);
        cpbProgress.setPlay();
    }
}
