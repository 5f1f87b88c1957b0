/*
 * Shows a family safety screen to cloud-logged-in users: a two-column grid of tag items under a
 * header view that holds a horizontal row of safety scenes and a vertical list of recent alarms.
 * Data arrives through presenter callbacks. The first non-empty tags result starts the scene and
 * alarm requests once. Each scene-list result refreshes the row, rebuilds the subset of scenes
 * that cannot yet be controlled, and on the first load may prompt a householder to set one up. A
 * FamilySafetyRefreshEvent on the event bus reloads the scene list; registering in initContentView
 * is paired with unregistering in onDestroy.
 */
package cn.alrebex.it.phone.familysafety.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.protocol.familysafety.bean.SafetyBean;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.familysafety.adapter.FamilySafetyDetailAdapter;
import cn.alrebex.it.phone.familysafety.bean.FamilySafetyDetailBean;
import cn.alrebex.it.phone.familysafety.bus.FamilySafetyRefreshEvent;
import cn.alrebex.it.phone.familysafety.presenter.FamilySafetyDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilySafetyDetailActivity
        extends BasePresenterActivity<FamilySafetyDetailPresenter, FamilySafetyDetailPresenter.IView>
        implements FamilySafetyDetailPresenter.IView, View.OnClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Alarm list; it lives inside mHeaderView, not the activity layout.
     */
    private RecyclerView mAlarmRecyclerView;
    private RecyclerView mHeaderRecyclerView;
    /**
     * Inflated without a parent and added as the grid adapter's header, so its child views are
     * looked up through it, not through findViewById.
     */
    private View mHeaderView;
    private FamilySafetyDetailAdapter mAdapter;
    private CommonAdapter<SafetyBean> mCommonAdapter;
    private CommonAdapter<SceneInfoEntity> mSafetyAdapter;
    private CommonDialog mSafetyDialog;
    /**
     * Latest scene list from the presenter; it stays null until the first success, and the
     * settings button does nothing while it is null or empty.
     */
    private List<SceneInfoEntity> mSafetyList;
    /**
     * Cleared after the first scene-list result whether or not a dialog was shown, so the
     * automatic setup prompt can appear at most once per activity instance.
     */
    private boolean isFirst = true;
    /**
     * Ensures scene and alarm lists are requested only after the first non-empty tags result;
     * later tag results only replace the grid data.
     */
    private boolean isFirstRequest = true;
    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    /**
     * Scenes from the last scene-list result whose isControlEnable is false, in the same order;
     * dialog positions and the list handed to SafetySelectDeviceActivity index into this list.
     */
    private ArrayList<SceneInfoEntity> mNextList;

    @Override
    protected FamilySafetyDetailPresenter initPresenter() {
        return new FamilySafetyDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_safety_detail_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The subscriber method is onFamilySafetyRefresh; this pairs with EventBusUtils.unRegister
        // in onDestroy.
        EventBusUtils.register(this);
        setHeaderCenter(R.string.family_safety);
        setHeadRightImage(R.drawable.ic_family_safety_set);
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.family_safety_detail_header_layout, null, false);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        mAlarmRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.recycleView);
        mHeaderRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.recycleView_header);
        mIvEmpty = (ImageView) mHeaderView.findViewById(R.id.iv_empty);
        mTvEmpty = (TextView) mHeaderView.findViewById(R.id.tv_empty);
        mHeaderView.findViewById(R.id.cl_text_message).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before any presenter request, so onGetSceneListSuccess can clear it.
        mNextList = new ArrayList<>();
        mAdapter = new FamilySafetyDetailAdapter(this);
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);
        // Two columns: the header and title beans span both, and other beans take one column each.
        // Example: one header, data [title, a, b] gives position 0 and 1 full width, then a and b
        // side by side.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.isHeaderType(position)) {
                    return gridLayoutManager.getSpanCount();
                }
                if (mAdapter.getDatas().size() > 0) {
                    // Subtracting the header count turns an adapter position into a data index;
                    // with no data the method falls through to full width.
                    FamilySafetyDetailBean bean = (FamilySafetyDetailBean) mAdapter.getDatas()
                            .get(position - mAdapter.getHeadersCount());
                    if (bean.isTitle()) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
                return gridLayoutManager.getSpanCount();
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        initAdapter();
        // Without cloud login no request is made: header and settings icon are hidden and the
        // error view shown; onErrorViewClicked retries only once logged in.
        if (!LoginManager.getInstance().isCloudLogin()) {
            headRightIv.setVisibility(View.GONE);
            mHeaderView.setVisibility(View.GONE);
            showErrorView(getString(R.string.error_code_tips_91020));
        } else {
            headRightIv.setVisibility(View.VISIBLE);
            mHeaderView.setVisibility(View.VISIBLE);
            mPresenter.getTags();
        }
    }

    private void initAdapter() {
        mCommonAdapter = new CommonAdapter<SafetyBean>(this,
                R.layout.item_family_safety_detail_layout) {

            @Override
            protected void convert(ViewHolder holder, SafetyBean safetyBean, int position) {
                if (safetyBean != null) {
                    holder.setText(R.id.tv_message, safetyBean.getText());
                    // created_at is multiplied by 1000 to turn it into milliseconds for
                    // getTimeText; the long literal keeps the product in long arithmetic.
                    holder.setText(R.id.tv_time, mPresenter.getTimeText(holder.itemView.getContext(),
                            safetyBean.getCreated_at() * 1000L));
                }
            }
        };
        mAlarmRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAlarmRecyclerView.setAdapter(mCommonAdapter);

        mSafetyAdapter = new CommonAdapter<SceneInfoEntity>(this,
                R.layout.family_safety_detail_header_item) {

            @Override
            protected void convert(ViewHolder holder, final SceneInfoEntity sceneInfoEntity, final int position) {
                if (sceneInfoEntity != null) {
                    boolean isOpen = sceneInfoEntity.isOpen();
                    ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_left);
                    holder.setText(R.id.tv_name, sceneInfoEntity.getScene_name());
                    XlImageLoadUtil.loadUrl(FamilySafetyDetailActivity.this, imageView, sceneInfoEntity.getScene_icon(),
                            R.drawable.ic_my_scene_default);
                    // The row background reflects whether the scene is open.
                    holder.setBackgroundRes(R.id.home_safety_layout, isOpen ? R.drawable.shape_round_corner_rectangle_gradient25 :
                            R.drawable.shape_round_family_safety_off);
                    holder.getView(R.id.home_safety_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Controllable scenes are toggled through the presenter; any other
                            // scene opens the setup dialog at its index in mNextList.
                            if (!FastClickUtil.isFastClick()) {
                                if (sceneInfoEntity.isControlEnable()) {
                                    mPresenter.controlSafety(sceneInfoEntity);
                                } else {
                                    showSetSafetyDialog(mNextList, mNextList.indexOf(sceneInfoEntity));
                                }
                            }
                        }
                    });
                }
            }
        };
        mHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mHeaderRecyclerView.setAdapter(mSafetyAdapter);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A rapid repeat tap is ignored, so the alarm list is not opened twice.
        if (!FastClickUtil.isFastClick()) {
            if (viewId == R.id.cl_text_message) {
                DataBuryPointUtil.onCommonDataBury(this, "HomeSecurity_detailPage_moreMessage");
                Intent intent = new Intent(this, AlarmListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        }
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Only a householder may open settings, and only after a non-empty scene list has loaded.
        if (!mPresenter.isHouseHolder()) {
            ToastUtil.toastError(R.string.only_home_administrator_can_do);
            return;
        }
        if (mSafetyList != null && mSafetyList.size() > 0) {
            DataBuryPointUtil.onCommonDataBury(this, "HomeSecurity_detailPage_set");
            Intent intent = new Intent(this, FamilySafetySettingActivity.class);
            // The cast requires the presenter to deliver an ArrayList; FamilySafetySettingActivity
            // reads it back under the same key.
            intent.putParcelableArrayListExtra("key_safety_bean_list", (ArrayList) mSafetyList);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    @Override
    public void getTagsResult(List<FamilySafetyDetailBean> familySafetyDetailBeans) {
        // Removed first, so that either the grid or the empty view is shown, never a leftover
        // error.
        removeExceptionView();
        if (familySafetyDetailBeans != null && familySafetyDetailBeans.size() != 0) {
            mHeaderView.setVisibility(View.VISIBLE);
            headRightIv.setVisibility(View.VISIBLE);
            mAdapter.setNewData(familySafetyDetailBeans);
            if (isFirstRequest) {
                mPresenter.getSceneList();
                mPresenter.getFamilyAlertList(false);
                isFirstRequest = false;
            }
        } else {
            // isFirstRequest stays true here, so a later non-empty tags result still triggers the
            // first scene and alarm loads.
            showEmptyView(R.drawable.img_family_safety_home_empty, getString(R.string.no_safety_device_home));
            mHeaderView.setVisibility(View.GONE);
            headRightIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetAlarmListSucceed(List<SafetyBean> list) {
        if (list != null && list.size() != 0) {
            mAlarmRecyclerView.setVisibility(View.VISIBLE);
            mIvEmpty.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.GONE);
            mCommonAdapter.setNewData(list);
        } else {
            // On an empty or null list the adapter's previous rows are not cleared, only hidden
            // behind the empty image and text.
            mAlarmRecyclerView.setVisibility(View.GONE);
            mIvEmpty.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetAlarmListFailed(int code, String error) {
        // Prefers getErrorTips and falls back to getErrorMsg when it is null; a toast appears only
        // for non-empty text, and the current list stays as it was.
        String errorCode = RemoteProxyHelper.getErrorTips(code);
        if (errorCode == null) {
            errorCode = RemoteProxyHelper.getErrorMsg(code);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            ToastUtil.toastError(errorCode);
        }
    }

    @Override
    public void onGetSceneListSuccess(List<SceneInfoEntity> sceneList) {
        // mNextList must be rebuilt before showDialog, which reads it. Example: scenes A
        // (controllable), B, C gives mNextList [B, C], and a householder's first load shows the
        // dialog naming B at position 0.
        mSafetyList = sceneList;
        mSafetyAdapter.setNewData(sceneList);
        mNextList.clear();
        for (SceneInfoEntity sceneInfoEntity : mSafetyList) {
            if (!sceneInfoEntity.isControlEnable()) {
                mNextList.add(sceneInfoEntity);
            }
        }
        showDialog();
    }

    @Override
    public void onGetSceneListFailed(int code, String error) {
        String errorCode = RemoteProxyHelper.getErrorTips(code);
        if (errorCode == null) {
            errorCode = RemoteProxyHelper.getErrorMsg(code);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            ToastUtil.toastError(errorCode);
        }
    }

    private void showSetSafetyDialog(final ArrayList<SceneInfoEntity> nextList, final int position) {
        // Rebuilt whenever it is not showing, so the message, list reference and position come
        // from the current call. position must index nextList because the message names that
        // entry.
        if (mSafetyDialog == null || !mSafetyDialog.isShowing()) {
            mSafetyDialog = new CommonDialog(FamilySafetyDetailActivity.this);
            mSafetyDialog.setDialogTitle(R.string.dialog_home_safety_title)
                    .setDialogMessage(String.format(getString(R.string.dialog_safety_detail_text), nextList.get(position).getScene_name()))
                    .setDialogEnsure(R.string.okay_action).setDialogCancel(R.string.cancel_action)
                    .setDialogCancelable(false).setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {
                    // SafetySelectDeviceActivity receives the whole list plus the chosen position.
                    // The transition is applied to the current top activity only when one is
                    // known.
                    Intent intent = new Intent(AppTrace.getContext(), SafetySelectDeviceActivity.class);
                    intent.putExtra("key_safety_bean_list", nextList);
                    intent.putExtra("key_safety_position", position);
                    startActivity(intent);
                    Activity top = AppTrace.getActivity();
                    if (top != null) {
                        top.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    }
                }

                @Override
                public void onCancelClick(View view) {

                }
            });
        }
        // Skips show when the existing dialog is still visible, since no new one was built then.
        if (!mSafetyDialog.isShowing()) {
            mSafetyDialog.show();
        }
    }

    private void showDialog() {
        // All three conditions must hold: there is an unconfigured scene, this is the first
        // scene-list result, and the user is a householder.
        if (mNextList.size() > 0 && isFirst && mPresenter.isHouseHolder()) {
            showSetSafetyDialog(mNextList, 0);
        }
        isFirst = false;
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        if (LoginManager.getInstance().isCloudLogin()) {
            mPresenter.getTags();
        }
    }

    /**
     * Only the scene list reloads; because isFirst is already false after the first result, a
     * refresh does not re-trigger the automatic prompt.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onFamilySafetyRefresh(FamilySafetyRefreshEvent event) {
        mPresenter.getSceneList();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no further refresh events reach this instance.
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }
}
