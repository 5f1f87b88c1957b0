/*
 * Presenter for views that create or edit a scene, generic over a view extending ICreateSceneView.
 * It sends the scene to SceneManager and turns the callback into loading-dialog and toast
 * handling. It asks the music content source whether a named track exists for a device. It also
 * checks on a task which condition devices lack a known mode, fetching modes only for those, and
 * caches two-digit strings 00 to 59. The callbacks check mView before touching the view.
 */
package cn.alrebex.it.phone.scene.presenter;

import android.annotation.SuppressLint;

import cn.alrebex.it.audiodevice.content.MusicContentFactory;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.beans.SceneDetailBean;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.interfaces.ISceneCallback;
import cn.alrebex.it.phone.scene.manager.SceneManager;
import cn.alrebex.it.smartshell.database.model.Music;
import cn.alrebex.it.smartshell.database.model.MusicSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseCreateScenePresenter<T extends BaseCreateScenePresenter.ICreateSceneView> extends BasePresenter<T> {

    private static final String    TAG = BaseCreateScenePresenter.class.getSimpleName();
    /**
     * Filled lazily by getMinList with sixty strings, 00 to 59.
     */
    private              List<String>       mMinList;
    /**
     * Filled by geMinSecondList with references to the same mMinList object, not separate copies.
     */
    private              List<List<String>> mMinSecondList;

    public interface ICreateSceneView extends IBaseView {

        void onCreateOrEditSuccess(SceneInfoEntity sceneInfoEntity);

        void onFail();

        void onSearchResult(boolean canPlayMusic, String musicName, SceneConditionBean sceneConditionBean);
    }

    /**
     * Shows the loading dialog first. On success it hides the dialog and hands the saved entity to
     * the view; on failure it hides the dialog and picks a toast from the code.
     */
    public void editScene(SceneDetailBean sceneDetailBean) {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        new SceneManager().editCustomScene(sceneDetailBean, new ISceneCallback<SceneInfoEntity>() {
            @Override
            public void onSuccess(SceneInfoEntity sceneInfoEntity) {
                BHLog.d(TAG, "onSuccess");
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onCreateOrEditSuccess(sceneInfoEntity);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                BHLog.e(TAG, "onFail");
                if (mView != null) {
                    mView.hideLoadingDialog();

                }
                // 600 gets the fixed name-exists text, 1004 shows the msg passed to onFail
                // unchanged, and any other code, e.g. 500, falls back to the business_time_out
                // string.
                if (code == 600) {
                    // 场景名称已存在
                    ToastUtil.showLong(R.string.scene_name_already_exists);
                } else if (code == 1004) {
                    ToastUtil.showLong(msg);
                } else {
                    ToastUtil.showLong(R.string.business_time_out);
                }
            }
        });
    }

    /**
     * 判断音乐是否可以播放
     * @param musicName       音乐名称
     * @param conditionBean 条件实体Bean(内部包括设备实体Bean)
     */
    public void canPlayMusic(String musicName, SceneConditionBean conditionBean) {
        // Assumes the view is attached when this is called.
        mView.showLoadingDialog();
        // The condition's device_uuid ties the search to that device; conditionBean must be
        // non-null or this line throws.
        Map<String, Object> requestParams = buildRequestParams(musicName, conditionBean.getDevice_uuid());

        // Request type 47 is passed as is; the outcome arrives through callback or fail, not as a
        // return value.
        MusicContentFactory.getInstance().buildMusicSource().reqMusicContent(47, requestParams, new IAudioData.IAudioDataCallback() {
            @Override
            public <T> void callback(int requestType, List<T> data) {
                // With the view gone the result is dropped, and the loading dialog is left
                // untouched.
                if (mView == null) {
                    return;
                }
                mView.hideLoadingDialog();
                // Unchecked cast: for this request type the data is taken to be MusicSearch items.
                List<MusicSearch> musicSearchResult = (List<MusicSearch>) data;
                if (musicSearchResult != null && musicSearchResult.size() > 0) {
                    // Only the first search result is inspected. Playable means its sound list is
                    // non-empty, e.g. 3 sounds gives true and 0 gives false.
                    MusicSearch search = musicSearchResult.get(0);
                    if (search != null) {
                        List<Music> musicList = search.getSounds();
                        mView.onSearchResult(musicList.size() > 0, musicName, conditionBean);
                        return;
                    }
                }
                // Reached when the result list is null or empty, or its first item is null.
                mView.onSearchResult(false, musicName, conditionBean);
            }

            @Override
            public <T> void fail(int requestType, Object e) {
                // The toast does not depend on mView, so it shows even when the view is detached.
                ToastUtil.showLong(R.string.music_search_reports_error);
                if (mView != null) {
                    mView.hideLoadingDialog();
                }
                BHLog.e(TAG, "errorRequestType:" + requestType);
            }
        });
    }

    /**
     * Always builds the same first-page search, changing only device and search word: page 1, 20
     * items, with source_type 7 and search_type 0 sent as literal values.
     */
    private Map<String, Object> buildRequestParams(String musicName, String device_uuid) {
        Map<String, Object> params = new HashMap<>();
        int currentPage = 0;
        int pageCount = 20;
        // The sent page is currentPage + 1, so the request asks for page 1 with 20 items per page.
        params.put("page", currentPage + 1);
        params.put("count", pageCount);
        params.put("device_uuid", device_uuid);
        params.put("source_type", 7);
        params.put("search_word", musicName);
        params.put("search_type", 0);

        return params;
    }

    /*
     * 用于检测生成操作的时候，是否有设备没有model
     */
    public void   checkDeviceModel(final List<SceneDetailBean.ConditionGroup> groupList,
            final ISceneCallback<List<SceneObjectModeEntity>> callback) {
        // doWork builds the list of devices without a mode, and onSuccess then receives that list.
        RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<List<RoomDevice>>() {
            @Override
            public List<RoomDevice> doWork() {
                List<RoomDevice> modelList = new ArrayList<>();
                int groupCount = groupList.size();
                // One biz object serves every lookup in both loops.
                SceneObjectModeBiz modeBiz= new SceneObjectModeBiz();
                for (int i = 0; i < groupCount; i++) {
                    SceneDetailBean.ConditionGroup group = groupList.get(i);
                    int size = group.getList().size();
                    for (int j = 0; j < size; j++) {
                        SceneConditionBean conditionBean = group.getList().get(j);
                        // 该设备是否在可配置的范围内
                        SceneObjectModeEntity model = modeBiz.findItem(conditionBean);
                        // A null means no mode entry matches this condition. A placeholder
                        // RoomDevice carrying only its category, sub-category and business id is
                        // queued for getSceneModelByDevices.
                        if (model == null) {
                            // 记录缺少model的设备
                            RoomDevice device = new RoomDevice();
                            device.setDevice_category_id(conditionBean.getCategory_id());
                            device.setCategory_sub(conditionBean.getSub_category_id());
                            device.setBusiness_id(conditionBean.getBusiness_id());
                            modelList.add(device);
                        }
                    }
                }
                // Duplicates are not merged: two conditions on the same kind of device add two
                // entries.
                return modelList;
            }

            @Override
            public void onSuccess(List<RoomDevice> response) {
                super.onSuccess(response);
                // SceneManager is called only when something is missing. Otherwise the callback
                // gets an empty list directly, e.g. two groups whose devices all have modes yield
                // onSuccess with size 0.
                if(response.size()>0){
                    new SceneManager().getSceneModelByDevices(response,callback);
                }else{
                    callback.onSuccess(new ArrayList<SceneObjectModeEntity>());
                }
            }
        });
    }


    /**
     * Finds the picture entity for the id, then locates it with indexOf, so a match depends on
     * ScenePicEntity equality. Returns -1 when no entity exists or it is not in iconList.
     */
    public int getIconPosition(long resource_id,List<ScenePicEntity> iconList){
        int position = -1;
        ScenePicEntity bean = new SceneManager().getPicBean(resource_id);
        if(bean !=null){
            position = iconList.indexOf(bean);
        }
        return position;
    }


    @SuppressLint("DefaultLocale")
    public List<String> getMinList() {
        // Built once and cached, so every later call returns the same mutable list instance.
        if(mMinList == null){
            mMinList = new ArrayList<>();
            for(int i = 0;i<60;i++){
                // %02d pads single digits, e.g. 5 becomes 05.
                mMinList.add(String.format("%02d", i));
            }
        }
        return mMinList;
    }
    @SuppressLint("DefaultLocale")
    public List<List<String>> geMinSecondList() {
        if(mMinSecondList == null){
            mMinSecondList = new ArrayList<>();
            // If getMinList has not run yet, mMinList is null, so an empty list is cached and
            // returned on every later call. Calling getMinList first gives 60 rows.
            if(mMinList!=null){
                for(String item:mMinList){
                    // Every row is the same minute list object, giving a 60-by-60 grid that shares
                    // one inner list.
                    mMinSecondList.add(mMinList);
                }
            }
        }
        return mMinSecondList;
    }
}
