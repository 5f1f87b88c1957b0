/*
 * Lists the device groups under a parent device uuid and links to adding and viewing groups.
 * Loading takes two steps: the presenter first reports group types, and only a non-empty type list
 * leads to fetching the groups for deviceUuid. The result selects one of three states: no types,
 * no groups with an add row, or the group list. Tapping a group opens PanelGroupDelActivity and
 * sets isDeviceManagerJump, so that onResume fetches again instead of finishing.
 */
package com.alrebex.panel.config;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;

import com.alrebex.panel.config.bean.PanelGroupListBean;
import com.alrebex.panel.config.presenter.PanelSubAddGroupPresenter;
import com.alrebex.panel.panelshow.bean.PanelMulTagBean;
import com.alrebex.panel.util.PanelGroupUtils;
import com.alrebex.panel.util.VisibleItemDecoration;
import com.alrebex.pannel.R;

import java.util.List;
import java.util.Objects;

public class PanelSubAddGroupActivity extends BasePresenterActivity<PanelSubAddGroupPresenter, PanelSubAddGroupPresenter.IGroupView> implements PanelSubAddGroupPresenter.IGroupView, View.OnClickListener {
    /**
     * Becomes true once setAdapter has built the adapter and attached it; later calls only refresh
     * the adapter.
     */
    private boolean isFirst = false;
    /**
     * Comes from the "key_panel_manager" extra and is also set on opening a group detail; onResume
     * finishes the screen whenever it is false.
     */
    private boolean isDeviceManagerJump = false;
    private AppCompatTextView groupNo;
    private ConstraintLayout addLayout, addNoLayout, group_activity;
    private RecyclerView groupRecyclerView;
    private CommonAdapter<PanelGroupListBean> adapter;
    private String deviceUuid;
    /**
     * The last non-empty group list, used by the item click handler to look up a group by
     * position.
     */
    private List<PanelGroupListBean> mTags;

    @Override
    protected void initContentView() {
        super.initContentView();
        isDeviceManagerJump = getIntent().getBooleanExtra("key_panel_manager", false);
        group_activity = findViewById(R.id.group_add_activity);
        groupNo = findViewById(R.id.group_add_no);

        addLayout = (ConstraintLayout) findViewById(R.id.group_add_line);
        addNoLayout = findViewById(R.id.group_add_no_line);
        groupRecyclerView = findViewById(R.id.group_add_dev_list_recyclerview);
        addLayout.setOnClickListener(this);
        addNoLayout.setOnClickListener(this);
        deviceUuid = getIntent().getStringExtra("key_parent_uuid");
        setHeaderCenter(getString(R.string.tv_sub_device_group));
        setAdapter();
        mPresenter.getTagsListType();
    }

    @Override
    public void onClick(View v) {
        // The add row of the empty state and the add row of the list state both open the same
        // group screen for this parent device.
        if (v.getId() == R.id.group_add_line || v.getId() == R.id.group_add_no_line) {
            PanelGroupUtils.INGRESS_SELECTION = 1;
            Intent intent = new Intent(this, PanelSubGroupActivity.class);
            intent.putExtra("key_parent_uuid", deviceUuid);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panel_activity_add_panel_sub_group;
    }

    @Override
    protected PanelSubAddGroupPresenter initPresenter() {
        return new PanelSubAddGroupPresenter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The screen stays open only when launched with key_panel_manager or after a group detail
        // was opened from it; any other resume closes it. When it stays, the groups are fetched
        // again after the group type check, so the list refreshes on return from the detail page.
        if (isDeviceManagerJump) {
            // Because onResume follows initContentView on the first start, the group types are
            // requested twice at launch.
            mPresenter.getTagsListType();
        } else
            finish();
    }

    @Override
    public void onGetTagListType(boolean success, List<PanelMulTagBean> tags) {
        if (!success) {
            setNoGroupUse();
        } else {
            if (tags != null && !tags.isEmpty()) {
                groupNo.setText(getString(R.string.group_no_use_device));
                mPresenter.getTagsList(deviceUuid);
            } else {
                setNoGroupUse();
            }
        }
    }

    @Override
    public void onGetTagList(boolean success, List<PanelGroupListBean> tags) {
        if (!success) {
            setGroupVisibilityStatus(groupNo.getId());
        } else {
            if (tags != null && !tags.isEmpty()) {
                setGroupVisibilityStatus(groupRecyclerView.getId());
                mTags = tags;
                adapter.setNewData(tags);
                // The adapter already exists by this point because initContentView built it, so
                // this call only notifies it of the new data.
                setAdapter();
            } else {
                setGroupVisibilityStatus(groupNo.getId());
            }
        }
    }

    @Override
    public void onSuccess(boolean success) {

    }

    @Override
    public void onFullSuccess(boolean success) {
    }


    @SuppressLint("NotifyDataSetChanged")
    private void setAdapter() {
        if (!isFirst) {
            adapter = new CommonAdapter<PanelGroupListBean>(this, R.layout.item_panel_activity_panel_sub_add_group) {
                @Override
                protected void convert(ViewHolder holder, PanelGroupListBean bean, int position) {
                    holder.setText(R.id.group_tv_single, bean.getDevArrayName());
                    ImageView ivCover = (ImageView) holder.getView(R.id.group_iv_cover);
                    //根据type 设置ivCover
                    ivCover.setBackgroundResource(getIcon(bean.getDevArrayType()));
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ViewHolder holder, int position) {
                    // The size check skips taps at positions beyond the stored group list.
                    if (mTags != null && mTags.size() > position) {
                        Intent intent = new Intent(PanelSubAddGroupActivity.this, PanelGroupDelActivity.class);
                        intent.putExtra("title", mTags.get(position).getDevArrayName());
                        intent.putExtra("dev_array_id", mTags.get(position).getDevArrayId());
                        intent.putExtra("key_parent_uuid", deviceUuid);
                        isDeviceManagerJump = true;
                        startActivity(intent);
                    }

                }
            });
            isFirst = true;
            VisibleItemDecoration visibleItemDecoration = new VisibleItemDecoration(this, 1);
            visibleItemDecoration.setDrawable(Objects.requireNonNull(getDrawable(R.drawable.group_add_selection_divider)));
            groupRecyclerView.addItemDecoration(visibleItemDecoration);
            groupRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            groupRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps a group type to its cover icon. Types 1001 to 1005 get the light icon, 3000 curtain,
     * 4000 window opener and 2000 air conditioner; any other value, such as 1006, falls back to
     * the light icon. A null type fails when unboxed at the first comparison.
     */
    private int getIcon(Integer type) {
        int res = R.drawable.ic_light3_icon_on;
        if (type > 1000 && type < 1006) {
            //灯光
            res = R.drawable.ic_light3_icon_on;
        } else if (type == 3000) {
            //窗帘
            res = R.drawable.ic_curtain2_icon_middle_middle;
        } else if (type == 4000) {
            //推窗器
            res = R.drawable.ic_tuichuangqi3_icon_open;
        } else if (type == 2000) {
            res = R.drawable.ic_air_condition3_icon_on;
            //空调
        }
        return res;
    }

    /**
     * Chooses between two states by view id: the empty text with its add row, or the list with its
     * add row. Any other id leaves the views unchanged.
     */
    private void setGroupVisibilityStatus(int viewID) {
        if (viewID == groupNo.getId()) {
            groupNo.setVisibility(View.VISIBLE);
            addNoLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            groupRecyclerView.setVisibility(View.GONE);
        } else if (viewID == groupRecyclerView.getId()) {
            groupNo.setVisibility(View.GONE);
            addNoLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
            groupRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shown when no group types exist: it hides both add rows and shows the text, and it does not
     * change the list's visibility.
     */
    private void setNoGroupUse() {
        groupNo.setText(getString(R.string.group_no_device));
        addNoLayout.setVisibility(View.GONE);
        addLayout.setVisibility(View.GONE);
        groupNo.setVisibility(View.VISIBLE);
    }
}
