/*
 * Builds local file paths and remote storage keys for user files. An object key is appended to the
 * app storage or cache directory to give a local path.
 */
package cn.alrebex.it.hdhome.base.helper;

import android.text.TextUtils;

import cn.alrebex.it.hdtoolkits.file.FileUtils;
import cn.alrebex.it.hdtoolkits.storage.StorageUtils;

public class UserInfoUtils {
    public static String getAvatarPath(String objectKey) {
        // An empty or null key gives null rather than the bare directory.
        return TextUtils.isEmpty(objectKey) ? null : StorageUtils.getAPPStoragePath() + objectKey;
    }

    public static String getImageCachePath(String objectKey) {
        return TextUtils.isEmpty(objectKey) ? null : StorageUtils.getAPPCachePath() + objectKey;
    }

    /**
     * 生成存储对象
     *
     * @param typeStr   类型字符串
     * @param userId    用户id
     * @param localPath 本地路径
     * @return objectKey
     */
    public static String generateObjectKey(String typeStr, long userId, String localPath) {
        String fileMd5 = FileUtils.getFileMD5ToString(localPath);
        String prefix = FileUtils.getFileExtension(localPath);
        String objectKey = typeStr + "/" + userId + "/" + fileMd5 + "." + prefix;
        return objectKey;
    }
}
