/*
 * Hosts an H5 page in a bridge WebView and exposes native functions to it: header buttons and
 * title, dialogs, toasts, a loading indicator, app and user info, navigation and picture picking.
 * Subclasses supply a log tag and a default title, and the launch Intent supplies the URL and
 * whether the header shows. Loading is guarded by a presenter timeout: netStateProcess starts it
 * and loads the URL, while page-finish or a load error cancels it, and mIsErrorPage decides
 * whether the finished page or the error view is shown. Picture picking runs chooseImage, then the
 * action sheet, then the camera or gallery activity, then onActivityResult, which compresses the
 * files into selectList and answers the stored H5 callback once with JSON.
 */
package cn.alrebex.it.hdhome.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.AndroidBug5497Workaround;
import cn.alrebex.it.common.ui.widget.StatusBarUtil;
import cn.alrebex.it.common.ui.widget.diaglog.ActionSheet;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.R;
import com.alrebex.iot.me.bean.PicBean;
import cn.alrebex.it.hdhome.base.ui.presenter.BaseWebviewPresenter;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.connectivity.NetworkStateManager;
import cn.alrebex.it.hdtoolkits.app.IntentUtils;
import cn.alrebex.it.hdtoolkits.bitmap.BitmapUtils;
import cn.alrebex.it.hdtoolkits.bitmap.ImageUtils;
import cn.alrebex.it.hdtoolkits.common.CommonConfig;
import cn.alrebex.it.hdtoolkits.file.FileUtils;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smarthome.hdjsbridge.BridgeHandler;
import com.smarthome.hdjsbridge.BridgeWebView;
import com.smarthome.hdjsbridge.BridgeWebViewClient;
import com.smarthome.hdjsbridge.CallBackFunction;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWebviewActivity<P extends BaseWebviewPresenter<V>, V extends BaseWebviewPresenter.IBaseWebview>
        extends BasePresenterActivity<P, V> implements BaseWebviewPresenter.IBaseWebview {
    /**
     * Starts as this class's name and is replaced by the subclass value in initFromChild, so later
     * log lines carry the caller's tag.
     */
    private String TAG = BaseWebviewActivity.class.getSimpleName();
    /**
     * Raw camera shots go under camera/ and compressed copies under feedback/, both inside the
     * shared image base directory.
     */
    private static final String imgCameraDir = CommonConfig.imgBaseDir + "camera/";
    private static final String feedbackImgDir = CommonConfig.imgBaseDir + "feedback/";
    /**
     * Codes written into the JSON sent back to the page: 0 means success and -1 means cancelled.
     */
    private static final int H5_CANCEL = -1;
    private static final int H5_SUCCESS = 0;
    /**
     * Request codes passed to startActivityForResult, which onActivityResult uses to tell gallery
     * results from camera results.
     */
    private static final int GET_PHONE = 1;
    private static final int GET_CAPTURE = 2;
    /**
     * Compared with the activity result code: USER_CANCEL equals Activity.RESULT_CANCELED (0) and
     * IMAGE_SUCCESS equals Activity.RESULT_OK (-1).
     */
    private static final int USER_CANCEL = 0;
    private static final int IMAGE_SUCCESS = -1;
    private static final int LOADING_OVERTIME = 60 * 1000;     // 60秒的超时时间
    /**
     * Picture limit for one pick, 5 until the page's chooseImage call replaces it with its "count"
     * value.
     */
    private int count = 5;

    /**
     * The camera writes into mSrcImgFile, and mDestImgFile holds the most recent compressed output
     * that gets added to selectList.
     */
    private File mSrcImgFile;
    private File mDestImgFile;

    private BridgeWebView webView;
    /**
     * Paths of compressed pictures for the current pick. It is cleared when the action sheet opens
     * and serialized as localIds in the reply.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * H5 callback kept from chooseImage until a result arrives, then set to null so each request
     * is answered at most once.
     */
    private CallBackFunction chooseImageCallBack;
    private String preTitle = "";               //用来记录上一个标题

    private boolean mIsShowTitle;
    private String webViewUrl;
    /**
     * True while the error view is shown. onPageFinish checks it to decide between showing the
     * page and keeping the error view.
     */
    private boolean mIsErrorPage;
    private View mErrorView;
    private TextView tvErrorTips;

    // 需要启动 BaseWebviewActivity 的不同业务 Activity，需要各自提供不同的 TAG，
    // 这个 TAG 用于区分不同业务调用者，最好用该业务类名。
    protected abstract String getTAG();

    // 需要启动 BaseWebviewActivity 的不同业务 Activity，其默认标题可能是不同的，
    // 所以需要各自设置。
    protected abstract String getPreTitle();

    /**
     * Gson serializes it as {"code":…, "localIds":[…], "imgData":[…]}. imgData stays null on
     * cancel, so Gson leaves that key out.
     */
    class ChooseImageResult {
        int code;   // 0为成功，-1为取消
        List<String> localIds; // 本地路径
        List<String> imgData;

        public ChooseImageResult(int code, List<String> localIds) {
            this.code = code;
            this.localIds = localIds;
        }

        public void setImgData(List<String> imgData) {
            this.imgData = imgData;
        }
    }

    /**
     * Reply body for getAppInfo. Fields left null are left out by Gson, so a page on another host
     * receives "{}".
     */
    class AppInfo {
        private String name;
        private String phone;
        private String token;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the abstract getTAG and getPreTitle of the subclass
        // supply the tag and default title.
        initFromChild();
    }

    private void initFromChild() {
        preTitle = getPreTitle();
        TAG = getTAG();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected void initContentView() {
        // URL of the first page. Later host checks in getAppInfo and pushWindow compare against
        // this value.
        webViewUrl = getIntent().getStringExtra("key_web_url");

        mIsShowTitle = getIntent().getBooleanExtra("web_view_show_title", true);
        // The header is hidden before super.initContentView runs. The "web_view_show_title" extra
        // defaults to true, so the header shows unless the caller passes false.
        if (!mIsShowTitle) {
            //不显示标头
            headerLayout.setVisibility(View.GONE);
        }
        super.initContentView();

        AndroidBug5497Workaround.assistActivity(this);
        // The WebView is looked up only after the base content view is set, since it lives in
        // activity_base_webview.
        webView = findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        super.initData();

        // The injected script must be set up before registerHandler and the first loadUrl in
        // netStateProcess, so the page sees it from the first load.
        webView.initAndInjectData(getInjectJs());
        registerHandler();
        netStateProcess();

        webView.getBridgeWebViewClient().setOnWebviewClientListener(new BridgeWebViewClient.OnWebviewClientListener() {
            @Override
            public void onPageFinish(WebView view, String url) {
                // A page that finishes after a load error or a timeout set mIsErrorPage still
                // shows the error view, not the page.
                if (!mIsErrorPage) {
                    mPresenter.setLoadingStatus(true);
                    // The document title of the loaded page becomes the header title and the new
                    // preTitle.
                    preTitle = view.getTitle();
                    BHLog.i(TAG, "getTitle=" + preTitle);
                    setHeaderCenter(view.getTitle());
                    hideErrorPage();
                } else {
                    showErrorPage();
                }
            }

            @Override
            public void onLoadError(WebView view, WebResourceRequest request, WebResourceError error) {
                showErrorPage();
            }
        });
    }

    /**
     * 用于 js 注入
     */
    private String getInjectJs() {
        // Builds a one-line script such as "window.status_bar_height=72;" for a 72 px status bar,
        // so the page can lay out under a hidden header.
        return "window.status_bar_height=" + StatusBarUtil.getStatusBarHeight(BaseWebviewActivity.this) + ";";
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK adds pictures. chooseImageResponse below still runs for every result
        // code, so a cancel is reported to the page as well.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GET_PHONE:
                    // The gallery returns a list of PicBean whose getUri is read as a file path.
                    List<PicBean> list = (List<PicBean>) data.getSerializableExtra("multi_pic_result");
                    for (PicBean picBean : list) {
                        String imagePath = picBean.getUri();
                        BHLog.i(TAG, "Picture address ：" + imagePath);
                        // 5 * 1024 * 1024 = 5,242,880 bytes, so any picture of that size or larger
                        // is skipped with a toast and the loop moves on.
                        if (FileUtils.getFileLength(imagePath) >= 5 * 1024 * 1024) {
                            ToastUtil.toastNormal(R.string.error_tips_each_picture_size);
                            continue;
                        }
                        // A fresh destination name is made for each picture. The millisecond stamp
                        // keeps names apart when several pictures are compressed in the same
                        // second.
                        prepareDestImgFile();
                        Bitmap bitmap = ImageUtils.getBitmap(imagePath, ScreenUtils.getScreenWith(),
                                ScreenUtils.getScreenHeight());
                        // Decodes at most at screen size and writes a JPEG at quality 30. Camera
                        // shots use quality 40.
                        ImageUtils.compressImageToFile(bitmap, mDestImgFile, 30);
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        // Removes the source picture from the bitmap cache, since only the
                        // compressed copy is used from here on.
                        BitmapUtils.deleteBitmapFromCache(imagePath);
                        selectList.add(mDestImgFile.getAbsolutePath());
                    }
                    break;
                case GET_CAPTURE:
                    prepareDestImgFile();
                    // Reads the file that prepareSrcImgFile named before the capture intent
                    // started.
                    Bitmap srcBitmap = ImageUtils.getBitmap(mSrcImgFile);
                    ImageUtils.compressImageToFile(srcBitmap, mDestImgFile, 40);
                    if (srcBitmap != null) {
                        srcBitmap.recycle();
                    }
                    if (mSrcImgFile != null) {
                        BitmapUtils.deleteBitmapFromCache(mSrcImgFile.getAbsolutePath());
                    }
                    // A camera shot is added only while selectList holds no more than count
                    // entries, and a toast shows the limit when it holds more.
                    if (selectList.size() > count) {
                        ToastUtil.toastError(String.format(getString(R.string.more_than_limit), "" + count));
                    } else {
                        selectList.add(mDestImgFile.getAbsolutePath());
                    }
                    BHLog.e(TAG, "Photo album returned, compressed successfully ：" + mDestImgFile.toString());
                    break;
            }
        }

        // Replies to the page for both RESULT_OK (-1) and RESULT_CANCELED (0). Other result codes
        // match no case in chooseImageResponse and send nothing.
        chooseImageResponse(resultCode);
    }

    @Override
    protected void onHeadLeftClicked() {
        // Back first walks the WebView history. The activity is left only when the page has no
        // earlier entry.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onHeadLeftClicked();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the header's left button.
        onHeadLeftClicked();
    }

    /**
     * 弹出拍照 / 相册选择菜单
     */
    private void showChoseOptions() {
        // Each new pick starts from an empty list, so pictures from an earlier request are never
        // sent again.
        selectList.clear();
        setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(BaseWebviewActivity.this);
        menuView.setCancelButtonTitle(getString(R.string.cancel_action));
        menuView.addItems(getString(R.string.take_picture), getString(R.string.select_picture));
        menuView.setTextSizeAndColor(getString(R.string.cancel_action), getResources().getColor(R.color.header_color), 20, false);
        menuView.setTextSizeAndColor(getString(R.string.take_picture), getResources().getColor(R.color.header_color), 20, false);
        menuView.setTextSizeAndColor(getString(R.string.select_picture), getResources().getColor(R.color.header_color), 20, false);
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                menuView.dismissMenu();
                switch (itemPosition) {
                    case 0:
                        // Position 0 is "take picture". A timestamped target file is created, and
                        // the capture intent is pointed at it.
                        prepareSrcImgFile();
                        startActivityForResult(IntentUtils.getCaptureIntent(BaseWebviewActivity.this, mSrcImgFile), GET_CAPTURE);
                        break;
                    case 1:
                        prepareSrcImgFile();
                        // The list was cleared when the menu opened, so the gallery is asked for
                        // up to count minus selected pictures; with count 3 that is 3. A count of
                        // 0 or less only shows the toast.
                        if (selectList.size() < count) {
                            ARouterManager.getInstance().toMultiChooseGallery("/smartShell/common/multi_choose_gallery", BaseWebviewActivity.this, count - selectList.size(), GET_PHONE);
                        } else {
                            ToastUtil.toastNormal(R.string.error_tips_each_picture_size);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }

    private void prepareDestImgFile() {
        // Produces feedback_ followed by the date and time down to milliseconds and .jpg, and
        // creates the feedback directory if it is absent.
        SimpleDateFormat sdf = new SimpleDateFormat("'feedback_'yyyyMMdd_HHmmssSSS'.jpg'");
        mDestImgFile = new File(feedbackImgDir, sdf.format(new Date()));

        File avatarDir = mDestImgFile.getParentFile();
        if (!avatarDir.exists()) {
            avatarDir.mkdirs();
        }
    }

     private void prepareSrcImgFile() {
        // Names the camera target Img_ with a timestamp down to seconds and creates the camera
        // directory if needed.
        SimpleDateFormat sdf = new SimpleDateFormat("'Img_'yyyyMMdd_HHmmss'.jpg'");
        mSrcImgFile = new File(imgCameraDir, sdf.format(new Date()));

        File parentFile = mSrcImgFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
    }

    private void chooseImageResponse(int resultcode) {
        switch (resultcode) {
            // Success builds the reply in doWork, where each selected file is read as Base64
            // through the presenter. The loading dialog stays up from onStart until onSuccess or
            // onFailed.
            case IMAGE_SUCCESS:
                RxTaskScheduler.postIoMainTask(new RxTaskCallBack<String>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        super.onStart(disposable);
                        showLoadingDialog();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideLoadingDialog();
                        // The callback may already be null if no chooseImage request is pending.
                        // It is cleared after use so a later activity result cannot answer a stale
                        // request.
                        if (chooseImageCallBack != null) {
                            BHLog.i(TAG, "IMAGE_SUCCESS chooseImageCallBack onCallBack result=" + result);
                            chooseImageCallBack.onCallBack(result);
                            chooseImageCallBack = null;
                        }
                    }

                    @Override
                    public String doWork() throws Exception {
                        // localIds is the live selectList, so the JSON reflects the list as it
                        // stands when doWork runs.
                        ChooseImageResult success = new ChooseImageResult(H5_SUCCESS, selectList);
                        List<String> base64List = new ArrayList<>();
                        for (final String uri : selectList) {
                            base64List.add(mPresenter.getBase64FromPicUri(uri));
                        }
                        success.setImgData(base64List);
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String result = gson.toJson(success);
                        BHLog.i(TAG, "IMAGE_SUCCESS chooseImageCallBack doWork ok");
                        return result;
                    }
                });
                break;
            case USER_CANCEL:
                // The cancel reply carries code -1 and whatever paths are already in selectList,
                // with no imgData.
                ChooseImageResult cancel = new ChooseImageResult(H5_CANCEL, selectList);
                String result = new Gson().toJson(cancel);
                if (chooseImageCallBack != null) {
                    BHLog.i(TAG, "USER_CANCEL chooseImageCallBack onCallBack");
                    chooseImageCallBack.onCallBack(result);
                    chooseImageCallBack = null;
                }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before it is destroyed. The listener is
            // cleared so late page callbacks do not reach this activity.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            if (webView.getBridgeWebViewClient() != null) {
                webView.getBridgeWebViewClient().setOnWebviewClientListener(null);
            }

            // Turns off scripts and drops history and cache before destroy, so no script runs
            // during teardown.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearCache(true);
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
        }

        BHLog.i(TAG, "onDestroy leave");
        super.onDestroy();
    }

    /**
     * 该接口用于H5页面右上角按钮点击回调
     */
    @Override
    protected void onHeadRightClicked() {
        BHLog.i(TAG, "onHeadRightClicked");
        // Tells the page that the right header button was tapped. The page's reply is ignored.
        webView.callHandler("setNavigationBarRight_Callback", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * 注册供 H5 调用的方法
     */
    private void registerHandler() {
        // 设置左按钮
        webView.registerHandler("setNavigationBarLeft", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = setNavigationBarLeft, data from h5 = " + data);
                setNavigationBarLeft(data);
            }
        });

        // 设置右按钮
        webView.registerHandler("setNavigationBarRight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = setNavigationBarRight, data from h5 = " + data);
                setNavigationBarRight(data);
            }
        });

        // 弹出对话框
        webView.registerHandler("alert", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = alert, data from h5 = " + data);
                showAlertDialog(data, function);
            }
        });

        // 设置标题
        webView.registerHandler("setNavigationBarTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = setNavigationBarTitle, data from h5 = " + data);
                setNavigationBarTitle(data);
            }
        });

        // 选择照片
        webView.registerHandler("chooseImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = chooseImage, data from h5 = " + data);
                chooseImage(data, function);
            }
        });

        // 获取 App 信息
        webView.registerHandler("getAppInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = getAppInfo, data from h5 = " + data);
                // If the package lookup throws, the exception is only logged and the page gets no
                // reply for this call.
                try {
                    getAppInfo(function);
                } catch (PackageManager.NameNotFoundException e) {
                    BHLog.e(TAG, "Exception" + e.toString());
                }
            }
        });

        // 返回
        webView.registerHandler("popWindow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = popWindow, data from h5 = " + data);
                popWindow();
            }
        });

        // 打开新 H5图页面不关闭本页面
        webView.registerHandler("pushWindow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = pushWindow, data from h5 = " + data);
                pushWindow(data);
            }
        });

        // 弹出 Toast
        webView.registerHandler("toast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = toast, data from h5 = " + data);
                ToastUtil.toastByH5(data);
            }
        });

        // 显示加载图
        webView.registerHandler("showLoading", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = showLoading, from h5!");
                showLoading(true);
            }
        });

        // 取消加载
        webView.registerHandler("hideLoading", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = hideLoading, from h5 !");
                hideLoadingDialog();
            }
        });

        // 写日志
        webView.registerHandler("writeLog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Page log lines go only to logcat under this activity's tag.
                Log.i(TAG, "functionName = writeLog,from h5 log = " + data);
            }
        });

        // The page shows or hides the native header. See toggleNav for the state values.
        webView.registerHandler("toggleNav", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = toggleNav,data from h5 = " + data);
                toggleNav(data);
            }
        });

        // Ignores its data and always shows the "install WeChat" dialog.
        webView.registerHandler("localMethod", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = localCallback, data from h5 = " + data);
                showNoWechatDialog();
            }
        });

    }

    /**
     * 展示提示对话框如设置中提示跳转微信
     */
    private void showNoWechatDialog() {
        // The dialog has only an ensure button, and tapping it closes this activity.
        CommonDialog dialog = new CommonDialog(BaseWebviewActivity.this);
        dialog.setDialogTitle(R.string.please_install_wechat)
                // 只有确认就意味点击返回
                .setDialogEnsure(R.string.okay_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        finish();
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                })
                .show();

    }

    /**
     * 设置左按钮
     *
     * @param data json data
     *             { "icon":"base64 图标", "text":"btn文字", "image":"图片" }
     */

    private void setNavigationBarLeft(String data) {
        // A null payload is ignored and leaves the left button unchanged.
        if (data != null) {
            String icon = GsonUtil.getStringProp("icon", data);
            if (icon != null && !icon.isEmpty()) {
                // The Base64 icon replaces the left drawable at once and clears the text. When
                // there is no icon, the drawable is removed and the current text is kept.
                Drawable pic = mPresenter.getDrawableFromBase64(this, icon);
                pic.setBounds(0, 0, pic.getIntrinsicWidth(), pic.getIntrinsicHeight());
                headLeftTv.setCompoundDrawables(pic, null, null, null);
                headLeftTv.setText("");
            } else {
                headLeftTv.setCompoundDrawables(null, null, null, null);
            }

            // Text is applied after the icon, so a payload with both keeps the icon and shows the
            // text.
            String text = GsonUtil.getStringProp("text", data);
            if (text != null && !text.isEmpty()) {
                headLeftTv.setText(text);
            }

            // "image" is handed to the presenter. setLeftImgSuccess and setLeftImgFail below are
            // the view methods that apply an image result to this button.
            String imageUrl64 = GsonUtil.getStringProp("image", data);
            if (null != imageUrl64 && !imageUrl64.isEmpty()) {
                mPresenter.setLeftImg(imageUrl64);
            }

        }
    }

    /**
     * 设置右按钮
     * data 为空时隐藏右按钮，否则按其中的 text、image、color 设置
     */
    private void setNavigationBarRight(String data) {
        // Null or empty data hides the button with INVISIBLE, which keeps its space in the header.
        // setRightImgFail uses GONE instead.
        if (!TextUtils.isEmpty(data)) {
            headRightTv.setVisibility(View.VISIBLE);
            String text = GsonUtil.getStringProp("text", data);
            // A missing "text" clears the label instead of keeping the old one.
            headRightTv.setText(TextUtils.isEmpty(text) ? "" : text);

            String image = GsonUtil.getStringProp("image", data);
            // Without an image the right drawable is cleared at once. Otherwise the presenter
            // handles the image, and setRightImgSuccess or setRightImgFail apply the result.
            if (TextUtils.isEmpty(image)) {
                clearRightImage();
            } else {
                mPresenter.setRightImg(image);
            }

            String color = GsonUtil.getStringProp("color", data);
            // Color.parseColor throws IllegalArgumentException for an unknown color and
            // StringIndexOutOfBoundsException for an empty string. Both are caught, so a bad color
            // only logs and keeps the previous text color.
            if (color != null) {
                try {
                    headRightTv.setTextColor(Color.parseColor(color));
                } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                    BHLog.e(TAG, "setNavigationBarRight color error " + e.toString());
                }
            }
        } else {
            headRightTv.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 用于更新标题
     *
     * @param data json data
     *             { "text" : "标题文字" }
     */
    private void setNavigationBarTitle(String data) {
        if (data != null) {
            String text = GsonUtil.getStringProp("text", data);
            // A missing "text" leaves the title as it is. An empty string is still applied and
            // blanks the title.
            if (text != null) {
                setHeaderCenter(text);
            }
        }
    }

    /**
     * 选择照片
     *
     * @param data json data
     *             {"count":"选择数量"}
     */
    private void chooseImage(String data, CallBackFunction function) {
        if (data != null) {
            // 给全局回调方法，用于选择照片之后 callback
            chooseImageCallBack = function;
            // Replaces the picture limit with the page's value before the menu opens, so both
            // branches of showChoseOptions use it.
            count = GsonUtil.getIntProp("count", data);
            showChoseOptions();
        }
    }

    /**
     * 获取 App 信息
     *
     * @param function 接收 json 结果的回调
     */
    private void getAppInfo(CallBackFunction function) throws PackageManager.NameNotFoundException {
        PackageManager pm = getPackageManager();
        // Used only for its NameNotFoundException, which the getAppInfo handler catches.
        pm.getPackageInfo(getPackageName(), 0);
        AppInfo appInfo = new AppInfo();

        // User name, phone and token are filled in only when the current page's host equals the
        // launch URL's host. A page on any other host gets empty fields.
        if (webView.getUrl() != null && TextUtils.equals(Uri.parse(webView.getUrl()).getHost(), Uri.parse(webViewUrl).getHost())) {
            appInfo.setName(mPresenter.getUserName());
            appInfo.setPhone(mPresenter.getUserPhone());
            appInfo.setToken(mPresenter.getToken());
        }

        // The JSON is returned through the bridge callback at once, on the caller's thread.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String result = gson.toJson(appInfo);
        function.onCallBack(result);
    }

    /**
     * 返回上一页面
     */
    private void popWindow() {
        // Closes the activity directly, without first stepping back through WebView history as
        // onHeadLeftClicked does.
        finish();
    }

    /**
     * 打开帮助反馈页面
     */
    private void pushWindow(String data) {
        String fbUrl = GsonUtil.getStringProp("url", data);
        // Opens the help and feedback screen only for a URL on the same host as the launch URL.
        // Other URLs and a missing "url" are ignored.
        if (fbUrl != null && TextUtils.equals(Uri.parse(fbUrl).getHost(), Uri.parse(webViewUrl).getHost())) {
            ARouterManager.getInstance().startARActivityWithString("/smartShell/common/help_feedback"
                    , "feedback_url", fbUrl, BaseWebviewActivity.this);
        }
    }

    /**
     * 设置左边的自定义 Drawable
     */
    @Override
    public void setLeftImgSuccess(Drawable pic) {
        // Bounds are set from the drawable's own size because setCompoundDrawables draws nothing
        // without bounds. The text is cleared so the image stands alone.
        pic.setBounds(0, 0, pic.getIntrinsicWidth(), pic.getIntrinsicHeight());
        headLeftTv.setCompoundDrawables(pic, null, null, null);
        headLeftTv.setText("");
    }

    /**
     * 设置左边的失败
     */
    @Override
    public void setLeftImgFail() {
        // A failed custom image falls back to the standard go-back selector, so the button stays
        // visible and usable.
        Drawable pic = getResources().getDrawable(R.drawable.selector_header_goback);
        pic.setBounds(0, 0, pic.getIntrinsicWidth(), pic.getIntrinsicHeight());
        headLeftTv.setCompoundDrawables(pic, null, null, null);
        headLeftTv.setText("");
    }

    /**
     * 设置右边的自定义 Drawable
     */
    @Override
    public void setRightImgSuccess(Drawable pic) {
        pic.setBounds(0, 0, pic.getIntrinsicWidth(), pic.getIntrinsicHeight());
        headRightTv.setCompoundDrawables(null, null, pic, null);
        headRightTv.setText("");
    }

    /**
     * 清除右边的自定义 Drawable
     */
    private void clearRightImage() {
        headRightTv.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 设置右边的失败
     */
    @Override
    public void setRightImgFail() {
        // A failed right image removes the button entirely with GONE.
        headRightTv.setCompoundDrawables(null, null, null, null);
        headRightTv.setText("");
        headRightTv.setVisibility(View.GONE);
    }

    /**
     * 显示错误界面
     */
    protected void showErrorPage() {
        // The pending timeout is cancelled first so it cannot fire again and re-enter this method.
        hideLoadingWithOvertime();
        // 调用父类标题设置而已
        setHeaderCenter(R.string.web_no_load);

        // This assumes the WebView's parent is a LinearLayout. The loop leaves a single child, and
        // the error view is then put in front of it at index 0.
        LinearLayout webParentView = (LinearLayout) webView.getParent();
        initErrorPage();
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webParentView.addView(mErrorView, 0, lp);

        // Set after the view swap so that the next onPageFinish keeps the error view instead of
        // revealing the page.
        mIsErrorPage = true;
        showNetWeakDialog();
    }

    /**
     * 隐藏错误界面
     */
    protected void hideErrorPage() {
        hideLoadingWithOvertime();

        LinearLayout webParentView = (LinearLayout) webView.getParent();
        mIsErrorPage = false;
        // Removes everything in front of the last child, which takes out the error view while the
        // WebView stays.
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }
    }

    /**
     * 错误页面初始化，此处没有启动子线程
     */
    protected void initErrorPage() {
        // The error view is inflated once and reused. Later calls only re-add it in showErrorPage.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.error_layout, null);
            tvErrorTips = mErrorView.findViewById(R.id.errorTips);
            mErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry needs a cloud connection and a network state that is neither
                    // NO_NET_WORK nor WIFI_DISCONNECT. Then the flag is cleared, the timeout
                    // restarts and the launch URL reloads.
                    if (RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD) &&
                            NetworkStateManager.NET_WORK_STATE.NO_NET_WORK != NetworkStateManager.getCurrentNetwork() &&
                            NetworkStateManager.NET_WORK_STATE.WIFI_DISCONNECT != NetworkStateManager.getCurrentNetwork()) {
                        mIsErrorPage = false;
                        BHLog.i(TAG, "netStateProcess click ok");
                        showLoadingWithOvertime();
                        webView.loadUrl(webViewUrl);
                    } else {
                        BHLog.i(TAG, "netStateProcess click error");
                        mIsErrorPage = true;
                        // With no usable network, tapping the error view closes the activity.
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 网络状态处理
     */
    private void netStateProcess() {
        // Clears any error view and flag before the first load, then starts the timeout so a load
        // that never finishes ends in showErrorPage through loadingOvertime.
        hideErrorPage();
        showLoadingWithOvertime();
        webView.loadUrl(webViewUrl);
    }

    /**
     * 按 H5 传入的参数显示对话框，点击结果通过 function 回调给 H5
     */
    private void showAlertDialog(String data, final CallBackFunction function) {
        CommonDialog dialog = new CommonDialog(BaseWebviewActivity.this);
        try {
            // Malformed JSON goes to the catch below, which answers "false" and shows no dialog.
            JSONObject jsonObject = new JSONObject(data);
            String title = jsonObject.optString("title");
            String message = jsonObject.optString("message");
            String okText = jsonObject.optString("okText");
            String cancelText = jsonObject.optString("cancelText");
            String isCancelEnable = jsonObject.optString("isCancelEnable");
            // optInt returns 0 when "dialogStyle" is missing, which selects NORMAL.
            int dialogStyle = jsonObject.optInt("dialogStyle");

            if (!TextUtils.isEmpty(title)) {
                dialog.setDialogTitle(title);
            }

            if (!TextUtils.isEmpty(message)) {
                dialog.setDialogMessage(message);
            }

            if (!TextUtils.isEmpty(okText)) {
                dialog.setDialogEnsure(okText);
            }

            if (!TextUtils.isEmpty(cancelText)) {
                dialog.setDialogCancel(cancelText);
            }

            // Any non-empty "isCancelEnable" value, "false" included, makes the dialog
            // non-cancelable.
            if (!TextUtils.isEmpty(isCancelEnable)) {
                dialog.setCancelable(false);
            }

            switch (dialogStyle) {
                case 1:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.GUIDE);
                    break;
                case 2:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.ALERT);
                    break;
                default:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.NORMAL);
            }

            dialog.setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {
                    // The page receives the string "true" for ensure and "false" for cancel.
                    function.onCallBack("true");
                }

                @Override
                public void onCancelClick(View view) {
                    function.onCallBack("false");
                }
            });

        } catch (JSONException e) {
            BHLog.e(TAG, "alert JSONException is " + e.toString());
            function.onCallBack("false");
            return;
        }

        dialog.show();
    }

    /**
     * 显示对话框网络超时
     */
    private void showNetWeakDialog() {
        // Calls setDialogCancel with null so only the ensure button is offered, and ensure closes
        // the activity.
        CommonDialog dialog = new CommonDialog(BaseWebviewActivity.this);
        dialog.setDialogTitle(R.string.net_error_try_later)
                // 只有确认就意味点击返回
                .setDialogEnsure(R.string.okay_action)
                .setDialogCancel(null)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        finish();
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                })
                .show();

    }

    /**
     * 从请求开始 loading 并且启动超时序列
     */
    private void showLoadingWithOvertime() {
        // The presenter owns the timer. This view is told of expiry through loadingOvertime.
        mPresenter.postDelayTask();
    }

    /**
     * 页面加载完毕，移除掉超时事件
     */
    private void hideLoadingWithOvertime() {
        // Called by both showErrorPage and hideErrorPage, so every page-finish or error cancels
        // any pending timeout.
        mPresenter.removeDelayTask();
    }

    @Override
    public void loadingOvertime() {
        // Closes any loading dialog the page opened, then switches to the error view.
        hideLoadingDialog();
        showErrorPage();
    }

    /**
     * 设置标头是否显示
     */
    private void toggleNav(String data) {
        if (!TextUtils.isEmpty(data)) {
            // A "state" of 1 shows the header, and any other value hides it. Null or empty data
            // changes nothing.
            int state = GsonUtil.getIntProp("state", data);
            BHLog.i(TAG, "h5 set header state " + state);
            if (state == 1) {
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.GONE);
            }
        }
    }

}
