/*
 * Shows the devices passed in the launching intent as a vertical list, one row per device with its
 * name. Tapping a row opens the lock OTA screen for that device through RouteUtil. initContentView
 * sets the header title before init reads the intent and attaches OtaListAdapter. The adapter
 * inflates each row, and VH looks up the row's views once when it is created.
 */
package cn.alrebex.it.phone.activity.devicenative.activity

import android.annotation.SuppressLint
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.alrebex.it.common.ui.activity.BaseUiActivity
import cn.alrebex.it.hdhome.base.utils.RouteUtil
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice
import cn.alrebex.it.phone.R
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/lock/ota/list")
class DeviceOtaListActivity : BaseUiActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_device_ota_list
    }

    override fun initContentView() {
        super.initContentView()
        setHeaderCenter(R.string.device_to_be_upgraded)
        init()
    }


    private fun init() {
        var rvDeviceOta = findViewById<RecyclerView>(R.id.rv_device_ota)
        // The !! throws a NullPointerException when the "room_device_list" extra is absent, so
        // callers must always supply it; an empty list shows no rows.
        val deviceList = intent.getParcelableArrayListExtra<RoomDevice>("room_device_list")!!
        val adapter = OtaListAdapter(deviceList)
        // A RecyclerView draws nothing without a layout manager, so this must be set along with
        // the adapter.
        rvDeviceOta.layoutManager=LinearLayoutManager(this@DeviceOtaListActivity)
        rvDeviceOta.adapter=adapter
    }

    class OtaListAdapter(val list: List<RoomDevice>) :
        RecyclerView.Adapter<OtaListAdapter.VH>() {

        /**
         * Passing false to inflate keeps the row unattached, so RecyclerView can add it to the
         * parent itself.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): VH {
            val v =
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_device_ota, viewGroup, false)
            return VH(v)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(vh: VH, position: Int) {
            val item = list[position]
            // findViewById returns null when an id is missing from the row layout, so these safe
            // calls skip binding rather than crash.
            vh.tvDeviceName?.setText(item.device_name)
            // The listener is replaced on every bind and captures this bind's item, so a recycled
            // row opens the device it currently shows.
            vh.rvDeviceOta?.setOnClickListener {
                RouteUtil.gotoLockOtaActivity(vh.rvDeviceOta!!.context, item)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Views are found once per holder and reused on every rebind, which avoids a findViewById
         * call for each bind.
         */
        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var rvDeviceOta: ConstraintLayout? = null
            var tvOtaRight: TextView? = null
            var tvDeviceName: TextView? = null

            init {
                initView(itemView)
            }

            private fun initView(view: View) {
                rvDeviceOta = view.findViewById(R.id.rv_device_ota)
                tvOtaRight = view.findViewById(R.id.tv_ota_right)
                tvDeviceName = view.findViewById(R.id.tv_device_name)
            }

        }
    }
}
