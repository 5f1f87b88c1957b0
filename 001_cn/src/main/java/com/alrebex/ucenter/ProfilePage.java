/*
 * Hosts the user-center web page in a DWebView and carries out the native actions that page asks
 * for. onCreate reads the token, union id, page type and request code from the launching Intent.
 * It exposes a ProfileApi to page script as "profile", picks a remote, upgraded-local or
 * bundled-asset URL, and covers the window with a white view until the page reports it has
 * finished loading. Camera, album and crop results come back through onRequestPermissionsResult
 * and onActivityResult, where they are checked, cropped and uploaded. Each outcome goes back to
 * the page as a JSON string through profileApi.getHandler().complete. Leaving the page notifies
 * the login callback and turns upgrade checks back on.
 */
package com.alrebex.ucenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.alrebex.ucenter.dsbridge.DWebView;
import com.alrebex.ucenter.interfaces.callback.IFingerPrintAuth;
import com.alrebex.ucenter.interfaces.callback.OssCallback;
import com.alrebex.ucenter.oss.FileUtils;
import com.alrebex.ucenter.oss.OssConfigInfo;
import com.alrebex.ucenter.oss.OssManager;
import com.alrebex.ucenter.util.BiometricUtil;
import com.alrebex.ucenter.widget.TwoBtnDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePage extends Activity {

    private static final String TAG = "ProfilePage";
    private static final String PAGE_NAME = "userCenter.html";
    private static final String PAGE_USERINFO = "userinfo.html";
    private static final String LOGIN_NAME = "login/login.html";
    private static final int REQUEST_CODE = 1;
    /**
     * Set from the "is_profile_check" extra and cleared the first time onResume starts a
     * fingerprint prompt, so that prompt starts at most once per activity instance.
     */
    private boolean isProfileCheck;

    /**
     * Lets ProfileApi tell this page that it has switched to the login view, so later exit and
     * back-key handling treat the activity as the login page.
     */
    interface IProfileCallback {
        void changeToLoginPage();
    }

    private int requestCode;
    DWebView mDWebView;
    /**
     * 0 is the home/profile page and 1 the login page; it selects the URL in onCreate, the
     * back-key branch in onKeyDown and the code sent by exitProfilePageCallback.
     */
    private int pageType;
    ProfileApi profileApi;
    /**
     * Static, so initImageList fills it only once per process; it holds the lowercase extensions
     * that selectedImageSupported compares against.
     */
    private static List<String> supportedImages = null;
    // 页面加载完成前遮挡用的白色视图
    View processPage;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;

    /**
     * Set by the WebViewClient when a page finishes loading and polled by removeProcessPage to
     * decide when the white cover can be taken off.
     */
    boolean onPageLoadFinish = false;
    private String token;
    private String unionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the status-bar setting is applied to the window before
        // the content view is set.
        immerse();
        super.onCreate(savedInstanceState);

        initImageList();
        // Upgrades are held off while this page is open; onStop sets the flag back to true and
        // starts a check.
        UpgradeUtil.canUpgrade = false;
        setContentView(R.layout.activity_profile_page);

        mDWebView = (DWebView) findViewById(R.id.dwebview);

        // In the XingLuo configuration the root view turns black and the web view transparent, so
        // the page is drawn over black instead of the default background.
        if (HDUCenter.getConfig().isXingLuo()) {
            findViewById(R.id.activity_main).setBackgroundColor(Color.BLACK);
            mDWebView.setBackgroundColor(Color.TRANSPARENT);
        }
        mDWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only navigations to the same host as the current page are loaded inside the web
                // view. Any other URL, and any request while the view has no URL yet, is dropped,
                // because true is returned in every case.
                if (view.getUrl() != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
                    view.loadUrl(url);
                }
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoadFinish = true;
            }
        });

        Intent intent = getIntent();
        token = intent.getStringExtra("auth_token");
        unionId = intent.getStringExtra("auth_union_id");
        String url = intent.getStringExtra("profile_url");
        pageType = intent.getIntExtra("profile_pageType", 0);
        requestCode = intent.getIntExtra("requestCode", -1);

        // The session values and page type are handed to ProfileApi, and its finish flag and
        // callback are set before the object is exposed to script below.
        profileApi = new ProfileApi(token, unionId, this, pageType, requestCode);
        profileApi.setCanFinishActivity(true);
        profileApi.setProfileCallback(new IProfileCallback() {
            @Override
            public void changeToLoginPage() {
                // From here on exitProfilePageCallback sends 16 instead of 14, and in the XingLuo
                // configuration the back key cancels login instead of closing the page.
                pageType=1;
            }
        });
        // Registered before any loadUrl call below, so page script can reach the object under the
        // name "profile" from the first load.
        mDWebView.addJavascriptObject(profileApi,"profile");

        isProfileCheck = intent.getBooleanExtra("is_profile_check", false);

        LogX.d(TAG, "onCreate:  url = " + url + " requestCode=" + requestCode + " pageType=" + pageType+" isProfileCheck:"+isProfileCheck);

        final long start = System.currentTimeMillis();
        JVerificationInterface.setDebugMode(false);
        //初始化认证
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Log.d("ProfileApi", "[init] code = " + code + " result = " + result + " consists = " + (System.currentTimeMillis() - start));
            }
        });
        // On API 21 and 22 the page always comes from the two URLs held by the config, which
        // bypasses both the local-file mode and the H5 host.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP  && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (pageType == 1) {
                mDWebView.loadUrl(HDUCenter.getConfig().getucAndroid51OSLoginUrl());//登录
            } else {
                mDWebView.loadUrl(HDUCenter.getConfig().getucAndroid51OSHomeUrl());//资料
            }
        } else {
            //判断是否使用h5本地加载模式
            if (StatusUtil.isUseH5Local()) {
                loadLocalHtml(pageType);
            } else {
                if (pageType == 1) {
                    LogX.d(TAG, "登录页");
                    // In remote mode both pages are the same userCenter.html; the route after "#/"
                    // selects login or home.
                    mDWebView.loadUrl("http://" + StatusUtil.getH5IpHost() + "/userCenter.html#/login");
                } else {
                    LogX.d(TAG, "资料页");
                    mDWebView.loadUrl("http://" + StatusUtil.getH5IpHost() + "/userCenter.html#/home");
                }
            }
        }
        // Publishes this web view to HDUCenter. initProcessPage then hides it behind a white cover
        // until loading completes.
        HDUCenter.setProfileWebView(mDWebView);
        initProcessPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate and each return from
        // the camera, album or crop screens, so the current page is reloaded each time.
        if (mDWebView != null) {
            mDWebView.onResume();
            mDWebView.reload();
        }
        if(isProfileCheck){
            // Only a status of 1 from BiometricUtil.getFingerStatus starts authentication. The
            // flag is cleared before the prompt, so later resumes do not prompt again even if this
            // attempt is cancelled.
            if(BiometricUtil.getFingerStatus(this) == 1){
                isProfileCheck = false;
                beginAuth();
            }
        }
    }

    /**
     * Adds a full-screen white View through the WindowManager on top of this activity, then calls
     * removeProcessPage, which takes it off once the page has finished loading.
     */
    private void initProcessPage() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        processPage = new View(this);
        processPage.setBackgroundColor(Color.WHITE);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(processPage, layoutParams);
        removeProcessPage();
    }

    /**
     * Re-posts itself every 1 ms until onPageLoadFinish is true, then removes the cover 100 ms
     * later. For example, a page that finishes after 350 ms keeps the white view for about 450 ms.
     * new Handler() binds to the calling thread's Looper, which is the main thread when called
     * from onCreate.
     */
    private void removeProcessPage() {
        if (onPageLoadFinish) {
            if(processPage == null || windowManager == null) return;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    windowManager.removeView(processPage);
                }
            }, 100);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeProcessPage();
                }
            }, 1);
        }
    }

    /**
     * On success ProfileApi is told that the fingerprint check passed, and on cancel a retry
     * dialog opens. onError is empty, so an error sends nothing to the page or the user.
     */
    private void beginAuth(){
        BiometricUtil.authenticateFinger(this,false,new IFingerPrintAuth() {
            @Override
            public void onSuccess() {
                profileApi.profileCheckFinished();
            }

            @Override
            public void onCancel() {
                showTempDialog();
            }

            @Override
            public void onError(int code) {
            }
        });
    }

    /**
     * The left button restarts authentication and the right button only closes the dialog, which
     * leaves the check unfinished.
     */
    private void showTempDialog() {
        final TwoBtnDialog dialog = new TwoBtnDialog(this);
        dialog.updateText(R.string.uc_finger_check_fail, R.string.uc_finger_unlock, R.string.uc_secret_login);
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginAuth();
                dialog.dismiss();
            }
        });
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    protected void immerse() {
        StatusUtil.setTranslucentStatus(this);
    }

    /**
     * Page 0 maps to the "#/home" route and 1 to "#/login". Any other value is logged and loads
     * userCenter.html with no route fragment.
     */
    private void loadLocalHtml(int page) {
        LogX.d(TAG, "page=" + page);
        String note = "";

        switch (page) {
            case 0:
                note = "#/home";
                break;
            case 1:
                note = "#/login";
                break;
            default:
                LogX.e(TAG, "错误的page");
                break;
        }
        //先检查升级目录有没有文件
        String path = getFilesDir().getPath().concat(File.separator + "current").concat(File.separator).concat(PAGE_NAME);
        File htmlFile = new File(path);
        // An upgraded copy under files/current takes priority over the copy bundled in assets.
        if (htmlFile.exists()) {
            String pre = "file://";
            String profileUrl = pre + htmlFile.getPath() + note;
            LogX.d(TAG, "load html from upgrade center :" + profileUrl);
            mDWebView.loadUrl(profileUrl);
        } else {
            //如果没有则从assets中加载
            LogX.d(TAG, "load html from android assets");
            mDWebView.loadUrl("file:///android_asset/dist/" + PAGE_NAME + note);
            // Reached only on the asset path, when no upgraded page file exists under
            // files/current.
            UpgradeUtil.removeVersion(this);
        }
    }

    /**
     * On API 21 and up the translucent-status flag is added and the bar colour is set to
     * transparent; on API 19 and 20 only the flag is set, through the window attributes.
     */
    private void setFullScreen() {
        //透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= flagTranslucentStatus;
            window.setAttributes(attributes);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //回退时相当于重新进入个人资料页，触发升级检查机制
        checkUpgrade();
    }

    /**
     * canUpgrade must be true again before checkUpdate, since onCreate cleared it. The cast throws
     * ClassCastException if HDUCenter.getProfile() is not an HDProfileImpl.
     */
    private void checkUpgrade() {
        UpgradeUtil.canUpgrade = true;
        HDProfileImpl impl = (HDProfileImpl) HDUCenter.getProfile();
        impl.checkUpdate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with web history steps back within the page. With no history, in the XingLuo
        // configuration on the login page, the close listener is notified and 160 is sent to the
        // login callback. The key is consumed there, so the activity stays open; every other case
        // falls through to the default handling, which finishes the activity on back.
        boolean result = true;
        boolean canGoBack = mDWebView.canGoBack();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogX.e(TAG, "DWebView " + canGoBack);
            if (canGoBack) {
                mDWebView.goBack();
                return result;
            } else {
                if (HDUCenter.getConfig().isXingLuo() && pageType == 1) {//登录页面退出取消登录
                    profileApi.listenCloseListener();
                    if(HDUCenter.getLoginCallback() == null){
                        LogX.e(TAG,"logincallback is null ");
                    }else {
                        HDUCenter.getLoginCallback().onLoginCallback(160, "");
                    }
                    return result;
                }
            }
        }
        result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    public void finish() {
        // Runs the exit callback after super.finish, on every call to finish whatever triggered
        // it.
        super.finish();
        LogX.d(TAG, "activity finish");
        exitProfilePageCallback();
    }

    /**
     * Sends 14 for the profile page and 16 for the login page. Other page types, or a null login
     * callback, send nothing.
     */
    private void exitProfilePageCallback() {
        LogX.d(TAG, "exitProfilePageCallback: pageType=" + pageType);
        if (HDUCenter.getLoginCallback() != null) {
            switch (pageType) {
                case 0:
                    HDUCenter.getLoginCallback().onLoginCallback(14, "个人资料页面已退出");
                    break;
                case 1:
                    HDUCenter.getLoginCallback().onLoginCallback(16, "登录页面已退出");
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogX.d(TAG, "onNewIntent");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts as denied, so an empty grantResults array counts as denied. The first entry that
        // is not granted stops the loop with denied, so every entry must be granted.
        int result = PackageManager.PERMISSION_DENIED;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                result = PackageManager.PERMISSION_DENIED;
                break;
            }else{
                result = PackageManager.PERMISSION_GRANTED;
            }
        }
        if (result == PackageManager.PERMISSION_GRANTED) {
            // 800 (camera), 801 (album) and 802 (phone call) run the action again now that access
            // is granted; any other request code does nothing.
            switch (requestCode) {
                case 800:
                    profileApi.openCamera();
                    break;
                case 801:
                    profileApi.openAlbum();
                    break;
                case 802:
                    profileApi.callPhone();
                    break;
            }
        } else {
            // The page waiting on the handler still gets a reply: client_code -1 after the toast.
            Toast.makeText(this, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("client_code", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            profileApi.getHandler().complete(jsonObject.toString());
        }
    }

    /*
     * @Description: 跳转到自定义裁剪页
     * @param path:图片路径(原图或压缩后的图片路径)
     */
    private void toCropHead(String path) {
        // The crop screen's result comes back to onActivityResult under 1003, where the "PATH"
        // extra and FileUtils.cropHeader are used for the upload.
        Intent cropIntent = new Intent(ProfilePage.this, CropActivity.class);
        cropIntent.putExtra("PATH", path);
        startActivityForResult(cropIntent, 1003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.d(TAG, "requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);
        // Used only by the branch for results that are not OK; the success branches build their
        // own replies.
        JSONObject jsonObject = new JSONObject();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // The camera branch reads the fixed file hduc_photo.jpg in external storage
                    // rather than the Uri. The EXIF angle is only logged, and the image goes to
                    // cropping without rotation.
                    Uri imageUri = profileApi.getUri();
                    File fileInfo = new File(Environment.getExternalStorageDirectory(), "hduc_photo.jpg");
                    if (fileInfo.exists() && profileApi.hasStoragePermission()) {
                        String photoPath = fileInfo.getPath();
                        int photoDegree = getBitmapDegree(photoPath);
                        LogX.d(TAG, "拍照获取的uri=" + imageUri + " 获取的路径=" + photoPath);
                        LogX.d(TAG, "拍照角度=" + photoDegree);
                        if (photoPath != null) {
                            toCropHead(photoPath);
                        }
                    } else {
                        Toast.makeText(this, "拍照写入照片失败！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1002:
                    // The picked Uri is turned into a file path. The two checker methods send
                    // their own replies to the page when they reject the image, so nothing is sent
                    // here in those cases.
                    if (data != null) {
                        Uri uri = data.getData();
                        String filepath = CommonUtil.getRealFilePath(this, uri);
                        if (filepath != null && profileApi.hasStoragePermission()) {
                            if (selectedImageSupported(filepath)) {
                                if (!isImageOverSized(filepath)) {
                                    toCropHead(filepath);
                                }
                            }
                        } else {
                            Toast.makeText(this, "选择照片获取路径失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 1003:
                    // 裁剪后的指定路径
                    String path = data.getStringExtra("PATH");
                    LogX.d(TAG, "图片路径=" + path);
                    // The cropped bitmap comes from the static FileUtils.cropHeader, and the path
                    // comes from the crop screen's "PATH" extra.
                    uploadImage(FileUtils.cropHeader, path);
                    break;
            }
        } else {
            // Any result that is not OK for camera, album or crop answers the page with
            // client_code -1. Other request codes send nothing.
            switch (requestCode) {
                case 1001:
                case 1002:
                case 1003:
                    try {
                        jsonObject.put("client_code", -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    profileApi.getHandler().complete(jsonObject.toString());
                    break;
            }
        }
    }


    /**
     * Lowercases the extension before matching, so "PHOTO.PNG" gives "PNG", then "png", and is
     * accepted, while "a.bmp" is rejected. On a miss the method itself sends client_code 1 with a
     * message to the handler and returns false, so the caller must not reply again.
     */
    private boolean selectedImageSupported(String imagePath) {
        boolean isSupportedImage = true;
        String postFix = FileUtils.getFileExtension(imagePath);
        LogX.d(TAG, "当前选择的图片后缀为：" + postFix + "  我们支持的格式为：" + supportedImages.toString());
        if (!supportedImages.contains(postFix.toLowerCase())) {
            isSupportedImage = false;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("client_code", 1);
                jsonObject.put("message", "不支持" + postFix + "格式,只支持" + "jpg,jpeg,png,gif" + "格式的图片");
                LogX.d(TAG, jsonObject.toString());
                profileApi.getHandler().complete(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isSupportedImage;
    }

    private boolean isImageOverSized(String imagePath) {
        boolean isOverSized = true;
        // 1024 * 1024 * 3 * 10 = 31,457,280 bytes, the "30M" in the message. Because the test is
        // strictly greater, a file of exactly that size passes.
        long maxSize = 1024 * 1024 * 3 * 10;
        long imageSize = FileUtils.getFileSizeLong(imagePath);
        LogX.d(TAG, "选择的图片大小为：" + imageSize);
        isOverSized = imageSize > maxSize;
        // When over the limit, client_code 1 is sent to the handler before returning true, so the
        // caller sends no reply of its own.
        if (isOverSized) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("client_code", 1);
                jsonObject.put("message", "图片大小不能超过30M！");
                profileApi.getHandler().complete(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return isOverSized;
    }

    private void initImageList() {
        if (supportedImages == null) {
            supportedImages = new ArrayList<>();
            supportedImages.add("jpg");
            supportedImages.add("jpeg");
            supportedImages.add("png");
            supportedImages.add("gif");
        }
    }

    /**
     * Fetches storage credentials first, then encodes, writes and uploads the cropped image. The
     * reply to the page is sent only from the upload callback.
     */
    private void uploadImage(final Bitmap cropHeader, final String sourcePath) {
        HDProfileImpl hduc = (HDProfileImpl) HDUCenter.getProfile();
        hduc.getOssConfig(hduc.ossUrl).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                LogX.i(TAG, "OssConfig received");
                try {
                    JSONObject object = new JSONObject(s);
                    // The "result" field holds a JSON string, which is parsed a second time into
                    // resultObject to read the credential, bucket and endpoint fields.
                    String result = object.getString("result");
                    JSONObject resultObject = new JSONObject(result);

                    final OssConfigInfo configInfo = new OssConfigInfo();
                    configInfo.AccessKeyId = resultObject.getString("AccessKeyId");
                    configInfo.AccessKeySecret = resultObject.getString("AccessKeySecret");
                    configInfo.SecurityToken = resultObject.getString("SecurityToken");
                    configInfo.Expiration = resultObject.getLong("Expiration");

                    configInfo.mBucketName = resultObject.getString("bucket");
                    configInfo.mEndpoint = resultObject.getString("endpoint");

                    // The bytes are taken before the bitmap is recycled and the static reference
                    // cleared. After this only imageByte is usable, and it is kept for
                    // saveHeadImage.
                    final byte[] imageByte = FileUtils.Bitmap2Bytes(cropHeader);
                    cropHeader.recycle();
                    FileUtils.cropHeader = null;
                    String compressedImage = FileUtils.writeFile(imageByte, sourcePath);
                    LogX.d(TAG, "压缩后图片路径=" + compressedImage);
                    // The object key is built from the "UserCenter/head" prefix, the union id and
                    // the path of the written file.
                    String objectKey = OssCommonUtils.generateObjectKey("UserCenter/head", unionId, compressedImage);
                    OssManager.init(ProfilePage.this.getApplicationContext()).startUpload(objectKey, compressedImage, configInfo, new OssCallback() {
                        @Override
                        public void onOssResult(int result, String remotePath, InputStream imageStream) {
                            JSONObject object = new JSONObject();
                            try {
                                // Result 0 counts as success and sends client_code 0 with the
                                // remote path and the base64 data from saveHeadImage. Any other
                                // result sends client_code 1.
                                if (result == 0) {
                                    ProfileApi.HeadImageBase64 headImageBase64 = profileApi.saveHeadImage(remotePath, imageByte, configInfo.mEndpoint, configInfo.mBucketName);
                                    object.put("client_code", 0);
                                    object.put("image_path", remotePath);
                                    object.put("image_data", headImageBase64.outstring);
                                } else {
                                    object.put("client_code", 1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after both catch blocks, so the page gets a reply even when
                            // saving or encoding throws, though possibly without the image fields.
                            profileApi.getHandler().complete(object.toString());
                            LogX.d(TAG, "上传图片已发送H5 " + object.toString());
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    private void downloadImage(String downloadUrl) {
        HDProfileImpl hduc = (HDProfileImpl) HDUCenter.getProfile();
        hduc.getOssConfig(hduc.ossUrl).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                LogX.i(TAG, "OssConfig received");
                try {
                    JSONObject object = new JSONObject(s);
                    String result = object.getString("result");
                    JSONObject resultObject = new JSONObject(result);
                    final OssConfigInfo configInfo = new OssConfigInfo();
                    configInfo.AccessKeyId = resultObject.getString("AccessKeyId");
                    configInfo.AccessKeySecret = resultObject.getString("AccessKeySecret");
                    configInfo.SecurityToken = resultObject.getString("SecurityToken");
                    configInfo.Expiration = resultObject.getLong("Expiration");

                    configInfo.mBucketName = resultObject.getString("bucket");
                    configInfo.mEndpoint = resultObject.getString("endpoint");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Always builds the same name, compress_image.<extension>, under HDUCompressed in external
     * storage, so each call's output overwrites the last. For example, "a/b.png" gives
     * ".../HDUCompressed/compress_image.png". The parent directory is created if it is missing.
     */
    public String generateCompressedImagePath(String localPath) {
        String prefix = FileUtils.getFileExtension(localPath);

        String imagePath = Environment.getExternalStorageDirectory().toString() + File.separator + "HDUCompressed"
                + File.separator + "compress_image." + prefix;

        String desDir = imagePath.substring(0, imagePath.lastIndexOf(File.separator));
        File desDirFile = new File(desDir);
        if (!desDirFile.exists()) {
          desDirFile.mkdirs();
        }
        LogX.d(TAG, "desDirFile= " + desDirFile + " desDir=" + desDir);
        return imagePath;
    }

    /**
     * @param filePath 需要直接转化的文件路径
     * @return 文件路径--》64位
     */
    public static String fileToBase64(String filePath) {
        // Reads the file into a buffer sized by available() and encodes only the len bytes
        // actually read, using NO_WRAP so the text has no line breaks. A missing file or a read
        // error leaves the result null.
        File file = new File(filePath);
        String base64str = null;
        FileInputStream inputFile = null;
        try {
            inputFile = new FileInputStream(file);
            byte[] buffer = new byte[inputFile.available()];
            int len = inputFile.read(buffer);
            base64str = Base64.encodeToString(buffer,0,len, Base64.NO_WRAP);
            LogX.d(TAG,"origin len="+len+";after base64="+(base64str!=null?base64str.length():0));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputFile != null) {
                try {
                    inputFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogX.d(TAG, "本地图片文件转64：" + base64str);
        return base64str;
    }

    public String compress(String filePath, int quality) {
        File compressedPic = new File(generateCompressedImagePath(filePath));
        if (!compressedPic.exists()) {
            compressedPic.mkdirs();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = quality;
        Bitmap resultBitmap = BitmapFactory.decodeFile(filePath, options);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        try {
            FileOutputStream fos = new FileOutputStream(compressedPic);
            fos.write(bos.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String outputPath = compressedPic.getPath();
        LogX.d(TAG, "compress output=" + outputPath);
        return outputPath;
    }

    /**
     * The first decode reads only the size. The longer side is scaled to pixel, and inSampleSize
     * is the width divided by the target width, truncated. Example: 4000x3000 with pixel 800 gives
     * ww 800, hh 600 and be 5. If pixel exceeds the longer side, be becomes 0, which the decoder
     * treats as 1. The result is written as JPEG at quality 100 to generateCompressedImagePath.
     */
    public String compressBitmap(String sourcePath, float pixel) {
        String targetPath = generateCompressedImagePath(sourcePath);

        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);

        float w = options.outWidth;
        float h = options.outHeight;

        float hh, ww;
        if (w > h) {
            ww = pixel;
            hh = ww / w * h;
        } else {
            hh = pixel;
            ww = hh / h * w;
        }
        int be = 1;

        be = (int) (w / ww);
        options.inSampleSize = be;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(sourcePath, options);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try {
            FileOutputStream fos = new FileOutputStream(new File(targetPath));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return targetPath;
    }

    /*
     * @Description: 获取图片的旋转角度
     * @param path：图片路径
     */
    private int getBitmapDegree(String path) {
        // Only the three pure-rotation orientation tags map to an angle. Normal, missing or
        // flipped orientations, and files that cannot be read, all give 0.
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /*
     * @Description: 根据图片的旋转角度，处理图片
     * @param bm:原图 degree：旋转角度
     */
    private Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        // Returns a rotated copy and recycles the input. If createBitmap throws, the input is
        // returned unrecycled, so callers should keep only the returned bitmap.
        Bitmap returnBm = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * 纠正照片
     *
     * @param imagePath 照片路径
     * @param degree    角度 顺时针
     */
    public void correctImage(String imagePath, int degree) {
        // A zero angle leaves the file untouched.
        if (degree == 0) return;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);
        // The bounds-only decode lets the sample size for a 480x960 target be worked out without
        // loading pixels. The rotated bitmap then overwrites the same file as JPEG at quality 100.
        opts.inSampleSize = calculateInSampleSize(opts, 480, 960);
        opts.inJustDecodeBounds = false;
        opts.inDither = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opts);
        if (bitmap == null) return;
        Bitmap resultBitmap = rotateBitmapByDegree(bitmap, degree);
        if (resultBitmap == null) return;
        try {
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(new File(imagePath)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Example with width 4000, height 3000 and a request of 480x960: heightRatio is round(3.125) =
     * 3 and widthRatio is round(8.33) = 8, so the smaller value, 3, is taken. 12,000,000 / 9 is
     * still above the cap of 921,600, so the loop raises it to 4, which gives 750,000. Images
     * within both limits return 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Keeps increasing the sample size until the decoded pixel count is at most twice the
            // requested area.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }

        }
        return inSampleSize;
    }

    private void shouldLoadLoginOrUser(int page){
        LogX.d(TAG, "page=" + page);
        switch (page) {
            case 0:
                loadLocalHtml(PAGE_USERINFO);
                break;
            case 1:
                loadLocalHtml(LOGIN_NAME);
                break;
        }
    }

    /**
     * Same upgraded-first lookup as the int overload, but for a named page file and with no route
     * fragment. It falls back to the dist1.2.0 asset folder and does not call
     * UpgradeUtil.removeVersion.
     */
    private void loadLocalHtml(String pageName) {
        //先检查升级目录有没有文件
        String path = getFilesDir().getPath().concat(File.separator + "current").concat(File.separator).concat(pageName);
        File htmlFile = new File(path);
        LogX.d(TAG, "userinfo=" + htmlFile);

        if (htmlFile.exists()) {
            LogX.d(TAG, "onCreate: load html from upgrade center");
            String pre = "file://";
            String profileUrl = pre + htmlFile.getPath();
            mDWebView.loadUrl(profileUrl);
        } else {
            //如果没有则从assets中加载
            LogX.d(TAG, "load html from android assets");
            mDWebView.loadUrl("file:///android_asset/dist1.2.0/" + pageName);
        }
    }
}
