/*
 * Prepares a flat music-panel binding list for display in place. Type-1 entries act as group
 * headers carrying a user id, and type-2 entries are the members that follow them. Each header
 * left without members gets a type-3 placeholder after it. Every other entry gets a position type
 * from whether its neighbours are type 2, so grouped rows can be drawn as top, middle, bottom or
 * stand-alone.
 */
package com.alrebex.iot.util;

import cn.alrebex.it.audiodevice.bean.MusicPanelBindingBean;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

public class PanelBindingUtil {

    private static final int ITEM_HEADER = 100;
    private static final int ITEM_FOOTER = 200;
    private static final int ITEM_DEFAULT = 300;
    private static final int ITEM_SINGLE = 400;

    /**
     * Mutates the list it is given, and its size, while iterating.
     */
    public static void parseList(List<MusicPanelBindingBean> list) {
        int size = list.size();
        // The id of the most recent header; members inherit it, and it is -1 before the first
        // header.
        long userId = -1;
        for (int i = 0; i < size; i++) {
            if (list.get(i).getItemType() == 1) {
                userId = list.get(i).getUserId();
                // A header at the end gets an appended placeholder; size is not increased, so that
                // placeholder is not visited in this pass.
                if (i == size - 1) {
                    MusicPanelBindingBean bean = new MusicPanelBindingBean();
                    bean.setItemType(3);
                    bean.setUserId(userId);
                    list.add(bean);
                } else if (list.get(i + 1).getItemType() == 1) {
                    MusicPanelBindingBean bean = new MusicPanelBindingBean();
                    bean.setItemType(3);
                    bean.setUserId(userId);
                    // A placeholder inserted between two headers is visited next. Its neighbours
                    // are both headers, so it is marked ITEM_SINGLE.
                    list.add(i + 1, bean);
                    size++;
                }
            } else {
                if (list.get(i).getItemType() == 2) {
                    list.get(i).setUserId(userId);
                }
                if (i == size - 1) {
                    // For the last entry, only the previous entry matters. In [1,2,2], index 2
                    // follows a member and becomes ITEM_FOOTER; in [1,2], index 1 follows the
                    // header and becomes ITEM_SINGLE.
                    if (i > 0) {
                        MusicPanelBindingBean bean = list.get(i - 1);
                        if (bean.getItemType() == 2) {
                            list.get(i).setPosType(ITEM_FOOTER);
                        } else {
                            list.get(i).setPosType(ITEM_SINGLE);
                        }
                    } else {
                        BHLog.i("PanelBindingActivity", "数据不合规");
                    }
                } else {
                    // Example [1,2,2,2,1]: index 1 is ITEM_HEADER, index 2 is ITEM_DEFAULT and
                    // index 3 is ITEM_FOOTER.
                    if (list.get(i - 1).getItemType() == 2 && list.get(i + 1).getItemType() == 2) {
                        list.get(i).setPosType(ITEM_DEFAULT);
                    } else if (list.get(i - 1).getItemType() == 2) {
                        list.get(i).setPosType(ITEM_FOOTER);
                    } else if (list.get(i + 1).getItemType() == 2) {
                        list.get(i).setPosType(ITEM_HEADER);
                    } else {
                        list.get(i).setPosType(ITEM_SINGLE);
                    }
                }
            }
        }
    }
}
