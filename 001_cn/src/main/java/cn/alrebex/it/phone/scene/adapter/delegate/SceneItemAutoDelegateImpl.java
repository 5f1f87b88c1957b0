/*
 * Renders automatic scenes in the scene list: the name, an edit-mode arrow, a detail icon for
 * householders, a new marker, an enable switch and a row of icons. The icons run trigger pictures,
 * then a link glyph, then execute pictures, and are rebuilt from scratch on each bind. Switch
 * toggles made by the user are not handled here; onCreateViewHolder forwards them by putting the
 * new state in a hidden view's tag and clicking that view.
 */
package cn.alrebex.it.phone.scene.adapter.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.bean.PicBean;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.base.FamilyUtil;

public class SceneItemAutoDelegateImpl extends XItemViewDelegate<SceneInfoEntity> {

    /**
     * Read once when the delegate is created, so a later change in family role is not picked up by
     * this instance.
     */
    private boolean mIsHouseHolder = FamilyUtil.isHouseHolder();

    @Override
    public int getItemViewLayoutId() {
        return R.layout.scene_item_auto;
    }

    @Override
    public boolean isForViewType(SceneInfoEntity item, int position) {
        // Title entries and manual scenes are left to the other delegates, and null items never
        // match here.
        return item != null && !item.isTitle() && item.isAutoType();
    }

    @Override
    public void onCreateViewHolder(final ViewHolder holder, int viewType) {
        super.onCreateViewHolder(holder, viewType);
        Switch aSwitch = holder.getView(R.id.a_switch);
        if (aSwitch != null){
            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only presses count. setChecked in convert also fires this listener, and
                    // without the check each bind would report a toggle the user never made.
                    if(buttonView.isPressed()){
                        View view = holder.getView(R.id.view_tag_switch);
                        if (view != null){
                            view.setTag(isChecked);
                            view.performClick();
                        }

                    }
                }
            });
        }
    }

    @Override
    public void convert(ViewHolder holder, SceneInfoEntity itemBean, int position) {
        holder.setText(R.id.tv_name, itemBean.getScene_name())
                .setVisible(R.id.iv_arrow, itemBean.isEditModel())
                .setVisible(R.id.iv_auto_detail, mIsHouseHolder)
                .setInvisible(R.id.iv_new, itemBean.getIs_new()==0);
        Switch aSwitch = holder.getView(R.id.a_switch);
        aSwitch.setChecked(itemBean.isEnable());
        aSwitch.setEnabled(!itemBean.isEditModel());  //编辑模式下开关不可操作

        showPicIcons(holder, itemBean);
    }

    private void showPicIcons(ViewHolder holder, SceneInfoEntity itemBean){
        LinearLayout layoutIcon = holder.getView(R.id.layout_icon);
        // Rows are reused, so earlier icons must be cleared or each bind would append another set.
        layoutIcon.removeAllViews();

        // Example: two triggers and one execute picture give four image views, with the link glyph
        // third. Both lists must be non-null or the loop throws.
        for (PicBean picBean : itemBean.getPic_trigger_list()){
            addPicIcon(picBean, layoutIcon, holder);
        }
        addLinkIcon(layoutIcon);
        for (PicBean picBean : itemBean.getPic_execute_list()){
            addPicIcon(picBean, layoutIcon, holder);
        }
    }

    private void addPicIcon(PicBean picBean, LinearLayout layoutIcon, ViewHolder holder){
        int width = ScreenUtils.dpToPx(24f);
        int margin = ScreenUtils.dpToPx(5f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.leftMargin = margin;
        params.rightMargin = margin;
        ImageView ivIcon = new ImageView(layoutIcon.getContext());
        ivIcon.setLayoutParams(params);

        // Pictures without a URL fall back to a bundled icon that DeviceStatusUtil chooses from
        // the category, sub-category and business ids.
        if (TextUtils.isEmpty(picBean.getResource_url())){
            int picRes = DeviceStatusUtil.getOperationRecordIcon(picBean.getCategory_id(),
                    picBean.getSub_category_id(), 1, picBean.getBusiness_id(), "");
            ivIcon.setImageResource(picRes);
        }else{
            XlImageLoadUtil.loadUrl(holder.itemView.getContext(), ivIcon, picBean.getResource_url());
        }

        layoutIcon.addView(ivIcon);

    }

    private void addLinkIcon(LinearLayout layoutIcon){
        int width = ScreenUtils.dpToPx(24f);
        // The link glyph gets 8dp side margins against 5dp for pictures, so it stands a little
        // apart from both groups.
        int margin = ScreenUtils.dpToPx(8f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.leftMargin = margin;
        params.rightMargin = margin;
        ImageView ivIcon = new ImageView(layoutIcon.getContext());
        ivIcon.setLayoutParams(params);
        ivIcon.setImageResource(R.drawable.ic_my_scene_auto_link);
        layoutIcon.addView(ivIcon);
    }
}
