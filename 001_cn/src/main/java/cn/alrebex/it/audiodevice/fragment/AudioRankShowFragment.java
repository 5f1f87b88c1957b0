/*
 * Fragment that asks the presenter for a list of music categories for one device and source type,
 * stores the answer in the local database and shows it in a vertical list. initView wires the
 * header's back click, builds the list and its adapter, shows the loading dialog and sends request
 * code 43. updateData receives that code, and handleMusicCategories saves the categories and
 * refreshes the adapter. setSourceType and setDeviceUuid must be called before initView, because
 * the adapter copies both values only when the list is built.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.alrebex.it.audiodevice.adapter.AudioRankListAdapter;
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

public class AudioRankShowFragment extends AudioBaseFragment<AudioBasePresenter<IAudioBaseView>,IAudioBaseView>
        implements IAudioBaseView {

    String mDeviceUuid;
    /**
     * Default source type, used when setSourceType is never called.
     */
    private int mSourceType = 7;
    private XRecyclerView mXRecyclerView;
    private AudioRankListAdapter mAudioRankListAdapter;

    public AudioRankShowFragment(){

    }

    public void setSourceType(int sourceType){
        mSourceType = sourceType;
    }

    public void setDeviceUuid(String deviceUuid){
        mDeviceUuid = deviceUuid;
    }

    @Override
    protected void initView(View view) {

        // A null root view leaves the fragment without a list, adapter or request.
        if (view == null)
            return;

        super.initView(view);

        this.initHeaderView(view);

        initXRecyclerView(view);

        // Any loading dialog already showing is hidden before a new one is shown for this request.
        hideLoadingDialog();
        showLoadingDialog();
        refreshData();

    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // The error view retries the same request with the current source type and uuid.
        refreshData();
    }

    @Override
    void onFirstUserVisible() {

    }

    @Override
    void clearDatas() {
        ;
    }

    @Override
    protected AudioBasePresenter<IAudioBaseView> initPresenter() {
        return new AudioBasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_rank;
    }

    private void refreshData(){
        // With no presenter, no request is sent and the loading dialog stays up.
        if (null != this.mPresenter) {
            this.mPresenter.getMusicDatas(43
                    , buildBaseParams(mSourceType, mDeviceUuid));
        }
    }
    /**
     * Builds the request map from two keys, "source_type" and "device_uuid"; a null uuid is still
     * put into the map.
     */
    public Map<String, Object> buildBaseParams(int sourceType, String uuid){
        Map<String,Object> params = new HashMap<>();
        params.put("source_type",sourceType); //声源类型
        params.put("device_uuid",uuid);
        return params;
    }
    @Override
    public void updateData(int reqType, Object obj) {
        super.updateData(reqType, obj);

        switch (reqType) {
            case 43:
                List<MusicCategory> dataObject = (List<MusicCategory>)obj;
                // Only the first element is checked for null, so a list with a null entry further
                // on reaches handleMusicCategories.
                if ((null == dataObject || 0 == dataObject.size() )
                        || null == dataObject.get(0)) {
                    this.setLoadDataError(1);
                } else {
                    this.setLoadDataError(0);
                    hideLoadingDialog();
                    handleMusicCategories(dataObject);
                }
                break;

            default:

                break;
        }
    }

    /**
     * Writes the categories in one database transaction, replacing rows that have the same key,
     * then swaps the adapter contents for the new list.
     */
    public void handleMusicCategories(List<MusicCategory> musicCategories){
        if (musicCategories == null || musicCategories.size() <= 0) return;

        DatabaseManager.get().getBaseDaoSession().getMusicCategoryDao()
                .insertOrReplaceInTx(musicCategories);
        //刷新适配器 数据
        mAudioRankListAdapter.replaceAll(musicCategories);
    }
    /**
     * header  view
     * @param view
     */
    private void initHeaderView(View view){
        view.findViewById(R.id.header_layout_rel)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.onBackAction(22);
            }
        });
    }

    private void initXRecyclerView(View view){
        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.rcv_rank_list);
        // Pull to refresh is off, so data reloads only through initView or an error-view retry.
        mXRecyclerView.setPullRefreshEnabled(false);
        mAudioRankListAdapter = new AudioRankListAdapter();
        mAudioRankListAdapter.setSourceType(mSourceType);
        mAudioRankListAdapter.setUuid(mDeviceUuid);
        mAudioRankListAdapter.setRoomDevice(roomDevice);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setAdapter(mAudioRankListAdapter);
    }


}
