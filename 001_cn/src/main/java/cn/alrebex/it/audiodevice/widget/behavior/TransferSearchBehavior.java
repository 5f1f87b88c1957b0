/*
 * A coordinator behavior that links a RelativeLayout to a Toolbar's vertical position, shrinking
 * and fading it while moving it up from 130dp to 80dp. On each toolbar change it derives one
 * progress ratio, applies it to scale, alpha and Y, and pins X at 0.
 */
package cn.alrebex.it.audiodevice.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

/**
 * 搜索按钮移动的行为
 */
public class TransferSearchBehavior extends CoordinatorLayout.Behavior<RelativeLayout>{
    public static final String TAG = TransferSearchBehavior.class.getSimpleName();
    private int startY;
    private int endY;

    public TransferSearchBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        startY = ScreenUtils.dpToPx(130.0f);
        endY = ScreenUtils.dpToPx(80.0f);
        // Progress is the toolbar's Y over the 80dp end height. From 0.6 on it snaps to 1, which
        // makes scale and alpha 0. For example, a Y of about 40dp gives 0.5, half size and half
        // alpha, and y = 130 - 50*0.5 = 105dp.
        float percentY = dependency.getY() / endY;
        if (percentY >= 0.6) {
            percentY = 1.0f;
        }

        child.setScaleX(1 - percentY);
        child.setScaleY(1 - percentY);
        child.setAlpha(1 - percentY);
        //x： 只需确定移动区间并且能在该区间完成移动即可，由于知道最终的值，可以直接赋值
        //y： 起始值-（在区间的移动值）确保移动不能超过终止值，使在正确的区间移动
        float y = startY - (startY - endY) * percentY;
        // Keeps the child from rising above the 80dp end position.
        if (y <= endY) {
            y = endY;
        }
        child.setX(0);
        child.setY(y);

        return true;
    }
}
