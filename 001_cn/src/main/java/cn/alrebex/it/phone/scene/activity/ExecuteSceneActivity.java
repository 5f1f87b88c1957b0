/*
 * Shows a list of scenes and lets the user pick one as a scene condition. initData reads the
 * condition code from the launching intent and asks the presenter for scenes. The presenter
 * answers through onGetSceneListSuccess, which fills the adapter, or through onNoData, which shows
 * the empty view. Tapping a row turns that scene into a one-element condition list and sends it
 * over the event bus together with the condition code. The page then closes.
 */
package cn.alrebex.it.phone.scene.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.ConditionPropBean;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.bus.DeviceTaskAttrEvent;
import cn.alrebex.it.phone.scene.bus.FinishScenePageEvent;
import cn.alrebex.it.phone.scene.presenter.ExecuteScenePresenter;
import cn.alrebex.it.phone.scene.utils.SceneUtil;
import cn.alrebex.it.phone.scene.widget.CommonItemLayout;

import java.util.ArrayList;
import java.util.List;

public class ExecuteSceneActivity extends BasePresenterActivity<ExecuteScenePresenter, ExecuteScenePresenter.IView> implements ExecuteScenePresenter.IView {

    private RecyclerView mRecycleView;
    private CommonAdapter<SceneInfoEntity> mAdapter;
    /**
     * Condition code that startAct passes under key_scene_conditions, or -1 when the extra is
     * absent. This class never reads it and only forwards it unchanged in the DeviceTaskAttrEvent.
     */
    private int mCondition;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_execute_scene;
    }

    @Override
    protected ExecuteScenePresenter initPresenter() {
        return new ExecuteScenePresenter();
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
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
        setHeaderCenter(R.string.execute_scene);
        mCondition = getIntent().getIntExtra("key_scene_conditions", -1);
        mPresenter.getSceneList();
    }

    private void initRecycleView() {
        mAdapter = new CommonAdapter<SceneInfoEntity>(this, R.layout.item_execute_scene) {
            @Override
            protected void convert(ViewHolder holder, final SceneInfoEntity sceneInfoEntity, int position) {
                CommonItemLayout commonItemLayout = holder.getView(R.id.layout_item);
                commonItemLayout.loadLeftSrc(sceneInfoEntity.getScene_icon());
                commonItemLayout.setCenterText(sceneInfoEntity.getScene_name());
                // The listener captures the entity bound to this row, so a tap sends the scene the
                // row shows at that moment.
                commonItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addScene(sceneInfoEntity);
                    }
                });
            }
        };
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
    }

    private void addScene(SceneInfoEntity entity) {
        // Builds a type 4 condition from the scene's icon id and icon URL. The scene id is then
        // added as a string property; for example, scene id 12 becomes the pair scene_id -> "12".
        SceneConditionBean sceneConditionBean = SceneUtil.getSceneConditionBean(4, entity.getScene_icon_id(), entity.getScene_icon());
        sceneConditionBean.getCondition_props().add(new ConditionPropBean("scene_id", String.valueOf(entity.getScene_id())));
        List<SceneConditionBean> list = new ArrayList<>();
        list.add(sceneConditionBean);
        // The finish-page event is posted before the result event, and this page finishes only
        // after both are sent.
        EventBusUtils.post(new FinishScenePageEvent());
        EventBusUtils.post(new DeviceTaskAttrEvent(list, mCondition));
        finish();
    }

    @Override
    public void onGetSceneListSuccess(List<SceneInfoEntity> sceneList) {
        // Clears any error or empty view left by an earlier load before the list is shown.
        removeExceptionView();
        mAdapter.setNewData(sceneList);
    }

    @Override
    public void onNoData() {
        removeExceptionView();
        showEmptyView();
    }


    /**
     * Requires an Activity context. With any other Context the cast below throws
     * ClassCastException, and by then the new page has already been started.
     */
    public static void startAct(Context context, int condition) {
        Intent intent = new Intent(context, ExecuteSceneActivity.class);
        intent.putExtra("key_scene_conditions", condition);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
