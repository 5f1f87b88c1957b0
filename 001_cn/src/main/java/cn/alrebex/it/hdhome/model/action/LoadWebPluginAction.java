/*
 * Checks whether a newer H5 web plugin exists for one product and, if the server marks it for
 * upgrade, downloads the package. All of this is driven by messages on a private HandlerThread.
 * checkAndLoadPlugin queues the version check directly, and that check's network callback posts
 * the first entry of the server's list back to the handler for the download step.
 * getRouterVersion, when its message is handled, feeds the version check through the same
 * CHECK_H5_VERSION code with the version as msg.obj. Every ending, success or error, goes through
 * ThreadManager.postUITask and then quits the worker thread.
 */
package cn.alrebex.it.hdhome.model.action;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.alrebex.it.common.http.IProcessInfo;
import cn.alrebex.it.common.http.IProcessListener;
import com.alrebex.ucenter.oss.OssManager;
import cn.alrebex.it.hdhome.base.network.model.entity.upgrade.ProductReqBean;
import cn.alrebex.it.hdhome.base.network.model.entity.upgrade.ProductResBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.model.proxy.DownLoadCallBackProxy;
import cn.alrebex.it.hdhome.preset.PresetManager;
import cn.alrebex.it.hdhome.protocol.upgrade.CheckWebUpgradeRequest;
import cn.alrebex.it.hdhome.protocol.upgrade.CheckWebUpgradeResponse;
import cn.alrebex.it.hdhome.protocol.upgrade.GetVersionRequest;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.app.AppInfoUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.file.FileUtils;
import cn.alrebex.it.hdtoolkits.storage.StorageUtils;
import cn.alrebex.it.hdtoolkits.telephony.PhoneUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * H5插件加载工作流
 *
 */
public class LoadWebPluginAction {

    private static final String TAG = LoadWebPluginAction.class.getSimpleName();

    /**
     * Local error codes for a check that succeeds but leaves nothing to download; server and
     * download codes are passed on as they come.
     */
    public static final int CODE_1001 = -1001; // 插件信息为空
    public static final int CODE_1002 = -1002; // 不需要升级

    private static final String LOAD_PLUGIN_THREAD = "load_plugin_thread";

    /**
     * Message codes for the steps; the version-check and download messages carry their input in
     * msg.obj.
     */
    private static final int EVENT_CMD_GET_ROUTER_VERSION = 1;  // 获取router版本
    private static final int EVENT_CMD_CHECK_H5_VERSION = 2;    // 检测插件是否需要升级
    private static final int EVENT_CMD_DOWNLOAD_PLUGIN = 3;     // 下载插件


    /**
     * Paging values sent with the router-version query as page.begin and page.size.
     */
    private static final int BEGIN = 0;
    private static final int SIZE = 1;
    private HandlerThread mWorkerThread;
    private ProcessHandler mHandler;

    private ILoadCallBack mCallBack;

    /**
     * Product and category set by checkAndLoadPlugin and read on the worker thread when the check
     * request is built.
     */
    private String mProductId;
    private int mCategoryId;

    /**
     * 回调定义
     *
     */
    public interface ILoadCallBack {
        /**
         * pluginPath is the target path reported by the download when it ends with state 200.
         */
        void onLoadSuccess(String pluginPath);
        void onLoadFailed(String tag, int errorCode, String errorMsg);
    }
    // 检测并加载web插件
    public void checkAndLoadPlugin(String productId, int categoryId, ILoadCallBack callBack) {
        mProductId = productId;
        mCategoryId = categoryId;
        mWorkerThread = new HandlerThread(LOAD_PLUGIN_THREAD);
        mWorkerThread.start();
        mHandler = new ProcessHandler(mWorkerThread.getLooper());
        mProductId = productId;
        mCategoryId = categoryId;
        mCallBack = callBack;

        mHandler.sendEmptyMessage(EVENT_CMD_CHECK_H5_VERSION);

    }
    /**
     * Builds the JSON body by hand from the last user and family ids plus a page object, e.g.
     * {"user_id":U,"family_id":F,"page":{"size":1,"begin":0}}.
     */
    private void getRouterVersion() {
        long user_id = getUid();
        long family_id = getFid();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        jsonObject.addProperty("family_id", family_id);
        JsonObject pageObject = new JsonObject();
        pageObject.addProperty("size",SIZE);
        pageObject.addProperty("begin",BEGIN);
        jsonObject.add("page",pageObject);

        GetVersionRequest.QueryAction queryAction = new GetVersionRequest.QueryAction();
        queryAction.start(GsonUtil.jsonObj2Str(jsonObject), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.i(TAG,"getRouterVersion onSuccess！ errorCode = "+errorCode +",response = "+response);
                // A failed call or an empty router_version still moves on with an empty string, so
                // the version check runs whether or not this lookup works.
                String routerVersion ="";
                if (errorCode == 0){
                    routerVersion = GsonUtil.getStringProp("router_version",response);
                    if (TextUtils.isEmpty(routerVersion)){
                        routerVersion = "";
                    }
                }
                // The version travels as msg.obj so that checkUpgradeH5 runs on the worker thread.
                Message msg = mHandler.obtainMessage(EVENT_CMD_CHECK_H5_VERSION,routerVersion);
                mHandler.sendMessage(msg);

            }
        });
    }

    /**
     * Builds a one-item upgrade query from the app version, OS type, device UUID, user id and the
     * locally preset plugin version for mProductId and mCategoryId.
     */
    private void checkUpgradeH5(String routerVersion) {
        BHLog.i(TAG, "checkUpgradeH5 ,routerVersion="+routerVersion);
        String app_version = AppInfoUtils.getAppInfo(AppTrace.getContext()).getVersionName();
        String app_uuid = PhoneUtils.getUUID();
        long user_id = getUid();
        String plugin_v = PresetManager.getInstance().getPluginVersion(mProductId,mCategoryId);
        // Null or empty versions are sent as empty strings, never as null.
        if (TextUtils.isEmpty(plugin_v)){
            plugin_v = "";
        }
        if (TextUtils.isEmpty(routerVersion)){
            routerVersion = "";
        }
        ProductReqBean reqBean = new ProductReqBean();
        reqBean.setProduct_id(mProductId);
        reqBean.setVersion(plugin_v);
        List<ProductReqBean> productList = new ArrayList<>();
        productList.add(reqBean);

        CheckWebUpgradeRequest webUpgradeRequest = new CheckWebUpgradeRequest();
        webUpgradeRequest.setApp_version(app_version);
        webUpgradeRequest.setOs_type(RemoteProxyHelper.getOsType());
        webUpgradeRequest.setRouter_version(routerVersion);
        webUpgradeRequest.setApp_uuid(app_uuid);
        webUpgradeRequest.setUser_id(user_id);
        webUpgradeRequest.setList(productList);

        final CheckWebUpgradeRequest.QueryAction queryAction = new CheckWebUpgradeRequest.QueryAction();
        queryAction.start(webUpgradeRequest, new IModCallback<CheckWebUpgradeResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, CheckWebUpgradeResponse checkWebUpgradeResponse) {
                // Only the first entry of the returned list is used; an empty or null list sends a
                // null bean, which downloadPlugin reports as CODE_1001.
                if(errorCode == 0 && checkWebUpgradeResponse != null){
                    BHLog.i(TAG, "checkUpgradeH5 onSuccess response="+checkWebUpgradeResponse);
                    List<ProductResBean> list = checkWebUpgradeResponse.getList();
                    ProductResBean bean = null;
                    if (list != null && list.size()>0){
                        bean = list.get(0);
                    }
                    Message msg = mHandler.obtainMessage(EVENT_CMD_DOWNLOAD_PLUGIN,bean);
                    mHandler.sendMessage(msg);
                }else{
                    BHLog.e(TAG, "checkUpgradeH5 onError errorCode = " + errorCode);
                    // The failure tag here is the fixed string checkUpgradeH5, not a request
                    // method.
                    onResultFailed("checkUpgradeH5", errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Runs on the worker thread and returns early with a failure unless the server entry exists
     * and its upgrade value equals 1.
     */
    private void downloadPlugin(final ProductResBean bean) {
        if (bean == null){
            onResultFailed("downloadPlugin",CODE_1001,"downloadPlugin bean is null!");
            return;
        }
        // Any upgrade value other than 1, such as 0, ends the flow as CODE_1002, so an up-to-date
        // plugin reaches the caller through onLoadFailed.
        if (bean.getUpgrade() != 1){
            onResultFailed("downloadPlugin",CODE_1002,"downloadPlugin no need upgrade!");
            return;
        }
        String zipUrl = bean.getDownload_url();
        String zipName = FileUtils.getFileName(zipUrl);
        // Paths are built under the app storage folder h5_upgrade/, and the zip is saved as that
        // folder plus the file name taken from the URL.
        String h5UpgradeDir = StorageUtils.getAPPStoragePath("h5_upgrade/");


        //解压到的目标目录，带"/"
        String unzipDir = h5UpgradeDir + FileUtils.getFileNameNoExtension(zipUrl) + "/";
        String zipLocalPath = h5UpgradeDir + zipName;

        BHLog.i(TAG, "downloadProductPkg zipUrl:" + zipUrl + " zipLocalPath:" + zipLocalPath + ", unzipDir:" + unzipDir );

        // The listener is wrapped together with the bean and the local path; only onComplete
        // matters here, while start and progress events are dropped.
        OssManager.startDownloadWithPath(zipUrl, zipLocalPath, "", new DownLoadCallBackProxy(new IProcessListener() {
            @Override
            public void onStart() {
                // do nothing
            }

            @Override
            public void onProgress(IProcessInfo data) {
                // do nothing
            }

            @Override
            public void onComplete(int stateCode, String targetPath) {
                // Only state 200 counts as success; any other state, e.g. 404, is passed on as the
                // error code with targetPath as the message.
                if (stateCode == 200) {
                    onResultSuccess(targetPath);
                } else {
                    BHLog.i(TAG, "onComplete onFailure download h5 pkg failed. errCode:" + stateCode+" msg:"+targetPath);
                    onResultFailed("downloadPlugin", stateCode, targetPath);
                }
            }
        }, bean, zipLocalPath));
    }
    /**
     * Posts the result to the caller through ThreadManager, then quits the worker thread, which
     * drops any messages still queued there.
     */
    protected void onResultSuccess(final String url) {
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onLoadSuccess(url);
                }
            }
        });
        if (mWorkerThread != null)
            mWorkerThread.quit();
    }

    /**
     * Error exit for every step; the tag names the step that failed.
     */
    private void onResultFailed(final String tag, final int errorCode, final String msg) {
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onLoadFailed(tag, errorCode, msg);
                }
            }
        });
        if (mWorkerThread != null)
            mWorkerThread.quit();
    }

    // 获取uid
    private long getUid(){
        return UserModel.getInstance().getLastUserId();
    }

    // 获取fid
    private long getFid(){
        long userId = getUid();
        return FamilyModel.getInstance().getLastFamilyId(userId);
    }

    /**
     * 业务处理Handler
     *
     */
    private class ProcessHandler extends Handler {
        ProcessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EVENT_CMD_GET_ROUTER_VERSION:
                    getRouterVersion();
                    break;
                case EVENT_CMD_CHECK_H5_VERSION:
                    // A null obj, as sent by checkAndLoadPlugin, reaches checkUpgradeH5 as null
                    // and is turned into an empty string there.
                    String routerVersion = (String)msg.obj;
                    checkUpgradeH5(routerVersion);
                    break;
                case EVENT_CMD_DOWNLOAD_PLUGIN:
                    // A null obj passes through as a null bean, which downloadPlugin reports as
                    // CODE_1001.
                    ProductResBean bean = null;
                    if (msg.obj != null){
                        bean = (ProductResBean)msg.obj;
                    }
                    downloadPlugin(bean);
                    break;
                default:
                    break;
            }
        }
    }
}
