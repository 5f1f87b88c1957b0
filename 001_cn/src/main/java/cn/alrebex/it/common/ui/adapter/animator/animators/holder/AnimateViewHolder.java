package cn.alrebex.it.common.ui.adapter.animator.animators.holder;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;

/**
 * <pre>
 *     desc   :
 *     检测 item add/remove
 *     触发 item add/remove后的回调
 * </pre>
 */
public interface AnimateViewHolder {

    /**
     * 预备 item add to adapter
     *
     * @param holder View
     */
    void preAnimateAddImpl(RecyclerView.ViewHolder holder);

    /**
     * 预备item remove from adapter
     *
     * @param holder View
     */
    void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);

    /**
     * item add to adapter
     *
     * @param holder View
     */
    void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    /**
     * item remove from adapter
     *
     * @param holder View
     */
    void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);
}
