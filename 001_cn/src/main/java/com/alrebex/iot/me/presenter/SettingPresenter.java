/*
 * Backs a settings screen: it measures and clears a named app cache off the main thread and runs
 * logout through either XLLoginManager or ShellLoginManager. Cache work runs as RxJava Flowables
 * on the io scheduler, with results delivered on the Android main thread. Each of those
 * subscriptions is kept in a CompositeDisposable until clearDisposable cancels it. Both logout
 * paths report to the view with type 4: onSuccess with a null bean, or onFailure with a code and
 * message.
 */
package com.alrebex.iot.me.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.cache.CacheUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;

import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.request.IModelCallBack;
import com.alrebex.iot.request.me.bean.UpdateOwnerInfoReqBean;
import com.alrebex.iot.xllogin.manager.XLLoginManager;
import com.alrebex.iot.xllogin.protocal.IXLLoginResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

public class SettingPresenter extends BasePresenter<SettingPresenter.View> {

    public interface View extends IBaseView {
        void onUpdateCacheSize(long cacheSize);

        void clearCacheSucceed();

        void onSuccess(int type, UpdateOwnerInfoReqBean reqBean);

        void onFailure(int type, int stateCode, String errorInfo);

        void onFailure(int stateCode, String errorInfo);
    }

    /**
     * Holds every subscription made by getCacheSize and clearCache. CompositeDisposable.clear
     * disposes them but leaves the container usable, so later calls can still add to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private void addToCompositeDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * 获取当前APP缓存大小
     */
    public void getCacheSize(String name) {
        // Flowable.just emits the name once, so each call yields at most one size reading.
        Disposable disposable = Flowable.just(name)
                .map(new Function<String, Long>() {
                    @Override
                    public Long apply(String s) throws Exception {
                        // The lookup and size count run on the io thread because of subscribeOn
                        // below.
                        return CacheUtils.get(AppTrace.getContext(), s).getCacheSize();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<Long>() {
                    @Override
                    public void onNext(Long cacheSize) {
                        if (mView == null) {
                            return;
                        }
                        mView.onUpdateCacheSize(cacheSize);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        addToCompositeDisposable(disposable);
    }

    public void clearCache(String cacheName) {
        Disposable disposable = Flowable.just(cacheName)
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        // Uses the captured cacheName, which equals s because just emits it
                        // unchanged.
                        CacheUtils.get(AppTrace.getContext(), cacheName).clear();
                        // Returning true gives onNext one value to signal the clear finished; an
                        // exception thrown by clear reaches onError instead.
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (mView != null) {
                            mView.clearCacheSucceed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView != null) {
                            // Reported through the two-argument onFailure, with code -1 and the
                            // exception text, not the typed overload used by logout.
                            mView.onFailure(-1, t.toString());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        addToCompositeDisposable(disposable);
    }

    public void xlLogout() {
        new XLLoginManager().logout(new IXLLoginResult() {

            @Override
            public void onResult(ProtocalResponseBean result) {
                if (mView == null) {
                    BHLog.i("logout", "xlLogout mView null !");
                    return;
                }
                // Success needs both a valid result and a non-empty data string; either failure is
                // reported with code 500 and message "false".
                if (result.isValid()) {
                    String jsonStr = result.getData();
                    if (TextUtils.isEmpty(jsonStr)) {
                        BHLog.i("logout", "xlLogout result = ");
                        mView.onFailure(4, 500, "false");
                    } else {
                        mView.onSuccess(4, null);
                    }
                } else {
                    mView.onFailure(4, 500, "false");
                }
            }
        });
    }

    public void logout() {
        // Only this logout path shows a loading dialog; xlLogout shows none.
        if (mView != null) {
            mView.showLoadingDialog();
        }
        ShellLoginManager.getManager().logout(new IModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                BHLog.i("logout", "logout result = " + result);
                // Both outcomes hide the dialog before reporting and are skipped entirely once the
                // view has detached.
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onSuccess(4, null);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                BHLog.i("logout", "onLogoutFailed code=" + code + ";errorMsg = " + errorMsg);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onFailure(4, code, errorMsg);
                }
            }
        });
    }

    /**
     * Cancels every pending cache read and clear, so their callbacks no longer fire.
     */
    public void clearDisposable() {
        disposables.clear();
    }
}
