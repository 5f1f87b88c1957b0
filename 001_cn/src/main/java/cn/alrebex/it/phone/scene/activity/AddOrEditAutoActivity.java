/*
 * Screen for creating or editing an automation that links one device condition to one scene. The
 * AutoBean from the "key_auto_add" extra is the shared state: its isEmpty result picks the create
 * or edit layout, and the bean is updated in place when a condition arrives as a SelectActionEvent
 * or a scene arrives through onActivityResult. The finish button checks name, condition and scene
 * in that order before the presenter gets the bean and name. Presenter callbacks report save or
 * delete results, and each success closes the screen with RESULT_OK.
 */
package cn.alrebex.it.phone.scene.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.protocol.auto.bean.AutoBean;
import cn.alrebex.it.hdhome.protocol.auto.bean.DeviceAutoAction;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.scene.SceneAutoUtil;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.event.SelectActionEvent;
import cn.alrebex.it.phone.scene.presenter.AddOrEditAutoPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddOrEditAutoActivity extends BasePresenterActivity<AddOrEditAutoPresenter, AddOrEditAutoPresenter.IView> implements AddOrEditAutoPresenter.IView, View.OnClickListener {
    /**
     * Request code for the scene picker, matched in onActivityResult.
     */
    private static final int SELECT_SCENE = 1;

    private EditText etName;
    private ImageView ivAction;
    private TextView tvAction;
    private ImageView ivAddAction;
    private View groupAction;
    private ImageView ivScene;
    private TextView tvScene;
    private ImageView ivAddScene;
    private View groupScene;
    private ViewGroup vgAction;
    private ViewGroup vgScene;
    private View etView;
    private AutoBean mAutoBean;
    private CommonDialog mCommonDialog;
    /**
     * It becomes true only when the bean names a device UUID that DeviceManager no longer finds;
     * it then shows the etView overlay.
     */
    private boolean isDeviceDelete = false;//触发条件设备是否删除
    /**
     * isEmpty is fixed at load. isActionEmpty and isSceneEmpty start equal to it, and each is
     * cleared to false once its part has been picked, so edit mode starts with both marked as
     * filled.
     */
    private boolean isEmpty;
    private boolean isActionEmpty;
    private boolean isSceneEmpty;

    @Override
    protected AddOrEditAutoPresenter initPresenter() {
        return new AddOrEditAutoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_edit_auto_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        EventBusUtils.register(this);
        setHeaderCenter(R.string.auto_scene);
        etName = findViewById(R.id.et_name);
        ivAction = findViewById(R.id.iv_action);
        tvAction = findViewById(R.id.tv_action);
        ivAddAction = findViewById(R.id.iv_add_action);
        groupAction = findViewById(R.id.group_action);
        ivScene = findViewById(R.id.iv_scene);
        tvScene = findViewById(R.id.tv_scene);
        ivAddScene = findViewById(R.id.iv_add_scene);
        groupScene = findViewById(R.id.group_scene);
        vgAction = findViewById(R.id.rl_action);
        vgScene = findViewById(R.id.rl_scene);
        etView = findViewById(R.id.et_view);
        vgAction.setOnClickListener(this);
        vgScene.setOnClickListener(this);
        etView.setOnClickListener(this);
        findViewById(R.id.bt_finish).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The caller must supply this extra; the next line dereferences the bean with no null
        // check.
        mAutoBean = getIntent().getParcelableExtra("key_auto_add");
        isEmpty = mAutoBean.isEmpty();
        isActionEmpty = isEmpty;
        isSceneEmpty = isEmpty;
        // A new automation with an empty device UUID skips the lookup and keeps isDeviceDelete
        // false.
        if (!TextUtils.isEmpty(mAutoBean.getDevice_uuid())) {
            DeviceManager manager = new DeviceManager();
            isDeviceDelete = manager.getDeviceByUUID(mAutoBean.getDevice_uuid()) == null;
        }

        initUi();
    }

    @Override
    protected void onHeadLeftClicked() {
        // RESULT_OK is returned even when nothing was saved, so the caller gets the same result
        // code as after a save or a delete.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The right header text is set only in edit mode, by initUi. The dialog is built once and
     * reused; confirming passes the trigger id to the presenter, whose answer comes back through
     * deleteSuccess or deleteFailed.
     */
    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(this);
        }
        mCommonDialog.setDialogTitle(R.string.delete_auto)
            .setDialogMessage(R.string.ensure_delete_auto)
            .setDialogCancel(R.string.cancel_action)
            .setDialogEnsure(R.string.delete_action)
            .setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {
                    mPresenter.deleteFamilyTrigger(mAutoBean.getTrigger_id());
                }

                @Override
                public void onCancelClick(View view) {
                }
            })
            .show();
    }

    /**
     * Create mode hides both filled groups and shows the add icons on the "new" background. Edit
     * mode fills the name, condition and scene from the bean and switches to the card background.
     */
    private void initUi() {
        if (isEmpty) {
            groupAction.setVisibility(View.GONE);
            groupScene.setVisibility(View.GONE);
            ivAddAction.setVisibility(View.VISIBLE);
            ivAddScene.setVisibility(View.VISIBLE);
            vgAction.setBackground(getDrawable(R.drawable.shape_auto_new_bg));
            vgScene.setBackground(getDrawable(R.drawable.shape_auto_new_bg));
        } else {
            setHeadRightTv(R.string.delete_action);
            groupAction.setVisibility(View.VISIBLE);
            groupScene.setVisibility(View.VISIBLE);
            ivAddAction.setVisibility(View.GONE);
            ivAddScene.setVisibility(View.GONE);
            vgAction.setBackground(getDrawable(R.drawable.shape_home_item_card_bg));
            vgScene.setBackground(getDrawable(R.drawable.shape_home_item_card_bg));
            etName.setText(mAutoBean.getName());
            tvAction.setText(mAutoBean.getCond_name());
            // The scene label is built from both room id and scene name by SceneAutoUtil, not from
            // the name alone.
            tvScene.setText(SceneAutoUtil.getAutoSceneName(mAutoBean.getRoom_id(), mAutoBean.getScene_name()));
            ivAction.setBackgroundResource(SceneAutoUtil.getAutoDeviceIcon(mAutoBean.getDevice_category_id()));
            ivScene.setBackgroundResource(SceneAutoUtil.getIconId(this,mAutoBean.getScene_icon()));
        }
        // The overlay is shown whenever the trigger device is gone, and a tap on it only shows the
        // deleted-device toast.
        etView.setVisibility(isDeviceDelete?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (!FastClickUtil.isFastClick()) {
            // The name is read fresh on each tap, so every check below sees the current text.
            String name = etName.getText().toString();
            switch (v.getId()) {
                case R.id.rl_action:
                    if (isDeviceDelete) {
                        ToastUtil.toastError(R.string.social_delete_device);
                    }

                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.toastError(R.string.enter_social_name);
                    } else {
                        Intent intentSelectDevice;
                        // If no scene has been chosen yet, the user goes through
                        // AddConditionActivity to pick a device first. Otherwise the action list
                        // opens straight for the bean's current device and scene. Example: when
                        // editing a saved automation isSceneEmpty is false, so
                        // AutoDeviceActionActivity opens with its scene id and device UUID.
                        if (isSceneEmpty) {
                            intentSelectDevice = new Intent(AddOrEditAutoActivity.this, AddConditionActivity.class);
                        } else {
                            intentSelectDevice = new Intent(AddOrEditAutoActivity.this, AutoDeviceActionActivity.class);
                            intentSelectDevice.putExtra("key_scene_id", mAutoBean.getScene_id());
                            intentSelectDevice.putExtra("RoomDeviceUUID", mAutoBean.getDevice_uuid());
                        }

                        startActivity(intentSelectDevice);
                        overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
                    }
                    break;
                case R.id.rl_scene:
                    if(isDeviceDelete){
                        ToastUtil.toastError(R.string.social_delete_device);
                    }
                    // A scene can be picked only after a name and a condition exist, checked in
                    // that order.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.toastError(R.string.enter_social_name);
                    } else if (isActionEmpty) {
                        ToastUtil.toastError(R.string.enter_social_condition);
                    } else {
                        Intent intentSelectScene = new Intent(AddOrEditAutoActivity.this, AutoSelectSceneActivity.class);
                        intentSelectScene.putExtra("key_scene_id", mAutoBean.getScene_id());
                        startActivityForResult(intentSelectScene, SELECT_SCENE);
                        overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
                    }
                    break;
                case R.id.bt_finish:
                    // Checks run in order and the first failure shows its toast. Example: with
                    // name "Evening" and no condition, the condition toast appears and the scene
                    // is not checked.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.toastError(R.string.enter_social_name);
                    } else if (isActionEmpty) {
                        ToastUtil.toastError(R.string.enter_social_condition);
                    } else if (isSceneEmpty) {
                        ToastUtil.toastError(R.string.enter_social_scene);
                    } else {
                        // The presenter gets the bean as it is now, holding any condition or scene
                        // picked on this screen; updateSuccess reports whether it was an add.
                        mPresenter.updateFamilyTrigger(mAutoBean,name);
                    }
                    break;
                case R.id.et_view:
                    ToastUtil.toastError(R.string.social_delete_device);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectActionEvent event) {
        // A null action is ignored and leaves the condition state unchanged. Otherwise the
        // condition id and device UUID are written into the bean, and isActionEmpty is cleared so
        // the scene and finish checks pass.
        DeviceAutoAction action = event.getAction();
        if (action != null) {
            groupAction.setVisibility(View.VISIBLE);
            ivAddAction.setVisibility(View.GONE);
            vgAction.setBackground(getDrawable(R.drawable.shape_home_item_card_bg));
            ivAction.setBackgroundResource(DeviceStatusUtil.getAllDeviceIcon(action.getRoomDevice()));
            tvAction.setText(action.getCond_name());
            isActionEmpty = false;
            mAutoBean.setCond_id(action.getCond_id());
            mAutoBean.setDevice_uuid(action.getRoomDevice().getDevice_uuid());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_SCENE) {
            // A cancelled picker, a missing intent or a missing "key_scene_info" extra leaves the
            // scene state unchanged.
            if (resultCode == RESULT_OK && data != null) {
                SceneInfoBean infoBean = data.getParcelableExtra("key_scene_info");
                if (infoBean != null) {
                    groupScene.setVisibility(View.VISIBLE);
                    ivAddScene.setVisibility(View.GONE);
                    vgScene.setBackground(getDrawable(R.drawable.shape_home_item_card_bg));
                    tvScene.setText(SceneAutoUtil.getAutoSceneName(infoBean.getRoom_id(), infoBean.getScene_name()));
                    ivScene.setBackgroundResource(SceneAutoUtil.getIconId(this,infoBean.getIcon()));
                    isSceneEmpty = false;
                    // Only the scene id is stored in the bean; the name and icon shown above come
                    // from infoBean.
                    mAutoBean.setScene_id(infoBean.getScene_id());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    @Override
    public void deleteSuccess() {
        ToastUtil.toastError(R.string.delete_social_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void deleteFailed(int code, String defaultMsg) {
        // Message lookup order: the tips text, then the error message if tips is null, then
        // defaultMsg if the result is empty. Example: tips null and message "" shows defaultMsg.
        String msg = RemoteProxyHelper.getErrorTips(code);
        if (msg == null) {
            msg = RemoteProxyHelper.getErrorMsg(code);
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.toastError(msg);
        } else {
            ToastUtil.toastError(defaultMsg);
        }
    }

    @Override
    public void updateSuccess(boolean isAdd) {
        // isAdd chooses between the "added" and "updated" text before the screen closes with
        // RESULT_OK.
        ToastUtil.toastError(isAdd ? R.string.add_social_success : R.string.update_social_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateFailed(int code, String defaultMsg) {
        // Same message lookup order as deleteFailed.
        String msg = RemoteProxyHelper.getErrorTips(code);
        if (msg == null) {
            msg = RemoteProxyHelper.getErrorMsg(code);
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.toastError(msg);
        } else {
            ToastUtil.toastError(defaultMsg);
        }
    }
}
