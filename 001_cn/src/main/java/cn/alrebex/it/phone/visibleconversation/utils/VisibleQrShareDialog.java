/*
 * Shows a bottom-sheet dialog for sharing a saved QR image. The constructor builds the sheet and
 * routes every row's tap to onClick. Both share rows check that the target package is installed
 * and that the file at pathImg exists, then start an explicit ACTION_SEND intent carrying a
 * content or file Uri. The photo row only forwards its view id to the onClickShare callback.
 * saveBitmap writes a bitmap into the shared image collection and does not touch the dialog.
 */
package cn.alrebex.it.phone.visibleconversation.utils;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

public class VisibleQrShareDialog implements View.OnClickListener {

    private final String TAG = VisibleQrShareDialog.class.getSimpleName();

    private Context mContext;
    private String mFileName;
    private BottomSheetBehavior mBehavior;
    private BottomSheetDialog bottomSheetDialog;
    private AppCompatImageView closeImg;
    private ConstraintLayout wechatImg;
    private ConstraintLayout qqImg;
    private ConstraintLayout photoImg;

    /**
     * Compared against every installed package name in isInstalled before the first share row
     * builds its intent.
     */
    private final String wechatPackage = "com.tencent.mm";
    private final String wechatPackage1 = "com.tencent.mm.ui.tools.ShareImgUI";

    private final String QQPackage = "com.tencent.mobileqq";
    private final String QQPackage1 = "com.tencent.mobileqq.activity.JumpActivity";

    /**
     * The sheet is built here, so the Context is kept and used for inflation, the dialog and
     * toasts for the dialog's whole life.
     */
    public VisibleQrShareDialog(Context context) {
        this.mContext = context;
        initView();
    }

    /**
     * Absolute path of the image to share; stays null until setPath is called, and both share
     * branches build a File from it.
     */
    private String pathImg;

    public void setOnClickShare(onClickShare onClickShare) {
        this.onClickShare = onClickShare;
    }

    /**
     * Receives only taps on the photo row; while null, those taps do nothing.
     */
    private onClickShare onClickShare;

    /**
     * viewId is the id of the tapped view, which onClick only ever passes as
     * R.id.visible_qr_share_photo_line.
     */
    public interface onClickShare{
         void onClickShareContent(int viewId);
    }

    private void initView() {
        View contentView = View.inflate(mContext, R.layout.visible_qr_share_dialog, null);
        closeImg = contentView.findViewById(R.id.visible_qr_share_close);
        wechatImg = contentView.findViewById(R.id.visible_qr_share_wechat_line);
        qqImg = contentView.findViewById(R.id.visible_qr_share_qq_line);
        photoImg = contentView.findViewById(R.id.visible_qr_share_photo_line);

        bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(contentView);
        // The behaviour belongs to the parent container that setContentView created, so this must
        // run after the content is set.
        mBehavior = (BottomSheetBehavior) BottomSheetBehavior.from((View) contentView.getParent());
        // The peek height is in pixels, so the collapsed height that is visible varies with screen
        // density.
        mBehavior.setPeekHeight(730);
        // Makes the default sheet container transparent so the layout's own background shows;
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(bottomSheetDialog.getWindow()).findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.color.transparent);

        closeImg.setOnClickListener(this);
        wechatImg.setOnClickListener(this);
        qqImg.setOnClickListener(this);
        photoImg.setOnClickListener(this);

        // Used as the image title only on the pre-Q path of saveBitmap; the Q+ path uses a literal
        // display name.
        mFileName = "visibleqrcode.jpg";

    }

    @Override
    public void onClick(View v) {
        // Each id is tested in its own if; the ids differ, so one tap runs at most one branch.
        if (v.getId() == R.id.visible_qr_share_close) {
            bottomSheetDialog.cancel();
        }
        if (v.getId() == R.id.visible_qr_share_wechat_line) {
            String pkg = wechatPackage;
            boolean install = isInstalled(pkg);
            if (install) {
                // If pathImg was never set, new File(null) throws NullPointerException; a missing
                // file only shows the save_failed toast.
                File file = new File(pathImg);
                if (file.exists()) {
                        shareImage(mContext, file);
                } else {
                    ToastUtil.toastError(mContext.getString(R.string.save_failed));
                }
            } else {
                ToastUtil.toastError(mContext.getString(R.string.please_install_wechat));
            }
        }
        if (v.getId() == R.id.visible_qr_share_qq_line) {
            String pkg = QQPackage;
            boolean install = isInstalled(pkg);
            if (install) {
                File file = new File(pathImg);
                if (file.exists()) {
                    shareQQ(mContext, file);
                } else {
                    ToastUtil.toastError(mContext.getString(R.string.save_failed));
                }
            } else {
                ToastUtil.toastError(mContext.getString(R.string.please_install_qq));
            }
        }
        if (v.getId() == R.id.visible_qr_share_photo_line) {
           if(onClickShare != null){
               onClickShare.onClickShareContent(v.getId());
           }
        }
    }

    /**
     * On Q and later, a row is inserted through the ContentResolver and the bitmap is written as
     * JPEG at quality 100. Older versions go through insertImage, which returns the new row's Uri
     * string or null. Either Uri is then handed to the media scanner. IOException is printed and
     * swallowed, so the caller gets no failure signal.
     */
    public void saveBitmap(Bitmap bitmap) {
        try {
            Uri myUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "visibleqrcode");
                values.put(MediaStore.Images.Media.DESCRIPTION,"visibleqrcode");
                Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                assert uri != null;
                OutputStream out = mContext.getContentResolver().openOutputStream(uri, "rw");
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                myUri = uri;
                if (out != null) {
                    out.close();
                }
            } else {
                // A null result means the insert failed; the method shows a toast and returns
                // before the scanner broadcast.
                String myNameTemp = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, mFileName, null);
                if (myNameTemp == null) {
                    ToastUtil.toastError(mContext.getString(R.string.save_failed));
                    return;
                }
                myUri = Uri.parse(myNameTemp);
            }
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, myUri));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Targets QQPackage's activity by literal component names and attaches the Uri from
     * getFileProvider as EXTRA_STREAM.
     */
    private void shareQQ(Context context, File file) {
        Uri contentUri = getFileProvider(context, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        ComponentName cop = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(cop);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        context.startActivity(intent);
    }

    /**
     * Read and write grants let the receiving app open the content Uri that FileProvider returns
     * on N and later.
     */
    private void shareImage(Context context, File file) {
        Uri contentUri = getFileProvider(context, file);
        BHLog.d(TAG,"shareImage-->"+contentUri.toString());
        Intent intent = new Intent(Intent.ACTION_SEND);
        ComponentName cop = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(cop);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        context.startActivity(intent);
    }

    private Uri getFileProvider(Context context, File file) {
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(context, "com.alrebex.iot.fileprovider", file);
        } else {
            contentUri = Uri.fromFile(file);
        }
        return contentUri;
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };


    /**
     * Scans the full installed-package list linearly; a null or empty name returns false without
     * querying.
     */
    private boolean isInstalled(String packageStr) {
        if (TextUtils.isEmpty(packageStr)) {
            return false;
        }
        final PackageManager packageManager = mContext.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pkg = packageInfos.get(i).packageName;
                if (packageStr.equals(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setPath(String path) {
        pathImg = path;
    }

    public void show() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
        }
    }
}
