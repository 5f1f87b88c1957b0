/*
 * Keeps the chosen colour as an HSV triple whose brightness stays at 1, so the wheel covers hue
 * and saturation only. onSizeChanged builds the centre, radius and shader, onDraw paints the wheel
 * and a marker from the triple, and both setColor and onTouchEvent update the triple and then call
 * every observer in the order they subscribed. The geometry fields are zero until the first size
 * change.
 */
package cn.alrebex.it.common.ui.widget.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 色盘: a hue/saturation wheel (white in the middle) with a marker on the chosen colour. Touching
 * it picks the colour under the finger; {@link ColorObserver}s hear every pick.
 */
public class ColorWheelView extends View {

    private final Paint mWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ColorObserver> mObservers = new ArrayList<>();
    /**
     * Hue in degrees, saturation from 0 to 1, and brightness, which is never changed, so every
     * reported colour is at full brightness.
     */
    private final float[] mHsv = {0, 0, 1};
    private final int mStartColor = Color.WHITE;
    private boolean mShowBitmap = true;
    private float mRadius;
    private float mCx;
    private float mCy;

    public ColorWheelView(Context context) {
        this(context, null);
    }

    public ColorWheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mMarkerPaint.setStyle(Paint.Style.STROKE);
        mMarkerPaint.setStrokeWidth(4);
        mMarkerPaint.setColor(Color.DKGRAY);
    }

    public void subscribe(ColorObserver observer) {
        mObservers.add(observer);
    }

    /**
     * The colour shown before anything is picked.
     */
    public int getStartColor() {
        return mStartColor;
    }

    /**
     * Whether the marker is drawn on the chosen colour.
     */
    public void setShowBitmap(boolean showBitmap) {
        mShowBitmap = showBitmap;
        invalidate();
    }

    public void setColor(int r, int g, int b) {
        setColor(Color.rgb(r, g, b));
    }

    /**
     * Moves the marker to a colour (its brightness is ignored) and tells the observers.
     */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        mHsv[0] = hsv[0];
        mHsv[1] = hsv[1];
        invalidate();
        // Example: rgb(0,0,128) has hue 240, saturation 1 and brightness about 0.5. Only hue and
        // saturation are kept, so observers receive pure blue rgb(0,0,255).
        notifyColor(false, true);
    }

    private int currentColor() {
        return Color.HSVToColor(mHsv);
    }

    private void notifyColor(boolean fromUser, boolean isEventUp) {
        int color = currentColor();
        for (ColorObserver observer : mObservers) {
            observer.onColor(color, fromUser, isEventUp);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCx = w / 2f;
        mCy = h / 2f;
        // The radius is inset 8 px inside the smaller half-side and floored at 1 px, so the touch
        // code never divides by zero. A 200 by 300 view gives a radius of 92.
        mRadius = Math.max(1, Math.min(w, h) / 2f - 8);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Seven stops run from 360 down to 0 in 60 degree steps, starting and ending on red.
            // Since the sweep turns clockwise on screen, hue grows counter-clockwise, matching the
            // negated angle in onDraw and atan2 with -dy in onTouchEvent.
            hues[i] = Color.HSVToColor(new float[]{(360 - i * 60) % 360, 1, 1});
        }
        Shader sweep = new SweepGradient(mCx, mCy, hues, null);
        // White fading to transparent at the rim, laid over the sweep, gives saturation 0 in the
        // middle and 1 at the edge, the same scale as mHsv[1].
        Shader radial = new RadialGradient(mCx, mCy, mRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        mWheelPaint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(mCx, mCy, mRadius, mWheelPaint);
        if (mShowBitmap) {
            double angle = Math.toRadians(-mHsv[0]);
            float distance = mHsv[1] * mRadius;
            float x = (float) (mCx + distance * Math.cos(angle));
            float y = (float) (mCy + distance * Math.sin(angle));
            canvas.drawCircle(x, y, 12, mMarkerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mCx;
            float dy = event.getY() - mCy;
            // A touch beyond the rim is clamped to saturation 1 at its angle. Example: 50 px right
            // of and 50 px above the centre, with radius 100, gives hue 45 and saturation about
            // 0.71.
            double distance = Math.min(Math.hypot(dx, dy), mRadius);
            float hue = (float) Math.toDegrees(Math.atan2(-dy, dx));
            mHsv[0] = hue < 0 ? hue + 360 : hue;
            mHsv[1] = (float) (distance / mRadius);
            invalidate();
            // Down and move report isEventUp false; only the final up reports true, so observers
            // can wait for the finger to lift before acting.
            notifyColor(true, action == MotionEvent.ACTION_UP);
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
