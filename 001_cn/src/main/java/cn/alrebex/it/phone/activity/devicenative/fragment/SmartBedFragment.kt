/*
 * Smart-bed control screen that turns taps into SmartBedDevicePresenter commands, each of which is
 * passed roomDevice. initView binds the views and routes their clicks into onClick. initData
 * builds the memory-save bottom dialog, which must exist before the save buttons are tapped. The
 * isLeg flag, set by the back/leg selector, decides which part the up and down buttons move. The
 * memoryMode value, picked inside the dialog, decides which memory slot the confirm button stores.
 * typeList, setImgs and typeString are parallel arrays read by the same index.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment

import android.os.Build
import android.support.annotation.RequiresApi
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.alrebex.it.common.ui.widget.diaglog.BottomDialog
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment
import cn.alrebex.it.phone.R
import cn.alrebex.it.phone.activity.devicenative.presenter.SmartBedDevicePresenter

class SmartBedFragment : BaseDeviceNativeFragment<SmartBedDevicePresenter, SmartBedDevicePresenter.ISmartBedView>()
        , SmartBedDevicePresenter.ISmartBedView, View.OnClickListener {


    private lateinit var llBedStopSnoring: LinearLayout             //停止打鼾按钮
    private lateinit var llBedTvSeat: LinearLayout                  //TV座位按钮
    private lateinit var llBedZeroPressureSeat: LinearLayout        //零压座位按钮
    private lateinit var llBedKeep_flat: LinearLayout               //平躺座位按钮
    private lateinit var llBedCustom1: LinearLayout                 //自定义座位1按钮
    private lateinit var llBedCustom2: LinearLayout                 //自定义座位2按钮

    private lateinit var tvTypeBack: TextView                       //床垫选择靠背按钮
    private lateinit var tvTypeLeg: TextView                        //床垫选择床腿按钮

    private lateinit var ibtBedUp: ImageButton                      //上
    private lateinit var ibtBedDown: ImageButton                    //下
    private lateinit var ivSaveMemory: ImageView                    //保存记忆座位
    private lateinit var tvSaveMemory: TextView                     //保存记忆座位2
    private lateinit var btHour8: Button                            //8小时后关闭灯光按钮
    private lateinit var btMin10: Button                            //10分钟后关闭灯光按钮
    private lateinit var btHour10: Button                           //10小时后关闭灯光按钮
    private lateinit var imgBedType: ImageView                      //床垫类型图片

    /**
     * Only setAdjustType writes this; the up/down branches in onClick read it to choose between
     * "leg_adjust" and "back_adjust".
     */
    private var isLeg: Boolean = false                      //是否床腿被调整 默认靠背被调整
    private lateinit var bottomDialog: BottomDialog                 //底部弹窗
    /**
     * Its order must match setImgs and typeString, because setType uses one index i for all three.
     */
    private lateinit var typeList: ArrayList<View>                  //座位列表
    /**
     * Entry i is the preview image for typeList[i], so the two custom seats at indexes 4 and 5
     * reuse the TV image.
     */
    private var setImgs: IntArray = intArrayOf(R.drawable.img_stop_snoring, R.drawable.img_tv_set,
            R.drawable.img_zero_set, R.drawable.img_horizontal_set,
            R.drawable.img_tv_set, R.drawable.img_tv_set)   //图片资源集合
    /**
     * Only indexes 0 to 3 are ever sent through setMode, since indexes 4 and 5 call
     * setMemory1/setMemory2 instead.
     */
    private var typeString: Array<String> = arrayOf("stop_snoring", "tv", "zero_pressure", "lay_flat", "memory1", "memory2")   //设置字符串集合
    /**
     * Stays empty until a dialog row is picked; the confirm button treats any value other than
     * "memory1", empty included, as slot 2.
     */
    private var memoryMode = ""             //记忆座位选择


    override fun getLayoutId(): Int = R.layout.fragment_smart_bed

    override fun initView(content: View?) {
        super.initView(content)

        //根据id找到控件
        llBedStopSnoring = content!!.findViewById(R.id.ll_bed_stop_snoring)
        llBedTvSeat = content.findViewById(R.id.ll_bed_tv_seat)
        llBedZeroPressureSeat = content.findViewById(R.id.ll_bed_zero_pressure_seat)
        llBedKeep_flat = content.findViewById(R.id.ll_bed_keep_flat)
        llBedCustom1 = content.findViewById(R.id.ll_bed_custom1)
        llBedCustom2 = content.findViewById(R.id.ll_bed_custom2)
        imgBedType = content.findViewById(R.id.img_bed_type)

        tvTypeBack = content.findViewById(R.id.tv_type_back)
        tvTypeLeg = content.findViewById(R.id.tv_type_leg)

        ibtBedUp = content.findViewById(R.id.ibt_bed_up)
        ibtBedDown = content.findViewById(R.id.ibt_bed_down)
        ivSaveMemory = content.findViewById(R.id.iv_save_memory)
        tvSaveMemory = content.findViewById(R.id.tv_save_memory)
        btHour8 = content.findViewById(R.id.bt_hour8)
        btMin10 = content.findViewById(R.id.bt_min10)
        btHour10 = content.findViewById(R.id.bt_hour10)

        //给以上控件添加点击事件
        llBedStopSnoring.setOnClickListener(this)
        llBedTvSeat.setOnClickListener(this)
        llBedZeroPressureSeat.setOnClickListener(this)
        llBedKeep_flat.setOnClickListener(this)
        llBedCustom1.setOnClickListener(this)
        llBedCustom2.setOnClickListener(this)
        tvTypeBack.setOnClickListener(this)
        tvTypeLeg.setOnClickListener(this)
        ibtBedUp.setOnClickListener(this)
        ibtBedDown.setOnClickListener(this)
        ivSaveMemory.setOnClickListener(this)
        tvSaveMemory.setOnClickListener(this)
        btHour8.setOnClickListener(this)
        btMin10.setOnClickListener(this)
        btHour10.setOnClickListener(this)

        // typeList is only built here, so calling setType before initView hits an uninitialized
        // lateinit property and throws.
        typeList = arrayListOf(llBedStopSnoring, llBedTvSeat, llBedZeroPressureSeat, llBedKeep_flat, llBedCustom1, llBedCustom2)
        mIvSwitch.visibility = View.GONE
    }

    override fun initData() {
        super.initData()

        // Creates bottomDialog; the save-memory clicks call show() on it, so they rely on this
        // step having run.
        initDialog()
    }

    /**
     * 设置座位类型
     */
    fun setType(id: Int) {
        // Highlights the matching seat and resets all the others, so only one is shown as
        // selected. Clicking zero pressure gives i = 2, which shows setImgs[2] and sends
        // setMode(roomDevice, "zero_pressure"). Clicking custom1 gives i = 4, which calls
        // setMemory1(roomDevice, true). An id that matches no view resets every background and
        // sends nothing.
        typeList.forEachIndexed { i, view ->
            if (view.id == id) {
                //当前点击的位置，设置背景色
                view.background = activity?.getDrawable(R.drawable.shape_bed_type_select)
                //将图像设置为当前选中的图片
                imgBedType.setImageDrawable(activity?.getDrawable(setImgs[i]))

                //针对分别点击做处理
                when (i) {
                    // Recalling a custom seat passes true; the save dialog calls the same methods
                    // with false.
                    4 -> {
                        mPresenter.setMemory1(roomDevice, true)
                    }
                    5 -> {
                        mPresenter.setMemory2(roomDevice, true)
                    }
                    else -> {
                        mPresenter.setMode(roomDevice, typeString[i])
                    }
                }
            } else {
                view.background = activity?.getDrawable(R.drawable.shape_bed_type)
            }
        }
    }

    /**
     * 设置哪个被调整
     * @param isLeg 是否床腿被调整
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun setAdjustType(isLeg: Boolean) {
        // The flag is stored even when activity is null; in that case only the label colours stay
        // unchanged. The chosen label gets main_color_start and the other gets white.
        // Context.getColor(int) needs API 23, hence the M requirement.
        this.isLeg = isLeg
        if (this.isLeg) {
            activity?.let {
                tvTypeBack.setTextColor(it.getColor(R.color.white))
            }
            activity?.let {
                tvTypeLeg.setTextColor(it.getColor(R.color.main_color_start))
            }

        } else {
            activity?.let {
                tvTypeBack.setTextColor(it.getColor(R.color.main_color_start))
            }
            activity?.let {
                tvTypeLeg.setTextColor(it.getColor(R.color.white))
            }
        }
    }

    override fun initPresenter(): SmartBedDevicePresenter {
        return SmartBedDevicePresenter()
    }

    override fun updateDevice() {
    }

    override fun getLogTag(): String = "AIBedFragment"


    /**
     * 点击事件
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onClick(v: View?) {
        // A null v gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.ll_bed_stop_snoring, R.id.ll_bed_tv_seat, R.id.ll_bed_zero_pressure_seat,
            R.id.ll_bed_keep_flat, R.id.ll_bed_custom1, R.id.ll_bed_custom2 -> {
                // v is non-null here because only a real view's id can match these ids.
                setType(v!!.id)
            }
            R.id.tv_type_back -> {
                setAdjustType(false)
            }
            R.id.tv_type_leg -> {
                setAdjustType(true)
            }
            R.id.ibt_bed_up -> {
                // With no selector tapped yet, isLeg is false, so the button moves the back.
                if (isLeg) {
                    mPresenter.setUp(roomDevice, "leg_adjust")
                } else {
                    mPresenter.setUp(roomDevice, "back_adjust")
                }
            }
            R.id.ibt_bed_down -> {
                if (isLeg) {
                    mPresenter.setDown(roomDevice, "leg_adjust")
                } else {
                    mPresenter.setDown(roomDevice, "back_adjust")
                }
            }
            // The icon and its label open the same dialog; the slot itself is chosen and saved
            // inside it.
            R.id.iv_save_memory, R.id.tv_save_memory -> {
                bottomDialog.show()
            }
            R.id.bt_min10 -> {
                // Each timer button sends a fixed duration string: "10M", "8H" or "10H".
                mPresenter.setLightTime(roomDevice, "10M")
            }
            R.id.bt_hour8 -> {
                mPresenter.setLightTime(roomDevice, "8H")
            }
            R.id.bt_hour10 -> {
                mPresenter.setLightTime(roomDevice, "10H")
            }
        }
    }

    fun initDialog() {
        // The layout is inflated with no parent; the views are wired first and the dialog is built
        // last from the finished view.
        val view = View.inflate(context, R.layout.dialog_smart_bed_select_memory, null)

        val cl1 = view.findViewById<ConstraintLayout>(R.id.cl_bed_memory1)
        val cl2 = view.findViewById<ConstraintLayout>(R.id.cl_bed_memory2)
        val iv1 = view.findViewById<ImageView>(R.id.iv_memory_select1)
        val iv2 = view.findViewById<ImageView>(R.id.iv_memory_select2)

        // The row and its check icon (iv1/iv2 below) get the same handler, so tapping either one
        // selects the slot. Each handler checks its own icon and clears the other, keeping exactly
        // one marked.
        cl1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                memoryMode = "memory1"
                iv1.setImageDrawable(context?.getDrawable(R.mipmap.ic_submit))
                iv2.setImageDrawable(context?.getDrawable(R.mipmap.ic_no_select))
            }

        })
        cl2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                memoryMode = "memory2"
                iv1.setImageDrawable(context?.getDrawable(R.mipmap.ic_no_select))
                iv2.setImageDrawable(context?.getDrawable(R.mipmap.ic_submit))
            }

        })

        iv1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                memoryMode = "memory1"
                iv1.setImageDrawable(context?.getDrawable(R.mipmap.ic_submit))
                iv2.setImageDrawable(context?.getDrawable(R.mipmap.ic_no_select))
            }

        })
        iv2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                memoryMode = "memory2"
                iv1.setImageDrawable(context?.getDrawable(R.mipmap.ic_no_select))
                iv2.setImageDrawable(context?.getDrawable(R.mipmap.ic_submit))
            }

        })

        // Tapping confirm is the only way the chosen slot is sent to the device.
        val tvSure = view.findViewById<TextView>(R.id.tv_sure)


        tvSure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // If no row was picked, memoryMode is still empty and slot 2 is saved. memoryMode
                // and the icons are not reset, so the next opening shows the previous choice.
                if (memoryMode == "memory1") {
                    mPresenter.setMemory1(roomDevice, false)
                } else {
                    mPresenter.setMemory2(roomDevice, false)
                }
                bottomDialog.dismiss()
            }

        })

        // context!! throws if the fragment is not attached. The confirm handler reads bottomDialog
        // only when clicked, so assigning it last is enough.
        bottomDialog = BottomDialog(context!!, view)
    }


    override fun onDestroy() {
        super.onDestroy()
        // After this the arrays are empty, so setType must not run, because setImgs[i] would be
        // out of range.
        setImgs = intArrayOf()
        typeString = arrayOf()
    }

}
