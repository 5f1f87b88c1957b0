/*
 * Stores per-user usage history in the GreenDAO table: the last family each user picked and, for a
 * user and family, the last room. Each method builds a query from inherited eq conditions on
 * UserId and FamilyId and runs it with queryAnd. It then either reads the first row or writes a
 * new entity through insert. setLastFamilyId deletes every row of the user before inserting, so
 * switching family drops the room stored for the earlier family. The DAO and query builder are
 * resolved from GreendaoFactory.getDaoSession on each call and are null when there is no session.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.UseBehaviorHistoryEntity;
import cn.alrebex.it.hddatabase.greendao.UseBehaviorHistoryEntityDao;
import cn.alrebex.it.hddatabase.greendao.UseBehaviorHistoryEntityDao.Properties;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UseBehaviorHistoryEntityAction extends BaseDaoAction<UseBehaviorHistoryEntity, UseBehaviorHistoryEntityDao> {

    private final String TAG = "UseBehaviorHistoryEntityAction";

    /**
     * 通过用户ID获取家庭ID
     * @param userId 用户ID
     * @return 家庭ID，如果大于0，表示记录存在的
     */
    public long getLastFamilyId(long userId) {
        long familyId = 0;
        // Only the first row is read; right after setLastFamilyId inserts, the user has a single
        // row, because it deletes all of the user's rows first.
        List<UseBehaviorHistoryEntity> useBehaviorHistoryList = eq(Properties.UserId, userId).queryAnd();
        if (null != useBehaviorHistoryList && useBehaviorHistoryList.size() > 0) {
            UseBehaviorHistoryEntity entity = useBehaviorHistoryList.get(0);
            if (entity != null) {
                BHLog.i(TAG, "getLastFamilyId userID " + entity.getUserId() + " familyId " + entity.getFamilyId());
            }
            familyId = entity.getFamilyId();
        } else {
            BHLog.i(TAG, "getLastFamilyId not find !");
        }
        return familyId;
    }

    /**
     * 设置最近家庭ID
     * @param userId   用户ID：当前用户
     * @param familyId 家庭ID
     */
    public void setLastFamilyId(long userId, long familyId) {
        BHLog.i(TAG, "setLastFamilyId enter userID " + userId + " familyId " + familyId);

        // An existing row for this exact user and family pair means nothing is written at all, so
        // the room already stored for that family survives.
        List<UseBehaviorHistoryEntity> useBehaviorHistoryList = eq(Properties.UserId, userId).eq(Properties.FamilyId, familyId).queryAnd();
        if (null != useBehaviorHistoryList && useBehaviorHistoryList.size() > 0) {
            // 数据在列表中已经存在
            BHLog.i(TAG, "familyId is exist");
        } else {
            // 删除条件是用户ID
            eq(Properties.UserId, userId).deleteAll();
            // 组装实体类数据，然后插入
            UseBehaviorHistoryEntity entity = new UseBehaviorHistoryEntity();
            // roomId is not set on this entity, so any room saved for this user is gone along with
            // the deleted rows.
            entity.setUserId(userId);
            entity.setFamilyId(familyId);
            insert(entity);
            BHLog.i(TAG, "setLastFamilyId leave");
        }
    }

    /**
     * 通过用户ID，家庭ID获取最近房间
     * @param userId   用户ID
     * @param familyId 家庭ID
     * @return 房间ID，不存在时为-1
     */
    public long getLastRoomId(long userId, long familyId) {
        // -1 marks the not-found case here, whereas getLastFamilyId uses 0 for the same case.
        long roomId = -1;
        List<UseBehaviorHistoryEntity> useBehaviorHistoryList = eq(Properties.UserId, userId).eq(Properties.FamilyId, familyId).queryAnd();
        if (null != useBehaviorHistoryList && useBehaviorHistoryList.size() > 0) {
            UseBehaviorHistoryEntity entity = useBehaviorHistoryList.get(0);
            roomId = entity.getRoomId();
        }
        return roomId;
    }

    /**
     * 通过用户ID，家庭ID设置，更新最近房间
     * @param userId   用户ID
     * @param familyId 家庭ID
     */
    public void setLastRoomId(long userId, long familyId, long roomId) {
        BHLog.i(TAG, "setLastRoomId userId " + userId + " familyId " + familyId + " roomId " + roomId);

        // The insert below runs whether or not a matching row was found, so each call writes a row
        // carrying user, family and room.
        List<UseBehaviorHistoryEntity> useBehaviorHistoryList = eq(Properties.UserId, userId).eq(Properties.FamilyId, familyId).queryAnd();
        if (null != useBehaviorHistoryList && useBehaviorHistoryList.size() > 0) {
            deleteByKey(userId);
        }
        UseBehaviorHistoryEntity entity = new UseBehaviorHistoryEntity();
        entity.setUserId(userId);
        entity.setFamilyId(familyId);
        entity.setRoomId(roomId);
        insert(entity);
    }

    @Override
    protected UseBehaviorHistoryEntityDao getEntityDao() {
        // Null when GreendaoFactory has no session; getQueryBuilder then returns null as well.
        DaoSession session = getDaoSession();
        return session == null ? null : session.getUseBehaviorHistoryEntityDao();
    }

    @Override
    protected QueryBuilder<UseBehaviorHistoryEntity> getQueryBuilder() {
        UseBehaviorHistoryEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected DaoSession getDaoSession() {
        return GreendaoFactory.getDaoSession();
    }
}
