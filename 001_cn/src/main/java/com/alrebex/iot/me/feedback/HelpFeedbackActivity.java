/*
 * Hosts a help-and-feedback web page in a bridge-enabled WebView and supplies the native services
 * that page calls through named handlers, such as header control, loading dialogs, navigation,
 * statistics and image picking. Launch extras choose the URL, customer-service mode and title
 * visibility; initData then wires the page-load listener, the file chooser and the handlers before
 * loading the URL. Images reach the page along two paths that share mSelectList and count: the
 * WebView file chooser, answered through mUploadFiles, and the chooseImage handler, answered as
 * JSON with base64 data through mChooseImageCallBack. Both paths go through showChoseOptions, then
 * the camera or gallery activity, then onActivityResult, which compresses pictures into the
 * feedback folder before answering. A failed load switches to an error view, and clicking it
 * reloads only when the cloud link and the network are both up.
 */
package com.alrebex.iot.me.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.StatusBarUtil;
import cn.alrebex.it.common.ui.widget.diaglog.ActionSheet;
import cn.alrebex.it.common.ui.widget.diaglog.AppDialog;
import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend;
import cn.alrebex.it.hdhome.event.TokenFailedEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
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
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alrebex.iot.R;
import com.alrebex.iot.me.bean.ChooseImageResult;
import com.alrebex.iot.me.bean.PicBean;
import com.alrebex.iot.me.plugins.AlertPlugin;
import com.alrebex.iot.me.plugins.AppInfoPlugin;
import com.alrebex.iot.me.plugins.NavigationBarLeftPlugin;
import com.alrebex.iot.me.plugins.NavigationBarRightPlugin;
import com.alrebex.iot.me.plugins.NavigationBarTitlePlugin;
import com.alrebex.iot.me.plugins.ToastPlugin;
import com.alrebex.iot.util.WebViewUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.smarthome.hdjsbridge.BridgeHandler;
import com.smarthome.hdjsbridge.BridgeWebView;
import com.smarthome.hdjsbridge.BridgeWebViewClient;
import com.smarthome.hdjsbridge.CallBackFunction;
import com.smarthome.hdjsbridge.PluginManager;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 帮助与反馈 界面
 */
@Route(path = "/smartShell/common/help_feedback")
public class HelpFeedbackActivity extends BasePresenterActivity<HelpFeedbackPresenter, HelpFeedbackPresenter.IHelpFeedbackView> implements HelpFeedbackPresenter.IHelpFeedbackView {

    private static final String TAG = HelpFeedbackActivity.class.getSimpleName();

    /**
     * Cover view shown from initData until 600 ms after the first successful page finish, hiding
     * the page while it loads.
     */
    protected View mViewBg;

    /**
     * IMAGE_SUCCESS equals Activity.RESULT_OK (-1) and USER_CANCEL equals RESULT_CANCELED (0), so
     * onActivityResult can pass its raw result code straight to chooseImageResponse.
     */
    private static final int IMAGE_SUCCESS = -1; // 选择图片成功
    private static final int USER_CANCEL = 0; // 用户取消选择
    /**
     * Codes written into the JSON sent back to the page; their values are the reverse of the
     * native pair above: success is 0 and cancel is -1.
     */
    private static final int H5_SUCCESS = 0; // h5选择图片成功
    private static final int H5_CANCEL = -1; // h5选择图片取消


    /**
     * Request codes for startActivityForResult: GET_FILE for the generic content picker and
     * GET_PHONE for the multi-picture gallery.
     */
    private static final int GET_FILE = 0;
    private static final int GET_PHONE = 1;

    /**
     * Largest number of pictures per selection: 9 when the WebView file chooser asks for images,
     * otherwise 5 unless the page's chooseImage call sets its own count.
     */
    private static final int CUSTOMER_COUNT = 9;
    private static final int FEEDBACK_COUNT = 5;
    private int count = FEEDBACK_COUNT;


    /**
     * Absolute paths of the compressed pictures picked in the current round; showChoseOptions
     * clears it and chooseImageResponse encodes every entry.
     */
    private List<String> mSelectList;

    /**
     * Created by prepareSrcImgFile just before a camera capture and read back when GET_CAPTURE
     * returns.
     */
    private File mSrcImgFile; // 原图，照相后的原图
    /**
     * Replaced by prepareDestImgFile for each compressed picture, so it only ever names the most
     * recent one.
     */
    private File mDestImgFile; // 压缩处理后的图片

    /**
     * Substring that marks the feedback page URL; initData checks for it to decide how
     * assistActivity is called.
     */
    private static final String FEEDBACK_PATH = "feedback.html";

    /**
     * From the customer_service extra; forces a white header with a fixed title instead of the
     * page title.
     */
    private boolean mIsCustomerService;

    /**
     * From the web_view_show_title extra, default true; also passed on to pages opened through
     * pushWindow.
     */
    private boolean mIsShowTitle;

    private String mWebViewUrl;

    // web view
    private BridgeWebView mWebView;

    /**
     * Built once in initContentView and shared by the page-load flow, the showLoading/hideLoading
     * handlers and the image encoding task.
     */
    private AppDialog mLoadingDialog;

    /**
     * Set when a load fails, so the onPageFinish that follows an error shows the error page
     * instead of configuring the header from the failed page.
     */
    private boolean mIsErrorPage;

    /**
     * Once true, showErrorPage does nothing; both a successful page finish and showErrorPage set
     * it, and no code here sets it back to false.
     */
    private boolean mIsFirstShowErrorPage;

    /**
     * Request code for the runtime camera permission, kept apart from the activity request codes;
     * it is checked in onRequestPermissionsResult.
     */
    private final static int CAMERA_REQUEST = 1;
    private final static int GET_CAPTURE = 2;

    // 存放相机之后的原图
    private static final String IMAGE_CAMERA_DIR = CommonConfig.imgBaseDir + "camera/";

    // 压缩后可以上传的图片目录
    private static final String FEEDBACK_IMAGE_DIR = CommonConfig.imgBaseDir + "feedback/";

    /**
     * Pending WebView file-chooser callback; each path answers it once, with Uris or null, and
     * then clears it, because the WebView expects exactly one answer per chooser.
     */
    private ValueCallback<Uri[]> mUploadFiles;

    /**
     * Bridge callback held while the camera and storage permission request for chooseImage is
     * pending.
     */
    private CallBackFunction mChooseImgFunction;

    /**
     * Bridge callback that chooseImageResponse answers and then clears, so each chooseImage call
     * gets at most one reply.
     */
    private CallBackFunction mChooseImageCallBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_feedback;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // Launch extras: customer-service mode defaults to off and the title to shown; a missing
        // feedback_url falls back to the built-in default page.
        Intent intent = getIntent();
        mIsCustomerService = intent.getBooleanExtra("customer_service", false);
        mIsShowTitle = intent.getBooleanExtra("web_view_show_title", true);
        mWebViewUrl = intent.getStringExtra("feedback_url");
        mWebViewUrl = mWebViewUrl != null ? mWebViewUrl
                : "http://pages.example/scattered-pages-in-app/dist/feedback.html";
        mWebView = findViewById(R.id.webview);
        mViewBg = findViewById(R.id.view_cover);
        mLoadingDialog = AppDialog.loadingCreate(this, getString(R.string.camera_loading));
    }

    @Override
    protected HelpFeedbackPresenter initPresenter() {
        return new HelpFeedbackPresenter();
    }

    @Override
    protected void initData() {
        super.initData();

        // The loading dialog and cover stay up until onPageFinish hides them, or until
        // showErrorPage hides the dialog.
        showLoadingDialog();
        mViewBg.setVisibility(View.VISIBLE);

        mSelectList = new ArrayList<String>();

        // Injects a script that sets window.status_bar_height to the status bar height, for
        // example "window.status_bar_height=72;" for a height of 72.
        mWebView.initAndInjectData(getInjectJs());
        if (mWebViewUrl.contains(FEEDBACK_PATH)) {
            WebViewUtil.assistActivity(HelpFeedbackActivity.this, mWebView, containerView, false);
        }

        // Both this and the feedback-path call run when a customer-service page URL also contains
        // feedback.html.
        if (mIsCustomerService) {
            WebViewUtil.assistActivity(HelpFeedbackActivity.this, mWebView, containerView, true);
        }
        mWebView.setBackgroundColor(Color.parseColor("#000000"));

        mWebView.getBridgeWebViewClient().setOnWebviewClientListener(new BridgeWebViewClient.OnWebviewClientListener() {
            @Override
            public void onPageFinish(WebView webView, String url) {

                // A preceding onLoadError has already set mIsErrorPage, so a failed load reaches
                // showErrorPage here instead of taking its title from the error page.
                if (!mIsErrorPage) {

                    String title = webView.getTitle();

                    BHLog.i(TAG, "getTitle=" + title + ",url=" + url);
                    // Customer-service mode ignores the page title and builds a fixed white header
                    // with a black back arrow.
                    if (mIsCustomerService) {
                        headerLayout.setVisibility(View.VISIBLE);
                        headerCenter.setTextColor(getResources().getColor(R.color.black));
                        setHeaderCenter(getString(R.string.customer_service_title));
                        headerLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        setImmersiveBackgroundColor(R.color.white);

                        Drawable drawable = getResources().getDrawable(R.drawable.ic_ab_black_arrow_back, null);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        headLeftTv.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        // Otherwise the header shows the page's own title and is hidden when that
                        // title is empty or titles are turned off.
                        if (mIsShowTitle) {
                            if (TextUtils.isEmpty(title)) {
                                headerLayout.setVisibility(View.GONE);
                            } else {
                                headerLayout.setVisibility(View.VISIBLE);
                                setHeaderCenter(title);
                            }
                        } else {
                            headerLayout.setVisibility(View.GONE);
                        }
                    }

                    hideErrorPage();

                    // Marks the page as loaded, which turns later showErrorPage calls into no-ops.
                    mIsFirstShowErrorPage = true;

                    // Hides the dialog and cover 600 ms after the finish, not at once.
                    ThreadManager.getInstance().postDelayedUITask(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            mViewBg.setVisibility(View.GONE);
                        }
                    }, 600);

                } else {
                    showErrorPage();
                }

            }

            @Override
            public void onLoadError(WebView view, WebResourceRequest request, WebResourceError error) {
                showErrorPage();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            // Returning true tells the WebView this activity will invoke filePath itself, so every
            // branch below must eventually answer mUploadFiles.
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                BHLog.i(TAG, "openFileChooser:" + filePath.toString());
                mUploadFiles = filePath;

                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes.length > 0 && TextUtils.equals(acceptTypes[0], "image/*")) {
                    // 图片只支持照相和相册选择
                    count = CUSTOMER_COUNT;
                    showChoseOptions();
                } else {
                    // Generic picker for any MIME type; its single result comes back under
                    // GET_FILE.
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    startActivityForResult(Intent.createChooser(i, "test"), GET_FILE);
                }
                return true;
            }

        });

        // Handlers are registered before loadUrl so they already exist when the page's scripts
        // run.
        registerHandler();

        hideErrorPage();
        mWebView.loadUrl(mWebViewUrl);
    }


    /**
     * Builds the script handed to initAndInjectData as one assignment statement.
     */
    private String getInjectJs() {
        StringBuilder builder = new StringBuilder();
        builder.append("window.status_bar_height").append("=").append(StatusBarUtil.getStatusBarHeight(this)).append(";");
        return builder.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, each request code delivers its Uris to the file chooser; the final
        // chooseImageResponse call then takes the IMAGE_SUCCESS path, because RESULT_OK is -1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GET_FILE: {
                    if (mUploadFiles != null) {
                        // Passes a one-element array holding the picked Uri, or null when the
                        // picker returned no data.
                        Uri result = data == null ? null : data.getData();
                        mUploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                        mUploadFiles = null;
                    }
                }
                break;
                case GET_PHONE: {
                    // Gallery result: a list of PicBean entries whose URIs are checked, compressed
                    // and added one by one.
                    List<PicBean> selectList = (List<PicBean>) data.getSerializableExtra("multi_pic_result");
                    List<Uri> uris = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        PicBean item = selectList.get(i);
                        String picUri = item.getUri();
                        BHLog.i(TAG, "Picture address ：" + picUri);

                        // 图片超过大小限定值则提示并跳过
                        if (FileUtils.getFileLength(picUri) >= 5 * 1024 * 1024) {
                            ToastUtil.toastNormal(R.string.error_tips_each_picture_size);
                            continue;
                        }

                        // 创建压缩后的图片文件
                        prepareDestImgFile();

                        // 获取图片
                        Bitmap sendImage = ImageUtils.getBitmap(picUri, ScreenUtils.getScreenWith(), ScreenUtils.getScreenHeight());
                        if (sendImage == null) {
                            ToastUtil.showLong(R.string.please_select_picture_again);
                        } else {

                            // 压缩
                            ImageUtils.compressImageToFile(sendImage, mDestImgFile, 30);

                            // 原图释放
                            sendImage.recycle();

                            // 从缓存删除(原图，即相册返回的图片)
                            BitmapUtils.deleteBitmapFromCache(picUri);

                            // 选择图片列表中添加此图片
                            mSelectList.add(mDestImgFile.getAbsolutePath());

                            uris.add(Uri.fromFile(mDestImgFile));
                        }
                    }
                    // 图片选择结果回调,
                    if (mUploadFiles != null) {
                        mUploadFiles.onReceiveValue(uris.toArray(new Uri[0]));
                        mUploadFiles = null;
                    }
                }
                break;
                // Camera result: reads the full-size capture from mSrcImgFile and compresses it at
                // quality 40 into a new feedback file.
                case GET_CAPTURE:
                    prepareDestImgFile();

                    // 获取照相后的图片
                    Bitmap destImage = ImageUtils.getBitmap(mSrcImgFile);
                    // A capture that cannot be decoded answers the chooser with null and the page
                    // with a cancel, then returns before the final response call.
                    if (destImage == null) {
                        ToastUtil.showLong(R.string.please_select_picture_again);
                        if (mUploadFiles != null) {
                            mUploadFiles.onReceiveValue(null);
                            mUploadFiles = null;
                        }
                        chooseImageResponse(USER_CANCEL);
                        return;
                    }

                    // 将图片进行压缩管理
                    ImageUtils.compressImageToFile(destImage, mDestImgFile, 40);

                    // 原图释放
                    destImage.recycle();

                    // 从缓存删除
                    if (mSrcImgFile != null) {
                        BitmapUtils.deleteBitmapFromCache(mSrcImgFile.getAbsolutePath());
                    }

                    // 选择图片列表中添加此图片
                    if (mSelectList.size() > count) {
                        ToastUtil.toastError(String.format(getString(R.string.more_than_limit), count + ""));
                    } else {
                        mSelectList.add(mDestImgFile.getAbsolutePath());
                    }

                    BHLog.e(TAG, "Photo album returned, compressed successfully ：" + mDestImgFile.toString());

                    // 图片选择结果回调
                    if (mUploadFiles != null) {
                        mUploadFiles.onReceiveValue(new Uri[]{Uri.fromFile(mDestImgFile)});
                        mUploadFiles = null;
                    }
                // GET_CAPTURE continues into this branch, so the response is sent once here and
                // the return skips the final call; any other request code with RESULT_OK also ends
                // here.
                default:
                    chooseImageResponse(resultCode);
                    return;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (mUploadFiles != null) {
                mUploadFiles.onReceiveValue(null);
                mUploadFiles = null;
            }
        }

        // Any result code other than -1 or 0 matches neither case in chooseImageResponse, so the
        // page gets no reply.
        chooseImageResponse(resultCode);
    }

    /**
     * Steps back through the WebView's history first, and only leaves the screen when there is no
     * page to go back to.
     */
    @Override
    protected void onHeadLeftClicked() {
        if (mWebView.canGoBack()) {
            // back 键 web view 是否可以返回
            mWebView.goBack();
        } else {
            super.onHeadLeftClicked();
        }
    }

    /**
     * Routes the system back key through the same history-first logic as the header's back button.
     */
    @Override
    public void onBackPressed() {
        onHeadLeftClicked();
    }

    /**
     * 图片选择
     */
    private void showChoseOptions() {
        // Each round starts with an empty list, so picks from a previous round are not resent.
        mSelectList.clear();

        // The theme is set before the ActionSheet is built so the sheet uses that style.
        setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(this);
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
                    // Camera: without the permission it asks for it and onRequestPermissionsResult
                    // resumes the capture; with it, a fresh source file is created and passed to
                    // the capture intent.
                    case 0:
                        if (ContextCompat.checkSelfPermission(HelpFeedbackActivity.this,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // 申请的权限
                            ActivityCompat.requestPermissions(HelpFeedbackActivity.this,
                                    new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
                        } else {
                            // 照相前，创建图片文件
                            prepareSrcImgFile();

                            // 有权限
                            startActivityForResult(IntentUtils.getCaptureIntent(HelpFeedbackActivity.this, mSrcImgFile),
                                    GET_CAPTURE);
                        }
                        break;
                    // Gallery: asks for at most count - mSelectList.size() pictures; since the
                    // list was just cleared this is count, and a count of 0 or less shows a toast
                    // instead.
                    case 1:
                        // 选择相册，创建图片文件
                        prepareSrcImgFile();
                        if (mSelectList.size() < count) {
                            ARouterManager.getInstance().toMultiChooseGallery("/smartShell/common/multi_choose_gallery",
                                    HelpFeedbackActivity.this, count - mSelectList.size(), GET_PHONE);
                        } else {
                            ToastUtil.toastNormal(R.string.error_tips_each_picture_size);
                        }
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                // 取消选择
                if (mUploadFiles != null) {
                    mUploadFiles.onReceiveValue(null);
                    mUploadFiles = null;
                }
            }
        });
        // true：代表进来时，点击外面可取消 ,false： 正好与上面相反
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }

    /**
     * Resumes the camera choice after the permission dialog; a denial only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                prepareSrcImgFile();
                // 有权限
                startActivityForResult(IntentUtils.getCaptureIntent(HelpFeedbackActivity.this, mSrcImgFile), GET_CAPTURE);
            } else {
                ToastUtil.toastError("You denied the permission");// 没有权限
            }
        }
    }

    /**
     * Output names use millisecond resolution, so several gallery pictures processed in one loop
     * normally get separate files.
     */
    @SuppressLint("SimpleDateFormat")
    private void prepareDestImgFile() {
        SimpleDateFormat sdf = new SimpleDateFormat("'feedback_'yyyyMMdd_HHmmssSSS'.jpg'");
        mDestImgFile = new File(FEEDBACK_IMAGE_DIR, sdf.format(new Date()));
        // 创建父目录
        File avatarDir = mDestImgFile.getParentFile();
        if (!avatarDir.exists()) {
            avatarDir.mkdirs();
        }
    }


    /**
     * Source names use second resolution; the folder is created on first use.
     */
    @SuppressLint("SimpleDateFormat")
    private void prepareSrcImgFile() {
        SimpleDateFormat sdf = new SimpleDateFormat("'Img_'yyyyMMdd_HHmmss'.jpg'");
        mSrcImgFile = new File(IMAGE_CAMERA_DIR, sdf.format(new Date()));
        // 创建父目录
        File avatarDir = mSrcImgFile.getParentFile();
        if (!avatarDir.exists()) {
            avatarDir.mkdirs();
        }
    }

    /**
     * Answers the page's chooseImage call: -1 sends the encoded pictures with code 0, 0 sends code
     * -1 with the current list, and any other code is ignored.
     */
    private void chooseImageResponse(int resultCode) {
        switch (resultCode) {
            case IMAGE_SUCCESS:

                // The base64 work runs in doWork with the loading dialog shown from onStart; on
                // failure the dialog is hidden and the page callback stays unanswered.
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
                    public void onSuccess(String s) {
                        hideLoadingDialog();
                        // 图片返回
                        if (mChooseImageCallBack != null) {
                            BHLog.i(TAG, "IMAGE_SUCCESS chooseImageCallBack onCallBack result=" + s);
                            mChooseImageCallBack.onCallBack(s);
                            mChooseImageCallBack = null;
                        }
                    }

                    @Override
                    public String doWork() throws Exception {
                        // Each path in mSelectList is turned into base64 by the presenter and
                        // stored next to the list as imgData.
                        ChooseImageResult imageResult = new ChooseImageResult(H5_SUCCESS, mSelectList);
                        List<String> imgs = new ArrayList<String>();
                        // 图片转化为base64
                        for (String pic : mSelectList) {
                            imgs.add(mPresenter.getBase64FromPicUri(pic));
                        }
                        imageResult.setImgData(imgs);
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String result = gson.toJson(imageResult);

                        BHLog.i(TAG, "IMAGE_SUCCESS chooseImageCallBack doWork ok");
                        return result;
                    }
                });
                break;
            case USER_CANCEL:
                ChooseImageResult imageResult = new ChooseImageResult(H5_CANCEL, mSelectList);
                String result = new Gson().toJson(imageResult);

                // 取消
                BHLog.i(TAG, "USER_CANCEL chooseImageCallBack onCallBack " + result);
                if (mChooseImageCallBack != null) {
                    mChooseImageCallBack.onCallBack(result);
                    mChooseImageCallBack = null;
                }
                break;
        }
    }

    /**
     * Dismisses the dialog and tears down the WebView before the base class is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mWebView != null) {
            // The WebView is detached from its parent first, because WebView.destroy is meant to
            // be called only after removal from the view hierarchy.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            // Clearing the listener keeps late page events from touching the header or dialog of a
            // finished activity.
            if (mWebView.getBridgeWebViewClient() != null) {
                mWebView.getBridgeWebViewClient().setOnWebviewClientListener(null);
            }

            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.onPause();
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        BHLog.i(TAG, "onDestroy leave");
        super.onDestroy();
    }

    /**
     * Forwards the right header button to the page's setNavigationBarRight_Callback handler with
     * no data, ignoring any reply.
     */
    @Override
    protected void onHeadRightClicked() {
        BHLog.i(TAG, "onHeadRightClicked");
        // 将事件传递给H5
        mWebView.callHandler("setNavigationBarRight_Callback", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * Native services the page can call by name: plugins bound to the header views, plus inline
     * handlers for dialogs, images, navigation, tokens, logging and statistics.
     */
    private void registerHandler() {

        PluginManager.register("setNavigationBarTitle", new NavigationBarTitlePlugin(headerCenter), mWebView);
        PluginManager.register("setNavigationBarLeft", new NavigationBarLeftPlugin(headLeftTv), mWebView);
        PluginManager.register("setNavigationBarRight", new NavigationBarRightPlugin(headRightTv), mWebView);

        PluginManager.register("toast", new ToastPlugin(), mWebView);
        PluginManager.register("alert", new AlertPlugin(), mWebView);
        PluginManager.register("getAppInfo", new AppInfoPlugin(), mWebView);

        // 显示加载对话框
        mWebView.registerHandler("showLoading", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = showLoading, from h5!");
                // The isShowing checks keep repeated showLoading or hideLoading calls from showing
                // or dismissing the dialog twice.
                if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.showLoadingDialog();
                }
            }
        });

        // 隐藏加载对话框
        mWebView.registerHandler("hideLoading", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = hideLoading, from h5 !");
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });

        // 相册选择图片（拍照或相册选择图片）
        mWebView.registerHandler("chooseImage", new BridgeHandler() {
            @Override
            @SuppressLint("CheckResult")
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = chooseImage, data from h5 = " + data);
                mChooseImgFunction = function;
                // Camera and storage permissions must both be granted; if either is refused, the
                // page gets no reply to this call.
                new RxPermissionsExtend(HelpFeedbackActivity.this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                if(data != null && mChooseImgFunction != null){
                                    chooseImage(data, mChooseImgFunction);
                                }
                            }
                        });
            }
        });


        // 关闭当前页面
        mWebView.registerHandler("popWindow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = popWindow, data from h5 = " + data);
                finish();
            }
        });

        // token 失效
        mWebView.registerHandler("tokenFailure", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = tokenFailure, data from h5 = " + data);
                // A code of -1 is treated as a parse failure and logged; any other value is posted
                // as a TokenFailedEvent.
                int code = GsonUtil.getIntProp("code", data);
                if (code == -1) {
                    BHLog.e(TAG, "tokenFailure ==>code parse error");
                } else {
                    EventBusUtils.post(new TokenFailedEvent(code));
                }
            }
        });

        // 打开新的web页面
        mWebView.registerHandler("pushWindow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = pushWindow, data from h5 = " + data);
                pushWindow(data);
            }
        });

        // 隐藏标题
        mWebView.registerHandler("toggleNav", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = toggleNav,data from h5 = " + data);
                toggleNav(data);
            }
        });

        // Only copies the page's message into the native log; nothing is sent back.
        mWebView.registerHandler("writeLog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = writeLog,from h5 log = " + data);
            }
        });

        mWebView.registerHandler("statistics", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = writeLog,from h5 log = " + data);
                // type 1 starts page timing, 2 ends it, and 3 records an event with its
                // attributes.
                int type = GsonUtil.getIntProp("type", data); // type: 1页面计时统计开始，2页面计时结束，3完整的事件统计

                String eventId = GsonUtil.getStringProp("eventId", data);
                // The attribute object is read with Gson and turned into a Map through fastjson.
                JsonObject jsonObject = GsonUtil.getJsonObjProp("attribute", data);
                Map<String, Object> attribute = null;
                if (jsonObject != null) {
                    attribute = JSON.parseObject(jsonObject.toString());
                }

                switch (type) {
                    case 1:
                        DataBuryPointUtil.onPageBegin(eventId);
                        break;
                    case 2:
                        DataBuryPointUtil.onPageEnd(eventId);
                        break;
                    case 3:
                        // A missing or empty attribute map records the bare event; otherwise only
                        // the first key in the key set and its value, or "" when the value is
                        // null, go with it.
                        if (attribute != null) {
                            Set<String> keys = attribute.keySet();
                            if (keys.isEmpty()) {
                                DataBuryPointUtil.onCommonDataBury(HelpFeedbackActivity.this, eventId);
                            } else {
                                Object[] keyObj = keys.toArray();
                                if (keyObj != null) {
                                    Object key = keyObj[0];
                                    if (key != null) {
                                        // 随机拿一个 key 和 value ，然后将此事件埋点
                                        Object value = attribute.get(key);
                                        DataBuryPointUtil.onCommonDataBury(HelpFeedbackActivity.this, eventId, key.toString(), value == null ? "" : value.toString());
                                    } else {
                                        DataBuryPointUtil.onCommonDataBury(HelpFeedbackActivity.this, eventId);
                                    }
                                } else {
                                    DataBuryPointUtil.onCommonDataBury(HelpFeedbackActivity.this, eventId);
                                }
                            }
                        } else {
                            DataBuryPointUtil.onCommonDataBury(HelpFeedbackActivity.this, eventId);
                        }
                    default:
                }
            }
        });
    }

    /**
     * Keeps the page callback and sets count from the request's count field before showing the
     * camera/gallery sheet.
     */
    private void chooseImage(String data, CallBackFunction function) {

        if (data != null) {
            mChooseImageCallBack = function;
            count = GsonUtil.getIntProp("count", data);
            showChoseOptions();
        }
    }

    /**
     * Empty data leaves the header unchanged; state 1 shows it and any other value hides it.
     */
    private void toggleNav(String data) {
        if (!TextUtils.isEmpty(data)) {
            int state = GsonUtil.getIntProp("state", data); // state   1 显示导航  0 隐藏导航
            BHLog.i(TAG, "h5 set header state " + state);
            if (state == 1) {
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the URL in a new instance of this screen only when its host equals the current page's
     * host, so a relative or foreign URL is ignored; type 1 starts it in customer-service mode.
     */
    private void pushWindow(String data) {
        String url = GsonUtil.getStringProp("url", data);
        int type = GsonUtil.getIntProp("type", data); // type : 0 1 2, 1:联系客服, 其他
        if (url != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mWebViewUrl).getHost())) {
            ARouterManager.getInstance().startARActivity("/smartShell/common/help_feedback", "feedback_url", url,
                    "customer_service", type == 1, "web_view_show_title", mIsShowTitle, this);
        }
    }

    /**
     * Shows the error view with a fixed header title, at most once while mIsFirstShowErrorPage is
     * false.
     */
    protected void showErrorPage() {
        if (!mIsFirstShowErrorPage) {
            hideLoadingDialog();
            setHeaderCenter(R.string.web_no_load);
            headerLayout.setVisibility(View.VISIBLE);
            showErrorView(getString(R.string.no_network)); // 显示错误页面
            mIsErrorPage = true;
            mIsFirstShowErrorPage = true;
        }
    }

    /**
     * Clears the error flag and removes the error view, so the next page finish configures the
     * header normally.
     */
    protected void hideErrorPage() {
        mIsErrorPage = false;
        removeExceptionView();
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();

        // 云连接正常且网络可用时才重新加载web
        if (RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD) && NetworkStateManager.NET_WORK_STATE.NO_NET_WORK != NetworkStateManager.getCurrentNetwork()
                && NetworkStateManager.NET_WORK_STATE.WIFI_DISCONNECT != NetworkStateManager.getCurrentNetwork()) {
            mIsErrorPage = false;
            BHLog.i(TAG, "netStateProcess click ok");
            mWebView.loadUrl(mWebViewUrl);
        } else {
            BHLog.i(TAG, "netStateProcess click error");
            mIsErrorPage = true;
        }
    }
}
