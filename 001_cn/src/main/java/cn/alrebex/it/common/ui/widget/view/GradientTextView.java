/*
 * Paints text through a linear-gradient shader rebuilt on each draw from the view's current size,
 * or in a plain colour when the gradient is off. The five settings come from XML attributes. Their
 * fallbacks are the main start and end colours, the text colour already set, gradient on, and a
 * horizontal direction. The setters update a setting and ask for a redraw.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.alrebex.baseui.R;

/**
 * TextView whose text is painted with a gradient from startColor to endColor (left to right, or
 * top to bottom when isChangePath), or in defaultColor when isGradient is off.
 */
public class GradientTextView extends AppCompatTextView {

    private int mStartColor;
    private int mEndColor;
    private int mDefaultColor;
    private boolean mIsGradient;
    private boolean mIsChangePath;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        mStartColor = a.getColor(R.styleable.GradientTextView_startColor, getResources().getColor(R.color.main_color_start));
        mEndColor = a.getColor(R.styleable.GradientTextView_endColor, getResources().getColor(R.color.main_color_end));
        // Defaults to the colour from the style or XML, so turning the gradient off without a
        // default colour leaves the text colour unchanged.
        mDefaultColor = a.getColor(R.styleable.GradientTextView_defaultColor, getCurrentTextColor());
        mIsGradient = a.getBoolean(R.styleable.GradientTextView_isGradient, true);
        mIsChangePath = a.getBoolean(R.styleable.GradientTextView_isChangePath, false);
        a.recycle();
        // While the gradient is on, the shader takes the place of the text colour, so the plain
        // colour is applied only when it is off.
        if (!mIsGradient) {
            setTextColor(mDefaultColor);
        }
    }

    public void setStartColor(int startColor) {
        mStartColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        mEndColor = endColor;
        invalidate();
    }

    /**
     * The text colour used while the gradient is off.
     */
    public void setDefaultColor(int defaultColor) {
        mDefaultColor = defaultColor;
        if (!mIsGradient) {
            setTextColor(defaultColor);
        }
        invalidate();
    }

    public void setIsGradient(boolean isGradient) {
        mIsGradient = isGradient;
        // Turning the gradient back on leaves the text colour as it is, because the shader covers
        // it.
        if (!isGradient) {
            setTextColor(mDefaultColor);
        }
        invalidate();
    }

    public boolean isGradient() {
        return mIsGradient;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIsGradient) {
            // The gradient runs from the view's top-left corner: to (width, 0) by default, or to
            // (0, height) when the path is changed. CLAMP holds the end colours past that line.
            float x1 = mIsChangePath ? 0 : getWidth();
            float y1 = mIsChangePath ? getHeight() : 0;
            getPaint().setShader(new LinearGradient(0, 0, x1, y1, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        } else {
            // The shader must be cleared, or the paint keeps the last gradient and the plain
            // colour never shows.
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
