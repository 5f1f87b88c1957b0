/*
 * Models configuration progress as two singleton states plus a completed state carrying an integer
 * code.
 */
package cn.alrebex.it.hddevicesdk.error

sealed class NetCfgState {
        // 未完成
        object STATE_INCOMPLETE: NetCfgState()
        // 正在取消
        object STATE_CANCELLING: NetCfgState()
        // 已完成
        class STATE_COMPLETE(val code: Int): NetCfgState()
}
