/*
 * Maps mode strings used for a washing machine to enum constants, with a Chinese label beside most
 * modes.
 */
package cn.alrebex.it.phone.modularity.adapter.control

enum class WashingMachineMode constructor(val mode: String) {
    CMD_MODE_MIX("mix"),
    CMD_MODE_QUICK_WASH("quick_wash"),
    CMD_MODE_WOOL("wool"),//羊毛/羽绒
    CMD_MODE_SHIRT("shirt"),//衬衫
    CMD_MODE_COAT("down_coat"),//大衣
    CMD_MODE_STRONG_WASH("strong_wash"),//强力洗
    CMD_MODE_DEWATERING("dewatering"),//脱水
    CMD_MODE_RINSE("rinse"),//漂洗
    CMD_MODE_SOFT("soft_wash"),//轻柔洗
    CMD_MODE_UNDERWEAR("underwear"),//内衣
    CMD_MODE_BABY("baby_clothes"),//婴童
    CMD_MODE_LARGE("large_wash"),//大物洗
    CMD_MODE_CASUAL("casual_clothes"),//便装
    CMD_MODE_HIGH_TEMP("high_temp"),//高温洗
    CMD_MODE_SELF_CLEAN("self_clean"),//自清洁
    CMD_MODE_UV("uv_degerming"),//UV除菌
    CMD_MODE_INTELLIGENCE("intelligence_wash"),//智能洗
    CMD_MODE_COWBOY("cowboy"),//牛仔
    CMD_MODE_AROMA_FRESH("aroma_fresh"),//香薰清新
    CMD_MODE_AROMA_DEGERMING("aroma_degerming"),//香薰除菌
    CMD_MODE_DRYING("drying"),//除菌烘干
    /**
     * Holds the empty mode string and is also the fallback that getModeOf returns.
     */
    CMD_MODE_EMPTY("") ;//空衣洗

    companion object Helper {
        /**
         * Searches the constants in declaration order; a null argument or any string that matches
         * no constant yields CMD_MODE_EMPTY, so callers never get null.
         */
        fun getModeOf(mode: String?): WashingMachineMode {
            return WashingMachineMode.values().firstOrNull { it.mode == mode } ?: CMD_MODE_EMPTY
        }
    }
}
