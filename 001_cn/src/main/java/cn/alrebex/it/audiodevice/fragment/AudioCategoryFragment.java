/*
 * Shows the music category list for one device and source type. initView builds the header and the
 * list, shows the loading dialog and requests type 55 with source_type and device_uuid.
 * setSourceType and setDeviceUuid must therefore be called before the view is created, since both
 * the request and the adapter read them there. updateData handles type 55: an empty result sets
 * error type 1, while a filled one clears the error, hides the dialog, saves the categories to the
 * database and replaces the adapter contents. Clicking the error view sends the same request
 * again.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.adapter.AudioCategoryListAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.smartshell.database.action.DatabaseManager;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：音乐分类页面
 */

public class AudioCategoryFragment extends AudioBaseFragment<AudioBasePresenter<IAudioBaseView>, IAudioBaseView> implements IAudioBaseView {

    private AudioCategoryListAdapter mAudioCategoryListAdapter;
    private XRecyclerView mXRecyclerView;

    /**
     * Used for both the request and the adapter; it stays 7 unless set first.
     */
    private int mSourceType = 7;

    /**
     * Sent as device_uuid and passed to the adapter; it may be null if never set.
     */
    String mDeviceUuid;

    public void setSourceType(int sourceType) {
        mSourceType = sourceType;
    }

    public void setDeviceUuid(String uuid) {
        this.mDeviceUuid = uuid;
    }

    @Override
    protected void initView(View rootView) {
        if (rootView != null) {
            super.initView(rootView);
            initHeaderView(rootView);
            initXRecyclerView(rootView);
            hideLoadingDialog();
            showLoadingDialog();

            // 刷新分类列表
            refreshData();
        }

    }

    /**
     * Without a presenter no request is sent, and the loading dialog stays up.
     */
    private void refreshData() {
        if (mPresenter != null) {
            mPresenter.getMusicDatas(55, buildBaseParams(mSourceType,
                    mDeviceUuid));
        }
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        refreshData();
    }

    private void initHeaderView(View rootView) {
        View headerView = rootView.findViewById(R.id.header_layout_rel);
        headerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 返回
                NavigationUtil.onBackAction(22);
            }
        });
        ((TextView) rootView.findViewById(R.id.header_center)).setText(R.string.category_title);
    }

    private void initXRecyclerView(View rootView) {
        mXRecyclerView = (XRecyclerView) rootView.findViewById(R.id.rcv_rank_list);
        mXRecyclerView.setPullRefreshEnabled(false);
        mAudioCategoryListAdapter = new AudioCategoryListAdapter();
        mAudioCategoryListAdapter.setSourceType(mSourceType);
        mAudioCategoryListAdapter.setUuid(mDeviceUuid);
        mAudioCategoryListAdapter.setRoomDevice(roomDevice);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mXRecyclerView.setLayoutManager(llm);
        mXRecyclerView.setAdapter(mAudioCategoryListAdapter);
    }

    @Override
    void onFirstUserVisible() {

    }

    @Override
    void clearDatas() {

    }

    @Override
    public void updateData(int requestType, Object object) {
        super.updateData(requestType, object);
        // Other request types go only to the super class.
        if (requestType == 55) {
            List<MusicCategory> categoryListGetByPage = (List<MusicCategory>) object;
            // Only the first element is checked, so a list like [null, x] counts as empty and sets
            // error type 1.
            if (categoryListGetByPage == null || categoryListGetByPage.size() == 0
                    || categoryListGetByPage.get(0) == null) {
                setLoadDataError(1);
            } else {
                setLoadDataError(0);
                hideLoadingDialog();
                handleMusicCategories(categoryListGetByPage);
            }
        }
    }

    /**
     * 刷新数据
     */
    public void handleMusicCategories(List<MusicCategory> categoryListGetByPage) {
        // Saving to the database before filling the adapter keeps the stored categories matching
        // what is shown.
        if (categoryListGetByPage != null && categoryListGetByPage.size() > 0) {
            // 加载数据到数据库中
            DatabaseManager.get().getBaseDaoSession().getMusicCategoryDao().insertOrReplaceInTx(categoryListGetByPage);
            mAudioCategoryListAdapter.replaceAll(categoryListGetByPage);
        }
    }

    @Override
    protected AudioBasePresenter<IAudioBaseView> initPresenter() {
        return new AudioBasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_rank;
    }

    /**
     * For source type 7 and uuid "abc" the map is {source_type: 7, device_uuid: "abc"}.
     */
    public Map<String, Object> buildBaseParams(int sourceType, String uuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("source_type", sourceType);
        map.put("device_uuid", uuid);
        return map;

    }
}
