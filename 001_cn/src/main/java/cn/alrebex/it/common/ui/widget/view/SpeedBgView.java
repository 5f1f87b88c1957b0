/*
 * Paints a filled white disc of radius1 at the view's centre. The radii and arc widths come from
 * styled attributes with dp defaults, or from the dp defaults alone when there are no attrs. Only
 * radius1 is used in drawing.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.alrebex.baseui.R;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

public class SpeedBgView extends View {

    private Paint paint;

    /**
     * A value stays -1 only on the no-attrs path, where the checks in initData fill in the
     * defaults.
     */
    private int radius1 = -1;
    private int radius2 = -1;
    private int radius3 = -1;

    private int arcWidth1 = -1;
    private int arcWidth2 = -1;

    private final static int INVALID_VALUE = -1;

    private final static int DEFAULT_RADIUS1 = 185;
    private final static int DEFAULT_RADIUS2 = 200;
    private final static int DEFAULT_RADIUS3 = 220;

    public SpeedBgView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData(context, attrs);
    }

    public SpeedBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initData(context, attrs);
    }

    public SpeedBgView(Context context) {
        this(context, null);
    }


    private void initData(Context context, AttributeSet attrs) {

        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpeedBgView);
            radius1 = typedArray.getDimensionPixelSize(R.styleable.SpeedBgView_radius1, ScreenUtils.dpToPx(DEFAULT_RADIUS1));
            radius2 = typedArray.getDimensionPixelSize(R.styleable.SpeedBgView_radius2, ScreenUtils.dpToPx(DEFAULT_RADIUS2));
            radius3 = typedArray.getDimensionPixelSize(R.styleable.SpeedBgView_radius3, ScreenUtils.dpToPx(DEFAULT_RADIUS3));

            arcWidth1 = typedArray.getInt(R.styleable.SpeedBgView_arc_width1, ScreenUtils.dpToPx(3));
            arcWidth2 = typedArray.getInt(R.styleable.SpeedBgView_arc_width2, ScreenUtils.dpToPx(1));
            typedArray.recycle();
        }

        // These checks change something only on the no-attrs path, because with attrs the typed
        // array already returns the same dp defaults for a missing attribute.
        if (radius1 == -1)
            radius1 = ScreenUtils.dpToPx(DEFAULT_RADIUS1);

        if (radius2 == -1)
            radius2 = ScreenUtils.dpToPx(DEFAULT_RADIUS2);

        if (radius3 == -1)
            radius3 = ScreenUtils.dpToPx(DEFAULT_RADIUS3);

        if (arcWidth1 == -1)
            arcWidth1 = ScreenUtils.dpToPx(3);

        if (arcWidth2 == -1)
            arcWidth2 = ScreenUtils.dpToPx(1);


        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Skips drawing until layout has given the view a size. The disc is centred, so 600 by 400
        // gives centre (300, 200), and a radius1 larger than half the smaller side is cut off at
        // the view's edges.
        if (width > 0 && height > 0) {
            canvas.save();

            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(width / 2, height / 2, radius1, paint);

            canvas.restore();
        }

    }

}
