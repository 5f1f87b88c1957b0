/*
 * Loads the current family's media authorization state, passes the parsed list to the view, and
 * derives one family login status that chooses which view state to show. It also runs the vendor's
 * local authorization flow, reports the returned open id, token and expiry to the server, and
 * submits batch authorizations. The network and vendor callbacks check mView for null before using
 * it, because the view may detach while a request is pending. Failure tips are posted to the UI
 * thread through ThreadManager.
 */
package com.alrebex.iot.authority;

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

import java.util.ArrayList;
import java.util.List;

public class PanelBindPresenter extends BasePresenter<PanelBindPresenter.IAuthorizeView> {

    static final int ERROR_PRIVACY_POLICY_NOT_AGREED = 12;

    public void refreshPanelList() {
        if (null == mView) return;
        // Does nothing without an attached view, and needs a current family. The reply is parsed
        // for setNewData and then passed raw to handleAuthorizeStatResponse, which parses it again
        // and derives the login status.
        MediaHelper.get().getMusicAuthFamilyStat(FamilyModel.getInstance().getCurrentFamily().getFamily_id(), (errorCode, errorMsg, response) -> {
            if (null == mView) return;
            if (errorCode == 0) {
                musicAuthBeans = GsonUtil.jsonToListObject(response.toString(), new TypeToken<ArrayList<FamilyDevicesMusicAuthBean>>() {
                });
                mView.setNewData(musicAuthBeans);
                handleAuthorizeStatResponse(response);
            } else {
                mView.showDefaultErrorUI(errorCode);
            }
        });
    }


    /**
     * 面板授权状态存储
     */
    private ArrayList<FamilyDevicesMusicAuthBean> musicAuthBeans = new ArrayList<>();


    /**
     * Wraps showLoadingDialog so that a detached view (null mView raises a NullPointerException)
     * or a failure inside the view is only logged. The authorization call that follows still runs.
     */
    private void catchExceptionShowDialog() {
        try {
            mView.showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    final int STATUS_LOGIN = 1;
    final int STATUS_LOGOUT = -1;
    //token过期状态
    final int STATUS_TOKEN_EXPIRED = -2;


    /**
     * Family-wide status set by handleAuthorizeStatResponse. It starts at STATUS_LOGOUT and keeps
     * its previous value when a refresh returns a null or empty list.
     */
    volatile int mFamilyLoginStatus = STATUS_LOGOUT;

    /**
     * Example: beans {userId 7, status 1} and {last user, status -2} give STATUS_LOGIN, because
     * the first bean already marks the family as logged in. Beans {userId -1, status 1} and {last
     * user, status -2} give STATUS_TOKEN_EXPIRED. If the last user is absent and nobody is logged
     * in, the result is STATUS_LOGOUT.
     */
    private void handleAuthorizeStatResponse(Object response) {
        musicAuthBeans = GsonUtil.jsonToListObject(response.toString(), new TypeToken<ArrayList<FamilyDevicesMusicAuthBean>>() {
        });
        int status = STATUS_LOGOUT;
        if (null != musicAuthBeans && musicAuthBeans.size() > 0) {
            // Resets the status on each non-empty reply so an earlier login does not carry over.
            syncGlobalLoginStatus(STATUS_LOGOUT);
            for (FamilyDevicesMusicAuthBean musicAuthBean : musicAuthBeans) {
                //如果有绑定，那么证明已经在其他设备登录过了
                if (musicAuthBean.getUserId() != -1L && musicAuthBean.getLoginStatus() == 1) {
                    syncGlobalLoginStatus(STATUS_LOGIN);
                }
                // The last user's own status serves as the fallback when nobody is logged in.
                if (musicAuthBean.getUserId() == UserModel.getInstance().getLastUserId()) {
                    status = musicAuthBean.getLoginStatus();
                }
            }
            //若未登录就更新状态
            if (mFamilyLoginStatus != STATUS_LOGIN) {
                syncGlobalLoginStatus(status);
            }
        }
        // A status that matches no case, such as 0, leaves both the cache and the view unchanged.
        switch (mFamilyLoginStatus) {
            case STATUS_LOGOUT: {
                QQMusicHelper.get().clearQQMusicAuthorizeCache();
                mView.showAuthorizeUI();
                break;
            }
            case STATUS_LOGIN: {
                QQMusicHelper.get().saveOrUpdateQQMusicBindStat();
                mView.showUnAuthorizeUI();
                break;
            }
            case STATUS_TOKEN_EXPIRED: {
                QQMusicHelper.get().clearQQMusicAuthorizeCache();
                mView.onTokenExpired();
                break;
            }
        }
    }

    private void syncGlobalLoginStatus(int source_login_status) {
        mFamilyLoginStatus = source_login_status;
    }

    /**
     * Shows the loading dialog and then sends the batch; a null batch only hides the dialog again.
     * Both reply branches log errorMsg and hide the dialog after the view callback.
     */
    public void doAuthorize(List<AuthMediaBatchRequest.AuthBean> batch) {
        catchExceptionShowDialog();
        if (null == batch) {
            if (null != mView) {
                mView.hideLoadingDialog();
            }
            return;
        }
        MediaHelper.get().authMediaBatch(batch, (int errorCode, String errorMsg, Object response) -> {
            if (null == mView) return;
            if (errorCode == 0) {
                BHLog.i("PanelBindingActivity", errorMsg);
                mView.onAuthorizeBatchSuccess();
                mView.hideLoadingDialog();
            } else {
                BHLog.i("PanelBindingActivity", errorMsg);
                mView.onAuthorizeBatchFail();
                mView.hideLoadingDialog();
            }
        });
    }

    public void authorizeSelf(Context ctx) {
        catchExceptionShowDialog();
        // Runs the vendor's local authorization with ctx. On success the returned bundle is
        // forwarded for reporting, with no batch. A failure without an errorCode (default -1) gets
        // the failure tip; any other code only hides the dialog, on the UI thread.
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
                } else {
                    ThreadManager.getInstance().postUITask(() -> {
                        if (null != mView) {
                            mView.hideLoadingDialog();
                        }
                    });
                }
            }
        });
    }


    /**
     * Gives the failure tip unless the open id, token and expiry are all non-empty. The expiry
     * must parse as a long. A NumberFormatException, like any other exception here (for example a
     * null current family), is caught and turned into the same failure tip.
     */
    private void reportAuthorizeInfoAndAuthorizeBatch(Bundle bundle, List<AuthMediaBatchRequest.AuthBean> batch) {
        String openId = bundle.getString("QQ_MUSIC_OPENID");
        String token = bundle.getString("QQ_MUSIC_TOKEN");
        String expire = bundle.getString("QQ_MUSIC_EXPIRE");
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token) || TextUtils.isEmpty(expire)) {
            postAuthorizeBatchFail();
            return;
        }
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
            // Logs in to the media vendor for the current family with an empty device uuid. On
            // success the view gets onAuthorizeBatch and the success tip before the dialog is
            // hidden.
            MediaHelper.get().mediaVendorLogin(req.copy(req), (int errorCode, String errorMsg, Object response) -> {
                BHLog.d("QQMusic","errorCode: " + errorCode);
                if (null == mView) return;
                if (errorCode == 0) {
                    BHLog.d("QQMusic","mediaVendorLogin success");
                    mView.onAuthorizeBatch();
                    mView.onAuthorizeBatchTips(R.string.qq_bind_success);
                    mView.hideLoadingDialog();
                } else {
                    postAuthorizeBatchFail();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            //出现任何问题都做没有授权成功提示
            postAuthorizeBatchFail();
        }
    }

    private void postAuthorizeBatchFail() {
        postAuthorizeBatchFail(R.string.qq_bind_fail);
    }

    /**
     * Posted to the UI thread, so it can be called from any callback thread. It hides the dialog
     * before showing the tip and swallows exceptions thrown by the view.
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
     * Contract the presenter drives: showAuthorizeUI follows STATUS_LOGOUT, showUnAuthorizeUI
     * follows STATUS_LOGIN, and onTokenExpired follows STATUS_TOKEN_EXPIRED.
     */
    public interface IAuthorizeView extends IBaseView {
        void showDefaultErrorUI(int errorCode);

        void onAuthorizeBatchSuccess();

        void onAuthorizeBatchFail();

        void onAuthorizeBatch();

        void onAuthorizeBatchTips(int tips);

        void showAuthorizeUI();

        void showUnAuthorizeUI();

        void onTokenExpired();

        void setNewData(List<FamilyDevicesMusicAuthBean> familyDevicesMusicAuthBeans);

        //刷新面板
        void refreshPadsPanel();

    }
}
