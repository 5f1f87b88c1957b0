/*
 * Defines a generic contract for building an object of type T from a JSON string.
 */
package cn.alrebex.it.smartshell.database.model;

/**
 * 可转换接口
 *
 */
public interface Convertible<T> {

    T convert(String json);

}
