/*
 * Eager singleton that maps a type key to a new filter object; FilterManager asks it for CATEGORY
 * or ROOM_DEVICE each time it filters a list.
 */
package cn.alrebex.it.hdhome.filter;

import cn.alrebex.it.hdhome.filter.strategy.BaseFilter;
import cn.alrebex.it.hdhome.filter.strategy.CategoryFilter;
import cn.alrebex.it.hdhome.filter.strategy.RoomDeviceFilter;

public class FilterFactory {
    private static FilterFactory factory = new FilterFactory();

    private FilterFactory() {
    }

    public static FilterFactory getFactory() {
        return factory;
    }

    public static final String CATEGORY = "category";
    public static final String ROOM_DEVICE = "room_device";


    /**
     * Returns a new filter on each call; an unknown key gives null, and a null key throws
     * NullPointerException from the string switch.
     */
    public BaseFilter getFilterByType(String type) {
        BaseFilter baseFilter = null;
        switch (type) {
            case CATEGORY:
                baseFilter = new CategoryFilter();
                break;
            case ROOM_DEVICE:
                baseFilter = new RoomDeviceFilter();
                break;
            default:
                baseFilter = null;
                break;
        }
        return baseFilter;
    }
}
