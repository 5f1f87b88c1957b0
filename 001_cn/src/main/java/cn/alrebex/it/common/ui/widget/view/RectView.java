/*
 * Draws a rounded rectangle filled with paintRectColor and, when isShow is true, an outline along
 * the same edges. The constructor reads all styled attributes, then init() builds both paints from
 * them. The outline colour is set once the size is known: either the single allColor or a linear
 * gradient across the whole view. showStroke, showColor and setStrokeWidth change this state at
 * run time and redraw.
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
 * 画矩形 ，内边框渐变色
 */
public class RectView extends View {

    private int mHeight;
    private int mWidth;
    private Paint mPaintRect;
    private Paint mPaintStroke;
    private int startColor;
    private int endColor;
    private float strokeWidth;
    // 内部填充色值
    private int mPaintRectColor;
    // 圆角
    private float fillet;
    private int allColor;
    /**
     * 是否显示内边框
     */
    private boolean isShow;
    /**
     * 内边框是否使用单一颜色
     */
    private boolean isShowAllColor;

    public RectView(Context context) {
        this(context,null);
    }

    public RectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    @SuppressLint("Recycle")
    public RectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RectView);
        // If the XML leaves an attribute out, the defaults apply: colours from resources, a stroke
        // width of 2 and a corner radius of 10 as raw pixels, and both flags false.
        startColor = array.getColor(R.styleable.RectView_startColorRect, getResources().getColor(R.color.color_FFEBD7));
        endColor = array.getColor(R.styleable.RectView_endColorRect, getResources().getColor(R.color.color_CAA381));
        strokeWidth = array.getDimension(R.styleable.RectView_strokeWidths, 2);
        mPaintRectColor = array.getColor(R.styleable.RectView_paintRectColor,getResources().getColor(R.color.gray_04));
        fillet = array.getDimension(R.styleable.RectView_fillet, 10);
        allColor = array.getColor(R.styleable.RectView_allColorRect, getResources().getColor(R.color.color_CAA381));
        isShow = array.getBoolean(R.styleable.RectView_isShow, false);
        // 内边框是否使用单一颜色, 默认是渐变色
        isShowAllColor = array.getBoolean(R.styleable.RectView_isShowAllColor,false);
        array.recycle();

        // Must run after the attributes are read, because both paints take their colour and stroke
        // width from these fields.
        init();
    }

    private void init() {
        mPaintRect = new Paint();
        mPaintRect.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintRect.setColor(mPaintRectColor);

        mPaintStroke = new Paint();
        mPaintStroke.setStrokeWidth(strokeWidth);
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

        mWidth = w;
        mHeight = h;

        // Runs on every size change, so a gradient made here always spans the current size; it
        // runs from startColor at the bottom-right corner to endColor at the top-left.
        if (isShowAllColor) {
            // 显示单色
            mPaintStroke.setColor(allColor);
        }else {
            // 显示渐变色，根据起点和终点颜色渐变
            mPaintStroke.setShader(new LinearGradient(mWidth, mHeight, 0, 0, startColor, endColor, Shader.TileMode.CLAMP));

        }


    }
    public void showStroke(boolean isShow) {
        this.isShow = isShow;
        invalidate();
    }

    public void showColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Uses the last known size, which is 0 by 0 before the first layout; in gradient mode,
        // onSizeChanged later rebuilds the shader from the updated colour fields. A shader takes
        // precedence over the paint colour, so after this call the outline shows the gradient even
        // in single-colour mode.
        mPaintStroke.setShader(new LinearGradient(mWidth, mHeight, 0, 0, startColor, endColor, Shader.TileMode.CLAMP));
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        mPaintStroke.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * The float-coordinate drawRoundRect overload needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(0, 0, mWidth, mHeight, fillet, fillet, mPaintRect);

        /* 根据 isShow 决定是否画内边框 */
        if (isShow) {
            // The stroke is centred on the view's edge, so its outer half falls outside the bounds
            // and only the inner half shows; for example, strokeWidth 4 leaves a 2-pixel inner
            // border.
            canvas.drawRoundRect(0, 0, mWidth, mHeight, fillet, fillet, mPaintStroke);
        }

    }

}
