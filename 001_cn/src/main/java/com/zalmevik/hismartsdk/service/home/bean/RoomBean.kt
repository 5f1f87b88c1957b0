package com.zalmevik.hismartsdk.service.home.bean

/**
 * A room of the user's home; defaultRoom is "1" for the room new devices go to.
 */
data class RoomBean(
    var roomId: String = "",
    var roomName: String = "",
    var roomDesc: String = "",
    var defaultRoom: String = "0"
)
