/*
 * Fills a horizontal RecyclerView with command choices for a device list, choosing a preset from
 * AttributeCategory by the first device's category and sub-category. setupRcv must run before
 * getCheckedAttribute because it assigns the lateinit container. The adapter and the picker share
 * that container, so a click that moves the check is also what getCheckedAttribute returns. A
 * changed pick is passed to onPickedListener, and every click redraws all rows.
 */
package com.alrebex.panel.panelshow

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

import com.alrebex.pannel.R

/**
 * Shows the attributes matching the first device of [source] in [rcv] and lets the user pick one.
 * @property source List<RoomDevice>
 * @property rcv RecyclerView
 */
class ButtonConfigAttributePicker(val source: List<RoomDevice>,
                                  private val rcv:RecyclerView) {

    /**
     * Fires only when a different entry is picked, not when the already checked row is clicked.
     */
    var onPickedListener : OnPickedListener? = null

    /**
     * Assigned by setupRcv; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var attributeContainer: Attribute.AttributeContainer


    public fun setupRcv(){

        // Fails early because the category lookup below reads source[0].
        if(source.isEmpty()) throw IllegalArgumentException("source size wrong!zero")

        rcv.layoutManager = LinearLayoutManager(rcv.context, LinearLayoutManager.HORIZONTAL, false)
        val dp16 = DensityUtil.dp2px(rcv.context, 16f)
        rcv.addItemDecoration(SimplePaddingDecoration(dp16))

        // Any category id not listed falls back to the light preset, so an id of 7 gives the
        // on/off light entries.
        attributeContainer = when(source[0].device_category_id){
            1 ->{ // 空调
                val attributeCategory = AttributeCategory()
                attributeCategory.AIR_CONDITION_ATTRIBUTE
            }
            2 ->{ //窗帘
                val attributeCategory = AttributeCategory()
                // Within category 2, only these two sub-category values get their own presets, and
                // every other value gets the horizontal curtain preset.
                when(source[0].category_sub){
                    5205 ->{ //纵向[上下]电动窗帘
                        attributeCategory.CURTAIN_VERTICAL_ATTRIBUTE
                    }

                    5213 ->{
                        attributeCategory.TUI_CHUAN_QI_ATTRIBUTE
                    }
                    else ->{ //横向[左右]电动窗帘
                        attributeCategory.CURTAIN_ATTRIBUTE

                    }
                }
            }
            5 ->{ //灯
                val attributeCategory = AttributeCategory()
                attributeCategory.LIGHT_ATTRIBUTE
            }
            181->{
                val attributeCategory = AttributeCategory()
                attributeCategory.TUI_CHUAN_QI_ATTRIBUTE
            }
            else->{ //灯
                val attributeCategory = AttributeCategory()
                attributeCategory.LIGHT_ATTRIBUTE
            }


        }

        // A folder container is passed as a one-item list, so the adapter draws a single row that
        // shows the currently checked entry.
        if (attributeContainer.folder) {
            rcv.adapter = InnerDeviceAttributeAdapter(rcv.context,
                    attributeContainer,
                    listOf(attributeContainer))
        } else {
            // checks the first element if none is checked yet
            attributeContainer.checkedAttribute
            // One row per entry, with the default check already in place before the first bind.
            rcv.adapter = InnerDeviceAttributeAdapter(rcv.context, attributeContainer,attributeContainer.elements)
        }

    }


    inner class InnerDeviceAttributeAdapter(val ctx: Context,
                                            val container: Attribute.AttributeContainer,
                                            val attributes: List<Attribute>) : CommonAdapter<Attribute>(ctx, R.layout.item_attribute_list, attributes) {

        override fun convert(holder: ViewHolder, attribute: Attribute, position: Int) {

            // Reading checkedAttribute can check the first entry as a side effect. The cast holds
            // because a container's elements are all AttributeMeta.
            val checkedOne = container.checkedAttribute as Attribute.AttributeMeta

            val cb_select_device = holder.getView<CheckBox>(R.id.cb_select_device)

            // The folder row is always drawn checked and gets no click handler here.
            if( attribute is Attribute.AttributeContainer){ //folder
                cb_select_device.isChecked = true
                cb_select_device.visibility = View.VISIBLE
                holder.setImageResource(R.id.iv_icon, checkedOne.icon)
                holder.setText(R.id.tv_name,checkedOne.name)

            }else if( attribute is Attribute.AttributeMeta){
                holder.setImageResource(R.id.iv_icon, attribute.icon)
                if(checkedOne == attribute){
                    holder.itemView.setBackgroundResource(R.drawable.shape_round_corner_rectangle_blue)
                    cb_select_device.isChecked = true
                    cb_select_device.visibility = View.VISIBLE
                }else {
                    holder.itemView.setBackgroundResource(R.drawable.shape_round_corner_rectangle_black_r20)
                    cb_select_device.isChecked = false
                    cb_select_device.visibility = View.INVISIBLE
                }
                holder.setText(R.id.tv_name,attribute.name)
                // The handler compares against checkedOne as it was at bind time.
                // notifyDataSetChanged rebinds every row, so the new highlight and checkbox show
                // up.
                holder.itemView.setOnClickListener {
                    if(checkedOne != attribute){
                        container.setCheckedAttribute(attribute)
                        onPickedListener?.onPicked(attribute)
                    }
                    notifyDataSetChanged()
                }

            }

        }
    }

    /**
     * Call only after setupRcv. If nothing is checked yet, this checks and returns the first
     * entry.
     */
    public fun getCheckedAttribute(): Attribute.AttributeMeta {
        return attributeContainer.checkedAttribute  as Attribute.AttributeMeta
    }
}
