/*
 * Sets a ConstraintLayout Group's visibility. When the group's direct parent is a
 * ConstraintLayout, it calls updatePreLayout so the change reaches the grouped views. A null group
 * is ignored.
 */
package com.alrebex.dahua.view;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;

import cn.alrebex.it.logger.BHLog;

public class GroupUtil {

    public static void setGroupVisibility(Group group, int visibility) {
        if (group != null) {
            group.setVisibility(visibility);
            if (group.getParent() instanceof ConstraintLayout) {
                BHLog.d("GroupUtil", "updatePreLayout view");
                group.updatePreLayout((ConstraintLayout) group.getParent());
            }
        }
    }
}
