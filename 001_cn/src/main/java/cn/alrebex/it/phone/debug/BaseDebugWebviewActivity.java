/*
 * Hosts a web page whose address comes from the launching intent and lets the page drive native
 * features through named bridge handlers: header buttons and title, dialogs, toasts, loading
 * indicators, image picking, navigation and user info. initContentView reads the address and
 * configures the WebView, and initData registers the handlers, starts a presenter-held loading
 * timeout and loads the page. A finished load hides the error view, while a load error or the
 * timeout puts an error view in front of the WebView inside the same parent layout. For images,
 * chooseImage stores the page callback and limit, the action sheet starts the camera or gallery,
 * onActivityResult compresses each picture into the feedback directory, and chooseImageResponse
 * answers the page once with JSON. Subclasses supply the initial title and log tag, which
 * overwrite the defaults only after super.onCreate returns.
 */
package cn.alrebex.it.phone.debug;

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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.AndroidBug5497Workaround;
import cn.alrebex.it.common.ui.widget.diaglog.ActionSheet;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.ui.activity.BaseWebviewActivity;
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

/**
 * P is the presenter and V its view interface; the class itself implements IBaseWebview, so the
 * presenter's callbacks such as setLeftImgSuccess and loadingOvertime arrive in the methods below.
 */
public abstract class BaseDebugWebviewActivity<P extends BaseWebviewPresenter<V>, V extends BaseWebviewPresenter.IBaseWebview>
        extends BasePresenterActivity<P, V> implements BaseWebviewPresenter.IBaseWebview {
    /**
     * Bound in initContentView; the header, back, error-page and bridge code all assume it is
     * already set.
     */
    private BridgeWebView webView;
    /**
     * Pending page callback for one chooseImage request; set to null after the first reply so the
     * page is answered at most once per request.
     */
    private CallBackFunction chooseImageCallBack;

    private TextView tvErrorTips;
    /**
     * Default only; replaced by getTAG() in initFromChild, so logging inside super.onCreate still
     * uses this value.
     */
    private String TAG = BaseWebviewActivity.class.getSimpleName();
    /**
     * Output file handed to the camera intent; it is read back in onActivityResult for
     * GET_CAPTURE.
     */
    private File mSrcImgFile;
    /**
     * Points at the newest compressed file and is replaced for every picture processed.
     */
    private File mDestImgFile;
    /**
     * Picture limit; 5 until a chooseImage request overwrites it with the page's "count".
     */
    private int count = 5;
    /**
     * Absolute paths of compressed pictures for the current request; cleared whenever the action
     * sheet opens and sent to the page as localIds.
     */
    private List<String> selectList = new ArrayList<>();
    private String preTitle = "";

    private static final int LOADING_OVERTIME = 60 * 1000;
    private static final String imgCameraDir = CommonConfig.imgBaseDir + "camera/";
    private static final String feedbackImgDir = CommonConfig.imgBaseDir + "feedback/";
    private View mErrorView;
    private boolean mIsErrorPage;
    private String webViewUrl;

    /**
     * Request codes passed to startActivityForResult and the gallery route, matched again in
     * onActivityResult.
     */
    private static final int GET_PHONE = 1;
    private static final int GET_CAPTURE = 2;
    /**
     * -1 and 0 equal Activity.RESULT_OK and RESULT_CANCELED, so chooseImageResponse can switch
     * directly on the activity result code.
     */
    private static final int IMAGE_SUCCESS = -1;
    private static final int USER_CANCEL = 0;
    /**
     * The page uses the opposite codes: 0 means success and -1 means cancel in the JSON it
     * receives.
     */
    private static final int H5_SUCCESS = 0;
    private static final int H5_CANCEL = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the subclass values replace the field defaults only from
        // this point on.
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
        // The start address from extra "key_web_url"; the first load, the error-page retry and the
        // host checks in getAppInfo and pushWindow all use it.
        webViewUrl = getIntent().getStringExtra("key_web_url");
        super.initContentView();
        AndroidBug5497Workaround.assistActivity(this);

        webView = (BridgeWebView) findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();
        // Default caching plus DOM storage and database support, so pages can keep local state
        // between loads.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Files are processed only for RESULT_OK; any other result goes straight to
        // chooseImageResponse below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GET_PHONE:
                    // The gallery returns a list of picked pictures; each one is size-checked,
                    // compressed and appended in turn.
                    List<PicBean> list = (List<PicBean>) data.getSerializableExtra("multi_pic_result");
                    for (PicBean picBean : list) {
                        String imagePath = picBean.getUri();
                        BHLog.i(TAG, "Picture address ：" + imagePath);
                        // 5242880 bytes is 5 * 1024 * 1024, i.e. 5 MB; a larger picture gets a
                        // toast and is skipped, while the rest of the list is still processed.
                        if (FileUtils.getFileLength(imagePath) >= 5242880L) {
                            ToastUtil.toastNormal(R.string.error_tips_each_picture_size);
                            continue;
                        }
                        //Picture compression and address acquisition
                        prepareDestImgFile();
                        // Decoded at screen size, written as quality 30, then recycled, because
                        // only the file is needed from here on.
                        Bitmap bitmap = ImageUtils.getBitmap(imagePath, ScreenUtils.getScreenWith(), ScreenUtils.getScreenHeight());
                        ImageUtils.compressImageToFile(bitmap, mDestImgFile, 30);
                        if (null != bitmap) {
                            bitmap.recycle();
                        }

                        //Clear the picture cache
                        BitmapUtils.deleteBitmapFromCache(imagePath);
                        //Accumulated picture address
                        selectList.add(mDestImgFile.getAbsolutePath());
                    }
                    break;
                case GET_CAPTURE:
                    // The camera wrote into mSrcImgFile, which prepareSrcImgFile set before the
                    // capture intent started; it is recompressed at quality 40.
                    prepareDestImgFile();
                    Bitmap srcBitmap = ImageUtils.getBitmap(mSrcImgFile);
                    ImageUtils.compressImageToFile(srcBitmap, mDestImgFile, 40);
                    if (null != srcBitmap) {
                        srcBitmap.recycle();
                    }
                    if (null != mSrcImgFile) {
                        //Clear the picture cache
                        BitmapUtils.deleteBitmapFromCache(mSrcImgFile.getAbsolutePath());
                    }
                    // The limit is checked after compression, so when the list already holds more
                    // than count entries the file is still written but not added, and a toast
                    // names the limit.
                    if (selectList.size() > count) {
                        ToastUtil.toastError(String.format(getString(cn.alrebex.it.phone.R.string.more_than_limit), count + ""));
                    } else {
                        //Accumulated picture address
                        String uri = mDestImgFile.getAbsolutePath();
                        selectList.add(uri);
                    }
                    BHLog.e(TAG, "Photo album returned, compressed successfully ：" + mDestImgFile.toString());
                    break;
            }
        }
        // Called for every result, including other request codes; it only acts on -1 and 0, and
        // without a pending callback nothing reaches the page.
        chooseImageResponse(resultCode);
    }

    @Override
    protected void onHeadLeftClicked() {
        // Back first walks the WebView history and only leaves the screen when the history is
        // empty.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onHeadLeftClicked();
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same path as the header's left button.
        onHeadLeftClicked();
    }

    private void showChoseOptions() {
        // Clearing here limits each reply to pictures from this selection round.
        selectList.clear();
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
                    // Positions follow the addItems order: 0 is take picture, 1 is select picture.
                    case 0:
                        prepareSrcImgFile();
                        startActivityForResult(IntentUtils.getCaptureIntent(BaseDebugWebviewActivity.this, mSrcImgFile), GET_CAPTURE);
                        break;
                    case 1:
                        // The gallery is asked for the remaining slots; for example, count 3 and
                        // an empty list requests 3 pictures, and a count of 0 or less gets a toast
                        // instead.
                        prepareSrcImgFile();
                        if (selectList.size() < count) {
                            ARouterManager.getInstance().toMultiChooseGallery("/smartShell/common/multi_choose_gallery",
                                    BaseDebugWebviewActivity.this, count - selectList.size(), GET_PHONE);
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

    /**
     * Create a feedback photo output file and make sure your path directory exists
     */
    private void prepareDestImgFile() {
        // The name is "feedback_", the date, the time with milliseconds, and ".jpg"; the directory
        // is created on demand.
        SimpleDateFormat sdf = new SimpleDateFormat("'feedback_'yyyyMMdd_HHmmssSSS'.jpg'");
        mDestImgFile = new File(feedbackImgDir, sdf.format(new Date()));
        File avatarDir = mDestImgFile.getParentFile();
        if (!avatarDir.exists()) {
            avatarDir.mkdirs();
        }
    }

    /**
     * Prepare the output file of the album and camera and make sure your path directory exists
     */
    private void prepareSrcImgFile() {
        // This name has only second precision; it is created fresh before each camera or gallery
        // launch.
        SimpleDateFormat sdf = new SimpleDateFormat("'Img_'yyyyMMdd_HHmmss'.jpg'");
        mSrcImgFile = new File(imgCameraDir, sdf.format(new Date()));
        File parentFile = mSrcImgFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
    }

    /**
     * @param resultcode
     * @detail Picture processing callback
     */
    private void chooseImageResponse(final int resultcode) {
        // resultcode is the raw activity result: 0 (cancel) answers at once, -1 (OK) encodes
        // pictures in the background, and any other value sends nothing.
        switch (resultcode) {
            case USER_CANCEL:
                // On cancel the reply has code -1, the current list and no imgData, because Gson
                // leaves out null fields by default.
                ChooseImageResult obj = new ChooseImageResult(H5_CANCEL, selectList);
                Gson gson = new Gson();
                final String result = gson.toJson(obj);
                if (null != chooseImageCallBack) {
                    BHLog.i(TAG, "USER_CANCEL chooseImageCallBack onCallBack");
                    chooseImageCallBack.onCallBack(result);
                    chooseImageCallBack = null;
                }
                break;
            case IMAGE_SUCCESS:
                // doWork builds the JSON and onSuccess passes it to the page; the loading dialog
                // opens in onStart and closes on success or failure, and on failure the callback
                // stays pending.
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
                    public void onSuccess(final String result1) {
                        hideLoadingDialog();
                        if (null != chooseImageCallBack) {
                            BHLog.i(TAG, "IMAGE_SUCCESS chooseImageCallBack onCallBack result=" + result1);
                            chooseImageCallBack.onCallBack(result1);
                            chooseImageCallBack = null;
                        }
                    }

                    @Override
                    public String doWork() throws Exception {
                        ChooseImageResult obj1 = new ChooseImageResult(H5_SUCCESS, selectList);
                        List<String> base64s = new ArrayList<>();
                        // Base64 strings come from the presenter in list order, so imgData[i]
                        // belongs to localIds[i].
                        for (String uri : selectList) {
                            base64s.add(mPresenter.getBase64FromPicUri(uri));
                        }
                        obj1.setImgData(base64s);
                        // HTML escaping is off so characters such as '=' in base64 padding stay
                        // literal instead of becoming Unicode escapes.
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String result1 = gson.toJson(obj1);
                        BHLog.i(TAG, "IMAGE_SUCCESS chooseImageCallBack doWork ok");
                        return result1;
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Serialized by Gson from its field names, giving the page keys code, localIds and imgData.
     */
    class ChooseImageResult {
        int code;
        List<String> localIds;
        List<String> imgData;

        public ChooseImageResult(int code, List<String> localIds) {
            this.code = code;
            this.localIds = localIds;
        }

        public void setImgData(List<String> imgData) {
            this.imgData = imgData;
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown detaches the WebView from its parent, drops the client listener, turns off
        // JavaScript, pauses, then destroys, all before super.onDestroy.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            if (webView.getBridgeWebViewClient() != null) {
                webView.getBridgeWebViewClient().setOnWebviewClientListener(null);
            }
            webView.getSettings().setJavaScriptEnabled(false);
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
        }
        BHLog.i(TAG, "onDestroy leave");
        super.onDestroy();
    }

    @Override
    protected void onHeadRightClicked() {
        BHLog.i(TAG, "onHeadRightClicked");
        // Only tells the page that the right header button was tapped; any answer from the page is
        // ignored.
        webView.callHandler("setNavigationBarRight_Callback", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Handlers are registered and the load starts before the client listener is attached, so
        // the page can call the handlers as soon as it runs.
        webView.initAndInjectData(null);
        registerHandler();
        netStateProcess();
        webView.getBridgeWebViewClient().setOnWebviewClientListener(new BridgeWebViewClient.OnWebviewClientListener() {
            @Override
            public void onPageFinish(WebView view, String url) {
                // mIsErrorPage is set by showErrorPage after a load error or the timeout, so a
                // later page-finish event keeps the error view instead of treating the load as a
                // success.
                if (!mIsErrorPage) {
                    //set load success status
                    mPresenter.setLoadingStatus(true);
                    // The page's own title replaces preTitle and the header title on each
                    // successful load.
                    preTitle = view.getTitle();
                    BHLog.i(TAG, "getTitle=" + preTitle);
                    setHeaderCenter(view.getTitle());
                    hideErrorPage();
                } else {
                    //set access in error page
                    showErrorPage();
                }
            }

            //Page load failed
            @Override
            public void onLoadError(WebView view, WebResourceRequest request, WebResourceError error) {
                showErrorPage();
            }
        });
    }

    /**
     * Each name is a bridge call the page can make; only alert, getAppInfo and chooseImage ever
     * use the callback, and every other handler leaves it unanswered.
     */
    private void registerHandler() {
        //setNavigationBarLeft(item)
        webView.registerHandler("setNavigationBarLeft", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = setNavigationBarLeft, data from h5 = " + data);
                setNavigationBarLeft(data);
            }
        });

        //setNavigationBarRight(item)
        webView.registerHandler("setNavigationBarRight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = setNavigationBarRight, data from h5 = " + data);
                setNavigationBarRight(data);
            }
        });

        //alert(object)
        webView.registerHandler("alert", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = alert, data from h5 = " + data);
                showAlertDialog(data, function);
            }
        });

        //setNavigationBarTitle(object)
        webView.registerHandler("setNavigationBarTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = setNavigationBarTitle, data from h5 = " + data);
                setNavigationBarTitle(data);
            }
        });

        //chooseImage(object)
        webView.registerHandler("chooseImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = chooseImage, data from h5 = " + data);
                chooseImage(data, function);
            }
        });

        //getAppInfo(object, callback)
        webView.registerHandler("getAppInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = getAppInfo, data from h5 = " + data);
                // If the package lookup throws, the exception is only logged and the page gets no
                // callback.
                try {
                    getAppInfo(function);
                } catch (PackageManager.NameNotFoundException e) {
                    BHLog.e(TAG, "Exception" + e.toString());
                }
            }
        });

        //popWindow()
        webView.registerHandler("popWindow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = popWindow, data from h5 = " + data);
                popWindow();
            }
        });

        //pushWindow(object)
        webView.registerHandler("pushWindow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = pushWindow, data from h5 = " + data);
                pushWindow(data);
            }
        });

        //toast(object)
        webView.registerHandler("toast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = toast, data from h5 = " + data);
                ToastUtil.toastByH5(data);
            }
        });

        //showLoading(object, callback)
        webView.registerHandler("showLoading", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = showLoading, from h5!");
                // Shows the loading indicator without the overtime timer; the page is expected to
                // call hideLoading itself.
                showLoading(true);
            }
        });

        //hideLoading(object, callback)
        webView.registerHandler("hideLoading", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = hideLoading, from h5 !");
                hideLoadingDialog();
            }
        });

        //writeLog(object, callback)
        webView.registerHandler("writeLog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Page log lines go only to logcat under TAG.
                Log.i(TAG, "functionName = writeLog,from h5 log = " + data);
            }
        });

        //toggleNav(object) set header visibility
        webView.registerHandler("toggleNav", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = toggleNav,data from h5 = " + data);
                toggleNav(data);
            }
        });

        //localMethod(object, callback)
        webView.registerHandler("localMethod", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "functionName = localCallback, data from h5 = " + data);
                // The payload is ignored; the page only triggers the install prompt, whose OK
                // button closes this screen.
                showNoWechatDialog();
            }
        });
    }

    private void showNoWechatDialog() {
        CommonDialog dialog = new CommonDialog(this);
        // No cancel button is set, so the only action is OK, which finishes the activity.
        dialog.setDialogTitle(cn.alrebex.it.phone.R.string.please_install_wechat).setDialogEnsure(R.string.okay_action)
                .setDialogCancel(null)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        finish();
                    }

                    @Override
                    public void onCancelClick(View view) {
                    }
                }).show();
    }

    /**
     * The icon is decoded from base64 at once, and the image is loaded through the presenter,
     * whose result arrives in setLeftImgSuccess or setLeftImgFail. Text is applied after the icon,
     * so text wins over the icon's empty label, but a later image success clears the text again.
     */
    private void setNavigationBarLeft(String data) {
        if (null != data) {
            String icon = GsonUtil.getStringProp("icon", data);
            // A missing or empty icon removes any drawable and leaves the text as it was.
            if (null == icon || icon.isEmpty()) {
                headLeftTv.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = mPresenter.getDrawableFromBase64(this, icon);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                headLeftTv.setCompoundDrawables(drawable, null, null, null);
                headLeftTv.setText("");
            }
            String text = GsonUtil.getStringProp("text", data);
            if (null != text && !text.isEmpty()) {
                headLeftTv.setText(text);
            }
            String image = GsonUtil.getStringProp("image", data);
            if (null != image && !image.isEmpty()) {
                mPresenter.setLeftImg(image);
            }
        }
    }

    private void setNavigationBarRight(String data) {
        // Empty data hides the button with INVISIBLE, which keeps its space; setRightImgFail uses
        // GONE instead.
        if (!TextUtils.isEmpty(data)) {
            headRightTv.setVisibility(View.VISIBLE);
            String text = GsonUtil.getStringProp("text", data);
            // A missing text becomes "", so the previous label never survives a new right-button
            // setting.
            headRightTv.setText(TextUtils.isEmpty(text) ? "" : text);
            String image = GsonUtil.getStringProp("image", data);
            if (TextUtils.isEmpty(image)) {
                clearRightImage();
            } else {
                mPresenter.setRightImg(image);
            }
            String color = GsonUtil.getStringProp("color", data);
            // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or known color names;
            // a string it rejects is logged and the color is left unchanged.
            if (null != color) {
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
     * Set the title of the head
     *
     * @param data string
     */
    private void setNavigationBarTitle(String data) {
        // A missing "text" leaves the title untouched, while an empty string sets an empty title.
        if (null != data) {
            String text = GsonUtil.getStringProp("text", data);
            if (null != text) {
                setHeaderCenter(text);
            }
        }
    }

    /**
     * Null data drops the request, and the page's callback is never called.
     */
    private void chooseImage(String data, CallBackFunction function) {
        if (null != data) {
            chooseImageCallBack = function;
            // The page's count replaces the previous limit for this and later requests.
            count = GsonUtil.getIntProp("count", data);
            showChoseOptions();
        }
    }

    /**
     * Serialized as name, phone and token; fields left null are omitted, so a page on another host
     * receives an empty object.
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

    private void getAppInfo(CallBackFunction function) throws PackageManager.NameNotFoundException {
        PackageManager pm = getPackageManager();
        pm.getPackageInfo(getPackageName(), 0);
        AppInfo obj = new AppInfo();
        // User data is filled in only when the current page's host equals the start address's
        // host; if the page navigated to host b from start host a, the reply carries no name,
        // phone or token.
        if (webView.getUrl() != null && TextUtils.equals(Uri.parse(webView.getUrl()).getHost(), Uri.parse(webViewUrl).getHost())) {
            obj.setName(mPresenter.getUserName());
            obj.setPhone(mPresenter.getUserPhone());
            obj.setToken(mPresenter.getToken());
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String result = gson.toJson(obj);
        // The callback runs on the calling thread with the JSON string.
        function.onCallBack(result);
    }

    private void popWindow() {
        // Closes the whole screen rather than stepping back in the WebView history.
        finish();
    }

    private void pushWindow(String data) {
        String url = GsonUtil.getStringProp("url", data);
        // Only an address on the same host as the start address opens the routed feedback screen
        // with extra "feedback_url"; any other address is ignored without a reply.
        if (null != url && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webViewUrl).getHost())) {
            ARouterManager.getInstance().startARActivityWithString("/smartShell/common/help_feedback", "feedback_url", url, this);
        }
    }

    @Override
    public void setLeftImgSuccess(Drawable drawable) {
        // Bounds must be set because setCompoundDrawables draws nothing for a drawable without
        // bounds; the text is cleared so the image replaces the label.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        headLeftTv.setCompoundDrawables(drawable, null, null, null);
        headLeftTv.setText("");
    }

    @Override
    public void setLeftImgFail() {
        // When the page image cannot be loaded, the left button falls back to the standard back
        // arrow.
        Drawable drawable = getResources().getDrawable(R.drawable.selector_header_goback);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        headLeftTv.setCompoundDrawables(drawable, null, null, null);
        headLeftTv.setText("");
    }

    @Override
    public void setRightImgSuccess(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        headRightTv.setCompoundDrawables(null, null, drawable, null);
        headRightTv.setText("");
    }

    private void clearRightImage() {
        headRightTv.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void setRightImgFail() {
        // On failure the right button is cleared and removed from the layout entirely.
        headRightTv.setCompoundDrawables(null, null, null, null);
        headRightTv.setText("");
        headRightTv.setVisibility(View.GONE);
    }

    protected void showErrorPage() {
        // The timeout is cancelled first so loadingOvertime cannot call this a second time for the
        // same load.
        hideLoadingWithOvertime();
        headerLayout.setVisibility(View.VISIBLE);
        setHeaderCenter(cn.alrebex.it.phone.R.string.web_no_load);
        //Expose error page after removing all views
        LinearLayout webParentView = (LinearLayout) webView.getParent();
        initErrorPage();
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webParentView.addView(mErrorView, 0, lp);
        // Set last so that a page-finish event from this load keeps the error view.
        mIsErrorPage = true;
    }

    protected void hideErrorPage() {
        hideLoadingWithOvertime();
        // Removes everything before the last child, which takes away the error view and leaves
        // only the WebView.
        LinearLayout webParentView = (LinearLayout) webView.getParent();
        mIsErrorPage = false;
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }
    }

    /**
     * Initialize the no network page
     */
    protected void initErrorPage() {
        // Inflated once and reused, so the retry listener is attached only once.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.error_layout, null);
            tvErrorTips = (TextView) mErrorView.findViewById(R.id.errorTips);
            tvErrorTips.setText(cn.alrebex.it.phone.R.string.no_network);
            mErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry happens only with a cloud connection and a network state other than
                    // NO_NET_WORK or WIFI_DISCONNECT; otherwise the screen is closed.
                    if (RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD)
                            && (NetworkStateManager.NET_WORK_STATE.NO_NET_WORK != NetworkStateManager.getCurrentNetwork())
                            && (NetworkStateManager.NET_WORK_STATE.WIFI_DISCONNECT != NetworkStateManager.getCurrentNetwork())) {
                        // The flag is cleared before reloading so a successful finish of the new
                        // load hides the error view.
                        mIsErrorPage = false;
                        BHLog.i(TAG, "netStateProcess click ok");
                        showLoadingWithOvertime();
                        webView.loadUrl(webViewUrl);
                    } else {
                        BHLog.i(TAG, "netStateProcess click error");
                        mIsErrorPage = true;
                        finish();
                    }
                }
            });
        }
    }

    //Network status processing
    private void netStateProcess() {
        // The initial load clears any error state, starts the timeout and only then loads the
        // start address.
        hideErrorPage();
        showLoadingWithOvertime();
        webView.loadUrl(webViewUrl);
    }

    /**
     * Dialog box
     *
     * @param data
     * @param function
     */
    private void showAlertDialog(String data, final CallBackFunction function) {
        // All keys are optional: optString gives "" for a missing key, so that dialog part is
        // skipped, and optInt gives 0, so a missing style means NORMAL.
        final CommonDialog dialog = new CommonDialog(this);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String title = jsonObject.optString("title");                           //title
            String message = jsonObject.optString("message");                      //message
            String okText = jsonObject.optString("okText");                        //ok
            String cancelText = jsonObject.optString("cancelText");                //cancel
            String isCancelEnable = jsonObject.optString("isCancelEnable");        //Click cancel outside
            int dialogStyle = jsonObject.optInt("dialogStyle");                    //Dialog style

            if (!TextUtils.isEmpty(title))
                dialog.setDialogTitle(title);
            if (!TextUtils.isEmpty(message))
                dialog.setDialogMessage(message);
            if (!TextUtils.isEmpty(okText))
                dialog.setDialogEnsure(okText);
            if (!TextUtils.isEmpty(cancelText))
                dialog.setDialogCancel(cancelText);
            // Any non-empty value, including "true" or "false", makes the dialog non-cancelable.
            if (!TextUtils.isEmpty(isCancelEnable))
                dialog.setCancelable(false);

            switch (dialogStyle) {
                case 0:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.NORMAL);
                    break;
                case 1:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.GUIDE);
                    break;
                case 2:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.ALERT);
                    break;
                default:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.NORMAL);
                    break;
            }
            dialog.setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {
                    // The page receives "true" for OK and "false" for cancel.
                    function.onCallBack("true");
                }

                @Override
                public void onCancelClick(View view) {
                    function.onCallBack("false");
                }
            });
        } catch (JSONException e) {
            // Malformed JSON answers "false" immediately and no dialog is shown.
            BHLog.e(TAG, "alert JSONException is " + e.toString());
            function.onCallBack("false");
            return;
        }
        dialog.show();
    }

    private void showNetWeakDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle(R.string.net_error_try_later).setDialogEnsure(R.string.okay_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        finish();
                    }

                    @Override
                    public void onCancelClick(View view) {
                    }
                }).show();
    }

    /**
     * The timer itself lives in the presenter; this class only starts and cancels it.
     */
    private void showLoadingWithOvertime() {
        mPresenter.postDelayTask();
    }

    private void hideLoadingWithOvertime() {
        mPresenter.removeDelayTask();
    }

    /**
     * load overtime
     */
    @Override
    public void loadingOvertime() {
        // On timeout the dialog is hidden and the error view shown; a page-finish event that
        // arrives later sees mIsErrorPage and keeps the error view.
        hideLoadingDialog();
        showErrorPage();
    }

    private void toggleNav(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Only state 1 shows the header; any other value hides it with GONE, and empty data
            // changes nothing.
            int state = GsonUtil.getIntProp("state", data);
            BHLog.i(TAG, "h5 set header state " + state);
            if (1 == state) {
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read once in onCreate; the first successful page load replaces it with the page's title.
     */
    protected abstract String getPreTitle();

    /**
     * Log tag used for every log line after onCreate.
     */
    protected abstract String getTAG();
}
