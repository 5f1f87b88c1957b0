/*
 * Checks a server for a newer packaged version of the user-center web page, downloads it as a zip
 * and installs it in the app's private files folder. checkUpgrade builds a request body on an IO
 * thread and posts it through OkHttpUtil. When the reply's result.upgrade equals 1, it hands the
 * download URL and version to doUpgrade. doUpgrade clears the upgrade folder, downloads the zip,
 * unpacks it to a temp folder, finds the folder holding userCenter.html and copies that folder
 * over the current one. The installed version lives in the "sp_cache_info" preferences under a key
 * of the same name, and the static canUpgrade flag gates the install step.
 */
package com.alrebex.ucenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.utils.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查升级
 */
class UpgradeUtil {

    private static final String TAG = "UpgradeUtil";

    /**
     * 升级值: 0.不需要 1.需要
     */
    private static final int UPGRADE_VALUE = 1;

    /**
     * 默认版本号
     */
    private static final String DEFAULT_VERSION_NAME = "0.0.1";

    /**
     * 升级文件
     */
    static final String ZIP_NAME = "upgrade.zip";

    /**
     * 升级路径
     */
    private static final String PATH_UPGRADE = "/upgrade";

    /**
     * 解压临时路径
     */
    private static final String PATH_TEMP = "/temp";

    /**
     * 页面文件名
     */
    static final String HTML_NAME = "userCenter.html";

    /**
     * 当前版本路径
     */
    static final String PATH_CURRENT = "/current";

    /**
     * 是否可以升级
     */
    public static volatile boolean canUpgrade = true;

    /**
     * 检查更新
     *
     * @param context 上下文
     * @param url 地址
     * @param upgradeId id
     */
    static void checkUpgrade(final Context context, final String url, final String upgradeId) {
        // The request body is built inside a Single on an IO thread, and its only emission starts
        // the network call in the consumer below.
        Single.create(new SingleOnSubscribe<JSONObject>() {
            @Override public void subscribe(SingleEmitter<JSONObject> emitter) throws Exception {
                Context application = context.getApplicationContext();
                //调用接口
                JSONObject data = new JSONObject();
                data.put("app_id", upgradeId);
                // getVersion falls back to "0.0.1" when nothing is stored, so the first check
                // after install or after removeVersion reports that default.
                data.put("app_version", getVersion(application));
                // The device id from getAndroidId is sent as app_uuid.
                data.put("app_uuid", getAndroidId(application));
                // 准备数据
                emitter.onSuccess(data);
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new Consumer<JSONObject>() {
                // The HTTP request is subscribed inside this consumer, so its reply is handled on
                // the IO thread that delivered the JSON body.
                @Override public void accept(JSONObject data) throws Exception {
                    //网络请求
                    OkHttpUtil.rxCheckUpgrade(data.toString(), url).map(new Function<Response, String>() {
                        @Override public String apply(Response response) throws Exception {
                            // The body is read as a string once here; the same text is logged and
                            // then parsed in onNext.
                            String data = response.body().string();
                            LogX.d(TAG, "response data = " + data);
                            return data;
                        }
                    }).subscribe(new Observer<String>() {
                        @Override public void onSubscribe(Disposable d) {

                        }

                        @Override public void onNext(final String s) {
                            try {
                                // Expected reply shape is
                                // {"result":{"upgrade":1,"download_url":...,"version":...}}; a
                                // missing key throws JSONException, which is caught below, so a
                                // malformed reply just skips the upgrade.
                                JSONObject result = new JSONObject(s).getJSONObject("result");
                                int upgrade = result.getInt("upgrade");
                                // Any value other than 1, for example 0, leaves the installed page
                                // and stored version untouched.
                                if (upgrade == UPGRADE_VALUE) {
                                    //升级
                                    String url = result.getString("download_url");
                                    String version = result.getString("version");
                                    // doUpgrade runs on this IO thread and starts its own download
                                    // subscription.
                                    doUpgrade(url, context, version);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                        }

                        // Network failures and exceptions thrown in map end here and are only
                        // logged.
                        @Override public void onError(Throwable e) {
                            LogX.d(TAG, "error data = " + e);
                        }

                        @Override public void onComplete() {

                        }
                    });
                }
            });
    }

    /**
     * 清除版本信息
     *
     * @param context
     */
    public static void removeVersion(Context context) {
        // Removing the key makes the next getVersion return "0.0.1", so the following check treats
        // the device as having no installed bundle.
        SharedPreferences sp = context.getSharedPreferences("sp_cache_info", Context.MODE_PRIVATE);
        sp.edit().remove("sp_cache_info").apply();
    }

    /**
     * 获取当前版本
     *
     * @param context
     * @return
     */
    public static String getVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sp_cache_info", Context.MODE_PRIVATE);
        String version = sp.getString("sp_cache_info", "");
        // A missing or empty stored value maps to DEFAULT_VERSION_NAME, for example "" becomes
        // "0.0.1".
        return TextUtils.isEmpty(version) ? DEFAULT_VERSION_NAME : version;
    }

    /**
     * 开启升级
     *
     * @param url 下载地址
     * @param context 上下文
     * @param version 版本
     */
    private static void doUpgrade(String url, Context context, String version) {
        // A null context or empty URL throws before any file is touched.
        if (context == null || TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("download and context url can not be null");
        }
        //升级下载路径
        String desPath = context.getFilesDir().getAbsolutePath().concat(PATH_UPGRADE);
        // <filesDir>/upgrade is deleted and recreated on each run, so an older upgrade.zip or temp
        // folder never mixes with the new download.
        File file = new File(desPath);
        //删除旧文件
        if (file.exists()) {
            deleteDir(file);
        }
        file.mkdirs();

        // The zip is written to <filesDir>/upgrade/upgrade.zip, and the File is emitted once the
        // download finishes.
        OkHttpUtil.rxDownloadFile(url, desPath.concat(File.separator).concat(ZIP_NAME))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new Observer<File>() {
                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onNext(final File file) {
                    //升级文件路径
                    final String desPath = context.getFilesDir().getAbsolutePath().concat(PATH_CURRENT);
                    LogX.d(TAG, "onNext:  can upgrade " + canUpgrade);
                    // If canUpgrade is false when the download finishes, the zip stays in the
                    // upgrade folder and nothing is unpacked, installed or recorded.
                    if (canUpgrade) {
                        //解压文件到临时目录
                        final String tmpDesPath = context.getFilesDir()
                            .getAbsolutePath()
                            .concat(File.separator)
                            .concat(PATH_UPGRADE)
                            .concat(PATH_TEMP);
                        // The temp folder sits inside the upgrade folder, so the next run's
                        // deleteDir also clears it.
                        boolean result = unZip(file, tmpDesPath);
                        if (result) {
                            // The first userCenter.html found marks the root of the page bundle;
                            // if there is none, the current folder is left as it was.
                            File htmlFile = findFile(new File(tmpDesPath));
                            if (htmlFile != null) {
                                // The old current folder is removed only after the new bundle has
                                // been unpacked and shown to contain the page, so a failed
                                // download or unzip keeps the previous page.
                                File file1 = new File(desPath);
                                //删除旧文件
                                if (file1.exists() && file1.isDirectory()) {
                                    deleteDir(file1);
                                }
                                // The HTML file's parent is copied, not the temp root, so a zip
                                // that wraps everything in one folder, such as
                                // dist/userCenter.html, installs dist's contents directly under
                                // current.
                                File desFile = htmlFile.getParentFile();
                                //最终目标文件
                                File desFile1 = new File(desPath);
                                if (!desFile1.exists()) {
                                    desFile1.mkdirs();
                                }
                                // If the copy fails partway, the old folder is already gone and no
                                // version is saved, so the next check still reports the older
                                // version and asks again.
                                boolean copy = copyDir(desFile, desFile1);
                                if (copy) {
                                    //成功后,存入本地
                                    SharedPreferences sp =
                                        context.getSharedPreferences("sp_cache_info", Context.MODE_PRIVATE);
                                    // The version is recorded only after every file has been
                                    // copied.
                                    sp.edit().putString("sp_cache_info", version).apply();
                                }
                            }
                        }
                    }
                }

                @Override public void onError(Throwable e) {
                    // A download error is only logged; the upgrade folder stays empty until the
                    // next run.
                    Log.e(TAG, "onError:  download error ", e);
                }

                @Override public void onComplete() {

                }
            });
    }

    /**
     * 解压文件
     *
     * @param src    源文件路径
     * @param desPath 解压到的目标路径
     * @return 结果
     */
    static boolean unZip(File src, String desPath) {
        // Returns true only when every entry has been written under desPath. An entry whose
        // canonical path falls outside rootFile, or any read or write failure, returns false and
        // leaves entries already written in place.
        ZipArchiveInputStream zais = null;
        try {
            zais = new ZipArchiveInputStream(
                new BufferedInputStream(new FileInputStream(src)));
            File rootFile = new File(desPath);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }

            ZipArchiveEntry entry;
            // Entries are read one after another from the stream's local headers.
            while ((entry = zais.getNextZipEntry()) != null) {
                //遇目录，直接创建目录
                if (entry.isDirectory()) {
                    //拼接路径
                    String path = desPath.concat(File.separator).concat(entry.getName());
                    File desFile = new File(path);
                    Log.d(TAG, "unZip:  path = " + entry.getName());
                    // A name such as "../x" resolves outside rootFile and stops the whole unpack
                    // with false.
                    if (!isInsideDir(rootFile, desFile)) {
                        return false;
                    }
                    desFile.mkdirs();
                    continue;
                }
                //创建文件
                OutputStream os = null;
                File unFile = new File(desPath, entry.getName());
                // File entries get the same containment check as directories before anything is
                // created.
                if (!isInsideDir(rootFile, unFile)) {
                    return false;
                }
                if (!unFile.exists()) {
                    unFile.createNewFile();
                }

                try {
                    os = new BufferedOutputStream(new FileOutputStream(unFile));
                    // IOUtils.copy reads zais only up to the end of the current entry, so each
                    // file gets exactly its own bytes.
                    IOUtils.copy(zais, os);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 写入失败
                    return false;
                } finally {
                    // Each output stream is closed before the next entry is read.
                    if (os != null) os.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The archive stream is closed on every path, including the early false returns inside
            // the loop.
            if (zais != null) {
                try {
                    zais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 判断文件是否位于目录之内
     *
     * @param dir  目录
     * @param file 文件
     * @return 结果
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Canonical paths resolve "..", "." and symbolic links before comparing, so only real
        // locations are tested.
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // A separator is appended before the prefix test, so a sibling such as .../temp2 is not
        // counted as inside .../temp; the directory itself counts as inside.
        return filePath.equals(dirPath) || filePath.startsWith(dirPath.endsWith(File.separator)
            ? dirPath : dirPath + File.separator);
    }

    /**
     * 寻找文件
     *
     * @param file
     * @return
     */
    private static File findFile(File file) {
        // Every regular file below the folder is collected first, then the first one named
        // userCenter.html is returned, or null if there is none.
        List<File> fileList = new ArrayList<>();
        //遍历整个文件集合
        getFileList(file, fileList);
        for (int i = 0; i < fileList.size(); i++) {
            File tmp = fileList.get(i);
            if (tmp.getName().equals(HTML_NAME)) {
                return tmp;
            }
        }
        return null;
    }

    /**
     * 获取整个文件的文件列表,文件名
     *
     * @param file    文件
     * @param fileList 记录文件的集合
     */
    private static void getFileList(File file, List<File> fileList) {
        if (file == null) {
            return;
        }
        // listFiles returns null for a non-directory or an I/O error, and that case adds nothing
        // to the list.
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File tmp : files) {
                if (tmp.isDirectory()) {
                    getFileList(tmp, fileList);
                } else {
                    fileList.add(tmp);
                }
            }
        }
    }

    /**
     * 复制目录
     *
     * @param src  源文件
     * @param dest 目标文件
     * @return 是否成功
     */
    private static boolean copyDir(File src, File dest) {
        //获取当前目录下的文件列表
        File[] files = src.listFiles();
        // A source that cannot be listed copies nothing and still returns true; the first failing
        // file stops the walk with false.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File tmp = files[i];
                if (tmp.isDirectory()) {
                    // Target subfolders are not made here; copyFile creates a file's parent
                    // folders, so empty source folders are not recreated.
                    File srcTmp = new File(src, tmp.getName());
                    File desTmp = new File(dest, tmp.getName());
                    if (!copyDir(srcTmp, desTmp)) {
                        return false;
                    }
                } else {
                    File desTmp = new File(dest, tmp.getName());
                    boolean copySuc = copyFile(tmp, desTmp);
                    if (!copySuc) {
                        //失败处理
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 复制文件
     *
     * @param src 源文件
     * @param dest 目标文件
     * @return 结果
     */
    private static boolean copyFile(File src, File dest) {
        FileInputStream in = null;
        FileOutputStream out = null;
        BufferedOutputStream bout = null;
        try {
            // Creating the parent here is what lets copyDir recurse without making target folders
            // itself.
            File parent = dest.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            dest.createNewFile();
            in = new FileInputStream(src);
            bout = new BufferedOutputStream(new FileOutputStream(dest));
            // Bytes are moved in 2048-byte chunks until read returns -1 at the end of the file.
            byte[] buffer = new byte[2048];
            int lenth;
            while ((lenth = in.read(buffer)) > 0) {
                bout.write(buffer, 0, lenth);
            }
            bout.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
                if (bout != null) bout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Reads a text file and joins its lines with no separator, so "a\nb" becomes "ab"; on an
     * IOException it returns "" because result is set only after the loop.
     */
    private static String readFile(File file) {
        String result = "";
        try {
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuilder sb = new StringBuilder();
            String s = "";
            while ((s = bufferedReader.readLine()) != null) {
                // 一行一行的输出
                sb.append(s);
            }
            result = sb.toString();
            fileReader.close();
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除文件
     *
     * @param dir
     */
    private static void deleteDir(File dir) {
        // Deletion is depth-first, so each folder is empty when dir.delete() runs; the results of
        // the delete calls are not checked.
        File[] files = dir.listFiles();
        Log.d(TAG, "deleteDir:  delete file path = " + files.length);
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isDirectory()) {
                deleteDir(file);
            } else {
                //删除
                file.delete();
            }
        }
        dir.delete();
    }

    /**
     * 获取设备id
     *
     * @param context 上下文
     * @return 字符串
     */
    public static String getAndroidId(Context context) {
        // The value is returned unchanged and sent as app_uuid in the upgrade request.
        String ANDROID_ID =
            Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        return ANDROID_ID;
    }
}
