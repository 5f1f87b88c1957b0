/*
 * Lists the family's automation rules and lets the householder switch them on or off or open one
 * for editing. initData builds a CommonAdapter over AutoBean and asks AutoPresenter for the list.
 * The presenter answers through onGetAutoListSuccess or onGetAutoListFailed, which fill the
 * adapter or show an empty or error view. A switch toggle updates its label at once and sends the
 * new state through updateFamilyTrigger, and updateFailed rebinds the rows. A row tap opens
 * AddOrEditAutoActivity for a result, and RESULT_OK reloads the list.
 */
package cn.alrebex.it.phone.scene.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.hdhome.protocol.auto.bean.AutoBean;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.scene.SceneAutoUtil;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.activity.AddOrEditAutoActivity;
import cn.alrebex.it.phone.scene.activity.SceneManagerActivity;
import cn.alrebex.it.phone.scene.presenter.AutoPresenter;

import java.util.List;

/**
 * 自动化管理
 */

public class AutoFragment extends BasePresenterFragment<AutoPresenter, AutoPresenter.IAutoView> implements AutoPresenter.IAutoView {
    public static final String TAG = SceneManagerActivity.class.getSimpleName();
    /**
     * The row click passes the literal 1 to startActivityForResult, which equals this code, so
     * onActivityResult recognises the editor's reply.
     */
    public static final int REQUEST_CODE = 1;
    private RecyclerView mRcyView;
    private CommonAdapter<AutoBean> mAutoAdapter;

    @Override
    protected AutoPresenter initPresenter() {
        return new AutoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_manager;
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mRcyView = (RecyclerView) content.findViewById(R.id.rv_scene);
        TextView emptyView = (TextView) content.findViewById(R.id.scene_hint);
        emptyView.setText(R.string.smart_auto_manage_text);
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
        // Requested after initAdapter, because the success callback writes into mAutoAdapter.
        mPresenter.getAutoInfo();
    }

    private void initAdapter() {
        mAutoAdapter = new CommonAdapter<AutoBean>(getContext(), R.layout.item_auto_manage) {

            @Override
            protected void convert(ViewHolder viewHolder, AutoBean autoBean, int pos) {
                TextView tvAction = viewHolder.getView(R.id.tv_action);
                TextView tvScene = viewHolder.getView(R.id.tv_scene);
                TextView tvSwitch = viewHolder.getView(R.id.tv_switch);
                Switch aSwitch = viewHolder.getView(R.id.a_switch);
                // Placeholder beans show only the empty text on their own card background, with
                // the group of rule content hidden.
                if (autoBean.isEmpty()) {
                    viewHolder.setVisible(R.id.tv_empty, true);
                    viewHolder.setVisible(R.id.group, false);
                    viewHolder.setBackgroundRes(R.id.root_layout, R.drawable.shape_auto_new_bg);
                } else {
                    viewHolder.setVisible(R.id.tv_empty, false);
                    viewHolder.setVisible(R.id.group, true);
                    viewHolder.setBackgroundRes(R.id.root_layout, R.drawable.shape_home_item_card_bg);

                    viewHolder.setText(R.id.tv_title, autoBean.getName());

                    // The entry arrow only appears for the householder, matching the checks in the
                    // switch and click handlers.
                    viewHolder.setVisible(R.id.iv_arrow_in, mPresenter.isHouseHolder());

                    int icon = SceneAutoUtil.getAutoDeviceIcon(autoBean.getDevice_category_id());
                    viewHolder.setBackgroundRes(R.id.iv_action, icon);
                    tvAction.setText(autoBean.getCond_name());
                    int iconId = SceneAutoUtil.getIconId(AutoFragment.this.getContext(), autoBean.getScene_icon());
                    viewHolder.setBackgroundRes(R.id.iv_scene, iconId);

                    SceneInfoBean sceneInfoBean = new SceneInfoBean();
                    sceneInfoBean.setScene_name(autoBean.getScene_name());
                    sceneInfoBean.setRoom_id(autoBean.getRoom_id());

                    // The temporary SceneInfoBean only carries the room id and scene name into
                    // getSceneName.
                    tvScene.setText(SceneAutoUtil.getSceneName(sceneInfoBean.getRoom_id(), sceneInfoBean.getScene_name()));

                    // 先移除复用视图上的旧监听, 避免设置状态时触发其他条目的更新
                    aSwitch.setOnCheckedChangeListener(null);
                    if (autoBean.isEnable()) {
                        tvSwitch.setText(R.string.scene_on);
                        aSwitch.setChecked(true);
                    } else {
                        tvSwitch.setText(R.string.scene_off);
                        aSwitch.setChecked(false);
                    }
                    aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // A non-householder gets a toast, and the switch is set back to its
                            // previous value.
                            if (!mPresenter.isHouseHolder()) {
                                ToastUtil.toastError(R.string.only_amdin_can_oprate);
                                aSwitch.setChecked(!b);
                                return;
                            }
                            // A rule whose device is no longer found is not toggled, and the
                            // switch is put back to the opposite of b, its prior state.
                            if (new DeviceManager().getDeviceByUUID(autoBean.getDevice_uuid()) == null) {
                                ToastUtil.toastError(R.string.social_delete_device);
                                if (!b) {
                                    aSwitch.setChecked(true);
                                } else {
                                    aSwitch.setChecked(false);
                                }
                                return;
                            }

                            // The label changes at once, before the presenter replies;
                            // updateFailed rebinds the rows to show the stored state again.
                            tvSwitch.setText(b ? R.string.scene_on : R.string.scene_off);
                            aSwitch.setChecked(b);
                            // The new enable state is sent as 1 for on or 0 for off.
                            mPresenter.updateFamilyTrigger(autoBean, b ? 1 : 0);
                        }
                    });
                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped so the editor is not opened twice.
                        if (FastClickUtil.isFastClick()) {
                            return;
                        }
                        if (!mPresenter.isHouseHolder()) {
                            ToastUtil.toastError(R.string.only_amdin_can_oprate);
                            return;
                        }
                        Intent intent = new Intent(AutoFragment.this.getContext(), AddOrEditAutoActivity.class);
                        // The bean is handed to the editor under key_auto_add for every row,
                        // placeholder rows included.
                        intent.putExtra("key_auto_add", autoBean);
                        startActivityForResult(intent, 1);
                    }
                });
            }
        };
        mRcyView.setAdapter(mAutoAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(layoutManager);
    }

    public void autoShowEmptyView(@StringRes int resId) {
        showEmptyView(resId);
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Error-view taps are passed to the host, which must be a SceneManagerActivity; nothing
        // more happens when the fragment is detached.
        SceneManagerActivity activity = (SceneManagerActivity) getActivity();
        if (null != activity) {
            activity.onErrorClick();
        }
    }

    @Override
    public void onGetAutoListSuccess(List<AutoBean> data) {
        // Clears any error or empty view before the new data is shown.
        removeExceptionView();

        mAutoAdapter.setNewData(data);
        // Null or empty data shows the no_auto empty view instead of rows.
        if ((null == data) || (0 == data.size())) {
            autoShowEmptyView(R.string.no_auto);
            return;
        }

        mAutoAdapter.setNewData(data);
    }

    @Override
    public void onGetAutoListFailed(int code) {
        // Prefers the error tip for the code and falls back to the generic message for it.
        String tip = RemoteProxyHelper.getErrorTips(code);
        if (null == tip) tip = RemoteProxyHelper.getErrorMsg(code);
        showErrorView(tip);
    }

    @Override
    public void updateSuccess() {

    }

    @Override
    public void updateFailed(int code, String msg) {
        // Same tip lookup as for loading, but an empty tip falls back to the msg passed with the
        // failure.
        String tip = RemoteProxyHelper.getErrorTips(code);
        if (null == tip) tip = RemoteProxyHelper.getErrorMsg(code);
        if (!TextUtils.isEmpty(tip)) {
            ToastUtil.toastError(tip);
        } else {
            ToastUtil.toastError(msg);
        }
        // Rebind rows so each switch and label show the stored state again.
        mAutoAdapter.notifyDataSetChanged();
    }

    /**
     * Lets the host reload the list through the presenter.
     */
    public void getAutoInfo() {
        mPresenter.getAutoInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the editor launched with REQUEST_CODE returns RESULT_OK.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mPresenter.getAutoInfo();
        }
    }


}
