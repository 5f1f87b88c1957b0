/*
 * Shows a dialog where the user types a keyword, searches audio content through
 * AudioSearchFragmentPresenter and picks one result before confirming. A search submitted from the
 * keyboard resets paging and requests page one. The presenter answers through updateData, which
 * decodes the first MusicSearch, merges new entries into musicInfos and advances mCurPage. The
 * list's load-more callback then requests further pages with the same keyword. Tapping a row
 * stores a comma-joined selection string, and the next button passes that string to the registered
 * OnClickListener and dismisses; setData must run before any search, because the request
 * parameters read the device UUID from the RoomDevice it stores.
 */
package cn.alrebex.it.phone.scene.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.adapter.SearchMusicPanelAdapter;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.presenter.AudioSearchFragmentPresenter;
import cn.alrebex.it.audiodevice.utils.ConvertUtils;
import cn.alrebex.it.audiodevice.utils.DragAudioControlManagerUtil;
import cn.alrebex.it.audiodevice.utils.InputMethodUtils;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.view.CustomLoadMoreView;
import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.smartshell.database.model.Music;
import cn.alrebex.it.smartshell.database.model.MusicSearch;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own presenter view, list loading listener and footer callback. Among those interface
 * callbacks only updateData and onLoadMore have bodies; the rest are empty.
 */
public class ScenePanelAudioBookDialog extends BaseDialog
        implements AudioSearchFragmentPresenter.IAudioSearchFragmentView, XRecyclerView.LoadingListener, CustomFooterViewCallBack, IAudioBaseView {
    private static final String TAG = "BaseDialog";
    /**
     * Request type passed to the presenter with every music query.
     */
    private static final int AI_ALL = 57;
    private XRecyclerView rvSearchBookList;
    /**
     * Passed unchanged to DragAudioControlManagerUtil at setup, on each search and on detach.
     */
    private int mCategoryId = 22;
    /**
     * Holds the first MusicSearch of the latest response, written by decodeMusicInfo.
     */
    protected volatile MusicSearch mMusicSearch;
    /**
     * Page number sent in the next request. doSearch resets it to 1 and each response that adds
     * new entries increments it.
     */
    protected int mCurPage = 1;
    /**
     * Distinct results collected for the current keyword across pages. updateData compares each
     * new page against it to detect the end of the results.
     */
    private List<MusicInfo> musicInfos = new ArrayList<>();
    /**
     * Keyword of the last accepted search, reused for later pages and appended to the selection
     * string.
     */
    protected String mSearchText = "";
    protected String mSearchResult = "";
    private Context mContext;
    private AudioSearchFragmentPresenter mPresenter;
    private OnClickListener mOnClickListener;
    private RoomDevice roomDevice;
    private String mType;
    private MusicInfo musicInfo;
    private EditText mEditText;
    private SearchMusicPanelAdapter searchMusicPanelAdapter;

    public ScenePanelAudioBookDialog(@NonNull Context context) {
        super(context, R.style.MyAlertDialogTheme);
        mContext = context;
        mPresenter = new AudioSearchFragmentPresenter();
        mPresenter.onAttachView(this);
        init();
        initData();
        setDialogStyle();
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, true, TAG);
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.layout_scene_panel_audio_book_dialog, null);
        setContentView(view);
        // Without a registered OnClickListener the next button does nothing.
        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // Typed text alone is not enough here. mSearchResult is filled only by tapping
                    // a result row and is cleared again by a new search and in dismiss.
                    if (TextUtils.isEmpty(mSearchResult)) {
                        ToastUtil.showLong(R.string.toast_please_input_keyword);
                    } else {
                        hideKeyBoard();
                        mOnClickListener.onNextClick(mSearchResult);
                        dismiss();
                    }
                }
            }
        });
        rvSearchBookList = view.findViewById(cn.alrebex.it.audiodevice.audiolib.R.id.rv_search_book_list);

        initEditText(view);
        DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, true, TAG);
    }

    private void initData() {
        searchMusicPanelAdapter = new SearchMusicPanelAdapter(getContext(), true);
        searchMusicPanelAdapter.setOnItemClickListener(new SearchMusicPanelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<MusicInfo> musicInfos, int position) {
                // Joins name, id and keyword with commas: a row named Song with id 5 after
                // searching "abc" gives "Song,5,abc", which is exactly what onNextClick later
                // receives.
                mSearchResult = musicInfos.get(position).getMusicName() + "," + musicInfos.get(position).getId() + "," + mSearchText;
            }
        });
        // Paging runs only through bottom load-more (onLoadMore), since pull-to-refresh is
        // switched off.
        rvSearchBookList.setPullRefreshEnabled(false);
        rvSearchBookList.setLoadingMoreEnabled(true);
        rvSearchBookList.setItemAnimator(null);
        // The footer's state callbacks come back to this dialog, where they are empty.
        rvSearchBookList.setFootView(new CustomLoadMoreView(getContext()), this);
        rvSearchBookList.setLoadingListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvSearchBookList.setLayoutManager(layoutManager);
        rvSearchBookList.setAdapter(searchMusicPanelAdapter);
    }

    private void initEditText(View view) {
        mEditText = view.findViewById(cn.alrebex.it.audiodevice.audiolib.R.id.et_audio_search);
        // The pattern given to NameInputFilter matches any character other than ASCII letters,
        // digits, the listed full-width punctuation and the common CJK ideograph range.
        mEditText.setFilters(new InputFilter[]{new NameInputFilter("[^a-zA-Z0-9，。？！《》一-龥]")});
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        // Focus and a forced keyboard at construction let the user type as soon as the dialog
        // appears.
        mEditText.requestFocus();

        InputMethodUtils.forceOpenSoftKeyboard(getContext());

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                BHLog.i(TAG, "onEditorAction : i=" + i + " , keyEvent=:" + keyEvent);
                // Only the IME search action is handled and consumed by returning true; any other
                // action returns false and gets the default handling.
                if (EditorInfo.IME_ACTION_SEARCH == i) {
                    //隐藏输入法键盘
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mEditText.clearFocus();
                    // clearFocus just before this also fires the focus listener, which closes the
                    // keyboard through InputMethodUtils.
                    doSearch(mEditText.getText().toString());

                    return true;
                }
                return false;
            }
        });

        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                BHLog.i(TAG, "onFocusChange: " + v.getId() + " , hasFocus is:" + hasFocus);
                // Keeps the keyboard tied to focus, so every clearFocus call (search,
                // hideKeyBoard, toClearFocus) also closes it.
                if (hasFocus) {
                    InputMethodUtils.showKeyBoard(getContext(), mEditText);
                } else {
                    InputMethodUtils.closeKeyBoard(getContext(), mEditText);
                }
            }
        });
    }


    /**
     * Stores the target device, type and current track. roomDevice is read by buildRequestParams,
     * so this has to be called before the user can submit a search.
     */
    public ScenePanelAudioBookDialog setData(RoomDevice roomDevice, String type, MusicInfo musicInfo) {
        this.roomDevice = roomDevice;
        this.musicInfo = musicInfo;
        mType = type;

        ScenePropertyBean scenePropertyBean = new SceneObjectModeBiz().findPropertyItem(roomDevice, mType);
        HashMap<String, String> hashMap = scenePropertyBean.getData_type().getSpecsMap();

        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Hides the keyboard first; super then applies setCanceledOnTouchOutside(true) and cancels
        // the dialog for the same outside touch.
        if (isShowing() && shouldCloseOnTouch(getContext(),ev)) {
            hideKeyBoard();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Also called from the next button just before the listener runs and the dialog closes.
     */
    public void hideKeyBoard() {
        //隐藏输入法键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mEditText.clearFocus();
    }

    public boolean shouldCloseOnTouch(Context context, MotionEvent event) {
        // peekDecorView returns the decor view only if it already exists, so a touch arriving
        // before the window is set up never counts as outside.
        return (event.getAction() == MotionEvent.ACTION_DOWN) && isOutOfBounds(context, event) && getWindow().peekDecorView() != null;
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // Coordinates are relative to the decor view, widened by the touch slop. For example, with
        // a slop of 16 and a width of 1080, x = 1100 is outside while x = 1090 is not.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void doSearch(String searchContent) {
        BHLog.i(TAG, "doSearch searchText is: " + searchContent);
        // Blank or whitespace-only input only shows a toast; keyword, page and results stay as
        // they were.
        if (TextUtils.isEmpty(searchContent.trim())) {
            ToastUtil.toastNormal(cn.alrebex.it.audiodevice.audiolib.R.string.search_content_can_not_null);
        } else {
            mSearchText = searchContent;
            // Clears any earlier pick so the next button demands a new selection from the new
            // results.
            mSearchResult = "";
            mCurPage = 1;
            rvSearchBookList.setNoMore(false);
            rvSearchBookList.setVisibility(View.VISIBLE);

            // Empties the accumulated results and the adapter selection before page one arrives,
            // so updateData treats the reply as a first page.
            musicInfos.clear();
            searchMusicPanelAdapter.setSelectPos(-1);
            searchMusicPanelAdapter.notifyDataSetChanged();
            // mCurPage was reset above, so this requests the first page.
            mPresenter.getMusicDatas(AI_ALL, buildRequestParams(mSearchText));
            DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, true, TAG);
        }
    }

    private Map<String, Object> buildRequestParams(String searchText) {
        // Reads mCurPage at call time: page 1 right after doSearch, then 2, 3 and so on after each
        // response that added entries.
        int curPage = mCurPage;

        Map<String, Object> extras = new HashMap<>();
        extras.put("page", curPage);
        // Page size is fixed at 20; source_type and search_type are fixed values as well.
        extras.put("count", 20);
        extras.put("device_uuid", roomDevice.getDevice_uuid());
        extras.put("source_type", 8);
        extras.put("search_word", searchText);
        extras.put("search_type", 0);
        return extras;
    }

    private List<MusicInfo> decodeMusicInfo(List<MusicSearch> musicSearchResult) {
        // Only the first element of the response is decoded; any further elements are ignored.
        mMusicSearch = musicSearchResult.get(0);
        if (mMusicSearch == null) {
            BHLog.e(TAG, "decodeMusicInfo mMusicSearch is null so return!");
            return null;
        }

        List<Music> musics = mMusicSearch.getSounds();
        // A null return is handled by updateData the same way as a page with no usable entries.
        if (musics == null || musics.size() <= 0) {
            return null;
        }

        List<MusicInfo> musicInfos = new ArrayList<>();
        for (Music music : musics) {
            if (music != null) {
                // Entries without a play URL are dropped, so a page may yield fewer than 20 items
                // or none at all.
                if (!TextUtils.isEmpty(music.getPlay_url())) {
                    musicInfos.add(ConvertUtils.convert(music, ""));
                }
            }

        }

        return musicInfos;
    }

    private void doSearchMusic(boolean isMore) {
        if (!isMore) {
            mCurPage = 0;
            if (rvSearchBookList != null) {
                rvSearchBookList.setNoMore(false);
            }
            musicInfos.clear();
            if (searchMusicPanelAdapter != null) {
                searchMusicPanelAdapter.clearData();
                searchMusicPanelAdapter.notifyDataSetChanged();
            }
        }

        // The loading indicator is requested only while the list is empty, and showLoadingDialog
        // has an empty body here.
        if (searchMusicPanelAdapter != null && searchMusicPanelAdapter.getItemCount() <= 0) {
            showLoadingDialog();
        }

        BHLog.i(TAG, "doSearchMusic isMore is: " + isMore);
        if (mPresenter != null) {
            // Requests the page held in mCurPage, already advanced by the previous successful
            // response, with the last accepted keyword.
            mPresenter.getMusicDatas(AI_ALL, buildRequestParams(mSearchText));
        }
    }

    public interface OnClickListener {
        void onNextClick(String content);
    }

    public ScenePanelAudioBookDialog setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    /**
     * Runs for both first pages and load-more pages; a null or empty response changes nothing.
     */
    @Override
    public void updateData(int requestType, Object object) {
        hideLoadingDialog();
        List<MusicSearch> musicSearchResult = (List<MusicSearch>) object;
        if (musicSearchResult != null && musicSearchResult.size() > 0) {
            List<MusicInfo> musicInfos = decodeMusicInfo(musicSearchResult);
            if (rvSearchBookList != null) {
                // Size before merging, used to tell whether this page added anything.
                int recordAudioContentsSize = this.musicInfos.size();
                if (musicInfos == null || musicInfos.size() == 0) {
                    // No usable entries: on a first page the user gets a failure toast, otherwise
                    // the list is marked as finished.
                    if (recordAudioContentsSize == 0) {
                        ToastUtil.toastError(R.string.toast_please_search_failed);
                    } else {
                        rvSearchBookList.setNoMore(true);
                    }
                } else {

                    for (MusicInfo musicInfo : musicInfos) {
                        // Deduplicates with MusicInfo.equals, so entries repeated across pages are
                        // kept only once.
                        if (!this.musicInfos.contains(musicInfo)) {
                            this.musicInfos.add(musicInfo);
                        }
                    }
                    // For example, with 20 entries held and a page of 20 where 5 are repeats, the
                    // size becomes 35 and loading continues; if all 20 were repeats the size stays
                    // 20 and the list is marked finished.
                    if (this.musicInfos.size() <= recordAudioContentsSize) {
                        rvSearchBookList.setNoMore(true);
                    } else {
                        rvSearchBookList.loadMoreComplete();
                        // Hands the whole accumulated list to the adapter along with the keyword,
                        // not just this page.
                        searchMusicPanelAdapter.addItems(this.musicInfos, mSearchText);
                        // Advanced only when the list grew, so a page that added nothing does not
                        // move paging forward.
                        mCurPage++;
                    }
                }
            }

        }
    }

    @Override
    public void onGetDataError(int requestType, Object object) {

    }

    @Override
    public void onClearHistory() {

    }

    @Override
    public void onDeleteHistoryItem(int position) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showErrorView(String msg) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Caps loading at 500 adapter items, which is 25 full pages of 20; past that the footer
        // shows no more.
        if (searchMusicPanelAdapter.getItemCount() < 500) {
            doSearchMusic(true);
        } else {
            rvSearchBookList.setNoMore(true);
        }
    }

    /**
     * Bus event handler; the message value is ignored. Clearing focus also closes the keyboard
     * through the focus listener.
     */
    @Subscribe("clearFocus")
    public void toClearFocus(Integer messageType) {
        if (mEditText != null && mEditText.hasFocus()) {
            mEditText.clearFocus();
        }
    }

    private int getSourceType() {
        return null == musicInfo ? 7 : musicInfo.getMusicSrcType();
    }

    @Override
    public void onLoadingMore(View footView) {
    }

    @Override
    public void onLoadMoreComplete(View footView) {
    }

    @Override
    public void onSetNoMore(View footView, boolean noMore) {
    }

    @Override
    public void dismiss() {
        // Hides the list and drops keyword and selection, so a reopened dialog needs a new search
        // and pick; musicInfos is only emptied by the next doSearch.
        super.dismiss();
        rvSearchBookList.setVisibility(View.GONE);
        mSearchResult = "";
        mSearchText = "";
    }
}
