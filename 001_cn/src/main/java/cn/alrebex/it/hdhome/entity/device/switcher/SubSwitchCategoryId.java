/*
 * Source-retained annotation that holds four int category constants for sub-switches: zero and
 * three negative values.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SubSwitchCategoryId {

    int CATEGORY_WIRED = 0;
    int CATEGORY_CUSTOM = -101;
    int CATEGORY_ALL_LIGHT = -102;
    int CATEGORY_ALL_OVER = -103;
}
