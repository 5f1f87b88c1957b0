package com.zalmevik.hismartsdk.service.account.bean

/**
 * 用户信息
 *
 * @param userId 用户Id
 * @param email 邮箱
 * @param phone 手机号
 * @param sex 性别，默认为 "2"
 * @param birthday 出生日期
 * @param userPicUrl 头像地址
 * @param nickName 昵称
 */
data class UserBean(
    var userId: String = "",
    var email: String = "",
    var phone: String = "",
    var sex: String = "2",
    var birthday: String = "",
    var userPicUrl: String = "",
    var nickName: String = ""
)
