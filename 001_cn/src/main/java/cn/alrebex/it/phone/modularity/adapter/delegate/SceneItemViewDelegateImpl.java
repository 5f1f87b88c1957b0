/*
 * Runs the home screen's horizontal strip of scene cards. It builds a RecyclerView with a snap
 * helper and a page indicator, fills it from the home item's scene list, and pads the list so
 * every page of four cards is full. In edit mode an add card is appended, and each card's arrow
 * opens a delete dialog. A long press on a non-empty card starts a drag through the launcher view,
 * and that view's callbacks reorder the adapter list. The adapter list is the shared state:
 * editSuccess reads back the cards ahead of the add card, and refreshSceneListAdapter, addItem and
 * delItem rebuild the list through repairList. onCreateViewHolder must run before convert or
 * addItem, since both use the views, adapter and listeners it creates.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.base.ui.activity.OnRecyclerItemTouchListener;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.service.SceneSortBiz;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.familymanager.activity.SwitchFamilyActivity;
import cn.alrebex.it.phone.modularity.adapter.listener.SceneItemClickListener;
import cn.alrebex.it.phone.modularity.widget.snaphelper.SceneItemDecoration;
import cn.alrebex.it.phone.modularity.widget.snaphelper.SceneSnapHelper;
import cn.alrebex.it.phone.view.HomeSceneAnimView;
import cn.alrebex.it.phone.view.dragLayout.FROMTYPE;
import cn.alrebex.it.phone.view.dragLayout.NewLauncherView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import com.alrebex.panel.panelshow.view.CircleSimpleIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SceneItemViewDelegateImpl extends BaseViewDelegate {
    public static final String TAG = SceneItemViewDelegateImpl.class.getSimpleName();
    /**
     * 拖动 场景卡片ID
     */
    public static final int DRAG_ID_INIT = -1;
    public static final long SCENE_ITEM_ID = -106;
    /**
     * Scene id given to the add card. Because it is negative, the click handler's scene_id > 0
     * branch never forwards the add card to mListener.
     */
    public static final int ADD_ITEM_ID = -100;
    /**
     * 从编辑模式到非编辑模式回来是否由于取消操作 而切换家庭要 要重建Recycle 以便数据要及时更新
     */
    private boolean isForceRecreateViews;
    /**
     * SceneItem 点击事件
     */
    private SceneItemClickListener mListener;
    private HomeSceneAnimView mAnimView;
    private NewLauncherView mLauncherView;
    private HomeItemBean mHomeItemBean;
    /**
     * Scene id of the card being dragged, or DRAG_ID_INIT when there is no drag. A bound card with
     * this id is made INVISIBLE, so only the drag shadow shows. onDrop resets it.
     */
    private int mDragItemId;
    private CircleSimpleIndicator mIndicator;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SceneSnapHelper mSnapHelper;
    private SceneAdapter mAdapter;
    private OnRecyclerItemTouchListener mOnRecyclerItemTouchListener;
    private SceneDragListener mDragListener;
    private CommonDialog mDeleteSceneCardDialog;
    private boolean mIsNextPage;
    /**
     * Kept so that a rebuilt holder can remove the previous decoration before adding a new one.
     * Without it, the spacing decorations would pile up on the same RecyclerView.
     */
    private SceneItemDecoration mDecor;

    /**
     * Sets a one-shot flag. The next convert tears down and rebuilds the strip, then clears the
     * flag.
     */
    public void forceRecreateViews() {
        this.isForceRecreateViews = true;
    }

    /**
     * Starting mDragItemId at DRAG_ID_INIT means no card is hidden before a drag begins.
     */
    public SceneItemViewDelegateImpl(Context context, int layoutId, NewLauncherView launcherView) {
        this.mLauncherView = launcherView;
        this.layoutId = layoutId;
        this.context = context;
        this.mDragItemId = DRAG_ID_INIT;
    }

    @Override
    protected int getCategoryId() {
        return 0;
    }

    public void setSceneItemClickListener(SceneItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreateViewHolder(ViewHolder holder, int viewType) {
        // This must come first, because it assigns mRecyclerView, which the decoration code below
        // uses.
        initSceneRecycleView(holder);
        if (mDecor != null) {
            mRecyclerView.removeItemDecoration(mDecor);
        }
        mDecor = new SceneItemDecoration(context);
        mRecyclerView.addItemDecoration(mDecor);
        mLauncherView.updateRecyclerView(mRecyclerView, 0, FROMTYPE.FROM_HOME);
    }

    /**
     * Builds a new layout manager, snap helper and adapter, then wires the listeners. The adapter
     * starts with an empty list, so the next convert sees getItemCount() == 0 and loads data.
     * convert calls this again when a recreate is forced.
     */
    private void initSceneRecycleView(ViewHolder holder) {
        //find view
        mAnimView = holder.getView(R.id.anim_view);
        mRecyclerView = holder.getView(R.id.recycle_view);
        mIndicator = holder.getView(R.id.indicator);

        //init RecyclerView LayoutManager
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //初始化Helper
        mSnapHelper = new SceneSnapHelper(new SceneSnapHelper.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                mIndicator.initTabItems(pageSize);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                mIndicator.trigger(pageIndex);
            }
        });
        mSnapHelper.attachToRecyclerView(mRecyclerView);

        //init RecyclerView Adapter
        mAdapter = new SceneAdapter(context, R.layout.item_home_scenes, new ArrayList<SceneInfoEntity>());
        mAdapter.bindRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        //设置点击事件
        mAdapter.addChildClickViewIds(R.id.layout_root);
        mAdapter.addChildClickViewIds(R.id.iv_arrow);
        initListener();
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean item, int position) {
        // The old touch listener and scroll listeners are removed before initSceneRecycleView adds
        // new ones. Otherwise gestures would be handled twice.
        if (isForceRecreateViews) {
            mRecyclerView.removeOnItemTouchListener(mOnRecyclerItemTouchListener);
            mRecyclerView.clearOnScrollListeners();
            initSceneRecycleView(holder);
            isForceRecreateViews = false;
        }

        this.mHomeItemBean = item;
        // mOnRecyclerItemTouchListener is only created in initListener, so initSceneRecycleView
        // must already have run.
        this.mOnRecyclerItemTouchListener.setEditModel(mHomeItemBean.isEditModel());
        //1. 初始化或刷新数据
        if (mHomeItemBean.isEditModel() || mAdapter.getItemCount() == 0) {
            List<SceneInfoEntity> dataSceneInfoList = new ArrayList<>();
            // The Gson round trip makes new entity objects. Flags and order changed in the adapter
            // therefore do not touch the objects held by mHomeItemBean.
            dataSceneInfoList.addAll(deepCopyList(mHomeItemBean.getSceneInfoList()));
            //编辑取消回来 否则不刷新列表
            if (dataSceneInfoList != null && dataSceneInfoList.size() > 0 && SwitchFamilyActivity.isSameFamilyIdWithLast) {
                List<SceneInfoEntity> dataEditSuccessList = new ArrayList<>();
                dataEditSuccessList.addAll(editSuccess(false));
                if (dataEditSuccessList != null && dataEditSuccessList.size() > 0) {
                    dataSceneInfoList.clear();
                    for (int i = 0; i < dataEditSuccessList.size(); i++) {
                        if (dataEditSuccessList.get(i) != null) {
                            if (!TextUtils.isEmpty(dataEditSuccessList.get(i).getScene_name())) {
                                dataSceneInfoList.add(dataEditSuccessList.get(i));
                            }
                        }
                    }
                }
            }
            // Re-adds the add card when in edit mode and pads the list to a multiple of four
            // before the list is handed to the adapter.
            repairList(dataSceneInfoList);
            mAdapter.replaceAll(dataSceneInfoList);
            mSnapHelper.calculatePageCount();
        }
        //2. 更新是否编辑状态
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            SceneInfoEntity e = mAdapter.getItem(i);
            if (!e.isAdd() && e.isEmpty()) {
                e.setEditModel(false);
            } else {
                e.setEditModel(mHomeItemBean.isEditModel());
            }
        }
        //3. 刷新adapter
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Wires the drag trigger, launcher page changes and card clicks. All of them act on the
     * mAdapter and mRecyclerView current at the time of the call.
     */
    private void initListener() {
        //init Drag Listener
        mDragListener = new SceneDragListener();

        //长按非空卡片开始拖动
        mOnRecyclerItemTouchListener = new OnRecyclerItemTouchListener(mRecyclerView) {
            @Override
            public void onShowPress(RecyclerView.ViewHolder vh, int pos) {
                // Empty cards, which include padding and the add card, never start a drag.
                if (!mAdapter.getItem(pos).isEmpty()) {
                    doOnShowPress(pos);
                }
            }
        };
        mRecyclerView.addOnItemTouchListener(mOnRecyclerItemTouchListener);

        //监听页面切换
        mLauncherView.setPageChangeCallback(new NewLauncherView.IPageChangeCallback() {
            @Override
            public void onChangePage(boolean isNextPage) {
                mIsNextPage = isNextPage;
                // When the launcher asks to move to the next page, the strip scrolls to the next
                // page's first index; otherwise it scrolls to the previous page.
                mSnapHelper.smoothScrollToPos(mIsNextPage ? mSnapHelper.getNextPageMinIndex() : mSnapHelper
                        .getPrePageIndex());
            }
        });

        //监听按键点击
        mAdapter.setOnItemChildClickListener(new MultiItemTypeAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, ViewHolder holder, int position) {
                SceneInfoEntity item = mAdapter.getItem(position);
                if (view.getId() == R.id.layout_root) {
                    // The add card only opens the add-scene route in edit mode. Real scenes need a
                    // positive id, pass the fast-click check, and need a listener set. The anim
                    // view is bound to the tapped view before the listener is called.
                    if (item.isAdd() && item.isEditModel()) {
                        RouteUtil.viewHomeAddScene(context, "home_add_scene");
                    } else if (item.getScene_id() > 0 && !FastClickUtil.isFastClick()) {
                        if (mListener != null) {
                            mAnimView.bindCurView(view, mLayoutManager);
                            mListener.onItemChildClick(view, holder, item);
                        }
                    }
                } else if (view.getId() == R.id.iv_arrow) {
                    showDeleteCardDialog(position);
                }
            }
        });
    }

    /**
     * Keeps the cards before the add card, then re-pads. For example, 5 scenes in edit mode become
     * 5 + the add card = 6, plus 2 empties = 8 cards, which is two pages.
     */
    private void refreshSceneListAdapter() {
        List<SceneInfoEntity> data = editSuccess(false);
        repairList(data);
        mAdapter.replaceAll(data);
        mSnapHelper.calculatePageCount();
    }

    /**
     * 删除卡片提示对话框
     */
    public void showDeleteCardDialog(final int position) {
        mDeleteSceneCardDialog = new CommonDialog(context);
        mDeleteSceneCardDialog.setDialogTitle(R.string.delete_scene_card).setDialogCancel(R.string.cancel_action)
                .setDialogMessage(R.string.delete_home_card_scene).setDialogEnsure(R.string.delete_card_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        delItem(position);
                    }

                    @Override
                    public void onCancelClick(View view) {
                    }
                });
        if (!mDeleteSceneCardDialog.isShowing()) mDeleteSceneCardDialog.show();
    }

    /**
     * Removes the card's sort record and the card, then fixes the tail. For example, with scenes
     * 0–3, the add card at 4 and empties at 5–7, deleting 0 leaves the add card at 3. Since
     * (3+1)%4 == 0, items after 3 are dropped, leaving 4 cards. If the add card is not last on its
     * page, an empty card is appended instead. refreshSceneListAdapter then rebuilds from the
     * cards before the add card.
     */
    private void delItem(int position) {
        SceneInfoEntity item = mAdapter.getItem(position);
        if (item != null) {
            SceneSortBiz biz = new SceneSortBiz();
            biz.deleteSort((int) item.getScene_id());

            mAdapter.remove(position);

            // This stays -1 when there is no add card. (−1+1)%4 == 0 then removes nothing, since
            // no index is above -1 past the end.
            int addPos = -1;
            //reset adapter list
            for (int i = mAdapter.getItemCount() - 1; i >= 0; i--) {
                if (mAdapter.getItem(i).isAdd()) {
                    addPos = i;
                    break;
                }
            }

            if ((addPos + 1) % 4 == 0) {
                for (int i = mAdapter.getItemCount() - 1; i > addPos; i--) {
                    mAdapter.remove(i);
                }
                mSnapHelper.calculatePageCount();
            } else {
                mAdapter.addData(newEmptyItem());
            }

            refreshSceneListAdapter();
        }
    }

    private void doOnShowPress(int pos) {
        // Guards against stale positions. The view holder can still be null when the row is not
        // laid out, which is only logged.
        if (pos < mAdapter.getDatas().size() && pos >= 0) {
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition
                    (pos);
            if (null != viewHolder) {
                View childView = viewHolder.itemView;
                childView.clearAnimation();
                // Recording the id before startDrag makes any rebind of this card hide it while
                // the drag lasts.
                mDragItemId = (int) mAdapter.getItem(pos).getScene_id();
                mLauncherView.setDropSwapListener(mDragListener);
                mLauncherView.startDrag(childView, pos, false, 0, mRecyclerView);
                BHLog.d(TAG, "doOnShowPress");
            } else {
                BHLog.e(TAG, "onItemLongClick viewHolder is null!!!");
            }
        }
    }

    /**
     * 深copy list
     */
    private List<SceneInfoEntity> deepCopyList(List<SceneInfoEntity> oldList) {
        String json = new Gson().toJson(oldList);
        TypeToken<List<SceneInfoEntity>> typeToken = new TypeToken<List<SceneInfoEntity>>() {
        };
        return GsonUtil.jsonToListObject(json, typeToken);
    }

    /**
     * Keeps only the real scene cards, dropping the add card and padding, appends the new scenes,
     * then re-pads. It relies on convert having set mHomeItemBean, which repairList reads.
     */
    public void addItem(List<SceneInfoEntity> sceneInfoList) {
        int size = mAdapter.getItemCount();
        List<SceneInfoEntity> oldList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            SceneInfoEntity bean = mAdapter.getItem(i);
            if (!bean.isAdd() && !bean.isEmpty()) {
                oldList.add(bean);
            }
        }
        oldList.addAll(sceneInfoList);
        repairList(oldList);

        mAdapter.replaceAll(oldList);
        mSnapHelper.calculatePageCount();
    }

    /**
     * Mutates the given list in place and returns it. In edit mode the add card goes last, then
     * the list is padded to a multiple of four. For example, 6 cards get 2 empties to make 8, and
     * 8 stays 8. An empty list outside edit mode stays empty.
     */
    private List<SceneInfoEntity> repairList(List<SceneInfoEntity> data) {
        if (mHomeItemBean.isEditModel()) {
            SceneInfoEntity e = newAddItem();
            e.setEditModel(true);
            data.add(e);
        }

        int size = data.size();

        if (size % 4 != 0) {
            int repair = (4 - size % 4);
            for (int i = 0; i < repair; i++) {
                data.add(newEmptyItem());
            }
        }
        return data;
    }

    /**
     * A padding card. It is not visible, so the adapter hides its contents. It is empty, so it
     * neither shakes, drags nor swaps.
     */
    private SceneInfoEntity newEmptyItem() {
        SceneInfoEntity bean = new SceneInfoEntity();
        bean.setVisible(false);
        bean.setEmpty(true);
        return bean;
    }

    /**
     * Marked empty, like padding, so it is not draggable or swappable. It stays visible, and in
     * edit mode the adapter draws its add icon.
     */
    private SceneInfoEntity newAddItem() {
        SceneInfoEntity bean = new SceneInfoEntity();
        bean.setScene_id(ADD_ITEM_ID);
        bean.setAdd(true);
        bean.setEmpty(true);
        return bean;
    }

    /**
     * Leaves edit mode: it clears the edit flags, trims a trailing add-only page and moves the
     * indicator.
     */
    public List<SceneInfoEntity> editSuccess() {
        return editSuccess(true);
    }

    /**
     * Collects cards up to the first add card. If there is no add card, every card is collected,
     * padding included. With trigger, an add card that starts a page (addPos%4 == 0) is removed
     * along with everything after it. For example, 4 scenes with the add card at 4 shrink to 4
     * cards, and the indicator steps back one page. With no add card, addPos is -1, and -1 % 4 is
     * -1 in Java, so the else branch runs.
     */
    public List<SceneInfoEntity> editSuccess(boolean trigger) {
        List<SceneInfoEntity> list = new ArrayList<>();
        if (mAdapter != null) {
            int addPos = -1;
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                SceneInfoEntity bean = mAdapter.getItem(i);
                if (bean.isAdd()) {
                    addPos = i;
                    break;
                }
                list.add(bean);
            }
            if (trigger) {
                for (SceneInfoEntity entity : mAdapter.getDatas()) {
                    entity.setEditModel(false);
                }

                if (addPos % 4 == 0) {
                    for (int i = mAdapter.getItemCount() - 1; i >= addPos; i--) {
                        mAdapter.remove(i);
                    }
                    mSnapHelper.calculatePageCount();
                    mIndicator.trigger(mSnapHelper.getCurPageIndex() - 1);
                } else {
                    mIndicator.trigger(mSnapHelper.getCurPageIndex());
                }
            }
        }
        return list;
    }

    /**
     * Updates only the first card with a matching id, and refreshes just that row. A blank
     * incoming icon keeps the old one.
     */
    public void notifyItem(SceneInfoEntity newSceneBean) {
        if (mAdapter != null) {
            int size = mAdapter.getDatas().size();
            for (int i = 0; i < size; i++) {
                SceneInfoEntity oldSceneBean = mAdapter.getItem(i);
                if (oldSceneBean.getScene_id() == newSceneBean.getScene_id()) {
                    oldSceneBean.setIs_enable(newSceneBean.getIs_enable());
                    oldSceneBean.setScene_name(newSceneBean.getScene_name());
                    oldSceneBean.setControl_state(newSceneBean.getControl_state());
                    String icon = newSceneBean.getScene_icon();
                    if (!TextUtils.isEmpty(icon)) {
                        oldSceneBean.setScene_icon(icon);
                    }
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * The loop must break after the removal, because size was read before the list shrank.
     * refreshSceneListAdapter then re-pads the list and restores the add card.
     */
    public void delItemBySceneId(int sceneId) {
        if (mAdapter != null) {
            List<SceneInfoEntity> allDatas = mAdapter.getDatas();
            int size = allDatas.size();
            for (int i = 0; i < size; i++) {
                SceneInfoEntity sceneInfoEntity = allDatas.get(i);
                if (sceneInfoEntity.getScene_id() == sceneId) {
                    SceneSortBiz biz = new SceneSortBiz();
                    biz.deleteSort(sceneId);

                    mAdapter.remove(i);
                    //重新编排
                    refreshSceneListAdapter();
                    break;
                }
            }
        }
    }

    public HomeSceneAnimView getAnimView() {
        return mAnimView;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        return item != null && (item.isSceneList());
    }

    /**
     * Binds one scene card. Its appearance depends on the card's visible, empty, add and edit
     * flags and on the current drag id.
     */
    private class SceneAdapter extends CommonAdapter<SceneInfoEntity> {
        public SceneAdapter(Context context, int layoutId, List<SceneInfoEntity> data) {
            super(context, layoutId, data);
        }

        public void hackyConvert(ViewHolder holder, SceneInfoEntity item, int position) {
            convert(holder, item, position);
        }

        @Override
        protected void convert(ViewHolder holder, SceneInfoEntity item, int position) {
            boolean isEditModel = item.isEditModel();

            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Four cards fill the screen width less 104 dp. For example, a 1080 px screen at
            // density 3 gives (1080 − 312) / 4 = 192 px per card.
            params.width = (mLauncherView.getScreenWidth() - ScreenUtils.dpToPx(104)) / 4;
            holder.itemView.setLayoutParams(params);

            if (item.isVisible()) {
                holder.setInvisible(R.id.view_bg, !isEditModel);
                holder.setVisible(R.id.iv_add, isEditModel && item.isAdd());
                holder.setVisible(R.id.group_info, !item.isAdd());
                holder.setVisible(R.id.iv_arrow, item.isEditModel() && !item.isAdd());
                // Safety-type scenes show the state icon when open. Other scenes hide it for the
                // manual type and otherwise show it only when enabled.
                if (item.isSafetyType()) {
                    holder.setVisible(R.id.iv_state, item.isOpen());
                } else {
                    holder.setVisible(R.id.iv_state, item.isManualType() ? false : (item.isEnable() ? true : false));
                }
                if (!item.isAdd()) {
                    holder.setText(R.id.tv_name, item.getScene_name());
                    ImageView ivScenes = holder.getView(R.id.iv_scenes);
                    XlImageLoadUtil.loadUrl(holder
                            .itemView.getContext(), ivScenes, item.getScene_icon(), R.drawable.ic_my_scene_default);
                }
            } else {
                // Invisible cards, which are padding, hide every part including the background.
                holder.setVisible(R.id.group_info, false)
                        .setVisible(R.id.iv_arrow, false)
                        .setVisible(R.id.iv_add, false)
                        .setInvisible(R.id.view_bg, true)
                        .setVisible(R.id.iv_state, false);
            }

            // Hides the card whose id matches the drag id, so the original slot looks empty while
            // its shadow moves.
            holder.itemView.setVisibility(mDragItemId == item.getScene_id() ? View.INVISIBLE : View.VISIBLE);

            // Empty cards (padding and the add card) get no shake animation.
            if (!item.isEmpty()) {
                attachItemShakeAnim(holder, isEditModel);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            int pos = holder.getAdapterPosition();
            holder.itemView.setVisibility(mDragItemId == getItem(pos).getScene_id() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Handles drag callbacks for the strip. Only swapping is supported; prepareInsert and onInsert
     * always return false.
     */
    public class SceneDragListener implements NewLauncherView.IDragActionCallback {
        @Override
        public boolean prepareInsert(int startPos, int targetPost) {
            return false;
        }

        @Override
        public void unPrepareInsert() {
        }

        @Override
        public boolean onSwap(View dragView, int startPosition, int lastPosition, int currentPosition, boolean out) {
            BHLog.d(TAG, "onSwap");
            boolean isSwap = false;
            List<SceneInfoEntity> data = mAdapter.getDatas();
            if (startPosition != currentPosition && startPosition < data.size() && currentPosition < data
                    .size()) {
                if (!data.get(startPosition).isEmpty() && !data.get(currentPosition).isEmpty()) {
                    if (startPosition < currentPosition) {
                        if (currentPosition >= data.size()) {
                            return false;
                        }
                        for (int i = startPosition; i < currentPosition; i++) {
                            Collections.swap(data, i, i + 1);
                        }
                    } else {
                        if (startPosition >= data.size()) {
                            return false;
                        }
                        for (int i = startPosition; i > currentPosition; i--) {
                            Collections.swap(data, i, i - 1);
                        }
                    }
                    mAdapter.notifyItemMoved(startPosition, currentPosition);
                    //滚动到当前页第一项
                    mLayoutManager.scrollToPositionWithOffset(mSnapHelper.getCurPageMinIndex(), 0);
                    isSwap = true;
                }
            }
            return isSwap;
        }

        @Override
        public void onDrop(View dragView, int startPosition, int lastPosition, int currentPosition, boolean out) {
            BHLog.d(TAG, "onDrop");
            // Clearing the drag id before the rebind lets convert show the dropped card again. The
            // listener is then unregistered until the next press.
            mDragItemId = DRAG_ID_INIT;
            mAdapter.notifyItemChanged(currentPosition);
            dragView.setVisibility(View.VISIBLE);
            mLauncherView.setDropSwapListener(null);
        }

        @Override
        public boolean onInsert(View dragView, int startPosition, int lastPosition, int currentPosition,
                                boolean needOpenPack) {
            return false;
        }

        @Override
        public void unPack(View dragView, int startPosition, boolean hidePack) {
        }
    }
}
