/*
 * Contract for a player control overlay: initView takes the root view, attachPlayer binds a player
 * and room device, onPlayerStatusChange takes integer status codes.
 */
package com.alrebex.dahua.doorbell.view

import android.view.View

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice

import com.alrebex.dahua.player.IPlayer

interface IControlView {

    fun initView(view: View)

    fun attachPlayer(player: IPlayer, roomDevice: RoomDevice)

    fun onPlayerStatusChange(status: Int)

}
