/*
 * Template for album or song list pages shown in an XRecyclerView with a play-all header. initView
 * sets the list to load-more only, uses AudioBaseFragment's footer callbacks, and lets the
 * subclass set the layout manager and adapter. Every load goes through getData. It passes true on
 * first visibility, error-view clicks and reloads, and false on load more.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.view.CustomLoadMoreView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 通用模板
 * 新专辑/各种类型的专辑
 * 新歌/各种类型的热歌
 */
public abstract class AudioBaseHasTabTypeFragment
        extends AudioBaseFragment<AudioBasePresenter<IAudioBaseView>, IAudioBaseView>
        implements View.OnClickListener, AdapterView.OnItemClickListener, IAudioBaseView {
    private static final String TAG = AudioBaseHasTabTypeFragment.class.getSimpleName();
    protected TextView tvPlayAll;
    protected TextView tvSongNum;
    protected LinearLayout llPlayAll;

    protected XRecyclerView mXRecyclerView;

    //设置播放列表用到的fragment 的所属类型
    protected int mCategoryId = 22;

    protected int getMusicDataCounter = 0;

    public String mTag;


    @Override
    protected AudioBasePresenter initPresenter() {
        return new AudioBasePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_ablum_or_song_type;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        llPlayAll = view.findViewById(R.id.all_play_layout);
        mXRecyclerView = view.findViewById(R.id.gv_new_ablum_or_song);
        tvPlayAll = view.findViewById(R.id.tv_audio_album_play_all);
        tvSongNum = view.findViewById(R.id.tv_audio_album_song_num);

        mXRecyclerView.setClipToPadding(false);

        // getGridLayoutManager is called twice, so a subclass that builds a new instance per call
        // has the second one set. A null result keeps whatever manager the view already had.
        if (getGridLayoutManager() != null) {
            mXRecyclerView.setLayoutManager(getGridLayoutManager());
        }


        // Pull refresh is off and load more is on, so the list drives onLoadMore, which leads to
        // getData(false), but never onRefresh.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setItemAnimator(null);
        mXRecyclerView.setLoadingListener(this);

        //设置底部加载视图
        mXRecyclerView.setFootView(new CustomLoadMoreView(getContext()), this);

        // The footer is set before the adapter, with this fragment as its callback for the
        // loading, complete and no-more states.
        setXRecyclerViewAdapter();
    }

    abstract void setXRecyclerViewAdapter();

    abstract GridLayoutManager getGridLayoutManager();


    @Override
    void onFirstUserVisible() {
            getData(true);
    }

    //加载更多
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getData(false);
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        getData(true);
    }

    @Override
    public void onReloadAudioData() {
        getData(true);
    }


    //数据加载
    abstract void getData(boolean refreshIf);
}
