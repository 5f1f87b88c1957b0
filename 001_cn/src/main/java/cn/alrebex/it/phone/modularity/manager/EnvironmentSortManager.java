/*
 * Keeps the stored order of environment cards, one row per room, through EnvironmentBiz, and turns
 * it into HomeItemBean lists for display. The class is a singleton with no fields of its own, and
 * every method other than getInstance creates a fresh EnvironmentBiz, so all shared state lives in
 * the stored order rows. getSortedIds reads room ids in stored order. insertSort appends new cards
 * after the last stored row and can post an AddEnvironmentEvent. sortEnvironment wipes and
 * rewrites the whole table from a displayed list. The family id is looked up from the last user's
 * last family on each call.
 */
package cn.alrebex.it.phone.modularity.manager;

import cn.alrebex.it.hddatabase.greendao.EnvironmentOrderEntity;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.EnvironmentBiz;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.phone.bus.AddEnvironmentEvent;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 智能家居-环境卡片排序管理类
 */

public class EnvironmentSortManager {
    public static final String TAG = EnvironmentSortManager.class.getSimpleName();

    // --------------------------- 单例 start ---------------------------
    private static EnvironmentSortManager sInstance = null;

    /**
     * Creates the single instance lazily on first use. The null check is repeated inside the class
     * lock so that two threads passing the outer check together still create only one instance.
     */
    public static EnvironmentSortManager getInstance() {
        if (sInstance == null) {
            synchronized (EnvironmentSortManager.class) {
                if (sInstance == null) {
                    sInstance = new EnvironmentSortManager();
                }
            }
        }

        return sInstance;
    }
    // --------------------------- 单例 end ---------------------------

    public List<Integer> getSortedIds() {
        // Keeps the order that findAllSort returns and only the first occurrence of a room id. For
        // example, rows with room ids 5, 3, 5 give [5, 3]. Null rows are skipped, and a null or
        // empty result gives an empty list.
        List<Integer> environmentIdList = new ArrayList<>();
        EnvironmentBiz biz = new EnvironmentBiz();
        List<EnvironmentOrderEntity> orderEntities = biz.findAllSort();
        if (orderEntities != null && orderEntities.size() > 0) {
            for (EnvironmentOrderEntity orderEntity : orderEntities) {
                if (orderEntity != null) {
                    // The stored room id is narrowed to int so that contains and add work on the
                    // Integer list.
                    int room_id = (int) orderEntity.getRoom_id();
                    if (!environmentIdList.contains(room_id)) {
                        environmentIdList.add(room_id);
                    }
                }
            }
        }
        return environmentIdList;
    }

    /**
     * 新添环境卡片插入排序
     *
     * @param newEnvironmentList
     */
    public void insertSort(List<EnvironmentBean> newEnvironmentList, boolean isSendEvent) {
        // Numbering continues from the order of the last row findAllSort returns. For example, if
        // that order is 4, two new beans get 5 and 6. With no rows, numbering starts at 1. Each
        // new row is inserted without touching the existing ones.
        EnvironmentBiz biz = new EnvironmentBiz();
        List<EnvironmentOrderEntity> orderEntities = biz.findAllSort();
        int start = 1;
        if (orderEntities.size() > 0) {
            EnvironmentOrderEntity lastOrderEntity = orderEntities.get(orderEntities.size() - 1);
            start = lastOrderEntity.getOrder() + 1;
        }
        //存本地
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);

        //存缓存，Fragment显示使用
        List<HomeItemBean> homeItemBeanList = new ArrayList<>();
        HomeItemBean homeItemBean;

        // 遍历处理
        for (EnvironmentBean infoBean : newEnvironmentList) {
            // The room name is written into the caller's EnvironmentBean, so the passed objects
            // are changed.
            String roomName = RoomModel.getInstance().getRoomNameById(infoBean.getRoom_id());
            infoBean.setRoom_name(roomName);
            // 记录orderEntity
            EnvironmentOrderEntity environmentOrderEntity = new EnvironmentOrderEntity();
            environmentOrderEntity.setOrder(start);
            environmentOrderEntity.setFamily_id(familyId);
            environmentOrderEntity.setRoom_id(infoBean.getRoom_id());
            // 插入数据库
            biz.insertSort(environmentOrderEntity);
            // 递增
            start++;

            // 缓存刚刚添加的环境卡片，进行特殊显示
            homeItemBean = new HomeItemBean();
            homeItemBean.setEnvironmentBean(infoBean);
            // Items are flagged as edit mode and carry the same order as their stored row, so a
            // receiver of the event can place them.
            homeItemBean.setEditModel(true);
            homeItemBean.setOrder(environmentOrderEntity.getOrder());
            homeItemBeanList.add(homeItemBean);
        }

        // Rows are already saved at this point; the flag only decides whether listeners hear about
        // the new cards.
        if (isSendEvent) {
            EventBusUtils.post(new AddEnvironmentEvent(homeItemBeanList));
        }
    }

    /**
     * Rebuilds the stored order. Existing rows are read first, then all are replaced. Items whose room still has a row keep
     * its order, and the rest are appended after the highest kept order and inserted. Items
     * without an EnvironmentBean are dropped. The input list is refilled in place and returned;
     * null or empty input returns a new empty list.
     */
    public List<HomeItemBean> sortEnvironment(List<HomeItemBean> homeItemBeans) {
        EnvironmentBiz biz = new EnvironmentBiz();

        if (homeItemBeans != null && homeItemBeans.size() > 0) {
            // ------------------------- 难点开始 start -------------------------
            // 区分排过序的，和未排序的
            List<HomeItemBean> unOrderedHomeItemBeans = new ArrayList<>();
            List<HomeItemBean> orderedHomeItemBeans = new ArrayList<>();
            for (HomeItemBean homeItemBean : homeItemBeans) {
                EnvironmentBean environmentBean = homeItemBean.getEnvironmentBean();
                if (environmentBean != null) {
                    // 查询该房间已有的排序记录
                    EnvironmentOrderEntity environmentOrderEntity = biz.findSort(environmentBean.getRoom_id());
                    if (environmentOrderEntity != null) {
                        // 排过序的
                        homeItemBean.setOrder(environmentOrderEntity.getOrder());
                        orderedHomeItemBeans.add(homeItemBean);
                    } else {
                        // 未排数据
                        unOrderedHomeItemBeans.add(homeItemBean);
                    }
                }
            }

            // 删除所有环境卡片排序
            biz.deleteAllSort();

            // 排序
            Collections.sort(orderedHomeItemBeans);

            // 记录最后一个的index
            int start = 1;
            // The start value is the order of the last item after sorting, plus one. For example,
            // kept orders 2 and 7 followed by two new rooms give the new rooms 8 and 9.
            if (orderedHomeItemBeans.size() > 0) {
                start = orderedHomeItemBeans.get(orderedHomeItemBeans.size() - 1).getOrder() + 1;
            }

            long userId = UserModel.getInstance().getLastUserId();
            long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
            // Kept items are re-inserted with their old order values, so gaps survive: 2 and 7
            // stay 2 and 7 and are not renumbered.
            for (HomeItemBean orderedItem : orderedHomeItemBeans) {
                EnvironmentOrderEntity orderedEntity = new EnvironmentOrderEntity();
                orderedEntity.setOrder(orderedItem.getOrder());
                orderedEntity.setFamily_id(familyId);
                orderedEntity.setRoom_id(orderedItem.getEnvironmentBean().getRoom_id());
                biz.insertSort(orderedEntity);
            }
            // 处理排序完未排序的数据，存的是排好序的HomeItemBeans
            for (HomeItemBean unOrderedItem : unOrderedHomeItemBeans) {
                EnvironmentBean environmentBean = unOrderedItem.getEnvironmentBean();
                unOrderedItem.setOrder(start);

                // 存数据库
                EnvironmentOrderEntity environmentOrderEntity = new EnvironmentOrderEntity();
                environmentOrderEntity.setOrder(start);
                environmentOrderEntity.setFamily_id(familyId);
                if (environmentBean != null)
                    environmentOrderEntity.setRoom_id(environmentBean.getRoom_id());
                biz.insertSort(environmentOrderEntity);

                // New items are appended after the kept ones, so the list ends as the kept items
                // in sorted order followed by the new ones in input order.
                orderedHomeItemBeans.add(unOrderedItem);

                start++;
            }

            // 重新存进去
            homeItemBeans.clear();
            // The caller's own list is cleared and refilled, so items with a null EnvironmentBean
            // disappear from it as well.
            homeItemBeans.addAll(orderedHomeItemBeans);
            // ------------------------- 难点开始 end -------------------------
        } else {
            // 删除所有环境卡片排序
            biz.deleteAllSort();
            // 初期化
            homeItemBeans = new ArrayList<>();
        }

        // Returns the same list object when the input was non-empty, and a fresh list otherwise.
        // In both cases the stored order has been cleared first.
        return homeItemBeans;
    }
}
