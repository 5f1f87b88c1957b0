/*
 * Shows the family's scenes as a two-column grid, loads the list through the presenter, and lets
 * the user run, enable or open scenes and, in edit mode, drag and delete them. The host activity
 * switches edit mode with doEdit and doFinish. Deleted ids pile up in mDeleteIdList, doFinish
 * sends them with the new order to the presenter, and editSuccess clears them. While the host
 * SceneConfigActivity reports it is editing, list and item results from the presenter are ignored.
 * A bottom bar for jumping to the manual or automatic section hides while scrolling toward the end
 * of the list and comes back when scrolling toward the start.
 */
package cn.alrebex.it.phone.scene.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.base.ui.activity.OnRecyclerItemTouchListener;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.scene.activity.AutoSceneCreateOrEditActivity;
import cn.alrebex.it.phone.scene.activity.CreateManualSceneActivity;
import cn.alrebex.it.phone.scene.activity.SceneConfigActivity;
import cn.alrebex.it.phone.scene.activity.SelectCreateSceneTypeActivity;
import cn.alrebex.it.phone.scene.adapter.MySceneAdapter;
import cn.alrebex.it.phone.scene.adapter.MySceneItemCallback;
import cn.alrebex.it.phone.scene.biz.SceneInfoBiz;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.bus.MySceneRefreshEvent;
import cn.alrebex.it.phone.scene.presenter.MyScenePresenter;
import cn.alrebex.it.phone.scene.widget.LinearTopSmoothScroller;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 我的场景
 * 1）场景卡片展示列表
 * 2）创建场景
 * 3）长按编辑（移动、删除）
 * </p>
 */

public class MySceneFragment extends BasePresenterFragment<MyScenePresenter, MyScenePresenter.IView>
        implements MyScenePresenter.IView, View.OnClickListener {

    private static final String TAG = MySceneFragment.class.getSimpleName();
    /**
     * First wait in milliseconds before retrying an item refresh while a smooth scroll is running;
     * each retry doubles it.
     */
    private static final long DELAY_NOTIFY = 20;
    private ConstraintLayout mLayoutTip;
    private ConstraintLayout mLayoutEmpty;
    private ConstraintLayout mLayoutBottom;
    private RecyclerView mRecyclerView;
    private Button mBtnCreate;
    private TextView mTvEmpty;
    private MySceneAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private OnRecyclerItemTouchListener mItemTouchListener;

    private CommonDialog mDeleteCardDialog;
    private CommonDialog mSceneDialog;

    private SceneInfoEntity mSceneBean;

    /**
     * Posts the deferred item refreshes of setDataFIx and notifyItemChangedFix on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Scene ids deleted during the current edit session. Created in initData, passed to the
     * presenter in doFinish and cleared only in editSuccess.
     */
    private List<Integer> mDeleteIdList;
    private static final int ANIM_DURATION = 200;
    public static final long DRAG_ID_INIT = -1L;
    /**
     * 上滑
     */
    private static final int THRESHOLD_OFFSET = 10;

    /**
     * Puts the tab title into the fragment arguments under key_common_tab_title.
     */
    public static MySceneFragment newInstance(String tvTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("key_common_tab_title", tvTitle);
        MySceneFragment fragment = new MySceneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MyScenePresenter initPresenter() {
        return new MyScenePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_scene;
    }

    @Override
    protected void initView(View view) {

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mLayoutEmpty = view.findViewById(R.id.layout_empty);
        mLayoutBottom = view.findViewById(R.id.layout_bottom);
        mLayoutTip = view.findViewById(R.id.layout_tip);
        mBtnCreate = view.findViewById(R.id.btn_create);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        mBtnCreate.setOnClickListener(this);
        view.findViewById(R.id.layout_manual).setOnClickListener(this);
        view.findViewById(R.id.layout_auto).setOnClickListener(this);
        View viewTipDelete = view.findViewById(R.id.iv_del_tip);
        viewTipDelete.setOnClickListener(this);

        // The create button is shown only when FamilyUtil.isHouseHolder() returns true.
        mBtnCreate.setVisibility(FamilyUtil.isHouseHolder() ? View.VISIBLE : View.GONE);

        initRecyclerView();
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so refresh events are received only
        // between those two calls.
        EventBusUtils.register(this);
        mDeleteIdList = new ArrayList<>();
        mPresenter.getMySceneList();

        mTvEmpty.setText(mPresenter.getEmptyHint());
    }

    private void initRecyclerView() {
        // 场景布局 2 个一行
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Title rows and automatic scenes fill both columns, while manual scenes take one cell
        // each. For example, title, manual, manual, title, auto lays out as four rows: title /
        // manual manual / title / auto.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                SceneInfoEntity itemBean = mAdapter.getItem(position);
                return itemBean.isTitle() || itemBean.isAutoType() ? 2 : 1;
            }
        });

        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mAdapter = new MySceneAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean controlVisible = true;
            int scrollDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollDistance adds up dy only in the direction that would flip the bar, so a
                // change of direction does not subtract from it. The threshold is checked before
                // adding, so the bar toggles on the call after the total passes 10 px. Example:
                // with the bar visible, three calls with dy=4 bring the total to 12, and the next
                // call hides the bar and resets the total to 0.
                super.onScrolled(recyclerView, dx, dy);
                //上滑滚动
                if (controlVisible && scrollDistance > THRESHOLD_OFFSET) {
                    animationHide();
                    controlVisible = false;
                    scrollDistance = 0;
                } else if (!controlVisible && scrollDistance < -THRESHOLD_OFFSET) {
                    animationShow();
                    controlVisible = true;
                    scrollDistance = 0;
                }
                //上滑控件消息，重新计算；下滑控件显示，重新计算
                if ((controlVisible && dy > 0) || (!controlVisible && dy < 0)) {
                    scrollDistance += dy;
                }
            }
        });

        mAdapter.bindRecyclerView(mRecyclerView);
        mAdapter.setItemTouchCallback(new MySceneItemCallback(mAdapter));

        // A press starts dragging the item only after doEdit has enabled drag on the adapter.
        mItemTouchListener = new OnRecyclerItemTouchListener(mRecyclerView) {
            @Override
            public void onShowPress(RecyclerView.ViewHolder vh, int position) {
                if (mAdapter.isEnableDrag()) {
                    mAdapter.getItemTouchHelper().startDrag(vh);
                }
            }
        };
        mItemTouchListener.setEditModel(true);
        mRecyclerView.addOnItemTouchListener(mItemTouchListener);

        mAdapter.setOnItemChildClickListener(new MultiItemTypeAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, ViewHolder holder, int position) {
                // Kept in a field because the set-scene dialog's ensure handler reads it later,
                // when the user taps.
                mSceneBean = mAdapter.getItem(position);
                if (mSceneBean == null) {
                    return;
                }

                // In edit mode only the arrow icon responds, and it opens the delete confirmation.
                // Every other tap is ignored.
                if (mSceneBean.isEditModel()) {
                    if (view.getId() == R.id.iv_arrow) {
                        showDeleteCardDialog(mSceneBean, position);
                    }
                    return;
                }

                if (view.getId() == R.id.iv_detail) {
                    if (mSceneBean.isManualType()) {
                        CreateManualSceneActivity
                                .startAct(getActivity(), mSceneBean.getScene_id());
                        // Clears the "new" mark locally, redraws that item and asks the presenter
                        // to store the change.
                        mSceneBean.setIs_new(0);
                        mAdapter.notifyItemChanged(position);
                        mPresenter.updateSceneIsNew(mSceneBean.getScene_id());
                    }
                } else if (view.getId() == R.id.layout_root) {
                    // Tapping an automatic scene opens its editor only for the householder. For
                    // anyone else, an automatic-scene tap does nothing here.
                    if (mSceneBean.isAutoType() && FamilyUtil.isHouseHolder()) {
                        AutoSceneCreateOrEditActivity
                                .startAct(getActivity(), mSceneBean.getScene_id());
                        mSceneBean.setIs_new(0);
                        mAdapter.notifyItemChanged(position);
                        mPresenter.updateSceneIsNew(mSceneBean.getScene_id());
                    } else if (mSceneBean.isManualType()) {
                        // A manual scene runs only when control is enabled for it. Otherwise a
                        // dialog offers to open the scene for setup.
                        if (mSceneBean.isControlEnable()) {
                            mPresenter.controlScene(mSceneBean, holder);
                            DataBuryPointUtil.onClickScene(mSceneBean);
                        } else {
                            showSetSceneDialog();
                        }
                    }
                } else if (view.getId() == R.id.view_tag_switch) {
                    // The switch view's tag carries the requested on/off state.
                    boolean isOpen = (boolean) view.getTag();
                    if (mSceneBean.isControlEnable()) {
                        mPresenter.enableCustomScene(mSceneBean.getScene_id(), isOpen, holder);
                    } else {
                        // The switch has already toggled under the tap, so it is flipped back to
                        // show the real state before the setup dialog appears.
                        Switch aSwitch = holder.getView(R.id.a_switch);
                        aSwitch.setChecked(!aSwitch.isChecked());
                        showSetSceneDialog();
                    }
                }
            }
        });

        // The visible item range is known only after layout, so the bottom bar is rechecked after
        // every layout pass.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setBottomVisibility();
            }
        });
    }

    @Override
    public void showSceneList(List<SceneInfoEntity> datas) {
        // The host is cast to SceneConfigActivity. While that activity is editing, a fetched list
        // is dropped so it does not overwrite the user's unsaved order and deletions.
        SceneConfigActivity activity = (SceneConfigActivity) getActivity();
        if (activity != null && activity.isEdit()) {
            // 正在编辑的时候不处理后台拉取的结果
            return;
        }
        removeExceptionView();
        // A null or empty list clears the adapter and shows the empty layout.
        if (datas == null || datas.size() == 0) {
            mAdapter.setNewData(null);
            mLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
            mAdapter.setNewData(datas);
            setBottomVisibility();
        }
    }

    public void showDeleteCardDialog(SceneInfoEntity bean, int position) {
        // A new dialog is built on every call, and its listener captures this bean and position.
        mDeleteCardDialog = new CommonDialog(getContext());
        mDeleteCardDialog.setDialogTitle(R.string.title_tips)
                .setDialogCancel(R.string.cancel_action)
                .setDialogMessage(getString(R.string.is_del_this_scene))
                .setDialogEnsure(R.string.delete_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onEnsureClick(View view) {
                        // Without a network connection nothing is removed, and only a toast is
                        // shown.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtil.toastError(R.string.mobile_network_fail);
                            return;
                        }

                        int sceneId = bean.getScene_id();
                        // The id is queued for doFinish, the card leaves the adapter, and the
                        // scene is deleted through SceneInfoBiz.
                        mDeleteIdList.add(sceneId);
                        mAdapter.remove(position);
                        SceneInfoBiz biz = new SceneInfoBiz();
                        biz.delete(sceneId);

                        List<SceneInfoEntity> datas = mAdapter.getDatas();

                        // After the removal, position points at the item that followed the deleted
                        // card. If the item before it is a title and the next slot is a title or
                        // past the end, that section is empty and its title is removed. Example:
                        // [title M, manual, title A, auto], delete 1 → [title M, title A, auto];
                        // prePos 0 and position 1 are both titles, so it becomes [title A, auto].
                        int prePos = position - 1;
                        int size = datas.size();
                        if (prePos >= 0 && prePos < size && datas.get(prePos).isTitle()) {
                            if (position >= size || position < size && datas.get(position).isTitle()) {
                                mAdapter.remove(prePos);
                            }
                        }

                        setBottomVisibility();
                    }
                });
        if (!mDeleteCardDialog.isShowing()) {
            mDeleteCardDialog.show();
        }
    }

    /**
     * isBoth becomes true only when an automatic item appears after a manual one. The bar shows
     * only if both sections exist and not every item is visible at once. Example: with size 6 and
     * positions 0..3 visible, step 3 < 5 shows the bar; with 0..5 visible, step 5 is not < 5, so
     * the bar is hidden.
     */
    private void setBottomVisibility() {
        List<SceneInfoEntity> datas = mAdapter.getDatas();
        int size = datas.size();
        boolean isHaveManual = false;
        boolean isBoth = false;
        for (int i = 0; i < size; i++) {
            if (datas.get(i).isManualType()) {
                isHaveManual = true;
            } else if (isHaveManual && datas.get(i).isAutoType()) {
                isBoth = true;
                break;
            }
        }

        int step = mGridLayoutManager.findLastVisibleItemPosition() - mGridLayoutManager.findFirstVisibleItemPosition();
        mLayoutBottom.setVisibility(isBoth && step < size - 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * 下滑显示底部切换栏
     */
    private void animationShow() {
        // translationY(0) moves the bar back to its laid-out position.
        mLayoutBottom.animate().setInterpolator(new AccelerateInterpolator(1))
                .setDuration(ANIM_DURATION).translationY(0);
    }

    /**
     * 上滑隐藏底部切换栏
     */
    private void animationHide() {
        // Shifts the bar down by its own height so it slides out of view.
        mLayoutBottom.animate().translationY(mLayoutBottom.getHeight()).setInterpolator(new LinearInterpolator()).setDuration(ANIM_DURATION);
    }

    private void scrollItemToTop(int position) {
        LinearSmoothScroller smoothScroller = new LinearTopSmoothScroller(getActivity());
        smoothScroller.setTargetPosition(position);
        mRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * Used by the deferred refresh methods to postpone adapter updates during a programmatic
     * scroll.
     */
    private boolean isSmoothScrolling() {
        return mRecyclerView.getLayoutManager().isSmoothScrolling();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_manual) {
            // The manual section starts at position 0.
            scrollItemToTop(0);
        } else if (view.getId() == R.id.layout_auto) {
            // Scrolls to the item just before the first automatic scene, clamped to 0. Example: if
            // the first automatic scene is at index 5, the scroll targets index 4.
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                SceneInfoEntity bean = mAdapter.getItem(i);
                if (bean.isAutoType()) {
                    scrollItemToTop(Math.max(i - 1, 0));
                    break;
                }
            }
        } else if (view.getId() == R.id.btn_create) {
            // Scene creation opens only once SceneObjectModeBiz reports it is initialised. Until
            // then a toast is shown.
            if (new SceneObjectModeBiz().isInit()) {
                SelectCreateSceneTypeActivity.startAct(getActivity());
            } else {
                ToastUtil.showShort(R.string.scene_model_data_init_ing);
            }
        } else if (view.getId() == R.id.iv_del_tip) {
            // Stores when the tip was dismissed under key_scene_tips_hide_time, then hides it.
            SPUtils.put("key_scene_tips_hide_time", System.currentTimeMillis());
            mLayoutTip.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false and changes nothing when the list is empty. Otherwise it marks every item,
     * titles included, as in edit mode, enables drag and redraws the whole list.
     */
    public boolean doEdit() {
        boolean result = false;
        if (mAdapter.getItemCount() > 0) {
            result = true;
            mAdapter.enableDragItem(true);
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                SceneInfoEntity bean = mAdapter.getItem(i);
                bean.setEditModel(true);
            }
            mAdapter.notifyDataSetChanged();
        }
        return result;
    }

    /**
     * Leaves edit mode, then hands the deleted ids and the current item order (title rows
     * included) to the presenter. The empty layout appears if every item was deleted.
     */
    public void doFinish() {
        mAdapter.enableDragItem(false);
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            SceneInfoEntity bean = mAdapter.getItem(i);
            bean.setEditModel(false);
        }
        mAdapter.notifyDataSetChanged();

        mPresenter.orderCustomScene(mDeleteIdList, mAdapter.getDatas());

        mLayoutEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void editSuccess() {
        // Cleared only on success, so after a failed submit the ids are sent again by the next
        // doFinish.
        mDeleteIdList.clear();
    }

    @Override
    public void showNetErrorView(String message) {
        // The error view replaces the screen only when there is nothing to show. With items on
        // screen, just a toast appears.
        if (mAdapter.getItemCount() == 0) {
            mLayoutEmpty.setVisibility(View.GONE);
            showErrorView();
        } else {
            ToastUtil.showShort(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMySceneRefreshEvent(MySceneRefreshEvent refreshEvent) {
        // Only add events update the tip, using the visibility the presenter returns.
        if (refreshEvent.isAdd()) {
            mLayoutTip.setVisibility(mPresenter.getTipVisible());
        }
    }

    @Override
    public void hideTips() {
        mLayoutTip.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateSceneView(SceneInfoEntity syncSceneInfo) {
        SceneConfigActivity activity = (SceneConfigActivity) getActivity();
        if (activity != null && activity.isEdit()) {
            // 正在编辑的时候后台返回的结果不刷新 UI
            return;
        }

        List<SceneInfoEntity> allDatas = mAdapter.getDatas();
        int size = allDatas.size();
        for (int i = 0; i < size; i++) {
            SceneInfoEntity item = allDatas.get(i);

            // The item is matched by scene id. If only the enable flag differs, just that item is
            // notified. Otherwise the whole entry is replaced with the synced one.
            if (item.getScene_id() == syncSceneInfo.getScene_id()) {
                if (item.isEnable() != syncSceneInfo.isEnable()) {
                    item.setIs_enable(syncSceneInfo.getIs_enable());
                    // 只刷新切换状态
                    notifyItemChangedFix(i, DELAY_NOTIFY);
                } else {
                    // 刷新整条数据
                    setDataFIx(syncSceneInfo, i, DELAY_NOTIFY);
                }
                break;
            }
        }
    }

    /**
     * While a smooth scroll runs, the update is retried after 20, 40, 80, 160 and 320 ms. When a
     * retry at 320 ms finds the scroll still running, neither branch matches and the update is not
     * applied. It is applied at the first retry that finds scrolling stopped.
     */
    private void setDataFIx(SceneInfoEntity syncSceneInfo, int index, long delay) {
        if (isSmoothScrolling()) {
            final int pos = index;
            mMainHandler.postDelayed(() -> {
                if (isSmoothScrolling() && delay < 160 * 2) {
                    // 滑动中就延迟通知
                    setDataFIx(syncSceneInfo, pos, delay * 2);
                } else if (!isSmoothScrolling()) {
                    mAdapter.setData(pos, syncSceneInfo);
                }
            }, delay);
        } else {
            mAdapter.setData(index, syncSceneInfo);
        }
    }

    /**
     * Uses the same retry schedule as setDataFIx, but notifies with the payload 1000 instead of
     * replacing the item data.
     */
    private void notifyItemChangedFix(int index, long delay) {
        if (isSmoothScrolling()) {
            final int pos = index;
            mMainHandler.postDelayed(() -> {
                if (isSmoothScrolling() && delay < 160 * 2) {
                    // 滑动中就延迟通知
                    notifyItemChangedFix(pos, delay * 2);
                } else if (!isSmoothScrolling()) {
                    mAdapter.notifyItemChanged(pos, 1000);
                }
            }, delay);
        } else {
            mAdapter.notifyItemChanged(index, 1000);
        }
    }

    private void showSetSceneDialog() {
        // Created once and reused. The ensure handler reads mSceneBean at click time, so it opens
        // the scene tapped most recently.
        if (mSceneDialog == null) {
            mSceneDialog = new CommonDialog(getActivity());
            mSceneDialog.setDialogTitle(R.string.no_set_scenes)
                    .setDialogMessage(R.string.set_scenes_no_device)
                    .setDialogEnsure(R.string.go_set_scenes)
                    .setDialogCancel(R.string.cancel_action)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onCancelClick(View view) {
                        }

                        @Override
                        public void onEnsureClick(View view) {
                            // Only the householder may go on to set up the scene. Anyone else gets
                            // a toast.
                            if (!FamilyUtil.isHouseHolder()) {
                                ToastUtil.showShort(R.string.only_home_administrator_can_do);
                                return;
                            }
                            //前往设定情景
                            if (mSceneBean.isManualType()) {
                                CreateManualSceneActivity
                                        .startAct(getActivity(), mSceneBean.getScene_id());
                            } else {
                                AutoSceneCreateOrEditActivity
                                        .startAct(getActivity(), mSceneBean.getScene_id());
                            }
                        }
                    });
        }
        if (!mSceneDialog.isShowing()) {
            mSceneDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Balances the registration done in initData.
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }
}
