package cn.alrebex.it.phone.view.dragLayout.api.anim;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import cn.alrebex.it.phone.view.dragLayout.api.anim.bean.MoveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator of the home card grid. The changes RecyclerView asks for are applied at once;
 * the card moves of a drag are queued as MoveInfo and played by runPendingAnimations through
 * animateMoveImpl, the last one through replaceEndAnimate when that was asked for.
 */
public class DefaultItemAnimator extends SimpleItemAnimator {

    protected ArrayList<MoveInfo> mPendingMoves = new ArrayList<>();
    protected ArrayList<RecyclerView.ViewHolder> mMoveAnimations = new ArrayList<>();
    private boolean mReplaceEndAnimate;

    public DefaultItemAnimator() {
        // a changed card is rebound in its own holder: there is no change animation to cross-fade two
        setSupportsChangeAnimations(false);
    }

    public List<MoveInfo> getPendingMoves() {
        return mPendingMoves;
    }

    public void setReplaceEndAnimate(boolean replaceEndAnimate) {
        mReplaceEndAnimate = replaceEndAnimate;
    }

    @Override
    public void runPendingAnimations() {
        if (mPendingMoves.isEmpty()) {
            return;
        }
        ArrayList<MoveInfo> moves = new ArrayList<>(mPendingMoves);
        mPendingMoves.clear();
        int last = moves.size() - 1;
        for (int i = 0; i < last; i++) {
            animateMoveImpl(moves.get(i), null);
        }
        if (mReplaceEndAnimate) {
            replaceEndAnimate(moves, moves.get(last));
        } else {
            animateMoveImpl(moves.get(last), null);
        }
    }

    /**
     * Plays one move; a subclass draws it. Here the move is done at once.
     */
    public void animateMoveImpl(MoveInfo moveInfo, OnAnimListener onAnimListener) {
        dispatchMoveFinished(moveInfo.fromHolder);
        dispatchFinishedWhenDone();
        if (onAnimListener != null) {
            onAnimListener.onAnimationEnd();
        }
    }

    /**
     * Plays the last move of a run; a subclass gives it its own look.
     */
    public void replaceEndAnimate(ArrayList<MoveInfo> list, MoveInfo moveInfo) {
        animateMoveImpl(moveInfo, null);
    }

    protected void resetAnimation(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        holder.itemView.clearAnimation();
    }

    protected void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        dispatchRemoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        dispatchAddFinished(holder);
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        resetAnimation(item);
        if (mMoveAnimations.remove(item)) {
            dispatchMoveFinished(item);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        mPendingMoves.clear();
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mMoveAnimations)) {
            resetAnimation(holder);
            dispatchMoveFinished(holder);
        }
        mMoveAnimations.clear();
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !mPendingMoves.isEmpty() || !mMoveAnimations.isEmpty();
    }

    public interface OnAnimListener {
        void onAnimationEnd();
    }
}
