/*
 * Keeps one decoded picture and a drag offset. imageRect fits the picture inside the view, centred
 * and shifted by the offset, while frameRect is a square centred in the view. onDraw paints the
 * picture, darkens the four strips around the frame and outlines it, and touch moves add to the
 * offset. clip maps the frame back into picture pixels through the same fit scale.
 */
package com.alrebex.ucenter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted to the view with a crop frame (width = ratio of the view's width, as
 * high as wide) in its middle; the picture is dragged under the frame, and clip() cuts what the
 * frame covers.
 */
public class CropView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    /**
     * Frame side as a fraction of the view's width; 1 makes it as wide as the view.
     */
    private float ratio = 1f;
    /**
     * Drag offset in view pixels, reset by setBitmap and not limited, so the picture can be moved
     * wholly off the frame.
     */
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
    }

    public void setBitmap(String path, float ratio) {
        this.ratio = ratio;
        // decodeFile gives null for an unreadable file, leaving nothing to draw or clip.
        this.bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        offsetX = 0;
        offsetY = 0;
        invalidate();
    }

    private float scale() {
        // Before layout the width is 0, and returning 1 avoids dividing by it.
        if (bitmap == null || getWidth() == 0) {
            return 1f;
        }
        // Fit scale: the smaller ratio keeps the whole picture visible; a 2000x1000 picture in a
        // 1000x1600 view gets min(0.5, 1.6) = 0.5.
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    private RectF imageRect() {
        float s = scale();
        float w = bitmap.getWidth() * s;
        float h = bitmap.getHeight() * s;
        float left = (getWidth() - w) / 2 + offsetX;
        float top = (getHeight() - h) / 2 + offsetY;
        return new RectF(left, top, left + w, top + h);
    }

    private RectF frameRect() {
        // Both sides come from the width, so the frame is square whatever the view's height.
        float side = getWidth() * ratio;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        return new RectF(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect(), null);
        RectF frame = frameRect();
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN must return true, or the view receives none of the following moves.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds only the change since the last event, so the picture follows the finger.
                offsetX += event.getX() - lastX;
                offsetY += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The part of the picture under the frame, at the picture's own resolution; null without a picture. */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        RectF image = imageRect();
        RectF frame = frameRect();
        float s = scale();
        // Continuing the 0.5 example with ratio 0.8 and no offset: the picture spans 0,550 to
        // 1000,1050 and the frame 100,400 to 900,1200, so src is 200,-300 to 1800,1300, clamped to
        // 200,0,1800,1000. The cut is 1600x1000, not square, where the frame reaches past the
        // picture.
        Rect src = new Rect(
                clamp((frame.left - image.left) / s, bitmap.getWidth()),
                clamp((frame.top - image.top) / s, bitmap.getHeight()),
                clamp((frame.right - image.left) / s, bitmap.getWidth()),
                clamp((frame.bottom - image.top) / s, bitmap.getHeight()));
        // Empty when the frame no longer overlaps the picture.
        if (src.width() <= 0 || src.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, src.left, src.top, src.width(), src.height());
    }

    private static int clamp(float v, int max) {
        return Math.max(0, Math.min(max, Math.round(v)));
    }
}
