/*
 * Draws the letters of LETTERS in equal horizontal bands from top to bottom and maps each touch's
 * height to one of them. While the finger is down, each change of band reports that letter once to
 * the listener and highlights it. Lifting the finger or cancelling the gesture clears the
 * highlight. The view redraws after every event it gets.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表右侧的字母索引条: # A-Z 自上而下, 手指按到或滑到一个字母时回调它
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter, or -1 for none.
     */
    private int mChoose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Given in scaled pixels, so the letters follow the user's font-size setting.
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each of the 27 letters gets an equal share of the height.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.WHITE : Color.argb(153, 255, 255, 255));
            // The baseline sits 80% of the way down each band, e.g. in a 540 px view each band is
            // 20 px and "A" is drawn at y=36. Unselected letters are white at alpha 153.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The cast truncates toward zero, e.g. y=270 in a 540 px view gives 13, which is "M". A
        // touch less than one band above the top also truncates to 0, "#". Points further out fall
        // outside 0..26 and are skipped below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
        } else if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        invalidate();
        // Consumes every event, including ones outside any letter, so the whole gesture keeps
        // coming to this view.
        return true;
    }
}
