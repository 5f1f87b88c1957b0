/*
 * Shows the user's avatar with its height set to the screen width, and lets the user replace it by
 * taking a photo or picking one, then cropping and uploading it. Tapping the header's right button
 * opens an action sheet. Once camera and storage permissions are granted, the chosen item starts a
 * capture or gallery activity. Its result goes through onActivityResult into a crop activity, and
 * then into the presenter's uploadAvatar. The presenter reports back through updateAvatarSuccess
 * or updateAvatarFail. Both the source and the cropped file are named after the user id, so
 * mUserInfo must be loaded in initData before any result arrives.
 */
package cn.alrebex.it.phone.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.ActionSheet;
import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdtoolkits.app.IntentUtils;
import cn.alrebex.it.hdtoolkits.common.CommonConfig;
import cn.alrebex.it.hdtoolkits.file.FileUtils;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.user.presenter.AvatarDetailPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.functions.Consumer;

import java.io.File;

@Route(path = "/common/image_detail")
public class AvatarDetailActivity extends BasePresenterActivity<AvatarDetailPresenter, AvatarDetailPresenter.IAvatarDetailView>
        implements AvatarDetailPresenter.IAvatarDetailView {

    /**
     * Request codes that onActivityResult uses to route each returned result; GET_PHONE marks a
     * gallery pick.
     */
    private static final int GET_PHONE = 1;
    private static final int GET_CAPTURE = 2;
    private static final int CROP_IMAGE = 3;

    /**
     * Cropped output goes under the temporary image cache, while camera shots go under the base
     * image directory; with user id 42 the files are avatar/42.jpg and camera/42.jpg.
     */
    private final String imgTempAvatarDir = CommonConfig.imgCacheTempDir + "avatar/";
    private final String imgCameraDir = CommonConfig.imgBaseDir + "camera/";
    public static final String TAG = AvatarDetailActivity.class.getSimpleName();

    private UserBean mUserInfo;

    private ImageView ivAvatar;
    private View headerLine;

    @Override
    protected AvatarDetailPresenter initPresenter() {
        return new AvatarDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        headerLine = findViewById(R.id.header_line);

        ivAvatar = findViewById(R.id.image);
        // The cast requires the image view's parent to be a RelativeLayout; any other parent
        // throws ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivAvatar.getLayoutParams();

        // 根据屏幕宽度，设置头像高度
        lp.height = ScreenUtils.getScreenWith();
        ivAvatar.setLayoutParams(lp);
    }

    @Override
    protected void initData() {
        super.initData();

        initHeaderView();

        // getAvatar is called on the result directly, so the presenter must return a non-null
        // profile. It is also kept in mUserInfo because both file helpers read its user id.
        UserBean userBean = mPresenter.getUserProfile();

        mUserInfo = userBean;

        setAvatar(userBean.getAvatar());
    }

    private void initHeaderView() {
        Intent intent = getIntent();

        // If the launching intent has no such extra, a null title is passed on as is.
        String activityTitle = intent.getStringExtra("activity_title");

        setHeaderCenter(activityTitle);

        // The camera icon is the entry point for changing the avatar; its click lands in
        // onHeadRightClicked.
        setHeadRightImage(R.drawable.selector_topbar_camera);
        headerLine.setVisibility(View.GONE);
    }

    /**
     * 设置头像
     */
    @Override
    public void setAvatar(String remoteAvatarPath) {
        // 设置图片
        GlideApp.with(this)
                .load(remoteAvatarPath)
                .error(R.drawable.ic_default_user_l)
                .into(ivAvatar);
    }


    @Override
    public void updateAvatarSuccess(String avatarPath) {
        // The image is reloaded from the path the upload returned rather than from the local file.
        setAvatar(avatarPath);

        ToastUtil.toastSuccess(R.string.avatar_edit_success_tip);
    }

    @Override
    public void updateAvatarFail() {
        BHLog.i(TAG, "Upload Fail");

        // Any exception from showing the toast is only logged, so a failed upload never crashes
        // this screen.
        try {
            ToastUtil.toastError(R.string.change_avatar_failed);
        } catch (Exception e) {
            BHLog.i(TAG, "Upload Fail : " + e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored. The destination file is prepared for every OK result,
        // because each branch either hands it to the crop intent or uploads from it.
        if (resultCode == RESULT_OK) {
            File destImgFile = prepareDestImgFile();

            switch (requestCode) {
                case GET_PHONE:
                    // Gallery result: nothing happens if the intent or its data Uri is null;
                    // otherwise the picked image is sent to cropping.
                    if (data != null) {
                        if (data.getData() != null) {
                            Uri filtUri = data.getData();

                            startActivityForResult(IntentUtils.getCropIntent(filtUri, destImgFile), CROP_IMAGE);
                        }
                    }
                    break;
                case GET_CAPTURE:
                    // The captured photo is read back from the same user-id path that gotoCamera
                    // gave the camera, not from the returned intent.
                    File srcImgFile = prepareSrcImgFile();

                    Uri filtUri = FileUtils.uriFromFile(this, srcImgFile);

                    startActivityForResult(IntentUtils.getCropIntent(filtUri, destImgFile), CROP_IMAGE);
                    break;
                case CROP_IMAGE:
                    // The crop intent was given this same path, which depends only on the user id,
                    // so the upload reads the cropped image from it.
                    mPresenter.uploadAvatar(destImgFile.getAbsolutePath());
                    break;
            }
        }
    }

    private File prepareSrcImgFile() {
        File srcImgFile = new File(imgCameraDir, mUserInfo.getUser_id() + ".jpg");
        File parentFile = srcImgFile.getParentFile();
        // Creates the camera directory chain on first use, so the capture app has a place to
        // write.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        return srcImgFile;
    }

    private File prepareDestImgFile() {
        File destImgFile = new File(imgTempAvatarDir, mUserInfo.getUser_id() + ".jpg");
        File avatarDir = destImgFile.getParentFile();
        if (!avatarDir.exists()) {
            avatarDir.mkdirs();
        }
        return destImgFile;
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK before finishing, so the caller sees OK on every back exit, whether or
        // not the avatar changed.
        onBackForResult();

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the view after the base teardown so the presenter stops calling back into this
        // destroyed activity.
        if (mPresenter != null) {
            mPresenter.onDetachView();
        }
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();

        // The theme is set before the sheet is created so that the sheet picks up this style.
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet menuView = new ActionSheet(this);
        menuView.setCancelButtonTitle(getString(R.string.cancel_action));
        // Item positions follow this order: 0 takes a picture and 1 selects one, matching the
        // switch in onItemClick.
        menuView.addItems(getString(R.string.take_picture), getString(R.string.select_picture));
        menuView.setTextSizeAndColor(getString(R.string.cancel_action), getResources().getColor(R.color.style_gray1_color), 18, false);
        menuView.setTextSizeAndColor(getString(R.string.take_picture), getResources().getColor(R.color.style_gray1_color), 18, false);
        menuView.setTextSizeAndColor(getString(R.string.select_picture), getResources().getColor(R.color.style_gray1_color), 18, false);
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {

            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(final int itemPosition) {
                // Both permissions are requested for either choice. If they are not granted,
                // accept receives false and nothing is started.
                new RxPermissionsExtend(AvatarDetailActivity.this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {
                                    switch (itemPosition) {
                                        case 0:
                                            gotoCamera();
                                            break;
                                        case 1:
                                            startActivityForResult(IntentUtils.getPhotoIntent(), GET_PHONE);
                                            break;
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onCancelClick() {
            }

        }).setCancelableOnTouchMenuOutside(true);

        menuView.showMenu();
    }

    protected void gotoCamera() {

        // Makes sure the camera directory exists and passes this file to the capture intent;
        // onActivityResult later rebuilds the same path to read the photo.
        File srcImgFile = prepareSrcImgFile();

        startActivityForResult(IntentUtils.getCaptureIntent(this, srcImgFile), GET_CAPTURE);
    }

    @Override
    protected void onHeadLeftClicked() {
        onBackForResult();

        super.onHeadLeftClicked();
    }

    private void onBackForResult() {
        Intent intentUser = new Intent();

        // The intent carries no extras; only the OK code tells the caller anything.
        setResult(RESULT_OK, intentUser);
    }
}
