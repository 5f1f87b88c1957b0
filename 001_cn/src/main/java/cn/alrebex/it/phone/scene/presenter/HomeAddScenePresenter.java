/*
 * Loads scene cards for the home add-scene view and keeps them current from push messages.
 * getSceneList fetches custom scenes through SceneManager. getEnvironmentList merges a cached and
 * a network list of room environments, turns each room into a SceneInfoEntity card, and keeps the
 * last list it received in mEnvironmentList. getEnvironmentCard and getEnvironmentType read that
 * list later. onAttachView registers a push listener for scene update messages and onDetachView
 * unregisters it, so the two are meant to run as a pair around the view's lifetime.
 */
package cn.alrebex.it.phone.scene.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.bean.EnvironmentTypeBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.environment.response.GetEnvironmentRoomDetailResponse;
import cn.alrebex.it.hdhome.service.EnvironmentBiz;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.phone.scene.beans.SceneUpdateMdpBean;
import cn.alrebex.it.phone.scene.interfaces.ISceneCallback;
import cn.alrebex.it.phone.scene.manager.SceneManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class HomeAddScenePresenter extends BasePresenter<HomeAddScenePresenter.IView>{
    private static final String TAG = HomeAddScenePresenter.class.getSimpleName();

    /**
     * Holds the environment list most recently delivered to getEnvironmentList's onNext. It starts
     * empty, so lookups made before any load return an empty list or null.
     */
    private List<EnvironmentBean> mEnvironmentList = new ArrayList<>();

    /**
     * Shows the loading dialog, then asks a new SceneManager for the home page custom scene list.
     * Success and failure both hide the dialog before reaching the view, and each callback
     * rechecks mView because the view may detach while the request runs.
     */
    public void getSceneList() {
        if(mView != null) {
            mView.showLoadingDialog();
        }
        SceneManager manager = new SceneManager();
        manager.getHomePageCustomSceneList(false, new ISceneCallback<List<SceneInfoEntity>>() {
            @Override
            public void onSuccess(List<SceneInfoEntity> infoList) {
                if(mView != null){
                    mView.hideLoadingDialog();
                    mView.onGetSceneListSuccess(infoList);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if(mView != null){
                    mView.hideLoadingDialog();
                    mView.onGetSceneListFailed(errorCode, msg);
                }
            }
        });
    }

    public void getEnvironmentList() {
        if(mView != null){
            mView.showLoadingDialog();
        }
        // 配置缓存和网络数据获取源
        List<Publisher<List<EnvironmentBean>>> publisherList = new ArrayList<>();
        publisherList.add(getCacheEnvironment());
        publisherList.add(getNetEnvironment());
        // merge subscribes to both sources at once on io threads. onNext can therefore run twice,
        // once for the cache and once for the network, in whichever order they finish. The second
        // call replaces mEnvironmentList and sends a fresh card list to the view.
        Flowable.merge(publisherList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<EnvironmentBean>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requesting an unbounded amount lets both emissions through without any
                        // later request calls.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<EnvironmentBean> environments) {
                        List<SceneInfoEntity> infoList = new ArrayList<>();
                        mEnvironmentList = environments;
                        for (EnvironmentBean item:environments) {
                            SceneInfoEntity itemBean = new SceneInfoEntity();
                            long roomId = item.getRoom_id();
                            itemBean.setRoom_id(roomId);
                            // The scene id is the room id cast to int, so only the low 32 bits are
                            // kept; for example 4294967297 becomes 1.
                            itemBean.setScene_id((int)roomId);
                            // 获取房间图标,默认客厅
                            int resourceId = 0;
                            RoomInfo roomInfo = RoomModel.getInstance().getRoomInfoById(roomId);
                            if(!TextUtils.isEmpty(roomInfo.getIcon())){
                                resourceId = getResource(AppTrace.getContext(),roomInfo.getIcon());
                            }
                            // getIdentifier returns 0 when no drawable has that name, so an empty
                            // or unknown icon name falls back to the living room icon.
                            if(resourceId == 0){
                                resourceId = getResource(AppTrace.getContext(), "room_icn_keting");
                            }
                            itemBean.setScene_name(roomInfo.getRoom_name());
                            itemBean.setIcon(String.valueOf(resourceId));
                            // 判断类型：前4个设备都未绑定时为0，否则为1
                            List<EnvironmentTypeBean> typeBeanList = item.getEnv_list();
                            if(typeBeanList != null){
                                // Sorting uses EnvironmentTypeBean's own ordering, and only the
                                // first four entries after sorting are checked.
                                Collections.sort(typeBeanList);
                                int count = 0;
                                int maxCount = 4;
                                int length = typeBeanList.size();
                                length = Math.min(length,maxCount);
                                for(int index = 0;index < length;index ++){
                                    EnvironmentTypeBean sensor =typeBeanList.get(index);
                                    if(TextUtils.isEmpty(sensor.getDevice_uuid())) {
                                        count++;
                                    }
                                }
                                // The type is 0 only when four checked entries all lack a device
                                // uuid. A list with fewer than four entries can never reach a
                                // count of 4; for example, three unbound entries give count 3 and
                                // type 1.
                                itemBean.setType(count == 4 ? 0 : 1);
                            } else {
                                // A room with no environment list counts as fully unbound.
                                itemBean.setType(0);
                            }
                            infoList.add(itemBean);
                        }
                        if(mView != null){
                            mView.hideLoadingDialog();
                            mView.onGetSceneListSuccess(infoList);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(mView != null){
                            mView.hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(mView != null){
                            mView.hideLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Reads the stored environments through EnvironmentBiz on an io thread, emits them once and
     * completes.
     */
    private Publisher<List<EnvironmentBean>> getCacheEnvironment() {
        return Flowable.create(new FlowableOnSubscribe<List<EnvironmentBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<EnvironmentBean>> e) throws Exception {
                EnvironmentBiz biz = new EnvironmentBiz();
                List<EnvironmentBean> result = biz.findAll();
                e.onNext(result);
                e.onComplete();
            }
        },BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    /**
     * Wraps the callback-based family environment request in a Flowable. On success it emits the
     * response list and completes. On failure it first notifies the view directly, then signals
     * the error that ends the merge in getEnvironmentList.
     */
    private Publisher<List<EnvironmentBean>> getNetEnvironment() {
        return Flowable.create(new FlowableOnSubscribe<List<EnvironmentBean>>() {
            @Override
            public void subscribe(final FlowableEmitter<List<EnvironmentBean>> e) throws Exception {
                FamilyModel.getInstance().getFamilyEnvironmentDetailList(null, new ModelCallback<GetEnvironmentRoomDetailResponse>() {
                    @Override
                    public void onResponse(String method, GetEnvironmentRoomDetailResponse response) {
                        e.onNext(response.getList());
                        e.onComplete();
                    }
                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        if(mView != null){
                            mView.hideLoadingDialog();
                            mView.onGetSceneListFailed(errorCode, msg);
                        }
                        e.onError(new Exception(msg));
                    }
                });
            }
        },BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    /**
     * Looks up a drawable by name in the app's own package and returns 0 when no such drawable
     * exists.
     */
    public int getResource(Context context,String imageName) {
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    /**
     * Keeps the loaded environments whose room id appears in the given list. contains compares the
     * boxed Long values with equals, so ids match by value.
     */
    public List<EnvironmentBean> getEnvironmentCard(List<Long> roomInfoList) {
        List<EnvironmentBean> infoList = new ArrayList<>();
        for (EnvironmentBean item:mEnvironmentList ) {
            if(roomInfoList.contains(item.getRoom_id())) {
                infoList.add(item);
            }
        }
        return infoList;
    }

    /**
     * Returns the environment list of the first room with this id. It returns null when no room
     * matches or nothing has loaded yet.
     */
    public List<EnvironmentTypeBean> getEnvironmentType(long roomId){
        for (EnvironmentBean item:mEnvironmentList ) {
           if(item.getRoom_id() == roomId) {
               return item.getEnv_list();
           }
        }
        return null;
    }

    /**
     * Resolves the current family id from the last user id. The push listener uses it to drop
     * messages meant for other families.
     */
    protected long getFid() {
        long userId = UserModel.getInstance().getLastUserId();
        return FamilyModel.getInstance().getLastFamilyId(userId);
    }

    public interface IView extends IBaseView {
        void onGetSceneListSuccess(List<SceneInfoEntity> infoList);
        void onGetSceneListFailed(int errorCode, String msg);
        void onDelScene(int sceneId);
        void onUpdateSceneView(SceneInfoEntity bean);
    }

    /**
     * Created in onAttachView and kept so that onDetachView can unregister the same instance.
     */
    private RemoteNotifier.OnMdpMsgListener mMdpListener;
    @Override
    public void onAttachView(IView view) {
        super.onAttachView(view);
        // 实例化一个MDP推送处理侦听器
        mMdpListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String command, String message) {

                if(mView != null) {
                    // The message JSON carries a content property. Its result JSON is then parsed
                    // into SceneUpdateMdpBean.
                    String content = GsonUtil.getStrJsonProp("content", message);
                    switch (command) {
                        case "custom_scene_update_notification":
                            String customPointJson = GsonUtil.getResultJsonStr(content);
                            SceneUpdateMdpBean sceneUpdateMdpBean = (SceneUpdateMdpBean) GsonUtil.jsonToObject(customPointJson, SceneUpdateMdpBean.class);
                            // Messages whose family id differs from the current family are
                            // ignored.
                            if(sceneUpdateMdpBean.getFamily_id() != getFid() || sceneUpdateMdpBean.getFamily_id() != getFid()){
                                return;
                            }
                            // Type 2 removes one scene card and type 0 reloads the whole scene
                            // list. Any other type updates a single card from the message content.
                            if(sceneUpdateMdpBean.getType() == 2){//删除
                                mView.onDelScene(sceneUpdateMdpBean.getContent().getScene_id());
                            }else if(sceneUpdateMdpBean.getType() == 0){//新增
                                getSceneList();
                            }else {
                                mView.onUpdateSceneView(sceneUpdateMdpBean.getContent());
                            }

                            break;
                        default:
                            break;
                    }
                }
            }
        };

        // 向远程推送通知器注册场景更新消息侦听器
        RemoteNotifier notifier = RemoteNotifier.getInstance();
        // The listener is registered under the same command string that the switch in onReceived
        // handles.
        notifier.registerGeneralMdpListener("custom_scene_update_notification", mMdpListener);
    }

    @Override
    public void onDetachView() {
        // 注销订阅的事件侦听器，防止视图关闭后mView空指针
        if (null != mMdpListener) {
            // Unregisters the instance created in onAttachView. The null check covers a detach
            // with no prior attach.
            RemoteNotifier.getInstance().unregisterGeneralMdpListener(mMdpListener);
        }
        super.onDetachView();
    }
}
