/*
 * Lets the user pick scenes or environment (room) cards to add to the home page, and hands the
 * picks to the matching sort manager. initData reads the mode from the intent, builds the adapter
 * and records the ids already sorted, then asks the presenter for the list. The presenter answers
 * through the IView callbacks, which fill or edit the adapter. Each row's checkbox listener keeps
 * mSceneInfoEntityList and mScenePosList in step and shows the count on the confirm button. That
 * button's click inserts the picks into SceneSortManager or EnvironmentSortManager and closes the
 * page.
 */
package cn.alrebex.it.phone.scene.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.bean.EnvironmentTypeBean;
import cn.alrebex.it.hdhome.util.EnvironmentHelper;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.manager.EnvironmentSortManager;
import cn.alrebex.it.phone.modularity.manager.SceneSortManager;
import cn.alrebex.it.phone.scene.presenter.HomeAddScenePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页点击添加情景、环境
 */
@Route(path = "/home/home_add_scene")
public class HomeAddSceneActivity extends BasePresenterActivity<HomeAddScenePresenter, HomeAddScenePresenter.IView>
        implements HomeAddScenePresenter.IView {

    private static final String TAG = HomeAddSceneActivity.class.getSimpleName();
    private RecyclerView mRecyclerView;
    /**
     * Holds the rows loaded by the presenter; its data list is what onDelScene and
     * onUpdateSceneView search by scene id.
     */
    private CommonAdapter<SceneInfoEntity> mAdapter;
    /**
     * Entities ticked during this visit, in tick order; onHeadRightClicked reads it to build the
     * insert, and the checkbox listener keeps duplicates out.
     */
    private List<SceneInfoEntity> mSceneInfoEntityList;
    /**
     * Adapter positions of the ticked rows, kept parallel to mSceneInfoEntityList; its size is the
     * count shown on the confirm button, and onViewAttachedToWindow uses it to restore checkbox
     * state on reattached rows.
     */
    private List<Integer> mScenePosList;
    private List<Integer> mSelectList;//记录已被选择的scene_id
    /**
     * True when the intent asked for scenes; false selects the environment branch everywhere
     * below.
     */
    private boolean mIsAddScene;
    /**
     * Guard flag; while it is true the checkbox listener does nothing.
     */
    private boolean mIsReturn;

    @Override
    protected HomeAddScenePresenter initPresenter() {
        return new HomeAddScenePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_add_scene_layout;
    }

    @Override
    protected boolean isDefaultBackground() {
        return false;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mRecyclerView = findViewById(R.id.recycler_view);
        headRightTv.setText(R.string.ensure);
        headRightTv.setTextColor(getResources().getColor(R.color.white));

        // Confirm button background: solid primary colour with 16dp rounded corners and a ripple,
        // padded 18dp by 8dp below.
        Drawable drawableRight = new DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dpToPx(16f))
                .setRipple(true, getResources().getColor(R.color.home_card_ripple))
                .setSolidColor(getResources().getColor(R.color.main_primary_color))
                .build();

        headRightTv.setBackground(drawableRight);
        int horizontal = ScreenUtils.dpToPx(18f);
        int vertical = ScreenUtils.dpToPx(8f);
        headRightTv.setPadding(horizontal, vertical, horizontal, vertical);
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        if (mIsAddScene) {
            // 将所选情景加入排序列表
            SceneSortManager.getInstance().insertSort(mSceneInfoEntityList, true);
        } else {
            // 将所选环境加入排序列表
            List<Long> roomIdList = new ArrayList<>();
            // One bury-point event is sent per picked room, then the presenter turns the ids into
            // environment cards, which are inserted in one call.
            for (SceneInfoEntity sceneInfoEntity : mSceneInfoEntityList) {
                // 标记已加入排序列表的环境
                long roomId = sceneInfoEntity.getRoom_id();
                roomIdList.add(roomId);
                // 数据埋点：添加环境卡片
                DataBuryPointUtil.onEnvironmentChooseCard(this, roomId);
            }
            EnvironmentSortManager.getInstance()
                    .insertSort(mPresenter.getEnvironmentCard(roomIdList), true);
        }
        // Closes the page in both modes, even when nothing was ticked, in which case the insert
        // gets an empty list.
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Any value other than home_add_scene, including a missing extra, means environment mode.
        mIsAddScene = TextUtils.equals(intent.getStringExtra("home_add_type"), "home_add_scene");
        headerCenter.setText(mIsAddScene ? R.string.add_scene : R.string.add_environment);
        mSceneInfoEntityList = new ArrayList<>();
        mScenePosList = new ArrayList<>();
        // The adapter must exist before the presenter load starts, because the success callback
        // fills it.
        initAdapter();
        if (mIsAddScene) {
            // Ids already on the home page, read before the load because convert shows these rows
            // as checked and locked.
            mSelectList = SceneSortManager.getInstance().getSortedIds();
            mPresenter.getSceneList();
        } else {
            mSelectList = EnvironmentSortManager.getInstance().getSortedIds();
            mPresenter.getEnvironmentList();
        }
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<SceneInfoEntity>(this, R.layout.home_add_scene_item) {

            // Runs when a row comes back on screen; it re-ticks the row when its position is in
            // mScenePosList or its checkbox is disabled (a row already added), and clears it
            // otherwise.
            @Override
            public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                ViewHolder viewHolder = (ViewHolder) holder;
                CheckBox checkBox = viewHolder.getView(R.id.check_box);
                if (mScenePosList.contains(viewHolder.getAdapterPosition()) || !checkBox.isEnabled()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            @Override
            protected void convert(ViewHolder holder, final SceneInfoEntity bean, final int position) {
                final CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.check_box);
                ImageView ivIcon = (ImageView) holder.itemView.findViewById(R.id.iv_scene_icon);
                TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_scene_name);
                final ViewGroup rootView = (ViewGroup) holder.itemView.findViewById(R.id.root_view);
                final View line = holder.itemView.findViewById(R.id.line);
                tvName.setText(bean.getScene_name());

                // Scene rows show the icon, falling back to the default scene image, and never the
                // empty hint.
                if (mIsAddScene) {
                    ivIcon.setVisibility(View.VISIBLE);
                    XlImageLoadUtil.loadUrl(holder.itemView.getContext(), ivIcon, bean.getScene_icon(), R.drawable.ic_my_scene_default);
                    holder.setVisible(R.id.tv_empty_hint, false);
                } else {
                    // Environment rows of type 0 show only the empty hint; any other type shows
                    // the reading block filled below.
                    holder.setVisible(R.id.tv_empty_hint, bean.getType() == 0);
                    holder.setVisible(R.id.layout_env_info, bean.getType() != 0);
                    List<EnvironmentTypeBean> typeBeanList = mPresenter.getEnvironmentType(bean.getRoom_id());
                    // 显示三个选项，如果没有设备选择，则显示环境数值默认值
                    if (typeBeanList != null && bean.getType() != 0) {
                        // Sorted by EnvironmentTypeBean's own ordering, so slot i takes the i-th
                        // item of that order: index 0 fills the main value, 1 to 3 fill the
                        // key/value pairs, and a fifth or later item is ignored.
                        Collections.sort(typeBeanList);
                        for (int i = 0; i < typeBeanList.size(); i++) {
                            EnvironmentTypeBean typeBean = typeBeanList.get(i);
                            int tvValueId = 0;
                            switch (i) {
                                case 0:
                                    // No bound device: show the default text and blank the unit so
                                    // no unit sits beside it.
                                    if (TextUtils.isEmpty(typeBean.getDevice_uuid())) {
                                        holder.setText(R.id.tv_value0, R.string.environment_value_default);
                                        holder.setText(R.id.tv_score_unit, " ");
                                    } else {
                                        holder.setText(R.id.tv_value0, typeBean.getValue());
                                    }
                                    break;
                                case 1:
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
                            // Only slots 1 to 3 set tvValueId; the value badge shows only when a
                            // device is bound, and its oval background uses level -100 when none
                            // is, otherwise the item's own level.
                            if (tvValueId != 0) {
                                holder.setVisible(tvValueId, !TextUtils.isEmpty(typeBean.getDevice_uuid()));
                                int level;
                                if (TextUtils.isEmpty(typeBean.getDevice_uuid())) {
                                    holder.setVisible(tvValueId, false);
                                    level = -100;
                                } else {
                                    holder.setVisible(tvValueId, true);
                                    level = typeBean.getLevel();
                                }
                                holder.setBackgroundDrawable(tvValueId, new EnvironmentHelper().getOvalDrawable(level));
                            }
                        }
                    }
                }
                // A recycled row still carries the listener from its previous binding; without
                // this flag the setChecked below would run it and add or drop the old bean and
                // position, e.g. position 2 of the earlier row.
                mIsReturn = true;
                // Rows already on the home page are locked: checked, with both checkbox and row
                // disabled.
                if (mSelectList.contains(bean.getScene_id())) {
                    checkBox.setChecked(true);
                    checkBox.setEnabled(false);
                    rootView.setEnabled(false);
                } else {
                    checkBox.setChecked(false);
                    checkBox.setEnabled(true);
                    rootView.setEnabled(true);
                }
                mIsReturn = false;
                checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Marks the bean as edited, then adds it and its position once each, or
                        // removes both; the label then shows the new count, e.g. ticking rows 0
                        // and 2 shows 2.
                        if (!mIsReturn) {
                            bean.setEditModel(true);
                            if (isChecked) {
                                if (!mSceneInfoEntityList.contains(bean)) {
                                    mSceneInfoEntityList.add(bean);
                                }
                                if (!mScenePosList.contains(position)) {
                                    mScenePosList.add(position);
                                }
                            } else {
                                mSceneInfoEntityList.remove(bean);
                                // Integer.valueOf makes this remove the value, not the element at
                                // index position.
                                mScenePosList.remove(Integer.valueOf(position));
                            }
                            headRightTv.setText(String.format(getString(R.string.button_finish_num, mScenePosList.size())));

                        }
                    }
                });
                // A tap anywhere on the row toggles the checkbox, which runs the listener above.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                });

                // Row shape by place in the list: a lone row gets the full card and no divider;
                // otherwise the first row gets the header shape, the last the tail shape without a
                // divider, and the rest the middle shape. With three rows: 0 header, 1 middle, 2
                // tail.
                int size = mAdapter.getDatas().size();
                if (size == 1) {
                    rootView.setBackgroundResource(R.drawable.shape_home_item_card_bg);
                    line.setVisibility(View.INVISIBLE);
                } else if (position == 0) {
                    rootView.setBackgroundResource(R.drawable.shape_add_room_device_header);
                    line.setVisibility(View.VISIBLE);
                } else if (position == (mAdapter.getDatas().size() - 1)) {
                    rootView.setBackgroundResource(R.drawable.shape_add_room_device_tail);
                    line.setVisibility(View.INVISIBLE);
                } else {
                    rootView.setBackgroundResource(R.drawable.shape_add_room_device_key);
                    line.setVisibility(View.VISIBLE);
                }
            }
        };
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearlayoutmanager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onGetSceneListSuccess(List<SceneInfoEntity> sceneList) {
        // 没有数据不显示确定按钮
        headRightTv.setVisibility(sceneList.size() == 0 ? View.GONE : View.VISIBLE);
        mAdapter.setNewData(sceneList);
    }

    @Override
    public void onGetSceneListFailed(int errorCode, String msg) {
        // Prefers the mapped tip text and falls back to the raw error message when the code has no
        // tip.
        String errorTips = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorTips == null) {
            errorTips = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        showErrorView(errorTips);
    }

    /**
     * 点击重试
     */
    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retries the same load that initData chose.
        if (mIsAddScene) {
            mPresenter.getSceneList();
        } else {
            mPresenter.getEnvironmentList();
        }
    }


    /**
     * Drops the deleted scene's row and repairs the selection state around it.
     */
    @Override
    public void onDelScene(int sceneId) {
        List<SceneInfoEntity> allDatas = mAdapter.getDatas();
        int size = allDatas.size();
        for (int i = 0; i < size; i++) {
            SceneInfoEntity entity = allDatas.get(i);
            if (entity.getScene_id() == sceneId) {
                mSceneInfoEntityList.remove(entity);
                // Positions after the removed row move up by one, so they are shifted down to keep
                // matching adapter positions; e.g. ticked [1, 3, 5] with row 3 deleted becomes [1,
                // 5], then [1, 4].
                boolean wasSelected = mScenePosList.remove(Integer.valueOf(i));
                for (int j = 0; j < mScenePosList.size(); j++) {
                    if (mScenePosList.get(j) > i) {
                        mScenePosList.set(j, mScenePosList.get(j) - 1);
                    }
                }
                // The count only changes when the removed row was ticked.
                if (wasSelected) {
                    headRightTv.setText(String.format(getString(R.string.button_finish_num, mScenePosList.size())));
                }
                // Only the first row with that id is removed; with no match nothing changes.
                mAdapter.remove(i);
                break;
            }
        }
    }

    /**
     * Copies the enable flag, name, control state and icon onto the row's own entity, leaving its
     * other fields and the selection as they are, then rebinds that row; an unknown id is ignored.
     */
    @Override
    public void onUpdateSceneView(SceneInfoEntity bean) {
        List<SceneInfoEntity> allDatas = mAdapter.getDatas();
        int size = allDatas.size();
        for (int i = 0; i < size; i++) {
            SceneInfoEntity entity = allDatas.get(i);
            if (entity.getScene_id() == bean.getScene_id()) {
                entity.setIs_enable(bean.getIs_enable());
                entity.setScene_name(bean.getScene_name());
                entity.setControl_state(bean.getControl_state());
                entity.setScene_icon(bean.getScene_icon());
                mAdapter.setData(i, entity);
                break;
            }
        }
    }

    /**
     * 根据环境类型获取图标资源
     **/
    public Drawable getIconDrawable(int type) {
        // Looks up the icon for the environment type and sets its bounds to an 18dp square, which
        // gives it a size in the compound-drawable slot beside tv_key1 to tv_key3.
        int icon = new EnvironmentHelper().getHomeTypeIcon(type);
        Drawable drawable = AppTrace.getContext().getResources().getDrawable(icon, null);
        int px = ScreenUtils.dpToPx(18f);
        drawable.setBounds(0, 0, px, px);
        return drawable;
    }

}
