/*
 * Draws a drag in progress as a floating snapshot: one shared instance keeps an ImageView inside a
 * launcher RelativeLayout and, on each onDraw, shows a snapshot of the item's content, moves it by
 * the drag offset and hides the real content. setLauncherView must run first, because clearView,
 * resetDragAnim and isDragging use the ImageView without a null check. Callers pass touch state
 * through dealTouchEvent and the drop target through updateTargetVh. When the touch action is 1,
 * the floating view is hidden and the state is re-armed for the next drag.
 */
package cn.alrebex.it.phone.view.dragLayout.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.view.dragLayout.Utils;

/**
 * Desc：拖拽ui工具
 */
public class ItemTouchUIUtilImpl implements ItemTouchUIUtil {

    public static final String TAG = ItemTouchUIUtilImpl.class.getSimpleName();

    private static final ItemTouchUIUtil INSTANCE = new ItemTouchUIUtilImpl();
    /**
     * 布局集合 根站点
     */
    private RelativeLayout mLauncherView;
    /**
     * 拖拽View
     */
    private ImageView mIvDrag;
    /**
     * 缓存绘制的区域的矩形
     */
    private RectF mDrawRegion = new RectF();
    /**
     * Last value passed to dealTouchEvent. onDraw branches on whether it equals 1: at 1 the float
     * is hidden or reset, otherwise it is moved by dX and dY.
     */
    private int mTouchAction;// touch事件类型
    /**
     * Set by updateTargetVh. When the action is 1, its item view replaces the dragged one for the
     * elevation and reset steps. onDraw clears it once it sees a zero offset.
     */
    private ViewHolder mTargetVh; // 目标ViewHolder
    /**
     * True until the first non-zero offset of a drag hides the source content. resetDragAnim sets
     * it back, so the next drag hides the content again.
     */
    private boolean isInitState = true;//是否拖拽/长时间按压初始状态

    private ItemTouchUIUtilImpl() {
    }

    public static ItemTouchUIUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 设置拖拽根布局及拖拽View
     *
     * @param view
     */
    public void setLauncherView(RelativeLayout view, ImageView ivDrag) {
        mLauncherView = view;
        mIvDrag = ivDrag;
        mIvDrag.setVisibility(view.GONE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                       float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View view = viewHolder.itemView;
        View devLayout = view.findViewById(R.id.layout_content);
        // Items without a layout_content child, and any call made before setLauncherView, are
        // ignored.
        if (null != devLayout && null != mIvDrag) {
            //拖拽
            if (mIvDrag.getVisibility() == View.GONE && mTouchAction != 1) {
                // Runs once per drag, since the snapshot is taken only while the float is hidden.
                // The content is tinted only for the snapshot, then set to fully transparent
                // rather than back to its previous background.
                devLayout.setBackgroundColor(Color.parseColor("#50000000"));
                Bitmap bitmap = Utils.getViewRoundSnapshot(devLayout,20);
                devLayout.setBackgroundColor(Color.parseColor("#00000000"));
                mIvDrag.setImageBitmap(bitmap);
                mIvDrag.setVisibility(View.VISIBLE);
                BHLog.d(TAG, "drag start");
            }

            // A zero offset only logs, so the source content stays visible until the item actually
            // moves.
            if (0 == dX && 0 == dY) {
                BHLog.d(TAG, "dX == 0 && dY == 0");
            } else if (mTouchAction == 1) {
                mIvDrag.setVisibility(View.GONE);
            } else {
                mIvDrag.setVisibility(View.VISIBLE);

                //初始化状态，隐藏拖拽源View
                if (isInitState) {
                    devLayout.setVisibility(View.GONE);
                    BHLog.d(TAG, "devLayout GONE");
                    isInitState = false;
                }
            }

            // From here view may be the drop target's item, and the elevation step below then
            // raises that item instead.
            if (mTouchAction == 1 && null != mTargetVh) {
                view = mTargetVh.itemView;
            }

            if (mTouchAction == 1) {
                // Falls back to the dragged holder when no target was set.
                RecyclerView.ViewHolder targetVh = (null == mTargetVh ? viewHolder : mTargetVh);
                // With a zero offset the target is forgotten and the hidden source content is
                // shown again. Otherwise resetDragAnim hides the float and re-arms isInitState.
                if (0 == dX && 0 == dY) {
                    mTargetVh = null;
                    devLayout.setVisibility(View.VISIBLE);
                } else {
                    // 还原动画
                    resetDragAnim(targetVh.itemView);
                }
            } else {
                //拖拽距离
                mDrawRegion.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                // Example: an item at left 100, top 200 dragged by dX 30, dY -50 puts the float at
                // translation 130, 150.
                mDrawRegion.offset(dX, dY);
                mIvDrag.setTranslationX(mDrawRegion.left);
                mIvDrag.setTranslationY(mDrawRegion.top);
            }

            if (isCurrentlyActive) {
                // The tag both stores the prior elevation and marks the raise as done. This limits
                // the raise to once per drag and lets clearView undo it.
                Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
                if (originalElevation == null) {
                    Float originalElevation1 = ViewCompat.getElevation(view);
                    // Lifts the item one unit above every other child: with siblings at 4 and 8,
                    // it becomes 9.
                    float newElevation = 1f + findMaxElevation(recyclerView, view);
                    ViewCompat.setElevation(view, newElevation);
                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation1);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {

    }

    /**
     * Returns 0 when the RecyclerView holds no child other than itemView.
     */
    private float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public void clearView(View view) {
        // Restores the elevation saved by onDraw and clears the marker so the next drag raises the
        // item again. It then drops any translation before resetting the float.
        final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag != null && tag instanceof Float) {
            ViewCompat.setElevation(view, (Float) tag);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0f);
        view.setTranslationY(0f);

        // 还原动画
        resetDragAnim(view);
        BHLog.d(TAG, "clearView");
    }

    private void resetDragAnim(View view) {
        mIvDrag.setVisibility(View.GONE);
        isInitState = true;
    }

    @Override
    public void onSelected(View view) {

    }

    public void dealTouchEvent(int touchAction) {
        mTouchAction = touchAction;
    }

    public void updateTargetVh(ViewHolder targetVh) {
        mTargetVh = targetVh;
    }

    /**
     * 获取拖拽根站点
     *
     * @return
     */
    public RelativeLayout getLauncherView() {
        return mLauncherView;
    }

    public ImageView getIvDrag() {
        return mIvDrag;
    }

    /**
     * 判断是否正在拖拽中
     *
     * @return
     */
    public boolean isDragging() {
        // Valid only after setLauncherView. The float is visible from the first snapshot until
        // resetDragAnim or an action of 1 hides it.
        return getIvDrag().getVisibility() == View.VISIBLE;
    }
}
