/*
 * Presenter that sends three kinds of rename requests and reports each outcome to the attached
 * view: a family member's remark name, the current user's nickname, and a device's remark name on
 * the router. Member and user renames go through the FamilyModel and UserModel singletons. On
 * success they first update the locally held copy, then notify the view. Device renames instead
 * post a JSON body through the router setup helper. Every callback checks mView for null, so a
 * reply that arrives while no view is attached is dropped without error.
 */
package cn.alrebex.it.phone.presenter.common;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.hdhome.base.helper.RouterSetupHelper;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonObject;

/**
 * 修改用户名、成员备注名及设备备注名的编辑框presenter类
 *
 */

public class EditTextPresenter extends BasePresenter<EditTextPresenter.IEditTextView> {

    private static final String TAG = "EditTextPresenter";

    /**
     * Owned by this presenter; setRemarkName uses it both to read the router setup token and to
     * post the router HTTP request.
     */
    private RouterSetupHelper mHelper = new RouterSetupHelper();

    /**
     * 重命名成员
     */
    public void updateMemberRemarkName(final String remarkName, final long user_id, final long family_id) {
        FamilyModel.getInstance().updateMemberNickName(remarkName, user_id, family_id, new ModelCallback() {
            @Override
            public void onResponse(String method, Object result) {
                // The cached nickname is changed only after the server accepts the rename. It is
                // changed even when no view is attached, so later reads of the member list show
                // the new name.
                FamilyModel.getInstance().updateCacheMemberNickeName(user_id, remarkName);
                if (mView != null) {
                    mView.onRenameMemberSuccess(result);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                if (mView != null) {
                    mView.onRenameMemberFailure(errorCode, msg);
                }
            }
        });
    }

    /**
     * 修改用户名
     *
     * @param newUserName 新的用户名
     */
    public void renameUser(String newUserName) {
        // Logged at error level although this is the normal start of the call.
        BHLog.e(TAG, "EditPresenter renameUser begin newUserName=" + newUserName);
        // Only the nickname argument carries a value here; the remaining profile fields are passed
        // as null or -1.
        UserModel.getInstance().updateUserProfile(null, newUserName, -1, null, null,
                new ModelCallback() {
                    @Override
                    public void onResponse(String method, Object result) {
                        final UserBean user = UserModel.getInstance().getCurrentUser();
                        // The server has accepted the rename but no current user is held locally.
                        // This is reported to the view as a failure with code -91024 and an empty
                        // message, and no local record is written.
                        if (user == null) {
                            BHLog.e(TAG, "renameUser user null");
                            if (null != mView) {
                                mView.onRenameUserFailure(-91024, "");
                            }
                            return;
                        } else {
                            // Changes the nickname on the in-memory user and then writes it to the
                            // local database, so both copies match the server.
                            user.setNick(newUserName);
                            UserModel.getInstance().updateUserProfileFromDb(user);
                        }
                        if (mView != null) {
                            mView.onRenameUserSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        BHLog.e(TAG, " EditTextPresenter renameUser onFailure msg" + msg);
                        if (mView != null) {
                            mView.onRenameUserFailure(errorCode, msg);
                        }
                    }
                });
    }

    /**
     * 修改设备备注名
     */
    public void setRemarkName(String mac, String device_name) {
        JsonObject param = new JsonObject();
        String token = mHelper.getRouterSetupToken();
        // The token is added only when it is non-empty. Without a token the request carries just
        // the mac and device_name fields.
        if (!TextUtils.isEmpty(token)) {
            param.addProperty("token", token);
        }
        param.addProperty("mac", mac);
        param.addProperty("device_name", device_name);
        mHelper.postRouterHttpData("setDeviceName", param, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String result) {
                if (mView != null) {
                    BHLog.i(TAG, "setStaticWanConfig onSuccess result=" + result);
                    mView.setRemarkNameSuccess(result);
                } else {
                    BHLog.e(TAG, "setStaticWanConfig onSuccess but mView is null");
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                if (mView != null) {
                    BHLog.e(TAG, "setStaticWanConfig onError errorCode=" + errorCode + ",msg=" + msg);
                    mView.setRemarkNameErrors(errorCode, msg);
                }
            }
        });
    }

    /**
     * Callbacks come in success/failure pairs, one pair per rename kind. Failures carry the error
     * code and message from the model or router layer.
     */
    public interface IEditTextView extends IView{
        void onRenameUserSuccess(Object result);
        void onRenameUserFailure(int errorCode, String msg);
        void onRenameRoomSuccess(Object result);
        void onRenameRoomFailure(int errorCode, String msg);
        void onRenameMemberSuccess(Object result);
        void onRenameMemberFailure(int errorCode, String msg);
        void setRemarkNameSuccess(String result);
        void setRemarkNameErrors(int errorCode, String msg);
    }
}
