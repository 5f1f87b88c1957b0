/*
 * Shows a horizontal list of attributes that a button binding can act on and keeps track of which
 * one is chosen. setupRcv chooses an Attribute.AttributeContainer from the first device's category
 * and sub-category. It then binds the adapter either to the container itself as a single row, when
 * the container is a folder, or to the container's elements. The selection lives in the container:
 * the adapter reads it while binding each row, a click stores a new choice and redraws, and
 * getCheckedAttribute reads the same state. setupRcv must run before getCheckedAttribute.
 */
package cn.alrebex.it.phone.modularity.activity

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox

import cn.alrebex.it.common.ui.adapter.CommonAdapter
import cn.alrebex.it.common.ui.adapter.base.ViewHolder
import cn.alrebex.it.common.ui.widget.autosize.utils.DensityUtil
import cn.alrebex.it.common.ui.widget.view.SimplePaddingDecoration
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice
import cn.alrebex.it.phone.R
import cn.alrebex.it.phone.modularity.presenter.Attribute
import cn.alrebex.it.phone.modularity.presenter.AttributeCategory

/**
 * Only source[0] decides which attributes are offered; the other devices do not change the list.
 */
class ButtonConfigAttributePicker(val source: List<RoomDevice>, private val rcv: RecyclerView) {

    /**
     * Assigned in setupRcv; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var attributeContainer: Attribute.AttributeContainer

    /**
     * Called only when a row other than the checked one is clicked.
     */
    var onPickedListener: OnPickedListener? = null

    fun setupRcv() {
        //选择家电属性
        if (source.isEmpty()) {
            // Rejected because source[0] is read below.
            throw IllegalArgumentException("source size wrong!zero")
        }
        rcv.layoutManager = LinearLayoutManager(rcv.context, LinearLayoutManager.HORIZONTAL, false)
        val dp2px = DensityUtil.dp2px(rcv.context, 16f)
        rcv.addItemDecoration(SimplePaddingDecoration(dp2px))

        //1：空调；2：窗帘（5205竖开幕窗帘，5213推窗器）；5：照明
        attributeContainer = when (source[0].device_category_id) {
            1 -> AttributeCategory().AIR_CONDITION_ATTRIBUTE

            2 -> if (source[0].category_sub == 5205) { //5205竖开幕窗帘
                AttributeCategory().CURTAIN_VERTICAL_ATTRIBUTE
            } else if (source[0].category_sub == 5213) { //推窗器
                AttributeCategory().TUI_CHUAN_QI_ATTRIBUTE
            } else {
                AttributeCategory().CURTAIN_ATTRIBUTE
            }
            5 -> AttributeCategory().LIGHT_ATTRIBUTE
            181 -> {
                AttributeCategory().TUI_CHUAN_QI_ATTRIBUTE
            }
            else -> {
                AttributeCategory().LIGHT_ATTRIBUTE
            }
        }
        if (attributeContainer.folder) {
            // A folder appears as one row whose icon and name come from its currently checked
            // element.
            rcv.adapter = InnerDeviceAttributeAdapter(rcv.context, attributeContainer, listOf(attributeContainer))
        } else {
            attributeContainer.getCheckedAttribute()
            rcv.adapter = InnerDeviceAttributeAdapter(rcv.context, attributeContainer, attributeContainer.elements)
        }
    }

    fun getCheckedAttribute(): Attribute.AttributeMeta {
        // as throws ClassCastException if the checked entry is not an AttributeMeta.
        return attributeContainer.getCheckedAttribute() as Attribute.AttributeMeta
    }

    inner class InnerDeviceAttributeAdapter(val ctx: Context, val container: Attribute.AttributeContainer, val attributes: List<Attribute>) : CommonAdapter<Attribute>(ctx, R.layout.item_attribute_list, attributes) {

        override fun convert(holder: ViewHolder, attribute: Attribute, position: Int) {
            // Read once per bind. The click handler below compares against this captured value,
            // not a fresh read.
            val checkedOne = container.getCheckedAttribute() as Attribute.AttributeMeta
            val cb = holder.getView(R.id.cb_select_device) as CheckBox
            // The folder row always shows a ticked box because it stands for the current choice.
            if (attribute is Attribute.AttributeContainer) {
                cb.isChecked = true
                cb.visibility = View.VISIBLE
                holder.setImageResource(R.id.iv_icon, checkedOne.icon)
                holder.setText(R.id.tv_name, checkedOne.name)

            } else if (attribute is Attribute.AttributeMeta) {
                holder.setImageResource(R.id.iv_icon, attribute.icon)
                // == calls AttributeMeta's equals, so the highlight follows that equality.
                if (checkedOne == attribute) {
                    holder.itemView.setBackgroundResource(R.drawable.shape_round_corner_rectangle_blue)
                    cb.isChecked = true
                    cb.visibility = View.VISIBLE
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.shape_round_corner_rectangle_black_r20)
                    cb.isChecked = false
                    cb.visibility = View.INVISIBLE
                }
                holder.setText(R.id.tv_name, attribute.name)
                // Clicking a different row stores it and notifies the listener.
                // notifyDataSetChanged then rebinds every row so the highlight moves. Clicking the
                // checked row only redraws.
                holder.itemView.setOnClickListener {
                    if (checkedOne != attribute) {
                        container.setCheckedAttribute(attribute)
                        onPickedListener?.onPicked(attribute)
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

}
