/*
 * Drives the QQ Music authorization screen for the current family. queryQQMusicStat fetches the
 * per-user authorization list, gives it to the view and derives two volatile statuses, family and
 * self, that select the UI and decide how authorizeBatch proceeds. If the family is not logged in,
 * authorizeBatch binds the QQ Music service, authorizes locally, reports the token to the server
 * through mediaVendorLogin and then batch-authorizes devices. Otherwise it goes straight to the
 * batch request. Successful steps end by querying the stats again, which hides the loading dialog.
 * Failures reach the view through postAuthorizeBatchFail on the UI thread. unAuthSelf logs out and
 * resets both statuses.
 */
package com.alrebex.iot.authority;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.bean.FamilyDevicesMusicAuthBean;
import cn.alrebex.it.audiodevice.interfaces.IAuthorizeCallback;
import cn.alrebex.it.audiodevice.qqmusic.QQMusicHelper;
import cn.alrebex.it.audiodevice.request.AuthMediaBatchRequest;
import cn.alrebex.it.audiodevice.request.MediaVendorLoginRequest;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.R;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public class MediaAuthorizePresenter extends BasePresenter<MediaAuthorizePresenter.IAuthorizeView> {

    public interface IAuthorizeView extends IBaseView {
        void setNewData(List<FamilyDevicesMusicAuthBean> beans);
        void showEmptyUI();
        void showAuthorizeUI();
        void showUnAuthorizeUI();
        void showDefaultErrorUI(int errorCode);

        void onTokenExpired();
        void onAuthorizeBatchTips(int tips);
        void onUnAuthorizeSelfTips(int tips);

        void refreshPadsPanel();
    }

    /**
     * Error code read from the local-authorization failure bundle that triggers the retry in
     * authorizeBatch.
     */
    static final int ERROR_PRIVACY_POLICY_NOT_AGREED = 12;
    /**
     * Replaced as a whole on each successful query, and parsed again in
     * handleAuthorizeStatResponse from the same response.
     */
    private ArrayList<FamilyDevicesMusicAuthBean> musicAuthBeans = new ArrayList<>();
    final int STATUS_LOGIN = 1;
    final int STATUS_LOGOUT = -1;
    final int STATUS_TOKEN_EXPIRED = -2;
    /**
     * Volatile, so writes made in network callbacks are visible to any thread that reads them,
     * such as isAuthorize. Both statuses start as logged out until the first query answers.
     */
    volatile int mFamilyLoginStatus = STATUS_LOGOUT;
    volatile int mSelfLoginStatus = STATUS_LOGOUT;

    public void queryQQMusicStat() {
        if (null == mView)
            return;

        catchExceptionShowDialog();
        // Requires a current family, since its id is read without a null check.
        MediaHelper.get().getMusicAuthFamilyStat(FamilyModel.getInstance().getCurrentFamily().getFamily_id(), (errorCode, errorMsg, response) -> {
            if (null == mView)
                return;

            if (0 == errorCode) {
                musicAuthBeans = GsonUtil.jsonToListObject(response.toString(), new TypeToken<ArrayList<FamilyDevicesMusicAuthBean>>() {
                });
                mView.setNewData(musicAuthBeans);
                handleAuthorizeStatResponse(response);
            } else {
                mView.showDefaultErrorUI(errorCode);
                mView.hideLoadingDialog();
            }
        });
    }

    /**
     * Runs local authorization only. On success the beans passed on are null, so after the server
     * login doAuthorizeBatch only hides the loading dialog. Failures other than -1 produce no
     * callback to the view.
     */
    public void authorizeSelf(Context ctx) {
        QQMusicHelper.get().authorizeLocal(ctx, new IAuthorizeCallback() {
            @Override
            public void onAuthorizeSuccess(Bundle data) {
                reportAuthorizeInfoAndAuthorizeBatch(data, null);
                BHLog.d("QQMusic", "authorizeLocal onAuthorizeSuccess");
            }

            @Override
            public void onAuthorizeFailure(Bundle data) {
                int errorCode = data.getInt("errorCode", -1);
                if (errorCode == -1) {
                    postAuthorizeBatchFail();
                    BHLog.d("QQMusic", "authorizeLocal onAuthorizeFailure");
                }
            }
        });
    }


    public void prepareQQMusicServer(Context context) {
        QQMusicHelper.get().prepare(context);
    }

    public void authorizeBatch(final Context context, final List<AuthMediaBatchRequest.AuthBean> authBeans) {
        // The first attempt waits 500 ms and allows one retry.
        authorizeBatch(context, authBeans, 500, 1);
    }

    @SuppressLint("CheckResult")
    private void authorizeBatch(final Context context, final List<AuthMediaBatchRequest.AuthBean> authBeans, long dealy, int retry) {
        if (null == mView)
            return;

        catchExceptionShowDialog();
        // -1 and -2 equal STATUS_LOGOUT and STATUS_TOKEN_EXPIRED, so an expired token also goes
        // through local authorization again.
        if ( (mFamilyLoginStatus == -1 || mFamilyLoginStatus == -2)) {
            // Not authorized yet: bind the QQ Music service, then authorize locally before the batch
            Flowable.just("").delay(dealy, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Subscription>() {
                        @Override
                        public void accept(Subscription subscription) {
                            prepareQQMusicServer(context);
                        }
                    }).subscribe(new Consumer<String>() {
                @Override
                public void accept(String aLong) {
                    QQMusicHelper.get().authorizeLocal(context, new IAuthorizeCallback() {

                        @Override
                        public void onAuthorizeSuccess(Bundle data) {
                            reportAuthorizeInfoAndAuthorizeBatch(data, authBeans);
                            BHLog.d("QQMusic", "authorizeLocal onAuthorizeSuccess");
                        }

                        @Override
                        public void onAuthorizeFailure(Bundle data) {
                            int errorCode = data.getInt("errorCode", -1);
                            if (errorCode == -1) {
                                postAuthorizeBatchFail();
                                BHLog.d("QQMusic", "authorizeLocal onAuthorizeFailure");
                            }
                            else if (errorCode == ERROR_PRIVACY_POLICY_NOT_AGREED) {
                                // If the privacy policy was not agreed, the user gets a tip and
                                // one more try after 1000 ms with retry 0. That gives at most two
                                // attempts, and a second refusal reports a failure.
                                if (retry > 0) {
                                    postAuthorizeBatchFail(R.string.bind_qq_music_agree_policy_tips);
                                    // The retry passes through this method again, so it shows
                                    // loading once more and checks the family status again before
                                    // binding.
                                    authorizeBatch(context, authBeans, 1000, 0);
                                } else {
                                    postAuthorizeBatchFail();
                                }
                            }
                            else {
                                postAuthorizeBatchFail();
                            }
                        }
                    });
                }
            });
        }
        else {
            // The family is already logged in, so the batch request goes out without local
            // authorization.
            doAuthorizeBatch(authBeans);
        }
    }

    /**
     * Any exception from showing the dialog is printed and ignored, so the request that follows
     * still goes ahead.
     */
    private void catchExceptionShowDialog(){
        try {
            mView.showLoadingDialog();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Derives the family and self statuses from the list. Worked example: bean A with user 5 and
     * status 1, and bean B for the current user with status -2. Family is reset to -1, A sets it
     * to 1, B sets self to -2. Family stays 1, so the unauthorize UI is shown. With only B, family
     * ends at -2 and onTokenExpired fires. With an empty or null list, both statuses keep their
     * previous values.
     */
    private void handleAuthorizeStatResponse(Object response) {
        musicAuthBeans = GsonUtil.jsonToListObject(response.toString(), new TypeToken<ArrayList<FamilyDevicesMusicAuthBean>>() {
        });

        int loginStat = STATUS_LOGOUT;
        if (musicAuthBeans != null && musicAuthBeans.size() > 0) {
            // Resets the family status before the loop so that only the beans in this response can
            // set it to logged in.
            syncGlobalLoginStatus(STATUS_LOGOUT);
            for (FamilyDevicesMusicAuthBean authBean : musicAuthBeans) {
                // Any bean with a real user id and a logged-in status marks the whole family as
                // logged in.
                if (authBean.getUserId() != -1 && authBean.getLoginStatus() == STATUS_LOGIN) {
                    syncGlobalLoginStatus(STATUS_LOGIN);
                }
                // The bean matching the last user id sets the self status. If no bean matches,
                // loginStat stays at logged out.
                if (authBean.getUserId() == UserModel.getInstance().getLastUserId()) {
                    loginStat = authBean.getLoginStatus();
                    syncSelfLoginStatus(loginStat);
                }
            }
            // When no member is logged in, the family takes the current user's status, which lets
            // a token expiry show through.
            if (mFamilyLoginStatus != STATUS_LOGIN) {
                syncGlobalLoginStatus(loginStat);
            }
            if (mSelfLoginStatus != STATUS_LOGIN) {
                syncSelfLoginStatus(loginStat);
            }
        }


        // A logged-in family gets the unauthorize UI, and logged out or expired gets the authorize
        // UI or the expiry notice, with the cache cleared. Any other status only hides the dialog.
        switch (mFamilyLoginStatus) {
            case STATUS_LOGIN:
                QQMusicHelper.get().saveOrUpdateQQMusicBindStat();
                mView.showUnAuthorizeUI();
                break;

            case STATUS_LOGOUT:
                QQMusicHelper.get().clearQQMusicAuthorizeCache();
                mView.showAuthorizeUI();
                break;

            case STATUS_TOKEN_EXPIRED:
                QQMusicHelper.get().clearQQMusicAuthorizeCache();
                mView.onTokenExpired();
                break;

            default:
                break;
        }

        mView.hideLoadingDialog();
    }

    private void syncGlobalLoginStatus(int source_login_status) {
        this.mFamilyLoginStatus = source_login_status;
    }

    private void syncSelfLoginStatus(int source_login_status) {
        this.mSelfLoginStatus = source_login_status;
    }

    private void handleErrorCode(int errorCode) {

    }

    private void postAuthorizeBatchFail() {
        postAuthorizeBatchFail(R.string.qq_bind_fail);
    }

    /**
     * Posted to the UI thread because callers include local-authorization and network callbacks.
     * Exceptions from the view are printed and swallowed.
     */
    private void postAuthorizeBatchFail(int tips) {
        ThreadManager.getInstance().postUITask(() -> {
            try {
                if (null != mView) {
                    mView.hideLoadingDialog();
                    mView.onAuthorizeBatchTips(tips);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Needs a non-empty openId, token and expire in the bundle. A non-numeric expire throws in
     * parseLong, which is caught and reported as a failure. On success the view refreshes and
     * shows the bind tip before the batch step runs.
     */
    private void reportAuthorizeInfoAndAuthorizeBatch(Bundle bundle, List<AuthMediaBatchRequest.AuthBean> authBeans) {
        String openId = bundle.getString("QQ_MUSIC_OPENID");
        String token = bundle.getString("QQ_MUSIC_TOKEN");
        String expire = bundle.getString("QQ_MUSIC_EXPIRE");
        if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(expire)) {
            try {
                long familyId = FamilyModel.getInstance().getCurrentFamily().getFamily_id();
                MediaVendorLoginRequest req = MediaVendorLoginRequest.newEmpty();
                req.setSource_type(7);
                req.setOpen_id(openId);
                req.setFamily_id(familyId);
                req.setAccess_token(token);
                req.setAccess_token_expires_in(Long.parseLong(expire));
                req.setLogin_type(2);
                req.setDevice_uuid("");
                MediaHelper.get().mediaVendorLogin(req.copy(req), (errorCode, errorMsg, response) -> {
                    if (errorCode != 0) {
                        postAuthorizeBatchFail();
                    } else if (null != mView) {
                        mView.refreshPadsPanel();
                        mView.onAuthorizeBatchTips(R.string.qq_bind_success);
                        doAuthorizeBatch(authBeans);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                postAuthorizeBatchFail();
            }
        } else {
            postAuthorizeBatchFail();
        }
    }

    /**
     * The view must be attached because the dialog is shown before any null check. Unlike
     * authorizeBatch, this skips the family status check and local authorization. On success the
     * stats query hides the dialog, and an error posts the batch-failure tip.
     */
    public void doAuthorize(List<AuthMediaBatchRequest.AuthBean> authBeans){
        mView.showLoadingDialog();
        if (authBeans == null) {
            if (null != mView) {
                mView.hideLoadingDialog();
            }
            return;
        }
        MediaHelper.get().authMediaBatch(authBeans, (errorCode, errorMsg, response) -> {
            if (null != mView && errorCode == 0) {
                BHLog.i("PanelBindingActivity", errorMsg );
                queryQQMusicStat();
            } else if (errorCode != 0) {
                postAuthorizeBatchFail(R.string.qq_batch_bind_fail);
            }
        });
    }

    /**
     * Code 0 means full success and 1 gets a separate partial-success tip. Both refresh the panel
     * and query the stats again. Any other code only shows the failure tip. The dialog is hidden
     * after each result, and the follow-up query shows it again and then hides it itself.
     */
    private void doAuthorizeBatch(List<AuthMediaBatchRequest.AuthBean> authBeans){
        if (authBeans == null) {
            if (null != mView) {
                mView.hideLoadingDialog();
            }
            return;
        }
        MediaHelper.get().authMediaBatch(authBeans, (errorCode, errorMsg, response) -> {
            if (null == mView) {
                return;
            }
            if (errorCode == 0) {
                mView.refreshPadsPanel();
                mView.onAuthorizeBatchTips(R.string.qq_batch_bind_success);
                queryQQMusicStat();
            } else if (errorCode == 1) {
                mView.refreshPadsPanel();
                mView.onAuthorizeBatchTips(R.string.qq_batch_part_bind_success);
                queryQQMusicStat();
            } else {
                handleErrorCode(errorCode);
                mView.onAuthorizeBatchTips(R.string.qq_batch_bind_fail);
            }
            mView.hideLoadingDialog();
        });
    }

    public void unAuthSelf(Context context) {
        // Logs out source type 7 for the current family. Success clears the cache, unbinds the
        // service and sets the family and self statuses to logged out.
        MediaHelper.get().mediaVendorLogout(7, FamilyModel.getInstance().getCurrentFamily().getFamily_id(), (errorCode, avsErrorMsg, response) -> {
            if (null == mView) {
                return;
            }
            if (errorCode == 0) {
                releaseAuthorizeCache(context);
                syncGlobalLoginStatus(STATUS_LOGOUT);
                syncSelfLoginStatus(STATUS_LOGOUT);
                mView.refreshPadsPanel();
            } else {
                // On failure the family and self statuses keep their previous values.
                handleErrorCode(errorCode);
                mView.onUnAuthorizeSelfTips(R.string.qq_unbind_fail);
            }
        });
    }

    /**
     * Clears the cached authorization and unbinds the service connection that prepareQQMusicServer
     * set up.
     */
    public void releaseAuthorizeCache(Context context){
        QQMusicHelper.get().clearQQMusicAuthorizeCache();
        QQMusicHelper.get().unBindQQMusicApiServer(context);
    }

    /**
     * Reflects the last stats query or successful unAuthSelf, and is false before any query has
     * answered.
     */
    public boolean isAuthorize() {
        return mFamilyLoginStatus == STATUS_LOGIN;
    }

    public boolean isSelfAuthorize(){
        return mSelfLoginStatus == STATUS_LOGIN;
    }
}
