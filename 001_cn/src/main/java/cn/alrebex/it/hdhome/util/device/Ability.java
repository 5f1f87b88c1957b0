package cn.alrebex.it.hdhome.util.device;

/**
 * 目的：能力
 */


public enum Ability {
    /**
     * 有
     */
    HAVE,
    /**
     * 没有
     */
    NONE,
    /**
     * 未知
     */
    UNKNOWN
}
