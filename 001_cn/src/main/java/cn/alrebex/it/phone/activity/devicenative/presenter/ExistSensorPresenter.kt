/*
 * Drives an existence-sensor device page. decodeAttribute reads the bound device's stored
 * attribute JSON into ExistSensorAttrBean, and four setters send the no-body time, sensitivity,
 * lux change and LED switch through ExistSensorControl. The control is created in onAttachView, so
 * the setters work only after a view attaches; calling one earlier throws because the field is
 * lateinit. Successful responses are ignored, and failures show the returned message as an error
 * toast.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter

import cn.alrebex.it.hdhome.base.network.model.entity.device.ExistSensorAttrBean
import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter
import cn.alrebex.it.hdhome.model.ModelCallback
import cn.alrebex.it.hdtoolkits.toast.ToastUtil
import cn.alrebex.it.phone.modularity.adapter.control.ExistSensorControl
import com.squareup.moshi.Moshi

class ExistSensorPresenter : BaseDeviceNativePresenter<ExistSensorPresenter.IExitSensorView>() {
    /**
     * A new instance replaces this one on every attach, so re-attaching discards the previous
     * control.
     */
    private lateinit var exitSensorControl: ExistSensorControl

    override fun onAttachView(view: IExitSensorView?) {
        super.onAttachView(view)
        exitSensorControl = ExistSensorControl()
    }

    /**
     * Decodes afresh on each call with a new Moshi, so the result reflects roomDevice.attrJson at
     * call time rather than a cached copy.
     */
    fun decodeAttribute(): ExistSensorAttrBean? {
        val moshi = Moshi.Builder().build()
        val ad = moshi.adapter(ExistSensorAttrBean::class.java)
        return ad.fromJson(roomDevice.attrJson)
    }

    fun setNoBodyTime(time: Int) {
        exitSensorControl.setNobodyTime(roomDevice, time, object : ModelCallback<String> {
            // Success is not reported to the view, so a completed write changes nothing on screen.
            override fun onResponse(method: String?, v: String?) {

            }

            override fun onFailure(method: String?, errorCode: Int, msg: String?) {
                ToastUtil.toastError(msg)
            }
        })
    }

    fun setSensitivity(sensitivity: Int) {
        exitSensorControl.setSensitivity(roomDevice, sensitivity, object : ModelCallback<String> {
            override fun onResponse(method: String?, v: String?) {

            }

            override fun onFailure(method: String?, errorCode: Int, msg: String?) {
                ToastUtil.toastError(msg)
            }
        })
    }

    fun setLuxChange(luxChange: Int) {
        exitSensorControl.setLuxChange(roomDevice, luxChange, object : ModelCallback<String> {
            override fun onResponse(method: String?, v: String?) {

            }

            override fun onFailure(method: String?, errorCode: Int, msg: String?) {
                ToastUtil.toastError(msg)
            }
        })
    }

    fun setLedSwitch(isOpen: Boolean) {
        exitSensorControl.setLedSwitch(roomDevice, if (isOpen) "on" else "off", object : ModelCallback<String> {
            override fun onResponse(method: String?, v: String?) {

            }

            override fun onFailure(method: String?, errorCode: Int, msg: String?) {
                ToastUtil.toastError(msg)
            }
        })
    }

    /**
     * No method in this presenter calls onMobile, onNoMobile or onOffline.
     */
    interface IExitSensorView : BaseDeviceNativePresenter.IDeviceView {
        fun onMobile()

        fun onNoMobile()

        fun onOffline()


    }


}
