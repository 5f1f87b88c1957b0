/*
 * Handles drag-and-drop reordering and merging of home-screen cards in edit mode, working directly
 * on the adapter's live item list. When a drag starts, the dragged item is bubbled towards the end
 * among cards of the same size class and left there as a hidden placeholder. On release, onUpMove
 * bubbles the last occupied same-class item back to the target slot, and onMerge folds a device
 * into a folder or pairs two devices into a new folder, which is saved through FolderBiz. onMove
 * decides while hovering whether a drop would merge and shows or hides the group hint. Each
 * reorder records the touched positions, queues DragItemAnimator moves, and once the animations
 * end delayNotifyAdapter unhides those slots and refreshes the list. The position and item
 * captured in onSelectedChanged act as fallbacks whenever a holder reports a negative position.
 */
package cn.alrebex.it.phone.view.dragLayout.helper;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.DeviceCategoryTypeUtil;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.service.FolderBiz;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.HomeAsyncAdapter;
import cn.alrebex.it.phone.view.dragLayout.api.ItemTouchHelper;
import cn.alrebex.it.phone.view.dragLayout.api.anim.DragItemAnimator;
import cn.alrebex.it.phone.view.dragLayout.api.anim.OnRunAllAnimListener;

import com.google.gson.reflect.TypeToken;
import com.rich.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 处理拖拽变换逻辑
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public static final String TAG = ItemTouchHelperCallback.class.getSimpleName();

    private Context mContext;
    private HomeAsyncAdapter mAdapter;
    private DragItemAnimator mItemAnimator;
    /**
     * Room the new folders are created in.
     */
    private long mRoomId;
    /**
     * Position cached when a drag selection starts. It stands in for negative holder positions in
     * onMove, onUpMove, onMerge and onCancelDrag, and for out-of-range positions in
     * findHomeItemByPos.
     */
    private int mDragViewPos;
    /**
     * Item at the start position, checked in onMove to decide whether a merge is allowed.
     */
    private HomeItemBean mDragItemBean;
    /**
     * Holder hovered in the previous onMove call; its hint is hidden once the hover moves to
     * another position.
     */
    private ViewHolder mPreMoveTarget;

    public ItemTouchHelperCallback(Context context, HomeAsyncAdapter adapter, long roomId) {
        mContext = context;
        mAdapter = adapter;
        mRoomId = roomId;
        // The animator is built around the same adapter, so its moves act on that adapter's views.
        mItemAnimator = new DragItemAnimator(adapter);
    }

    @Override
    public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
        // A null holder returns before super is called and leaves the cached position and item
        // from the earlier drag unchanged.
        if (viewHolder == null) return;
        super.onSelectedChanged(viewHolder, actionState);
        mDragViewPos = viewHolder.getPosition();
        mDragItemBean = mAdapter.getItem(mDragViewPos);
        BHLog.d(TAG, "onSelectedChanged start pos: " + mDragViewPos);
    }

    @Override
    public boolean onStartDrag(@NonNull RecyclerView rv, @NonNull ViewHolder fromHolder) {
        // Clears any leftover animation views before new moves are queued.
        mItemAnimator.clearAnimView();
        int fromPos = fromHolder.getAdapterPosition();
        BHLog.d(TAG, "onStartDrag fromPos : " + fromPos);
        // Only cards of the same size class as the dragged one are shifted, so small and large
        // cards each keep their own sequence.
        boolean isSmall = mAdapter.isSmallCard(fromPos);
        int preSwapPos = fromPos;
        final List<HomeItemBean> itemBeanList = mAdapter.getNewData();
        int lastSize = itemBeanList.size();
        // Adds two hidden placeholders unless both of the last two items already are placeholders.
        // For example, a list of 5 grows to 7, and lastSize is updated so the loop below reaches
        // the new items.
        if (lastSize > 2) {
            if (!itemBeanList.get(lastSize - 1).isDevPerch()
                    || !itemBeanList.get(lastSize - 2).isDevPerch()) {
                itemBeanList.add(getDevPerchItem());
                itemBeanList.add(getDevPerchItem());
                lastSize = itemBeanList.size();
            }
        }

        List<String> changeList = new ArrayList<>();
        changeList.add(String.valueOf(fromPos));
        // Bubbles the dragged item forward one same-class slot at a time. With fromPos 1 and
        // same-class cards at 1, 3 and 4, it swaps 3↔1 and then 4↔3: the dragged item ends at 4,
        // and the cards from 3 and 4 each move back one same-class slot.
        for (int i = fromPos + 1; i < lastSize; i++) {
            if (isSmall == mAdapter.isSmallCard(i)) {
                Collections.swap(itemBeanList, i, preSwapPos);
                mItemAnimator.animateMove(true, i, preSwapPos);
                preSwapPos = i;
                // Hides the old content and empty layouts of each moved slot so stale visuals
                // don't show before the refresh.
                hideItemLayout(i);
                changeList.add(String.valueOf(i));
            }
        }
        // 视图Swap完毕后，此刻finalPos是设备摆位
        itemBeanList.get(preSwapPos).setDevPerch(true).setNeedHide(true);
        // preSwapPos may already be in the list; duplicates are removed in delayNotifyAdapter.
        changeList.add(String.valueOf(preSwapPos));

        // Numbers the common, placeholder and add items 1, 2, 3… in list order; items of any other
        // kind get no new order.
        int orderNumber = 1;
        // 只要更新最大Order次序结构就会发生改变
        for (int i = 0; i < lastSize; i++) {
            HomeItemBean itemBean = itemBeanList.get(i);
            if (itemBean.isNoneItem()) {
                // 为了防止Pos错乱，执行操作清除非加号项的设备绑定
                itemBean.setRoomDevice(null);
            }
            if (itemBean.isCommon() || itemBean.isDevPerch() || itemBean.isAddDev()) {
                itemBean.setOrder(orderNumber);
                orderNumber++;
            }
        }

        //这里隐藏移动对象
        mItemAnimator.runReversePendingAnimations(new OnRunAllAnimListener() {
            @Override
            public void onAnimationEnd() {
                BHLog.d(TAG, "onStartDrag onAnimationEnd");
                // fromPos is passed as the add slot, so the card that moved into it is made common
                // and shown again.
                delayNotifyAdapter(changeList, fromPos);
            }
        });
        // Hides the card now at fromPos while the animations run; delayNotifyAdapter later clears
        // this flag for that position.
        itemBeanList.get(fromPos).setNeedHide(true);
        //隐藏拖动对象
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder source, @NonNull ViewHolder target, int mode) {
        // A negative position means the holder is not bound, so the cached start position is used;
        // for the target the holder itself is replaced as well.
        int fromPos = source.getPosition();
        int toPos = target.getPosition();
        if (fromPos < 0) {
            fromPos = mDragViewPos;
        }
        if (toPos < 0) {
            target = mAdapter.getViewHolder(mDragViewPos);
            toPos = mDragViewPos;
        }
        BHLog.d(TAG, "onMove fromPos：" + fromPos + " ---> toPos: " + toPos + "  type: " + mode);
        // When the hover leaves the previous target, that target's hint is hidden.
        if (mPreMoveTarget != null && mPreMoveTarget.getPosition() != toPos) {
            ConstraintLayout layout_hint = mPreMoveTarget.itemView.findViewById(R.id.layout_group_hint);
            if (layout_hint != null) {
                layout_hint.setVisibility(View.GONE);
            }
        }
        ConstraintLayout layout_hint = null;
        if (target != null) {
            layout_hint = target.itemView.findViewById(R.id.layout_group_hint);
        }
        // Hovering over the start slot never shows a hint.
        if (fromPos == toPos) {
            if (layout_hint != null) {
                layout_hint.setVisibility(View.GONE);
            }
        }
        boolean isMerge = false;
        // Only mode 2 can report a merge and show the hint; mode 1 and any other value hide it.
        if (mode == 1) {
            if (layout_hint != null) {
                layout_hint.setVisibility(View.GONE);
            }
        } else if (mode == 2) {
            List<HomeItemBean> itemBeanList = mAdapter.getNewData();
            // Merging needs matching group tags, and the target must not be the dragged item
            // itself. A dragged folder holds no single device, so it only moves.
            if (toPos >= 0 && !mDragItemBean.isFolder() && isGroupTagEquals(mDragItemBean, itemBeanList.get(toPos))
                    && !itemBeanList.get(toPos).equals(mDragItemBean)) {
                // 品类159不允许合并
                if (mDragItemBean.getCategoryId() == 159) {
                    // Items of this category never report a merge and never show the hint.
                    isMerge = false;
                } else {
                    isMerge = true;
                    if (layout_hint != null) {
                        layout_hint.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            if (layout_hint != null) {
                layout_hint.setVisibility(View.GONE);
            }
        }
        // Stores the target so the next call can tell whether the hover has moved.
        mPreMoveTarget = target;
        return isMerge;
    }

    /**
     * 松手后将拖动项移动到目标位置
     */
    @Override
    public boolean onUpMove(@NonNull RecyclerView rv, @NonNull ViewHolder fromHolder, @NonNull ViewHolder toHolder) {
        mItemAnimator.clearAnimView();
        // The cached start position is used here, not fromHolder's position.
        int fromPos = mDragViewPos;
        int toPos = toHolder.getPosition();
        if (toPos < 0) {
            toPos = mDragViewPos;
        }
        BHLog.d(TAG, "onUpMove from ---> to: " + fromPos + "--->" + toPos);
        hideDragHint(toHolder);
        // The target's size class decides which cards take part in the reverse shift.
        boolean isToSmall = mAdapter.isSmallCard(toPos);
        mAdapter.isSmallCard(fromPos);
        List<HomeItemBean> itemBeanList = mAdapter.getNewData();
        int lastSize = itemBeanList.size();
        // A target past the end of the list falls back to the start position.
        if (toPos >= lastSize) {
            toPos = mDragViewPos;
        }
        // Do: Swap
        int finalFromPos = -1;
        // Finds the last same-class item that is not a none item, which is where onStartDrag
        // parked the dragged item. If none is found the value stays -1, and for a non-negative
        // toPos the swap loop below then does not run.
        for (int i = lastSize - 1; i >= 0; i--) {
            if (isToSmall == mAdapter.isSmallCard(i)) {
                HomeItemBean item = itemBeanList.get(i);
                if (!item.isNoneItem()) {// 找到可以变换的最大位置
                    finalFromPos = i;
                    break;
                }
            }
        }

        // Finds the first same-class add item; its index is reset to common and shown after the
        // animations.
        int finalToAddPos = -1;
        for (int i = 0; i < lastSize; i++) {
            if (isToSmall == mAdapter.isSmallCard(i)) {
                HomeItemBean item = itemBeanList.get(i);
                if (item.isAddDev()) {// 找到可以变换的加号位置
                    finalToAddPos = i;// 拖动后的加号位置
                    break;
                }
            }
        }
        // 修改本地数据源
        int preSwapPos = finalFromPos;
        List<String> changeList = new ArrayList<>();
        // Walks back from finalFromPos to toPos, swapping the travelling item into each same-class
        // slot; toPos is always included, even if its size class differs. With finalFromPos 6,
        // toPos 2 and same-class slots 2, 4 and 6, it swaps 4↔6 and then 2↔4: the item from 6 ends
        // at 2, and the cards from 2 and 4 move to 4 and 6.
        for (int i = finalFromPos - 1; i >= toPos; i--) {
            if (isToSmall == mAdapter.isSmallCard(i) || i == toPos) {
                HomeItemBean itemBean = itemBeanList.get(preSwapPos);
                // ! 关键：重新绑定Id与卡片绑定
                if (itemBean.getRoomDevice() != null) {
                    // Before each swap the travelling item's id is reset from its device id, or
                    // from its folder id if it is a folder.
                    itemBean.setId(itemBean.getRoomDevice().getDevice_id());
                } else if (itemBean.isFolder()) {
                    itemBean.setId(itemBean.getFolderBean().getFolderId());
                }
                Collections.swap(itemBeanList, i, preSwapPos);
                mItemAnimator.animateMove(true, i, preSwapPos);
                preSwapPos = i;
                // 避免视觉元素错乱
                hideItemLayout(i);
                changeList.add(String.valueOf(i));
            }
        }

        // 执行完交换后才尝试摆位
        if (mAdapter.getItem(toPos) != null && !mAdapter.getItem(toPos).isHaveDevData()) {
            for (int i = lastSize - 1; i >= 0; i--) {
                HomeItemBean devItem = mAdapter.getItem(i);
                if (devItem != null && devItem.isHaveDevData() && !devItem.isNoneItem()) {// 第一个设备项
                    int adaptPos = i;
                    if (toPos != adaptPos) {
                        itemBeanList.get(adaptPos).setDevPerch(false);
                        Collections.swap(itemBeanList, toPos, adaptPos);
                    } else {
                        // 此时摆位即是移动
                        itemBeanList.get(toPos).setDevPerch(false);
                    }
                    break;
                }
            }
        }

        // 启动Move动画，结束后刷新卡片
        int finalToAddPos1 = finalToAddPos;
        mItemAnimator.runPendingAnimations("anim_tag_move_down", new OnRunAllAnimListener() {
            @Override
            public void onAnimationEnd() {
                BHLog.d(TAG, "onUpMove onAnimationEnd");
                delayNotifyAdapter(changeList, finalToAddPos1);
            }
        });

        // Puts the parked slot in changeList as well, so it is unhidden again after the refresh.
        changeList.add(String.valueOf(finalFromPos));

        // Marks the target and the add slot as common and hidden; delayNotifyAdapter shows the add
        // slot again, and the target when it is not a placeholder.
        if (toPos >= 0 && itemBeanList != null && toPos <= itemBeanList.size() && itemBeanList.get(toPos) != null)
            itemBeanList.get(toPos).setDevCommon().setNeedHide(true);
        if (finalToAddPos >= 0 && itemBeanList != null && finalToAddPos <= itemBeanList.size() && itemBeanList.get(finalToAddPos) != null)
            itemBeanList.get(finalToAddPos).setDevCommon().setNeedHide(true);
        // Renumbers the order like onStartDrag, but skips none items here.
        int orderNumber = 1;
        // 只要更新最大Order次序结构就会发生改变
        for (int i = 0; i < lastSize; i++) {
            if (itemBeanList != null) {
                HomeItemBean itemBean = itemBeanList.get(i);
                if (itemBean != null && !itemBean.isNoneItem() && (itemBean.isCommon() || itemBean.isDevPerch() || itemBean.isAddDev())) {
                    itemBean.setOrder(orderNumber);
                    orderNumber++;
                }
            }
        }
        return true;
    }

    /**
     * 将拖动的设备合并到目标项（文件夹或设备）
     */
    @Override
    public boolean onMerge(@NonNull RecyclerView rv, @NonNull ViewHolder fromHolder, @NonNull ViewHolder toHolder) {
        mItemAnimator.clearAnimView();
        // 如果是在在原地松手不发生移动，也应该设置新变换的Pos，不然会消失
        int fromPos = fromHolder.getPosition();
        if (fromPos < 0) {
            fromPos = mDragViewPos;
        }

        int toPos = toHolder.getPosition();
        if (toPos < 0) {
            toHolder = mAdapter.getViewHolder(mDragViewPos);
            toPos = mDragViewPos;

        }

        BHLog.d(TAG, "onMerge from ---> to: " + fromPos + "--->" + toPos);
        hideDragHint(toHolder);
        // Only items of the dragged card's size class are searched for the parked item.
        boolean isFromSmall = mAdapter.isSmallCard(fromPos);
        mAdapter.isSmallCard(toPos);
        List<HomeItemBean> itemBeanList = mAdapter.getNewData();
        int lastSize = itemBeanList.size();
        // 获取缓存中真正的设备目标
        int finalFromPos = lastSize - 1;
        HomeItemBean fromItem = new HomeItemBean();
        for (int i = lastSize - 1; i >= 0; i--) {
            if (isFromSmall == mAdapter.isSmallCard(i)) {
                HomeItemBean item = mAdapter.getItem(i);
                if (item.getRoomDevice() != null || item.isFolder()) {// 找到可以变换的最大位置
                    finalFromPos = i;
                    fromItem = itemBeanList.get(finalFromPos);
                    break;
                }
            }
        }

        // Do: Merge
        if (fromItem.getRoomDevice() != null && ((fromPos < 0 || toPos < 0)
                || isGroupTagEquals(fromItem, itemBeanList.get(toPos)))) {
            // Only the item at toPos is changed; the loop stops after handling it.
            for (int i = 0; i < lastSize; i++) {
                if (i == toPos) {
                    HomeItemBean target = itemBeanList.get(i);
                    RoomDevice toDevice = target.getRoomDevice();
                    if (target.isFolder()) {
                        // 追加"非文件夹"项到"文件夹"项中
                        FolderBean folderBean = target.getFolderBean();
                        List<RoomDevice> roomDeviceList = folderBean.getRoomDeviceList();
                        roomDeviceList.add(fromItem.getRoomDevice());
                        folderBean.setRoomDeviceList(roomDeviceList);
                        insertOrReplaceFolder(folderBean);
                        target.setFolderBean(folderBean);
                    } else {
                        // 聚合两个"非文件夹"项到一个新的"文件夹"项中
                        List<RoomDevice> roomDeviceList = new ArrayList<>();
                        roomDeviceList.add(toDevice);
                        roomDeviceList.add(fromItem.getRoomDevice());
                        FolderBean folderBean = createFolder(mRoomId, roomDeviceList);
                        String cacheName = DeviceCategoryTypeUtil.getCategoryByCid(toDevice.getDevice_category_id());
                        folderBean.setFolderName(cacheName);
                        // 合并后的目标保存
                        insertOrReplaceFolder(folderBean);
                        target.setFolderBean(folderBean);
                        target.setRoomDevice(null);
                        // Stores the value 1 under a key made from this prefix and the new
                        // folder's id.
                        SPUtils.put("key_new_create_folder_recent_opertion" + folderBean.getFolderId(), Integer.valueOf(1));
                    }
                    // The parked slot no longer holds the device that was merged away.
                    itemBeanList.get(finalFromPos).setRoomDevice(null);
                    break;
                }
            }
            // ! 关键：当Merge的时候在Item刷新前清除动画View，不然无法刷新到UI面板
            mAdapter.notifyDataSetChanged();
            mItemAnimator.clearAnimView();
            return true;
        } else {
            // When the group tags differ or the dragged item holds no single device, nothing in
            // the data or the views is changed.
            return false;
        }
    }

    @Override
    public boolean onCancelDrag(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
        int fromPos = viewHolder.getPosition();
        if (fromPos < 0) {
            fromPos = mDragViewPos;
        }
        BHLog.d(TAG, "onCancelDrag fromPos : " + fromPos);
        // A cancel is handled as a release onto the dragged holder itself, so the same move-back
        // and refresh as onUpMove takes place.
        return onUpMove(recyclerView, viewHolder, viewHolder);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
        // 上下左右四个方向均可拖拽
        int dragFlags = 15;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
    }

    @Override
    public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press starts a drag.
        return true;
    }

    private void hideItemLayout(int pos) {
        ViewGroup layoutDev = (ViewGroup) mAdapter.getViewByPosition(pos, R.id.layout_content);
        if (layoutDev != null) {
            layoutDev.setVisibility(View.GONE);
        }
        ViewGroup layoutAdd = (ViewGroup) mAdapter.getViewByPosition(pos, R.id.layout_empty);
        if (layoutAdd != null) {
            // The tag records whether the empty layout was visible before it was hidden: 0 if it
            // was, null if not.
            layoutAdd.setTag(layoutAdd.getVisibility() == View.VISIBLE ? Integer.valueOf(0) : null);
            layoutAdd.setVisibility(View.GONE);
        }
    }

    private void hideDragHint(ViewHolder target) {
        // Either view may be missing from the layout; each is hidden only when it is found.
        ConstraintLayout layout_hint = target.itemView.findViewById(R.id.layout_group_hint);
        ImageView iv_arrow = target.itemView.findViewById(R.id.iv_arrow);
        if (iv_arrow != null) {
            iv_arrow.setVisibility(View.GONE);
        }
        if (layout_hint != null) {
            layout_hint.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新适配器，重置卡片显示，清除动画View
     */
    public void delayNotifyAdapter(List<String> changeList) {
        // -1 means there is no add slot to reset.
        delayNotifyAdapter(changeList, -1);
    }

    /**
     * 刷新适配器，重置卡片显示，清除动画View
     */
    public void delayNotifyAdapter(final List<String> changeList, int finalToAddPos) {
        final List<HomeItemBean> itemBeanList = mAdapter.getNewData();
        if (finalToAddPos >= 0) {
            // The add slot becomes a shown common item.
            itemBeanList.get(finalToAddPos).setDevCommon().setNeedHide(false);
        }
        Iterable<String> myList;
        // Removes duplicate positions and keeps them in first-seen order, using a stream on API 24
        // and above and a LinkedHashSet below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            myList = changeList.stream().distinct().collect(Collectors.toList());
        } else {
            myList = new LinkedHashSet<>(changeList);
        }
        for (String changePos : myList) {
            int finalPos = Integer.parseInt(changePos);
            // Positions past the current list size are skipped, and placeholders stay hidden.
            if (finalPos < itemBeanList.size()) {
                if (!itemBeanList.get(finalPos).isDevPerch()) {
                    itemBeanList.get(finalPos).setNeedHide(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // The animation views are cleared only after the full refresh.
        mItemAnimator.clearAnimView();
    }

    /**
     * Copies the list by writing it to JSON and parsing it back. The result holds new bean objects
     * that carry only what went into the JSON text.
     */
    public List<HomeItemBean> deepCopyList(List<HomeItemBean> oldDataList) {
        Gson gson = new Gson();
        String json = gson.toJson(oldDataList);
        TypeToken<List<HomeItemBean>> typeToken = new TypeToken<List<HomeItemBean>>() {
        };
        List<HomeItemBean> newCacheList = GsonUtil.jsonToListObject(json, typeToken);
        return newCacheList;
    }

    @Override
    public boolean isAllowDrag(ViewHolder viewHolder) {
        return false;
    }

    @Override
    public HomeItemBean findHomeItemByPos(int position) {
        HomeItemBean bean = null;
        if (mAdapter != null) {
            List<HomeItemBean> lists = mAdapter.getDatas();
            if (position < lists.size() && position >= 0) {
                bean = mAdapter.getDatas().get(position);
            } else {
                bean = mAdapter.getDatas().get(mDragViewPos);
            }
        }
        return bean;
    }

    @Override
    public boolean isAllAddItemBefore(int position) {
        boolean isBefore = false;
        int index = -1;
        HomeItemBean bean;

        if (mAdapter == null) return isBefore;
        List<HomeItemBean> lists = mAdapter.getDatas();
        if (lists == null || lists.size() == 0) return isBefore;
        for (int k = 0; k < lists.size(); k++) {
            bean = lists.get(k);
            if (bean.isAddDev()) {
                index = k;
            }
        }
        isBefore = position > index;
        return isBefore;
    }

    private HomeItemBean getAddItem() {
        // A visible add item in edit mode.
        HomeItemBean view = new HomeItemBean();
        view.setDevAdd(true);
        view.setNeedHide(false);
        view.setEditModel(true);
        return view;
    }

    private HomeItemBean getDevPerchItem() {
        // A hidden placeholder in edit mode; onStartDrag appends two of these.
        HomeItemBean view = new HomeItemBean();
        view.setDevPerch(true);
        view.setNeedHide(true);
        view.setEditModel(true);
        return view;
    }

    public DragItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    /**
     * Uses the same forward bubbling as onStartDrag, but adds no placeholders and does no
     * renumbering. The item is not taken out of the list: it ends in the last same-class slot
     * flagged as a placeholder, and delayNotifyAdapter then leaves that slot hidden.
     */
    public void remove(int pos) {
        BHLog.d(TAG, "remove pos: " + pos);
        List<HomeItemBean> lastList = mAdapter.getNewData();
        int lastSize = lastList.size();
        boolean isSmall = mAdapter.isSmallCard(pos);
        int preSwapPos = pos;
        final List<String> changeList = new ArrayList<>();
        changeList.add(String.valueOf(pos));
        hideItemLayout(pos);
        for (int i = pos + 1; i < lastSize; i++) {
            if (isSmall == mAdapter.isSmallCard(i)) {
                Collections.swap(lastList, i, preSwapPos);
                mItemAnimator.animateMove(true, i, preSwapPos);
                preSwapPos = i;
                hideItemLayout(i);
                changeList.add(String.valueOf(i));
            }
        }
        lastList.get(preSwapPos).setDevPerch(true);
        mItemAnimator.runReversePendingAnimations(new OnRunAllAnimListener() {
            @Override
            public void onAnimationEnd() {
                delayNotifyAdapter(changeList);
            }
        });
    }

    /**
     * 判断设备是否在房间下
     */
    @Override
    public boolean isBelongRoom() {
        return mAdapter.isBelongRoom();
    }

    public FolderBean createFolder(long roomId, List<RoomDevice> roomDeviceList) {
        FolderBean folderBean = new FolderBean();
        // The folder id is the current time in milliseconds, and the family comes from
        // FamilyModel's current family.
        folderBean.setFolderId(System.currentTimeMillis());
        folderBean.setFamilyId(FamilyModel.getInstance().getCurrentFamily().getFamily_id());
        folderBean.setRoomDeviceList(roomDeviceList);
        folderBean.setRoomId(roomId);
        return folderBean;
    }

    public void insertOrReplaceFolder(FolderBean folderBean) {
        // A new FolderBiz is made for each save.
        new FolderBiz().insertOrReplace(folderBean);
    }

    private boolean isGroupTagEquals(HomeItemBean fromBean, HomeItemBean toBean) {
        // True only when both group tag ids are non-zero and equal, the categories match, the
        // target is not a multi-device folder caught by isCurtainsLimit, and all three category
        // and sub-category filters pass.
        int fromCid = fromBean.getCategoryId();
        int toCid = toBean.getCategoryId();
        return (fromBean.getGroupTagId() != 0L && toBean.getGroupTagId() != 0L)
                && (fromCid == toCid)
                && fromBean.getGroupTagId() == toBean.getGroupTagId()
                && !isCurtainsLimit(toBean)
                && isFilterSub(fromBean, toBean, 2, 5205)
                && isFilterSub(fromBean, toBean, 5, 5193)
                && isFilterSub(fromBean, toBean, 181, 5213);
    }

    private boolean isCurtainsLimit(HomeItemBean itemBean) {
        // Reads getDevice_category_id, not getCategoryId. It is true only for a folder with
        // category 2 that already holds two or more devices.
        int cId = itemBean.getDevice_category_id();
        boolean result = false;
        if (itemBean.isFolder() && cId == 2 && itemBean.getFolderBean().getRoomDeviceList().size() >= 2) {
            result = true;
        }
        return result;
    }

    private boolean isFilterSub(HomeItemBean fromBean, HomeItemBean toBean, int filterCid, int filterSub) {
        // Applies only when the dragged item's category equals filterCid; otherwise it is true.
        // The sub-category comes from a folder's first device, or from the item's own device. It
        // passes when both sides equal filterSub or neither does: with filterSub 5205, 5205 and
        // 5205 pass, 5205 and any other value fail, and two other values pass.
        boolean result = true;
        if (fromBean.getCategoryId() == filterCid) {
            int fromSub;
            if (fromBean.isFolder()) {
                fromSub = (int) fromBean.getFolderBean().getRoomDeviceList().get(0).getCategory_sub();
            } else {
                fromSub = (int) fromBean.getRoomDevice().getCategory_sub();
            }
            int toSub;
            if (toBean.isFolder()) {
                toSub = (int) toBean.getFolderBean().getRoomDeviceList().get(0).getCategory_sub();
            } else {
                toSub = (int) toBean.getRoomDevice().getCategory_sub();
            }
            result = (fromSub == filterSub && toSub == filterSub) || (fromSub != filterSub && toSub != filterSub);
        }
        return result;
    }
}
