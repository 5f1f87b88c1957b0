/*
 * Binds a home-page environment card from each environment item's bean. It shows a room name, a
 * main reading with a unit, up to three more titled readings with icons and level-coloured
 * backgrounds, and an empty hint when no reading has a device behind it. onCreateViewHolder makes
 * taps on the optimize and blur views fire the point_environment_view_* views by performClick, and
 * stores the arrow's original drawable as a tag. convert later reads that tag back, so
 * onCreateViewHolder must run on a holder before convert binds it. The helper instance supplies
 * both the oval backgrounds and the icon resource ids.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.bean.EnvironmentTypeBean;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.EnvironmentBiz;
import cn.alrebex.it.hdhome.util.EnvironmentHelper;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.widget.EnvironmentBlurView;
import cn.alrebex.it.phone.modularity.widget.HomeEnvironmentOptimizeView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.Collections;
import java.util.List;

public class EnvironmentItemViewDelegateImpl extends BaseViewDelegate {
    public static final String TAG = EnvironmentItemViewDelegateImpl.class.getSimpleName();

    private EnvironmentBiz mEnvironmentBiz;
    /**
     * Shared by convert for the value backgrounds and by getIconDrawable for the key icons;
     * created once per delegate in the constructor.
     */
    private EnvironmentHelper mEnvironmentHelper;

    /**
     * Sets the layout, context and page type on the inherited fields; pageType is read later by
     * isAiLook in convert.
     */
    public EnvironmentItemViewDelegateImpl(Context context, int layoutId, final String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageType = pageType;
        mEnvironmentBiz = new EnvironmentBiz();
        mEnvironmentHelper = new EnvironmentHelper();
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        // Matches any non-null item that reports isEnvironment(), whatever its position.
        return item != null && item.isEnvironment();
    }

    @Override
    protected int getCategoryId() {
        return 0;
    }

    @Override
    public void onCreateViewHolder(ViewHolder holder, int viewType) {
        super.onCreateViewHolder(holder, viewType);
        HomeEnvironmentOptimizeView optimizeView = holder.getView(R.id.view_optimize);
        if (optimizeView != null) {
            // A tap on the optimize view is forwarded by performClick on
            // point_environment_view_optimize, so the click handling registered on that view runs
            // for it.
            optimizeView.setOnClickListener(new HomeEnvironmentOptimizeView.OnOptimizeClickListener() {
                @Override
                public void onClick() {
                    holder.getView(R.id.point_environment_view_optimize).performClick();
                }
            });
        }
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        if (ivArrow != null) {
            // Keeps the arrow's layout drawable as a tag under its own id. convert may swap in the
            // delete icon on an empty card in edit mode, and reads this tag to put the original
            // back once the reused holder shows a card with data.
            ivArrow.setTag(R.id.iv_arrow, ivArrow.getDrawable());
        }
        // The blur view forwards its tap to point_environment_view_arrow in the same way.
        holder.setOnClickListener(R.id.view_blur, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.getView(R.id.point_environment_view_arrow).performClick();
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, final HomeItemBean item, int position) {
        EnvironmentBean bean = item.getEnvironmentBean();
        attachItemShakeAnim(holder, item);
        HomeEnvironmentOptimizeView optimizeView = holder.getView(R.id.view_optimize);
        EnvironmentBlurView blurView = holder.getView(R.id.view_blur);
        Group groupEnvInfo = holder.getView(R.id.group_env_info);
        TextView tvEmpty = holder.getView(R.id.tv_empty_hint);
        // Chains the optimize view's setup: edit mode, room id, the blur view it works with, and
        // whether to restore an optimizing animation from the bean. This makes a recycled holder
        // reflect this bean's optimizing state.
        optimizeView.bindEditMode(item.isEditModel())
                .bindRoomId(bean.getRoom_id())
                .bindBlurView(blurView)
                .restoreAnim(bean.isOptimizing());
        String roomName = bean.getRoom_name();
        // Falls back to a RoomModel lookup by room id when the bean's room name is null or empty.
        if (TextUtils.isEmpty(roomName)) {
            roomName = RoomModel.getInstance().getRoomNameById(bean.getRoom_id());
        }
        holder.setText(R.id.tv_room_name, roomName);

        // Counts the slots whose reading has no device uuid. A count of 4 means every slot,
        // tv_value0_new and tv_value1 to tv_value3, is empty, and the card switches to the empty
        // hint.
        int emptyCount = 0;
        List<EnvironmentTypeBean> typeBeanList = bean.getEnv_list();
        if (typeBeanList != null) {
            // Sorts the bean's own list in place by EnvironmentTypeBean's natural order. The slot
            // each reading lands in depends on that order, and the list held by the bean stays
            // reordered afterwards.
            Collections.sort(typeBeanList);
            int tvValueId;
            for (int i = 0; i < typeBeanList.size(); i++) {
                tvValueId = 0;
                EnvironmentTypeBean typeBean = typeBeanList.get(i);
                // The first four sorted entries map to fixed slots. An entry at index 4 or later
                // hits default, keeps tvValueId at 0 and is skipped below.
                switch (i) {
                    case 0:
                        // Slot 0 shows the value with a ℃ unit. Without a device uuid it shows the
                        // default value string and a blank unit instead.
                        if (TextUtils.isEmpty(typeBean.getDevice_uuid())) {
                            holder.setText(R.id.tv_value0, R.string.environment_value_default);
                            holder.setText(R.id.tv_score_unit, " ");
                        } else {
                            holder.setText(R.id.tv_value0, typeBean.getValue());
                            holder.setText(R.id.tv_score_unit, "℃");
                        }
                        // Slot 0 still gets visibility and a level background below, but on
                        // tv_value0_new rather than tv_value0.
                        tvValueId = R.id.tv_value0_new;
                        break;
                    case 1:
                        // Slots 1 to 3 show the reading's title with an icon from getIconDrawable.
                        // Their value views only receive visibility and a background below.
                        holder.setText(R.id.tv_key1, typeBean.getTitle());
                        holder.setCompoundDrawables(R.id.tv_key1, getIconDrawable(typeBean.getEnv_type()), null, null, null);
                        tvValueId = R.id.tv_value1;
                        break;
                    case 2:
                        holder.setText(R.id.tv_key2, typeBean.getTitle());
                        holder.setCompoundDrawables(R.id.tv_key2, getIconDrawable(typeBean.getEnv_type()), null, null, null);
                        tvValueId = R.id.tv_value2;
                        break;
                    case 3:
                        holder.setText(R.id.tv_key3, typeBean.getTitle());
                        holder.setCompoundDrawables(R.id.tv_key3, getIconDrawable(typeBean.getEnv_type()), null, null, null);
                        tvValueId = R.id.tv_value3;
                        break;
                    default:
                        break;
                }
                if (tvValueId != 0) {
                    int level;
                    // With no device uuid the value view is hidden, and -100 is passed to
                    // getOvalDrawable in place of the bean's level.
                    if (TextUtils.isEmpty(typeBean.getDevice_uuid())) {
                        emptyCount++;
                        holder.setVisible(tvValueId, false);
                        level = -100;
                    } else {
                        holder.setVisible(tvValueId, true);
                        level = typeBean.getLevel();
                    }
                    holder.setBackgroundDrawable(tvValueId, mEnvironmentHelper.getOvalDrawable(level));
                }
            }
            // Example: four entries, none with a device uuid, give emptyCount 4 and show the hint.
            // With only three entries the count reaches at most 3, so the info group stays visible
            // even when none of them has a device.
            if (emptyCount == 4) {
                groupEnvInfo.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                groupEnvInfo.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            // A null env list is treated the same as an all-empty card.
            groupEnvInfo.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
        // On the AiLook page type the arrow is always hidden. Otherwise its state depends on
        // whether the info group was just hidden.
        if (isAiLook(pageType)) {
            holder.setVisible(R.id.iv_arrow, false);
        } else {
            // Empty card: the arrow shows only in edit mode, and then as the delete icon.
            if (groupEnvInfo.getVisibility() == View.GONE) {
                if (item.isEditModel()) {
                    holder.setVisible(R.id.iv_arrow, true);
                    holder.setImageResource(R.id.iv_arrow, R.drawable.ic_home_card_delete);
                } else {
                    holder.setVisible(R.id.iv_arrow, false);
                }
            } else {
                // Card with data: the arrow shows only in edit mode, and its drawable is restored
                // from the tag set in onCreateViewHolder. This undoes an earlier swap to the
                // delete icon on this reused holder.
                holder.setVisible(R.id.iv_arrow, item.isEditModel());
                ImageView ivArrow = holder.getView(R.id.iv_arrow);
                ivArrow.setImageDrawable((Drawable) ivArrow.getTag(R.id.iv_arrow));
            }
        }
    }

    /**
     * Looks up the icon resource for the env type through the helper and loads it with a null
     * theme from the application context. It then gives the drawable square bounds of 18dp
     * converted to pixels, because a drawable loaded from resources starts with empty bounds.
     */
    public Drawable getIconDrawable(int type) {
        int resId = mEnvironmentHelper.getHomeTypeIcon(type);
        Drawable drawable = AppTrace.getContext().getResources().getDrawable(resId, null);
        int width = ScreenUtils.dpToPx(18);
        drawable.setBounds(0, 0, width, width);
        return drawable;
    }
}
