/*
 * Draws a horizontal row of equal rectangles, one per page. The rectangle at the current position
 * is filled with the checked colour and the rest with the unchecked colour. setTabCount changes
 * the view's size and so requests layout; onMeasure sizes the view to fit the row plus its
 * margins, and onDraw paints the rectangles. setCurPostion only triggers a repaint.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.alrebex.baseui.R;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;

/**
 * 矩形样式的Index
 */
public class RectPageIndicator extends View {
    private final static String TAG = "RectPageIndicator";
    /**
     * 距离左边的距离
     */
    public final static int LEFT_SPACE = ScreenUtils.dpToPx(4);
    /**
     * 距离上边的距离
     */
    public final static int TOP_SPACE = ScreenUtils.dpToPx(5);

    /**
     * -1 means no count has been set. setTabCount requests layout whenever the count changes.
     */
    private int tabCount = -1;
    /**
     * 当前位置
     */
    private int curPostion = 0;
    /**
     * 默认宽高
     */
    private int spacing = ScreenUtils.dpToPx(8);
    /**
     * Sizes are in pixels. The setters for these and for spacing take effect only at the next
     * measure or draw, since none of them requests layout or invalidates.
     */
    private int rectHeight = ScreenUtils.dpToPx(4);
    private int rectWidth = ScreenUtils.dpToPx(16);

    /**
     * Zero means no colour was set, so onDraw falls back to the rect_page_checked_color and
     * rect_page_unchecked_color resources.
     */
    @ColorRes
    private int mCheckedColorResId = 0;
    @ColorRes
    private int mUnCheckedColorResId = 0;

    public RectPageIndicator(Context context) {
        super(context);
    }

    public RectPageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RectPageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabCount(int tabCount) {
        int preCount = this.tabCount;
        this.tabCount = tabCount;
        if (preCount != tabCount) {
            requestLayout();
        }
    }

    public void setCurPostion(int curPostion) {

        // An index at or past tabCount is logged with a stack trace but still stored, and onDraw
        // then paints no rectangle as checked. Negative indexes are not checked.
        if (curPostion >= tabCount) {
            BHLog.e(TAG, "current index out of bounds", new Throwable());
        }
        this.curPostion = curPostion;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is both side margins plus the rectangles and the gaps between them; with the dp
        // defaults and 3 pages that is 8 + 48 + 16 = 72dp. The unset count of -1 gives 8 - 16 - 16
        // = -24, which Math.max clamps to 0.
        int desiredWidth = Math.max(0, LEFT_SPACE * 2 + tabCount * rectWidth + (tabCount - 1) * spacing);
        // Height is one rectangle plus the top and bottom margins: 5 + 4 + 5 = 14dp with the
        // defaults.
        int desiredHeight = TOP_SPACE * 2 + rectHeight;


        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        int color;
        // Draws nothing when tabCount is zero or still -1.
        for (int i = 0; i < tabCount; i++) {
            if (i == curPostion) {
                color = getResources().getColor(mCheckedColorResId == 0 ? R.color.rect_page_checked_color : mCheckedColorResId);
                paint.setColor(color);
            } else {
                color = getResources().getColor(mUnCheckedColorResId == 0 ? R.color.rect_page_unchecked_color : mUnCheckedColorResId);
                paint.setColor(color);
            }
            // Rectangle i starts at LEFT_SPACE plus i steps of width and gap; with the defaults, i
            // = 2 spans 4 + 48 = 52dp to 68dp across and 5dp to 9dp down.
            canvas.drawRect(LEFT_SPACE + (rectWidth + spacing) * i, TOP_SPACE,
                    LEFT_SPACE + rectWidth + (rectWidth + spacing) * i, TOP_SPACE + rectHeight, paint);
        }
    }

    /**
     * 设置选中颜色
     */
    public void setCheckedColorResId(@ColorRes int checkedColorResId) {
        mCheckedColorResId = checkedColorResId;
    }

    /**
     * 设置未选中时的颜色
     */
    public void setUnCheckedColorResId(@ColorRes int unCheckedColorResId) {
        mUnCheckedColorResId = unCheckedColorResId;
    }

    /**
     * 设置距离
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /**
     * 设置长度
     */
    public void setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
    }

    /**
     * 设置高度
     */
    public void setRectHeight(int rectHeight) {
        this.rectHeight = rectHeight;
    }
}
