/*
 * Shows the panel's device tags, grouped by device category, and lets the user pick one tag before
 * going on to pick the device type. initContentView requests the tag list from the presenter, and
 * onGetTagList turns the result into a title list and a title-to-rows map through setData. A
 * ChildRadioEvent records the chosen tag and category and requests the list again, so the rows are
 * rebuilt with the choice marked. The Next button passes the remembered category and tag on to
 * PanelGroupSelDevTypeActivity.
 */
package com.alrebex.panel.config;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.config.adapter.ParentAdapter;
import com.alrebex.panel.config.bean.ChildRadioEvent;
import com.alrebex.panel.config.presenter.PanelSubGroupPresenter;
import com.alrebex.panel.panelshow.bean.PanelMulTagBean;
import com.alrebex.panel.util.PanelGroupUtils;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PanelSubGroupActivity extends BasePresenterActivity<PanelSubGroupPresenter, PanelSubGroupPresenter.IGroupView> implements PanelSubGroupPresenter.IGroupView, View.OnClickListener {
    private static final String TAG = "PanelSubGroupActivity";
    private RecyclerView recyclerView;
    /**
     * Maps a category title to its rows; each row is {name, image, tag id, selected flag}.
     */
    private Map<String, List<String[]>> map;
    private List<String> titleList;
    private ParentAdapter<Map<String, List<String[]>>> parentAdapter;
    /**
     * Becomes true once the adapter exists, so later refreshes only notify it.
     */
    private boolean isFirst = false;
    /**
     * Tag picked in the last ChildRadioEvent, used only to mark rows in the next setData, which
     * resets it to -1.
     */
    private Long tagId = -1L;
    /**
     * Copy of the picked tag that outlives setData's reset and is what the Next screen receives;
     * -1 if nothing has been picked.
     */
    private Long tagIdDev = -1L;
    private int categoryId = 0;
    private String deviceUuid;

    @Override
    protected void initContentView() {
        super.initContentView();
        recyclerView = findViewById(R.id.group_recyclerview);
        // Parent device uuid, forwarded unchanged to the next screen.
        deviceUuid = getIntent().getStringExtra("key_parent_uuid");
        setHeaderCenter(getString(R.string.panel_mul_select_title));
        setHeadRightTv(getString(R.string.next));
        map = new HashMap<>();
        titleList = new ArrayList<>();

        // Registered before the event bus and the fetch so the group flow can track this screen.
        PanelGroupUtils.getInstance().addLoginActivity(this);
        EventBusUtils.register(this);
        mPresenter.getTagsList();
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        Intent intent = new Intent(this, PanelGroupSelDevTypeActivity.class);
        intent.putExtra("categoryId", categoryId);
        // Passes the largest int as the limit, leaving the device count effectively unbounded on
        // the next screen.
        intent.putExtra("limit", Integer.MAX_VALUE);
        intent.putExtra("tagId", tagIdDev);
        intent.putExtra("key_parent_uuid", deviceUuid);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected PanelSubGroupPresenter initPresenter() {
        return new PanelSubGroupPresenter();
    }

    @Override
    public void onGetTagList(boolean isSuccess, List<PanelMulTagBean> data) {
        if (!isSuccess) {
            ToastUtil.toastError(cn.alrebex.it.common.R.string.business_time_out);
        } else {
            // An empty or null list returns early, so whatever was shown before stays on screen.
            if (data == null || data.isEmpty()) {
                return;
            }
            setData(data);
            setLedAdapter();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setLedAdapter() {
        // The adapter is built around the same titleList and map instances that setData clears and
        // refills in place, so after the first build a plain notify shows the new contents.
        if (!isFirst) {
            parentAdapter = new ParentAdapter<>(this, titleList, map);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(parentAdapter);
            isFirst = true;
        } else {
            parentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Runs on the main thread because it updates fields read by setData and starts a new fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildRadioEvent childRadioEvent) {
        tagId = childRadioEvent.getTagId();
        tagIdDev = tagId;
        categoryId = childRadioEvent.getCategory_id();
        BHLog.d(TAG, "mCategoryId-onEvent->" + categoryId);
        // Fetches again so the rows are rebuilt with the new tag's flag set to "1".
        mPresenter.getTagsList();
    }

    /**
     * Sorts tags into five categories by checking, in order, whether the name contains each
     * category's label; the first match wins and names matching none are dropped.
     */
    private void setData(List<PanelMulTagBean> data) {
        titleList.clear();
        map.clear();
        List<String[]> ledList = new ArrayList<>();
        List<String[]> rollerList = new ArrayList<>();
        List<String[]> curtainList = new ArrayList<>();
        List<String[]> pusherList = new ArrayList<>();
        List<String[]> airList = new ArrayList<>();
        for (PanelMulTagBean pt : data) {
            if (pt.getName().contains(getString(R.string.panel_type_light))) {
                // The fourth element is the selected flag, "1" when the == test against tagId
                // holds and "0" otherwise.
                ledList.add(new String[]{pt.getName(), pt.getImg(), pt.getTagId() + "", pt.getTagId() == tagId ? "1" : "0"});
                // Putting the same list under the same key again on every match is harmless; the
                // key ends up pointing at that category's full list.
                map.put(getString(R.string.panel_type_light), ledList);
                titleList.add(getString(R.string.panel_type_light));
            } else if (pt.getName().contains(getString(R.string.TYPE_ROLLER_BLIND))) {
                rollerList.add(new String[]{pt.getName(), pt.getImg(), pt.getTagId() + "", pt.getTagId() == tagId ? "1" : "0"});
                map.put(getString(R.string.TYPE_ROLLER_BLIND), rollerList);
                titleList.add(getString(R.string.TYPE_ROLLER_BLIND));
            } else if (pt.getName().contains(getString(R.string.TYPE_WINDOW_CURTAINS))) {
                curtainList.add(new String[]{pt.getName(), pt.getImg(), pt.getTagId() + "", pt.getTagId() == tagId ? "1" : "0"});
                map.put(getString(R.string.TYPE_WINDOW_CURTAINS), curtainList);
                titleList.add(getString(R.string.TYPE_WINDOW_CURTAINS));
            } else if (pt.getName().contains(getString(R.string.TYPE_PUSH_WINDOWS))) {
                pusherList.add(new String[]{pt.getName(), pt.getImg(), pt.getTagId() + "", pt.getTagId() == tagId ? "1" : "0"});
                map.put(getString(R.string.TYPE_PUSH_WINDOWS), pusherList);
                titleList.add(getString(R.string.TYPE_PUSH_WINDOWS));
            } else if (pt.getName().contains(getString(R.string.dev_air_conditioning))) {
                airList.add(new String[]{pt.getName(), pt.getImg(), pt.getTagId() + "", pt.getTagId() == tagId ? "1" : "0"});
                map.put(getString(R.string.dev_air_conditioning), airList);
                titleList.add(getString(R.string.dev_air_conditioning));
            }
        }
        // Clears the pick after one use, so a later refresh without a new event marks no row.
        tagId = -1L;
        // A title is added once per matching tag, so it repeats; the LinkedHashSet keeps the
        // first-seen order. For example, light, light, roller becomes light, roller.
        LinkedHashSet<String> hashSet = new LinkedHashSet<String>(titleList);
        titleList.clear();
        titleList.addAll(hashSet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panel_activity_panel_sub_group;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy to undo the registration made in initContentView.
        EventBusUtils.unRegister(this);
    }
}
