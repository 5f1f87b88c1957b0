/*
 * Stacks a puzzle picture, a 0 to 100 slider and a refresh label, and judges each release of the
 * slider against a random target. The slider's progress moves the drawn piece and the hidden
 * targetProgress places the hole. When tracking stops, check compares the two within TOLERANCE and
 * counts failures in failCount up to maxFailedCount. startTime, taken when tracking starts, gives
 * the time passed to onAccess, and setBitmap and reset(true) each pick a new target.
 */
package com.alrebex.iot.xllogin.captcha;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alrebex.iot.R;

import java.util.Random;

/**
 * Slider captcha: a picture with a square cut out at a random place, and a slider that moves the
 * cut-out piece along; letting go with the piece over its hole passes, elsewhere fails (and after
 * the given number of failures, fails for good until reset(true)).
 */
public class Captcha extends LinearLayout {
    /**
     * Slider range; the positions of the hole and the piece are fractions of it.
     */
    private static final int MAX = 100;
    /** How far (in slider steps) the piece may be off its hole and still pass. */
    private static final int TOLERANCE = 3;
    public static final int SEEKBAR_ACCESS = 0;
    public static final int SEEKBAR_FAILED = 1;
    public static final int SEEKBAR_NORMAL = 3;

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failCount);

        String onMaxFailed();

        void onRefreshClick();
    }

    private final Random random = new Random();
    private final PuzzleView puzzleView;
    private final SeekBar seekBar;
    private CaptchaListener listener;
    /**
     * Failures are unlimited until setMaxFailedCount is called.
     */
    private int maxFailedCount = Integer.MAX_VALUE;
    private int failCount;
    private int targetProgress;
    private long startTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        puzzleView = new PuzzleView(context);
        addView(puzzleView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(160)));
        seekBar = new SeekBar(context);
        seekBar.setId(R.id.captcha_seekbar);
        seekBar.setMax(MAX);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView refresh = new TextView(context);
        refresh.setText(R.string.captcha_refresh);
        refresh.setTextColor(ContextCompat.getColor(context, R.color.shell_text_hint));
        refresh.setGravity(Gravity.END);
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefreshClick();
                }
            }
        });
        addView(refresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Each slider move redraws the piece at its new place.
                puzzleView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                startTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                check();
            }
        });
        newTarget();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void newTarget() {
        // The target runs from 30 to 89 (30 plus 0 to 59), so the hole is never within TOLERANCE
        // of the starting progress 0.
        targetProgress = 30 + random.nextInt(MAX - 40);
        puzzleView.invalidate();
    }

    private void check() {
        if (listener == null) {
            return;
        }
        // Once the limit is reached, every release reports onMaxFailed without looking at the
        // position, until reset(true) clears the count.
        if (failCount >= maxFailedCount) {
            listener.onMaxFailed();
        } else if (Math.abs(seekBar.getProgress() - targetProgress) <= TOLERANCE) {
            listener.onAccess(SystemClock.elapsedRealtime() - startTime);
        } else {
            failCount++;
            listener.onFailed(failCount);
            // The failure that reaches the limit reports both: with a limit of 3, the third
            // failure gets onFailed(3) and then onMaxFailed.
            if (failCount >= maxFailedCount) {
                listener.onMaxFailed();
            }
        }
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public void setMaxFailedCount(int count) {
        this.maxFailedCount = count;
    }

    public void setBitmap(Bitmap bitmap) {
        // A new picture always comes with a new hole position, while the failure count stays as it
        // was.
        puzzleView.bitmap = bitmap;
        newTarget();
    }

    /** Colours the slider: SEEKBAR_ACCESS passed, SEEKBAR_FAILED failed, SEEKBAR_NORMAL waiting. */
    public void setSeekbar(int mode) {
        // Only SEEKBAR_NORMAL leaves the slider usable; any mode other than SEEKBAR_ACCESS or
        // SEEKBAR_FAILED gets the waiting colour.
        int color = mode == SEEKBAR_ACCESS ? 0xFF2EAF5A : mode == SEEKBAR_FAILED ? 0xFFE0443E : 0xFF33A1CF;
        seekBar.setThumbTintList(ColorStateList.valueOf(color));
        seekBar.setProgressTintList(ColorStateList.valueOf(color));
        seekBar.setEnabled(mode == SEEKBAR_NORMAL);
    }

    /** Back to the start; with newPuzzle a new hole and a new count of failures. */
    public void reset(boolean newPuzzle) {
        // reset(false) keeps both the target and the failure count, so the same puzzle is tried
        // again.
        seekBar.setProgress(0);
        if (newPuzzle) {
            failCount = 0;
            newTarget();
        }
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    /** Draws the picture, the hole, and the piece where the slider puts it. */
    private class PuzzleView extends View {
        private final Paint holePaint = new Paint();
        private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Bitmap bitmap;

        PuzzleView(Context context) {
            super(context);
            holePaint.setColor(0xAA000000);
            edgePaint.setColor(Color.WHITE);
            edgePaint.setStyle(Paint.Style.STROKE);
            edgePaint.setStrokeWidth(3f);
            setBackgroundColor(0xFFDDE3EA);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth();
            int h = getHeight();
            // The square's side is a fifth of the width or half the height, whichever is smaller:
            // a 1000 by 400 view gives 200, placed at top 100.
            int side = Math.min(w / 5, h / 2);
            float top = (h - side) / 2f;
            // The hole and the piece travel over w - side, so progress 100 puts the square flush
            // with the right edge; a target of 50 at width 1000 puts the hole at x 400.
            float holeX = (w - side) * targetProgress / (float) MAX;
            float pieceX = (w - side) * seekBar.getProgress() / (float) MAX;
            RectF hole = new RectF(holeX, top, holeX + side, top + side);
            RectF piece = new RectF(pieceX, top, pieceX + side, top + side);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, w, h), null);
                // Scales from view pixels to bitmap pixels, so the piece shows the part of the
                // picture the hole covers even when the bitmap has a different size.
                float sx = bitmap.getWidth() / (float) w;
                float sy = bitmap.getHeight() / (float) h;
                Rect source = new Rect(Math.round(hole.left * sx), Math.round(hole.top * sy),
                        Math.round(hole.right * sx), Math.round(hole.bottom * sy));
                // The hole is darkened after the picture is drawn, and the piece is then drawn
                // from the hole's source pixels wherever the slider puts it.
                canvas.drawRect(hole, holePaint);
                canvas.drawBitmap(bitmap, source, piece, null);
            } else {
                // Without a picture, both squares are drawn as plain dark squares.
                canvas.drawRect(hole, holePaint);
                canvas.drawRect(piece, holePaint);
            }
            // A white outline marks the piece in either case.
            canvas.drawRect(piece, edgePaint);
        }
    }
}
