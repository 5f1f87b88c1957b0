/*
 * Base presenter that holds the attached view, the shared model singletons and a list of callback
 * holders. Those holders are released on detach so that pending network callbacks are dropped. It
 * also offers helpers for the current user, family and role, the cloud login state, the loading
 * dialog and a display name. Every view call checks mView for null, so they are harmless after
 * detach.
 */
package cn.alrebex.it.hdhome.base.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UpgradeModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdnetworklib.api.biz.CallbackHolder;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

public class BasePresenterImpl<V extends IBaseView> extends BasePresenter<V> {


    public final static String TAG = "BasePresenterImpl";
    /**
     * Set on attach and nulled on detach. Subclasses must null-check it in any asynchronous
     * callback.
     */
    protected V mView;

    /**
     * Holders are added by subclasses for requests in flight. Duplicates are kept, since add does
     * not check for them.
     */
    private List<CallbackHolder> callbackHolderList = new ArrayList<>();
    /**
     * Each model is read once from its singleton when the presenter is constructed.
     */
    protected UserModel mUrModel = UserModel.getInstance();
    protected FamilyModel mFmModel = FamilyModel.getInstance();
    protected DeviceModel mDvModel = DeviceModel.getInstance();
    protected RoomModel mRmModel = RoomModel.getInstance();
    protected UpgradeModel mUgModel = UpgradeModel.getInstance();


    @Override
    public void onAttachView(V view) {
        mView = view;
    }

    @Override
    public void onDetachView() {
        BHLog.w(TAG, " Activity onDestroy , onDetachView() mView = " + mView);
        // The view is cleared before the callbacks are released, so anything that still fires
        // finds no view.
        mView = null;
        releaseCallback();
    }

    public void addCallBackHolder(CallbackHolder holder) {
        if (holder != null) {
            callbackHolderList.add(holder);
        }
    }

    public void removeCallBackHolder(CallbackHolder holder) {
        if (holder != null) {
            if (callbackHolderList.contains(holder)) {
                callbackHolderList.remove(holder);
            }
        }
    }


    ////////////////////////////// 用户相关信息 /////////////////////////////////////////

    public UserBean getUserProfile(){
        return mUrModel.getCurrentUser();
    }

    public long getLastUserId() {
        return mUrModel.getLastUserId();
    }

    public FamilyBean getCurrentFamily(){
        return mFmModel.getCurrentFamily();
    }

    public FamilyBean getEnterFamily(long enterFamilyId){
        return mFmModel.getFamilyById(enterFamilyId);
    }

    private void releaseCallback() {
        // Takes holders from the front until the list is empty, so each entry is released once and
        // the list can be reused.
        while (callbackHolderList.size() > 0) {
            CallbackHolder temHolder = callbackHolderList.remove(0);
            temHolder.releaseCallback();
        }
    }


    public boolean isHouseHolder() {
        return mUrModel.judgeCurrUserRole() == Role.HOUSEHOLDER;
    }

    public boolean isHouseHolder(long enterFamilyId) {
        return mUrModel.judgeCurrUserRole(enterFamilyId) == Role.HOUSEHOLDER;
    }

    /**
     * Requires both a live cloud connection in RemoteProxy and a cloud login in LoginManager;
     * either one alone gives false.
     */
    public boolean isCloudLogin() {
        RemoteProxy remoteProxy = RemoteProxy.getInstance();
        return remoteProxy.isConnected(RemoteProxy.REMOTE_CLOUD) && LoginManager.getInstance().isCloudLogin();
    }


    public boolean isNewFamily() {
        long user_id = UserModel.getInstance().getLastUserId();
        long family_id = mFmModel.getLastFamilyId(user_id);
        // A family id of 0 for the last user is treated as having no family yet.
        if (family_id == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * loading
     */
    public void showLoading() {
        if (null != mView) {
            mView.showLoadingDialog();
        }
    }

    /**
     * hide LoadingDialog
     */
    public void hideLoading() {
        if (null != mView) {
            mView.hideLoadingDialog();
        }
    }


    /** 获取用户名，昵称为空时取值为｜HD + 1234 ｜， 其中 1234为手机号后四位 */
    public String getName() {
        // For example, an empty nickname with phone "13800001234" gives "HD1234". If the phone is
        // shorter than 4 characters, the empty nickname is returned unchanged. With no member, the
        // result is null.
        MemberBean memberBean = FamilyModel.getInstance().getMember();
        if (memberBean == null) {
            return null;
        }
        String userName = memberBean.getNick_name();
        int phoneLen = memberBean.getPhone().length();
        if (TextUtils.isEmpty(userName) && phoneLen >= 4) {
            userName = "HD" + memberBean.getPhone().substring(phoneLen - 4, phoneLen);
        }
        return userName;
    }

    /**
     * Looks up the last family id of the last user, the same lookup isNewFamily makes.
     */
    protected long getFid(){
        long uid = mUrModel.getLastUserId();
        return FamilyModel.getInstance().getLastFamilyId(uid);
    }

}
