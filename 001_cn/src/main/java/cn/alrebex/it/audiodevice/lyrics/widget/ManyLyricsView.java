/*
 * Draws a LyricsReader's lines as a vertical list centered on the line for the current play time,
 * highlights that line, and turns a tap into the start time of the tapped line. play, pause and
 * seekto store a base time plus an uptime stamp, and currentTime derives the live position from
 * them, with no callback from the player. While playing, onDraw schedules its own redraw, so the
 * highlight advances by itself. Drawing and touch handling only act in the LRCSTATUS_LRC status
 * with a reader set.
 */
package cn.alrebex.it.audiodevice.lyrics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.alrebex.it.audiodevice.lyrics.LyricsReader;

import java.util.List;

/**
 * 多行歌词视图：正在唱的一行居中高亮，其余行按行距上下排开；点击一行时通知该行的开始时间
 */
public class ManyLyricsView extends View {

    /** 歌词状态：初始，无歌词 */
    public static final int LRCSTATUS_INIT = 0;
    /** 歌词状态：加载中 */
    public static final int LRCSTATUS_LOADING = 1;
    /** 歌词状态：加载失败 */
    public static final int LRCSTATUS_ERROR = 3;
    /** 歌词状态：已解析，可显示 */
    public static final int LRCSTATUS_LRC = 4;

    /** 播放状态：未播放 */
    public static final int LRCPLAYERSTATUS_INIT = 0;
    /** 播放状态：随播放推进 */
    public static final int LRCPLAYERSTATUS_PLAY = 1;
    /** 播放状态：暂停 */
    public static final int LRCPLAYERSTATUS_PAUSE = 2;

    /**
     * 点击歌词行的回调
     */
    public interface OnLrcClickListener {
        /**
         * @param progress 被点击行的开始时间（毫秒）
         */
        void onLrcPlayClicked(int progress);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintHL = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch paint that fit overwrites for every line. The paint it returns is only valid until
     * the next fit call.
     */
    private final Paint mFitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only the first color of each array is applied to a paint.
     */
    private int[] mPaintColors = new int[]{0x80ffffff, 0x80ffffff};
    private int[] mPaintHLColors = new int[]{0xffffffff, 0xffffffff};
    /**
     * Vertical distance in pixels between line baselines. It is used both to place lines and to
     * map a tap back to a line.
     */
    private int mSpaceLineHeight = 50;
    /**
     * Left x of every line, and also the margin kept on each side when fit narrows the text.
     */
    private int mTextX = 0;
    private LyricsReader mLyricsReader;
    private int mLrcStatus = LRCSTATUS_INIT;
    private int mLrcPlayerStatus = LRCPLAYERSTATUS_INIT;
    private int mPlayTime = 0;
    /**
     * Uptime in ms when mPlayTime was last set while playing. currentTime adds the time elapsed
     * since then.
     */
    private long mPlayStartUptime = 0;
    private OnLrcClickListener mOnLrcClickListener;

    public ManyLyricsView(Context context) {
        super(context);
        init();
    }

    public ManyLyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Defaults to 40 px for both normal lines and the current line.
        setSize(40, 40, false);
        applyColors();
    }

    public void setPaintColor(int[] colors) {
        mPaintColors = colors;
        applyColors();
    }

    /**
     * @param invalidate 为true时立即重绘
     */
    public void setPaintHLColor(int[] colors, boolean invalidate) {
        mPaintHLColors = colors;
        applyColors();
        if (invalidate) {
            invalidate();
        }
    }

    private void applyColors() {
        mPaint.setColor(mPaintColors[0]);
        mPaintHL.setColor(mPaintHLColors[0]);
    }

    /**
     * @param fontSize      普通行字号（像素）
     * @param extraFontSize 当前行字号（像素）
     * @param invalidate    为true时立即重绘
     */
    public void setSize(int fontSize, int extraFontSize, boolean invalidate) {
        mPaint.setTextSize(fontSize);
        mPaintHL.setTextSize(extraFontSize);
        if (invalidate) {
            invalidate();
        }
    }

    public void setSpaceLineHeight(int spaceLineHeight) {
        mSpaceLineHeight = spaceLineHeight;
    }

    public void setmTextX(int textX) {
        mTextX = textX;
    }

    public void setOnLrcClickListener(OnLrcClickListener listener) {
        mOnLrcClickListener = listener;
    }

    /**
     * 回到无歌词的初始状态
     */
    public void initLrcData() {
        mLyricsReader = null;
        mLrcStatus = LRCSTATUS_INIT;
        mLrcPlayerStatus = LRCPLAYERSTATUS_INIT;
        mPlayTime = 0;
        invalidate();
    }

    public LyricsReader getLyricsReader() {
        return mLyricsReader;
    }

    /**
     * 设置歌词；有歌词行时进入已解析状态
     */
    public void setLyricsReader(LyricsReader lyricsReader) {
        mLyricsReader = lyricsReader;
        // A reader with no lines leaves the view in the initial status, so nothing is drawn.
        mLrcStatus = (lyricsReader != null && !lyricsReader.getLines().isEmpty()) ? LRCSTATUS_LRC : LRCSTATUS_INIT;
        invalidate();
    }

    public int getLrcStatus() {
        return mLrcStatus;
    }

    public void setLrcStatus(int lrcStatus) {
        mLrcStatus = lrcStatus;
        invalidate();
    }

    public int getLrcPlayerStatus() {
        return mLrcPlayerStatus;
    }

    /**
     * 从给定时间（毫秒）开始随播放推进
     */
    public void play(int playTime) {
        mPlayTime = playTime;
        mPlayStartUptime = android.os.SystemClock.uptimeMillis();
        mLrcPlayerStatus = LRCPLAYERSTATUS_PLAY;
        invalidate();
    }

    public void pause() {
        // Reads the live position before the status changes. Once the status is PAUSE, currentTime
        // no longer adds the elapsed time, and that time would be lost.
        mPlayTime = currentTime();
        mLrcPlayerStatus = LRCPLAYERSTATUS_PAUSE;
        invalidate();
    }

    /**
     * 跳到给定时间（毫秒）
     */
    public void seekto(int playTime) {
        mPlayTime = playTime;
        // Resets the base time but not the status, so a paused view stays paused at the new time.
        mPlayStartUptime = android.os.SystemClock.uptimeMillis();
        invalidate();
    }

    public void release() {
        mOnLrcClickListener = null;
        initLrcData();
    }

    private int currentTime() {
        if (mLrcPlayerStatus == LRCPLAYERSTATUS_PLAY) {
            // Example: play(10000) called at uptime 5000, then read at uptime 7500, returns 12500.
            return mPlayTime + (int) (android.os.SystemClock.uptimeMillis() - mPlayStartUptime);
        }
        return mPlayTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLrcStatus != LRCSTATUS_LRC || mLyricsReader == null) {
            return;
        }
        List<LyricsReader.LyricsLine> lines = mLyricsReader.getLines();
        // Before the first line getLineIndex returns -1; clamping to 0 centers and highlights the
        // first line instead.
        int current = Math.max(0, mLyricsReader.getLineIndex(currentTime()));
        float centerY = getHeight() / 2f;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        for (int i = 0; i < lines.size(); i++) {
            float y = centerY + (i - current) * mSpaceLineHeight;
            String text = lines.get(i).getText();
            Paint paint = fit(i == current ? mPaintHL : mPaint, text);
            // 只画整行：行的上下沿超出视图的不画，免得画出被截半的行
            if (y + paint.ascent() < 0 || y + paint.descent() > getHeight()) {
                continue;
            }
            canvas.drawText(text, mTextX, y, paint);
        }
        canvas.restore();
        if (mLrcPlayerStatus == LRCPLAYERSTATUS_PLAY) {
            // Redraws about five times a second while playing so the highlight follows
            // currentTime. Paused or stopped views redraw only when asked.
            postInvalidateDelayed(200);
        }
    }

    /**
     * 行的画笔：字号缩小到该行在左右各留mTextX的宽度内放得下，且行高不超过行距
     */
    private Paint fit(Paint paint, String text) {
        // The scale only shrinks, never enlarges. With font spacing 60 and line spacing 50 the
        // scale is 50/60 ≈ 0.83, and a 900 px line in 720 px of room lowers it to 0.8.
        float scale = Math.min(1f, mSpaceLineHeight / paint.getFontSpacing());
        float textWidth = paint.measureText(text);
        float width = getWidth() - 2 * mTextX;
        // The width limit is skipped for empty text, or when the margins leave no room, which
        // avoids dividing by zero or getting a negative scale.
        if (textWidth > 0 && width > 0) {
            scale = Math.min(scale, width / textWidth);
        }
        mFitPaint.set(paint);
        mFitPaint.setTextSize(paint.getTextSize() * scale);
        return mFitPaint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mOnLrcClickListener != null
                && mLrcStatus == LRCSTATUS_LRC && mLyricsReader != null) {
            List<LyricsReader.LyricsLine> lines = mLyricsReader.getLines();
            int current = Math.max(0, mLyricsReader.getLineIndex(currentTime()));
            // Maps the tap's offset from the center to a count of lines. With height 600, a tap at
            // y 420 and spacing 50, round(2.4) = 2, so the tap selects the line two below the
            // current one.
            int index = current + Math.round((event.getY() - getHeight() / 2f) / mSpaceLineHeight);
            if (index >= 0 && index < lines.size()) {
                mOnLrcClickListener.onLrcPlayClicked(lines.get(index).getStartTime());
            }
            // The UP event is consumed even when the tap falls outside the lines.
            return true;
        }
        // Claiming ACTION_DOWN is what lets the later ACTION_UP reach this view.
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}
