/*
 * Manages the user–family link table, whose rows pair a userId with a familyId. insertIfNoExist
 * looks the pair up through queryUFEntityById and inserts only when nothing is found, so repeating
 * a call with the same pair does not add a second row. deleteUserJoinFamilyEntity lists every row
 * of a family through queryUFEntityList and deletes each one by its own id. The DAO comes from
 * GreendaoFactory.getDaoSession on each call.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.UserJoinFamilyEntity;
import cn.alrebex.it.hddatabase.greendao.UserJoinFamilyEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserJoinFamilyAction extends BaseDaoAction<UserJoinFamilyEntity, UserJoinFamilyEntityDao> {

    /**
     * 不存在时插入userId和familyId
     */
    public void insertIfNoExist(long userId, long familyId) {
        UserJoinFamilyEntity ufEntity = queryUFEntityById(userId, familyId);
        if (ufEntity == null) {
            UserJoinFamilyEntity ufEntity1 = new UserJoinFamilyEntity();
            ufEntity1.setUserId(userId);
            ufEntity1.setFamilyId(familyId);
            insert(ufEntity1);
        }
    }

    /**
     * 通过userId和familyId查询
     */
    public UserJoinFamilyEntity queryUFEntityById(long userId, long familyId) {
        UserJoinFamilyEntity ufEntity = null;
        // Only the first matching row is returned; any further rows with the same pair are
        // ignored.
        List<UserJoinFamilyEntity> ufEntities = eq(UserJoinFamilyEntityDao.Properties.UserId, userId)
                .eq(UserJoinFamilyEntityDao.Properties.FamilyId, familyId)
                .queryAnd();
        if (ufEntities != null && ufEntities.size() > 0) {
            ufEntity = ufEntities.get(0);
        }
        return ufEntity;
    }

    /**
     * 查询某家庭绑定的用户列表
     * @param familyId 家庭id
     */
    public List<UserJoinFamilyEntity> queryUFEntityList(long familyId) {
        // The list is returned as queryAnd gives it, without the null and empty checks the other
        // methods apply to their results.
        List<UserJoinFamilyEntity> ufEntities = eq(UserJoinFamilyEntityDao.Properties.FamilyId, familyId)
                .queryAnd();
        return ufEntities;
    }

    /**
     * 删除某家庭在绑定关系表里的数据
     * @param familyId 家庭ID
     */
    public void deleteUserJoinFamilyEntity(long familyId) {
        List<UserJoinFamilyEntity> ufEntities = queryUFEntityList(familyId);
        if (ufEntities != null && ufEntities.size() > 0) {

            // Rows are removed one at a time by their primary key id, not by familyId, so each row
            // costs a separate delete call.
            for (UserJoinFamilyEntity entity : ufEntities) {
                // 删除UserJoinFamily表里该家庭数据
                deleteByKey(entity.getId());
            }
        }
    }

    @Override
    protected UserJoinFamilyEntityDao getEntityDao() {
        DaoSession session = getDaoSession();
        return session == null ? null : session.getUserJoinFamilyEntityDao();
    }

    @Override
    protected QueryBuilder<UserJoinFamilyEntity> getQueryBuilder() {
        UserJoinFamilyEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected DaoSession getDaoSession() {
        return GreendaoFactory.getDaoSession();
    }
}
