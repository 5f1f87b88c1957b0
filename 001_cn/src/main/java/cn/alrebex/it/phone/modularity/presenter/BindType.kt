/*
 * Maps integer bind codes to a sealed set of bind kinds, each carrying a code and a name.
 */
package cn.alrebex.it.phone.modularity.presenter

/**
 * 绑定类型（设备、情景、文件夹）
 */
sealed class BindType(open val type: Int, open val name: String) {
    companion object {
        /**
         * Codes 1, 2 and 3 give Device, Scene and Folder; any other code, such as 4, gives
         * UnknownType with type -1 and an empty name, so the input code is not kept.
         */
        fun getBindType(type: Int): BindType {
            return when (type) {
                1 -> Device()
                2 -> Scene()
                3 -> Folder()
                else -> UnknownType()
            }
        }
    }

    data class UnknownType(override val type: Int = -1, override val name: String = "") :
        BindType(type, name)

    data class Device(override val type: Int = 1, override val name: String = "device") :
        BindType(type, name)

    data class Scene(override val type: Int = 2, override val name: String = "scene") :
        BindType(type, name)

    data class Folder(override val type: Int = 3, override val name: String = "folder") :
        BindType(type, name)
}
