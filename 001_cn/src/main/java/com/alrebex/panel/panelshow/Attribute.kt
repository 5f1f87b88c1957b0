/*
 * Models a pick-one list: leaf entries carry a label, a command pair and an icon, and a container
 * holds them. Its getter returns the first checked entry.
 */
package com.alrebex.panel.panelshow

sealed class Attribute {
    /**
     * Selection state of this element in the attribute list view.
     */
    abstract var isChecked: Boolean


    abstract val checkedAttribute: Attribute?


    data class AttributeMeta(val name: String,
                           val cmd: Pair<String, String>,
                           val icon:Int) : Attribute() {

        override var isChecked: Boolean = false

        override val checkedAttribute: Attribute?
            get() {
                return  if (isChecked) this else null
            }

    }

    data class AttributeContainer(val elements: List<AttributeMeta>, var folder:Boolean):Attribute(){

        override var isChecked: Boolean = true

        public override val checkedAttribute: Attribute
            get(){
                // Checks and returns the first entry when none is checked, so an empty list throws
                // here.
                return elements.find { it.isChecked } ?: elements[0].apply { isChecked = true }
            }

        fun setCheckedAttribute(e: AttributeMeta){
            elements.forEach{
               // Uses data-class equality, which ignores isChecked, so any entry equal in name,
               // cmd and icon is also checked.
               it.isChecked = it == e
            }
        }


    }
}
