/*
 * A SeekBar with a click mode that can be switched on. In click mode, a gesture whose vertical
 * travel stays within 10 pixels of the down point ends in performClick. A gesture that goes
 * farther, or is cancelled, does nothing.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * In click mode, touches are handled here and never reach SeekBar, so the thumb does not move;
 * onTouchEvent returns true on ACTION_DOWN so the rest of the gesture is delivered.
 */
@SuppressLint("AppCompatCustomView")
public class TempSeekBar extends SeekBar
{
    private float startY;
    private float endY;
    private float distance;
    private boolean isClick=false;
    /**
     * Set once the vertical travel exceeds 10 pixels during the current gesture. It is reset on
     * ACTION_UP and ACTION_CANCEL so the next gesture starts clean.
     */
    private boolean isSlow=false;
    private boolean isOnClick;

    public TempSeekBar(Context context)
    {
        super(context);
    }

    public TempSeekBar(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }

    public TempSeekBar(Context context,AttributeSet attrs,int defStyle)
    {
        super(context,attrs,defStyle);
    }

    public void setOnClick(boolean onClick) {
        this.isOnClick = onClick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result=false;
        if(isOnClick)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    isClick=false;
                    startY=event.getY();
                    result=true;
                    break;

                case MotionEvent.ACTION_MOVE:
                    endY=event.getY();
                    distance=endY-startY;
                    // Only Y is measured, so horizontal movement never cancels a click. For
                    // example, startY 100 and a move to 112 gives a distance of 12, which is more
                    // than 10, so the release is not a click.
                    if( !isSlow && (Math.abs(distance)) > 10){
                        isSlow= true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if( isSlow)
                    {
                        isClick=false;
                    }
                    else
                    {
                        isClick=true;
                    }
                    isSlow=false;
                    if(isClick)
                    {
                        // Fires only when the whole gesture stayed within the 10-pixel limit.
                        performClick();
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    isSlow=false;
                    isClick=false;
                    break;

            }
        }
        else
        {
            // Outside click mode, the normal SeekBar handling moves the thumb.
            result= super.onTouchEvent(event);
        }
        return result;
    }

}
