/*
 * Binds auto-scene condition rows (types 9 and 10) to a DevActionFlowLayout that shows the
 * condition's tags and a left icon. Listeners are wired once per holder in onCreateViewHolder,
 * while convert refreshes the tags and icon on each bind. Clicks inside the flow layout are not
 * handled here: they are forwarded to hidden point views in the same row through performClick, so
 * click handling registered on those views receives them.
 */
package cn.alrebex.it.phone.scene.adapter.delegate;

import android.view.View;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.ActionTagBean;
import cn.alrebex.it.phone.scene.beans.AutoSceneEditItemBean;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.utils.SceneUtil;
import cn.alrebex.it.phone.scene.widget.DevActionFlowLayout;

public class AutoSceneItemConditionDelegateImpl extends XItemViewDelegate<AutoSceneEditItemBean> {

    private static final String TAG = AutoSceneItemConditionDelegateImpl.class.getSimpleName();

    @Override
    public int getItemViewLayoutId() {
        return R.layout.auto_scene_item_condition;
    }

    @Override
    public boolean isForViewType(AutoSceneEditItemBean item, int position) {
        return item.getType() == 9
                || item.getType() == 10;
    }

    @Override
    public void onCreateViewHolder(final ViewHolder holder, int viewType) {
        super.onCreateViewHolder(holder, viewType);
        DevActionFlowLayout flowLayout = holder.getView(R.id.dafl_auto_scene_item_condition);
        if (flowLayout != null) {
            // The right-icon click is relayed to view_right_point, which is looked up at click
            // time; if the layout lacks it, performClick on null throws.
            flowLayout.setIvRightClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    View view = holder.getView(R.id.view_right_point);
                    view.performClick();
                }
            });
            flowLayout.setOnItemClickListener(new DevActionFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(ViewHolder flowHolder, ActionTagBean bean, int position) {
                    View view = holder.getView(R.id.view_tag_point);
                    if (view != null) {
                        // The tag's index within the flow layout is stored on the bean, and the
                        // bean is attached as the view's tag, so the listener on view_tag_point
                        // can read which tag was tapped.
                        bean.setPosition(position);
                        view.setTag(bean);
                        view.performClick();
                    }
                }
            });
        }
    }

    @Override
    public void convert(ViewHolder holder,
                        AutoSceneEditItemBean autoSceneEditItemBean,
                        final int position) {

        DevActionFlowLayout flowLayout = holder.getView(R.id.dafl_auto_scene_item_condition);
        // The item must carry a condition bean; a null here throws at isDevice below.
        final SceneConditionBean conditionBean = autoSceneEditItemBean.getSceneConditionBean();
        flowLayout.setTagList(autoSceneEditItemBean.getSceneConditionBean());

        if (conditionBean.isDevice()) {
            flowLayout.setIvLeftRes(SceneUtil.getSceneDeviceIcon(conditionBean));
        }else {
            flowLayout.loadLeftSrc(conditionBean.getResource_url());
        }
    }
}
