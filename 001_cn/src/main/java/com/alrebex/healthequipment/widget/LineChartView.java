/*
 * Draws one or two numeric series as a line chart with gradient strokes, shaded areas under each
 * line, point dots, value and x-axis labels, and a popup for a tapped point. setData or setOneData
 * store the values and y range, then request layout. onMeasure sizes the width from the point
 * count relative to the screen width, and draw rebuilds the pixel positions in mPoints1 and
 * mPoints2 on each pass before painting. onTouchEvent hit-tests a lifted finger against those
 * positions, stores the selected index and the tap's screen x, notifies the listener and redraws,
 * so draw can show the popup and nudge the bound HorizontalScrollView.
 */
package com.alrebex.healthequipment.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

import com.alrebex.healthequipment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Des 线状图
 */

public class LineChartView extends View {

    /**
     * Tap handling in onTouchEvent runs only while this is set, so without a listener no point can
     * be selected.
     */
    private OnChartClickListener mChartClickListener;
    /**
     * Pixel positions of the first series, rebuilt on every draw. checkClicked reads them, so a
     * tap is matched against the last drawn layout and finds nothing before the first draw.
     */
    private List<PointF> mPoints1 = new ArrayList<>();

    private List<PointF> mPoints2 = new ArrayList<>();

    /**
     * Values of the first series. Their count sets the number of points, the measured width and
     * the x positions.
     */
    private List<Float> mYValues1 = new ArrayList<>();

    /**
     * Values of the second series, read at the same indices as the first one, even in draw while
     * only one line is shown.
     */
    private List<Float> mYValues2 = new ArrayList<>();
    private List<String> mXData;

    /**
     * Upper text line of the popup, looked up by the selected index, so it needs an entry for each
     * point that can be selected.
     */
    private List<String> mPopData = new ArrayList<>();
    /**
     * 外层的HorizontalScrollView
     */
    private HorizontalScrollView mScrollView;
    /**
     * 点击判定时与坐标点的最大距离
     */
    public static final int TOUCH_MIN_DISTANCE = 35;
    /**
     * 手指抬起时在屏幕上的横坐标
     */
    private float mRawX;
    /**
     * view的宽度
     */
    private int mViewWidth;
    /**
     * 点图的大小
     */
    private float mCircleSize;
    /**
     * 点击后的点的图的大小
     */
    private float mSelectedCircleSize;
    /**
     * 曲线的颜色
     */
    private int mLine1Color;
    private int mLine2Color;
    /**
     * Set by setMinY. When true, the data setters start the minimum from the stored mMinY instead
     * of the first value, so data can only lower it; mCustomAxisMax works the same way for the
     * maximum.
     */
    private boolean mCustomAxisMin;
    /**
     * y轴的最小值
     */
    private float mMinY;

    /**
     * Selected index of each series, with -1 meaning none. A selected point shows the popup
     * instead of its value label.
     */
    private int mSelectedPos1 = -1;
    private int mSelectedPos2 = -1;

    private int mTextColor;
    /**
     * Dot and selection sizes in dp, scaled by display density in the constructor. The selection
     * size is used as the gap between a point and its value label.
     */
    private static final int CIRCLE_SIZE = 6;
    private static final int SELECTED_CIRCLE_SIZE = 15;
    /**
     * y轴的最大值
     */
    private float mMaxY;
    /**
     * 边界，点图大小的两倍
     */
    private float mBorder;
    /**
     * mPaint1 is reused in turn for the first line's stroke, its shaded fill, the dots, the x-axis
     * labels and the popup text, so each stage in draw resets shader, style, color or text size
     * before use. mPaint3 draws the baseline.
     */
    private Paint mPaint1, mPaint2, mPaint3;
    private Path mPath1, mPath2, mPath3;

    private String mPhone;
    /**
     * popwindow的宽，高
     */
    private int mPopupWidth;

    private int mPopupHeight;
    private Context mContext;
    private boolean mCustomAxisMax;

    private Paint mPaintPopup;
    /**
     * TRIANGLE_DX popwindow指向的三角形的横向偏移
     */
    private static final int TRIANGLE_DX = 25, CHART_COLOR = 0xFF0099CC;
    /**
     * True after setOneData and false after setData. It hides the second series in draw and in hit
     * testing, and switches the popup label and unit.
     */
    private boolean mShowOneLine;
    private int mScreenWidth;
    public boolean mIsScrollEnd = false;

    public int getViewWidth() {
        return mViewWidth;
    }

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the two line colors from styled attributes, falling back to resource colors, and
     * converts dot and border sizes to pixels with the display density.
     */
    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LineChartView);
        mLine1Color = a.getColor(
                R.styleable.LineChartView_lineColor1,
                mContext.getResources().getColor(R.color.color_FFEBD7));
        mLine2Color = a.getColor(
                R.styleable.LineChartView_lineColor2,
                mContext.getResources().getColor(R.color.color_CAA381));

        // Screen width drives both the measured chart width and the edge test that scrolls the
        // popup into view.
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        float density = context.getResources().getDisplayMetrics().density;
        mCircleSize = density * CIRCLE_SIZE;
        mSelectedCircleSize = density * SELECTED_CIRCLE_SIZE;
        mTextColor = -1;
        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);
        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint3 = new Paint();
        mPaint3.setAntiAlias(true);
        mPath1 = new Path();
        mPath2 = new Path();
        mPath3 = new Path();
        // 边界值为点图大小的两倍
        mBorder = mCircleSize * 2;
        mPhone = android.os.Build.MODEL;
        // The popup is 130 dp wide on the model matched by isSM and 122 dp wide elsewhere, and 51
        // dp tall.
        mPopupWidth = isSM() ? ScreenUtils.dpToPx(130) : ScreenUtils.dpToPx(122);
        mPopupHeight = ScreenUtils.dpToPx(51);
        mPaintPopup = new Paint();
        mPaintPopup.setAntiAlias(true);
        mPaintPopup.setDither(true);
        mPaintPopup.setStyle(Paint.Style.FILL_AND_STROKE);
        a.recycle();
    }

    private boolean isViVO() {
        if (mPhone == null) {
            return false;
        }
        return TextUtils.equals("vivo X20A", mPhone) || TextUtils.equals("vivo X9s", mPhone);
    }

    private boolean isSM() {
        if (mPhone == null) {
            return false;
        }
        return TextUtils.equals("SM-N9500", mPhone);
    }

    /**
     * Loads two series that share x labels and recomputes the y range over both. The y lists are
     * kept by reference.
     */
    public void setData(List<String> xData, List<Float> yValues, List<Float> yValues2) {
        // Input whose value count differs from the label count is ignored without error, leaving
        // the previous data on screen.
        if (yValues.size() == xData.size()) {
            mPoints1.clear();
            mPoints2.clear();
            mYValues1 = yValues;
            mYValues2 = yValues2;
            if (yValues.size() > 0) {
                mMaxY = mCustomAxisMax ? mMaxY : yValues.get(0);
                mMinY = mCustomAxisMin ? mMinY : yValues.get(0);
                // The range is seeded from the first value of the first series, then widened by
                // the second series and then the first; for 120, 130 over 80, 85 it ends as 80 to
                // 130. The loop reads yValues2 at yValues' indices, so yValues2 must be at least
                // as long.
                for (int i = 0; i < yValues.size(); i++) {
                    mMaxY = Math.max(mMaxY, yValues2.get(i));
                    mMinY = Math.min(mMinY, yValues2.get(i));
                }
                for (Float y : yValues) {
                    if (y > mMaxY) {
                        mMaxY = y;
                    }
                    if (y < mMinY) {
                        mMinY = y;
                    }
                }
            }
            mXData = xData;
            // 有数据时，上一次的选择便失效
            mSelectedPos1 = -1;
            mSelectedPos2 = -1;
            mShowOneLine = false;
            mIsScrollEnd = true;
            // Layout is requested rather than only invalidated because the measured width depends
            // on the number of points.
            requestLayout();
        }
    }

    /**
     * Single-series form of setData: only the first series and its range are replaced, and the
     * second series stays stored but is no longer drawn or hit-tested.
     */
    public void setOneData(List<String> xData, List<Float> yValues) {
        if (yValues.size() == xData.size()) {
            mPoints1.clear();
            mYValues1 = yValues;
            if (yValues.size() > 0) {
                mMaxY = mCustomAxisMax ? mMaxY : yValues.get(0);
                mMinY = mCustomAxisMin ? mMinY : yValues.get(0);

                for (Float y : yValues) {
                    if (y > mMaxY) {
                        mMaxY = y;
                    }
                    if (y < mMinY) {
                        mMinY = y;
                    }
                }
            }
            mXData = xData;
            // 有数据时，上一次的选择便失效
            mSelectedPos1 = -1;
            mSelectedPos2 = -1;
            mShowOneLine = true;
            mIsScrollEnd = true;
            requestLayout();
        }
    }

    /**
     * @param scrollView
     * @Description 绑定ScrollView
     */
    public void bindScrollView(HorizontalScrollView scrollView) {
        mScrollView = scrollView;
    }


    /**
     * Only stored; the popup picks the list up on the next draw after a tap.
     */
    public void setPopData(List<String> popData) {
        this.mPopData = popData;
    }


    /**
     * The chart is painted after super.draw, so it lies over everything the superclass draws,
     * including the background.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // With no values only the superclass content is drawn, and mPoints1 keeps whatever the
        // last full draw left.
        if (mYValues1 == null || mYValues1.size() == 0) {
            return;
        }
        int size = mYValues1.size();
        // The plot area leaves one border above and below and two on each side. For a 300 px tall
        // view at density 3 the border is 36 px and the plot is 228 px high.
        float height = getMeasuredHeight() - 2 * mBorder;

        float width = getMeasuredWidth() - 4 * mBorder;
        // dx is the number of gaps between points; with a single point it becomes 2 so the
        // division is defined, and that point sits at the left edge. dy falls back to 2 when all
        // values are equal, which puts every point on the bottom line.
        float dx = (mYValues1.size() > 1) ? (mYValues1.size() - 1) : 2;
        float dy = (mMaxY - mMinY > 0) ? (mMaxY - mMinY) : 2;
        float x, y;

        mPath1.reset();
        mPath2.reset();
        // Stroke width is reset on each pass because the label and popup steps below set mPaint1's
        // width to 0.
        mPaint1.setStrokeWidth(dp2px(2));
        mPaint2.setStrokeWidth(dp2px(2));
        mPoints1.clear();
        mPoints2.clear();
        // Example: three points in a 1080 px wide view with a 36 px border give a 936 px plot
        // width and x at 72, 540 and 1008. With the range 80 to 130 and 228 px of height, 130 maps
        // to y 36 and 80 to y 264.
        for (int i = 0; i < size; i++) {
            x = 2 * mBorder + (width * i / dx);
            y = mBorder + height - (mYValues1.get(i) - mMinY)
                    * height / dy;
            mPoints1.add(new PointF(x, y));
            y = mBorder + height - (mYValues2.get(i) - mMinY)
                    * height / dy;
            mPoints2.add(new PointF(x, y));


        }

        mPath1.moveTo(mPoints1.get(0).x, mPoints1.get(0).y);
        mPath2.moveTo(mPoints2.get(0).x, mPoints2.get(0).y);

        // 底部基线
        mPath3.reset();
        // The baseline runs along the bottom of the plot area, from the first point's x to the
        // last point's x.
        mPath3.moveTo(mPoints1.get(0).x, mBorder + height);
        mPath3.lineTo(mPoints1.get(mPoints1.size() - 1).x, mBorder + height);
        mPaint3.setColor(mContext.getResources().getColor(R.color.white));
        canvas.drawPath(mPath3, mPaint3);

        for (int i = 1; i < size; i++) {
            final PointF p1 = mPoints1.get(i);
            mPath1.lineTo(p1.x, p1.y);

            final PointF p2 = mPoints2.get(i);
            mPath2.lineTo(p2.x, p2.y);
        }
        // 绘制曲线
        mPaint1.setShader(new LinearGradient(0, 0, 0, (mBorder + height), mLine1Color, mLine2Color, Shader.TileMode.CLAMP));
        // The stroke gradient runs vertically from the first color at the top of the view to the
        // second at the plot bottom, and is clamped beyond that.
        mPaint1.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath1, mPaint1);
        if (!mShowOneLine) {
            mPaint2.setColor(mLine2Color);
            mPaint2.setShader(new LinearGradient(0, 0, 0, (mBorder + height), mLine1Color, mLine2Color, Shader.TileMode.CLAMP));
            mPaint2.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mPath2, mPaint2);
        }
        // 绘制渐变效果
        mPaint1.setShader(null);
        mPaint2.setShader(null);
        mPaint1.setStyle(Paint.Style.FILL);
        int colors[] = {Color.parseColor("#33CAA381"), mContext.getResources().getColor(R.color.transparent)};
        mPaint1.setShader(new LinearGradient(0, 0, 0, (mBorder + height) - 10, colors, null,
                Shader.TileMode.CLAMP));
        // The filled area reuses the stroked path, extended down to 10 px above the plot bottom
        // and closed. That is why the stroke is drawn first; closing the path earlier would also
        // stroke the side and bottom edges.
        mPath1.lineTo(mPoints1.get(size - 1).x, mBorder + height - 10);
        mPath1.lineTo(mPoints1.get(0).x, mBorder + height - 10);
        mPath1.close();
        canvas.drawPath(mPath1, mPaint1);
        if (!mShowOneLine) {
            mPaint2.setStyle(Paint.Style.FILL);
            int colors2[] = {Color.parseColor("#73CAA381"), mContext.getResources().getColor(R.color.transparent)};
            mPaint2.setShader(new LinearGradient(0, 0, 0, (mBorder + height) - 10, colors2, null,
                    Shader.TileMode.CLAMP));
            mPath2.lineTo(mPoints2.get(size - 1).x, mBorder + height - 10);
            mPath2.lineTo(mPoints2.get(0).x, mBorder + height - 10);
            mPath2.close();
            canvas.drawPath(mPath2, mPaint2);
        }
        // 绘制点
        mPaint1.setShader(null);
        mPaint2.setShader(null);
        // A shader overrides the paint color, so it is cleared before the dots take the plain line
        // colors.
        mPaint1.setColor(mLine1Color);
        mPaint1.setStyle(Paint.Style.FILL_AND_STROKE);

        mPaint2.setColor(mLine2Color);

        mPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int i = 0; i < mPoints1.size(); i++) {
            final PointF p1 = mPoints1.get(i);
            // Dots have a radius of one third of the dot size, which is 2 dp.
            canvas.drawCircle(p1.x, p1.y, mCircleSize / 3, mPaint1);

            if (!mShowOneLine) {
                final PointF p2 = mPoints2.get(i);
                canvas.drawCircle(p2.x, p2.y, mCircleSize / 3, mPaint2);
            }

        }


        // draw text
        for (int i = 0; i < mPoints1.size(); i++) {
            mPaint1.setStrokeWidth(0);
            mPaint1.setTextSize(sp2px(12));
            mPaint1.setColor(mContext.getResources().getColor(R.color.white_50));
            Rect r = new Rect();
            String text = mXData.get(i);
            mPaint1.getTextBounds(text, 0, text.length(), r);
            int top = getMeasuredHeight() - 7;
            canvas.drawText(text, 0, text.length(), mPoints1.get(i).x - r.width() * 0.5f,
                    top, mPaint1);
            // 绘制yValues
            if (mSelectedPos1 != i) {
                mPaint1.setTextSize(sp2px(11));
                mPaint1.setColor(mLine1Color);
                String yValue = String.valueOf(mYValues1.get(i).intValue());
                canvas.drawText(yValue, 0, yValue.length(), mPoints1
                        .get(i).x
                        - r.width() * 0.35f, mPoints1.get(i).y
                        - mSelectedCircleSize, mPaint1);
            }
            if (mSelectedPos2 != i && !mShowOneLine) {
                // 绘制yValues
                mPaint2.setColor(mLine1Color);
                mPaint2.setTextSize(sp2px(11));
                mPaint2.setStrokeWidth(0);
                String yValue = String.valueOf(mYValues2.get(i).intValue());
                canvas.drawText(yValue, 0, yValue.length(), mPoints2
                        .get(i).x
                        - r.width() * 0.35f, mPoints2.get(i).y
                        - mSelectedCircleSize, mPaint2);

            }
        }
        // draw popUpWindow
        PointF p = null;
        String text = "", text2 = "";
        // A selection in the first series wins over one in the second, and each index is checked
        // against the current size.
        if (mSelectedPos1 != -1 && mSelectedPos1 < size) {
            p = mPoints1.get(mSelectedPos1);
            Paint p1 = new Paint(mPaint1);
            p1.setStyle(Paint.Style.FILL_AND_STROKE);
            String type, unit;
            // In two-line mode the first series is labeled systolic in mmHg; in one-line mode it
            // is labeled heart rate in bpm. In both cases the value is rounded.
            if (!mShowOneLine) {
                type = mContext.getString(R.string.systolic);
                unit = "/mmhg";
            } else {
                type = mContext.getString(R.string.hearts);
                unit = "/bpm";
            }
            text = type + ":  " + Math.round(mYValues1.get(mSelectedPos1)) + unit;
            // mPopData must hold an entry at the selected index, or this lookup fails.
            text2 = mPopData.get(mSelectedPos1);
        } else if (mSelectedPos2 != -1 && mSelectedPos2 < size) {
            p = mPoints2.get(mSelectedPos2);
            Paint p2 = new Paint(mPaint2);
            p2.setStyle(Paint.Style.FILL_AND_STROKE);
            text = mContext.getString(R.string.diastolic) + ":  " + Math.round(mYValues2.get(
                    mSelectedPos2)) + "/mmhg";
            text2 = mPopData.get(mSelectedPos2);
        }
        if (p != null) {
            // 绘制一个类似popwindow框
            RectF rec = new RectF(0, 0, mPopupWidth, mPopupHeight);
            // The box is placed with its center 40 px right of the point, then clamped. For a 366
            // px wide popup and a point at x 72, 72 - 183 + 40 is negative, so the box starts at
            // 10. Past the right limit it is pulled back to the plot width minus half the popup
            // minus 40.
            float offsetX = p.x - mPopupWidth / 2 + 40;
            if (offsetX < 0) {
                offsetX = 10;
            } else if (offsetX > (width - rec.right / 2)) {
                // X轴坐标过大，不能超出范围
                offsetX = width - mPopupWidth / 2 - 40;
            }
            // The box's bottom edge ends 50 px above the point.
            rec.offset(offsetX, p.y - mPopupHeight - 50);

            // The box gradient runs diagonally across it, between the two resource colors.
            LinearGradient lg = new LinearGradient(offsetX, 0, offsetX + rec.width(), rec.height(),
                    mContext.getResources().getColor(R.color.color_CAA381),
                    mContext.getResources().getColor(R.color.color_FFEBD7), Shader.TileMode.CLAMP);
            mPaintPopup.setShader(lg);
            canvas.drawRoundRect(rec, 14, 14, mPaintPopup);
            // 绘制一个倒三角形
            Path path = new Path();
            // Traced with the offset below, the tip lands at (p.x, p.y - 32) and the base spans
            // p.x - 15 to p.x + 15 at p.y - 52, 2 px inside the box bottom. The triangle therefore
            // points down at the selected point and joins the box.
            path.moveTo(p.x - TRIANGLE_DX, 20);
            path.lineTo(p.x - TRIANGLE_DX + 15, 0);
            path.lineTo(p.x - TRIANGLE_DX - 15, 0);
            path.offset(TRIANGLE_DX, p.y - 52);
            path.close();
            canvas.drawPath(path, mPaintPopup);
            canvas.save();

            mPaint1.setStrokeWidth(0);
            mPaint1.setTextSize(sp2px(12));
            mPaint1.setColor(Color.BLACK);
            float startX;
            // In one-line mode the popup text starts 40 px in from the box's left edge; in
            // two-line mode it starts 30 px in.
            if (mShowOneLine) {
                startX = rec.left + 40;
            } else {
                startX = rec.left + 30;
            }
            canvas.drawText(text2, 0, text2.length(), startX, rec.top + 56,
                    mPaint1);
            canvas.drawText(text, 0, text.length(), startX, rec.top
                    + mPopupHeight - 30, mPaint1);

            // This runs on every draw while a point is selected. It uses the last tap's screen x
            // to scroll the outer view once per tap, so a popup near a screen edge comes into view.
            if (mScrollView != null) {
                // Example with a 366 px popup on a 1080 px screen: a tap at screen x 100 is under
                // 158, so the view scrolls left by 83. A tap at 1000 leaves 80 px to the edge,
                // under 208, so it scrolls right by 183 + 75 - 80 = 178.
                if (mRawX < (mPopupWidth / 2 - 25)) {
                    // 如果手机坐标小于popup
                    mScrollView.smoothScrollBy((int) (-(mPopupWidth / 2 - mRawX)), 0);
                } else if ((mScreenWidth - mRawX) < (mPopupWidth / 2 + 25)) {
                    mScrollView.smoothScrollBy((int) (mPopupWidth / 2 + 75 - (mScreenWidth - mRawX)), 0);
                }
                // The screen center fails both edge tests for any popup no wider than the screen
                // minus 50 px, so later redraws of the same selection scroll no further.
                mRawX = mScreenWidth / 2f;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is the exact size given but at least 300 px, or 300 px for any other mode. The
        // width spec is ignored, and the width comes from the point count.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 未指定精确高度时默认高度为300
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        height = (heightMode == MeasureSpec.EXACTLY) ? Math.max(height, 300) : 300;
        mViewWidth = 0;
        if (mYValues1 != null && mYValues1.size() > 0) {
            // Each point takes a sixth of the screen width. With 2 to 5 points the chart stays
            // within the screen, so 3 points on 1080 px give 540. With 1 point, or 6 and more, it
            // gets at least the screen width, so 10 points give 1800. No data gives 0.
            mViewWidth = mYValues1.size() * (mScreenWidth / 6);
            if (mYValues1.size() > 1 && mYValues1.size() < 6) {
                mViewWidth = Math.min(mScreenWidth, mViewWidth);
            } else {
                mViewWidth = Math.max(mScreenWidth, mViewWidth);
            }

        }

        setMeasuredDimension(mViewWidth, height);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (mChartClickListener != null) {
                    mRawX = event.getRawX();
                    // 防止多个点的弹框同时显示
                    mSelectedPos1 = checkClicked(event.getX(), event.getY());
                    // The first series is tested first; the second series is reported only when no
                    // first-series point was hit.
                    if (mSelectedPos1 == -1) {
                        mSelectedPos2 = checkClicked2(event.getX(), event.getY());
                        if (mSelectedPos2 != -1) {
                            mChartClickListener.onClickLine2(mSelectedPos2, mYValues2.get(
                                    mSelectedPos2), mPoints2.get(mSelectedPos2));
                            invalidate();
                        }
                    } else {
                        // On a first-series hit the second index is still recomputed, so a point
                        // of the other line under the same finger also loses its value label while
                        // the first popup shows.
                        mSelectedPos2 = checkClicked2(event.getX(), event.getY());
                        mChartClickListener.onClickLine1(mSelectedPos1, mYValues1.get(
                                mSelectedPos1), mPoints1.get(mSelectedPos1));
                        invalidate();

                    }
                }
                break;
        }
        return true;
    }

    /**
     * Returns the first point, in index order, whose 70 px square hit box contains the tap; the
     * box is half-open on the right and bottom. TOUCH_MIN_DISTANCE is in raw pixels, not dp.
     */
    private int checkClicked(float x, float y) {
        int size = mPoints1.size();
        for (int i = 0; i < size; i++) {
            final PointF p = mPoints1.get(i);
            if (x >= (p.x - TOUCH_MIN_DISTANCE)
                    && (x < (p.x + TOUCH_MIN_DISTANCE))
                    && y >= (p.y - TOUCH_MIN_DISTANCE)
                    && (y < (p.y + TOUCH_MIN_DISTANCE))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same test on the second series; in one-line mode it never matches.
     */
    private int checkClicked2(float x, float y) {
        if (mShowOneLine) {
            return -1;
        }
        int size = mPoints2.size();
        for (int i = 0; i < size; i++) {
            final PointF p = mPoints2.get(i);
            if (x >= (p.x - TOUCH_MIN_DISTANCE)
                    && (x < (p.x + TOUCH_MIN_DISTANCE))
                    && y >= (p.y - TOUCH_MIN_DISTANCE)
                    && (y < (p.y + TOUCH_MIN_DISTANCE))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Marks the minimum as fixed, so later data loads start from the stored mMinY and can only
     * lower it. The new value is used on the next draw, and setMaxY does the same for the maximum.
     */
    public void setMinY(float minY) {
        mCustomAxisMin = true;
        mMinY = minY;
        invalidate();
    }

    public void setMaxY(float maxY) {
        mCustomAxisMax = true;
        mMaxY = maxY;
        invalidate();
    }

    public void setOnChartClickListener(OnChartClickListener listener) {
        mChartClickListener = listener;
    }


    public void setTextColor(int color) {
        mTextColor = color;
    }

    /**
     * Both converters truncate the scaled value to an int.
     */
    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                mContext.getResources().getDisplayMetrics());
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * Callbacks fire after the selection index is stored. Each receives the index, its value and
     * the point's pixel position in this view.
     */
    public interface OnChartClickListener {

        void onClickLine1(int position, float value, PointF point);

        void onClickLine2(int position, float value, PointF point);
    }

}
