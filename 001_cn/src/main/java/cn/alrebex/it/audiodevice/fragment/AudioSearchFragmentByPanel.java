/*
 * Runs a paged song search inside a panel and keeps a tag list of past search words for each
 * source type. A search starts from the keyboard's search action or from a tapped history tag. It
 * saves the word through RecordsDao, resets paging and the result list, and asks the presenter for
 * page 1; load-more asks for the next page with the same word. updateData merges each returned
 * page into musicInfos, skips items already present, and then either hands the list to the adapter
 * and advances mCurPage, or marks the list as having no more. After its dialogs, the presenter
 * calls back onClearHistory and onDeleteHistoryItem, which keep recordList, the database and the
 * tag view in step.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.adapter.SearchMusicPanelAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.AudioBookSelectEvent;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.presenter.AudioSearchFragmentPresenter;
import cn.alrebex.it.audiodevice.utils.ConvertUtils;
import cn.alrebex.it.audiodevice.utils.DragAudioControlManagerUtil;
import cn.alrebex.it.audiodevice.utils.InputMethodUtils;
import cn.alrebex.it.audiodevice.utils.RecordsDao;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.view.CustomLoadMoreView;
import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.widget.flowlayout.FlowLayout;
import cn.alrebex.it.common.ui.widget.flowlayout.TagAdapter;
import cn.alrebex.it.common.ui.widget.flowlayout.TagFlowLayout;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.model.Music;
import cn.alrebex.it.smartshell.database.model.MusicSearch;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own presenter view, and initData registers it with the result list as the load-more
 * listener.
 */
public class AudioSearchFragmentByPanel extends AudioBaseFragment<AudioSearchFragmentPresenter, AudioSearchFragmentPresenter.IAudioSearchFragmentView> implements AudioSearchFragmentPresenter.IAudioSearchFragmentView {
    public static String TAG = AudioSearchFragmentByPanel.class.getSimpleName();
    private Context mContext;
    private ConstraintLayout mHistoryContent;
    private TextView tvHistoryHint;
    private ImageView clearAllRecords;
    private TagFlowLayout tagFlowLayout;
    private ImageView moreArrow;

    private RecordsDao mRecordsDao;
    private TagAdapter mRecordsAdapter;
    private EditText mEditText;
    /**
     * Category id passed to DragAudioControlManagerUtil at view creation, on each search and at
     * view destruction, always with state true.
     */
    private int mCategoryId = 22;

    /**
     * Most history words read from the database when initData fills recordList.
     */
    private final int DEFAULT_RECORD_NUMBER = 100;
    /**
     * Backs the history tags; the tag click, long-click and delete callbacks all use indexes into
     * this list.
     */
    private List<String> recordList = new ArrayList<>();
    /**
     * Every result loaded for the current word across pages; updateData compares its size before
     * and after a merge to tell whether a page added anything.
     */
    private List<MusicInfo> musicInfos = new ArrayList<>();
    /**
     * Next page to request; buildRequestParams reads it, and it grows only after a page that adds
     * new items.
     */
    protected int mCurPage = 1;
    protected String mSearchText = "";
    private XRecyclerView rvSearchBookList;
    private SearchMusicPanelAdapter searchMusicPanelAdapter;
    /**
     * First element of the latest search response, set in decodeMusicInfo.
     */
    protected volatile MusicSearch mMusicSearch;
    private MusicInfo musicInfo;

    /**
     * When set, its source type selects which history records are read, saved and cleared;
     * otherwise getSourceType falls back to 7.
     */
    public void setMusicInfo(MusicInfo musicInfo){
        this.musicInfo=musicInfo;
    }
    @Override
    void onFirstUserVisible() {
        doSearchMusic(false);
    }

    @Override
    public void onReloadAudioData() {
        doSearchMusic(false);
    }

    @Override
    protected void onErrorViewClicked() {
        doSearchMusic(false);
    }

    @Override
    public void updateData(int requestType, Object object) {
        super.updateData(requestType, object);
        hideLoadingDialog();
        List<MusicSearch> musicSearchResult = (List<MusicSearch>) object;
        // An empty page is no new item: it ends the loading below like a page with none.
        List<MusicInfo> musics = musicSearchResult == null || musicSearchResult.size() <= 0
                ? null : decodeMusicInfo(musicSearchResult);
        // Decoding runs before this check, so mMusicSearch is updated even when the view is gone.
        if (rvSearchBookList == null) {
            return;
        }
        int recordAudioContentsSize = musicInfos.size();
        if (musics != null && musics.size() != 0) {
            for (MusicInfo musicInfo : musics) {
                if (!musicInfos.contains(musicInfo)) {
                    musicInfos.add(musicInfo);
                }
            }
            if (musicInfos.size() <= recordAudioContentsSize) {
                rvSearchBookList.setNoMore(true);
            } else {
                rvSearchBookList.loadMoreComplete();
                searchMusicPanelAdapter.addItems(musicInfos, mSearchText);
                mCurPage++;
            }
        } else if (recordAudioContentsSize == 0) {
            rvSearchBookList.setNoMore(true);
            ToastUtil.toastError(R.string.toast_please_search_failed);
        } else {
            rvSearchBookList.setNoMore(true);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Paging stops once the adapter holds 500 items, which takes 25 pages if each page adds
        // 20.
        if (searchMusicPanelAdapter.getItemCount() < 500) {
            doSearchMusic(true);
        } else {
            rvSearchBookList.setNoMore(true);
        }
    }

    @Override
    void clearDatas() {

    }

    @Override
    protected AudioSearchFragmentPresenter initPresenter() {
        return new AudioSearchFragmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_search_panel;
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The application context is kept instead of the activity, and RecordsDao is built on it.
        mContext = getContext().getApplicationContext();
        tvHistoryHint = (TextView) rootView.findViewById(R.id.tv_history_hint);
        clearAllRecords = (ImageView) rootView.findViewById(R.id.clear_all_records);
        tagFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.fl_search_records);
        moreArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        mHistoryContent = (ConstraintLayout) rootView.findViewById(R.id.cl_history_content);
        rvSearchBookList = (XRecyclerView) rootView.findViewById(R.id.rv_search_book_list);

        String username = "a";
        // History is stored under the fixed user name set just above.
        mRecordsDao = new RecordsDao(mContext, username);
        initEditText(rootView);
        DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, true, TAG);
        // The history block starts hidden, and nothing in this class makes it visible again.
        mHistoryContent.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds the tag adapter over recordList and wires the tag, arrow and clear-all clicks, so
        // tagFlowLayout, moreArrow, clearAllRecords and mEditText must already be found.
        initView1();
    }

    @Override
    public void onDestroyView() {
        // Closes the history database, so mRecordsDao is not used after this.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, true, TAG);
        super.onDestroyView();
    }

    @Subscribe("clearFocus")
    public void toClearFocus(Integer type) {
        if(mEditText!=null) {
            if (mEditText.hasFocus()) {
                mEditText.clearFocus();
            }
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Loads up to 100 saved words for the current source type.
        recordList.addAll(mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER, getSourceType()));
        // With any saved words the result list is hidden; with none it is shown.
        doHideAndShowBar();
        // mRecordsAdapter is built only in initView1, so this refresh is skipped if that has not
        // run yet.
        if (mRecordsAdapter != null) {
            mRecordsAdapter.setData(recordList);
            mRecordsAdapter.notifyDataChanged();
        }

        searchMusicPanelAdapter = new SearchMusicPanelAdapter(getContext(), true);
        searchMusicPanelAdapter.setOnItemClickListener(new SearchMusicPanelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<MusicInfo> musicInfos, int position) {
                // Posts the tapped result together with the current search word.
                EventBusUtils.post(new AudioBookSelectEvent(musicInfos.get(position), mSearchText));
            }
        });
        // Only load-more is used: pull-to-refresh and item animation are off.
        rvSearchBookList.setPullRefreshEnabled(false);
        rvSearchBookList.setLoadingMoreEnabled(true);
        rvSearchBookList.setItemAnimator(null);
        rvSearchBookList.setFootView(new CustomLoadMoreView(getContext()), this);
        rvSearchBookList.setLoadingListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvSearchBookList.setLayoutManager(layoutManager);
        rvSearchBookList.setAdapter(searchMusicPanelAdapter);
    }

    private int getSourceType() {
        return musicInfo == null ? 7 : musicInfo.getMusicSrcType();
    }

    private void initEditText(View view) {
        mEditText = (EditText) view.findViewById(R.id.et_audio_search);
        // NameInputFilter is given a pattern of characters outside letters, digits, CJK ideographs
        // and a few full-width punctuation marks.
        mEditText.setFilters(new InputFilter[]{new NameInputFilter("[^a-zA-Z0-9，。？！《》\u4e00-\u9fa5]")});
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        // Focus and keyboard are requested as soon as the view is built, so typing can start at
        // once.
        mEditText.requestFocus();
        InputMethodUtils.forceOpenSoftKeyboard(getContext());

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                BHLog.i(TAG, "onEditorAction : i=" + i + " , keyEvent=:" + keyEvent);
                if (EditorInfo.IME_ACTION_SEARCH == i) {

                    //hide the virtual inputMethod
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyboard is hidden and focus dropped before doSearch reads the field's
                    // full text.
                    mEditText.clearFocus();

                    doSearch(mEditText.getText().toString());
                    // Returning true consumes the search action; any other action returns false
                    // and gets default handling.
                    return true;
                }
                return false;
            }
        });

        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                BHLog.i(TAG, "onFocusChange: " + v.getId() + " , hasFocus is:" + hasFocus);
                // Keyboard visibility follows focus: shown on gain, closed on loss.
                if (hasFocus) {
                    InputMethodUtils.showKeyBoard(getContext(), mEditText);
                } else {
                    InputMethodUtils.closeKeyBoard(getContext(), mEditText);
                }
            }
        });
    }

    private void initView1() {
        initRecordsAdapter();
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {

                // The field is cleared, then set to the tapped word with the cursor at its end.
                // The search itself uses the word from recordList.
                mEditText.setText("");
                mEditText.setText(recordList.get(position));
                mEditText.setSelection(mEditText.length());
                mEditText.clearFocus();
                doSearch(recordList.get(position));

            }
        });

        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, int position) {
                if (mPresenter != null) {
                    // Passes the pressed index into recordList to the presenter's delete dialog.
                    mPresenter.showDeleteItemDialog(mActivity, position);
                }
            }
        });

        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass: the arrow shows only while the layout is limited and
                // its tags overflow.
                boolean isOverFlow = tagFlowLayout.isOverFlow();
                boolean isLimit = tagFlowLayout.isLimit();
                if (isLimit && isOverFlow) {
                    moreArrow.setVisibility(View.VISIBLE);
                } else {
                    moreArrow.setVisibility(View.GONE);
                }
            }
        });

        moreArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lifting the limit shows all tags, and the next layout pass then hides the arrow
                // because isLimit is false.
                tagFlowLayout.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
            }
        });

        clearAllRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.showClearSearchDialog(getActivity());
                }
            }
        });


        tagFlowLayout.setAdapter(mRecordsAdapter);
    }

    private void initRecordsAdapter() {
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                @SuppressLint("InflateParams")
                View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_tv_history, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_history_name);
                tv.setText(s);
                return view;
            }
        };
    }

    @Override
    public void onClearHistory() {
        // Puts the limit back, so later history starts collapsed again.
        tagFlowLayout.setLimit(true);
        // Deletes only the records for the current source type.
        mRecordsDao.deleteUsernameAllRecords(getSourceType());
        if (mRecordsAdapter != null) {
            recordList.clear();
            doHideAndShowBar();
            mRecordsAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onDeleteHistoryItem(int position) {
        // The word is read before removal, so the database and the list drop the same entry.
        mRecordsDao.deleteRecord(recordList.get(position));
        recordList.remove(position);
        if (mRecordsAdapter != null) {
            mRecordsAdapter.notifyDataChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void doSearch(String searchText) {
        BHLog.i(TAG, "doSearch searchText is: " + searchText);
        // Blank or spaces-only text shows a toast and changes nothing else.
        if (TextUtils.isEmpty(searchText.trim())) {
            ToastUtil.toastNormal(R.string.search_content_can_not_null);
        } else {
            mSearchText = searchText;
            // The word is saved first, so the size check counts it. Example: if the list for this
            // source then has 11 entries, the one at index 10 is deleted.
            mRecordsDao.addRecords(searchText, getSourceType());
            int size = mRecordsDao.getRecordsList(getSourceType()).size();
            if (size >= 11) {
                mRecordsDao.deleteRecord(mRecordsDao.getRecordsList(getSourceType()).get(size - 1));
            }
            rvSearchBookList.setVisibility(View.VISIBLE);
            // A new search starts at page 1 on an empty list, as doSearchMusic(false) does.
            mCurPage = 1;
            rvSearchBookList.setNoMore(false);
            musicInfos.clear();
            searchMusicPanelAdapter.clearData();
            searchMusicPanelAdapter.setSelectPos(-1);
            searchMusicPanelAdapter.notifyDataSetChanged();
            // Posts an empty selection event before the new results are requested.
            EventBusUtils.post(new AudioBookSelectEvent(null, ""));
            // Requests page 1 for this word; mSearchText now holds it too, so load-more repeats
            // it.
            mPresenter.getMusicDatas(57, buildRequestParams(searchText));
            DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, true, TAG);
        }
    }

    private Map<String, Object> buildRequestParams(String searchText) {
        // Builds the request for mCurPage at 20 per page. source_type here is always 8 and is
        // separate from the getSourceType value used for history.
        int curPage = mCurPage;
        Map<String, Object> map = new HashMap<>();
        map.put("page", curPage);
        map.put("count", 20);
        map.put("device_uuid", roomDevice.getDevice_uuid());
        map.put("source_type", 8);
        map.put("search_word", searchText);
        map.put("search_type", 0);
        return map;
    }

    private void doHideAndShowBar() {
        if (recordList.size() > 0) {
            rvSearchBookList.setVisibility(View.GONE);
        } else {
            rvSearchBookList.setVisibility(View.VISIBLE);
        }
    }

    private List<MusicInfo> decodeMusicInfo(List<MusicSearch> musicSearchResult) {
        // Only the first MusicSearch is read. A null first element or no sounds returns null,
        // which updateData treats as an empty page.
        mMusicSearch = musicSearchResult.get(0);
        if (null == mMusicSearch) {
            BHLog.e(TAG, "decodeMusicInfo mMusicSearch is null so return!");
            return null;
        }
        List<Music> sounds = mMusicSearch.getSounds();
        if (sounds != null && sounds.size() > 0) {
            List<MusicInfo> musics = new ArrayList<>();
            for (Music music : sounds) {
                // Sounds without a play URL are dropped, so a page can come back short or empty
                // even when the server sent items.
                if (music != null && !TextUtils.isEmpty(music.getPlay_url())) {
                    musics.add(ConvertUtils.convert(music, ""));
                }
            }
            return musics;
        }
        return null;
    }

    /**
     * Shared by first show, reload, error-view click and load-more.
     */
    private void doSearchMusic(boolean isMore) {
        if (!isMore) {
            // A fresh search restarts paging at page 1 and clears both the merge list and the
            // adapter. Load-more keeps them.
            mCurPage = 1;
            if (rvSearchBookList != null) {
                rvSearchBookList.setNoMore(false);
            }
            musicInfos.clear();
            if (searchMusicPanelAdapter != null) {
                searchMusicPanelAdapter.clearData();
                searchMusicPanelAdapter.notifyDataSetChanged();
            }
        }

        // The loading dialog and setLoadDataError(0) run only while the adapter holds no items.
        if (searchMusicPanelAdapter != null && searchMusicPanelAdapter.getItemCount() <= 0) {
            showLoadingDialog();
            setLoadDataError(0);
        }
        BHLog.i(TAG, "doSearchMusic isMore is: " + isMore);
        if (mPresenter != null) {
            // Sends mSearchText, so reloads and load-more repeat the last word searched.
            mPresenter.getMusicDatas(57, buildRequestParams(mSearchText));
        }
    }

}
