/*
 * Matches a view item's card size against a list of card icon definitions by exact width and
 * height. findIconUrl returns the image of the first match, and enableSize reports whether any
 * match exists. For a 2x1 item and icons [(1,1,a),(2,1,b)], findIconUrl gives "b" and enableSize
 * gives true. A null item, a null or empty list, or no match gives "" and false.
 */
package com.alrebex.panel.panelshow;

import com.alrebex.panel.panelshow.bean.PanelCardIconBean;
import com.alrebex.panel.panelshow.bean.ViewItem;

import java.util.List;

public class PanelCardIconUtils {

    /**
     * Scans in list order and returns the first icon whose x and y equal the item's size; later
     * duplicates of the same size are never reached.
     */
    public static String findIconUrl(ViewItem viewItem, List<PanelCardIconBean> cardIconList) {
        if (viewItem == null || cardIconList == null || cardIconList.isEmpty()) {
            return "";
        }
        for (PanelCardIconBean iconBean : cardIconList) {
            if (viewItem.getSizeX() == iconBean.getX() && viewItem.getSizeY() == iconBean.getY()) {
                return iconBean.getImg();
            }
        }
        return "";
    }

    /**
     * Follows the same matching rule as findIconUrl, so it is true exactly when findIconUrl would
     * find a matching icon.
     */
    public static boolean enableSize(ViewItem viewItem, List<PanelCardIconBean> cardIconList) {
        boolean enable = false;
        if (viewItem == null || cardIconList == null || cardIconList.isEmpty()) {
            return enable;
        }
        for (PanelCardIconBean iconBean : cardIconList) {
            if (viewItem.getSizeX() == iconBean.getX() && viewItem.getSizeY() == iconBean.getY()) {
                enable = true;
                break;
            }
        }
        return enable;
    }
}
