/*
 * Collects a binding name and one attribute for a set of checked devices, then submits the binding
 * through ButtonConfigPresenter. initData parses the presenter's parameters and the checked
 * devices from the intent, fills the device list and builds the attribute picker. Pressing the
 * header's right button checks the name, fills the presenter's operateBean and calls bindButton.
 * The presenter answers through onBindButtonSuccess or onBindButtonFailure. The lateinit fields
 * are set in initData and read on the click, so initData has to run before the button is pressed.
 */
package cn.alrebex.it.phone.modularity.activity

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.widget.EditText

import cn.alrebex.it.common.ui.NameInputFilter
import cn.alrebex.it.common.ui.activity.BasePresenterActivity
import cn.alrebex.it.common.ui.adapter.CommonAdapter
import cn.alrebex.it.common.ui.adapter.base.ViewHolder
import cn.alrebex.it.common.ui.mvp.IBaseView
import cn.alrebex.it.common.ui.widget.DividerItemDecoration
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice
import cn.alrebex.it.hdhome.util.EventBusUtils
import cn.alrebex.it.hdtoolkits.app.AppVisibleMonitor
import cn.alrebex.it.logger.BHLog
import cn.alrebex.it.phone.R
import cn.alrebex.it.phone.modularity.presenter.ButtonConfigPresenter
import cn.alrebex.it.phone.modularity.presenter.ButtonConfigRepositoryImpl
import com.alrebex.panel.event.BoardConfigSuccessEvent

/**
 * 设备属性选择
 */
class ButtonConfigAttributeActivity : BasePresenterActivity<ButtonConfigPresenter, IBaseView>(), ButtonConfigPresenter.IBindButtonConfigView {

    /**
     * Read from the intent in initData; it feeds the device list, the picker and the bind request.
     */
    private lateinit var checkedDevices: List<RoomDevice>
    private lateinit var buttonConfigName: String

    /**
     * Built in initData; onHeadRightClicked takes the attribute command it sends from here.
     */
    private lateinit var buttonConfigAttributePicker: ButtonConfigAttributePicker
    /**
     * Posts BoardConfigSuccessEvent, asks AppVisibleMonitor to finish the two other config
     * activities, then closes this one.
     */
    override fun onBindButtonSuccess() {
        showToast(getString(R.string.bind_button_success))
        EventBusUtils.post(BoardConfigSuccessEvent())
        AppVisibleMonitor.finish(ButtonConfigActivity::class.java)
        AppVisibleMonitor.finish(ButtonConfigCategoryPickActivity::class.java)
        finish()
    }

    /**
     * errorCode and message are ignored, so every failure shows the same network-error toast.
     */
    override fun onBindButtonFailure(errorCode: Int, message: String) {
        showToast(getString(R.string.net_error_try_later))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_button_config_attribute
    }

    override fun initPresenter(): ButtonConfigPresenter {
        return ButtonConfigPresenter(ButtonConfigRepositoryImpl())
    }

    override fun initContentView() {
        super.initContentView()
        setHeadRightTv(R.string.button_finish)
        setHeaderCenter(getString(R.string.title_set_folder_name))

        val editText = findViewById<EditText>(R.id.et_bind_name)
        editText.filters = arrayOf<InputFilter>(
                NameInputFilter("[^\u4E00-\u9FA5]"),
                InputFilter.LengthFilter(8))
    }

    override fun onHeadRightClicked() {

        // The presenter's params are nullable, and !! throws if parsing in initData produced none.
        val op = mPresenter.getButtonConfigParams()!!.operateBean

        val editText = findViewById<EditText>(R.id.et_bind_name)

        val bName = editText.text.toString()

        if (bName.isEmpty()) {
            showToast(getString(R.string.error_no_input_button_name))
        } else if (2 > bName.length || 8 < bName.length) {
            showToast(getString(R.string.error_length_button_name))
        } else {

            buttonConfigName = bName.trim()
            op.binded_name = buttonConfigName
            // cmd becomes the single entry of the map. This relies on the picker's checked entry
            // being an AttributeMeta.
            op.attribute = mapOf(buttonConfigAttributePicker.getCheckedAttribute().cmd)
            mPresenter.bindButton(op, checkedDevices)
        }
    }

    override fun initData() {
        super.initData()
        // Parsed first so that getButtonConfigParams has a value when the finish button is
        // clicked.
        mPresenter.parsePadButtonConfigParams(intent)
        checkedDevices = mPresenter.getCheckedDevicesFrom(intent)

        checkedDevices.forEach {
            BHLog.d("ButtonConfigAttribute", it.toString())
        }

        var rcv = findViewById<RecyclerView>(R.id.rcv_checked_devices)
        rcv.layoutManager = LinearLayoutManager(this)
        rcv.adapter = InnerDevicesAdapter(this, checkedDevices)
        val color = ContextCompat.getColor(this, R.color.white_20)
        rcv.addItemDecoration(DividerItemDecoration(this, 0, 1, color))

        // The same variable is reused for the second list, the attribute picker.
        rcv = findViewById(R.id.rcv_attr_pick)
        // setupRcv throws IllegalArgumentException on an empty list, so this screen needs at least
        // one checked device.
        buttonConfigAttributePicker = ButtonConfigAttributePicker(checkedDevices, rcv).apply {
            setupRcv()
        }
    }

    inner class InnerDevicesAdapter(val ctx: Context, devices: List<RoomDevice>) : CommonAdapter<RoomDevice>(ctx, R.layout.item_device_list, devices) {
        override fun convert(holder: ViewHolder, t: RoomDevice, position: Int) {
            holder.setImageResource(R.id.iv_device_icon, DeviceStatusUtil.getDeviceIconsOpen(t))
            // Room and device names are joined with no separator, so "Kitchen" + "Lamp" shows as
            // "KitchenLamp".
            holder.setText(R.id.tv_device_name, t.room_name + t.device_name)
        }
    }

}
