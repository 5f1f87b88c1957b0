/*
 * Renders the scene list with title, manual and automatic rows and drives an edit-mode shake on
 * each non-title row. convert lets the base adapter bind the row and then starts or stops the
 * shake from the entity's edit flag. The running ObjectAnimator is kept in the tag of the row's
 * layout_root view; that tag is the state shared by attachItemShakeAnim and startShakeAnim, and it
 * stays with the view when the view is bound again. onBindViewHolder handles the DIFF_AUTO_SWITCH
 * payload by updating just the switch, so that change does not rebind the whole row.
 */
package cn.alrebex.it.phone.scene.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Switch;

import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdtoolkits.viewanimator.ViewAnimator;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.adapter.delegate.SceneItemAutoDelegateImpl;
import cn.alrebex.it.phone.scene.adapter.delegate.SceneItemManualDelegateImpl;
import cn.alrebex.it.phone.scene.adapter.delegate.SceneItemTitleDelegateImpl;

import java.util.List;

public class MySceneAdapter extends MultiItemTypeAdapter<SceneInfoEntity> {

    private static final String TAG = MySceneAdapter.class.getSimpleName();
    public static final long TITLE_ID = -100L;
    /**
     * View type keys for the three delegates registered in the constructor.
     */
    public static final int VIEW_TYPE_TITLE = 100;
    public static final int VIEW_TYPE_MANUAL = 200;
    public static final int VIEW_TYPE_AUTO = 300;
    /**
     * Payload value that asks onBindViewHolder to refresh only the enable switch.
     */
    public static final int DIFF_AUTO_SWITCH = 1000;
    /**
     * Used as the length in milliseconds of one rotation cycle of the shake.
     */
    public static final int EDIT_ALPHA_DURATION = 250;

    protected Context mContext;

    public MySceneAdapter(Context context) {
        super(context, null);
        mContext = context;

        addChildClickViewIds(R.id.iv_arrow);
        addChildClickViewIds(R.id.iv_detail);
        addChildClickViewIds(R.id.layout_root);
        addChildClickViewIds(R.id.view_tag_switch);

        addItemViewDelegate(VIEW_TYPE_TITLE, new SceneItemTitleDelegateImpl());
        addItemViewDelegate(VIEW_TYPE_MANUAL, new SceneItemManualDelegateImpl());
        addItemViewDelegate(VIEW_TYPE_AUTO, new SceneItemAutoDelegateImpl());
    }

    @Override
    public void convert(ViewHolder holder, SceneInfoEntity item) {
        super.convert(holder, item);

        // Title rows never shake, so only scene rows have their animation started or stopped here.
        if(!item.isTitle()) {
            attachItemShakeAnim(holder, item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            //进行改变部分UI
            SceneInfoEntity itemBean = getItem(position);
            if(itemBean == null) {
                BHLog.e(TAG, "onBindViewHolder itemBean is null");
                return;
            }

            ViewHolder myViewHolder = (ViewHolder) holder;

            // Only the first payload is read and it must be an Integer; a value other than
            // DIFF_AUTO_SWITCH leaves the row as it was.
            int payload = (int) payloads.get(0);

            switch (payload) {
                case DIFF_AUTO_SWITCH: {
                    Switch aSwitch = myViewHolder.getView(R.id.a_switch);
                    if(aSwitch != null && aSwitch.isChecked() != itemBean.isEnable()) {
                        aSwitch.setChecked(itemBean.isEnable());
                    }
                } break;
            }
        } else {
            // An empty payload list means a full bind through the base adapter.
            super.onBindViewHolder(holder, position);
        }
    }

    public void attachItemShakeAnim(final ViewHolder viewHolder, SceneInfoEntity bean) {
        final ViewGroup viewRoot = viewHolder.getView(R.id.layout_root);
        final View viewBg = viewHolder.getView(R.id.view_edit_bg);
        // A row missing either view, or a null bean, is left alone.
        if(viewRoot == null || viewBg == null || bean == null) {
            return;
        }

        // In edit mode the shake is started or resumed; otherwise a running shake stored in the
        // tag is stopped.
        if(bean.isEditModel()) {
            startShakeAnim(viewRoot, viewBg);
        } else {
            Object object = viewRoot.getTag();
            if (object instanceof ObjectAnimator) {

                final ObjectAnimator animator = (ObjectAnimator) viewRoot.getTag();
                if(null != animator && animator.isRunning()) {
                    // The listener is added before cancel so that the end callback, which cancel
                    // triggers, returns the row to zero rotation instead of leaving it tilted
                    // mid-cycle.
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            viewRoot.setRotation(0);
                        }
                    });
                    animator.cancel();
                    // With the tag cleared, the next startShakeAnim builds a fresh animator and
                    // fades the background in again.
                    viewRoot.setTag(null);

                    //隐藏背景色
                    viewBg.setVisibility(View.GONE);
                }
            }
        }
    }

    public void startShakeAnim(ViewGroup viewRoot, View viewBg) {
        Object object = viewRoot.getTag();
        // An animator already in the tag is reused: restarted if stopped, left as is if running,
        // and in both cases the background fade is skipped.
        if (object instanceof ObjectAnimator) {
            ObjectAnimator animator = (ObjectAnimator) viewRoot.getTag();
            if (null != animator) {
                if (!animator.isRunning()) {
                    animator.start();
                    viewRoot.setTag(animator);
                }

                return;
            }
        }

        //显示背景色
        viewBg.setVisibility(View.VISIBLE);
        //背景色渐变
        ViewAnimator.animate(viewBg)
                .alpha(0.0f, 0.5f).duration(150L)
                .start();

        //抖动效果
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewRoot, "rotation", -1.0f, 0, 1, 0, -1);
        // The row rocks through -1, 0, 1, 0, -1 degrees in each 250 ms cycle at a constant rate
        // and repeats until attachItemShakeAnim cancels it.
        objectAnimator.setDuration(EDIT_ALPHA_DURATION);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
        // Storing the animator on the view lets a later bind of the same view find it and then
        // stop or resume it.
        viewRoot.setTag(objectAnimator);
    }
}
