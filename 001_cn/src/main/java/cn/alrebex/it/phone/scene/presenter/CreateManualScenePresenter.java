/*
 * Loads everything the manual-scene editor needs in one pass and sends saves on to the base class.
 * getCreateManualList zips four single-item publishers: the scene detail, the icon list, the room
 * names and the existing manual scenes. They run on io threads, are combined into one
 * SceneManualComposeBean and reach the view on the main thread, with a loading dialog shown while
 * waiting. The SceneManager created in onAttachView is used by the detail and icon publishers, so
 * a view must be attached before loading. createManualScene fills in the family id and then takes
 * the same path as an edit.
 */
package cn.alrebex.it.phone.scene.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.SceneDetailBean;
import cn.alrebex.it.phone.scene.beans.SceneManualComposeBean;
import cn.alrebex.it.phone.scene.biz.SceneInfoBiz;
import cn.alrebex.it.phone.scene.interfaces.ISceneCallback;
import cn.alrebex.it.phone.scene.manager.SceneManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * 创建手动场景逻辑处理类
 */
public class CreateManualScenePresenter extends BaseCreateScenePresenter<CreateManualScenePresenter.IView> {
    private static final String TAG = CreateManualScenePresenter.class.getSimpleName();
    /**
     * Null until onAttachView runs. The detail and icon publishers dereference it when subscribed.
     */
    private SceneManager mSceneManager;

    /**
     * 创建手动场景界面
     */
    public interface IView extends ICreateSceneView
    {
        /**
         * Receives the combined icon, room, scene-list and detail data on the main thread, once
         * all four sources have loaded.
         */
        void onSuccess(SceneManualComposeBean mSceneCustomizationListBean);
        @Override
        void onCreateOrEditSuccess(SceneInfoEntity sceneInfoEntity);
    }

    @Override
    public void onAttachView(CreateManualScenePresenter.IView view) {
        super.onAttachView(view);
        // A new manager is created on every attach and replaces any earlier one.
        mSceneManager= new SceneManager();
    }

    /**
     * 获取手动场景图标、房间名称、添加条件、执行任务等数据
     */
    public void getCreateManualList()
    {
        // -1 is the id that getSceneDetailPublisher treats as a new scene, so it builds a blank
        // default detail instead of looking one up.
        getCreateManualList(-1);
    }


    /**
     * 获取手动场景图标、房间名称、添加条件、执行任务等数据
     */
    @SuppressLint("CheckResult")
    public void getCreateManualList(long sceneId)
    {
        if(mView!=null)
        {
            mView.showLoadingDialog();
        }

        // Each publisher emits exactly one item and then completes, so zip produces a single
        // combined bean. If any source errors, zip errors and onSuccess is never called.
        final Publisher<SceneDetailBean> sceneDetailBeanPublisher= getSceneDetailPublisher(sceneId);
        final Publisher<List<ScenePicEntity>> sceneInfoListPublisher= getIconListPublisher();
        final Publisher<List<String>> roomListPublisher= getRoomNameListPublisher();
        final Publisher<List<SceneInfoEntity>> sceneInfoPublisher=getSceneInfoPublisher();
        Flowable.zip(sceneDetailBeanPublisher, sceneInfoListPublisher,
                roomListPublisher, sceneInfoPublisher,new Function4<SceneDetailBean, List<ScenePicEntity>, List<String>, List<SceneInfoEntity>, SceneManualComposeBean>() {
                    @Override
                    @NonNull
                    public SceneManualComposeBean apply(@NonNull SceneDetailBean sceneDetailBean,
                                                         @NonNull List<ScenePicEntity> scenePicBeanList,
                                                         @NonNull List<String> stringList,
                                                         @NonNull List<SceneInfoEntity> sceneInfoEntities) {
                        SceneManualComposeBean sceneManualComposeBean =new SceneManualComposeBean();
                        sceneManualComposeBean.setScenePicBeanList(scenePicBeanList);
                        sceneManualComposeBean.setRoomNameList(stringList);
                        sceneManualComposeBean.setSceneInfoEntityList(sceneInfoEntities);
                        sceneManualComposeBean.setSceneDetailBean(sceneDetailBean);
                        return sceneManualComposeBean;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SceneManualComposeBean>() {
            @Override
            public void accept(SceneManualComposeBean sceneManualComposeBean) {
                // If the view has detached during loading, the combined result is dropped.
                if(mView!=null)
                {
                    mView.hideLoadingDialog();
                    mView.onSuccess(sceneManualComposeBean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On error only the dialog is hidden here. For a failed lookup of an existing
                // scene, the detail publisher has already shown an error view.
                if(mView!=null)
                {
                    mView.hideLoadingDialog();
                }
                BHLog.e(TAG,throwable.getMessage());
            }
        });
    }

    /**
     * 已创建的场景列表信息
     */
    public Publisher<List<SceneInfoEntity>> getSceneInfoPublisher()
    {
        return Flowable.create(new FlowableOnSubscribe<List<SceneInfoEntity>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<List<SceneInfoEntity>> emitter) throws Exception {
                List<SceneInfoEntity> sceneInfoEntityList = new SceneInfoBiz().loadAllManual();
                // An empty list is emitted instead of null because RxJava 2 rejects null items,
                // and zip needs one item from every source.
                if(sceneInfoEntityList!=null&&sceneInfoEntityList.size()>0)
                {
                    emitter.onNext(sceneInfoEntityList);
                }else
                {
                    emitter.onNext(new ArrayList<SceneInfoEntity>());
                }
                emitter.onComplete();
            }
        },BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }


    /**
     * 场景条件和场景任务
     * @param sceneId 场景ID
     */
    public Publisher<SceneDetailBean> getSceneDetailPublisher(final long sceneId)
    {
        return Flowable.create(new FlowableOnSubscribe<SceneDetailBean>() {
            @Override
            public void subscribe(final FlowableEmitter<SceneDetailBean> emitter) {
                // Example: getCreateManualList() passes -1, so a new scene starts with one
                // condition group of relation_type 0 and trigger_type 1. Any other id is fetched
                // through the manager.
                if(sceneId==-1)
                {
                    SceneDetailBean sceneDetailBean=new SceneDetailBean();
                    sceneDetailBean.setCondition_list(sceneDetailBean.getCondition_list());
                    SceneDetailBean.ConditionGroup conditionGroup = new SceneDetailBean.ConditionGroup();
                    conditionGroup.setRelation_type(0);
                    conditionGroup.setTrigger_type(1);
                    sceneDetailBean.getCondition_list().add(conditionGroup);
                    emitter.onNext(sceneDetailBean);
                    emitter.onComplete();

                }else
                {
                    mSceneManager.getCustomSceneDetail(sceneId, new ISceneCallback<SceneDetailBean>() {
                        @Override
                        public void onSuccess(final SceneDetailBean sceneDetailBean) {
                            // The fetched detail is emitted unchanged whether checkDeviceModel
                            // succeeds or fails, and its result list is not used. A failed model
                            // check therefore does not block the editor.
                            checkDeviceModel(sceneDetailBean.getCondition_list(), new ISceneCallback<List<SceneObjectModeEntity>>() {
                                @Override
                                public void onSuccess(List<SceneObjectModeEntity> sceneObjectModeEntities) {
                                    emitter.onNext(sceneDetailBean);
                                    emitter.onComplete();
                                }

                                @Override
                                public void onFail(int errorCode, String msg) {
                                    emitter.onNext(sceneDetailBean);
                                    emitter.onComplete();
                                }
                            });
                        }

                        @Override
                        public void onFail(int errorCode, final String msg) {
                            // A failed lookup shows a retry message on the view and errors the
                            // emitter, which makes the whole zip fail.
                            if (mView != null) {
                                mView.showErrorView(AppTrace.getContext().getString(R.string.op_fail_try_again));
                            }
                            emitter.onError(new Throwable(msg));
                        }
                    });
                }
            }
        },BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    /**
     * 获取图标
     */
    public Publisher<List<ScenePicEntity>> getIconListPublisher()
    {
        return Flowable.create(new FlowableOnSubscribe<List<ScenePicEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<ScenePicEntity>> emitter) throws Exception {
                // The icon list is read synchronously on the io thread and emitted as returned.
                List<ScenePicEntity> scenePicBeans = mSceneManager.getPicList(0);
                emitter.onNext(scenePicBeans);
                emitter.onComplete();
            }
        },BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }


    /**
     * 获取所有房间名称
     */
    public Publisher<List<String>> getRoomNameListPublisher()
    {
        return  Flowable.create(new FlowableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(FlowableEmitter<List<String>> emitter) {
                List<String> roomList = new ArrayList<>();
                List<RoomInfo> roomInfoList = RoomModel.getInstance().getRoomList();
                // Null rooms and rooms with empty names are skipped.
                if (roomInfoList != null) {
                    for (RoomInfo roomInfo : roomInfoList) {
                        if(roomInfo!=null&&!TextUtils.isEmpty(roomInfo.getRoom_name()))
                        {
                            roomList.add(roomInfo.getRoom_name());
                        }
                    }
                }
                // The localized "all rooms" entry is inserted at index 0 after the loop, so it
                // always comes first and the list is never empty. Example: rooms "Kitchen", "" and
                // null yield [all rooms, Kitchen].
                roomList.add(0,AppTrace.getContext().getString(R.string.all_room));
                emitter.onNext(roomList);
                emitter.onComplete();
            }
        },BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());

    }

    /**
     * 创建场景
     * @param sceneDetailBean 场景详细信息
     */
    public void createManualScene(SceneDetailBean sceneDetailBean)
    {
        // The family id comes from the last family of the last logged-in user. Saving then follows
        // the same path as an edit.
        long user_id = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(user_id);
        sceneDetailBean.setFamily_id(familyId);
        editManualScene(sceneDetailBean);
    }

    /**
     * 场景编辑
     */
    public void editManualScene(SceneDetailBean sceneDetailBean) {
        // Creation and editing share this path. A bean being edited is passed as given and keeps
        // whatever family id it already has.
        editScene(sceneDetailBean);
    }


    /**
     * 检查新名称：本场景名称为空，或新名称与本场景名称不同且不与其他场景重名时返回true
     */
    public boolean checkRep(String scene_name, List<String> sceneNames, String name) {
        // Examples: scene_name "" gives true with no duplicate check. scene_name "A" with name "A"
        // gives false. scene_name "A" with name "B" gives false if sceneNames holds "B", and true
        // if it holds only "C". Names are compared with equals, so the check is exact and
        // case-sensitive.
        boolean flag = false;
        if (scene_name == null || scene_name.isEmpty()) {
            flag = true;
        } else if (!scene_name.equals(name)) {// 当新名字和本场景命名不同需要再次比较是否与其他场景命名重复
            flag = true;
            for (String string : sceneNames) {
                if (string.equals(name)) {
                    flag = false;
                    break;
                }
            }
        }
        return flag;
    }


}
