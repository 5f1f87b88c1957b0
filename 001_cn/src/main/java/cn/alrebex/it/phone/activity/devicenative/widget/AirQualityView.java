/*
 * Draws a field of small white dots that either drift toward a circle in the middle of the view or
 * spread away from it, depending on the spread_range attribute. onSizeChanged derives the centre,
 * circle radius, gradient shaders and two Regions from the view size, then seeds the dot list.
 * Each onDraw call moves every dot a few pixels, draws it, drops dots that reach their limit
 * region and tops the list back up to mDotCount. A Handler runnable started from the constructor
 * calls invalidate every 200 ms, so it is the clock that drives each frame.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.alrebex.it.audiodevice.convenientbanner.utils.ScreenUtil;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AirQualityView extends View {
    public static final SpreadType DEFAULT_WAVE_SHAPE = SpreadType.INWARD;
    private Paint mCirclePaint;
    private Paint mWhiteCirclePaint;
    private Paint mTwoAlphaCirclePaint1;
    private Paint mThreeAlphaCirclePaint2;
    private Paint mBackgroundPaint;
    private Path mCirclePath;

    private int mCenterX, mCenterY, mWidth, mHeight;
    private boolean mFlag = false;
    private int mRadius;
    /**
     * 容器外围半径
     */
    private int mOuterMostRadius;
    private Paint mDotPaint;

    /**
     * Target number of live dots; each frame refills mDots up to this count.
     */
    private int mDotCount = 10;
    private int mDotRadius;
    /**
     * Bound for the mFloatXY swing, a random value from 0 up to just under 30 dp, redrawn each
     * time the swing reaches its negative end.
     */
    private int mMoveDistance = 0;
    /**
     * Live dots, moved and pruned in place by onDraw and refilled by the create methods.
     */
    private List<Dots> mDots = new ArrayList<>();
    /**
     * When true, onDraw moves and draws the dots; when false, nothing is drawn.
     */
    private boolean noMove = true;
    private boolean isStatus = true;
    /**
     * Rectangle around the circle: inward dots vanish on entering it, and new dots are never
     * placed inside it.
     */
    private Region mRegion;
    private Random mRandom;
    private int mStartColor;
    private int mEndColor;
    private Context mContext;
    private SpreadType mSpreadType;
    private int circleOffset;
    /**
     * Square reaching 100 px beyond the circle on each side: outward dots are removed on leaving
     * it and are only spawned inside it.
     */
    private Region viewRegion;
    private int regionRadius;
    /*等待等待角度*/
    private int mRotate;
    /*等待线性坐标随机数*/
    private int mFloatXY;
    /*等待等待任务*/
    private Runnable mRunnableDefault;
    /*等待等待定时器*/
    private Handler mHandler;

    int mCheckStartX;

    public AirQualityView(Context context) {
        this(context, null);
    }

    public AirQualityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirQualityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AirQualityView);
        // Attribute value 0, also the default when unset, selects INWARD; any other value selects
        // OUTWARD.
        int spreadStyle = a.getInt(R.styleable.AirQualityView_spread_range, 0);
        mSpreadType = spreadStyle == 0 ? SpreadType.INWARD : SpreadType.OUTWARD;
        a.recycle();
        init();
    }

    private void init() {
        mDotRadius = ScreenUtils.dpToPx(2f);
        regionRadius = ScreenUtils.dpToPx(10f);
        circleOffset = ScreenUtils.dpToPx(4f);
        mBackgroundPaint = new Paint();
        mCirclePath = new Path();
        mBackgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStrokeWidth(ScreenUtils.dpToPx(0.5f));
        mCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCirclePaint.setAlpha(10);

        mWhiteCirclePaint = new Paint();
        mWhiteCirclePaint.setStyle(Paint.Style.STROKE);
        mWhiteCirclePaint.setStrokeWidth(ScreenUtils.dpToPx(2f));
        mWhiteCirclePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        mDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mDotPaint.setColor(Color.WHITE);

        mTwoAlphaCirclePaint1 = new Paint();
        mTwoAlphaCirclePaint1.setAntiAlias(true);
        mTwoAlphaCirclePaint1.setDither(true);
        mTwoAlphaCirclePaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        mTwoAlphaCirclePaint1.setAlpha(10);
        mThreeAlphaCirclePaint2 = new Paint();
        mThreeAlphaCirclePaint2.setAntiAlias(true);
        mThreeAlphaCirclePaint2.setDither(true);
        mThreeAlphaCirclePaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        mThreeAlphaCirclePaint2.setAlpha(10);
        mHandler = new Handler();
        mRegion = new Region();
        mRandom = new Random();
        viewRegion = new Region();
        // The upper bound is 30 dp in pixels, so the first swing bound lies in 0 up to that value
        // minus one.
        mMoveDistance = mRandom.nextInt(ScreenUtil.dip2px(mContext, 30f));
        // Ticking starts here, before layout; mCenterX is still 0, so reset leaves mCheckStartX at
        // -20 dp until onSizeChanged sets it again.
        startRotate();
    }


    @Override
    protected void onDetachedFromWindow() {
        BHLog.e("ttttttt", "onDetachedFromWindow");
        if (mHandler != null && mRunnableDefault != null) {
            mHandler.removeCallbacks(mRunnableDefault);
            mRunnableDefault = null;
        }
        mHandler = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w = 1080, h = 1200 gives mRadius = 540 / 2 + 50 = 320, mOuterMostRadius = 350,
        // centre (540, 666) since 1200 / 1.8 = 666.6 truncates.
        mRadius = (w / 2) / 2 + 50;
        mOuterMostRadius = mRadius + 30;
        mCenterX = w / 2;
        mCenterY = (int) (h / 1.8);
        mHeight = h;
        mWidth = w;
        // The circle's bounding square, narrowed by regionRadius left and right and widened by it
        // top and bottom.
        mRegion.set(new Region(mCenterX - mRadius+ regionRadius, mCenterY - mRadius - regionRadius, mCenterX + mRadius - regionRadius, mCenterY + mRadius + regionRadius));
        // With the example above this spans x 120 to 960 and y 246 to 1086.
        viewRegion.set(new Region(mCenterX - mRadius -100, mCenterY - mRadius -100, mCenterX + mRadius +100, mCenterY + mRadius +100));
        // Shaders are rebuilt because LinearGradient fixes its end points when created, and the
        // centre and radius have just changed.
        mWhiteCirclePaint.setShader(new LinearGradient(mCenterX + mRadius, mCenterY - mRadius, mCenterX - mRadius, mCenterY + mRadius, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        mWhiteCirclePaint.setShader(new LinearGradient(mCenterX + mRadius, mCenterY - mRadius, mCenterX - mRadius, mCenterY + mRadius, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        mCirclePaint.setShader(new LinearGradient(mCenterX + mRadius, mCenterY - mRadius, mCenterX - mRadius, mCenterY + mRadius, mStartColor, mEndColor, Shader.TileMode.CLAMP));

        mTwoAlphaCirclePaint1.setShader(new LinearGradient(mCenterX + circleOffset + mRadius, mCenterY - circleOffset + mRadius, mCenterX - circleOffset + mRadius, mCenterY - circleOffset + mRadius, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        mThreeAlphaCirclePaint2.setShader(new LinearGradient(mCenterX + circleOffset + mRadius, mCenterY + circleOffset + mRadius, mCenterX - circleOffset + mRadius, mCenterY + circleOffset + mRadius, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        // Dots are seeded here because their random positions depend on mWidth and mHeight, which
        // are 0 before the first size change.
        if (mSpreadType == SpreadType.INWARD) {
            createMoveDot(mDotCount);
        } else {
            createOutDot(mDotCount);
        }
        /*等待*/
        mCheckStartX = mCenterX-ScreenUtils.dpToPx(20);
    }

    /**
     * Colors are stored so onSizeChanged can rebuild the shaders after a resize; until this is
     * called both are 0, fully transparent.
     */
    public void setShaderColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        mWhiteCirclePaint.setShader(new LinearGradient(mCenterX + mRadius, mCenterY - mRadius, mCenterX - mRadius, mCenterY + mRadius, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        mWhiteCirclePaint.setShader(new LinearGradient(mCenterX + mRadius, mCenterY - mRadius, mCenterX - mRadius, mCenterY + mRadius, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        mCirclePaint.setShader(new LinearGradient(mCenterX + mRadius, mCenterY - mRadius, mCenterX - mRadius, mCenterY + mRadius, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        mTwoAlphaCirclePaint1.setShader(new LinearGradient(mCenterX + circleOffset + mRadius, mCenterY - circleOffset + mRadius, mCenterX - circleOffset + mRadius, mCenterY - circleOffset + mRadius, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        mThreeAlphaCirclePaint2.setShader(new LinearGradient(mCenterX + circleOffset + mRadius, mCenterY + circleOffset + mRadius, mCenterX - circleOffset + mRadius, mCenterY + circleOffset + mRadius, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        invalidate();
    }


    /**
     * Only raises or lowers the refill target: a lower count leaves extra dots alive until they
     * reach their limit region.
     */
    public void setDotCount(int dotCount) {
        mDotCount = dotCount;
        invalidate();
    }

    public void setNoMove(boolean start) {
        noMove = start;
        invalidate();
    }

    public void setStatus(boolean isStatus) {
        this.isStatus = isStatus;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // One animation step per frame: positions change only inside onDraw, so the handler's
        // invalidate sets the speed.
        if (noMove) {
            if (mSpreadType == SpreadType.INWARD) {
                moveDot(canvas);
            } else {
                outDot(canvas);
            }
        }
    }


    /**
     * Each dot moves 4 px per axis toward the centre per frame; a coordinate exactly equal to the
     * centre stays put, so dots on the centre lines travel along them.
     */
    private void moveDot(Canvas canvas) {
        if (noMove) {
            for (int i = 0; i < mDots.size(); i++) {
                if (mDots.get(i).getX() > mCenterX) {
                    mDots.get(i).setX(mDots.get(i).getX() - 4);
                }
                if (mDots.get(i).getX() < mCenterX) {
                    mDots.get(i).setX(mDots.get(i).getX() + 4);
                }
                if (mDots.get(i).getY() > mCenterY) {
                    mDots.get(i).setY(mDots.get(i).getY() - 4);
                }
                if (mDots.get(i).getY() < mCenterY) {
                    mDots.get(i).setY(mDots.get(i).getY() + 4);
                }
                Dots dot = mDots.get(i);
                // Stored alpha is a 0.1 to 0.9 fraction, giving paint alpha 25 to 229.
                mDotPaint.setAlpha((int) (255 * dot.getAlpha()));
                // A new shader is built per dot because its gradient is anchored at that dot's
                // position.
                mDotPaint.setShader(new LinearGradient(dot.getX(), dot.getY() + mRadius, dot.getX() + dot.getRadius(), dot.getY() + dot.getRadius(), mContext.getResources().getColor(R.color.gradient_startColor), mContext.getResources().getColor(R.color.gradient_endColor), Shader.TileMode.CLAMP));
                canvas.drawCircle(dot.getX(), dot.getY(), dot.getRadius(), mDotPaint);
                canvas.drawCircle(dot.getX(), dot.getY(), dot.getRadius(), mDotPaint);

                // A dot that has entered the circle's rectangle is removed.
                if (mRegion.contains(dot.getX(), dot.getY())) {
                    mDots.remove(i);
                    // Stepping the index back keeps the element shifted into slot i from being
                    // skipped.
                    i = i - 1;
                }
            }
            // Tops the list back up to the target after removals.
            if (mDots.size() < mDotCount) {
                int addCount = mDotCount - mDots.size();
                createMoveDot(addCount);
            }
        }
    }

    /**
     * Mirror of moveDot: dots move 2 px per axis away from the centre and are removed once they
     * leave viewRegion.
     */
    private void outDot(Canvas canvas) {
        if (noMove) {
            for (int i = 0; i < mDots.size(); i++) {
                if (mDots.get(i).getX() > mCenterX) {
                    mDots.get(i).setX(mDots.get(i).getX() + 2);
                }
                if (mDots.get(i).getX() < mCenterX) {
                    mDots.get(i).setX(mDots.get(i).getX() - 2);
                }
                if (mDots.get(i).getY() > mCenterY) {
                    mDots.get(i).setY(mDots.get(i).getY() + 2);
                }
                if (mDots.get(i).getY() < mCenterY) {
                    mDots.get(i).setY(mDots.get(i).getY() - 2);
                }
                Dots dot = mDots.get(i);
                mDotPaint.setAlpha((int) (255 * dot.getAlpha()));
                mDotPaint.setShader(new LinearGradient(dot.getX(), dot.getY() + mRadius, dot.getX() + dot.getRadius(), dot.getY() + dot.getRadius(), mContext.getResources().getColor(R.color.gradient_startColor), mContext.getResources().getColor(R.color.gradient_endColor), Shader.TileMode.CLAMP));
                canvas.drawCircle(dot.getX(), dot.getY(), dot.getRadius(), mDotPaint);

                if (!viewRegion.contains(dot.getX(), dot.getY())) {
                    Log.e("dot", "dot.getX:" + dot.getX() + ",dot.getY:" + dot.getY());
                    mDots.remove(i);
                    i = i - 1;
                }
            }
            if (mDots.size() < mDotCount) {
                int addCount = mDotCount - mDots.size();
                createOutDot(addCount);
            }
        }
    }

    /**
     * Adds up to size dots at random positions outside mRegion, retrying rejected ones.
     */
    public void createMoveDot(int size) {
        for (int i = 0; i < size; i++) {
            Dots dots = new Dots();
            double alpha = Math.random() * 0.8 + 0.1;
            // x falls in 0 to mWidth - 101 and y in 0 to just under mHeight / 1.06; for 1080 by
            // 1200 that is x 0 to 979, y 0 to 1131.
            int x = (int) (Math.random() * (mWidth - 50 - 50));
            int y = (int) (Math.random() * (mHeight / 1.06));
            dots.setX(x);
            dots.setY(y);
            dots.setRadius(mDotRadius);
            dots.setAlpha(alpha);
            // Positions inside the circle's rectangle are discarded rather than adjusted.
            if (!mRegion.contains(x, y)) {
                mDots.add(dots);
            }
        }
        // Compares the whole list size, not the count added in this call, with size and recurses
        // for the difference.
        if (mDots.size() < size) {
            createMoveDot(size - mDots.size());
        }
    }

    public void createOutDot(int size) {
        for (int i = 0; i < size; i++) {
            Dots dots = new Dots();
            double alpha = Math.random() * 0.8 + 0.1;
            int x = (int) (Math.random() * (mWidth - 50 - 50));
            int y = (int) (Math.random() * (mHeight / 1.06));
            dots.setX(x);
            dots.setY(y);
            dots.setRadius(mDotRadius);
            dots.setAlpha(alpha);
            // Accepts only points in the band between mRegion and viewRegion, so outward dots
            // start near the circle.
            if (!mRegion.contains(x, y) && viewRegion.contains(x, y)) {
                mDots.add(dots);
            }
        }
        if (mDots.size() < size) {
            createOutDot(size - mDots.size());
        }
    }

    /**
     * Schedules the repeating tick; any pending run is removed first so repeated calls do not
     * stack several 200 ms loops.
     */
    public void startRotate() {
        reset();
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (mRunnableDefault != null) {
            mHandler.removeCallbacks(mRunnableDefault);
        }

        if (mRunnableDefault == null) {
            mRunnableDefault = new Runnable() {
                @Override
                public void run() {
                    // mRotate climbs 0, 15, up to 360, then 375, and the next tick resets it to 0.
                    if (mRotate > 360) {
                        mRotate = 0;
                    } else {
                        mRotate = mRotate + 15;
                    }
                    // mFloatXY counts up by 1 per tick until it passes mMoveDistance, then down
                    // until it passes its negative, where a new bound is drawn and it counts up
                    // again.
                    if (mFloatXY > mMoveDistance) {
                        mFlag = true;
                    } else if (mFloatXY < -mMoveDistance) {
                        mMoveDistance = mRandom.nextInt(ScreenUtils.dpToPx(30));
                        mFlag = false;
                    }
                    if (mFlag) {
                        mFloatXY--;
                    } else {
                        mFloatXY++;
                    }
                    invalidate();
                    // Reposts itself, so the loop runs until its callbacks are removed.
                    mHandler.postDelayed(this, 200);
                }
            };
        }
        mHandler.post(mRunnableDefault);
    }

    /**
     * Puts mCheckStartX back to 20 dp left of the centre.
     */
    public void reset() {
        mCheckStartX = mCenterX-ScreenUtils.dpToPx(20);
    }

    /**
     * Stops ticking and releases the dot list, mRegion and mRandom; onDraw and onSizeChanged read
     * mDots and mRegion, so call this only once the view will no longer draw or resize.
     */
    public void clean() {
        reset();
        if (mHandler != null && mRunnableDefault != null) {
            mHandler.removeCallbacks(mRunnableDefault);
        }
        mHandler = null;
        mRunnableDefault = null;
        mDots.clear();
        mDots = null;
        mRegion = null;
        mRandom = null;
    }

    /**
     * Mutable position, radius and 0 to 1 alpha of one dot, updated in place each frame.
     */
    public static class Dots {
        private int x;
        private int y;
        private int radius;
        private double alpha;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public double getAlpha() {
            return alpha;
        }

        public void setAlpha(double alpha) {
            this.alpha = alpha;
        }
    }

    /**
     * Selects which draw and spawn methods the view uses.
     */
    public enum SpreadType {
        INWARD,  // 内聚
        OUTWARD // 外散
    }
}
