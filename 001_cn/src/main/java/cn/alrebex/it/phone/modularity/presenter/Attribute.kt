/*
 * Models selectable device commands: an AttributeMeta is one choice made of a name, a command and
 * an icon, and an AttributeContainer groups choices so that one of them is selected.
 * getCheckedAttribute returns the current pick, either the meta itself or the container's selected
 * element.
 */
package cn.alrebex.it.phone.modularity.presenter

sealed class Attribute {
    abstract var isChecked: Boolean
    abstract fun getCheckedAttribute(): Attribute?

    data class AttributeMeta(val name: String,
                             val cmd: Pair<String, String>,
                             val icon: Int) : Attribute() {

        override var isChecked: Boolean = false

        override fun getCheckedAttribute(): Attribute? = if (isChecked) {
            this
        } else {
            null
        }
    }

    data class AttributeContainer(val elements: List<AttributeMeta>,
                                  var folder: Boolean) : Attribute() {

        override var isChecked: Boolean = true

        /**
         * Returns the first checked element; if none is checked it checks and returns elements[0],
         * so an empty list throws.
         */
        override fun getCheckedAttribute(): Attribute {
            val selectedAttr = elements.firstOrNull {
                it.isChecked
            }
            return selectedAttr ?: elements[0].also {
                it.isChecked = true
            }
        }

        /**
         * AttributeMeta is a data class and isChecked is not a constructor property, so equality
         * compares name, cmd and icon only.
         */
        fun setCheckedAttribute(e: AttributeMeta) {
            elements.forEach {
                it.isChecked = it == e
            }
        }
    }

}
