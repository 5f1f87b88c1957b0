/*
 * Wraps a caller's download listener so that a finished H5 package is unpacked and checked before
 * the caller hears the result. Progress and start events pass straight through. On completion, a
 * 200 code triggers unzipping into the h5_upgrade storage folder, a check of the unpacked
 * index.html URL, a database record of the package, and deletion of older unpacked versions. Any
 * other code is forwarded unchanged, and exceptions during this work reach the caller as code -2.
 */
package cn.alrebex.it.hdhome.model.proxy;

import cn.alrebex.it.common.http.IProcessInfo;
import cn.alrebex.it.common.http.IProcessListener;
import cn.alrebex.it.hddatabase.greendao.WebAppInfoEntity;
import cn.alrebex.it.hdhome.base.network.model.entity.upgrade.ProductResBean;
import cn.alrebex.it.hdhome.preset.Bean2Entity;
import cn.alrebex.it.hdhome.preset.PresetManager;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.file.FileUtils;
import cn.alrebex.it.hdtoolkits.storage.StorageUtils;
import cn.alrebex.it.logger.BHLog;

import java.io.File;
import java.io.IOException;

/**
 * For Download zip，UnZip,callback proxy
 */

public class DownLoadCallBackProxy implements IProcessListener {

    private static String TAG = DownLoadCallBackProxy.class.getSimpleName();

    private ProductResBean mProductResBean = null;

    private IProcessListener mProcessListener = null;

    /**
     * Path of the downloaded zip as given by the caller; it is used for log and error text and to
     * find sibling versions to delete, but not to locate the file that is unzipped.
     */
    private String mLocalPath = null;

    public DownLoadCallBackProxy(IProcessListener processListener, ProductResBean productResBean,
                                 String localPath) {
        mProcessListener = processListener;
        mProductResBean = productResBean;
        mLocalPath = localPath;
    }

    @Override
    public void onProgress(IProcessInfo progressInfo) {
        mProcessListener.onProgress(progressInfo);
    }

    @Override
    public void onStart() {
        mProcessListener.onStart();
    }

    @Override
    public void onComplete(int errorCode, String message) {

        try {
            // Only 200 counts as a finished download; success is not forwarded here, because
            // startUnzip reports the final code and URL itself.
            if (errorCode == 200) {
                //下载的包完成
                BHLog.i(TAG, "onSuccess download h5 pkg:" + mLocalPath + ". ready to unzip ...");
                startUnzip(errorCode, message);
                BHLog.i(TAG, "del zipLocalPath success");
            } else {
                BHLog.i(TAG, "onFailure download h5 pkg failed. errCode:" +
                        errorCode + " msg:" + message);
                mProcessListener.onComplete(errorCode, message);
            }
        } catch (Exception e) {
            mProcessListener.onComplete(-2, "unzip " + mLocalPath + " failed. "
                    + "::" + e.getMessage());
        }

    }

    private void startUnzip(int errorCode, String message) {
        String zipUrl = mProductResBean.getDownload_url();
        String zipName = FileUtils.getFileName(zipUrl);

        //解压路径
        String h5UpgradeDir = StorageUtils.getAPPStoragePath("h5_upgrade/");
        // Both paths come from the download URL: if FileUtils yields the name app_2.zip and base
        // name app_2, the zip is read from h5_upgrade/app_2.zip/app_2.zip and unpacked into
        // h5_upgrade/app_2/.
        final String unzipDir = h5UpgradeDir + FileUtils.getFileNameNoExtension(zipUrl) + "/";
        //下载后文件存储地址+文件名
        final String zipLocalPath = h5UpgradeDir + zipName + File.separator + zipName;

        File localFile = new File(zipLocalPath);

        try {
            //解压
            FileUtils.unZipFile(zipLocalPath, unzipDir);
            //record available path.url  unzipDir+/index.html
            File htmlFile = new File(unzipDir);

            // Null when the unpacked folder has no index.html; that null is stored as the app path
            // and passed to the validity check.
            String url = getUrlByPath(htmlFile);
            mProductResBean.setAppPath(url);
            //回调, 如果文件校验成功，文件不存在，直接报错
            if (PresetManager.getInstance().isUrlValidate(AppTrace.getContext(), url)) {
                // The caller gets the original success code with the file URL as its message,
                // before the database insert and the cleanup run.
                mProcessListener.onComplete(errorCode, url);
                insertInfoToDb(mProductResBean);

                //del old h5
                BHLog.i(TAG, "startUnzip path=" + url);
                delOldUpdateFile(mLocalPath);
            } else { //需提示下载失败,文件校验失败
                mProcessListener.onComplete(-1, "下载的包文件不合法");
            }
        } catch (IOException e) {
            e.printStackTrace();
            mProcessListener.onComplete(-2, "unzip " + mLocalPath + " failed. "
                    + "::" + e.getMessage());
        }
        // Reached after success, a failed check or an IOException, so the zip is removed in each
        // of those cases; other exceptions skip this and go to onComplete's handler.
        FileUtils.deleteFile(zipLocalPath);

    }

    private String getUrlByPath(File file) {
        String result;
        String htmlFile = file.getPath() + "/index.html";
        if (FileUtils.isFileExists(htmlFile)) {
            result = "file://" + htmlFile;
            BHLog.i(TAG, "loadDirH5 " + result);
        } else {
            result = null;
        }
        return result;
    }

    //开始删除之前老的目录
    private void delOldUpdateFile(String path) {
        BHLog.i(TAG, "delOldUpdateFile  path=" + path);
        // Example: for /d/h5_upgrade/shop_3.zip the prefix is shop, the folder is /d/h5_upgrade
        // and the kept path is /d/h5_upgrade/shop_3, so every other subfolder starting with shop
        // is deleted. The name needs an underscore and the path needs .zip, or substring throws.
        int last = path.lastIndexOf("/");
        String zipName = path.substring(last + 1);
        int prefixend = zipName.lastIndexOf("_");
        String prefix = zipName.substring(0, prefixend);
        File fileFloder = new File(path.substring(0, last));
        if (fileFloder != null && fileFloder.isDirectory()) {
            File[] files = fileFloder.listFiles();
            int length = files.length;
            int nl = path.lastIndexOf(".zip");
            String newPath = path.substring(0, nl);
            for (int i = 0; i < length; i++) {
                File f = files[i];
                if (f != null && f.isDirectory()) {
                    String fpath = f.getAbsolutePath();
                    int flast = fpath.lastIndexOf("/");
                    String fName = fpath.substring(flast + 1, fpath.length());
                    if (fName.startsWith(prefix) && !fpath.equals(newPath)) { //只留下一个最新的
                        //delete
                        FileUtils.deleteDir(fpath);
                    }
                }
            }
        }
    }

    //写入数据库
    private void insertInfoToDb(ProductResBean bean) {
        // Failures are only logged, so they never change the result already sent to the listener.
        try {
            WebAppInfoEntity entity = new WebAppInfoEntity();
            Bean2Entity.copyProperties(bean, entity);
            PresetManager.getInstance().inputWebapp(entity);
        } catch (Exception e) {
            BHLog.e(TAG, "insert webapp failed error msg:" + e.getMessage());
        }
    }
}
