/*
 * Draws text at one of four weights by outlining glyphs with a stroke over their fill. The weight
 * comes from the boldStyle attribute, read once at construction. The view also keeps itself
 * selected and reports focus so a marquee can scroll.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import cn.alrebex.baseui.R;

/**
 * 可显示不同程度的字体
 * 通过修改BoldType 改变类型
 */
public class BoldTextView extends AppCompatTextView {

    /**
     * 细线字体
     */
    public static final int BOLD_TYPE_LIGHT = 1;
    /**
     * 正常粗细字体
     */
    public static final int BOLD_TYPE_NORMAL = 2;
    /**
     * 中等粗细字体
     */
    public static final int BOLD_TYPE_MIDDLE = 3;
    /**
     * 加粗字体
     */
    public static final int BOLD_TYPE_BOLD = 4;

    /**
     * One of the BOLD_TYPE constants, read in onDraw on every draw.
     */
    private int mBoldType;

    private Context mContext;


    public BoldTextView(Context context) {
        this(context,null);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.BoldTextView);
        // Defaults to BOLD_TYPE_MIDDLE when the attribute is absent.
        mBoldType = typedArray.getInt(R.styleable.BoldTextView_boldStyle, BOLD_TYPE_MIDDLE);
        typedArray.recycle();
        setSelected(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        //设置描边宽度,0是正常，0.5是中等，1.0是加粗
        TextPaint paint = this.getPaint();
        // Stroke widths in pixels are 0.1 for light, 0.5 for middle and 1 for bold. Normal and any
        // unknown value draw with no stroke.
        float px = 0;
        switch (mBoldType){
            case BOLD_TYPE_BOLD:
                px = 1;
                break;
            case BOLD_TYPE_LIGHT:
                px = 0.1f;
                break;
            case BOLD_TYPE_MIDDLE:
                px = 0.5f;
                break;
            case BOLD_TYPE_NORMAL:
            default:
                break;
        }
        // The TextView's paint is kept between draws, so the stroke is set every time. It must be
        // applied before super.onDraw for the text to be drawn with it.
        paint.setStrokeWidth(px);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);

    }

    //总是返回true，使其一直获得焦点，从而驱动跑马灯滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}
