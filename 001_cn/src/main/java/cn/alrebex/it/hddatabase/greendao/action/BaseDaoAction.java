package cn.alrebex.it.hddatabase.greendao.action;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Base of the table actions. Conditions added with eq, notEq, le, between and limit are kept until
 * the next query or conditional delete, which ANDs them and then clears them; dump() clears them
 * without running anything. The subclass names the session and DAO: when the session is not open
 * yet, queries return null, counts 0 and writes do nothing. Each thread collects its own
 * conditions: the models share one action and query it from several threads at once.
 */
public abstract class BaseDaoAction<T, D extends AbstractDao<T, ?>> {

    private static final String TAG = "BaseDaoAction";

    private final ThreadLocal<List<WhereCondition>> mThreadConditions = ThreadLocal.withInitial(ArrayList::new);
    private final ThreadLocal<Integer> mThreadLimit = ThreadLocal.withInitial(() -> 0);

    protected abstract QueryBuilder<T> getQueryBuilder();

    protected abstract D getEntityDao();

    protected abstract DaoSession getDaoSession();

    /**
     * Drops the conditions and the limit collected so far.
     */
    public BaseDaoAction<T, D> dump() {
        mThreadConditions.get().clear();
        mThreadLimit.set(0);
        return this;
    }

    public BaseDaoAction<T, D> eq(Property property, Object value) {
        mThreadConditions.get().add(property.eq(value));
        return this;
    }

    public BaseDaoAction<T, D> notEq(Property property, Object value) {
        mThreadConditions.get().add(property.notEq(value));
        return this;
    }

    public BaseDaoAction<T, D> le(Property property, Object value) {
        mThreadConditions.get().add(property.le(value));
        return this;
    }

    public BaseDaoAction<T, D> between(Property property, Object value1, Object value2) {
        mThreadConditions.get().add(property.between(value1, value2));
        return this;
    }

    /**
     * Caps the rows of the next query; 0 or less means no cap.
     */
    public BaseDaoAction<T, D> limit(int limit) {
        mThreadLimit.set(limit);
        return this;
    }

    public List<T> queryAnd() {
        return query(true);
    }

    public List<T> queryAndWithAsc(Property... orders) {
        return query(true, orders);
    }

    public List<T> queryAndWithDesc(Property... orders) {
        return query(false, orders);
    }

    /**
     * Counts the rows that match the collected conditions (the limit does not apply).
     */
    public long getQueryAndCount() {
        QueryBuilder<T> builder = build();
        return builder == null ? 0 : builder.count();
    }

    private List<T> query(boolean asc, Property... orders) {
        int limit = mThreadLimit.get();
        QueryBuilder<T> builder = build();
        if (builder == null) {
            return null;
        }
        if (orders.length > 0) {
            if (asc) {
                builder.orderAsc(orders);
            } else {
                builder.orderDesc(orders);
            }
        }
        if (limit > 0) {
            builder.limit(limit);
        }
        return builder.list();
    }

    /**
     * A builder holding the collected conditions, or null without a session; either way the
     * conditions are cleared for the next query.
     */
    private QueryBuilder<T> build() {
        QueryBuilder<T> builder = getQueryBuilder();
        List<WhereCondition> conditions = mThreadConditions.get();
        if (builder != null && !conditions.isEmpty()) {
            WhereCondition first = conditions.get(0);
            List<WhereCondition> more = conditions.subList(1, conditions.size());
            builder.where(first, more.toArray(new WhereCondition[0]));
        }
        dump();
        return builder;
    }

    public List<T> loadAll() {
        D dao = getEntityDao();
        return dao == null ? null : dao.loadAll();
    }

    public long insert(T entity) {
        D dao = getEntityDao();
        return dao == null ? -1 : dao.insert(entity);
    }

    public long insertOrReplace(T entity) {
        D dao = getEntityDao();
        return dao == null ? -1 : dao.insertOrReplace(entity);
    }

    public void insertList(List<T> entities) {
        D dao = getEntityDao();
        if (dao != null && entities != null) {
            dao.insertInTx(entities);
        }
    }

    /**
     * All rows in one transaction: true when it was written, false without a session or when the
     * transaction failed (nothing is then written).
     */
    public boolean insertOrReplaceInTx(Iterable<T> entities) {
        D dao = getEntityDao();
        if (dao == null || entities == null) {
            return false;
        }
        try {
            dao.insertOrReplaceInTx(entities);
            return true;
        } catch (Exception e) {
            BHLog.e(TAG, "insertOrReplaceInTx failed: " + e);
            return false;
        }
    }

    public void update(T entity) {
        D dao = getEntityDao();
        if (dao != null) {
            dao.update(entity);
        }
    }

    /**
     * Sets the given column values on the rows the where clause selects, then drops the cached
     * entities so that later queries read the new values.
     */
    public int updateBySQL(ContentValues values, String whereClause, String[] whereArgs) {
        D dao = getEntityDao();
        if (dao == null) {
            return 0;
        }
        SQLiteDatabase db = (SQLiteDatabase) dao.getDatabase().getRawDatabase();
        int rows = db.update(dao.getTablename(), values, whereClause, whereArgs);
        dao.detachAll();
        return rows;
    }

    @SuppressWarnings("unchecked")
    public void deleteByKey(Object key) {
        D dao = getEntityDao();
        if (dao != null) {
            ((AbstractDao<T, Object>) dao).deleteByKey(key);
        }
    }

    public void deleteInTx(Iterable<T> entities) {
        D dao = getEntityDao();
        if (dao != null && entities != null) {
            dao.deleteInTx(entities);
        }
    }

    /**
     * Deletes the rows matching the collected conditions, or every row when there are none.
     */
    public void deleteAll() {
        D dao = getEntityDao();
        if (dao == null) {
            dump();
            return;
        }
        if (mThreadConditions.get().isEmpty()) {
            dump();
            dao.deleteAll();
        } else {
            build().buildDelete().executeDeleteWithoutDetachingEntities();
            dao.detachAll();
        }
    }
}
