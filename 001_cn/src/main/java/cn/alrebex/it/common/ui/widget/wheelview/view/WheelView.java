/*
 * Lays the adapter's items out in rows of one item height, centred on mCurrentItem, and moves them
 * with the finger. Touch moves add to mDragOffset in pixels. onDraw splits that offset into whole
 * rows, which pick the items, and a remainder, which shifts them on screen. On release, settle
 * turns the whole rows into a new current item, clears the offset and calls the onItemSelected
 * hook that subclasses extend. Cyclic wheels wrap indexes and others clamp them. Setters that
 * change the height request layout, and the rest only redraw.
 */
package cn.alrebex.it.common.ui.widget.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import cn.alrebex.it.common.ui.widget.wheelview.adapter.WheelAdapter;
import cn.alrebex.it.common.ui.widget.wheelview.interfaces.IPickerViewData;
import cn.alrebex.it.common.ui.widget.wheelview.listener.OnItemSelectedListener;

/**
 * 滚轮: shows the items of a {@link WheelAdapter} in a column with the chosen one in the middle
 * between two divider lines. Dragging moves the items; on release the item nearest the middle
 * becomes the chosen one and the {@link OnItemSelectedListener} hears its index.
 */
public class WheelView extends View {

    /**
     * How the divider lines run: across the whole width (FILL) or as wide as the text (WRAP).
     */
    public enum DividerType {
        FILL, WRAP
    }

    /**
     * Rows the measured height holds; onDraw paints one more row above and below so rows sliding
     * in at the edges show.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * The side rows and the middle row share text size and typeface but not colour or shader.
     */
    private final Paint mOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Can hold a value out of range after setCurrentItem; getCurrentItem wraps or clamps it when
     * read.
     */
    private int mCurrentItem;
    private boolean mCyclic = true;
    private float mLineSpacingMultiplier = 2.0f;
    private DividerType mDividerType = DividerType.FILL;
    private String mLabel;
    private boolean mCenterLabel = true;
    private int mTextXOffset;
    private int mGravity = Gravity.CENTER;
    private int mCenterStartColor = Color.WHITE;
    private int mCenterEndColor = Color.WHITE;
    private int mOutStartColor = Color.GRAY;
    private int mOutEndColor = Color.GRAY;

    /**
     * Pixels dragged since the last settle, positive when the finger moves down, which brings
     * earlier items toward the middle.
     */
    private float mDragOffset;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        setTextSize(16);
        mDividerPaint.setColor(Color.parseColor("#33FFFFFF"));
        mDividerPaint.setStrokeWidth(mDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // Keeps the choice inside a shorter list: with 3 items, a current item of 5 becomes 2, and
        // an empty adapter gives 0.
        if (mCurrentItem >= getItemsCount()) {
            mCurrentItem = Math.max(0, getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Chooses an item without telling the listener.
     */
    public void setCurrentItem(int currentItem) {
        // Stored unchecked and cancels any drag in progress, so the wheel jumps straight to this
        // item.
        mCurrentItem = currentItem;
        mDragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Cyclic: with 5 items, -1 reads as ((-1 % 5) + 5) % 5 = 4. Non-cyclic: 7 reads as 4 and
        // -2 as 0.
        return mCyclic ? ((mCurrentItem % count) + count) % count : Math.max(0, Math.min(count - 1, mCurrentItem));
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        // Converts sp to pixels with the font scale, so 16 sp at a scale of 2 is 32 px. Layout is
        // requested because the row height follows the text size.
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        mOutPaint.setTextSize(px);
        mCenterPaint.setTextSize(px);
        requestLayout();
    }

    public void setTypeface(Typeface font) {
        mOutPaint.setTypeface(font);
        mCenterPaint.setTypeface(font);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        setTextColorCenter(color, color);
    }

    /**
     * A gradient from start to end colour across the chosen item's text.
     */
    public void setTextColorCenter(int startColor, int endColor) {
        mCenterStartColor = startColor;
        mCenterEndColor = endColor;
        invalidate();
    }

    public void setTextColorOut(int color) {
        setTextColorOut(color, color);
    }

    /**
     * The other items fade from the start colour (next to the middle) to the end colour (at the
     * edges).
     */
    public void setTextColorOut(int startColor, int endColor) {
        mOutStartColor = startColor;
        mOutEndColor = endColor;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType type) {
        mDividerType = type;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // A zero or negative multiplier is ignored, since it would give rows of no height.
        if (multiplier > 0) {
            mLineSpacingMultiplier = multiplier;
            requestLayout();
        }
    }

    /**
     * A unit shown after the chosen item (or after every item when not centred).
     */
    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        mCenterLabel = centerLabel;
        invalidate();
    }

    public void setTextXOffset(int textXOffset) {
        mTextXOffset = textXOffset;
        invalidate();
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidate();
    }

    public int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    protected String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    /**
     * A row: the text size times the line spacing multiplier.
     */
    private float itemHeight() {
        // For example, 32 px text with the default multiplier of 2 gives 64-pixel rows.
        return mCenterPaint.getTextSize() * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows plus vertical padding, 320 px with 64-pixel rows. resolveSize lets the
        // parent's spec override this, and the width takes whatever the parent offers.
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // The dividers sit half a row above and below the centre, framing the middle row.
        float dividerTop = centerY - itemHeight / 2;
        float dividerBottom = centerY + itemHeight / 2;
        float left = 0;
        float right = getWidth();
        if (mDividerType == DividerType.WRAP && count > 0) {
            float textWidth = mCenterPaint.measureText(getContentText(mAdapter.getItem(getCurrentItem())));
            // WRAP spans the chosen item's text, without its label and measured in the middle
            // paint, plus 8 dp on each side.
            left = (getWidth() - textWidth) / 2 - 8 * mDensity;
            right = (getWidth() + textWidth) / 2 + 8 * mDensity;
        }
        canvas.drawLine(left, dividerTop, right, dividerTop, mDividerPaint);
        canvas.drawLine(left, dividerBottom, right, dividerBottom, mDividerPaint);
        // The dividers are drawn even with no items; only the text is skipped.
        if (count == 0) {
            return;
        }
        // shift counts whole rows dragged, and rest is the leftover, never more than half a row.
        // With 64-pixel rows and a drag of 100, shift = round(1.5625) = 2 and rest = 100 - 128 =
        // -28.
        int shift = Math.round(mDragOffset / itemHeight);
        float rest = mDragOffset - shift * itemHeight;
        // Three rows each side, seven in all.
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = mCenterPaint.getFontMetrics();
        // Ascent is negative, so this moves the baseline down by half the glyph height and centres
        // the text on y.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        for (int i = -half; i <= half; i++) {
            // Continuing the example, row 0 shows the item two before the current one, drawn 28 px
            // above the centre.
            int index = mCurrentItem - shift + i;
            if (mCyclic) {
                // Wraps with the double modulo because Java's % keeps a negative sign; non-cyclic
                // wheels leave rows past either end empty.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + rest;
            boolean center = i == 0;
            String text = getContentText(mAdapter.getItem(index));
            // A centred label follows only the middle row; otherwise every row carries it.
            if (!TextUtils.isEmpty(mLabel) && (!mCenterLabel || center)) {
                text = text + mLabel;
            }
            Paint paint = center ? mCenterPaint : mOutPaint;
            float textWidth = paint.measureText(text);
            float x;
            // Only the horizontal part of the gravity is read; anything other than LEFT or RIGHT
            // centres the text.
            if ((mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                x = getPaddingLeft();
            } else if ((mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x = getWidth() - getPaddingRight() - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2;
            }
            x += mTextXOffset;
            if (center) {
                // The middle row gets a gradient spanning exactly its own text, rebuilt each frame
                // because the x position and width change.
                paint.setShader(new LinearGradient(x, 0, x + textWidth, 0, mCenterStartColor, mCenterEndColor, Shader.TileMode.CLAMP));
            } else {
                // Fades with distance from the middle: row 1 of 3 gets a third of the way to the
                // end colour, and row 3 gets the end colour.
                float fraction = Math.min(1f, Math.abs(i) / (float) half);
                paint.setColor(blend(mOutStartColor, mOutEndColor, fraction));
            }
            canvas.drawText(text, x, y + baselineShift, paint);
        }
    }

    private static int blend(int from, int to, float fraction) {
        // Each channel is interpolated linearly and truncated toward zero. Alpha from 255 to 0 at
        // a fraction of 1/3 gives 255 - 85 = 170.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refusing touches while empty leaves them to the parent and keeps settle from taking a
        // modulo by zero.
        if (getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds only the movement since the previous event, so mDragOffset holds the total
                // drag since the press.
                mDragOffset += event.getY() - mLastY;
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last movement counts before settling. A cancel settles too, so the wheel
                // never stays between rows.
                mDragOffset += event.getY() - mLastY;
                settle();
                return true;
            default:
                return true;
        }
    }

    /**
     * Makes the item nearest the middle the chosen one and tells the listener.
     */
    private void settle() {
        // With 64-pixel rows and a drag of -90, round(-1.406) = -1, so the target is the next
        // item. A drag under half a row keeps the current item but still notifies.
        int shift = Math.round(mDragOffset / itemHeight());
        mDragOffset = 0;
        int target = mCurrentItem - shift;
        int count = getItemsCount();
        mCurrentItem = mCyclic ? ((target % count) + count) % count : Math.max(0, Math.min(count - 1, target));
        invalidate();
        onItemSelected(mCurrentItem);
    }

    /**
     * Called when the user leaves an item in the middle.
     */
    protected void onItemSelected(int index) {
        // Subclasses override this and call super to keep the index listener.
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(index);
        }
    }
}
