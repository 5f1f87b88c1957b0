/*
 * Screen for adding a trigger condition. Its one tapped card opens the room-device picker, and the
 * screen closes itself when any SelectActionEvent arrives, so it leaves the back stack once a
 * device action has been picked further along. EventBus registration in initContentView is paired
 * with unregistration in onDestroy.
 */
package cn.alrebex.it.phone.scene.activity;

import android.content.Intent;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.event.SelectActionEvent;
import cn.alrebex.it.phone.scene.presenter.AddConditionPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName AddConditionActivity
 * @Description 添加触发条件
 */
public class AddConditionActivity extends BasePresenterActivity<AddConditionPresenter, AddConditionPresenter.IView> implements AddConditionPresenter.IView {

    @Override
    protected AddConditionPresenter initPresenter() {
        return new AddConditionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_condition_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Without this registration the onEvent subscriber below would never run and the screen
        // would stay open after a selection.
        EventBusUtils.register(this);
        setHeaderCenter(R.string.auto_add_condition);
    }

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.cl_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within FastClickUtil's window are dropped, so a double tap cannot
                // push two picker screens.
                if (!FastClickUtil.isFastClick()) {
                    Intent intent = new Intent(AddConditionActivity.this, AutoAddRoomDeviceActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
                }
            }
        });
    }

    /**
     * Delivered on the main thread because it calls finish; the event's content is not read here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectActionEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }
}
