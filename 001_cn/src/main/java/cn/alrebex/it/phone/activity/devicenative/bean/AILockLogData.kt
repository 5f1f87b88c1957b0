/*
 * Holds a date together with a list of lock log record items.
 */
package cn.alrebex.it.phone.activity.devicenative.bean

import cn.alrebex.it.hdhome.protocol.response.device.LockLogRecordItem
import java.util.Date

data class AILockLogData(var date: Date, var logs: List<LockLogRecordItem>)
