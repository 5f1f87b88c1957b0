/*
 * Shows the properties of one device as rows, lets the user pick a value for each, and sends the
 * picked values on as scene conditions. The device and condition type come from the starting
 * Intent, and the property list is looked up through SceneObjectModeBiz. Clicking a row records
 * its position and opens one of three pickers, chosen by property kind. onActivityResult then
 * stores the display text in mInputList and builds or replaces that row's condition. The done
 * action posts the collected conditions over the event bus and closes the screen.
 */
package cn.alrebex.it.phone.scene.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.ConditionPropBean;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.bus.DeviceTaskAttrEvent;
import cn.alrebex.it.phone.scene.bus.FinishScenePageEvent;
import cn.alrebex.it.phone.scene.presenter.ScenePanelPresenter;
import cn.alrebex.it.phone.scene.utils.SceneUtil;
import cn.alrebex.it.phone.scene.widget.CommonItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 场景面板
 */

public class ScenePanelActivity extends BasePresenterActivity<ScenePanelPresenter, ScenePanelPresenter.IView>
        implements View.OnClickListener {

    private RecyclerView mRecycleView;
    private CommonAdapter<ScenePropertyBean> mAdapter;
    private RoomDevice mRoomDevice;
    /**
     * Properties of the device, or null when the lookup finds nothing. Row positions index this
     * list.
     */
    private List<ScenePropertyBean> mList;
    /**
     * Conditions built from picked values, with equal beans replacing each other. The done action
     * requires this list to be non-empty.
     */
    private List<SceneConditionBean> mSceneConditionBeanList;
    // 条件类别
    private int mCondition;
    // 记录item 的请求
    private List<String> mInputList = new ArrayList<>();
    //列表位置
    private int mPosition;

    @Override
    protected ScenePanelPresenter initPresenter() {
        return new ScenePanelPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_panel;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mRecycleView = findViewById(R.id.recycle_view);
    }

    @Override
    protected void initData() {
        super.initData();
        setHeaderCenter(R.string.scene_panel);
        setHeadRightTv(R.string.done_action);
        mRoomDevice = getIntent().getParcelableExtra("room_device");
        // Defaults to -1 when the Intent carries no condition type. The value is passed on to the
        // lookup, the attribute picker and the posted event.
        mCondition = getIntent().getIntExtra("key_scene_conditions", -1);
        mSceneConditionBeanList = new ArrayList<>();
        // When no matching item exists, mList stays null, the empty view is shown and the adapter
        // gets no data.
        if (new SceneObjectModeBiz().findItem(1, mCondition, mRoomDevice) != null) {
            mList = new SceneObjectModeBiz().findItem(1, mCondition, mRoomDevice).getProperty_list();
        } else {
            showEmptyView();
        }

        initRecycleView();
    }

    private void initRecycleView() {
        mAdapter = new CommonAdapter<ScenePropertyBean>(this, R.layout.item_execute_scene) {
            @Override
            protected void convert(ViewHolder holder, final ScenePropertyBean scenePropertyBean, final int position) {
                CommonItemLayout commonItemLayout = holder.getView(R.id.layout_item);
                commonItemLayout.setCenterText(scenePropertyBean.getProperty_desc());
                // The right text depends on the property kind. Name rows show the stored text as
                // is, audio rows map the stored value to a book name, and all other rows look up a
                // display value for it. mInputList must hold an entry for every position bound
                // here.
                if (SceneUtil.isAppointName(scenePropertyBean.getProperty_name())) {
                    commonItemLayout.setRightText(mInputList.get(position));
                } else if (SceneUtil.isAppointAudio(scenePropertyBean.getProperty_name())) {
                    commonItemLayout.setRightText(SceneUtil.getAudioBookName(mInputList.get(position)));
                } else {
                    commonItemLayout.setRightText(new SceneObjectModeBiz().findPropertyValue(1, mRoomDevice, mInputList.get(position), scenePropertyBean.getProperty_name()));
                }
                commonItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked row is remembered so that onActivityResult knows which entry
                        // and condition to update.
                        mPosition = position;
                        if (SceneUtil.isAppointName(scenePropertyBean.getProperty_name())) {
                            ScenePanelSearchActivity.startAct(ScenePanelActivity.this, scenePropertyBean.getProperty_name(), mInputList.get(position), mRoomDevice);
                        } else if (SceneUtil.isAppointAudio(scenePropertyBean.getProperty_name())) {
                            ScenePanelSearchAudioBookActivity.startAct(ScenePanelActivity.this, scenePropertyBean.getProperty_name(), mRoomDevice);
                        } else {
                            DeviceTaskAttrDetailActivity.startAct(ScenePanelActivity.this, scenePropertyBean.getProperty_name(), mRoomDevice, mInputList.get(position), mCondition, true);
                        }
                    }
                });
            }
        };
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        if (null != mList && mList.size() > 0) {
            // Adding one empty string per property keeps mInputList the same size as the adapter
            // data, so get(position) always finds an entry. Every row starts with empty right
            // text.
            for (int i = 0; i < mList.size(); i++) {
                mInputList.add("");
            }
            mAdapter.setNewData(mList);
        }
        mRecycleView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                return true;
            }

            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
                return true;
            }
        });
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // At least one value must be picked before the conditions are posted.
        if (mSceneConditionBeanList.size() == 0) {
            ToastUtil.toastError(R.string.panle_hint_select_scene);
        } else {
            // Two events go out before the screen closes: first a finish event, then the
            // conditions together with the condition type.
            EventBusUtils.post(new FinishScenePageEvent());
            EventBusUtils.post(new DeviceTaskAttrEvent(mSceneConditionBeanList, mCondition));
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result, missing data, or an empty "scene_panel" string leaves the rows and
        // conditions unchanged.
        if (resultCode == Activity.RESULT_OK && null != data) {
            String result = data.getStringExtra("scene_panel");
            if (!TextUtils.isEmpty(result)) {
                String mRightText;
                // Only the displayed text of a name property is shortened. For example, a
                // 12-character result shows its first 10 characters plus "...", while the full
                // result goes into the condition.
                if(result.length() > 10 && mPosition >= 0 && mPosition < mAdapter.getDatas().size()
                        && SceneUtil.isAppointName(mAdapter.getItem(mPosition).getProperty_name())){
                    mRightText = result.substring(0,10) + "...";
                }else {
                    mRightText = result;
                }
                // mPosition must name an existing row. mInputList receives the display text, while
                // convert receives the full result.
                if (mPosition != -1 && mPosition < mAdapter.getDatas().size()) {
                    mInputList.set(mPosition, mRightText);
                    SceneConditionBean sceneConditionBean = convert(mAdapter.getItem(mPosition).getProperty_name(), result);
                    // The lookup and replacement use SceneConditionBean equality. A bean equal to
                    // an earlier one replaces it in place rather than adding a second entry.
                    if (mSceneConditionBeanList.contains(sceneConditionBean)) {
                        int index = mSceneConditionBeanList.indexOf(sceneConditionBean);
                        mSceneConditionBeanList.set(index, sceneConditionBean);
                    } else {
                        mSceneConditionBeanList.add(sceneConditionBean);
                    }
                    // A full refresh rebinds every row so the new right text appears.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds a fresh condition for the device with one property entry that compares propertyName
     * with "==" against the full picked value. Example: picking "on" gives one entry with compare
     * type "==" and value "on".
     */
    private SceneConditionBean convert(String propertyName, String compareResult) {
        SceneConditionBean sceneConditionBean = SceneUtil.getSceneConditionBean(1, mRoomDevice);
        ConditionPropBean conditionPropBean = new ConditionPropBean();
        conditionPropBean.setProperty_name(propertyName);
        conditionPropBean.setCompare_type("==");
        conditionPropBean.setCompare_value(compareResult);
        sceneConditionBean.getCondition_props().add(conditionPropBean);
        return sceneConditionBean;
    }
}
