/*
 * Generic callback that hands a query's result list of T to onResult.
 */
package cn.alrebex.it.hddatabase.greendao.action.base;

import java.util.List;

/**
 * Descs: greendao数据库查询回调
 */
public interface IQueryCallback<T> {
    void onResult(List<T> list);
}
