/*
 * Shows a presence sensor's state and lets a householder change its settings. initView finds the
 * views and, from FamilyUtil.isHouseHolder, shows either editable controls or read-only text.
 * initData then reads the device attributes through the presenter into attrBean, fills the texts,
 * and builds three bottom dialogs whose choices go back through presenter setters. updateDevice
 * repeats the attribute read, and updateSwitch, called from onResume and tied to the network
 * state, starts or stops a rotating circle animation. An EventBus event received between onStart
 * and onDestroy rewrites the movement status line.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import cn.alrebex.it.common.ui.widget.diaglog.BottomDialog
import cn.alrebex.it.common.ui.widget.seekbar.KBubbleSeekBarByChange
import cn.alrebex.it.common.ui.widget.seekbar.KBubbleSeekBarByPercent
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment
import cn.alrebex.it.hdhome.base.network.model.entity.device.ExistSensorAttrBean
import cn.alrebex.it.hdhome.util.EventBusUtils
import cn.alrebex.it.phone.R
import cn.alrebex.it.phone.activity.devicenative.presenter.ExistSensorPresenter
import cn.alrebex.it.phone.base.FamilyUtil
import cn.alrebex.it.phone.bus.ExistSensorEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Both the view the presenter drives and the click handler for the three settings rows. initData
 * uses the views that initView looks up, so initView has to run first.
 */
class ExistSensorFragment : BaseDeviceNativeFragment<ExistSensorPresenter, ExistSensorPresenter.IExitSensorView>()
        , ExistSensorPresenter.IExitSensorView, View.OnClickListener {

    /**
     * All three dialogs are built once in initDialog and shown from onClick. Calling show before
     * initData has run would hit an uninitialized lateinit.
     */
    private lateinit var unoccupiedTimeDialog: BottomDialog
    private lateinit var sensingRangeTimeDialog: BottomDialog
    private lateinit var lightChangeDifferenceTimeDialog: BottomDialog

    /**
     * Rotated by mRotateAnimator, which reads this field when the animator is first built.
     */
    lateinit var ivCircle: ImageView
    private lateinit var tvLightLuxNumber: TextView
    private lateinit var tvExistSensorStatus: TextView
    private lateinit var tvSnld: TextView
    private lateinit var clUnoccupiedTime: ConstraintLayout
    private lateinit var clSensingRange: ConstraintLayout
    private lateinit var clLightChangeDifference: ConstraintLayout

    private lateinit var swIndicatorLight: Switch
    private lateinit var tvUnoccupiedTime: TextView
    private lateinit var tvSensingRange: TextView
    private lateinit var tvLightChangeDifference: TextView
    private lateinit var rightArrow01: ImageView
    private lateinit var rightArrow02: ImageView
    private lateinit var rightArrow03: ImageView
    private lateinit var tvLight: TextView

    /**
     * Holds the decoded device attributes. It starts as a default bean and is replaced by each
     * non-null decodeAttribute result. The unoccupied-time dialog also writes nobody_time into it,
     * so the check mark follows the user's choice.
     */
    private var attrBean = ExistSensorAttrBean()

    // 无人时长选项：30秒, 60秒, 2分钟, 3分钟, 5分钟, 10分钟, 20分钟
    private var typeStrings = arrayOf(
        30, 60, 120, 180, 300, 600, 1200
    )

    /**
     * Defaults to true until initView reads FamilyUtil. onClick checks it again, so
     * non-householders get no dialog even though the rows keep their click listeners.
     */
    private var isHouseHolder: Boolean = true

    /**
     * Built lazily on first use, which happens in initData, so ivCircle must already be set. The
     * animator makes one turn every 3000 ms and repeats forever. Its end listener puts the circle
     * back to 0 degrees, and because cancel also ends an ObjectAnimator, stopAnimator leaves the
     * circle upright.
     */
    private val mRotateAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(ivCircle, View.ROTATION, 0F, 360F).apply {
            duration = 3000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    ivCircle.rotation = 0F
                }
            })
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_exist_sensor
    }

    /**
     * Every lookup uses content!!, so a null root view throws here.
     */
    override fun initView(content: View?) {
        super.initView(content)

        //状态球
        ivCircle = content!!.findViewById(R.id.iv_circle)

        //当前光照强度
        tvLightLuxNumber = content!!.findViewById(R.id.tv_light_lux_number)

        //是否有人移动
        tvExistSensorStatus = content!!.findViewById(R.id.tv_exist_sensor_status)

        //光照强度描述
        tvSnld = content!!.findViewById(R.id.tv_snld)

        // These rows open their dialogs through onClick. The listeners are attached below.
        clUnoccupiedTime = content!!.findViewById(R.id.cl_unoccupied_time)
        clSensingRange = content!!.findViewById(R.id.cl_sensing_range)
        clLightChangeDifference = content!!.findViewById(R.id.cl_light_change_difference)

        swIndicatorLight = content!!.findViewById(R.id.sw_indicator_light)

        tvUnoccupiedTime = content!!.findViewById(R.id.tv_unoccupied_time)
        tvSensingRange = content!!.findViewById(R.id.tv_sensing_range)
        tvLightChangeDifference = content!!.findViewById(R.id.tv_light_change_difference)

        rightArrow01 = content!!.findViewById(R.id.item_right_arrow01)
        rightArrow02 = content!!.findViewById(R.id.item_right_arrow02)
        rightArrow03 = content!!.findViewById(R.id.item_right_arrow03)

        tvLight = content!!.findViewById(R.id.tv_indicator_light)


        clUnoccupiedTime.setOnClickListener(this)
        clSensingRange.setOnClickListener(this)
        clLightChangeDifference.setOnClickListener(this)

        // Householders see the arrows and the LED switch. Others see tvLight, a text copy of the
        // LED state, and have no way to change it.
        isHouseHolder = FamilyUtil.isHouseHolder()

        if (isHouseHolder) {
            rightArrow01.visibility = View.VISIBLE
            rightArrow02.visibility = View.VISIBLE
            rightArrow03.visibility = View.VISIBLE
            swIndicatorLight.visibility = View.VISIBLE
            tvLight.visibility = View.GONE
        } else {
            rightArrow01.visibility = View.GONE
            rightArrow02.visibility = View.GONE
            rightArrow03.visibility = View.GONE
            swIndicatorLight.visibility = View.GONE
            tvLight.visibility = View.VISIBLE
        }

        // mIvSwitch comes from the base fragment and is hidden for this device.
        mIvSwitch.visibility = View.GONE

    }

    /**
     * The texts are set to "--" first, so they keep a placeholder when decoding returns null. The
     * animation is started before any device data is read.
     */
    override fun initData() {
        super.initData()
        startOrResumeAnimator()

        tvUnoccupiedTime.text = "--"
        tvSensingRange.text = "--"
        tvLightChangeDifference.text = "--"

        swIndicatorLight.isChecked = false

        initDeviceStatus()

        initDialog()

        // The listener is attached after the initial isChecked is set, so setting up the screen
        // does not call setLedSwitch. Later updates through updateDevice set isChecked without a
        // press on the switch, so only a change made by the user calls setLedSwitch.
        swIndicatorLight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                mPresenter.setLedSwitch(isChecked)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initDeviceStatus() {
        // The dialogs and the adapter read attrBean, which is empty until this sets it. A null
        // from decodeAttribute keeps the texts and attrBean as they were.
        attrBean = mPresenter.decodeAttribute() ?: return
        // nobody_time is an index into typeStrings, not a number of seconds. Index 0 shows "30秒"
        // and any other index shows minutes; for example, index 2 gives 120 / 60 = "2分钟" and index
        // 1 gives "1分钟".
        if (attrBean.nobody_time == 0) {
            tvUnoccupiedTime.text = "${typeStrings[attrBean!!.nobody_time]}秒"
        } else {
            tvUnoccupiedTime.text = "${typeStrings[attrBean!!.nobody_time] / 60}分钟"
        }
        tvSensingRange.text = "${attrBean!!.sensitivity}%"
        tvLightChangeDifference.text = "${attrBean!!.lux_change}Lux"
        swIndicatorLight.isChecked = attrBean!!.led_switch == "on"
        // tvLight shows the same led_switch value for the read-only view, so both views agree
        // after every refresh.
        tvLight.text = if (attrBean!!.led_switch == "on") "开" else "关"
        tvLightLuxNumber.text = "${attrBean!!.lux}Lux"
        // The lux number and its brightness word come from the same reading.
        tvSnld.text = getZDQJ(attrBean!!.lux)
        tvExistSensorStatus.text = if (attrBean!!.status == "on") "有人移动" else "无人移动"
    }

    /**
     * Maps a lux reading to a brightness word using the first range that matches. For example, 250
     * falls in 101..300 and gives "室内正常". 600 matches 301..600 before the last range is tested,
     * and a negative value or one above 100000 gives "--".
     */
    private fun getZDQJ(lux: Int): String {
        var string: String
        if (lux in (0..30)) {
            string = "黑夜"
        } else if (lux in (31..100)) {
            string = "白天"
        } else if (lux in (101..300)) {
            string = "室内正常"
        } else if (lux in (301..600)) {
            string = "室内明亮"
        } else if (lux in (600..100000)) {
            string = "刺眼"
        } else {
            string = "--"
        }
        return string
    }

    /**
     * Runs once, from initData, so each dialog's seek bar and check mark are seeded from attrBean
     * at that moment. Later updateDevice calls refresh the row texts but not these dialog
     * controls.
     */
    fun initDialog() {

        // 无人踱步时长 Dialog
        val selectUnoccupiedTimeView = View.inflate(context, R.layout.dialog_unoccupied_time, null)
        val cv = selectUnoccupiedTimeView.findViewById<RecyclerView>(R.id.rv_unoccupied_time)
        // The adapter shows the same duration table that initDeviceStatus indexes.
        val adapter = UnoccupiedTimeAdapter(typeStrings)
        adapter.setItemOnClickListener(object : MyItemOnClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemOnClick(view: View?, position: Int) {
                // Uses the same label rule as initDeviceStatus, so the row text shows the choice
                // at once, before the device reports back.
                if (position == 0) {
                    tvUnoccupiedTime.text = "${(typeStrings[position])}" + "秒"
                } else {
                    tvUnoccupiedTime.text = "${(typeStrings[position] / 60)}" + "分钟"
                }
                // The row index, not the seconds value, goes to the presenter. This matches how
                // nobody_time is read back.
                mPresenter.setNoBodyTime(position)
                // Rebinding draws the check mark again from attrBean.nobody_time, which is set
                // to the chosen row first.
                attrBean.nobody_time = position
                adapter.notifyDataSetChanged()
                unoccupiedTimeDialog.dismiss()
            }
        })

        cv.layoutManager = LinearLayoutManager(context)
        cv.adapter = adapter

        // context!! throws if the fragment is not attached when this runs.
        unoccupiedTimeDialog = BottomDialog(context!!, selectUnoccupiedTimeView)


        // 感光范围 Dialog
        val selectSensingRangeTimeView =
            View.inflate(context, R.layout.dialog_sensing_range_time, null)
        // This dialog edits lux_change. onClick opens it from the cl_light_change_difference row.
        val tvFinish: TextView = selectSensingRangeTimeView.findViewById(R.id.tv_srt_finish)
        var tvTips: TextView = selectSensingRangeTimeView.findViewById(R.id.tv_srt_tip)
        var sbRange: KBubbleSeekBarByChange =
            selectSensingRangeTimeView.findViewById(R.id.sb_lux_range)

        val line10 = selectSensingRangeTimeView.findViewById<View>(R.id.v_line_p10s)
        val line20 = selectSensingRangeTimeView.findViewById<View>(R.id.v_line_p20s)
        val line30 = selectSensingRangeTimeView.findViewById<View>(R.id.v_line_p30s)
        val line40 = selectSensingRangeTimeView.findViewById<View>(R.id.v_line_p40s)
        val line50 = selectSensingRangeTimeView.findViewById<View>(R.id.v_line_p50s)
        val line60 = selectSensingRangeTimeView.findViewById<View>(R.id.v_line_p60s)
        val line70 = selectSensingRangeTimeView.findViewById<View>(R.id.v_line_p70s)
        val line80 = selectSensingRangeTimeView.findViewById<View>(R.id.v_line_p80s)
        val line90 = selectSensingRangeTimeView.findViewById<View>(R.id.v_line_p90s)
        val line100 = selectSensingRangeTimeView.findViewById<View>(R.id.v_line_p100s)

        val tv10 = selectSensingRangeTimeView.findViewById<TextView>(R.id.tv_srt_lux10)
        val tv20 = selectSensingRangeTimeView.findViewById<TextView>(R.id.tv_srt_lux20)
        val tv30 = selectSensingRangeTimeView.findViewById<TextView>(R.id.tv_srt_lux30)
        val tv40 = selectSensingRangeTimeView.findViewById<TextView>(R.id.tv_srt_lux40)
        val tv50 = selectSensingRangeTimeView.findViewById<TextView>(R.id.tv_srt_lux50)
        val tv60 = selectSensingRangeTimeView.findViewById<TextView>(R.id.tv_srt_lux60)
        val tv70 = selectSensingRangeTimeView.findViewById<TextView>(R.id.tv_srt_lux70)
        val tv80 = selectSensingRangeTimeView.findViewById<TextView>(R.id.tv_srt_lux80)
        val tv90 = selectSensingRangeTimeView.findViewById<TextView>(R.id.tv_srt_lux90)
        val tv100 = selectSensingRangeTimeView.findViewById<TextView>(R.id.tv_srt_lux100)


        sbRange.setColors(
            resources.getColor(R.color.gradient_coldColor),
            resources.getColor(R.color.gradient_startColor)
        )
        sbRange.setEnable(true)
        // Seeded from lux_change. The tip below reads the bar's value after this call, so it shows
        // the stored change.
        sbRange.setProgress(attrBean!!.lux_change.toFloat())
        tvTips.text = "当光照强度变化" + (sbRange.progress) + "Lux，设备上报当前Lux值"

        var tempRangeText = "10Lux"

        // 设置进度被改变时改变 UI
        fun setProgressUISr(progress: Int) {
            tempRangeText = "${progress}Lux"
            val progressValue = (progress / 10) - 1;
            Log.d("Jsmith", "setProgressUI: progressValue = $progressValue")
            val lines = arrayOf(
                line10,
                line20,
                line30,
                line40,
                line50,
                line60,
                line70,
                line80,
                line90,
                line100
            )
            lines.forEachIndexed { index, view ->
                if (index == progressValue) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }

            val tvs = arrayOf(tv10, tv20, tv30, tv40, tv50, tv60, tv70, tv80, tv90, tv100)
            tvs.forEachIndexed { index, view ->
                if (index == progressValue) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }


        sbRange.setOnProgressChangedListener(object :
            KBubbleSeekBarByChange.OnProgressChangedListener {
            override fun onProgressChanged(
                seekBar: KBubbleSeekBarByChange?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // Dragging only logs. The tip text changes when the finger lifts.
                if (fromUser) {
                    Log.d("Jsmith", "onStopTrackingTouch: seekBar?.progress = ${seekBar?.progress}")
                }
            }

            override fun getProgressOnFinally(
                seekBar: KBubbleSeekBarByChange?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {

            }

            override fun getProgressOnActionUp(
                seekBar: KBubbleSeekBarByChange?,
                progress: Int,
                progressFloat: Float
            ) {
                // Rewrites the tip with the released value, so the user sees what Finish will
                // send.
                tvTips.text = "当光照强度变化${seekBar?.progress}Lux，设备上报当前Lux值"
            }
        })

        // Dismisses the dialog and sends the bar's value as the new lux change. The row text is
        // not set here; it changes only when updateDevice re-reads the attributes.
        tvFinish.setOnClickListener {
            sensingRangeTimeDialog.dismiss()
            mPresenter.setLuxChange(sbRange.progress)
        }

        sensingRangeTimeDialog = BottomDialog(context!!, selectSensingRangeTimeView)

        // 光照变化 Dialog
        val lightChangeDifferenceTimeView =
            View.inflate(context, R.layout.dialog_light_change_difference_time, null)
        // This dialog edits sensitivity as a percent. It is opened from the cl_sensing_range row.
        val tvFinishLcdt: TextView =
            lightChangeDifferenceTimeView.findViewById(R.id.tv_lcdt_finish)
        var seekbarLcdtg: KBubbleSeekBarByPercent =
            lightChangeDifferenceTimeView.findViewById(R.id.sb_lcdt)

        val ivQs: ImageView = lightChangeDifferenceTimeView.findViewById(R.id.iv_lcdt_queshen)
        val tvQs: TextView = lightChangeDifferenceTimeView.findViewById(R.id.tv_lcdt_queshen)

        val ivHeader: ImageView =
            lightChangeDifferenceTimeView.findViewById(R.id.iv_czcgq_header)
        val ivBody: ImageView = lightChangeDifferenceTimeView.findViewById(R.id.iv_czcgq)
        val lineLcdt0: View = lightChangeDifferenceTimeView.findViewById(R.id.v_line_p0)
        val lineLcdt25: View = lightChangeDifferenceTimeView.findViewById(R.id.v_line_p25)
        val lineLcdt75: View = lightChangeDifferenceTimeView.findViewById(R.id.v_line_p50)
        val lineLcdt100: View = lightChangeDifferenceTimeView.findViewById(R.id.v_line_p100)

        val lineLcdtLong0: View = lightChangeDifferenceTimeView.findViewById(R.id.v_line_p0s)
        val lineLcdtLong25: View = lightChangeDifferenceTimeView.findViewById(R.id.v_line_p25s)
        val lineLcdtLong75: View = lightChangeDifferenceTimeView.findViewById(R.id.v_line_p50s)
        val lineLcdtLong100: View = lightChangeDifferenceTimeView.findViewById(R.id.v_line_p100s)

        val tvLcdt0: TextView = lightChangeDifferenceTimeView.findViewById(R.id.tv_lcdt_p0)
        val tvLcdt25: TextView = lightChangeDifferenceTimeView.findViewById(R.id.tv_lcdt_p25)
        val tvLcdt75: TextView = lightChangeDifferenceTimeView.findViewById(R.id.tv_lcdt_p50)
        val tvLcdt100: TextView = lightChangeDifferenceTimeView.findViewById(R.id.tv_lcdt_p100)

        // 设置进度被改变时改变 UI
        fun setProgressUIByLcdt(progress: Int) {
            tempRangeText = "${progress}Lux"

            val progressValue = progress / 25
            Log.d("Jsmith", "setProgressUIByLcdt: progressValue = $progressValue")
            val lines = arrayOf(lineLcdt0, lineLcdt25, lineLcdt75, lineLcdt100)
            lines.forEachIndexed { index, view ->
                if (index == progressValue) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }

            val linesSinLong = arrayOf(lineLcdtLong0, lineLcdtLong25, lineLcdtLong75, lineLcdtLong100)
            linesSinLong.forEachIndexed { index, view ->
                if (index == progressValue) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }

            val tvs = arrayOf(tvLcdt0, tvLcdt25, tvLcdt75, tvLcdt100)
            tvs.forEachIndexed { index, view ->
                if (index == progressValue) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }


        // Snaps a percent to the nearest of 0, 25, 50, 75 or 100 and shows the matching picture.
        // For example, 40 falls in 38..62, which moves the bar to 50 and shows img_czcgq_50. A
        // value in 0..12 snaps to 0 and shows the ivQs and tvQs pair in place of the header and
        // body images. A value outside 0..100 matches no branch and changes nothing.
        fun setLcdtgUI(progress: Int) {

            when (progress) {
                in (0..12) -> {
                    seekbarLcdtg.setProgress(0.0F)
                    ivQs.visibility = View.VISIBLE
                    tvQs.visibility = View.VISIBLE

                    ivHeader.visibility = View.GONE
                    ivBody.visibility = View.GONE
                }
                in (13..37) -> {
                    seekbarLcdtg.setProgress(25.0F)
                    ivQs.visibility = View.GONE
                    tvQs.visibility = View.GONE

                    ivHeader.visibility = View.VISIBLE
                    ivBody.visibility = View.VISIBLE
                    ivBody.setImageDrawable(resources.getDrawable(R.drawable.img_czcgq_25))
                }
                in (38..62) -> {
                    seekbarLcdtg.setProgress(50.0F)
                    ivQs.visibility = View.GONE
                    tvQs.visibility = View.GONE

                    ivHeader.visibility = View.VISIBLE
                    ivBody.visibility = View.VISIBLE
                    ivBody.setImageDrawable(resources.getDrawable(R.drawable.img_czcgq_50))
                }
                in (63..87) -> {
                    seekbarLcdtg.setProgress(75.0F)
                    ivQs.visibility = View.GONE
                    tvQs.visibility = View.GONE

                    ivHeader.visibility = View.VISIBLE
                    ivBody.visibility = View.VISIBLE
                    ivBody.setImageDrawable(resources.getDrawable(R.drawable.img_czcgq_75))
                }
                in (88..100) -> {
                    seekbarLcdtg.setProgress(100.0F)

                    ivQs.visibility = View.GONE
                    tvQs.visibility = View.GONE

                    ivHeader.visibility = View.VISIBLE
                    ivBody.visibility = View.VISIBLE
                    ivBody.setImageDrawable(resources.getDrawable(R.drawable.img_czcgq_100))
                }
            }
        }

        seekbarLcdtg.setColors(
            resources.getColor(R.color.gradient_coldColor),
            resources.getColor(R.color.gradient_startColor)
        )
        seekbarLcdtg.setEnable(true)
        // Seeded from sensitivity and snapped the same way, so a stored 60 shows as 50.
        setLcdtgUI(attrBean!!.sensitivity)

        // Dismisses the dialog and sends the bar's current progress as the sensitivity. A drag
        // ends in getProgressOnActionUp, which calls setLcdtgUI before this can be pressed.
        tvFinishLcdt.setOnClickListener {
            lightChangeDifferenceTimeDialog.dismiss()
            mPresenter.setSensitivity(seekbarLcdtg.progress)
        }

        seekbarLcdtg.setOnProgressChangedListener(object :
            KBubbleSeekBarByPercent.OnProgressChangedListener {
            override fun onProgressChanged(
                seekBar: KBubbleSeekBarByPercent?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // As with the lux bar, dragging only logs. The snapping waits for the release.
                if (fromUser) {
                    Log.d("Jsmith", "onStopTrackingTouch: seekBar?.progress = ${seekBar?.progress}")
                }
            }

            override fun getProgressOnFinally(
                seekBar: KBubbleSeekBarByPercent?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {

            }

            override fun getProgressOnActionUp(
                seekBar: KBubbleSeekBarByPercent?,
                progress: Int,
                progressFloat: Float
            ) {
                // 百分比特殊处理一下
                seekBar?.let {
                    // Snaps the released value to its step and switches the picture to match.
                    setLcdtgUI(it.progress)
                }
            }
        })
        // Built after its listeners are set. It is shown from the cl_sensing_range row.
        lightChangeDifferenceTimeDialog = BottomDialog(context!!, lightChangeDifferenceTimeView)
    }


    /**
     * The base fragment calls this to get mPresenter, which every dialog and decode call here
     * uses.
     */
    override fun initPresenter(): ExistSensorPresenter {
        return ExistSensorPresenter()
    }

    /**
     * Called when fresh device data arrives. It decodes into attrBean again and refreshes the
     * texts and the switch; the dialogs are not rebuilt.
     */
    override fun updateDevice() {
        initDeviceStatus()
    }

    override fun getLogTag(): String = "javaClass"

    /**
     * Resumes a paused animation and starts one that has not started. A running animation is left
     * alone, so repeated calls from updateSwitch don't restart the turn.
     */
    private fun startOrResumeAnimator() {
        if (mRotateAnimator.isPaused) {
            mRotateAnimator.resume()
        } else if (!mRotateAnimator.isStarted) {
            mRotateAnimator.start()
        }
    }

    /**
     * Cancels only while running. The end listener then resets the rotation to 0.
     */
    private fun stopAnimator() {
        if (mRotateAnimator.isRunning) {
            mRotateAnimator.cancel()
        }
    }

    /**
     * Both online outcomes keep the circle turning; only onOffline stops it.
     */
    override fun onNoMobile() {
        startOrResumeAnimator()
    }

    override fun onMobile() {
        startOrResumeAnimator()
    }

    /**
     * Stops the circle while the device is offline.
     */
    override fun onOffline() {
        stopAnimator()
    }

    /**
     * Holds the last value given to setNetWork. It is compared with == true, so null counts as
     * online.
     */
    var mOffline: Boolean? = false

    override fun setNetWork(offline: Boolean) {
        super.setNetWork(offline)
        mOffline = offline;
    }


    /**
     * When offline, stops the circle before the base update. When online, lets the base decide
     * first and then starts or resumes the circle, whether the base returns true or false. The
     * base result is returned unchanged.
     */
    override fun updateSwitch(): Boolean {
        val isWorked: Boolean
        if (mOffline == true) {
            onOffline()
            isWorked = super.updateSwitch()
        } else {
            isWorked = super.updateSwitch()
            if (isWorked) {
                onNoMobile()
            } else {
                onMobile()
            }
        }

        return isWorked
    }

    /**
     * Delivered on the main thread, so setting the text here is allowed. This only fires after the
     * registration made in onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ExistSensorEvent) {
        if (event.isNoBody) {
            // Status text comes from string resources here, while initDeviceStatus writes its own
            // literal words.
            tvExistSensorStatus.text = getText(R.string.unmanned)
        } else {
            tvExistSensorStatus.text = getText(R.string.someone)
        }
    }

    /**
     * Registered in onStart but unregistered only in onDestroy, so events still arrive while the
     * fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        EventBusUtils.register(this)
    }

    /**
     * Stops the circle and drops the event subscription when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopAnimator()
        EventBusUtils.unRegister(this)
    }

    /**
     * Stops the circle when the fragment leaves the screen. onResume starts it again through
     * updateSwitch.
     */
    override fun onPause() {
        super.onPause()
        stopAnimator()
    }

    /**
     * Re-checks the switch and network state, which also restarts the circle that onPause stopped.
     */
    override fun onResume() {
        super.onResume()
        updateSwitch()
    }

    /**
     * Each row opens a dialog only for householders. The sensing-range row opens the sensitivity
     * dialog and the light-change row opens the lux-change dialog, matching the value each row's
     * text shows.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_unoccupied_time ->
                if (isHouseHolder) {
                    unoccupiedTimeDialog.show()
                }
            R.id.cl_sensing_range ->
                if (isHouseHolder) {
                    lightChangeDifferenceTimeDialog.show()
                }
            R.id.cl_light_change_difference ->
                if (isHouseHolder) {
                    sensingRangeTimeDialog.show()
                }
        }

    }


    /**
     * Lists typeStrings and reads attrBean.nobody_time from the outer fragment to mark the chosen
     * row. Item clicks go to mListener with the row index.
     */
    inner class UnoccupiedTimeAdapter(val data: Array<Int>) :
        RecyclerView.Adapter<UnoccupiedTimeAdapter.VH>(), View.OnClickListener {

        /**
         * Holds the row's label, its check mark and its bottom divider.
         */
        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val tvUtTime: TextView = itemView.findViewById(R.id.tv_ut_time)
            val ivUtSelect: ImageView = itemView.findViewById(R.id.iv_ut_select)
            val vLine: View = itemView.findViewById(R.id.v_ut_line)
        }

        /**
         * The adapter itself is set as the one shared click listener on each new item view. The
         * row index is read back from the tag that onBindViewHolder sets.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_unoccupied_time, viewGroup, false)
            view.setOnClickListener(this)
            return VH(view)
        }

        /**
         * The first entry is labelled in seconds and the rest in whole minutes, the same rule the
         * fragment texts use.
         */
        override fun onBindViewHolder(vh: VH, position: Int) {
            if (position == 0) {
                vh.tvUtTime.text = "${data[position]}" + "秒"
            } else {
                vh.tvUtTime.text = "${(data[position] / 60)}" + "分钟"
            }

            // INVISIBLE rather than GONE keeps the row layout the same whether or not it is
            // checked.
            if (attrBean!!.nobody_time == position) {
                vh.ivUtSelect.visibility = View.VISIBLE
            } else {
                vh.ivUtSelect.visibility = View.INVISIBLE
            }

            // With the seven entries of typeStrings, only position 6 hides its divider.
            if (position == data.size - 1) {
                vh.vLine.visibility = View.GONE
            } else {
                vh.vLine.visibility = View.VISIBLE
            }

            // The tag is set again on every bind, so a recycled view reports the row it now shows.
            vh.itemView.setTag(position)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        var mListener: MyItemOnClickListener? = null

        fun setItemOnClickListener(listener: MyItemOnClickListener) {
            this.mListener = listener
        }

        /**
         * Reads the row index back from the tag. v!! and the Int cast rely on onBindViewHolder
         * having run for this view.
         */
        override fun onClick(v: View?) {
            mListener?.onItemOnClick(v!!, v.tag as Int)
        }
    }

    /**
     * Lets the fragment react to a row choice with the row's index.
     */
    interface MyItemOnClickListener {
        fun onItemOnClick(view: View?, position: Int)
    }

}
