/*
 * Lets the user pick one online panel device from a list and start batch network configuration
 * through it. initData asks the presenter for panels. updatePanelList switches between the panel
 * list and the empty state and resets the next button. Tapping an online row stores its UUID in
 * selectedPanel, which drives both the row highlight in convert and the batchCfgNet request. On
 * success the screen routes onward with REQUEST_CODE and closes itself once that screen returns
 * RESULT_OK.
 */
package cn.alrebex.it.phone.activity.device.batchcfgdevice.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.StrokeView;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.batchcfgdevice.bean.SelectPanelBean;
import cn.alrebex.it.phone.activity.device.batchcfgdevice.presenter.SelectPanelPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

@Route(path = "/device/batch_cfg_net_select_panel")
public class SelectPanelActivity extends BasePresenterActivity<SelectPanelPresenter, SelectPanelPresenter.IView>
        implements SelectPanelPresenter.IView {

    private static final String TAG = SelectPanelActivity.class.getSimpleName();

    /**
     * Passed to the route in onSuccess and checked in onActivityResult. Only a RESULT_OK reply
     * carrying this code closes this screen.
     */
    private static final int REQUEST_CODE = 502;

    private Group gpHasPanel;
    private Group gpNoPanel;
    private RecyclerView rvSelectPanel;
    private TextView tvNext;

    private CommonAdapter<SelectPanelBean> adapter;

    /**
     * UUID of the last tapped online panel. It stays null until a row is tapped, so until then the
     * next button sends nothing and convert highlights no row.
     */
    private String selectedPanel;

    @Override
    protected boolean isUserBackgroundShape() {
        return true;
    }

    @Override
    protected SelectPanelPresenter initPresenter() {
        return new SelectPanelPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pannel;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        gpHasPanel = findViewById(R.id.gp_have_panel);
        gpNoPanel = findViewById(R.id.gp_no_panel);
        rvSelectPanel = findViewById(R.id.rv_select_panel);
        tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no panels loaded, updatePanelList leaves the button enabled with the
                // add-device text, and a click logs and closes the screen.
                if (adapter.getDatas().isEmpty()) {
                    BHLog.e(TAG, "no panel !");
                    finish();
                }

                // The request goes out only after an online row was tapped, and the presenter
                // answers through onSuccess or onFail.
                if (!TextUtils.isEmpty(selectedPanel)) {
                    mPresenter.batchCfgNet(selectedPanel);
                }
            }
        });
        setHeaderCenter(R.string.batch_distribution_network);

        // Runs after tvNext is looked up, because the item click listener set up here enables and
        // recolours it.
        initRv();
    }

    @Override
    protected void initData() {
        mPresenter.getPanelList();
    }

    private void initRv() {
        rvSelectPanel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The recent-operation badge compares each row with a UUID stored per family, e.g. family
        // 12 reads key_audio_recent_operation12 with an empty default. It is read once here and
        // captured by convert, so a later change shows only when the screen is rebuilt.
        String recentUUID;
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        recentUUID = SPUtils.getString("key_audio_recent_operation" + familyId, "");

        adapter = new CommonAdapter<SelectPanelBean>(SelectPanelActivity.this,
                R.layout.item_batch_cfg_net_select_panel) {
            @Override
            protected void convert(ViewHolder holder, SelectPanelBean selectPanelBean, int position) {
                holder.setImageResource(R.id.iv_icon, selectPanelBean.getIconId());
                holder.setText(R.id.tv_name, selectPanelBean.getRoomName() + "•" + selectPanelBean.getName());
                holder.setText(R.id.tv_model, selectPanelBean.getModel());
                holder.setVisible(R.id.iv_offline, !selectPanelBean.isOnline());
                // Both flags compare UUIDs with TextUtils.equals, so a null selectedPanel or an
                // empty stored UUID matches no row that has a UUID.
                holder.setVisible(R.id.tv_recent_operation, TextUtils.equals(recentUUID,
                        selectPanelBean.getDeviceUuid()));
                ((StrokeView) holder.getView(R.id.bg_rect)).showStroke(TextUtils.equals(selectPanelBean.getDeviceUuid(), selectedPanel));
            }
        };
        rvSelectPanel.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder viewHolder, int position) {
                SelectPanelBean selectPanelBean = (SelectPanelBean) adapter.getItem(position);
                // Offline rows ignore taps, so selectedPanel only holds an online panel's UUID. A
                // tap enables next with white text and redraws every row so the stroke moves to
                // the new choice.
                if (selectPanelBean.isOnline()) {
                    selectedPanel = selectPanelBean.getDeviceUuid();
                    tvNext.setEnabled(true);
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void updatePanelList(List<SelectPanelBean> selectPanelBeanList) {
        // An empty list shows the no-panel group and an enabled add-device button. A non-empty
        // list shows the rows and a disabled next button in white_50, until a row tap enables it.
        gpHasPanel.setVisibility(selectPanelBeanList.isEmpty() ? View.GONE : View.VISIBLE);
        gpNoPanel.setVisibility(selectPanelBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        tvNext.setText(selectPanelBeanList.isEmpty() ? R.string.devices_add : R.string.button_next);
        adapter.setNewData(selectPanelBeanList);
        tvNext.setEnabled(selectPanelBeanList.isEmpty());
        tvNext.setTextColor(selectPanelBeanList.isEmpty() ?
                getResources().getColor(R.color.white)
                : getResources().getColor(R.color.white_50));
    }

    @Override
    public void onSuccess() {
        // Opens the next step for the chosen panel and expects a result under REQUEST_CODE.
        RouteUtil.viewRouterBatchCfgNet(SelectPanelActivity.this, selectedPanel, REQUEST_CODE);
    }

    @Override
    public void onFail() {
        ToastUtil.toastError(R.string.op_fail_try_again);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result that is not OK, leave this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            finish();
        }
    }
}
