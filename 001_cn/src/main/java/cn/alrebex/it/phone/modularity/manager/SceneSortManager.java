/*
 * Keeps a per-family display order for scenes in a database table through SceneSortBiz, and caches
 * the ordered scene list as JSON in SharedPreferences. sortScene merges scenes that already have a
 * stored order with new ones appended at the end, then rewrites the whole table and the cache.
 * insertSort appends rows for added scenes after the last stored order and can announce them
 * through the event bus. doOrder renumbers everything from a user-arranged list on a background
 * thread. The cache key is derived from the current user and family ids, which loadCache reads
 * back the same way.
 */
package cn.alrebex.it.phone.modularity.manager;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.SceneOrderEntity;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.SceneSortBiz;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.phone.bus.AddSceneEvent;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import com.google.gson.reflect.TypeToken;
import com.rich.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SceneSortManager {


    private static SceneSortManager sInstance;

    public static final String TAG = SceneSortManager.class.getSimpleName();

    /**
     * Double-checked lazy creation; the lock is taken only while sInstance is still null.
     */
    public static SceneSortManager getInstance(){
        if (sInstance == null) {
            synchronized (SceneSortManager.class) {
                if (sInstance == null) {
                    sInstance = new SceneSortManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * 获取排序后的场景Id
     */
    public List<Integer> getSortedIds() {
        // Scene ids keep the order findAllSort returns them in, and repeats after the first are
        // dropped; rows for scenes 7, 3, 7 give [7, 3].
        List<Integer> list = new ArrayList<>();
        SceneSortBiz sceneSortBiz = new SceneSortBiz();
        List<SceneOrderEntity> sceneOrders = sceneSortBiz.findAllSort();
        if (sceneOrders != null && !sceneOrders.isEmpty()) {
            for (SceneOrderEntity sceneOrder : sceneOrders) {
                int sceneId = sceneOrder.getScene_id();
                if (!list.contains(sceneId)) {
                    list.add(sceneId);
                }
            }
        }
        return list;
    }

    /**
     * 当添加的时候
     */
    public void  insertSort(List<SceneInfoEntity> sceneInfoBeanList, boolean isSend) {
        SceneSortBiz sceneSortBiz = new SceneSortBiz();
        List<SceneOrderEntity> sceneOrders = sceneSortBiz.findAllSort();
        // 从最后一个已有排序的order之后开始
        int currentOrder = 1;
        // New orders continue after the last row returned, so this relies on that row holding the
        // highest order; with stored orders 1 to 4, two added scenes get 5 and 6.
        if (sceneOrders.size() > 0) {
            currentOrder = sceneOrders.get(sceneOrders.size() - 1).getOrder() + 1;
        }
        long userId = UserModel.getInstance().getLastUserId();
        // Every new row is tagged with the last family of the last user, whatever family the
        // scenes came from.
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        List<SceneInfoEntity> sceneInfoEntityList = new ArrayList<>();
        for (SceneInfoEntity sceneInfoEntity : sceneInfoBeanList) {
            String roomName =RoomModel.getInstance().getRoomNameById(sceneInfoEntity.getRoom_id());
            // The caller's entities are changed in place: room name now, and order below.
            sceneInfoEntity.setRoom_name(roomName);
            //存表
            SceneOrderEntity sceneOrderEntity = new SceneOrderEntity();
            sceneOrderEntity.setOrder(currentOrder);
            sceneOrderEntity.setFamily_id(familyId);
            sceneOrderEntity.setScene_id(sceneInfoEntity.getScene_id());
            sceneSortBiz.insertSort(sceneOrderEntity);
            currentOrder = currentOrder + 1;
            // The entity copies its row's order so event listeners see the same number that was
            // stored.
            sceneInfoEntity.setOrder(sceneOrderEntity.getOrder());
            sceneInfoEntityList.add(sceneInfoEntity);
        }
        // Only when isSend is true are the same updated entities posted as an AddSceneEvent.
        if (isSend) {
        //推送
            AddSceneEvent addSceneEvent = new AddSceneEvent(sceneInfoEntityList);
            EventBusUtils.post(addSceneEvent);
        }
    }

    /**
     * 对排序的数据进行刷新
     *
     * @param sceneInfoBeans 按自定义顺序排好的场景列表
     */
    public void refreshCache(List<SceneInfoEntity> sceneInfoBeans) {
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        String sceneList = new Gson().toJson(sceneInfoBeans);
        // The key is the numeric sum of familyId and userId as text, not the two joined; family 10
        // and user 5 give "15". loadCache's familyId + userId + "" also adds before converting, so
        // both build the same key.
        SPUtils.put("file_name_home_scene_cache_v2", String.valueOf(familyId + userId), sceneList);
    }

    /**
     * 根据当前用户id及其当前家庭id读取缓存的场景列表
     */
    public List<SceneInfoEntity> loadCache() {
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        String sceneList = SPUtils.getString("file_name_home_scene_cache_v2", familyId + userId + "", "");
        // A missing or empty cache gives a new empty list rather than null.
        if (TextUtils.isEmpty(sceneList)) {
            return new ArrayList<>();
        }
        TypeToken<List<SceneInfoEntity>> token = new TypeToken<List<SceneInfoEntity>>() {
        };
        List<SceneInfoEntity> sceneInfoBeanList = GsonUtil.jsonToListObject(sceneList, token);

        return sceneInfoBeanList;
    }

    /**
     * 根据现有的排序来
     *
     * @param sceneInfoBeans
     * @return
     */
    public List<SceneInfoEntity> sortScene(List<SceneInfoEntity> sceneInfoBeans) {
        SceneSortBiz sceneSortBiz = new SceneSortBiz();
        if (sceneInfoBeans != null && sceneInfoBeans.size() > 0) {
            List<SceneInfoEntity> noOrderAddBeanList = new ArrayList<>();
            List<SceneInfoEntity> hasOrderAddBeanList = new ArrayList<>();
            for (SceneInfoEntity sceneInfoBean : sceneInfoBeans) {
                // Null entries are skipped and so are left out of the result.
                if (sceneInfoBean == null) {
                    continue;
                }
                SceneOrderEntity sceneOrderEntity = sceneSortBiz.findSort(sceneInfoBean.getScene_id());
                if (sceneOrderEntity != null) {
                    sceneInfoBean.setOrder(sceneOrderEntity.getOrder());
                    hasOrderAddBeanList.add(sceneInfoBean);
                } else {
                    noOrderAddBeanList.add(sceneInfoBean);
                }
            }
            // All rows are deleted and rewritten below, so stored scenes absent from this input
            // lose their row.
            sceneSortBiz.deleteAllSort();
            // 将排序数据库已有排序进行排序
            Collections.sort(hasOrderAddBeanList);
            // 从最后一个已有排序的order之后开始
            int currentOrder = 1;
            if (hasOrderAddBeanList.size() > 0) {
                // New scenes start after the order of the last element once sorted; sorted orders
                // 2 and 5 give new scenes 6 and 7.
                currentOrder = hasOrderAddBeanList.get(hasOrderAddBeanList.size() - 1).getOrder() + 1;
            }
            // 没有排序的场景追加到末尾
            long userId = UserModel.getInstance().getLastUserId();
            long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
            // Stored orders are written back unchanged, so gaps such as 2 and 5 stay; only
            // unordered scenes are renumbered.
            for (SceneInfoEntity orderedBean : hasOrderAddBeanList) {
                SceneOrderEntity orderedEntity = new SceneOrderEntity();
                orderedEntity.setOrder(orderedBean.getOrder());
                orderedEntity.setFamily_id(familyId);
                orderedEntity.setScene_id(orderedBean.getScene_id());
                sceneSortBiz.insertSort(orderedEntity);
            }
            for (int i = 0; i < noOrderAddBeanList.size(); i++) {
                SceneInfoEntity itemBean = noOrderAddBeanList.get(i);
                itemBean.setOrder(currentOrder);
                SceneOrderEntity sceneOrderEntity = new SceneOrderEntity();
                sceneOrderEntity.setOrder(currentOrder);
                sceneOrderEntity.setFamily_id(familyId);
                if (itemBean != null) {
                    sceneOrderEntity.setScene_id(itemBean.getScene_id());
                }
                sceneSortBiz.insertSort(sceneOrderEntity);
                // Unordered scenes are appended after the sorted ones, keeping their input order.
                hasOrderAddBeanList.add(itemBean);
                currentOrder = currentOrder + 1;
            }
            // The caller's list is replaced in place with the new order, and that same list is
            // returned.
            sceneInfoBeans.clear();
            sceneInfoBeans.addAll(hasOrderAddBeanList);
            //将排序之后的结果缓存到本地
            refreshCache(hasOrderAddBeanList);

        } else {
            // For null or empty input, the order rows are deleted and the cache is
            // not refreshed.
            sceneSortBiz.deleteAllSort();
            // This branch returns a new empty list and leaves the caller's list unchanged.
            sceneInfoBeans = new ArrayList<>();
        }
        return sceneInfoBeans;
    }

    /**
     * 进行排序
     *
     * @param orderList
     */
    public void doOrder(final List<HomeItemBean> orderList) {
        // An empty list returns at once, leaving rows and cache untouched.
        if (orderList.size() == 0) {
            return;
        }

        ThreadManager.getInstance().postBgTask(new Runnable() {

            @Override
            public void run() {
                //全部数据放在0号位
                List<SceneInfoEntity> list = orderList.get(0).getSceneInfoList();
                SceneSortBiz sceneSortBiz = new SceneSortBiz();
                long userId = UserModel.getInstance().getLastUserId();
                long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
                // Rows are wiped and renumbered 1 to n in list order, so [C, A, B] gets 1, 2, 3,
                // and scenes missing from the list lose their row.
                sceneSortBiz.deleteAllSort();
                int currentOrder = 1;
                for (SceneInfoEntity sceneInfoEntity : list) {
                    sceneInfoEntity.setOrder(currentOrder);
                    //子项
                    SceneOrderEntity sceneOrderEntity = new SceneOrderEntity();
                    sceneOrderEntity.setOrder(currentOrder);
                    sceneOrderEntity.setFamily_id(familyId);
                    sceneOrderEntity.setScene_id(sceneInfoEntity.getScene_id());
                    sceneSortBiz.insertSort(sceneOrderEntity);
                    currentOrder = currentOrder + 1;
                }
                // The cache is rewritten from the same list on the background thread, after the
                // table.
                refreshCache(list);

            }
        });
    }
}
