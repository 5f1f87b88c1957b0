/*
 * Drives the QQ music binding screen. It queries each family device's binding status, derives a
 * family-wide status and the current user's status, and tells the view which screen to show.
 * Binding runs local QQ music authorization, then reports the returned openId, token and expiry to
 * the server as a vendor login. Unbinding calls vendor logout and clears the local authorization
 * cache. Both success paths query again, so the two status fields that the view's getters read are
 * refreshed from the server.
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

public class SettingQQBindPresenter extends BasePresenter<SettingQQBindPresenter.IAuthorizeView> {
    /**
     * Status values as returned by each device's getLoginStatus: 1 bound, -1 not bound, -2 bound
     * with an expired token.
     */
    final int STATUS_LOGIN = 1;
    final int STATUS_LOGOUT = -1;
    final int STATUS_TOKEN_EXPIRED = -2;

    /**
     * Both start as logged out and are written only through the sync helpers. volatile makes a
     * write from a callback visible to a read on another thread.
     */
    volatile int mFamilyLoginStatus = -1;
    volatile int mSelfLoginStatus = -1;
    static final int ERROR_PRIVACY_POLICY_NOT_AGREED = 12;
    private ArrayList<FamilyDevicesMusicAuthBean> musicAuthBeans = new ArrayList<>();

    /**
     * On success the loading dialog is hidden before the bundle is reported; any later failure
     * posts the bind-fail tip.
     */
    public void authorizeSelf(Context ctx) {
        catchExceptionShowDialog();
        QQMusicHelper.get().authorizeLocal(ctx, new IAuthorizeCallback() {
            @Override
            public void onAuthorizeSuccess(Bundle data) {
                mView.hideLoadingDialog();
                // authBeans is passed as null; only the bundle is read.
                reportAuthorizeInfoAndAuthorizeBatch(data, null);
                BHLog.d("QQMusic", "authorizeLocal onAuthorizeSuccess");
            }

            @Override
            public void onAuthorizeFailure(Bundle data) {
                // Every failure posts the bind failure tip, which also hides the loading dialog.
                int errorCode = data.getInt("errorCode", -1);
                postAuthorizeBatchFail();
                if (errorCode == -1) {
                    BHLog.d("QQMusic", "authorizeLocal onAuthorizeFailure");
                }
            }
        });
    }


    /**
     * 取消与音箱的绑定信息取消登录
     */
    public void unAuthSelf(Context context) {
        catchExceptionShowDialog();
        MediaHelper.get().mediaVendorLogout(7, FamilyModel.getInstance().getCurrentFamily().
                getFamily_id(), (errorCode, errorMsg, response) -> {
            // The view may have detached while the request was in flight; nothing is touched then.
            if (mView == null) {
                return;
            }
            if (errorCode == 0) {
                releaseAuthorizeCache(context);
                // 反注册成功后更新为未登录状态
                syncGlobalLoginStatus(STATUS_LOGOUT);
                // The query shows the loading dialog again and hides it when its own response
                // arrives, so the dialog is not hidden on this path.
                queryQQMusicStat();
                mView.onUnAuthorizeSelfTips(R.string.qq_unbind_success);
            } else {
                mView.hideLoadingDialog();
                mView.onUnAuthorizeSelfTips(R.string.qq_unbind_fail);
            }
        });
    }

    public void releaseAuthorizeCache(Context context) {
        QQMusicHelper.get().clearQQMusicAuthorizeCache();
        QQMusicHelper.get().unBindQQMusicApiServer(context);
    }

    /**
     * 查询该家庭下所有音箱的QQ音乐绑定状态
     */
    public void queryQQMusicStat() {
        if (mView == null) {
            return;
        }
        catchExceptionShowDialog();
        MediaHelper.get().getMusicAuthFamilyStat(FamilyModel.getInstance().getCurrentFamily().getFamily_id(),
                (errorCode, errorMsg, response) -> {
                    if (mView == null) {
                        return;
                    }
                    if (errorCode == 0) {
                        // The list goes to the view before handleAuthorizeStatResponse, which
                        // parses the same response again and overwrites musicAuthBeans.
                        musicAuthBeans = GsonUtil.jsonToListObject(response.toString(), new TypeToken<ArrayList<FamilyDevicesMusicAuthBean>>() {
                        });
                        mView.setNewData(musicAuthBeans);
                        handleAuthorizeStatResponse(response);
                    } else {
                        mView.showDefaultErrorUI(errorCode);
                    }
                    // Runs after either branch, after the view has already switched screens or
                    // shown the error.
                    mView.hideLoadingDialog();
                });
    }

    /**
     * An exception while showing the dialog, such as from a null view, is printed and swallowed so
     * the request still goes out.
     */
    private void catchExceptionShowDialog() {
        try {
            mView.showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前用户是否绑定QQ音乐
     */
    private void handleAuthorizeStatResponse(Object resultResp) {
        musicAuthBeans = GsonUtil.jsonToListObject(resultResp.toString(), new TypeToken<ArrayList<FamilyDevicesMusicAuthBean>>() {
        });

        // 只要有一台设备是绑定状态，家庭即为绑定状态
        int syncSelfLoginStatus = STATUS_LOGOUT;
        boolean isSelfLoginStatChange = false;// 是否取到本人登陆态
        if (musicAuthBeans != null && musicAuthBeans.size() > 0) {
            // Reset first so that a family whose devices are all unbound ends up logged out even
            // if an earlier response had it logged in.
            syncGlobalLoginStatus(STATUS_LOGOUT);
            for (FamilyDevicesMusicAuthBean temp : musicAuthBeans) {
                // -1未绑定、1绑定未过期、-2绑定已过期
                if (temp.getLoginStatus() == STATUS_LOGIN || temp.getLoginStatus() == STATUS_TOKEN_EXPIRED) {
                    syncGlobalLoginStatus(STATUS_LOGIN);
                }
                // If several devices belong to the current user, the last one's status wins.
                if (temp.getUserId() == UserModel.getInstance().getLastUserId()) {
                    syncSelfLoginStatus = temp.getLoginStatus();
                    syncSelfLoginStatus(syncSelfLoginStatus);
                    isSelfLoginStatChange = true;
                }
            }
            // No device of the current user means the self status becomes logged out.
            if (! isSelfLoginStatChange) {
                syncSelfLoginStatus(syncSelfLoginStatus);
            }
        }

        // With an empty or unparsed list neither status changes, so this acts on the family status
        // left by the previous response, or -1 at first, which shows the bind screen.
        switch (mFamilyLoginStatus) {
            case STATUS_LOGOUT: {
                // 未绑定状态
                QQMusicHelper.get().clearQQMusicAuthorizeCache();
                mView.showAuthorizeUI();
                break;
            }
            case STATUS_LOGIN: {
                // 绑定状态
                QQMusicHelper.get().saveOrUpdateQQMusicBindStat();
                mView.showUnAuthorizeUI();
                break;
            }
            default:
                break;
        }
    }


    private void syncGlobalLoginStatus(int source_login_status) {
        mFamilyLoginStatus = source_login_status;
    }

    private void syncSelfLoginStatus(int source_login_status) {
        this.mSelfLoginStatus = source_login_status;
    }

    /**
     * True for family status 1, which also covers families whose only binding has expired.
     */
    public boolean isAuthorize() {
        return mFamilyLoginStatus == STATUS_LOGIN;
    }

    public boolean isSelfAuthorize() {
        return mSelfLoginStatus == STATUS_LOGIN;
    }

    public boolean isTokenExpired() {
        return mSelfLoginStatus == STATUS_TOKEN_EXPIRED;
    }

    /**
     * Missing openId, token or expiry fails the bind without a request. A non-numeric expiry or a
     * failure reading the current family lands in the catch and posts the fail tip. The request
     * uses source type 7, login type 2 and an empty device uuid.
     */
    private void reportAuthorizeInfoAndAuthorizeBatch(Bundle bundle, List<AuthMediaBatchRequest.AuthBean> authBeans) {
        // 拼装音箱绑定信息
        String openId = bundle.getString("QQ_MUSIC_OPENID");
        String token = bundle.getString("QQ_MUSIC_TOKEN");
        String expire = bundle.getString("QQ_MUSIC_EXPIRE");
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token) || TextUtils.isEmpty(expire)) {
            postAuthorizeBatchFail();
            return;
        }
        try {
            long familyId = FamilyModel.getInstance().getCurrentFamily().getFamily_id();
            MediaVendorLoginRequest vendorLoginRequest = MediaVendorLoginRequest.newEmpty();
            vendorLoginRequest.setSource_type(7);
            vendorLoginRequest.setOpen_id(openId);
            vendorLoginRequest.setFamily_id(familyId);
            vendorLoginRequest.setAccess_token(token);
            vendorLoginRequest.setAccess_token_expires_in(Long.parseLong(expire));
            vendorLoginRequest.setLogin_type(2);
            vendorLoginRequest.setDevice_uuid("");
            MediaVendorLoginRequest vendorLoginRequestFinal = vendorLoginRequest.copy(vendorLoginRequest);
            MediaHelper.get().mediaVendorLogin(vendorLoginRequestFinal, (errorCode, errorMsg, response) -> {
                if (mView == null) {
                    return;
                }
                if (errorCode == 0) {
                    queryQQMusicStat();// 授权成功后重新查询绑定状态
                    mView.onAuthorizeBatchTips(R.string.qq_bind_success);
                } else {
                    postAuthorizeBatchFail();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            postAuthorizeBatchFail();
        }

    }


    /**
     * Uses the generic bind-fail tip.
     */
    private void postAuthorizeBatchFail() {
        postAuthorizeBatchFail(R.string.qq_bind_fail);
    }

    /**
     * Posts to the UI thread, so callers on any thread may use it. It hides the dialog before
     * showing the tip and does neither once the view is gone.
     */
    private void postAuthorizeBatchFail(int tips) {
        ThreadManager.getInstance().postUITask(() -> {
            try {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onAuthorizeBatchTips(tips);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    public interface IAuthorizeView extends IBaseView {
        void setNewData(List<FamilyDevicesMusicAuthBean> data);

        void onTokenExpired();

        void showAuthorizeUI();

        void showUnAuthorizeUI();

        void onUnAuthorizeSelfTips(int tipsResId);

        void onAuthorizeBatchTips(int tipResId);

        void showDefaultErrorUI(int errorCode);

    }
}
