/*
 * Base presenter for a web-view page. It loads the page's two title-bar icons, turns local
 * pictures into base64 text and base64 text back into drawables, and supplies user, device and
 * token values to the page. Icon loads report back through IBaseWebview, and the asynchronous
 * callbacks check mView before using it. postDelayTask and removeDelayTask bracket a request: a
 * dialog appears only if the request lasts longer than 500 ms, and an overtime notice comes after
 * 60 s; loadingStatus can suppress the dialog. getDevStatusList forwards device status history to
 * a JavaScript bridge callback.
 */
package cn.alrebex.it.hdhome.base.ui.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.bitmap.ImageUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.smarthome.hdjsbridge.CallBackFunction;

import java.io.File;

/**
 * @Description: 用以在activity中显示图片,用以显示获取base64格式字符串,
 */
public abstract class BaseWebviewPresenter<T extends BaseWebviewPresenter.IBaseWebview>
        extends BasePresenterImpl<T> {
    /**
     * 500毫秒后开始显示loading dialog
     */
    private static final int LOADING_WAITING = 500;
    /**
     * loading最大网络请求时间
     */
    private static final int LOADING_OVERTIME = 60 * 1000;


    /**
     * When true, runnableStart skips showing the dialog; postDelayTask resets it to false for each
     * new request.
     */
    private boolean loadingStatus = false;

    public void setLoadingStatus(boolean loadingStatus) {
        this.loadingStatus = loadingStatus;
    }

    /**
     * 设置左边图标
     *
     * @param url 图标文件地址
     */
    public  void setLeftImg(String url) {
        // A null url reports failure at once, without calling Glide.
        if (url == null) {
            mView.setLeftImgFail();
        } else {
            BHLog.i(getTag(), "setLeftImg download begin url=" + url);

            // Glide is given the application context from AppTrace rather than an activity, so the
            // load is not tied to a page lifecycle; the target callbacks arrive later on the main
            // thread.
            GlideApp.with(AppTrace.getContext()).load(url)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            BHLog.i(getTag(), "setLeftImg failed.");
                            if (mView != null) {
                                mView.setLeftImgFail();
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            BHLog.i(getTag(), "setLeftImg success");
                            if (mView != null) {
                                mView.setLeftImgSuccess(resource);
                            }
                        }
                    });
        }
    }

    /**
     * 设置右边图标
     *
     * @param url base64 or http url
     */
    public void setRightImg(String url) {
        // The url chooses the source. Null reports failure. Text starting with "http", which also
        // covers "https", is downloaded by Glide. Anything else is decoded synchronously as base64
        // by ImageUtils and handed to the view at once.
        if (url == null) {
            mView.setRightImgFail();
        } else if(url.startsWith("http") || url.startsWith("https")){
            BHLog.i(getTag(), "setLeftImg download begin url=" + url);
            GlideApp.with(AppTrace.getContext()).load(url)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            BHLog.i(getTag(), "setRightImg failed.");
                            if (mView != null) {
                                mView.setRightImgFail();
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            BHLog.i(getTag(), "setRightImg success");
                            if (mView != null) {
                                mView.setRightImgSuccess(resource);
                            }
                        }
                    });
        } else {
            Bitmap bitmap = ImageUtils.base64ToBitmap(url);
            mView.setRightImgSuccess(new BitmapDrawable(AppTrace.getContext().getResources(), bitmap));
        }
    }

    /**
     * 从uri中获取本地文件,并转换成base64的格式
     *
     * @param imgPath 本地的url
     * @return string base64
     */
    public  String getBase64FromPicUri(String imgPath) {

        // The first decode, with inJustDecodeBounds, only reads the image size into options and
        // allocates no pixels; the second decode reads the pixels, subsampled.
        File oriFile = new File(imgPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(oriFile.getAbsolutePath(), options);
        options.inJustDecodeBounds = false;
        // BitmapFactory rounds inSampleSize down to a power of two, so 5 acts as 4. For example, a
        // 4000 x 3000 photo decodes to 1000 x 750 before ImageUtils compresses and encodes it.
        options.inSampleSize = 5;
        Bitmap bitmap = BitmapFactory.decodeFile(oriFile.getAbsolutePath(), options);
        Bitmap compressBitmap = ImageUtils.compressImage(bitmap, 200);
        String base64 = ImageUtils.bitmapToBase64(compressBitmap);
        return base64;
    }

    /**
     * 从base 64 中获取Drawable
     *
     * @param ctx     ctx
     * @param strBase string base64
     * @return Drawable
     */
    public  Drawable getDrawableFromBase64(Context ctx, String strBase) {
        // If the decoded bytes are not an image, decodeByteArray returns null, and the result is a
        // BitmapDrawable with no bitmap rather than null.
        byte[] img = Base64.decode(strBase.getBytes(), Base64.DEFAULT);
        BitmapDrawable bitmapDrawable = null;
        if (img != null) {
            Bitmap originBitmap = BitmapFactory.decodeByteArray(img, 0,
                    img.length);
            bitmapDrawable = new BitmapDrawable(ctx.getResources(),
                    originBitmap);
        }
        return bitmapDrawable;
    }

    /**
     * 获取对应的tag：区分不同的子类
     *
     * @return string tag值
     */
    protected abstract String getTag();

    /**
     * 获取用户姓名
     *
     * @return String 用户姓名
     */
    public String getUserName() {
        // Returns null when UserModel has no current user.
        return UserModel.getInstance().getCurrentUser() != null ? UserModel.getInstance().getCurrentUser().getName() : null;
    }

    /**
     * 获取用户手机号
     *
     * @return String 用户手机号
     */
    public String getUserPhone() {
        return UserModel.getInstance().getCurrentPhone();
    }

    /**
     * 获取终端型号
     *
     * @return String 终端型号
     */
    public String getTerminalName() {
        // Joins brand and model with one space, e.g. brand "x" and model "y" give "x y".
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * 获取终端类型
     *
     * @return String 终端类型
     */
    public String getTerminalType() {
        return "Android";
    }

    /**
     * 获取系统类型
     *
     * @return String 系统类型
     */
    public String getOsType() {
        return RemoteProxyHelper.getOsType();
    }

    /**
     * 获取Token
     */
    public abstract String getToken();

    /**
     * 页面加载的接口
     */
    public interface IBaseWebview extends IBaseView {
        /**
         * These receive the outcomes of setLeftImg and setRightImg; the drawable is whatever Glide
         * or the base64 decode produced.
         */
        void setLeftImgSuccess(Drawable drawable);

        void setLeftImgFail();

        void setRightImgSuccess(Drawable drawable);

        void setRightImgFail();

        /**
         * Called by runnableFinish when LOADING_OVERTIME passes without removeDelayTask having
         * been called.
         */
        void loadingOvertime();
    }

    /**
     * Runs 500 ms after postDelayTask and shows the dialog only if a view is attached and
     * loadingStatus is still false.
     */
    private Runnable runnableStart = new Runnable() {
        @Override
        public void run() {
            //展示loading
            if (null != mView && !loadingStatus) {
                mView.showLoadingDialog();
            }
        }
    };

    /**
     * Runs 60 s after postDelayTask unless removeDelayTask cancels it first, so it fires only for
     * a request still open after that time.
     */
    private Runnable runnableFinish = new Runnable() {
        @Override
        public void run() {
            //loading超时
            if (null != mView) {
                mView.loadingOvertime();
            }
        }
    };

    /**
     * 删除延迟后台任务，用以隐藏loading框
     */
    public void removeDelayTask() {
        // Hides the dialog and cancels only runnableFinish. A runnableStart that is still pending
        // runs at its 500 ms mark and shows the dialog unless loadingStatus has been set true.
        if (null != mView) {
            mView.hideLoadingDialog();
        }
        ThreadManager.getInstance().removeUITask(runnableFinish);
    }

    /**
     * 添加延迟后台任务，用以展示loading框及一个网络延时
     */
    public void postDelayTask() {
        //重置状态
        this.loadingStatus = false;
        //延迟500毫秒后，显示loading弹框
        ThreadManager
                .getInstance().postDelayedUITask(runnableStart, LOADING_WAITING);
        //延迟1分钟，通知loading超时
        ThreadManager.getInstance().postDelayedUITask(runnableFinish, LOADING_OVERTIME);
    }

    /**
     * 获取设备上报数据
     *
     * @param type         曲线类型
     * @param begin        起始位置
     * @param size         数量
     * @param roomDevice   设备对象
     * @param callBackFunction js call
     */
    public void getDevStatusList(String type, int begin, int size,
                                 RoomDevice roomDevice,
                                 final CallBackFunction callBackFunction) {
        // Success and failure both reach the same JavaScript callback as one string: the response
        // on success, or only the message on failure, since errorCode is not passed on.
        new DeviceManager().getDevStatusList(type, begin,
                size, roomDevice
                        .getDevice_id(), roomDevice.getDevice_uuid(), new ModelCallback<String>() {
                    @Override
                    public void onResponse(String method, String s) {
                        callBackFunction.onCallBack(s);
                    }

                    @Override
                    public void onFailure(String method, int errorCode,
                                          String msg) {
                        callBackFunction.onCallBack(msg);
                    }
                });
    }
}
