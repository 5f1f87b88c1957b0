/*
 * Contract for preset loaders: batch and single writes, full reads, and three load-source hooks.
 */
package cn.alrebex.it.hdhome.preset.loader;

import java.util.List;

/**
 * base loader
 */
public interface ILoader<T> {

    boolean insertOrReplaceInTx(Iterable<T> list); //批量插入

    List<T> loadFromDB();

    void insertToDB(T entity);

    void loadFromAserts();

    void loadFromSD();

    void loadFromXML();

}
