/*
 * Reads user records from the GreenDAO user table through the inherited query helpers.
 * queryUserById matches User_id and returns the first row that queryAndWithAsc yields, or null.
 * The DAO and query builder are looked up from GreendaoFactory.getDaoSession on every call and are
 * null when no session exists.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.UserEntity;
import cn.alrebex.it.hddatabase.greendao.UserEntityDao;
import cn.alrebex.it.hddatabase.greendao.UserEntityDao.Properties;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserAction extends BaseDaoAction<UserEntity, UserEntityDao>{

    public UserAction() {
        super();
    }

    /**
     * 通过用户ID获取用户信息
     * @param userId 用户ID
     * @return 用户信息，不存在时为null
     */
    public UserEntity queryUserById(long userId) {
        UserEntity user = null;
        // A null result and an empty list both leave user as null.
        List<UserEntity> users = eq(Properties.User_id, userId).queryAndWithAsc();
        if (users != null && users.size() > 0) {
            user = users.get(0);
        }
        return user;
    }

    @Override
    protected UserEntityDao getEntityDao() {
        DaoSession session = getDaoSession();
        return null == session ? null : session.getUserEntityDao();
    }

    /**
     * Null is passed on when either the session or the DAO is missing.
     */
    @Override
    protected QueryBuilder<UserEntity> getQueryBuilder() {
        UserEntityDao userDao = getEntityDao();
        return null == userDao ? null : userDao.queryBuilder();
    }

    @Override
    protected DaoSession getDaoSession() {
        return GreendaoFactory.getDaoSession();
    }
}
