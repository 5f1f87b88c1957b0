/*
 * Keeps one process-wide map of string parameters for adding a device, held in static fields next
 * to a swappable singleton instance. Callers store a map with setMaps and read it back with
 * getMaps. The static clear method empties that map and drops the reference, so the next getMaps
 * returns null until a new map is set.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import java.util.Map;

/**
 * Describe:添加设备 参数集合类，进行清空
 */
public class AddDeviceParamsContianer {

    /**
     * Static, so every caller shares this one map. It is null until setMaps is called, and null
     * again after clear.
     */
    private static Map<String, String> maps;
    /**
     * setContianer can replace this eagerly built instance, because the field is not final.
     */
    private static AddDeviceParamsContianer contianer=new AddDeviceParamsContianer();
    private AddDeviceParamsContianer(){}

    public static AddDeviceParamsContianer getContianer() {
        return contianer;
    }

    public static void setContianer(AddDeviceParamsContianer contianer) {
        AddDeviceParamsContianer.contianer = contianer;
    }

    public static Map<String, String> getMaps() {
        return maps;
    }

    public static void setMaps(Map<String, String> maps) {
        AddDeviceParamsContianer.maps = maps;
    }

    /**
     * The map is emptied in place before the field is nulled, so any code still holding the same
     * map object also sees it empty. If the map is already null, nothing happens.
     */
    public static void clear(){
        if(maps!=null){
            maps.clear();
            maps=null;
        }
    }
}
