/*
 * Draws a filled rounded rectangle or a circle in one color and, when isShow is true, an
 * anti-aliased outline on top of it. The constructor reads colors, stroke width, corner radius,
 * shape and flags from XML attributes once, and init builds the fill and outline paints from them.
 * onSizeChanged stores the size and gives the outline either the solid allColor or a diagonal
 * gradient. onDraw paints the fill and then the outline, and showStroke, showColor and
 * setStrokeWidth change state at runtime and call invalidate.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import cn.alrebex.baseui.R;

/**
 * @description 渐变矩形、圆形描边
 */
public class StrokeView extends View {
    /**
     * These are the values of type, but every check compares only against RECT, so any other
     * stroke_type value is drawn as a circle.
     */
    public static final int RECT = 1;
    public static final int CIRCLE = 2;
    private Paint mPaintRect;
    private float mWidth;
    private float mHeight;
    private int startColor, endColor;
    private float strokeWidth;
    private Paint mPaintStroke;
    private final int mPaintRectColor;
    private final float fillet;
    private final int allColor;
    private boolean isShow;
    private final boolean isShowAllColor;
    private final int type;//矩形1 圆形2

    public StrokeView(Context context) {
        this(context, null);
    }

    public StrokeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("Recycle")
    public StrokeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StrokeView);
        startColor = array.getColor(R.styleable.StrokeView_startColorRect, getResources().getColor(R.color.main_primary_color));
        endColor = array.getColor(R.styleable.StrokeView_endColorRect, getResources().getColor(R.color.main_primary_color));
        // getDimension returns the default unchanged when the attribute is absent, so the defaults
        // 2 here and 10 for fillet are raw pixels, not dp.
        strokeWidth = array.getDimension(R.styleable.StrokeView_strokeWidths, 2);
        mPaintRectColor = array.getColor(R.styleable.StrokeView_paintRectColor, getResources().getColor(R.color.gray_04));
        fillet = array.getDimension(R.styleable.StrokeView_fillet, 10);
        allColor = array.getColor(R.styleable.StrokeView_allColorRect, getResources().getColor(R.color.main_primary_color));
        isShow = array.getBoolean(R.styleable.StrokeView_isShow, false);
        isShowAllColor = array.getBoolean(R.styleable.StrokeView_isShowAllColor, false);
        type = array.getInt(R.styleable.StrokeView_stroke_type, RECT);
        array.recycle();

        init();
    }

    private void init() {
        mPaintRect = new Paint();
        mPaintRect.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintRect.setColor(mPaintRectColor);

        mPaintStroke = new Paint();
        //设置画笔宽度
        mPaintStroke.setStrokeWidth(strokeWidth);
        //只描边
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradients and onDraw use this size, and it stays zero until the first layout.
        mWidth = w;
        mHeight = h;

        // With isShowAllColor set, the outline is solid allColor and no gradient is made here.
        if (isShowAllColor) {
            mPaintStroke.setColor(allColor);
        } else {
            // Both branches put startColor at the bottom-right corner and endColor at the
            // top-left, and only the direction of the line differs. For a 200x100 view the RECT
            // gradient runs from (200,100) to (0,0).
            if (type == RECT) {
                mPaintStroke.setShader(new LinearGradient(mWidth, mHeight, 0, 0, startColor, endColor, Shader.TileMode.CLAMP));
            } else {
                mPaintStroke.setShader(new LinearGradient(0, 0, mWidth, mHeight, endColor, startColor, Shader.TileMode.CLAMP));
            }
        }
    }

    public void showStroke(boolean isShow) {
        this.isShow = isShow;
        invalidate();
    }

    public void showColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;

        // If this is called before the first layout, mWidth and mHeight are 0 and the gradient
        // collapses to a point. onSizeChanged then rebuilds it from the stored colors unless
        // isShowAllColor is set.
        if (type == RECT) {
            mPaintStroke.setShader(new LinearGradient(mWidth, mHeight, 0, 0, startColor, endColor, Shader.TileMode.CLAMP));
        } else {
            mPaintStroke.setShader(new LinearGradient(0, 0, mWidth, mHeight, endColor, startColor, Shader.TileMode.CLAMP));
        }
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        // onDraw also uses this field to inset the outline, so a new width moves the outline as
        // well as thickening it.
        this.strokeWidth = strokeWidth;
        mPaintStroke.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill is drawn first so that the outline lands on top of it.
        if (type == RECT) {
            canvas.drawRoundRect(0, 0, mWidth, mHeight, fillet, fillet, mPaintRect);
            if (isShow) {
                // The outline path is inset by strokeWidth and the stroke is centered on it. With
                // strokeWidth 2 on a 100x40 view the path runs from (2,2) to (98,38), and the line
                // covers 1 to 3 pixels in from each edge.
                canvas.drawRoundRect(strokeWidth, strokeWidth, mWidth - strokeWidth, mHeight - strokeWidth, fillet, fillet, mPaintStroke);
            }
        } else {
            // The radius depends on width only: width 100 gives radius 45 and leaves 5 pixels on
            // each side, while height only sets the center.
            canvas.drawCircle(mWidth / 2, mHeight / 2, (mWidth - 10) / 2, mPaintRect);
            if (isShow) {
                canvas.drawCircle(mWidth / 2, mHeight / 2, (mWidth - 10) / 2, mPaintStroke);
            }
        }
    }
}
