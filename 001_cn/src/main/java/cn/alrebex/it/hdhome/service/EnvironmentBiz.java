/*
 * Reads and writes per-room environment records and per-room order records in the local greenDAO
 * database, scoped to the family that getFamilyId resolves from the last user. Stored
 * EnvironmentEntity rows are copied into EnvironmentBean objects by transformB on the way out, and
 * beans go back through transformE on the way in. exec_type is handled apart from the other bean
 * data: transformE always takes it from the row already stored for that room, and only
 * updateExecType changes it. The order methods pass EnvironmentOrderEntity rows straight through
 * orderAction without conversion.
 */
package cn.alrebex.it.hdhome.service;

import cn.alrebex.it.hddatabase.greendao.EnvironmentEntity;
import cn.alrebex.it.hddatabase.greendao.EnvironmentEntityDao;
import cn.alrebex.it.hddatabase.greendao.EnvironmentOrderEntity;
import cn.alrebex.it.hddatabase.greendao.EnvironmentOrderEntityDao;
import cn.alrebex.it.hddatabase.greendao.action.EnvironmentEntityAction;
import cn.alrebex.it.hddatabase.greendao.action.EnvironmentOrderEntityAction;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 房间环境数据相关操作
 */
public class EnvironmentBiz {
    /**
     * Every environment lookup in this class builds its conditions on this shared instance with eq
     * and runs them with queryAnd.
     */
    private EnvironmentEntityAction action;
    private EnvironmentOrderEntityAction orderAction;

    public EnvironmentBiz() {
        action = new EnvironmentEntityAction();
        orderAction = new EnvironmentOrderEntityAction();
    }

    /**
     * 获取当前家庭所有房间环境数据
     *
     */
    public List<EnvironmentBean> findAll() {
        // Only rows of the current family are read; a null or empty result yields an empty list,
        // never null.
        List<EnvironmentEntity> entityList = action.eq(EnvironmentEntityDao.Properties.Family_id, getFamilyId()).queryAnd();
        List<EnvironmentBean> list = new ArrayList<>();
        if (entityList != null && entityList.size() != 0) {
            for (EnvironmentEntity entity : entityList) {
                list.add(transformB(entity));
            }
            // 按照room_id升序排序
            Collections.sort(list, new Comparator<EnvironmentBean>() {
                @Override
                public int compare(EnvironmentBean o1, EnvironmentBean o2) {
                    // Explicit comparisons avoid narrowing a long difference to int; rooms 3, 1, 2
                    // come back as 1, 2, 3.
                    return o1.getRoom_id() < o2.getRoom_id() ? -1 : (o1.getRoom_id() > o2.getRoom_id() ? 1 : 0);
                }
            });
        }
        return list;
    }

    /**
     * 通过房间id获取房间环境数据
     *
     */
    public EnvironmentBean findByRoomId(long roomId) {
        List<EnvironmentEntity> entityList = action.eq(EnvironmentEntityDao.Properties.Family_id, getFamilyId()).eq(EnvironmentEntityDao.Properties.Room_id, roomId).queryAnd();
        // Takes the first row if several share the room id, and returns null when the room has
        // none.
        return entityList != null && entityList.size() > 0 ? transformB(entityList.get(0)) : null;
    }

    /**
     * Changes only exec_type on the first row for the room and writes it back; when the room has
     * no row, nothing is stored.
     */
    public void updateExecType(long roomId, int exec_type) {
        List<EnvironmentEntity> entityList = action.eq(EnvironmentEntityDao.Properties.Family_id, getFamilyId()).eq(EnvironmentEntityDao.Properties.Room_id, roomId).queryAnd();
        if (entityList != null && entityList.size() > 0) {
            EnvironmentEntity entity = entityList.get(0);
            entity.setExec_type(exec_type);
            action.insertOrReplace(entity);
        }
    }

    public int getExecType(long roomId) {
        List<EnvironmentEntity> entityList = action.eq(EnvironmentEntityDao.Properties.Family_id, getFamilyId()).eq(EnvironmentEntityDao.Properties.Room_id, roomId).queryAnd();
        // 0 is returned when the room has no stored row, so transformE gives a new room exec_type
        // 0.
        return entityList != null && entityList.size() > 0 ? entityList.get(0).getExec_type() : 0;
    }

    /**
     * The bean's own exec_type is ignored, because transformE copies the value already stored for
     * bean.getRoom_id().
     */
    public void insertOrReplace(EnvironmentBean bean) {
        EnvironmentEntity entity = transformE(bean);
        action.insertOrReplace(entity);
    }

    /**
     * 用传入的列表替换当前家庭的房间环境数据
     */
    public void insertList(List<EnvironmentBean> list) {
        List<EnvironmentEntity> entityList = new ArrayList<>();
        // A null list leaves entityList empty, so the call ends up only clearing the family's
        // rows.
        if (list != null) {
            for (EnvironmentBean bean : list) {
                // transformE reads exec_type from the stored rows, so every conversion must finish
                // before deleteAll below; in the other order each room would get exec_type 0.
                EnvironmentEntity entity = transformE(bean);
                entityList.add(entity);
            }
        }
        // 删除所有数据
        deleteAll();
        // Inserted rows keep each bean's own family id, while deleteAll cleared only the current
        // family's rows.
        action.insertOrReplaceInTx(entityList);
    }

    /**
     * 删除所在家庭所有数据
     */
    public void deleteAll() {
        List<EnvironmentEntity> entityList = action.eq(EnvironmentEntityDao.Properties.Family_id, getFamilyId()).queryAnd();
        // Deleted in one transaction; an empty query result deletes nothing.
        action.deleteInTx(entityList);
    }

    private EnvironmentEntity transformE(EnvironmentBean bean) {
        EnvironmentEntity entity = new EnvironmentEntity();
        entity.setFamily_id(bean.getFamily_id());
        entity.setRoom_id(bean.getRoom_id());
        entity.setMain_page_order(bean.getMain_page_order());
        entity.setEnv_page_order(bean.getEnv_page_order());
        entity.setKeep_optimize(bean.getKeep_optimize());
        entity.setEnv_list(bean.getEnv_list());
        entity.setScore(bean.getScore());
        entity.setScore_color(bean.getScore_color());
        entity.setOptimize_devices(bean.getOptimize_devices());
        entity.setImg_path(bean.getImg_path());
        entity.setBg_color(bean.getBg_color());
        // Looked up by room id under the current family, not under the bean's family id.
        entity.setExec_type(getExecType(bean.getRoom_id()));
        return entity;
    }

    private EnvironmentBean transformB(EnvironmentEntity entity) {
        EnvironmentBean bean = new EnvironmentBean();
        bean.setFamily_id(entity.getFamily_id());
        bean.setRoom_id(entity.getRoom_id());
        bean.setMain_page_order(entity.getMain_page_order());
        bean.setEnv_page_order(entity.getEnv_page_order());
        bean.setKeep_optimize(entity.getKeep_optimize());
        bean.setEnv_list(entity.getEnv_list());
        bean.setScore(entity.getScore());
        bean.setScore_color(entity.getScore_color());
        bean.setOptimize_devices(entity.getOptimize_devices());
        bean.setImg_path(entity.getImg_path());
        bean.setBg_color(entity.getBg_color());
        bean.setExec_type(entity.getExec_type());
        return bean;
    }

    /**
     * 插入一条数据，当这条数据的key对应的值已经在数据库中存在，则进行更新，若不存在，则进行插入
     */
    public void insertSort(EnvironmentOrderEntity sceneOrderEntity) {
        orderAction.insertOrReplace(sceneOrderEntity);
    }

    /**
     * 通过房间Id查找一条排序数据
     *
     */
    public EnvironmentOrderEntity findSort(long roomId) {
        List<EnvironmentOrderEntity> sceneOrderEntityList = orderAction.eq(EnvironmentOrderEntityDao.Properties.Family_id, getFamilyId()).eq(EnvironmentOrderEntityDao.Properties.Room_id, roomId).queryAnd();
        // First match or null, the same rule as findByRoomId.
        return sceneOrderEntityList != null && sceneOrderEntityList.size() > 0 ? sceneOrderEntityList.get(0) : null;
    }

    /**
     * 获取当前家庭所有排序数据
     *
     */
    public List<EnvironmentOrderEntity> findAllSort() {
        List<EnvironmentOrderEntity> deviceSortEntityList = orderAction.eq(EnvironmentOrderEntityDao.Properties.Family_id, getFamilyId()).queryAnd();
        // Returned as queryAnd gives it, unsorted and without a null check.
        return deviceSortEntityList;
    }

    public void deleteAllSort() {
        List<EnvironmentOrderEntity> sceneOrderEntityList = orderAction.eq(EnvironmentOrderEntityDao.Properties.Family_id, getFamilyId()).queryAnd();
        orderAction.deleteInTx(sceneOrderEntityList);
    }

    public void deleteSort(long roomId) {
        List<EnvironmentOrderEntity> sceneOrderEntityList = orderAction.eq(EnvironmentOrderEntityDao.Properties.Family_id, getFamilyId()).eq(EnvironmentOrderEntityDao.Properties.Room_id, roomId).queryAnd();
        orderAction.deleteInTx(sceneOrderEntityList);
    }

    /**
     * Each query above is scoped by this id: the last user id picks that user's last family.
     */
    private long getFamilyId() {
        long userId = UserModel.getInstance().getLastUserId();
        return FamilyModel.getInstance().getLastFamilyId(userId);
    }
}
