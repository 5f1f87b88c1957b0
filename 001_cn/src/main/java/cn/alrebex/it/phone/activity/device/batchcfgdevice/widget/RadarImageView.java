/*
 * Image view that overlays fading radial-gradient dots, like blips on a radar. start subscribes to
 * an RxJava interval that fires after 500 ms and then once per second, each time placing a dot in
 * the next quadrant around a fixed centre and adding it to mRadarPointList on the main thread. A
 * repeating ValueAnimator fades the head of that list from opaque to transparent and, on each
 * repeat, trims the list back to mPointCount entries. onDraw paints every dot whose alpha is not
 * zero, and stop or detaching cancels both the subscription and the animator.
 */
package cn.alrebex.it.phone.activity.device.batchcfgdevice.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.phone.activity.device.batchcfgdevice.bean.RadarPointBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public class RadarImageView extends AppCompatImageView {

    private Paint mPaint;
    private List<RadarPointBean> mRadarPointList;
    private ValueAnimator mAnimator;
    /**
     * Gradient stops from centre to edge: an opaque purple, then a near-transparent and a fully
     * transparent light tone.
     */
    private int[] mColor;
    private Subscription mSubscription;
    /**
     * The dot currently being faded; it is set to the list's first entry when the animator starts
     * or repeats.
     */
    private RadarPointBean mAnimPointBean;
    /**
     * Maximum number of dots kept after each animation repeat.
     */
    private int mPointCount = 3;

    public RadarImageView(Context context) {
        this(context, null);
    }

    public RadarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRadarPointList = new ArrayList<>();
        mColor = new int[]{Color.parseColor("#5546D9"), Color.parseColor("#10FFEBD7"), Color.parseColor("#00FFEBD7")};
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @SuppressLint("CheckResult")
    private void createdPoint() {
        // The centre is half of a fixed 222dp width rather than half of getWidth(), and the same
        // value serves as the centre on both axes.
        int radarWidth = ScreenUtils.dpToPx(222);
        int centerY = radarWidth / 2;


        //开始执行, 设置初始值并开始动画
        Flowable.interval(500, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        mSubscription = subscription;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Ticks that arrive after cancelSubscription find mSubscription null and
                        // add nothing.
                        if (mSubscription != null) {
                            //创建点
                            int radarRadius = new Random().nextInt(getWidth() / 2 - 80) + 80;
                            int radius = (int) (radarRadius * 0.2);
                            radarRadius = Math.min(getWidth() / 2 - radius, radarRadius);

                            // Tick counts start at 0, so this value runs 1, 2, 3, … and its
                            // remainder mod 4 cycles the quadrant through 1, 2, 3, 0.
                            long centerX = aLong + 1;
                            //随机角度
                            double c = new Random().nextInt(90);
                            int x = (int) Math.abs(radarRadius * Math.cos(c));
                            int y = (int) Math.abs(radarRadius * Math.sin(c));

                            //分布在四个象限，随机位置
                            switch ((int) (centerX % 4)) {
                                case 0:
                                    x = x + centerY;
                                    y = y + centerY;
                                    break;
                                case 1:
                                    x = x + centerY;
                                    y = centerY - y;
                                    break;
                                case 2:
                                    x = centerY - x;
                                    y = centerY - y;
                                    break;
                                case 3:
                                    x = centerY - x;
                                    y = y + centerY;
                                    break;
                            }

                            Point point = new Point();
                            point.x = x;
                            point.y = y;
                            RadarPointBean bean = new RadarPointBean(point, 1, radius);
                            mRadarPointList.add(bean);

                            //第一个点,刷新界面
                            if (mRadarPointList.size() == 1) {
                                invalidate();
                                //之后的点,开启动画
                            } else if (mAnimator != null && !mAnimator.isRunning()) {
                                mAnimator.start();
                            }
                        }

                    }
                });



        //透明度从1到0的动画
        mAnimator = ValueAnimator.ofFloat(1, 0);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                if (mAnimPointBean == null){
                    // Fallback for an update that arrives before onAnimationStart has picked the
                    // head.
                    mAnimPointBean = mRadarPointList.get(0);
                }
                mAnimPointBean.setAlpha(alpha);
                //使用ondraw()刷新界面
                invalidate();
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mAnimPointBean = mRadarPointList.get(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Drops the oldest entries so at most mPointCount remain; for example, 5 dots
                // become the last 3 and the new head is faded next. With three or fewer, nothing
                // is removed and the same head fades again from full opacity.
                int pointCount = mRadarPointList.size();
                if (pointCount > mPointCount){
                    //保持三个点在执行动画
                    mRadarPointList.subList(0, pointCount - mPointCount).clear();

                }
                mAnimPointBean = mRadarPointList.get(0);

            }
        });
        mAnimator.setDuration(1500);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }


    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0 ; i < mRadarPointList.size(); i++){
            RadarPointBean bean = mRadarPointList.get(i);
            float alpha = bean.getAlpha();
            // Fully faded dots stay in the list until trimmed but are skipped here.
            if (bean.getAlpha() == 0) continue;
            Point point = bean.getPoint();
            int radius = bean.getRadius();
            //设置一个以圆心点到半径处按三种颜色均匀渐变的圆形渐变对象

            RadialGradient radialGradient = new RadialGradient(point.x, point.y, radius, mColor, null, Shader.TileMode.CLAMP);
            mPaint.setShader(radialGradient);
            // Paint alpha scales the shader colours, so a bean alpha of 0.5 draws at 127 out of
            // 255.
            mPaint.setAlpha((int) (255 * alpha));
            canvas.drawCircle(point.x, point.y, radius, mPaint);
        }

    }

    /**
     * Each call builds a new subscription and animator; stop clears them, so start can be called
     * again afterwards.
     */
    public void start() {
        createdPoint();
    }

    public void stop() {
        cancelSubscription();
    }

    /**
     * Nulling both fields means a second call, from stop or from detaching, finds nothing left to
     * cancel.
     */
    private void cancelSubscription() {
        if (mSubscription != null) {
            mSubscription.cancel();
            mSubscription = null;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the interval and the animation when the view leaves the window, so ticks do not
        // keep adding dots to a detached view.
        cancelSubscription();
    }
}
