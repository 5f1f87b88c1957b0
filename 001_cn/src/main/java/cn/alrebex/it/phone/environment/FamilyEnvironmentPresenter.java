/*
 * Loads the room environment data of the current family for an attached view and keeps that view
 * updated with pushed changes. onAttachView registers a RemoteNotifier listener for
 * "syn_roomenv_change", and onDetachView unregisters it, so onUpdateEnvironmentView reaches the
 * view only between those two calls. getFamilyEnvironmentDetailList merges a cached list read
 * through EnvironmentBiz with a server list fetched through FamilyModel, both on the io scheduler.
 * Each list is filtered and sorted on the main thread before it goes to onGetListSuccess, so the
 * view can get one list from each source, in whichever order they finish. The weather getters turn
 * strings stored in SPUtils into display text and a 20dp drawable.
 */
package cn.alrebex.it.phone.environment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.bean.EnvironmentTypeBean;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.environment.response.GetEnvironmentRoomDetailResponse;
import cn.alrebex.it.hdhome.service.EnvironmentBiz;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.util.HomeWeatherUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class FamilyEnvironmentPresenter extends BasePresenterImpl<FamilyEnvironmentPresenter.IFEnvironmentView> {

    /**
     * Callbacks the presenter drives: list results from getFamilyEnvironmentDetailList, and
     * single-room updates from pushed notifications.
     */
    public interface IFEnvironmentView extends IBaseView{   //房间view

        void onGetListSuccess(List<EnvironmentBean> list);

        void onGetListFailed(int ret, String msg);

        void onUpdateEnvironmentView(EnvironmentBean bean);
    }


    /**
     * Kept so that onDetachView unregisters the same instance that onAttachView registered; it
     * stays null if no view was ever attached.
     */
    private RemoteNotifier.OnMdpMsgListener sMdpListener;

    @Override
    public void onAttachView(IFEnvironmentView view) {
        super.onAttachView(view);
        //注册环境变化通知监听器
        sMdpListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String method, String data) {
                // A message that arrives while no view is attached is dropped.
                if (mView == null) {
                    return;
                }
                // The room data sits under the "content" property of the message JSON, and it is
                // parsed only for the "syn_roomenv_change" method.
                String contentJson = GsonUtil.getStrJsonProp("content", data);
                if ("syn_roomenv_change".equals(method)) {
                    GetEnvironmentRoomDetailResponse response = GsonUtil.jsonToObject(contentJson, GetEnvironmentRoomDetailResponse.class);
                    // Only the first room of the pushed list is used, and only if its family id
                    // equals getFid(); an empty list is ignored.
                    if (response.getList().size() > 0) {
                        EnvironmentBean environmentBean = response.getList().get(0);
                        //判断fid
                        if (environmentBean.getFamily_id() == getFid()) {
                            //更新
                            mView.onUpdateEnvironmentView(environmentBean);
                        }
                    }
                }
            }
        };

        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_roomenv_change",
                sMdpListener);
    }

    /**
     * 获取房间列表
     */
    public void getFamilyEnvironmentDetailList() {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        // Cache first, then network, merged: merge passes on each list as its source emits it, so
        // onNext below runs once for each source that delivers.
        List<Publisher<List<EnvironmentBean>>> publisherList = new ArrayList<>();
        publisherList.add(getCacheEnvironment());    //从本地获取缓存
        publisherList.add(getNetEnvironment());    //从服务端获取
        Flowable.merge(publisherList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<EnvironmentBean>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // The request is unbounded, and each source emits at most one list, so
                        // backpressure never limits delivery.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<EnvironmentBean> list) {
                        // Keeps a room only if at least one env_list entry has a non-empty
                        // device_uuid; the break adds each room once, even if several entries
                        // qualify, and a room with an empty env_list is dropped.
                        List<EnvironmentBean>  listNew = new ArrayList<>();
                        for (EnvironmentBean environmentBean : list) {
                            List<EnvironmentTypeBean> typeBeanList = environmentBean.getEnv_list();
                            for (EnvironmentTypeBean typeBean : typeBeanList) {
                                if(!TextUtils.isEmpty(typeBean.getDevice_uuid())){
                                    listNew.add(environmentBean);
                                    break;
                                }
                            }
                        }

                        //排序
                        Collections.sort(listNew, new Comparator<EnvironmentBean>() {
                            @Override
                            public int compare(EnvironmentBean o1, EnvironmentBean o2) {
                                return o1.getEnv_page_order() - o2.getEnv_page_order();
                            }
                        });

                        if (mView != null) {
                            // The dialog is hidden after each list, so it goes away as soon as the
                            // first source delivers.
                            mView.hideLoadingDialog();
                            mView.onGetListSuccess(listNew);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A stream error only hides the dialog; the view gets no failure callback
                        // from this path.
                        if (mView != null) {
                            mView.hideLoadingDialog();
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


    private Publisher<List<EnvironmentBean>> getCacheEnvironment() {
        return Flowable.create(new FlowableOnSubscribe<List<EnvironmentBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<EnvironmentBean>> emitter) {
                // Reads every stored room synchronously on the io thread, then emits that one list
                // and completes.
                List<EnvironmentBean> list = new EnvironmentBiz().findAll();
                emitter.onNext(list);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    private Publisher<List<EnvironmentBean>> getNetEnvironment() {
        return Flowable.create(new FlowableOnSubscribe<List<EnvironmentBean>>() {
            @Override
            public void subscribe(final FlowableEmitter<List<EnvironmentBean>> emitter) {
                // The first argument is passed as null; on success the server list is emitted and
                // the source completes.
                FamilyModel.getInstance().getFamilyEnvironmentDetailList(null, new ModelCallback<GetEnvironmentRoomDetailResponse>() {
                    @Override
                    public void onResponse(String method, GetEnvironmentRoomDetailResponse response) {
                        emitter.onNext(response.getList());
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        // A failure goes to the view straight from this callback instead of
                        // through the merged stream, so the main-thread observeOn does not apply
                        // to these calls.
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onGetListFailed(errorCode, msg);
                        }
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }


    public String getWeatherText() {
        // Falls back to the no_weather_info string when nothing is stored under "home_weather".
        String text = SPUtils.getString("home_weather", "");
        if (TextUtils.isEmpty(text)) {
            text = AppTrace.getContext().getString(R.string.no_weather_info);
        }
        return text;
    }


    public Drawable getWeatherDrawable() {
        Drawable drawable = null;
        // The stored icon text is mapped by HomeWeatherUtil to a drawable resource name and looked
        // up by name; getIdentifier returns 0 when no such resource exists, and that is turned
        // into -1 so the res >= 0 check skips it. The result is null when there is no stored text,
        // no icon name or no matching resource.
        String text = SPUtils.getString("home_weather_icon", "");
        if (!TextUtils.isEmpty(text)) {
            int res = -1;
            String iconName = HomeWeatherUtil.getWeatherIcon(text);
            if (iconName != null && !iconName.isEmpty()) {
                res = AppTrace.getContext().getResources().getIdentifier(iconName, "drawable",
                        AppTrace.getContext().getPackageName());

                if (res <= 0) {
                    res = -1;
                }
            }
            if (res >= 0) {
                drawable = AppTrace.getContext().getResources().getDrawable(res, null);

                int size = ScreenUtils.dpToPx(20);
                // A Drawable has empty bounds until they are set, so a 20dp square gives it a
                // drawing size for callers that draw it without sizing it themselves.
                drawable.setBounds(0, 0, size, size);
            }
        }
        return drawable;
    }

    @Override
    public void onDetachView() {
        // Unregisters before super.onDetachView, while the listener reference is still held.
        if (sMdpListener != null) {
            RemoteNotifier.getInstance().unregisterGeneralMdpListener(sMdpListener);
        }
        super.onDetachView();
    }
}
