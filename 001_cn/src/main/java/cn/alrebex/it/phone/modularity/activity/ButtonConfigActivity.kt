/*
 * Shows the devices that can be bound to a button, grouped by room, lets the user tick some of
 * them and passes the ticked ones on to ButtonConfigAttributeActivity. The presenter parses the
 * launching intent in initData. On every onResume its stored params feed onRoomInfoListChanged,
 * which sets the adapter's bind type, replaces the room groups and rebuilds the room tabs when
 * they no longer match. Each room row holds an inner adapter whose Triple keeps one tick flag per
 * device; getCheckedDevices reads those flags, and binds and tick changes re-run setHeadRightTv to
 * restyle the header's next button.
 */
package cn.alrebex.it.phone.modularity.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.support.annotation.StringRes
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import cn.alrebex.it.common.ui.activity.BasePresenterActivity
import cn.alrebex.it.common.ui.adapter.CommonAdapter
import cn.alrebex.it.common.ui.adapter.base.ViewHolder
import cn.alrebex.it.common.ui.mvp.IBaseView
import cn.alrebex.it.common.ui.widget.DividerItemDecoration
import cn.alrebex.it.common.ui.widget.view.GradientTextView
import cn.alrebex.it.common.ui.widget.view.RoundIconView
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice
import cn.alrebex.it.hdhome.util.device.DeviceUtil
import cn.alrebex.it.logger.BHLog
import cn.alrebex.it.phone.R
import cn.alrebex.it.phone.modularity.presenter.BindType
import cn.alrebex.it.phone.modularity.presenter.ButtonConfigPresenter
import cn.alrebex.it.phone.modularity.presenter.ButtonConfigRepositoryImpl
import cn.alrebex.it.phone.util.MarshallDeviceUtil

/**
 * 按键配置移动端
 * 选择设备
 */
class ButtonConfigActivity : BasePresenterActivity<ButtonConfigPresenter, IBaseView>(), ButtonConfigPresenter.IRoomInfoView {

    lateinit var tabLayout: TabLayout
    lateinit var groupRcv: RecyclerView
    /**
     * Lazy, with this activity as its Context; RoomDevicesAdapter casts that Context back to
     * ButtonConfigActivity to restyle the header, so it must not be given another Context.
     */
    private val groupRcvAdapter by lazy { RoomDevicesAdapter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_switch_channel_cfg
    }

    override fun initPresenter(): ButtonConfigPresenter {
        return ButtonConfigPresenter(ButtonConfigRepositoryImpl())
    }


    override fun initData() {
        super.initData()
        // The presenter keeps what it parses here; refreshRoomInfoList and onRoomInfoListChanged
        // later read it back through getButtonConfigParams.
        intent?.let { mPresenter.parsePadButtonConfigParams(it) }
    }

    override fun initContentView() {
        super.initContentView()
        bindViews()
    }

    override fun onHeadRightClicked() {
        val checkedDevices = groupRcvAdapter.getCheckedDevices()
        // An empty selection only shows a toast and stays on this screen.
        if (checkedDevices.isEmpty()) {
            showToast(getString(R.string.error_no_pick_devices))
        } else {
            checkedDevices.forEach { BHLog.d("checkedDevices", "${it.device_uuid} >>> ${it.device_name}") }
            Intent(this, ButtonConfigAttributeActivity::class.java).apply {
                // The cast needs an ArrayList; getCheckedDevices builds its result with
                // mutableListOf, which is an ArrayList on the JVM.
                putParcelableArrayListExtra("checked_devices", checkedDevices as ArrayList<Parcelable>)
                // Copies every extra of this screen's own intent onto the new one, so the next
                // screen gets the same button-config parameters alongside the picked devices.
                putExtras(intent)
                startActivity(this)
            }
        }
    }

    /**
     * Recomputes the style from the current tick state on every call: the text turns clickable
     * with the primary colour only when more than one device is checked, so a single ticked device
     * still leaves it greyed and not clickable.
     */
    override fun setHeadRightTv(@StringRes strId: Int) {
        val checkedDevices = groupRcvAdapter.getCheckedDevices()
        if (checkedDevices.size > 1) {
            with(headRightTv) {
                isClickable = true
                setTextColor(resources.getColor(R.color.main_primary_color))
                setBackground(getDrawable(R.drawable.shape_main_primary_stroke_bg))
                setText(strId)
                visibility = View.VISIBLE
            }
        } else {
            with(headRightTv) {
                isClickable = false
                setTextColor(resources.getColor(R.color.main_primary_unclickable_color))
                setBackground(getDrawable(R.drawable.shape_main_primary_stroke_unclickable_bg))
                setText(strId)
                visibility = View.VISIBLE
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so the groups and tabs follow the presenter's
        // current params.
        refreshRoomInfoList()
    }

    /**
     * 刷新房间信息列表
     */
    private fun refreshRoomInfoList() {
        mPresenter?.getButtonConfigParams()?.let {
            onRoomInfoListChanged(it.roomInfoList)
        }
    }

    private fun bindViews() {
        tabLayout = findViewById(R.id.tab_category)

        groupRcv = findViewById<RecyclerView>(R.id.rv_device).apply {
            layoutManager = LinearLayoutManager(this@ButtonConfigActivity)
            adapter = groupRcvAdapter
        }

        // No inner adapter exists yet, so no device is checked and the button starts in its
        // unclickable style.
        setHeadRightTv(R.string.next)
        // The header title is the title read from the intent followed by the pick_device text.
        setHeaderCenter(mPresenter.readIntent(intent).title + getString(R.string.pick_device))
    }


    /**
     * The bind type must be set before any row binds, because convert passes the adapter's
     * lateinit bindType to each inner adapter.
     */
    override fun onRoomInfoListChanged(roomInfoList: List<RoomInfo>) {
        // List<Pair<RoomName,List<RoomDevice>
        mPresenter?.getButtonConfigParams()?.let {
            // bindType 传入
            groupRcvAdapter.setBindType(it.bindType)

            val canBindButtonDevicesGroupByRoom = mPresenter?.getCanBindButtonDevicesGroupByRoom()
            // 添加分组信息
            groupRcvAdapter.replaceAll(canBindButtonDevicesGroupByRoom)

            // 标签与房间一一对应时无需刷新
            if (with(tabLayout) { tabCount == roomInfoList.size && (0 until tabCount).firstOrNull { (getTabAt(it)?.tag as RoomInfo).room_id != roomInfoList[it].room_id } == null }) {
                // Returns after the groups are already replaced, keeping the tabs and their
                // selection. The test compares tabs to rooms position by position by room_id,
                // against the unfiltered list: tab tags with ids 1,2,3 and rooms 1,2,3 skip the
                // rebuild.
                return
            }

            // 这里只刷新有可绑定设备的房间
            val cs = canBindButtonDevicesGroupByRoom?.map { it.first }
            if (cs != null) {
                // Keeps only rooms whose name appears among the groups; matching is by room name,
                // not room_id.
                val newList = roomInfoList.filter { cs.contains(it.room_name) }
                doTabsRefresh(newList)
            }
        }
    }


    private fun doTabsRefresh(roomInfoList: List<RoomInfo>) {
        resetTabLayout()
        setupTabsBy(roomInfoList)
    }


    private fun resetTabLayout() {
        tabLayout.apply {
            removeAllTabs()
            // setupTabsBy adds a new listener on each rebuild; without clearing, listeners would
            // pile up and every selection would scroll and toggle dots once per listener.
            clearOnTabSelectedListeners()
        }
    }


    private fun setupTabsBy(roomInfoList: List<RoomInfo>) {
        for (roomInfo in roomInfoList) {
            // The RoomInfo is stored as the tab's tag; the selection listener and the match test
            // in onRoomInfoListChanged both cast it back.
            tabLayout.addTab(tabLayout.newTab().setCustomView(setupTab(roomInfo)).setTag(roomInfo))
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 滚动到指定item
                val ri: RoomInfo = tab.tag as RoomInfo

                // Finds the group by room name in the adapter's current data; -1 means no group
                // has that name, and the list is left where it is.
                val position = groupRcvAdapter.datas.indexOfFirst { it -> it.first == ri.room_name }
                if (position != -1) {
                    groupRcv.smoothScrollToPosition(position)
                }

                // view_dot marks the selected tab; onTabUnselected hides it again.
                tab.customView?.findViewById<View>(R.id.view_dot)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<View>(R.id.view_dot)?.visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // the first tab is selected as it is added, before this listener: select() below reselects it
                tab.customView?.findViewById<View>(R.id.view_dot)?.visibility = View.VISIBLE
            }

        })
        // Selecting the first tab after the listener is attached shows its dot and scrolls to its
        // group; with no rooms there is no tab to select.
        if (!roomInfoList.isEmpty()) {
            tabLayout.getTabAt(0)?.select()
        }
    }

    private fun setupTab(roomInfo: RoomInfo): View? {
        // Inflated with no parent; the returned view becomes the tab's custom view, where view_dot
        // is later looked up.
        return LayoutInflater.from(this).inflate(R.layout.item_add_room_device_category, null).apply {
            this?.findViewById<GradientTextView>(R.id.tv_category_name)?.apply {
                text = roomInfo.room_name
            }
        }
    }


    /**
     * Binds one row per room, each a Pair of room name and its devices, and nests a device list in
     * each row. subAdapters keeps the inner adapters created so far, and their tuples carry the
     * tick flags that getCheckedDevices collects.
     */
    class RoomDevicesAdapter(val ctx: Context) : CommonAdapter<Pair<String, List<RoomDevice>>>(ctx, R.layout.layout_room_devices) {

        private lateinit var bindType: BindType

        private val subAdapters: MutableList<InnerDevicesAdapter> = mutableListOf()


        fun getCheckedDevices(): List<RoomDevice> {
            val devices: MutableList<RoomDevice> = mutableListOf()
            // Skips inner adapters whose room name and device list no longer form a pair in the
            // current data, so groups dropped by replaceAll add nothing. Flags and devices share
            // indexes: flags false,true,true over devices A,B,C give B and C.
            subAdapters.filter { datas.contains(Pair(it.tuple.first, it.tuple.second)) }.forEach { adapter ->
                if (!adapter.tuple.third.isEmpty()) {
                    adapter.tuple.third.forEachIndexed { index, b ->
                        if (b) {
                            devices.add(adapter.tuple.second[index])
                        }
                    }
                }
            }

            return devices
        }

        fun setBindType(type: Int) {
            // Converts the raw int from the params; only the Folder case shows check boxes in the
            // inner rows.
            this.bindType = BindType.getBindType(type)
        }

        override fun convert(holder: ViewHolder, pair: Pair<String, List<RoomDevice>>, position: Int) {
            // Holders are never recycled, so each row's inner RecyclerView keeps the adapter set
            // below and gets it only once per holder.
            holder.setIsRecyclable(false)

            val roomNameTv: TextView = holder.getView(R.id.room_name) as TextView
            roomNameTv.text = pair.first

            (holder.getView(R.id.rv_device) as RecyclerView).apply {
                // 已设置过适配器时不再重复创建
                if (adapter == null) {
                    //item 设置
                    layoutManager = LinearLayoutManager(ctx)
                    // Reuses the tick flags of an earlier inner adapter for the same room name
                    // only if its device list equals the new one; otherwise the room starts with
                    // all flags false. The old adapter is removed first so a room name is not
                    // listed twice.
                    val old = subAdapters.firstOrNull { it.tuple.first == pair.first }
                    old?.let { subAdapters.remove(it) }
                    adapter = InnerDevicesAdapter(ctx, bindType, old?.tuple?.takeIf { it.second == pair.second }
                            ?: Triple(pair.first, pair.second, pair.second.map { false }.toMutableList()))
                    subAdapters.add(adapter as InnerDevicesAdapter)
                    // Added only when the adapter is first set, so dividers do not stack on
                    // rebinds.
                    addItemDecoration(DividerItemDecoration(ctx, 0, 1, ContextCompat.getColor(ctx, R.color.white_5)))
                }
            }
            //控制右上角显示
            (ctx as ButtonConfigActivity).setHeadRightTv(R.string.next)
        }


        inner class InnerDevicesAdapter(val ctx: Context, private val bindType: BindType, val tuple: Triple<String, List<RoomDevice>, MutableList<Boolean>>) : CommonAdapter<RoomDevice>(ctx, R.layout.item_switch_channel_cfg, tuple.second) {


            /**
             * Binds one device row: the on/off toggle, the room-prefixed name, the icon and, for
             * Folder bindings, the check box tied to tuple.third[position].
             */
            override fun convert(holder: ViewHolder, roomDevice: RoomDevice, position: Int) {
                val switchIcon = holder.getView(R.id.iv_switch) as RoundIconView
                switchIcon.setImageResource(R.drawable.selector_switch_small)
                // Selected means the device is not open, as DeviceUtil.isOpen reports it.
                switchIcon.isSelected = !DeviceUtil.isOpen(roomDevice)
                if (roomDevice.device_category_id == 5) {
                    switchIcon.visibility = View.VISIBLE
                } else {
                    switchIcon.visibility = View.GONE
                }
                switchIcon.setOnClickListener {
                    //打开还是关闭
                    val bValue = it.isSelected
                    // A selected toggle sends bValue true to closeOrOpen and swaps in the open
                    // icon; the selection is flipped afterwards so the next click sends the
                    // opposite value.
                    MarshallDeviceUtil.closeOrOpen(roomDevice, bValue)
                    BHLog.d("ButtonConfig", "" + bValue)
                    (holder.getView(R.id.iv_device) as ImageView).setImageResource(
                            if (bValue) {
                                //开
                                DeviceStatusUtil.getDeviceIconsOpen(roomDevice, 1)
                            } else {
                                //关
                                DeviceStatusUtil.getDeviceIconsClose(roomDevice, 1)
                            }
                    )
                    it.isSelected = !bValue

                }

                // Row text is the room name and the device name separated by " | ".
                holder.setText(R.id.tv_device_name, tuple.first + " | " + roomDevice.device_name)

                (holder.getView(R.id.iv_device) as ImageView).setImageResource(DeviceStatusUtil.getAllDeviceIcon(roomDevice))
                (holder.getView(R.id.cb_select_device) as CheckBox?)?.apply {
                    if (bindType is BindType.Folder) {
                        visibility = View.VISIBLE
                        // Dropping the listener first keeps the isChecked assignment below from
                        // firing a listener left by an earlier bind and writing into the flags.
                        setOnCheckedChangeListener(null)
                        isChecked = tuple.third[position]
                        // Each tick writes the flag for this position and restyles the header, so
                        // the next button follows the count of checked devices.
                        setOnCheckedChangeListener { _, isChecked ->
                            tuple.third[position] = isChecked
                            //控制右上角显示
                            (ctx as ButtonConfigActivity).setHeadRightTv(R.string.next)
                        }
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

}
