/*
 * Draws a horizontally scrollable line chart of one series, with a popup for a tapped point.
 * Callers pass labels and values through bindValue, setData or setOneData. These store the lists,
 * settle the y range, clear the selection and request layout. onMeasure then sizes the width from
 * the value count and the screen width. draw rebuilds mPoints1 on every pass, strokes the line,
 * shades the area under it, and writes dots and labels, plus a popup for mSelectedPos1. On
 * touch-up, checkClicked tests the tap against the mPoints1 of the last draw and the listener is
 * told. The following redraw shows the popup and may scroll the bound HorizontalScrollView so the
 * popup stays on screen.
 */
package com.alrebex.healthequipment.magicmirror;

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
import java.util.Collections;
import java.util.List;

public class MagicMirrorLineView extends View {

    /**
     * Half-size in pixels of the square hit box that checkClicked puts around each point. A tap up
     * to 35 px away from a point on both axes selects it.
     */
    public static final int TOUCH_MIN_DISTANCE = 35;
    /**
     * Multiplied by screen density into mCircleSize, which also sets mBorder. At density 3 this
     * gives 18 px, so the border is 36 px.
     */
    private static final int CIRCLE_SIZE = 6;
    /**
     * After density scaling, this is how far each value label sits above its point.
     */
    private static final int SELECTED_CIRCLE_SIZE = 15;
    private static final int CHART_COLOR = 0xFF0099CC;
    /**
     * The triangle is built left of circle.x and then shifted right by this amount, which puts its
     * tip at circle.x (see draw).
     */
    private static final int TRIANGLE_DX = 25;
    private Context mContext;
    private int mLine1Color;
    private int mLine2Color;
    private int mTextColor;
    /**
     * Point positions rebuilt on each draw; checkClicked and the click listener read the set from
     * the last draw.
     */
    private List<PointF> mPoints1 = new ArrayList<>();
    private Paint mPaint1;
    private Paint mPaint3;
    private Path mPath1;
    private Path mPath3;
    private float mBorder;
    private float mCircleSize;
    private float mSelectedCircleSize;
    /**
     * Value range mapped onto the plot height. A bound set through setMinY or setMaxY is the
     * starting point that the data can only widen.
     */
    private float mMaxY;
    private float mMinY;
    private List<Float> mYValues1 = new ArrayList<>();
    private List<String> mXData;
    /**
     * Index of the tapped point, or -1 when none is selected; new data always resets it to -1.
     */
    private int mSelectedPos1 = -1;
    private OnChartClickListener mChartClickListener;
    /**
     * Set to true by setMinY and setMaxY and never cleared, so custom bounds carry over to every
     * later setData call.
     */
    private boolean mCustomAxisMin, mCustomAxisMax;
    private List<String> mPopData = new ArrayList<>();
    private Paint mPaintPopup;
    private HorizontalScrollView mScrollView;
    /**
     * Screen x of the last tap, used by draw to decide whether to scroll. Afterwards it is reset
     * to mid-screen, which trips neither edge test as long as the popup is at most the screen
     * width minus 50 px.
     */
    private float mRawX;
    private int mScreenWidth;
    /**
     * Format pattern applied to each value label; only bindValue sets it.
     */
    private String mFormatStr;
    public boolean mIsScrollEnd = false;
    /**
     * Width chosen in onMeasure from the value count; 0 while there is no data.
     */
    private int mViewWidth;
    /**
     * Selects the popup text indent: 40 px when true (setOneData) and 30 px when false (setData).
     */
    private boolean mShowOneLine;
    /**
     * When non-empty, this text replaces the rounded value on the popup's second line.
     */
    private String mHintText;
    private String mPhone;
    private int mPopupHeight;
    private int mPopupWidth;

    public MagicMirrorLineView(Context context) {
        this(context, null);
    }

    public MagicMirrorLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads both line colors from the LineChartView attributes and falls back to colour resources.
     * The TypedArray is recycled only after the last read.
     */
    public MagicMirrorLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LineChartView);
        mLine1Color = array.getColor(R.styleable.LineChartView_lineColor1, mContext.getResources().getColor(R.color.color_FFEBD7));
        mLine2Color = array.getColor(R.styleable.LineChartView_lineColor2, mContext.getResources().getColor(R.color.color_CAA381));
        float density = context.getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        int mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        mCircleSize = density * CIRCLE_SIZE;
        mSelectedCircleSize = density * SELECTED_CIRCLE_SIZE;
        mTextColor = 0xffffffff;
        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);
        mPaint3 = new Paint();
        mPaint3.setAntiAlias(true);
        mPath1 = new Path();
        mPath3 = new Path();
        // Margin around the plot: one border at top and bottom, and two on each side horizontally
        // in draw.
        mBorder = mCircleSize * 2;
        mPhone = Build.MODEL;
        // The popup is 130 dp wide on one specific model string and 122 dp on every other model.
        mPopupWidth = isSM() ? ScreenUtils.dpToPx(130) : ScreenUtils.dpToPx(122);
        mPopupHeight = ScreenUtils.dpToPx(51);
        mPaintPopup = new Paint();
        mPaintPopup.setAntiAlias(true);
        mPaintPopup.setDither(true);
        mPaintPopup.setStyle(Paint.Style.FILL_AND_STROKE);
        array.recycle();
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    private boolean isViVO() {
        return mPhone == null ? false : TextUtils.equals("vivo X20A", mPhone);
    }

    private boolean isSM() {
        return mPhone == null ? false : TextUtils.equals("SM-N9500", mPhone);
    }

    /**
     * Silently ignores the call when either list is null or empty, or when the sizes differ. It
     * pads the axis by 20 on both sides, which also marks both bounds as custom, and then hands
     * off to setData. Example: values 60, 65, 70 give an axis of 40 to 90, and setData keeps it
     * because no value falls outside.
     */
    public void bindValue(List<String> xData, List<Float> value, String formatStr) {
        if (xData == null || xData.isEmpty() || value == null || value.isEmpty() || xData.size() != value.size()) {
            return;
        }

        float maxValue = Collections.max(value);
        float minValue = Collections.min(value);

        mFormatStr = formatStr;
        setMinY(minValue - 20);
        setMaxY(maxValue + 20);
        setData(xData, value);
    }

    /**
     * Both lists must be non-null, and a size mismatch is ignored. The value list is stored by
     * reference, so later edits to it appear on the next draw. requestLayout is needed because the
     * view width depends on the value count.
     */
    public void setData(List<String> DataX, List<Float> dataY1) {
        if (dataY1.size() == DataX.size()) {
            mPoints1.clear();
            mYValues1 = dataY1;
            if (dataY1.size() > 0) {
                // Without a custom bound, the range starts at the first value and is widened by
                // the loop below.
                mMaxY = mCustomAxisMax ? mMaxY : dataY1.get(0);
                mMinY = mCustomAxisMin ? mMinY : dataY1.get(0);
                for (float y : dataY1) {
                    if (y > mMaxY) {
                        mMaxY = y;
                    }
                    if (y < mMinY) {
                        mMinY = y;
                    }
                }
            }
            mXData = DataX;
            mSelectedPos1 = -1;
            mShowOneLine = false;
            mIsScrollEnd = true;
            requestLayout();
        }
    }

    /**
     * Same as setData except mShowOneLine becomes true, which only changes the popup text indent.
     */
    public void setOneData(List<String> DataX, List<Float> dataY1) {
        if (dataY1.size() == DataX.size()) {
            mPoints1.clear();
            mYValues1 = dataY1;
            if (dataY1.size() > 0) {
                mMaxY = mCustomAxisMax ? mMaxY : dataY1.get(0);
                mMinY = mCustomAxisMin ? mMinY : dataY1.get(0);
                for (float y : dataY1) {
                    if (y > mMaxY) {
                        mMaxY = y;
                    }
                    if (y < mMinY) {
                        mMinY = y;
                    }
                }
            }
            mXData = DataX;
            mSelectedPos1 = -1;
            mShowOneLine = true;
            mIsScrollEnd = true;
            requestLayout();
        }
    }

    /**
     * draw scrolls this view when a selected point's popup would fall near a screen edge.
     */
    public void bindScrollView(HorizontalScrollView scrollView) {
        mScrollView = scrollView;
    }

    /**
     * Gives the popup's first line for each index, so it needs an entry for every position that
     * can be selected.
     */
    public void setPopData(List<String> dataObject) {
        mPopData = dataObject;
    }

    public void setHintText(String text) {
        mHintText = text;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mYValues1 == null || mYValues1.size() == 0) {
            return;
        }

        int xSize = mYValues1.size();
        // The plot area is the view minus one border at top and bottom and two borders on each
        // side.
        float basicHeight = (getMeasuredHeight() - 2 * mBorder);
        float basicWidth = (getMeasuredWidth() - 4 * mBorder);
        // The fallbacks of 2 avoid division by zero. A single value sits at the left edge of the
        // plot, and a flat series sits on the bottom line.
        float qtyX = mYValues1.size() > 1 ? (mYValues1.size() - 1) : 2;
        float qtyY = (mMaxY - mMinY) > 0 ? (mMaxY - mMinY) : 2;

        mPath1.reset();
        mPaint1.setStrokeWidth(dp2px(2));
        mPoints1.clear();
        for (int i = 0; i < xSize; i++) {
            // Example: width 1080, height 300, mBorder 36 and 5 values. basicWidth is 936 and the
            // x step is 234, so x runs from 72 to 1008. basicHeight is 228, so mMinY maps to y 264
            // and mMaxY maps to y 36.
            float x = 2 * mBorder + i * basicWidth / qtyX;
            float y = mBorder + basicHeight - (mYValues1.get(i) - mMinY) * basicHeight / qtyY;
            mPoints1.add(new PointF(x, y));
        }

        mPath1.moveTo(mPoints1.get(0).x, mPoints1.get(0).y);

        mPath3.reset();
        // Traces the plot's bottom edge between the x positions of the first and last points.
        mPath3.moveTo(mPoints1.get(0).x, mBorder + basicHeight);
        mPath3.lineTo(mPoints1.get(mPoints1.size() - 1).x, mBorder + basicHeight);
        mPaint3.setColor(mContext.getResources().getColor(R.color.white));
        canvas.drawPath(mPath3, mPaint3);

        for (int i = 1; i < xSize; i++) {
            PointF point = mPoints1.get(i);
            mPath1.lineTo(point.x, point.y);
        }
        // Vertical gradient from the first line colour at the top to the second at the plot
        // bottom.
        Shader shader = new LinearGradient(0, 0, 0, mBorder + basicHeight, mLine1Color, mLine2Color, Shader.TileMode.CLAMP);
        mPaint1.setShader(shader);
        mPaint1.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath1, mPaint1);
        // The shader and style are reset here because the same paint and path are reused for the
        // fill below.
        mPaint1.setShader(null);
        mPaint1.setStyle(Paint.Style.FILL);

        // The already stroked line path is extended down to 10 px above the plot bottom and
        // closed. The area under the line then fades from translucent to transparent. The stroke
        // must come first, or the closing edges would be stroked too.
        int[] colors = new int[]{Color.parseColor("#33CAA381"), mContext.getResources().getColor(R.color.transparent)};
        Shader shader1 = new LinearGradient(0, 0, 0, mBorder + basicHeight - 10, colors, null, Shader.TileMode.CLAMP);
        mPaint1.setShader(shader1);
        mPath1.lineTo(mPoints1.get(xSize - 1).x, (mBorder + basicHeight) - 10);
        mPath1.lineTo(mPoints1.get(0).x, (mBorder + basicHeight) - 10);
        mPath1.close();
        canvas.drawPath(mPath1, mPaint1);
        mPaint1.setShader(null);

        mPaint1.setColor(mLine1Color);
        mPaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int i = 0; i < mPoints1.size(); i++) {
            PointF point = mPoints1.get(i);
            // Dot radius is a third of mCircleSize, for example 6 px at density 3.
            canvas.drawCircle(point.x, point.y, mCircleSize / 3, mPaint1);
        }

        for (int i = 0; i < mPoints1.size(); i++) {
            mPaint1.setStrokeWidth(0);
            mPaint1.setTextSize(sp2px(12));
            mPaint1.setColor(mContext.getResources().getColor(R.color.white_50));
            Rect rect = new Rect();
            String text = mXData.get(i);
            mPaint1.getTextBounds(text, 0, text.length(), rect);
            // X labels sit on the view's bottom edge; one model lifts them by 7 px.
            int yPosition = isViVO() ? getMeasuredHeight() - 7 : getMeasuredHeight();
            canvas.drawText(text, 0, text.length(), mPoints1.get(i).x - (rect.width() * 0.5f), yPosition, mPaint1);
            // The selected point gets no value label because the popup shows its value.
            if (mSelectedPos1 != i) {
                mPaint1.setTextSize(sp2px(11));
                mPaint1.setColor(mLine1Color);
                // The left offset below reuses the bounds measured for the x label.
                String text1 = String.format(mFormatStr, mYValues1.get(i));
                canvas.drawText(text1, 0, text1.length(), mPoints1.get(i).x - (rect.width() * 0.5f), mPoints1.get(i).y - mSelectedCircleSize, mPaint1);
            }
        }


        PointF circle = null;
        String s1 = "";
        String s2 = "";

        // A popup is drawn only for a selection that indexes into the current values.
        if (mSelectedPos1 != -1 && mSelectedPos1 < xSize) {
            circle = mPoints1.get(mSelectedPos1);
            Paint fillCirClePaint = new Paint(mPaint1);
            fillCirClePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            if (!TextUtils.isEmpty(mHintText)) {
                s1 = mHintText;
            } else {
                String unit = "";
                // The value is rounded to a whole number, so 72.6 shows as ":  73".
                s1 = ":  " + Math.round(mYValues1.get(mSelectedPos1)) + unit;
            }
            s2 = mPopData.get(mSelectedPos1);
        }

        //绘制标签
        if (circle != null) {
            float left, top;
            RectF labelRect = new RectF(0, 0, mPopupWidth, mPopupHeight);

            // Centres the popup on the point and then shifts it 40 px right. Example: a 366 px
            // popup and point x 72 give 72 - 183 + 40 = -71, which is clamped to 10. Past the
            // right limit, it is pinned at basicWidth minus half the popup minus 40.
            left = circle.x - mPopupWidth / 2 + 40;
            if (left < 0) {
                left = 10;
            } else if (left > basicWidth - labelRect.right / 2) {
                left = basicWidth - mPopupWidth / 2 - 40;
            }

            // The popup's bottom edge sits 50 px above the point.
            top = circle.y - mPopupHeight - 50;
            labelRect.offset(left, top);
            Shader shader2 = new LinearGradient(left, 0, left + labelRect.width(), labelRect.height(), mContext.getResources().getColor(R.color.color_CAA381), mContext.getResources().getColor(R.color.color_FFEBD7), Shader.TileMode.CLAMP);
            mPaintPopup.setShader(shader2);
            canvas.drawRoundRect(labelRect, 14, 14, mPaintPopup);

            Path trianglePath = new Path();
            // After the offset, the tip is at (circle.x, circle.y - 32) and the base runs from
            // circle.x - 15 to circle.x + 15 at circle.y - 52. That overlaps the popup's bottom
            // edge by 2 px, so the two shapes join.
            trianglePath.moveTo(circle.x - TRIANGLE_DX, 20);
            trianglePath.lineTo(circle.x - 10, 0);
            trianglePath.lineTo(circle.x - 40, 0);
            trianglePath.offset(TRIANGLE_DX, circle.y - 52);
            trianglePath.close();
            canvas.drawPath(trianglePath, mPaintPopup);

            //标签内字符串绘制
            canvas.save();
            mPaint1.setStrokeWidth(0);
            mPaint1.setTextSize(sp2px(12));
            mPaint1.setColor(0xFF000000);
            float wl;
            if (mShowOneLine) {
                wl = labelRect.left + 40;
            } else {
                wl = labelRect.left + 30;
            }

            // The baselines are 56 px below the popup top and 30 px above its bottom; with a 153
            // px popup, that is 56 and 123.
            canvas.drawText(s2, 0, s2.length(), wl, labelRect.top + 56, mPaint1);
            canvas.drawText(s1, 0, s1.length(), wl, labelRect.top + mPopupHeight - 30, mPaint1);

            if (mScrollView != null) {
                // Example: screen 1080, popup 366 (half 183), tap at raw x 1000. The 80 px left to
                // the right edge is under 208, so the view scrolls right by 258 - 80 = 178. A tap
                // closer than 158 px to the left edge scrolls left by 183 minus the tap x.
                if (mRawX < mPopupWidth / 2 - 25) {
                    mScrollView.smoothScrollBy((int) -((mPopupWidth / 2) - mRawX), 0);
                } else if (mScreenWidth - mRawX < (mPopupWidth / 2 + 25)) {
                    mScrollView.smoothScrollBy((int) ((mPopupWidth / 2 + 75) - (mScreenWidth - mRawX)), 0);
                }
                mRawX = mScreenWidth / 2f;
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // widthsize holds the size from the height spec: an exact height is raised to at least 300
        // px, and any other mode gives 300.
        int widthsize = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = Math.max(widthsize, 300);
        } else {
            height = 300;
        }

        //每个数据占六分之一屏宽；2到5个数据时不超过一屏，否则至少占满一屏
        mViewWidth = 0;
        if (mYValues1 != null && mYValues1.size() > 0) {
            // Example on a 1080 px screen, with a step of 180 px: 3 values give 540, 1 value is
            // raised to 1080, and 10 values give 1800.
            mViewWidth = mYValues1.size() * (mScreenWidth / 6);
            if (mYValues1.size() > 1 && mYValues1.size() < 6) {
                mViewWidth = Math.min(mScreenWidth, mViewWidth);
            } else {
                mViewWidth = Math.max(mScreenWidth, mViewWidth);
            }
        }

        width = mViewWidth;
        setMeasuredDimension(width, height);
    }

    /**
     * Always returns true, so the view takes the whole gesture and receives ACTION_UP. Taps are
     * handled only while a listener is set. A miss sets mSelectedPos1 to -1 without invalidate, so
     * the old popup stays until the next redraw.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (mChartClickListener != null) {
                    // Stored before the redraw so that draw can scroll relative to where the
                    // finger was on screen.
                    mRawX = event.getRawX();
                    mSelectedPos1 = checkClicked(event.getX(), event.getY());
                    if (mSelectedPos1 != -1) {
                        mChartClickListener.onClickLine1(mSelectedPos1, mYValues1.get(mSelectedPos1), mPoints1.get(mSelectedPos1));
                        invalidate();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns the first point, in index order, whose half-open square around it contains the tap,
     * or -1 if none does. It uses positions from the last draw, so it finds nothing before the
     * first draw.
     */
    private int checkClicked(float x, float y) {
        int clickPos = -1;
        int size = mPoints1.size();
        for (int i = 0; i < size; i++) {
            PointF p = mPoints1.get(i);
            if (x >= (p.x - TOUCH_MIN_DISTANCE) && x < (p.x + TOUCH_MIN_DISTANCE) &&
                    y >= p.y - TOUCH_MIN_DISTANCE && y < (p.y + TOUCH_MIN_DISTANCE)) {
                clickPos = i;
                break;
            }
        }
        return clickPos;
    }

    /**
     * Marks the bound as custom for all later data. It only invalidates, because the width does
     * not depend on the range.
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

    public void setOnChartClickListener(OnChartClickListener l) {
        mChartClickListener = l;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /**
     * sp转px
     */
    private int sp2px(float spVal) {
        // The result is truncated to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal,
                mContext.getResources().getDisplayMetrics());
    }

    private int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, mContext.getResources().getDisplayMetrics());
    }


    public interface OnChartClickListener {
        /**
         * Receives the tapped index, its value and its point from the last draw.
         */
        void onClickLine1(int pos, float hValue, PointF point);

        void onClickLine2(int pos, float lValue, PointF point);
    }


}
