/*
 * Describes a device category by big and sub ids, name and icon resource ids, and maps known
 * big-category ids to names.
 */
package cn.alrebex.it.hdhome.entity.device.common

class Category(
    // 大类Id
    val id:Int,
    // 小类Id
    val subId: Int,
    val except : Boolean = false,
    // 设备种类
    val name: String,
    // 设备图标id
    val res: Array<Int>
) {

    /**
     * Equality uses only id and subId; name, except and res are ignored, so differently named
     * categories with equal ids match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Category

        if (id != other.id) return false
        if (subId != other.subId) return false

        return true
    }

    /**
     * Hashes the same two fields as equals, e.g. id 5, subId 1 gives 31*5+1 = 156.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + subId
        return result
    }


    companion object {
        // 大类分类
        /** 空调 */
        const val Category_AC = 1
        /** 窗帘 */
        const val Category_CURTAIN = 2
        /**灯 LIGHT */
        const val Category_LIGHT = 5
        /**推窗器 WINDOW_TEMPERATURE */
        const val Category_WINDOW_TEMPERATURE = 181

        /**
         * Unknown ids yield an empty string; the lookup below maps the same four ids identically.
         */
        fun getDefaultBigCategoryName(id : Int): String = when(id){
            Category_AC -> "空调"
            Category_CURTAIN -> "窗帘"
            Category_LIGHT -> "灯"
            Category_WINDOW_TEMPERATURE -> "推窗器"
            else -> ""

        }
        /**场景的情景模式设备按照大类归类时使用的大类名称*/
        fun getButtonConfigBigCategoryName(id : Int): String = when(id){
            Category_AC -> "空调"
            Category_CURTAIN -> "窗帘"
            Category_LIGHT -> "灯"
            Category_WINDOW_TEMPERATURE -> "推窗器"
            else -> ""

        }
    }
}
