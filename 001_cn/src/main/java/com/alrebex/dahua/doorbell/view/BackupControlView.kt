/*
 * A further IControlView implementation that overrides the three interface callbacks for view
 * setup, player and room device attachment, and player status updates.
 */
package com.alrebex.dahua.doorbell.view

import android.view.View

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice

import com.alrebex.dahua.player.IPlayer

/**
 * 备用的 视频预览 view
 */
class BackupControlView : IControlView {
    override fun initView(view: View) {
        TODO("Not yet implemented")
    }

    override fun attachPlayer(player: IPlayer, roomDevice: RoomDevice) {
        TODO("Not yet implemented")
    }

    override fun onPlayerStatusChange(status: Int) {
        TODO("Not yet implemented")
    }

}
