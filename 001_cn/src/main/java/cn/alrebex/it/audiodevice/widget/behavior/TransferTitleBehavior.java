/*
 * A coordinator behavior that moves a TextView title with a Toolbar's vertical position. Starting
 * at 14dp, 85dp and size 23, it slides toward the toolbar's horizontal centre, up to 50dp, and
 * shrinks to size 16. Each toolbar change recomputes the endpoints, derives one progress ratio and
 * interpolates X, Y and text size with it.
 */
package cn.alrebex.it.audiodevice.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

/**
 * 自定义title确定滑动的区域
 */
public class TransferTitleBehavior extends CoordinatorLayout.Behavior<TextView> {
    public static final String TAG = TransferTitleBehavior.class.getSimpleName();
    private int startX;
    private int startY;
    private int endX;
    private int endY;
    private int startTextSize;
    private int endTextSize;

    public TransferTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        startX = ScreenUtils.dpToPx(14.0f);
        startY = ScreenUtils.dpToPx(85.0f);
        // Half the toolbar width minus half the title width centres the title across the toolbar.
        endX = dependency.getWidth() / 2 - child.getWidth() / 2;//计算标题的X
        endY = ScreenUtils.dpToPx(50.0f);
        startTextSize = 23;
        endTextSize = 16;
        // Progress is the toolbar's Y over the 85dp start. Capping it at 1 holds the end state
        // once the toolbar has moved that far. For example, a Y of about 42.5dp gives 0.5, so y =
        // 85 - 35*0.5 = 67.5dp and the text size is 23 - 7*0.5 = 19.5.
        float percentY = dependency.getY() / startY;   //计算滑动的位置, percentY=1表示之后滑动也不再进行改变了
        if (percentY >= 1) {
            percentY = 1;
        }

        float x = startX + (endX - startX) * percentY;
        if (x >= endX) {
            x = endX;
        }
        float y = startY - (startY - endY) * percentY;
        if (y <= endY) {
            y = endY;
        }

        child.setX(x);
        child.setY(y);

        float textSize = startTextSize - (startTextSize - endTextSize) * percentY;
        if (textSize <= endTextSize) {
            textSize = endTextSize;
        }
        // TextView.setTextSize(float) treats the value as sp.
        child.setTextSize(textSize);
        return true;
    }
}
