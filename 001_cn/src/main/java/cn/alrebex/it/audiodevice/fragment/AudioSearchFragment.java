/*
 * Search entry screen: a text box for the query and a tag list of earlier searches stored through
 * RecordsDao, kept separately for each source type. initView binds the views, opens the DAO and
 * sets up the text box and tag layout. initData then loads up to 100 records into recordList,
 * which the TagAdapter shows. A search from the keyboard or a tapped tag goes through doSearch,
 * which stores the query, trims the history and opens the result fragment in the child fragment
 * manager. Clear-all and long-press delete go through presenter dialogs, which call back
 * onClearHistory and onDeleteHistoryItem.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.presenter.AudioSearchFragmentPresenter;
import cn.alrebex.it.audiodevice.utils.DragAudioControlManagerUtil;
import cn.alrebex.it.audiodevice.utils.InputMethodUtils;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.RecordsDao;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.common.ui.widget.flowlayout.FlowLayout;
import cn.alrebex.it.common.ui.widget.flowlayout.TagAdapter;
import cn.alrebex.it.common.ui.widget.flowlayout.TagFlowLayout;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

public class AudioSearchFragment extends AudioBaseFragment<AudioSearchFragmentPresenter, AudioSearchFragmentPresenter.IAudioSearchFragmentView>
        implements AudioSearchFragmentPresenter.IAudioSearchFragmentView, View.OnClickListener,
        TagFlowLayout.OnTagClickListener,TagFlowLayout.OnLongClickListener, ViewTreeObserver.OnGlobalLayoutListener{
    public static String TAG = AudioSearchFragment.class.getSimpleName();
    private TextView ivBack;
    private int mCategoryId = 22;
    FrameLayout flBack;
    private EditText mEditText;
    private Context mContext;
    private LinearLayout mHistoryContent;
    private TagFlowLayout tagFlowLayout;
    private RecordsDao mRecordsDao;
    private ImageView clearAllRecords;
    private TagAdapter mRecordsAdapter;
    private TextView tvHistoryHint;
    private ImageView moreArrow;
    /**
     * Upper bound on how many history records initData loads.
     */
    private final int DEFAULT_RECORD_NUMBER = 100;
    private MusicInfo musicInfo;
    /**
     * Backs the history tags: it is given to the TagAdapter, and each change to it is followed by
     * notifyDataChanged.
     */
    private List<String> recordList = new ArrayList<>();

    public void setMusicInfo(MusicInfo info){
        musicInfo = info;
    }

    @Override
    void onFirstUserVisible() {

    }

    @Override
    public void updateData(int reqType, Object obj) {
        super.updateData(reqType, obj);
    }

    @Override
    void clearDatas() {
        ;
    }

    @Override
    protected AudioSearchFragmentPresenter initPresenter() {
        return new AudioSearchFragmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_search;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mContext = getContext().getApplicationContext();
        flBack = (FrameLayout) view.findViewById(R.id.fl_search_back);
        tvHistoryHint = (TextView) view.findViewById(R.id.tv_history_hint);
        clearAllRecords = (ImageView) view.findViewById(R.id.clear_all_records);
        tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.fl_search_records);
        moreArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        ivBack = (TextView)view.findViewById(R.id.iv_back);
        mHistoryContent = (LinearLayout)view.findViewById(R.id.ll_history_content);

        ivBack.setOnClickListener(this);
        flBack.setOnClickListener(this);
        clearAllRecords.setOnClickListener(this);
        // Every record shares this fixed user name, so clear-all removes them by source type
        // alone.
        String username = "a";
        mRecordsDao = new RecordsDao(mContext, username);

        initEditText(view);

        initView1();

        // The drag audio control state is set to true here, after each search, and in
        // onDestroyView.
        DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, true, TAG);
    }

    @Override
    public void onDestroyView() {
        // The database is closed before the DAO's change notification is removed.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, true, TAG);
        super.onDestroyView();
    }

    @Subscribe("clearFocus")
    public void toClearFocus(Integer type){
        if (mEditText != null && mEditText.hasFocus()){
            mEditText.clearFocus();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Depends on mRecordsDao, so initView must already have run. Records are appended to
        // whatever recordList already holds.
        recordList.addAll(mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER, getSourceType()));
        doHideAndShowBar();
        if (mRecordsAdapter != null) {
            mRecordsAdapter.setData(recordList);
            mRecordsAdapter.notifyDataChanged();
        }
    }

    private int getSourceType() {
        // Source type 7 is the default when no MusicInfo was set, which keeps that history apart
        // from other source types.
        return null == musicInfo ? 7 :
                musicInfo.getMusicSrcType();
    }

    private void initEditText(View view) {
        mEditText = (EditText)view.findViewById(R.id.et_audio_search);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        // The box takes focus and the keyboard is opened at once, so the user can type as soon as
        // the screen appears.
        mEditText.requestFocus();
        InputMethodUtils.forceOpenSoftKeyboard(getContext());
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                BHLog.i(TAG, "onEditorAction : i=" + i + " , keyEvent=:" + keyEvent);
                boolean isDone_actionGo = false;
                // Only the search action is handled and consumed. Other editor actions return
                // false and get the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Clearing focus also fires the focus listener, which closes the keyboard
                    // again.
                    mEditText.clearFocus();
                    isDone_actionGo = true;
                    doSearch(mEditText.getText().toString());
                }
                return isDone_actionGo;
            }
        });

        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                BHLog.i(TAG, "onFocusChange: " + view.getId() + " , hasFocus is:"+hasFocus);

                // The keyboard follows focus: it opens on focus and closes when focus leaves.
                if (hasFocus) {
                    InputMethodUtils.showKeyBoard(getContext(),mEditText);
                }else {
                    InputMethodUtils.closeKeyBoard(getContext(),mEditText);
                }

            }
        });
    }
    private void initView1() {
        initRecordsAdapter();
        tagFlowLayout.setAdapter(mRecordsAdapter);
        tagFlowLayout.setOnTagClickListener(this);
        tagFlowLayout.setOnLongClickListener(this);
        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        moreArrow.setOnClickListener(this);
    }

    private void initRecordsAdapter() {
        mRecordsAdapter = new TagAdapter<String>(recordList){

            @Override
            public View getView(FlowLayout parent, int position, String record) {
                // The tag view is inflated with no parent and then added by the flow layout.
                View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_tv_history, null);
                TextView tv = (TextView)view.findViewById(R.id.tv_history_name);
                tv.setText(record);
                return view;
            }
        };
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_search_back) {
            mEditText.clearFocus();
            // The result fragment is popped from the child back stack before the back action is
            // passed to NavigationUtil. The iv_back branch does the same.
            getChildFragmentManager().popBackStackImmediate();
            NavigationUtil.onBackAction(mCategoryId);

        } else if (id == R.id.iv_back) {
            mEditText.clearFocus();
            getChildFragmentManager().popBackStackImmediate();
            NavigationUtil.onBackAction(mCategoryId);

        } else if (id == R.id.clear_all_records) {
            if (null != mPresenter) {
                mPresenter.showClearSearchDialog(getActivity());
            }
        } else if (id == R.id.iv_arrow){
            // Lifting the limit shows every tag. The next layout pass then hides the arrow,
            // because isLimit becomes false.
            tagFlowLayout.setLimit(false);
            mRecordsAdapter.notifyDataChanged();
        }

    }

    @Override
    public void onClearHistory() {
        // Clearing the history turns the tag limit back on, so the arrow can show again for a new
        // long history.
        tagFlowLayout.setLimit(true);
        mRecordsDao.deleteUsernameAllRecords(getSourceType());
        if (mRecordsAdapter != null) {
            recordList.clear();
            doHideAndShowBar();
            mRecordsAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onDeleteHistoryItem(int position) {
        // The record is deleted by its text, then removed from the list by position, so the
        // position must be within recordList.
        mRecordsDao.deleteRecord(recordList.get(position));
        recordList.remove(position);
        doHideAndShowBar();
        if (mRecordsAdapter != null) {
            mRecordsAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onTagClick(View view, int position, FlowLayout parent) {
        // The tag's text is put into the box with the cursor at the end. Clearing focus closes the
        // keyboard before the search runs.
        mEditText.setText("");
        mEditText.setText(recordList.get(position));
        mEditText.setSelection(mEditText.length());
        mEditText.clearFocus();
        doSearch(recordList.get(position));
    }

    @Override
    public void onLongClick(View v, int position) {
        if (null != mPresenter) {
            mPresenter.showDeleteItemDialog(mActivity, position);
        }
    }

    @Override
    public void onGlobalLayout() {
        //判断Flowlayout是否超出
        boolean isOverFlow = tagFlowLayout.isOverFlow();
        boolean isLimit = tagFlowLayout.isLimit();
        if (isLimit && isOverFlow){
            moreArrow.setVisibility(View.VISIBLE);
        }else {
            moreArrow.setVisibility(View.GONE);
        }
    }

    private void doSearch(String searchText){
        BHLog.i(TAG, "doSearch searchText is: "+searchText);
        // A query of only whitespace shows a toast and records nothing. A query that passes is
        // stored and searched with its original spacing.
        if (TextUtils.isEmpty(searchText.trim())){

            ToastUtil.toastNormal(R.string.search_content_can_not_null);

        }else {
            mRecordsDao.addRecords(searchText, getSourceType());
            int size = mRecordsDao.getRecordsList(getSourceType()).size();
            // The query is stored first, then the history is read again. If it holds 11 or more
            // entries, the last element is deleted. For example, 11 becomes 10. Only one entry is
            // removed per search.
            if (size >= 8+3) {
                mRecordsDao.deleteRecord(mRecordsDao.getRecordsList(getSourceType()).get(size-1));
            }
            // The history panel is hidden. recordList is not reloaded here, so the new query shows
            // up as a tag only after initData runs again.
            mHistoryContent.setVisibility(View.GONE);
            NavigationUtil.toAudioSearchResultFragment(mCategoryId,searchText,musicInfo,getChildFragmentManager(), roomDevice);
            DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, true, TAG);
        }

    }

    private void doHideAndShowBar() {
        // The history panel is visible only while recordList has entries.
        if (recordList.size() > 0) {
            mHistoryContent.setVisibility(View.VISIBLE);
        } else {
            mHistoryContent.setVisibility(View.GONE);
        }
    }
}
