/*
 * Draws four filled vertical bars side by side whose tops jump to random heights, as a
 * playing-music animation. onMeasure derives the bar width, gap and height range from the measured
 * size. onDraw creates the paint, random source and rectangles on its first draw, then repositions
 * every bar. A visible view posts MSG_DRAW, and each message redraws and re-posts itself every
 * REFRESH_TIME milliseconds while the view is shown.
 */
package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.alrebex.it.audiodevice.audiolib.R;

import java.util.Random;

/**
 * 播放音乐动画
 */

public class MusicPlayingView extends View {

    // 总高度
    private float height;
    private RectF[] mRects;
    private Paint mPaint;
    private Random mRandom;
    private Context mContext;

    //每个矩形的y(最大高度)  只能是离散的
    private int random;

    //每个矩形的x(宽度)
    private float rect_w;

    //每个矩形之间的间隔
    private float margin;
    // 总宽度
    private float width;
    // 播放状态
    private boolean status = true;

    //刷新时间
    private static final int REFRESH_TIME = 300;
    private static final int MSG_DRAW = 1;
    //动画个数
    private static final int ANIM_COUNT = 4;

    /**
     * Each MSG_DRAW causes one redraw and schedules the next. The loop ends when the view is no
     * longer shown or onVisibilityChanged removes the pending message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DRAW:
                    invalidate();
                    // isShown is false when this view or any ancestor is not visible, so the loop
                    // stops instead of redrawing unseen.
                    if (isShown()) {
                        sendEmptyMessageDelayed(MSG_DRAW, REFRESH_TIME);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public MusicPlayingView(Context context) {
        super(context);
        mContext = context;
    }

    public MusicPlayingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MusicPlayingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public MusicPlayingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // random is kept at least 1 because onDraw passes it to Random.nextInt, which rejects a
        // bound of zero; a height under 5 would give zero.
        height = MeasureSpec.getSize(heightMeasureSpec);
        // For a 100 x 50 view, each bar is 100*0.7/4 = 17.5 wide and each of the three gaps is
        // 100*0.3/3 = 10, so the bars fill exactly 100. random becomes 50/5 = 10.
        width = MeasureSpec.getSize(widthMeasureSpec);
        // 每个图形在宽度上占70%，矩形个数为4个
        rect_w = width * 0.7f / ANIM_COUNT;
        //每个图形在宽度上留间隔占30%，间隔个数为3个
        margin = width * 0.3f / (ANIM_COUNT - 1);
        // 最大高度
        random = Math.max(1, (int) (height / 5));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (width > 0) {
            if (mPaint == null) {
                init();
            }
            float tempWidth = 0;
            int count = mRects.length;
            // Each top is a random multiple of 5 from 0 to 5*(random-1), and each bottom is at 90%
            // of the height. In the 50-high example, tops span 0..45, the bottom is 45, and left
            // edges are 0, 27.5, 55 and 82.5.
            for (int i = 0; i < count; i++) {
                // 只是高度是随机的，其它均固定
                mRects[i].set(tempWidth, mRandom.nextInt(random) * 5, tempWidth + rect_w, height * 0.9f);
                canvas.drawRect(mRects[i], mPaint);
                tempWidth += (rect_w + margin);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setColor(mContext.getResources().getColor(R.color.color_CAA381));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mRandom = new Random();

        mRects = new RectF[ANIM_COUNT];
        for (int i = 0; i < ANIM_COUNT; i++) {
            mRects[i] = new RectF();
        }
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // Clearing first leaves at most one pending MSG_DRAW, so repeated VISIBLE notices do
            // not start parallel refresh loops.
            handler.removeMessages(MSG_DRAW);
            handler.sendEmptyMessage(MSG_DRAW);
        } else {
            handler.removeMessages(MSG_DRAW);
        }
    }

}
