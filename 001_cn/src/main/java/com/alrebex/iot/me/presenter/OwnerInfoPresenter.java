/*
 * Supplies a profile screen with the signed-in user's data, family changes, logout notices and a
 * customer-service link. onAttachView registers the presenter on the event bus and adds a
 * FamilyManagerHelper listener, and onDetachView removes both, so the two calls must pair.
 * getOwnerInfo pushes the cached user at once, when there is one, and again after a profile
 * request, so the view may receive onUserInfo twice. Family changes are posted to the UI thread
 * before reaching the view. Failures fetching the service link show a toast.
 */
package com.alrebex.iot.me.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.http.HttpCallBack;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.event.LogoutEvent;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.R;
import com.alrebex.iot.request.me.bean.GetOwnerInfoRespBean;
import com.alrebex.iot.request.shop.CustomerServiceUrlRequest;
import com.alrebex.iot.request.shop.bean.CustomerServiceBean;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OwnerInfoPresenter extends BasePresenterImpl<OwnerInfoPresenter.View> {
    private static final String TAG = OwnerInfoPresenter.class.getSimpleName();

    /**
     * Owned by this presenter; the listener below is registered on it for each attached view.
     */
    private FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();
    /**
     * Set in onAttachView and unregistered in onDetachView; a new listener is created on each
     * attach.
     */
    private FamilyManagerHelper.FamilyChangeListener mFamilyChangeListener;

    public interface View extends IBaseView {
        void onSuccess(int type, GetOwnerInfoRespBean info);

        void onFailure(int type, int stateCode, String errorInfo);

        void getCustomerServiceUrlSuccess(String url);

        void onLogout();

        void onFamilyChange(long familyCardId);

        void onUserInfo(UserBean userBean);
    }

    @Override
    public void onAttachView(View view) {
        super.onAttachView(view);
        EventBusUtils.register(this);
        mFamilyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {
            @Override
            public void changeFamily(final long familyCardId) {
                // The callback is reposted as a UI task, and the view is rechecked when that task
                // runs, since it may have detached in between.
                ThreadManager.getInstance().postUITask(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.onFamilyChange(familyCardId);
                        }
                    }
                });
            }
        };
        mFmManagerHelper.registerFamilyChangeListener(mFamilyChangeListener);
    }

    @Override
    public void onDetachView() {
        // Undoes both registrations made in onAttachView before the base class releases the view.
        mFmManagerHelper.unRegisterFamilyChangeListener(mFamilyChangeListener);
        EventBusUtils.unRegister(this);
        super.onDetachView();
    }

    /**
     * 监听退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        // The subscription's MAIN thread mode delivers this on the main thread, so the view is
        // called directly.
        if (mView != null) {
            mView.onLogout();
        }
    }

    public void getOwnerInfo() {
        // 获取上一次登录的用户id
        long userId = mUrModel.getLastUserId();

        // The locally cached user is shown first, so the screen fills before the network reply;
        // nothing is shown here when no user is cached.
        UserBean userBean = mUrModel.getCurrentUser();
        if (userBean != null && mView != null) {
            mView.onUserInfo(userBean);
        }

        // The profile request is keyed by the last user id. Its reply replaces the cached data on
        // the view, and a failure is only logged, leaving the cached data in place.
        mUrModel.getUserProfile(NetworkMsg.MSG_TYPE.TYPE_INVALID, userId, new ModelCallback<UserBean>() {
            @Override
            public void onResponse(String method, UserBean userBean) {
                BHLog.i(TAG, " getUserProfile onResponse userBean=" + new Gson().toJson(userBean));
                if (mView != null) {
                    mView.onUserInfo(userBean);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, " getUserProfile onError error" + msg);

            }
        });
    }

    public void getMemberOwner() {
        // 上一次选择的ｕｓｅｒＩｄ
        long lastUserId = UserModel.getInstance().getLastUserId();
        // 上一次选择的familyId
        long lastFamilyId = FamilyModel.getInstance().getLastFamilyId(lastUserId);
        // The family id is looked up per user, so the family last chosen by that user is the one
        // queried.
        mFmModel.getFamilyMember(lastFamilyId, lastUserId, new ModelCallback<MemberBean>() {
            @Override
            public void onResponse(String method, MemberBean memberBean) {

            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {

            }
        });
    }

    public void getCustomerServiceUrl() {
        new CustomerServiceUrlRequest.Builder().build(new HttpCallBack<CustomerServiceUrlRequest>() {
            @Override
            public void onSuccess(CustomerServiceUrlRequest customerServiceUrlRequest) {
                // Success is a code string equal to "0"; TextUtils.equals also treats a null code
                // as failure, which shows the network error toast.
                if (TextUtils.equals(customerServiceUrlRequest.code, "0")) {
                    if (mView != null) {
                        List<CustomerServiceBean> data = customerServiceUrlRequest.data;
                        // Only the first entry's URL is passed on; a null or empty list leaves the
                        // view without any callback.
                        if (data != null && data.size() > 0) {
                            mView.getCustomerServiceUrlSuccess(data.get(0).getUrl());
                        }
                    }
                } else {
                    ToastUtil.toastError(R.string.network_error_check_net);
                }
            }

            @Override
            public void onError(int stateCode, String errorInfo) {
                // Transport errors show the same toast as a nonzero code, and the view gets no
                // failure callback.
                ToastUtil.toastError(R.string.network_error_check_net);
            }
        });
    }

}
