/*
 * Loads avatar images with Glide and derives avatar and camera image files under the
 * external-storage app directory, named by the logged-in user's union_id. Avatar updates use two
 * files: new data goes to the "_head.jpg_1" file from createIconDestFile(), and
 * resetIconDestFile() then deletes the old "_head.jpg" and renames the new file over it. With no
 * logged-in user the id is empty, so names start with "_head".
 */
package com.alrebex.iot.util;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.R;
import com.alrebex.iot.login.manager.ShellLoginManager;

import java.io.File;

public class IconCommon {

    /**
     * The default avatar image serves as both placeholder and error image, so a null or failed
     * path still shows the default.
     */
    public static void showAvatar(Context context, String remotePath, ImageView view) {
        GlideApp.with(context)
                .load(remotePath)
                .placeholder(R.mipmap.avatar_default)
                .error(R.mipmap.avatar_default)
                .into(view);
    }

    /**
     * Same as the three-argument version, but the caller's drawable replaces the default for both
     * placeholder and error.
     */
    public static void showAvatar(Context context, String remotePath, ImageView view, int placeHolderResId) {
        GlideApp.with(context)
                .load(remotePath)
                .placeholder(placeHolderResId)
                .error(placeHolderResId)
                .into(view);
    }

    /**
     * Only computes and logs the cached avatar path for the logged-in user; the image view is not
     * touched.
     */
    public static void setAvatar(Context context, ImageView imageView) {
        LoginUserInfo userInfo = ShellLoginManager.getManager().getLoginData();
        if (userInfo != null) {
            String headPath = Path.ICON_PATH + userInfo.union_id + "_head.jpg";
            BHLog.i("updateImage", "headPath = " + headPath);
        }
    }

    public static void setAvatar(Context context, String path, ImageView imageView) {
    }

    /**
     * Base directories are computed once, when this interface is initialised, from the external
     * storage root.
     */
    interface Path {
        String PIC_PATH = Environment.getExternalStorageDirectory().getPath() + "/smartHomeShell/image/";
        String ICON_PATH = PIC_PATH + "avatar/";
        String IMAGE_PATH = PIC_PATH + "camera/";
    }

    /**
     * 生成要保存的头像路径
     *
     * @return 头像路径
     */
    public static String createIconSavePath() {
        // Returns "" when no user is logged in. Otherwise it returns the final avatar path and
        // creates the avatar directory if it is missing.
        String destFilePath;
        LoginUserInfo userInfo = ShellLoginManager.getManager().getLoginData();

        if (userInfo == null) {
            destFilePath = "";
        } else {
            destFilePath = Path.ICON_PATH + userInfo.union_id + "_head.jpg";
            String path;

            path = Path.ICON_PATH;

            File imgFile = new File(path);
            if (!imgFile.exists()) {
                imgFile.mkdirs();
            }
        }
        return destFilePath;
    }

    /**
     * Temporary target for a new avatar; resetIconDestFile() later promotes it to the "_head.jpg"
     * name.
     */
    public static File createIconDestFile() {
        LoginUserInfo userInfo = ShellLoginManager.getManager().getLoginData();
        String uid = "";
        if (userInfo != null) {
            uid = userInfo.union_id;
        }
        File destImgFile = new File(Path.ICON_PATH, uid + "_head.jpg_1");
        File parentFile = destImgFile.getParentFile();
        BHLog.i("updateImage", "prepareDestImgFile path = " + parentFile.getPath());
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        return destImgFile;
    }

    /**
     * Order matters: the old avatar must be deleted before renaming, and the rename happens only
     * if the temporary file exists. Exceptions are swallowed.
     */
    public static void resetIconDestFile() {
        LoginUserInfo userInfo = ShellLoginManager.getManager().getLoginData();
        String uid = "";
        if (userInfo != null) {
            uid = userInfo.union_id;
        }
        try {
            String fileName = uid + "_head.jpg";
            String newFileName = uid + "_head.jpg_1";
            File file = new File(Path.ICON_PATH, fileName);
            if (file.exists()) {
                file.delete();
            }
            File newFile = new File(Path.ICON_PATH, newFileName);
            if (newFile.exists()) {
                newFile.renameTo(file);
            }
        } catch (Exception e) {

        }
    }

    /**
     * One camera image per user; later calls return the same path, and the parent directory is
     * created on demand.
     */
    public static File createImageSrcFile() {
        LoginUserInfo userInfo = ShellLoginManager.getManager().getLoginData();
        String uid = "";
        if (userInfo != null) {
            uid = userInfo.union_id;
        }
        File destImgFile;
        destImgFile = new File(Path.IMAGE_PATH, uid + ".jpg");

        File parentFile = destImgFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        return destImgFile;
    }

}
