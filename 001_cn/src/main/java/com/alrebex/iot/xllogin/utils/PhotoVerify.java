/*
 * Shows a slider captcha in a dialog, loads its image from a URL and plays a short animation after
 * each attempt. setPhoto downloads the image with OkHttp, and setShowPhoto applies it, showing the
 * captcha on success or the failure panel otherwise. When the captcha reports a pass or a failure,
 * the flags field records which one. taskTimer then runs two ticks 500 ms apart. After that it
 * either closes the dialog and calls onVerifySuccess, or starts taskTimer1, which walks the slider
 * back down and resets it. The onClickRefresh listener receives onClickVerifyRefresh whenever
 * either refresh control is pressed.
 */
package com.alrebex.iot.xllogin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.R;
import com.alrebex.iot.xllogin.captcha.Captcha;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PhotoVerify {
    private static final String TAG = PhotoVerify.class.getSimpleName();
    private CommonDialog mCommonDialog;
    private Captcha captcha;
    private AppCompatImageView refresh;
    private ConstraintLayout captFail;

    //拖动
    private int flags = 0;

    private Context mContext;

    /**
     * Implemented by the owner: onClickVerifyRefresh fires from both the failure panel's refresh
     * icon and the captcha's own refresh, and onVerifySuccess fires once the pass animation ends.
     */
    public interface onClickRefresh {
        void onClickVerifyRefresh();
        void onVerifySuccess();
    }

    private onClickRefresh onClickRefresh;

    public void setOnClickRefresh(onClickRefresh onClickRefresh) {
        this.onClickRefresh = onClickRefresh;
    }

    /**
     * The view tree and dialog are built here at construction, so the context must be able to
     * inflate layouts and show a dialog.
     */
    public PhotoVerify(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.item_photo_verify_dialog, null);
        mCommonDialog = new CommonDialog(mContext, view);
        mCommonDialog.setCanceledOnTouchOutside(true);
        captcha = (Captcha) view.findViewById(R.id.item_photo_verify_captCha);
        captFail = (ConstraintLayout) view.findViewById(R.id.item_captCha_fail);
        refresh = (AppCompatImageView) view.findViewById(R.id.item_captCha_fail_layout_refresh);
        captcha.setMaxFailedCount(5);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickRefresh != null) {
                    onClickRefresh.onClickVerifyRefresh();
                }
            }
        });

        //滑动图片回调
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                //成功
                PhotoVerify.this.flags = 0;
                // Records a pass for taskTimer, which reads flags on each tick and on completion.
                taskTimer();
                return null;
            }

            @Override
            public String onFailed(int failCount) {
                //失败
                PhotoVerify.this.flags = 1;
                // Records a failure, so taskTimer will rewind the slider instead of closing the
                // dialog.
                taskTimer();
                return null;
            }

            @Override
            public String onMaxFailed() {
                return null;
            }

            @Override
            public void onRefreshClick() {
                if (onClickRefresh != null) {
                    onClickRefresh.onClickVerifyRefresh();
                }
            }
        });
    }

    /**
     * data must be non-null and, once stripped, a URL that OkHttp accepts, because both replaceAll
     * and the Request builder run before the try and would throw out of this method.
     */
    public void setPhoto(String data) {
        // Removes every double quote, so a value that arrives as the quoted string "abc" becomes
        // abc.
        String url = data.replaceAll("\"", "");
        BHLog.d(TAG, "setPhoto--》" + url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        try {
            Call call = client.newCall(request);
            // enqueue runs the request asynchronously, and OkHttp delivers these callbacks on its
            // own background thread; view changes are routed through setShowPhoto.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    BHLog.d(TAG, "onFailure--》");
                    Bitmap mBitmap = null;
                    // A network failure shows the failure panel and keeps the current captcha
                    // image.
                    setShowPhoto(1, mBitmap);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                    assert response.body() != null;
                    InputStream inputStream = response.body().byteStream();
                    // Only status 200 counts as success, and any other code shows the failure
                    // panel. If decodeStream cannot decode the bytes it returns null, and
                    // setShowPhoto then shows the captcha without replacing its bitmap.
                    if (200 == response.code()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        BHLog.d(TAG, "onResponse--》");
                        setShowPhoto(0, bitmap);
                    } else {
                        Bitmap mBitmap = null;
                        setShowPhoto(1, mBitmap);
                        BHLog.d(TAG, "onResponse123--》");
                    }
                    } finally {
                        // Closing here releases the response after the stream has been decoded.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            BHLog.d(TAG, "onResponse1Exception--》" + e.getMessage());
        }
    }

    //成功失败页面
    private void setShowPhoto(int flags, Bitmap bitmap) {
        // doWork just returns the bitmap that was already decoded; the captcha and panel updates
        // are made in onSuccess.
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<Bitmap>() {
            @Override
            public Bitmap doWork() throws Exception {
                return bitmap;
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                super.onSuccess(bitmap);
                // A null bitmap leaves the captcha's previous image in place.
                if (bitmap != null) {
                    captcha.setBitmap(bitmap);
                }
                setShowFail(flags);
            }
        });
    }

    //显示失败  还是显示成功
    public void setShowFail(int flags) {
        // 0 shows the captcha and hides the failure panel, 1 does the reverse, and any other value
        // changes nothing.
        if (flags == 0) {
            //成功
            captFail.setVisibility(View.GONE);
            captcha.setVisibility(View.VISIBLE);
        } else if (flags == 1) {
            //失败
            captFail.setVisibility(View.VISIBLE);
            captcha.setVisibility(View.GONE);
        }
    }

    /**
     * Repeated calls while the dialog is open do nothing, so the captcha is reset only when the
     * dialog is newly shown.
     */
    public void showPhoto() {
        if (!mCommonDialog.isShowing()) {
            captcha.setSeekbar(3);
            captcha.reset(true);
            mCommonDialog.show();
        }
    }

    private void taskTimer() {
        // Any earlier run is disposed first, so a new attempt replaces a timer that is still
        // running.
        stopTimerHandler();
        // interval(0, 500) with take(2) emits ticks at 0 ms and 500 ms and then completes;
        // observeOn puts onNext and onComplete on the main thread.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .take(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long tick) {
                        // flags is read at each tick rather than captured when the timer starts.
                        if (flags == 0) {
                            captcha.setSeekbar(0);
                        } else if (flags == 1) {
                            captcha.setSeekbar(1);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // On a pass the listener is told first and then the dialog is cancelled;
                        // on a failure the slider's current progress is handed to taskTimer1 for
                        // the rewind.
                        if (flags == 0) {
                            if (onClickRefresh != null){
                                onClickRefresh.onVerifySuccess();
                            }
                            //验证成功，关闭弹窗
                            mCommonDialog.cancel();
                        } else if (flags == 1) {
                            int progress = captcha.getProgress();
                            taskTimer1(progress);
                        }
                        // Only this timer's handle is cleared; taskTimer1 keeps its own in
                        // disposable1, so the rewind that just started is not cancelled.
                        stopTimerHandler();
                    }
                });
    }

    private void taskTimer1(final int num) {
        stopTimerHandler1();
        // Emits num ticks 5 ms apart; take(0) completes at once, so a slider already at 0 goes
        // straight to the reset.
        Observable.interval(0, 5, TimeUnit.MILLISECONDS)
                .take(num)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable1 = d;
                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onNext(@NonNull Long tick) {
                        // tick runs from 0 to num - 1, so progress steps from num down to 1; for
                        // num = 40 that is 40, 39, and so on down to 1, over about 200 ms.
                        int cnt = num - tick.intValue();
                        captcha.setProgress(cnt);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // After the last step the seekbar is set back to 3 and the captcha is
                        // reset with false, unlike the reset(true) in showPhoto.
                        captcha.setSeekbar(3);
                        captcha.reset(false);
                        stopTimerHandler1();
                    }
                });
    }

    /**
     * Kept separate from disposable so that stopping one timer does not cancel the other.
     */
    private Disposable disposable1;

    /**
     * Public so the owner can cancel a running rewind; a null or already disposed handle is
     * skipped, so repeated calls do nothing.
     */
    public void stopTimerHandler1() {
        if (disposable1 != null && !disposable1.isDisposed()) {
            disposable1.dispose();
            disposable1 = null;
        }
    }

    // 重复计时
    private Disposable disposable;

    /**
     * Called before each taskTimer run and again when it completes; a null or already disposed
     * handle is skipped.
     */
    public void stopTimerHandler() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }
}
