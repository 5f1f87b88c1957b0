/*
 * Holds a user name and an image string, compared by value.
 */
package cn.alrebex.it.phone.activity.devicenative.bean

data class DoorLockUserBean(
    var userName: String,
    var userImg: String
)
