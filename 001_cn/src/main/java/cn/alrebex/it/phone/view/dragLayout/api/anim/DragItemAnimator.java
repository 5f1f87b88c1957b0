/*
 * Plays reorder animations for the home grid by moving bitmap snapshots on an overlay layer
 * instead of the real item views. animateMove reads both item views' positions from the adapter
 * and queues a MoveInfo. runPendingAnimations then registers a completion listener under a tag and
 * starts the queued moves through the superclass with the replace-end flag set. In the
 * replaceEndAnimate override, each move slides a snapshot from the old position to the new one,
 * while the displaced item shrinks and fades out when moving up, or grows and fades in when moving
 * down. The overlay is found through ItemTouchUIUtilImpl's launcher view, so setLauncherView must
 * run first; clearAnimView empties the overlay afterwards.
 */
package cn.alrebex.it.phone.view.dragLayout.api.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.HomeAsyncAdapter;
import cn.alrebex.it.phone.view.dragLayout.Utils;
import cn.alrebex.it.phone.view.dragLayout.api.ItemTouchUIUtilImpl;
import cn.alrebex.it.phone.view.dragLayout.api.anim.bean.MoveInfo;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Desc：基于DefaultItemAnimator 2D Animate
 * 1、支持拖拽顺序改变动画
 * 2、移除/删除动画
 */
public class DragItemAnimator extends DefaultItemAnimator {

    /**
     * 动画运行时间，单位ms
     */
    public static final long ANIM_DURATION = 250;

    /**
     * 全部动画执行完毕
     */
    public static final String ANIM_TAG_MOVE_UP = "anim_tag_move_up";
    /**
     * Listener keys: runReversePendingAnimations uses the up tag, which fires after an upward
     * replace animation; the down tag fires after a downward one.
     */
    public static final String ANIM_TAG_MOVE_DOWN = "anim_tag_move_down";

    private ViewGroup mLayoutAnim;
    private HomeAsyncAdapter mAdapter;
    // 房间顶部偏移量，单位dp
    public static final long ROOM_MARGIN_TOP = 50;
    /**
     * px
     */
    private int mMarginTop;

    public DragItemAnimator(HomeAsyncAdapter dragAdapter) {
        this.mAdapter = dragAdapter;
        // ROOM_MARGIN_TOP is in dp and is converted to pixels once here, since view tops are
        // measured in pixels.
        mMarginTop = ScreenUtils.dpToPx(ROOM_MARGIN_TOP);
        mMapListener = new HashMap<>();
    }

    /**
     * 动画执行完毕监听map
     */
    private HashMap<String, OnRunAllAnimListener> mMapListener;

    public void runPendingAnimations(String text, OnRunAllAnimListener listener) {
        // The map is keyed by tag, so registering twice under the same tag replaces the first
        // listener. Each entry is removed once its animation ends.
        mMapListener.put(text, listener);
        setReplaceEndAnimate(true);
        super.runPendingAnimations();
    }

    public void runReversePendingAnimations(OnRunAllAnimListener listener) {
        // Reverses the queued moves in place so they run in the opposite order, and reports
        // completion under ANIM_TAG_MOVE_UP.
        Collections.reverse(getPendingMoves());
        runPendingAnimations(ANIM_TAG_MOVE_UP, listener);
    }

    public boolean animateMove(boolean isMoveUp, int fromPos, int toPos) {
        boolean res = false;
        HomeItemBean itemBean = mAdapter.getNewData().get(toPos);
        HomeItemBean fromItem = mAdapter.getNewData().get(fromPos);

        //目标项隐藏或为占位项时不执行动画
        if (itemBean.isNeedHide() || itemBean.isDevPerch()) {
            // Only the target item's flags decide whether to animate. In that case nothing is
            // queued and false is returned.
            return res;
        }

        ViewHolder fromHolder = mAdapter.getViewHolder(fromPos);
        // If either position has no holder, nothing is queued and false is returned.
        if (fromHolder == null) {
            return res;
        } else {
            View view = fromHolder.itemView;
            resetAnimation(fromHolder);
            ViewHolder toHolder = mAdapter.getViewHolder(toPos);

            if (toHolder == null) {
                return res;
            } else {
                View viewTo = toHolder.itemView;
                int fromLeft = view.getLeft();
                int fromTop = view.getTop();

                int toLeft = viewTo.getLeft();
                int toTop = viewTo.getTop();

                // Inside a room the reserved top margin is added to the target top, and to the
                // source top only when fromPos <= toPos. Example with mMarginTop 150 px: moving 2
                // (top 300) to 5 (top 600) queues 450 to 750, while moving 5 (top 600) to 2 (top
                // 300) queues 600 to 450.
                if (mAdapter.isBelongRoom()) {//房间内
                    //需要加上顶部预留
                    if (fromPos <= toPos) {
                        fromTop += mMarginTop;
                    }

                    toTop += mMarginTop;
                }

                // When moving up the source holder is the one animated, otherwise the target
                // holder. Either way the snapshot starts at the source coordinates and ends at the
                // target's.
                mPendingMoves.add(new MoveInfo(isMoveUp ? fromHolder : toHolder, toHolder, fromLeft, fromTop, toLeft, toTop));
                res = true;
            }

        }
        return res;
    }

    /**
     * 重写2D移动动画
     *
     * @param moveInfo
     * @param onAnimListener
     */
    @Override
    public void animateMoveImpl(final MoveInfo moveInfo, final OnAnimListener onAnimListener) {
        View view = moveInfo.fromHolder.itemView;
        View viewTo = moveInfo.toHolder.itemView;
        // The snapshot shows layout_empty when the item has one, otherwise layout_content.
        final View dev = view.findViewById(R.id.layout_content);
        final View add = view.findViewById(R.id.layout_empty);
        final ViewPropertyAnimator animation;

        if(getAnimLayout() != null){

            getAnimLayout().setVisibility(View.VISIBLE);

            ViewGroup viewGroup = (ViewGroup) getAnimLayout().getParent();
            if (null != viewGroup) {
                viewGroup.removeView(view);
            }

            //截图
            View viewShot = null == add ? dev : add;
            Bitmap bitmap = Utils.getViewSnapshot(viewShot);
            final ImageView ivShot = new ImageView(getLauncherView().getContext());
            // The snapshot is stretched to the target cell's size.
            ivShot.setLayoutParams(new ViewGroup.LayoutParams(viewTo.getWidth(), viewTo.getHeight()));
            ivShot.setScaleType(ImageView.ScaleType.FIT_XY);
            ivShot.setImageBitmap(bitmap);
            getAnimLayout().addView(ivShot);

            ivShot.setTranslationX(moveInfo.fromX);
            ivShot.setTranslationY(moveInfo.fromY);
            // View.animate() returns the same animator on every call, so the two translation calls
            // below plus the duration and listener all configure this one animation.
            animation = ivShot.animate();
            ivShot.animate().translationX(moveInfo.toX);
            ivShot.animate().translationY(moveInfo.toY);

            // The holder stays in mMoveAnimations until the end callback removes it, which happens
            // before dispatchFinishedWhenDone runs.
            mMoveAnimations.add(moveInfo.fromHolder);
            animation.setDuration(ANIM_DURATION).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    // On cancel, the snapshot jumps back to the overlay origin.
                    ivShot.setTranslationX(0);
                    ivShot.setTranslationY(0);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animation.setListener(null);

                    dispatchMoveFinished(moveInfo.fromHolder);
                    mMoveAnimations.remove(moveInfo.fromHolder);
                    dispatchFinishedWhenDone();

                    if(null != onAnimListener){
                        onAnimListener.onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    dispatchMoveStarting(moveInfo.fromHolder);
                }
            }).start();

        }
    }

    /**
     * 后移动项的动画
     *
     * @param list
     * @param moveInfo
     */
    @Override
    public void replaceEndAnimate(ArrayList<MoveInfo> list, MoveInfo moveInfo) {
        // Direction comes from adapter positions: moving from 5 to 2 gives 3 > 0, a move up, while
        // moving from 2 to 5 gives -3, a move down.
        boolean isMoveUp = moveInfo.fromHolder.getPosition() - moveInfo.toHolder.getPosition() > 0;
        ViewHolder animVH;
        // Moving up, the displaced target item starts shrinking before the snapshot moves. Moving
        // down, the snapshot move starts first and the source item then grows in.
        if (isMoveUp) {
            animVH = moveInfo.toHolder;
        } else {
            animVH = moveInfo.fromHolder;
            animateMoveImpl(moveInfo, new OnAnimListener() {
                @Override
                public void onAnimationEnd() {
                    // Ends replace mode and fires the down listener once, removing it so a later
                    // run needs a new registration.
                    setReplaceEndAnimate(false);
                    if (mMapListener.containsKey(ANIM_TAG_MOVE_DOWN)) {
                        mMapListener.get(ANIM_TAG_MOVE_DOWN).onAnimationEnd();
                        mMapListener.remove(ANIM_TAG_MOVE_DOWN);
                    }
                }
            });
        }

        //replace的动画
        View animView = animVH.itemView;
        AnimationSet animationSet = new AnimationSet(true);
        Animation alphaAnim;
        Animation scaleAnim;
        // Both parts use the superclass move duration rather than ANIM_DURATION, and the scale
        // pivots on the item's centre.
        animationSet.setDuration(getMoveDuration());
        if (isMoveUp) {
            scaleAnim = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        } else {
            scaleAnim = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            alphaAnim = new AlphaAnimation(0.0f, 1.0f);
            // The item's background is set through the adapter before it fades in.
            mAdapter.setItemBg(animVH);
        }
        animationSet.addAnimation(scaleAnim);
        animationSet.addAnimation(alphaAnim);
        // Keeps the end state after the run, so a shrunken item stays at 0.1 scale and fully
        // transparent.
        animationSet.setFillAfter(true);
        animView.setAnimation(animationSet);
        animationSet.start();

        if (isMoveUp) {
            animateMoveImpl(moveInfo, new OnAnimListener() {
                @Override
                public void onAnimationEnd() {
                    // Ends replace mode and fires the up listener once, then removes it.
                    setReplaceEndAnimate(false);
                    if (mMapListener.containsKey(ANIM_TAG_MOVE_UP)) {
                        mMapListener.get(ANIM_TAG_MOVE_UP).onAnimationEnd();
                        mMapListener.remove(ANIM_TAG_MOVE_UP);
                    }
                }
            });
        }

    }

    public RelativeLayout getLauncherView() {
        ItemTouchUIUtilImpl itemTouchUIUtil = (ItemTouchUIUtilImpl) ItemTouchUIUtilImpl.getInstance();
        return itemTouchUIUtil.getLauncherView();
    }

    /**
     * Looks up layout_anim once and caches it; a null result is retried on the next call. The
     * launcher view must already be set on ItemTouchUIUtilImpl.
     */
    public ViewGroup getAnimLayout() {
        if (mLayoutAnim == null) {
            mLayoutAnim = (ViewGroup) getLauncherView().findViewById(R.id.layout_anim);
        }
        return mLayoutAnim;
    }

    /**
     * Removes every snapshot added by animateMoveImpl and hides the overlay; animateMoveImpl shows
     * the overlay again on the next move.
     */
    public void clearAnimView() {
        if (getAnimLayout() != null) {
            getAnimLayout().removeAllViews();
            getAnimLayout().setVisibility(View.GONE);
        }
    }
}
