/*
 * Sorts a list in place by a named property. It builds the getter name "get" plus the capitalized
 * field, calls that getter by reflection on both elements and compares the toString() results,
 * reversed when the mode is "desc".
 */
package cn.alrebex.it.hdtoolkits.common;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListSortUtil<T> {

    /**
     * @param targetList 待排序集合
     * @param sortField  排序字段
     * @param sortMode   排序方法：升序 or 降序
     */
    public void sort(List<T> targetList, final String sortField, final String sortMode) {
        Collections.sort(targetList, new Comparator() {
            public int compare(Object obj1, Object obj2) {
                try {
                    /**
                     *根据属性名称获取属性值，再比较其字符串形式
                     */
                    String newStr = sortField.substring(0, 1).toUpperCase() + sortField.replaceFirst("\\w", "");
                    String methodStr = "get" + newStr;
                    Method method1 = obj1.getClass().getMethod(methodStr);
                    Method method2 = obj2.getClass().getMethod(methodStr);
                    if (sortMode != null && "desc".equals(sortMode)) {
                        // Values compare as text, so "10" sorts before "9".
                        return method2.invoke(obj2).toString().compareTo(method1.invoke(obj1).toString());
                    } else {
                        return method1.invoke(obj1).toString().compareTo(method2.invoke(obj2).toString());
                    }
                } catch (Exception e) {
                    // A missing getter, a failing invocation or a null value ends up here. The
                    // sort then aborts with a RuntimeException that has no cause attached.
                    throw new RuntimeException();
                }
            }
        });
    }
}
