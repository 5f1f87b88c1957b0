package net.elvorix

object ByteUtil2 {

    /**
     * Two upper-case hex digits a byte, no separators; empty for null.
     */
    @JvmStatic
    fun toHexString(bytes: ByteArray?): String {
        if (bytes == null) {
            return ""
        }
        val builder = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            builder.append(String.format("%02X", b.toInt() and 0xFF))
        }
        return builder.toString()
    }
}
