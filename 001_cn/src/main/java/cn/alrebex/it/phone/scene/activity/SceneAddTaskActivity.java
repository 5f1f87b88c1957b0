/*
 * Shows the list of task or condition sources a scene can add and sends the user to the matching
 * setup page. initData turns the key_scene_add_type extra into a title, a resource type for the
 * presenter query, and a condition flag that every onward page receives. The presenter fills the
 * list through onSuccess or onEmpty. The page is subscribed to EventBus from initData until
 * onDestroy, so a FinishScenePageEvent closes it together with the pages it opened.
 */
package cn.alrebex.it.phone.scene.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.ConditionPropBean;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.bus.DeviceTaskAttrEvent;
import cn.alrebex.it.phone.scene.bus.FinishScenePageEvent;
import cn.alrebex.it.phone.scene.presenter.SceneAddTaskPresenter;
import cn.alrebex.it.phone.scene.utils.SceneUtil;
import cn.alrebex.it.phone.scene.widget.CommonItemLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneAddTaskActivity extends BasePresenterActivity<SceneAddTaskPresenter, SceneAddTaskPresenter.IView> implements SceneAddTaskPresenter.IView {

    private RecyclerView mRecycleView;
    private CommonAdapter<ScenePicEntity> mAdapter;

    /**
     * Page type from the intent, 2 when the extra is absent.
     */
    private int mType;
    /**
     * Resource type sent to the presenter both for the list and for retries.
     */
    private int mResourceType;
    /**
     * 1 for condition pages, 2 for task pages; passed to every onward page and event.
     */
    private int mCondition;
    private List<RoomDevice> mRoomDeviceAllList;

    @Override
    protected SceneAddTaskPresenter initPresenter() {
        return new SceneAddTaskPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_add_task;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mRecycleView = findViewById(R.id.recycle_view);
        initRecycleView();
    }

    @Override
    protected void initData() {
        super.initData();
        EventBusUtils.register(this);

        String title = "";
        mType = getIntent().getIntExtra("key_scene_add_type", 2);//判断情景添加
        mResourceType = 4;
        // 2 maps to resource type 5, 3 and 4 map to 4, and 5 maps to 6; any other type keeps
        // resource type 4, an empty title and condition 0.
        switch (mType) {
            // 添加执行
            case 2:
                mResourceType = 5;
                title = getString(R.string.add_task);
                mCondition = 2;
                break;
            // 添加条件
            case 3:
            case 4:
                mResourceType = 4; // 4 条件
                mCondition = 1;
                title = getString(R.string.auto_add_condition);
                break;
            //添加任务
            case 5:
                mResourceType = 6;
                title = getString(R.string.add_perform_task);
                mCondition = 2;
                break;
        }
        setHeaderCenter(title);

        // Devices are read before the list is requested, since convert enables the device entry
        // from this list's size.
        mRoomDeviceAllList =  mPresenter.getRoomDeviceList(mCondition);
        mPresenter.getAddTask(mResourceType);
    }

    private void initRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<ScenePicEntity>(this, R.layout.item_scene_add_task) {
            @Override
            protected void convert(ViewHolder holder, ScenePicEntity scenePicBean, int position) {
                CommonItemLayout commonItemLayout = (CommonItemLayout) holder.getView(R.id.layout_item);
                commonItemLayout.setTopText(scenePicBean.getResource_name());
                commonItemLayout.setBottomText(scenePicBean.getResource_desc());
                commonItemLayout.loadLeftSrc(scenePicBean.getResource_url());

                // On type 4 pages only device entries (mode type 1) are enabled, and those still
                // need at least one device, as checked below.
                if (mType == 4) {
                    commonItemLayout.setEnable(scenePicBean.getMode_type() == 1);
                }

                //没有设备时设备项不可点击
                if (scenePicBean.getMode_type() == 1) {
                    commonItemLayout.setEnable(mRoomDeviceAllList.size() > 0);
                }
                // Each row passes its mode type, resource id and image url to startOtherAct.
                commonItemLayout.setOnClickListener(v -> startOtherAct(scenePicBean.getMode_type(), scenePicBean.getResource_id(), scenePicBean.getResource_url()));
            }
        };
        mRecycleView.setAdapter(mAdapter);
    }

    /**
     * 页面跳转
     */
    private void startOtherAct(int modeType, long resourceId, String resourceUrl) {
        // Mode 0 opens the timer page, 1 device selection, 2 family safety, 7 replies at once, and
        // any other mode opens the scene execution page.
        if (modeType == 0) {
            SceneSetTimerActivity.startAct(this, resourceId, resourceUrl, mCondition);
        } else if (modeType == 1) {
            SceneSelectDeviceActivity.startAct(this, mCondition);
        } else if (modeType == 2) {
            FamilySafetyActivity.startAct(this, resourceId, resourceUrl, mCondition);
        } else if (modeType == 7) {
            // 发送到手机，直接作为任务回传
            SceneConditionBean sceneConditionBean = SceneUtil.getSceneConditionBean(modeType, resourceId, resourceUrl);
            // The send-to-phone entry becomes one condition bean with a single property named by
            // the send_to_phone_infrom string; it is posted as a DeviceTaskAttrEvent with
            // mCondition, and then the page closes.
            ConditionPropBean conditionPropBean = new ConditionPropBean();
            conditionPropBean.setProperty_name(getString(R.string.send_to_phone_infrom));
            sceneConditionBean.getCondition_props().add(conditionPropBean);
            List<SceneConditionBean> sceneConditionBeanList = new ArrayList<>();
            sceneConditionBeanList.add(sceneConditionBean);
            EventBusUtils.post(new DeviceTaskAttrEvent(sceneConditionBeanList, mCondition));
            finish();
        } else {
            ExecuteSceneActivity.startAct(this, mCondition);
        }
    }

    @Override
    public void onSuccess(List<ScenePicEntity> scenePicBeans) {
        removeExceptionView();
        mAdapter.setNewData(scenePicBeans);
    }

    @Override
    public void onEmpty() {
        removeExceptionView();
        showEmptyView();
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        if (mPresenter != null) {
            // Retries with the same resource type chosen in initData.
            mPresenter.getErrorTask(mResourceType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishScenePageEvent finishEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }


    /**
     * The context must be an Activity because of the cast used for the slide transition.
     */
    public static void startAct(Context context, int type) {
        Intent intent = new Intent(context, SceneAddTaskActivity.class);
        intent.putExtra("key_scene_add_type", type);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
