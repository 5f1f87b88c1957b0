/*
 * Filters either a JSON array string or a typed list, returning what remains.
 */
package cn.alrebex.it.hdhome.filter.strategy;

import java.util.List;

public interface IFilter<T> {
    String filter(String json);

    List<T> filter(List<T> datas);
}
