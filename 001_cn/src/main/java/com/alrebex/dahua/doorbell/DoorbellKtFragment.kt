/*
 * Doorbell screen that shows live video from the device, a list of alarm records and a link to the
 * device's details. initView sets up the list and its adapter and binds the living control view.
 * initData then calls initPlayer, which creates the player once and attaches it to that view.
 * Three seconds later the presenter is asked for history, and its results come back through
 * onGetAlertList. onDestroy releases the player if one was made.
 */
package com.alrebex.dahua.doorbell

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.TextView

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment
import cn.alrebex.it.hdhome.base.utils.RouteUtil
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice
import cn.alrebex.it.hdtoolkits.thread.ThreadManager

import com.alrebex.dahua.R
import com.alrebex.dahua.doorbell.bean.DoorbellAlarmBean
import com.alrebex.dahua.doorbell.view.BackupControlView
import com.alrebex.dahua.doorbell.view.IControlView
import com.alrebex.dahua.doorbell.view.LivingControlView
import com.alrebex.dahua.player.DahuaPlayListener
import com.alrebex.dahua.player.DahuaPlayer
import com.alrebex.dahua.player.IPlayer
import com.alrebex.dahua.player.IPlayerListener
import com.alrebex.dahua.view.VideoContainer

class DoorbellKtFragment : BaseDeviceNativeFragment<DoorbellPresenter, DoorbellPresenter.IDoorbellView>(),
    View.OnClickListener, DoorbellPresenter.IDoorbellView, IPlayerListener {


    lateinit var m_iv_history_edit: View
    lateinit var mRecyclerView: RecyclerView
    lateinit var mPlayer: IPlayer
    /**
     * Chooses which control view receives player status changes; it starts true and nothing here
     * sets it to false.
     */
    var mIsLiving: Boolean = true

    var mAdapter: DoorbellAlarmAdapter? = null

    lateinit var mLivingControlView: IControlView

    lateinit var mBackupControlView: IControlView

    companion object {
        /**
         * Puts the device into the fragment's arguments under the key room_device, so it is kept
         * when the fragment is recreated.
         */
        fun newInstance(device: RoomDevice): DoorbellKtFragment {
            val args = Bundle()
            args.putParcelable("room_device", device)
            val fragment = DoorbellKtFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dahua_fragment_doorbell
    }

    override fun initPresenter(): DoorbellPresenter {
        return DoorbellPresenter()
    }


    override fun getLogTag(): String {
        // Builds a throwaway instance only to read the simple class name.
        return DoorbellKtFragment().javaClass.simpleName
    }

    override fun onGetAlertList(list: List<DoorbellAlarmBean>?) {
        // A null list is replaced with an empty one, so the adapter always gets a list.
        val lResult: List<DoorbellAlarmBean> = list ?: ArrayList()

        // The adapter update is posted to the UI thread, since this callback may be called from
        // another thread.
        ThreadManager.getInstance().postUITask {
            mAdapter?.setNewData(lResult)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player exists only if initPlayer ran with a non-null roomDevice, so it may be
        // uninitialized here.
        if (this::mPlayer.isInitialized) {
            mPlayer.release()
        }
    }

    override fun updateDevice() {

    }

    override fun initView(content: View) {
        super.initView(content)

        // Both control views are created here because the status listener may route to either one,
        // but only the living view is bound to the layout below.
        mLivingControlView = LivingControlView()

        mBackupControlView = BackupControlView()

        mIvSwitch.visibility = View.GONE

        // The header's back view is reused as a labelled link that opens device details through
        // onClick.
        val tv = mContainer.findViewById<TextView>(R.id.iv_back)

        if (tv != null) {
            tv.visibility = View.VISIBLE
            tv.text = "更多"
            tv.setOnClickListener(this)
        }


        mRecyclerView = content.findViewById(R.id.recyclerview)

        mRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        mAdapter = DoorbellAlarmAdapter(context)


        mRecyclerView.adapter = mAdapter

        mLivingControlView.initView(content)

        m_iv_history_edit = content.findViewById(R.id.iv_history_edit)
        m_iv_history_edit.setOnClickListener(this)

    }

    override fun initData() {
        super.initData()
        initPlayer()
    }


    private fun initPlayer() {
        // Without a device nothing is created and no history is requested.
        if (roomDevice != null) {
            showPlayerLoading()
            // The player is created only once
            if (!this::mPlayer.isInitialized) {
                Log.e("DDD", "init player");
                mPlayer = DahuaPlayer()
                // Requires the fragment's view to exist; if it is null, the non-null assertion
                // throws.
                mPlayer.init(view!!.findViewById<VideoContainer>(R.id.live_window_content))
                mPlayer.setDahuaPlayListener(object :
                        DahuaPlayListener() {
                    override fun onPlayerStatusChange(status: Int) {
                        Log.e("DDD", "onPlayerStatusChange,living=" + mIsLiving + ",status=" + status)

                        if (mIsLiving) {
                            mLivingControlView.onPlayerStatusChange(status)
                        } else {
                            mBackupControlView.onPlayerStatusChange(status)
                        }
                    }
                })

                mPlayer.initData(roomDevice)
                // Only the living control view gets the player; the backup view is never attached
                // here.
                mLivingControlView.attachPlayer(mPlayer, roomDevice)
            }

            // History is requested after a fixed 3000 ms delay on every initPlayer call, even when
            // the player already existed.
            mContainer.postDelayed({
                mPresenter?.getHistory(roomDevice.device_sn)
            }, 3000L)

        }

    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                // iv_back opens the device detail screen, while iv_history_edit is matched but
                // does nothing.
                R.id.iv_back ->
                    RouteUtil.gotoDeviceDetail(activity, roomDevice)
                R.id.iv_history_edit -> {
                }
            }

        }
    }


    override fun hidePlayerLoading() {
    }

    override fun showPlayerLoading() {
    }
}
