/*
 * Supplies BaseDaoAction's hooks for message records from the user session. Unlike the sibling
 * actions, getQueryBuilder asks the session for the DAO itself instead of going through
 * getEntityDao.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.MessageEntity;
import cn.alrebex.it.hddatabase.greendao.MessageEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Description:MessageEntityAction,消息
 */

public class MessageEntityAction extends BaseDaoAction<MessageEntity, MessageEntityDao> {
    @Override
    protected QueryBuilder<MessageEntity> getQueryBuilder() {
        // A null session gives a null builder; otherwise the builder comes straight from the DAO
        // returned by getMessageEntityDao.
        DaoSession daoSession = getDaoSession();
        return daoSession != null ? daoSession.getMessageEntityDao().queryBuilder() : null;
    }

    @Override
    protected MessageEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession != null ? daoSession.getMessageEntityDao() : null;
    }

    @Override
    protected DaoSession getDaoSession() {
        return GreendaoFactory.getUserDaoSession();
    }

}
