/*
 * Drives the my-scenes screen. It loads the scene list by merging a local database read with a
 * paged network fetch and shows each result on the view. It also reorders, runs and enables scenes
 * through SceneManager. Push messages, registered on attach, either reload the list or pass one
 * changed scene to the view. The network paging shares mBegin and mNetEmitter between the fetch
 * and its callbacks under a lock on the presenter, so a newer load makes older page chains stop.
 * The run-result animation and the 30-second tip timer keep their subscriptions in fields, and
 * onDetachView cancels them and unregisters the push listener.
 */
package cn.alrebex.it.phone.scene.presenter;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.scene.response.CustomSceneListResponse;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.hdtoolkits.viewanimator.ViewAnimator;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.SceneUpdateMdpBean;
import cn.alrebex.it.phone.scene.biz.SceneInfoBiz;
import cn.alrebex.it.phone.scene.interfaces.ISceneCallback;
import cn.alrebex.it.phone.scene.manager.SceneManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class MyScenePresenter extends BasePresenter<MyScenePresenter.IView> {

    public static final String TAG = MyScenePresenter.class.getSimpleName();
    /**
     * Number of scenes asked for per network page; the offset of page mBegin is mBegin *
     * PAGE_SIZE.
     */
    private static int PAGE_SIZE = 10;
    /**
     * One listener instance serves both push keys, so the single unregister call in onDetachView
     * removes it for both.
     */
    private RemoteNotifier.OnMdpMsgListener mMdpListener;
    /**
     * mSubscription belongs to the latest run-result animation and mSubscriptionTimer to the tip
     * countdown; each is set in doOnSubscribe and nulled when cancelled.
     */
    private Subscription mSubscription, mSubscriptionTimer;
    /**
     * Zero-based page index of the network fetch in progress; reset to 0 for each new load and
     * incremented before each follow-up page request.
     */
    private int mBegin;
    /**
     * Emitter of the most recent network load. Older page chains compare their own emitter with it
     * and complete quietly when a newer load has replaced it.
     */
    private FlowableEmitter<List<SceneInfoEntity>> mNetEmitter;

    @Override
    public void onAttachView(IView view) {
        super.onAttachView(view);
        mMdpListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String subDeriveProp, String info) {
                // Messages that arrive after detach are ignored because mView is then null.
                if (mView != null) {
                    String contentJson = GsonUtil.getStrJsonProp("content", info);
                    switch (subDeriveProp) {
                        case "custom_scene_update_notification":
                            String resultJson = GsonUtil.getResultJsonStr(contentJson);
                            SceneUpdateMdpBean mdpBean = GsonUtil.jsonToObject(resultJson, SceneUpdateMdpBean.class);
                            // Only updates for the family currently selected for the last user are
                            // handled; other families' notifications are dropped.
                            if (mdpBean.getFamily_id() == getFid()) {
                                // Types 2 and 0 reload the whole list; any other type hands the
                                // single scene in the message to the view to patch in place.
                                if (mdpBean.getType() == 2 || mdpBean.getType() == 0) {
                                    getMySceneList();
                                } else {
                                    mView.onUpdateSceneView(mdpBean.getContent());
                                }
                            }
                            break;
                        // An owner transfer reloads the list and sets up a fresh SceneManager
                        // again, clearing its inited flag before calling init.
                        case "syn_transfer_owner":
                            getMySceneList();
                            SceneManager sceneManager = new SceneManager();
                            sceneManager.setInited(false);
                            sceneManager.init();
                            break;
                    }
                }
            }
        };
        RemoteNotifier.getInstance().registerGeneralMdpListener("custom_scene_update_notification", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_transfer_owner", mMdpListener);
    }

    /**
     * Shows the loading dialog, then merges the cache and network publishers. Each list either one
     * emits goes to showSceneList, so the view can first get the cached list and later the fresh
     * network list. The two run on io threads, so their order is not fixed.
     */
    public void getMySceneList() {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        List<Publisher<List<SceneInfoEntity>>> publisherList = new ArrayList<>();
        publisherList.add(getCachePublisher());
        publisherList.add(getNetPublisher());
        Flowable.merge(publisherList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SceneInfoEntity>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests unbounded demand so the merged items are delivered as soon as
                        // each source emits.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<SceneInfoEntity> beanList) {
                        if (mView != null && beanList != null) {
                            mView.hideLoadingDialog();
                            // The first list to arrive hides the dialog, so an empty cache list
                            // (always emitted when the database is empty) clears the loader before
                            // the network answers.
                            mView.showSceneList(beanList);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A network failure ends the merged stream, and any list not yet delivered
                        // is dropped.
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.showNetErrorView(t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Emits exactly one list from the local scene table and completes; a null or empty table
     * yields an empty list rather than nothing.
     */
    private Publisher<List<SceneInfoEntity>> getCachePublisher() {
        return Flowable.create(new FlowableOnSubscribe<List<SceneInfoEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<SceneInfoEntity>> emitter) {
                SceneInfoBiz biz = new SceneInfoBiz();
                List<SceneInfoEntity> allList = biz.loadAll();
                if (allList != null && allList.size() > 0) {
                    emitter.onNext(allList);
                } else {
                    emitter.onNext(new ArrayList<>());
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    /**
     * Starts a paged network fetch. It records this emitter as the current one and restarts paging
     * at page 0. Pages collect into one shared datas list, and titleMap tracks which type headers
     * were already added.
     */
    private Publisher<List<SceneInfoEntity>> getNetPublisher() {
        return Flowable.create(new FlowableOnSubscribe<List<SceneInfoEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<SceneInfoEntity>> emitter) {
                HashMap<String, String> titleMap = new HashMap<>();
                List<SceneInfoEntity> datas = new ArrayList<>();
                synchronized (MyScenePresenter.this) {
                    mNetEmitter = emitter;
                    mBegin = 0;
                    getCustomSceneList(emitter, datas, titleMap);
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    /**
     * Requests page mBegin, for example offset 0 size 10 and then offset 10 size 10. mBegin is
     * read when the request is built. Each page appends a header entity per unseen type name
     * (scene id and type set to -100) followed by that type's scenes. If the server reports more,
     * the next page is requested from the callback. On the last page the whole list is stored in
     * the database, emitted once, and the stream completes.
     */
    private void getCustomSceneList(final FlowableEmitter<List<SceneInfoEntity>> emitter, final List<SceneInfoEntity> datas, final HashMap<String, String> titleMap) {
        SceneManager sceneManager = new SceneManager();
        sceneManager.getCustomSceneList(new ISceneCallback<CustomSceneListResponse>() {
            @Override
            public void onSuccess(CustomSceneListResponse response) {
                if (response != null) {
                    List<CustomSceneListResponse.SceneType> sceneTypeList = response.getScene_list();
                    if (sceneTypeList != null && sceneTypeList.size() > 0) {
                        CustomSceneListResponse.SceneType sceneType;
                        String typeName;
                        SceneInfoEntity entity;
                        int sceneTypeSize = sceneTypeList.size();
                        for (int i = 0; i < sceneTypeSize; i++) {
                            sceneType = sceneTypeList.get(i);
                            typeName = sceneType.getScene_type_name();
                            // A type split across two pages gets only one header: the second page
                            // appends its scenes without a new header because the name is already
                            // in titleMap.
                            if (!titleMap.containsKey(typeName)) {
                                titleMap.put(typeName, typeName);
                                entity = new SceneInfoEntity();
                                entity.setScene_id(-100L);
                                entity.setScene_name(sceneType.getScene_type_name());
                                entity.setScene_type(-100);
                                datas.add(entity);
                            }
                            datas.addAll(sceneType.getList());
                        }
                    }
                    if (response.getMore() > 0) {//has more,continue
                        synchronized (MyScenePresenter.this) {
                            // A newer getMySceneList has replaced mNetEmitter, so this stale chain
                            // stops paging and completes without emitting its partial list.
                            if (emitter != mNetEmitter) {
                                emitter.onComplete();
                                return;
                            }
                            mBegin++;
                            BHLog.i(TAG, "getCustomSceneList success! hasMore=" + response.getMore());
                            getCustomSceneList(emitter, datas, titleMap);
                        }
                    } else {
                        BHLog.i(TAG, "getCustomSceneList success! ");
                        SceneInfoBiz sceneBiz = new SceneInfoBiz();
                        sceneBiz.insertList(datas);
                        emitter.onNext(datas);
                        emitter.onComplete();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Any page failure fails the whole load, and the pages already gathered are
                // discarded.
                emitter.onError(new Throwable(msg));
            }
        }, 3, mBegin * PAGE_SIZE, PAGE_SIZE);
    }

    /**
     * Splits the non-title entries of datas into auto and manual id lists, keeping display order.
     * For example, [header, A auto, B manual, C auto] gives auto [A, C] and manual [B]. Both lists
     * go to the server with deleteIds; success calls editSuccess and failure shows the server
     * message.
     */
    public void orderCustomScene(List<Integer> deleteIds, List<SceneInfoEntity> datas) {
        List<Integer> manualIds = new ArrayList<>();
        List<Integer> autoIds = new ArrayList<>();
        int size = datas.size();
        SceneInfoEntity bean;
        for (int i = 0; i < size; i++) {
            bean = datas.get(i);
            if (!bean.isTitle()) {
                if (bean.isAutoType()) {
                    autoIds.add(bean.getScene_id());
                } else {
                    manualIds.add(bean.getScene_id());
                }
            }
        }
        SceneManager sceneManager = new SceneManager();
        sceneManager.orderCustomScene(deleteIds, manualIds, autoIds, new ISceneCallback() {
            @Override
            public void onSuccess(Object result) {
                if (mView != null) {
                    mView.editSuccess();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * Shows the executing hint on the row and fades the icon in from 0.2 to 1 over 500 ms. It then
     * runs the scene with its type and control state, and hands the outcome message to
     * startControlAnim.
     */
    public void controlScene(SceneInfoEntity sceneBean, ViewHolder holder) {
        holder.setText(R.id.tv_action_hint, R.string.execution_ing).setVisible(R.id.tv_action_hint, true);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        if (ivIcon != null) {
            ViewAnimator.animate(ivIcon).alpha(0.2F, 1F).duration(500).start();
        }
        int sceneId = sceneBean.getScene_id();
        SceneManager sceneManager = new SceneManager();
        sceneManager.executeCustomScene(sceneId, sceneBean.getScene_type(), sceneBean.getControl_state(),
                new ISceneCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        startControlAnim(true, holder, AppTrace.getContext().getString(R.string.execution_success));
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        startControlAnim(false, holder, msg);
                    }
                });
    }

    /**
     * Success needs no UI change. On failure the row switch is flipped back to the opposite of its
     * current checked state, undoing the toggle the request was for.
     */
    public void enableCustomScene(long sceneId, boolean isEnable, ViewHolder holder) {
        SceneManager sceneManager = new SceneManager();
        sceneManager.enableCustomScene(sceneId, isEnable, new ISceneCallback() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtil.showShort(msg);
                Switch aSwitch = holder.getView(R.id.a_switch);
                aSwitch.setChecked(!aSwitch.isChecked());
            }
        });
    }

    @SuppressLint("CheckResult")
    private void startControlAnim(final boolean isSuccess, final ViewHolder holder, final String msg) {
        Flowable.interval(500, 500, TimeUnit.MILLISECONDS)
                .take(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        mSubscription = subscription;
                    }
                })
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) {
                        // A cleared mSubscription means the animation was cancelled, so late ticks
                        // leave the row untouched.
                        if (mSubscription != null) {
                            if (aLong == 0) {
                                holder.setText(R.id.tv_action_hint, msg);
                                if (!isSuccess) {
                                    ToastUtil.showShort(msg);
                                }
                                ImageView ivIcon = holder.getView(R.id.iv_icon);
                                if (ivIcon != null) {
                                    ViewAnimator.animate(ivIcon).alpha(1F, 0.2F).duration(500).start();
                                }
                            } else if (aLong == 2) {
                                holder.setVisible(R.id.tv_action_hint, false);
                            }
                        }
                    }
                });
    }

    /**
     * Clears the new flag of one scene in the local database.
     */
    public void updateSceneIsNew(int scene_id) {
        SceneInfoBiz sceneBiz = new SceneInfoBiz();
        sceneBiz.updateSceneIsNew(scene_id, false);
    }

    /**
     * Hides the tip if it was hidden less than a day ago. Otherwise it shows the tip and starts
     * the 30-second auto-hide. With the default stored time of 0 the difference always exceeds a
     * day, so the tip shows; if it was hidden 3 hours ago, GONE is returned.
     */
    public int getTipVisible() {
        long hideTime = SPUtils.getLong("key_scene_tips_hide_time", (long) 0);
        if ((System.currentTimeMillis() - hideTime) < DateUtils.DAY_IN_MILLIS) {
            return View.GONE;
        } else {
            startCountdown();
            return View.VISIBLE;
        }
    }

    @SuppressLint("CheckResult")
    private void startCountdown() {
        // Cancelling first keeps at most one countdown alive when this is called again before the
        // previous one fires.
        cancelSubscriptionTimer();
        Flowable.timer(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        mSubscriptionTimer = subscription;
                    }
                })
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) {
                        // The timer has already fired, so clearing the field just drops the
                        // finished subscription.
                        cancelSubscriptionTimer();
                        if (mView != null) {
                            mView.hideTips();
                        }
                    }
                });
    }

    public String getEmptyHint() {
        // Prefixes the current family's name to the localized no-scenes hint.
        return FamilyModel.getInstance().getCurrentFamily().getFamily_name() + AppTrace.getContext().getString(R.string.no_my_scene_hint);
    }

    private void cancelSubscription() {
        if (mSubscription != null) {
            mSubscription.cancel();
            mSubscription = null;
        }
    }

    private void cancelSubscriptionTimer() {
        if (mSubscriptionTimer != null) {
            mSubscriptionTimer.cancel();
            mSubscriptionTimer = null;
        }
    }

    /**
     * Looks up the last-used family of the last-used user; push messages are matched against this
     * id.
     */
    protected long getFid() {
        long userId = UserModel.getInstance().getLastUserId();
        return FamilyModel.getInstance().getLastFamilyId(userId);
    }

    @Override
    public void onDetachView() {
        // Both Flowable subscriptions and the push listener are released before the base detach
        // runs.
        cancelSubscription();
        cancelSubscriptionTimer();
        if (mMdpListener != null) {
            RemoteNotifier.getInstance().unregisterGeneralMdpListener(mMdpListener);
        }
        super.onDetachView();
    }

    /**
     * Callbacks the presenter invokes on the main thread to show lists, errors, edit results,
     * single-scene updates and tip hiding.
     */
    public interface IView extends IBaseView {
        void showSceneList(List<SceneInfoEntity> beanList);

        void showNetErrorView(String msg);

        void editSuccess();

        void onUpdateSceneView(SceneInfoEntity sceneInfo);

        void hideTips();
    }
}
