/*
 * Shows a screen with two entries: one opens the manual scene creation page, and the other opens
 * the automatic scene create/edit page with -1L as its id argument. The page registers on the
 * event bus in initData and unregisters in onDestroy. While registered, it finishes itself when a
 * FinishScenePageEvent arrives, such as the one posted after a time condition is confirmed, so it
 * leaves the back stack once a scene flow completes.
 */
package cn.alrebex.it.phone.scene.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.bus.FinishScenePageEvent;
import cn.alrebex.it.phone.scene.presenter.SelectPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择场景类型的页面，
 * 包括手动场景创建页面和自动场景创建页面入口
 */
public class SelectCreateSceneTypeActivity
        extends BasePresenterActivity<SelectPresenter, SelectPresenter.IView>
        implements View.OnClickListener {

    @Override
    protected SelectPresenter initPresenter() {
        return new SelectPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_scene_type;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        findViewById(R.id.layout_manual).setOnClickListener(this);
        findViewById(R.id.layout_auto).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must pair with the unRegister in onDestroy, or the bus keeps a reference to this
        // finished page.
        EventBusUtils.register(this);
        setHeaderCenter(R.string.select_scene_type);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_manual) {
            CreateManualSceneActivity.startAct(this);
        } else if (v.getId() == R.id.layout_auto) {
            AutoSceneCreateOrEditActivity.startAct(this, -1L);
        }
    }

    /**
     * The context is cast to Activity for the slide transition, so callers must pass an Activity.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, SelectCreateSceneTypeActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * 收到关闭场景页面事件后，关闭此页面
     *
     * @param finishEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishScenePageEvent finishEvent) {
        finish();

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no further events are delivered to a destroyed
        // page.
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }
}
