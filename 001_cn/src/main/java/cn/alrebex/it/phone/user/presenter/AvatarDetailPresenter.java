/*
 * Uploads a chosen local image as the user's avatar to object storage, then records the remote key
 * in the user profile and reports the outcome to the attached view. uploadAvatar shows the loading
 * dialog, builds the object key and starts the upload; a completion code of 200 hands off to
 * updateUserAvatar, and any other code ends the flow with a failure. updateUserAvatar sends the
 * new key to the profile model, then updates the cached user, persists it and copies the image
 * locally. Every ending branch that still has a view hides the dialog before reporting success or
 * failure.
 */
package cn.alrebex.it.phone.user.presenter;

import cn.alrebex.it.common.http.IProcessInfo;
import cn.alrebex.it.common.http.IProcessListener;
import com.alrebex.ucenter.oss.OssManager;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.helper.UserInfoUtils;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.bitmap.ImageUtils;
import cn.alrebex.it.logger.BHLog;

public class AvatarDetailPresenter extends BasePresenterImpl<AvatarDetailPresenter.IAvatarDetailView> {

    public static final String TAG = AvatarDetailPresenter.class.getSimpleName();

    /**
     * 上传头像
     *
     * @param localTempAvatarPath 要上传的头像
     */
    public void uploadAvatar(final String localTempAvatarPath) {
        // mView is used here without a null check, so a view must be attached before calling; the
        // callbacks below do check it because they run later, after the upload.
        mView.showLoadingDialog();
        // The key combines the "UserCenter/head" prefix, the current user's id and the local file
        // path; the same string is later stored as the avatar value.
        final String remotePath = UserInfoUtils.generateObjectKey("UserCenter/head", getUserProfile().getUser_id(), localTempAvatarPath);
        OssManager.startUpload(remotePath, localTempAvatarPath, "", new IProcessListener() {
            @Override
            public void onStart() {
                BHLog.e(TAG, "onStart");
            }

            @Override
            public void onProgress(IProcessInfo info) {
                BHLog.e(TAG, "onProgress progress = " + info.getProcess());
            }

            @Override
            public void onComplete(int stateCode, String info) {
                // Only 200 counts as success; the loading dialog stays visible on this branch and
                // is hidden by updateUserAvatar when the profile update ends.
                if (stateCode == 200) {
                    BHLog.i(TAG, "upload avatar success downloadUrl:" + remotePath);
                    updateUserAvatar(localTempAvatarPath, remotePath);
                } else {
                    BHLog.e(TAG, "upload avatar failed errCode:" + stateCode + " errMsg:" + info);
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        mView.updateAvatarFail();
                    } else {
                        BHLog.e(TAG, "update Family avatar failed. mView == null");
                    }
                }
            }
        });
    }

    /**
     * 更新用户头像
     */
    public void updateUserAvatar(final String localTempAvatarPath, final String avatarPath) {
        BHLog.i(TAG, "updateUserAvatar begin avatarPath=" + avatarPath);
        // Every argument besides avatarPath and the callback is null or -1, so this presenter
        // sends nothing else with the avatar change.
        mUrModel.updateUserProfile(null, null, -1, avatarPath, null, new ModelCallback<Object>() {
            @Override
            public void onResponse(String method, Object o) {
                BHLog.e(TAG, "updateUserAvatar onResponse method=" + method);
                UserBean user = mUrModel.getCurrentUser();
                // The server accepted the change, but with no cached user the local record cannot
                // be updated, so the view is told the update failed.
                if (user == null) {
                    BHLog.e(TAG, "updateUserAvatar user null");
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        mView.updateAvatarFail();
                    }
                } else {
                    // The cached user is updated and saved to the database, and the temp image is
                    // copied to the local path derived from the remote key, all before the view is
                    // told of success.
                    user.setAvatar(avatarPath);
                    mUrModel.updateUserProfileFromDb(user);
                    String avatarLocalPath = UserInfoUtils.getAvatarPath(avatarPath);
                    ImageUtils.save(localTempAvatarPath, avatarLocalPath);
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        mView.updateAvatarSuccess(avatarPath);
                    }
                }
            }

            @Override
            public void onFailure(String method, int code, String mMsg) {
                if (mView != null) {
                    BHLog.e(TAG, "updateUserGender onFailure method=" + method + ",code=" + code + ",mMsg=" + mMsg);
                    mView.hideLoadingDialog();
                    mView.updateAvatarFail();
                }
            }
        });
    }


    /**
     * Contract for the avatar screen; updateAvatarSuccess receives the remote object key, not a
     * local file path.
     */
    public interface IAvatarDetailView extends IBaseView {

        void setAvatar(String path);

        void updateAvatarSuccess(String path);

        void updateAvatarFail();
    }
}
