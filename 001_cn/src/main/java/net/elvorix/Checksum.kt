package net.elvorix

object Checksum {

    /**
     * The low byte of the sum of all bytes.
     */
    @JvmStatic
    fun calculate(data: ByteArray): Byte {
        var sum = 0
        for (b in data) {
            sum += b.toInt() and 0xFF
        }
        return (sum and 0xFF).toByte()
    }
}
