/*
 * Looks up items in a list of AutoSceneEditItemBean by their type value, returning either the
 * matching bean or its index. Each lookup first passes the list through isValid, which logs an
 * error and rejects null or empty lists. Rejected or unmatched lookups give null or INVALID_POS
 * (-1).
 */
package cn.alrebex.it.phone.scene.utils;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.scene.beans.AutoSceneEditItemBean;

import java.util.List;

public class AutoSceneUtil {

    private static final String TAG = AutoSceneUtil.class.getSimpleName();
    public static final int INVALID_POS = -1;

    /**
     * Returns the first bean in list order whose type matches; later beans with the same type are
     * ignored.
     */
    public static AutoSceneEditItemBean getAutoSceneItemByType(List<AutoSceneEditItemBean> autoSceneEditItemBeanList, int type) {
        if (isValid(autoSceneEditItemBeanList)) {
            for (AutoSceneEditItemBean bean : autoSceneEditItemBeanList) {
                if (bean.getType() == type) {
                    return bean;
                }
            }
        }
        return null;
    }

    public static int getFirstPosByType(List<AutoSceneEditItemBean> autoSceneEditItemBeanList, int type) {
        int targetPos = INVALID_POS;
        if (isValid(autoSceneEditItemBeanList)) {
            for (int pos = 0; pos < autoSceneEditItemBeanList.size(); pos++) {
                AutoSceneEditItemBean autoSceneEditItemBean = autoSceneEditItemBeanList.get(pos);
                if (autoSceneEditItemBean.getType() == type) {
                    targetPos = pos;
                    break;
                }
            }
        }
        return targetPos;
    }

    /**
     * Scans the whole list without breaking, so the last match wins; for types [1, 2, 1] and type
     * 1 this gives 2, where getFirstPosByType gives 0.
     */
    public static int getLastPosByType(List<AutoSceneEditItemBean> autoSceneEditItemBeanList, int type) {
        int targetPos = INVALID_POS;
        if (isValid(autoSceneEditItemBeanList)) {
            for (int pos = 0; pos < autoSceneEditItemBeanList.size(); pos++) {
                AutoSceneEditItemBean autoSceneEditItemBean = autoSceneEditItemBeanList.get(pos);
                if (autoSceneEditItemBean.getType() == type) {
                    targetPos = pos;
                }
            }
        }
        return targetPos;
    }

    /**
     * Logs at error level on every null or empty list, so ordinary calls with an empty list still
     * write log lines.
     */
    private static boolean isValid(List<AutoSceneEditItemBean> autoSceneEditItemBeanList) {
        if (autoSceneEditItemBeanList == null || autoSceneEditItemBeanList.isEmpty()) {
            BHLog.e(TAG, "invalid input !");
            return false;
        } else {
            return true;
        }
    }
}
