/*
 * Lets a list item slide left to uncover buttons behind it, for use with ItemTouchHelper. The
 * item's root must be a ViewGroup with two or more children: the first child holds the buttons,
 * and the last is the content that moves. The swipe threshold and escape velocity are both
 * Float.MAX_VALUE, so a slide is never counted as a finished swipe. onChildDraw moves the content
 * itself and does not call super. As a result, only the content moves while the buttons stay in
 * place.
 */
package cn.alrebex.it.audiodevice.widget.slideswaphelper;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项左滑露出操作按钮：项的根布局为两层，底层（第一个子视图）是按钮，上层（最后一个子视图）是内容。
 * 内容最多左移按钮的宽度，松手后停在打开或关闭处，不会被滑出列表。
 */
public class PlusItemSlideCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Items without a button layer get no flags, so they neither drag nor swipe.
        if (!(viewHolder.itemView instanceof ViewGroup) || ((ViewGroup) viewHolder.itemView).getChildCount() < 2) {
            return 0;
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ViewGroup item = (ViewGroup) viewHolder.itemView;
        View actions = item.getChildAt(0);
        View content = item.getChildAt(item.getChildCount() - 1);
        // The open position is the negative width of the buttons. For example, buttons 120 px wide
        // give -120.
        float open = -actions.getWidth();
        float x;
        if (isCurrentlyActive) {
            // The drag is clamped to between -120 and 0. A dX of -200 becomes -120, and a
            // rightward dX of 30 becomes 0.
            x = Math.max(open, Math.min(0, dX));
        } else {
            // released: rest fully open when past half of the buttons, else closed
            x = content.getTranslationX() < open / 2 ? open : 0;
        }
        content.setTranslationX(x);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // the item keeps its open or closed position
    }
}
