/*
 * Holds the constants used to persist preset data: four category state prefixes, a file name,
 * version and init keys, a name string, and the current version number of the preset files.
 */
package cn.alrebex.it.hdhome.preset.config;

/**
 * 持久化常量配置类
 */
public class PresetConfig {
    public final static String HIGH_LIGHT_PRE = "category_high_light_";
    public final static String DISABLED_PRE = "category_disabled_";
    public final static String NORMAL_S_PRE = "category_normal_s_";
    public final static String NORMAL_PRE = "category_normal_";

    public final static String PRESET_SP_FILE = "preset_sp_file";
    public final static String PRESET_VERSION_KEY = "preset_version_key";
    public final static String HT_DIS_NAME= "ALREBEX";
    public final static String HAS_INIT = "has_init";

    //预制文件版本号
    public final static int PRESET_CURRENT_VERSION_CODE = 43;
}
