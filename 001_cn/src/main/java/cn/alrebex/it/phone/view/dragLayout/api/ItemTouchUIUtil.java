package cn.alrebex.it.phone.view.dragLayout.api;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Desc：拖拽ui工具
 */
public interface ItemTouchUIUtil {

    /**
     * Callback when a {@link RecyclerView.ViewHolder} is selected.
     *
     * @param itemView The View which is selected.
     */
    void onSelected(View itemView);

    /**
     * Callback when a {@link RecyclerView.ViewHolder} is cleared.
     * Implementations should revert any changes made during {@link
     * #onSelected(View)}
     *
     * @param itemView The View which is cleared.
     */
    void clearView(View itemView);

    /**
     * Callback when a {@link RecyclerView.ViewHolder} is swiped or dragged by the
     * ItemTouchHelper user interaction.
     *
     * @param c                 The canvas which RecyclerView is using to draw the decorations.
     * @param recyclerView      The RecyclerView which is controlled by the ItemTouchHelper.
     * @param viewHolder        The ViewHolder which is being interacted by the User or it was
     *                          interacted and simply animating to its original position.
     * @param dX                The amount of horizontal displacement caused by user's action
     * @param dY                The amount of vertical displacement caused by user's action
     * @param actionState       The type of interaction on the View.
     * @param isCurrentlyActive True if this view is currently being controlled by the user or
     *                          false it is simply animating back to its original state.
     * @see #onDrawOver(Canvas, RecyclerView, View, float, float, int, boolean)
     */
    void onDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * Callback when a {@link RecyclerView.ViewHolder} is swiped or dragged by the ItemTouchHelper user
     * interaction.
     *
     * @param c                 The canvas which RecyclerView is using to draw the decorations.
     * @param recyclerView      The RecyclerView which is controlled by the ItemTouchHelper.
     * @param currentView       The View which is being interacted by the User or it was interacted
     *                          and simply animating to its original position.
     * @param dX                The amount of horizontal displacement caused by user's action
     * @param dY                The amount of vertical displacement caused by user's action
     * @param actionState       The type of interaction on the View.
     * @param isCurrentlyActive True if this view is currently being controlled by the user or false it is
     *                          simply animating back to its original state.
     * @see #onDraw(Canvas, RecyclerView, RecyclerView.ViewHolder, float, float, int, boolean)
     */
    void onDrawOver(Canvas c, RecyclerView recyclerView,
                    View currentView,
                    float dX, float dY, int actionState, boolean isCurrentlyActive);

}
