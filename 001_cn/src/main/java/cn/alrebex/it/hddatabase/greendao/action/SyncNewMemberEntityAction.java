/*
 * Looks up new-member sync records through BaseDaoAction and supplies its session, DAO and
 * query-builder hooks. Two query methods add conditions with the inherited eq and run them with
 * queryAndWithDesc keyed on Id.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.SyncNewMemberEntity;
import cn.alrebex.it.hddatabase.greendao.SyncNewMemberEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SyncNewMemberEntityAction extends BaseDaoAction<SyncNewMemberEntity, SyncNewMemberEntityDao> {
    /**
     * 根据手机号 获取同步给更新的新成员信息
     */
    public List<SyncNewMemberEntity> getSyncNewMemberInfoList(String phone) {
        // Matches only on Phone. The list from queryAndWithDesc is returned as is, so callers get
        // whatever it yields when nothing matches.
        List<SyncNewMemberEntity> syncInfoList = eq(SyncNewMemberEntityDao.Properties.Phone, phone).queryAndWithDesc(SyncNewMemberEntityDao.Properties.Id);
        return syncInfoList;
    }

    /**
     * 根据用户id和家庭id确定唯一新成员
     */
    public SyncNewMemberEntity getSyncNewMemberInfo(long userId, long familyId) {
        List<SyncNewMemberEntity> syncInfoList = eq(SyncNewMemberEntityDao.Properties.UserId, userId).eq(SyncNewMemberEntityDao.Properties.FamilyId, familyId).queryAndWithDesc(SyncNewMemberEntityDao.Properties.Id);
        // A null or empty list gives null; otherwise the first element is returned. For example,
        // with two rows for the same user and family, get(0) picks whichever row queryAndWithDesc
        // places first by Id.
        return syncInfoList == null || syncInfoList.size() <= 0 ? null : syncInfoList.get(0);
    }

    @Override
    protected QueryBuilder<SyncNewMemberEntity> getQueryBuilder() {
        SyncNewMemberEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected SyncNewMemberEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getSyncNewMemberEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        // Uses GreendaoFactory.getDaoSession, as FamilyAction does, rather than the user session.
        return GreendaoFactory.getDaoSession();
    }
}
