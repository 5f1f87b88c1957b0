/*
 * Constants shared by device network setup: the proto name that marks soft-AP configuration,
 * HTTP-style status codes, app error codes in the thousands, a negative SDK-not-initialized code,
 * and the device-online flag.
 */
package cn.alrebex.it.hddevicesdk

class NetConfigConstant {
    companion object {
        const val NET_CONFIG_AP = "APNetworkConfig"

        const val SC_OK: Int = 200

        const val SUCCESS = 0

        const val ERROR_CODE_BAD_REQUEST = 400

        const val ERROR_CODE_UNAUTHORIZED = 401

        const val ERROR_CODE_FORBIDDEN = 403

        const val ERROR_CODE_NOT_FOUND = 404

        /**
         * 已经被绑定过的错误code
         */
        const val ERROR_CODE_ALREADY_BE_BOUND = 1005

        const val ERROR_CODE_DEVICE_NOT_FOUNT = 1404

        const val ERROR_CODE_PRECONDITION_FAILED = 412

        const val ERROR_CODE_INTERNAL_SERVER_ERROR = 500

        const val ERROR_CODE_SERVICE_UNAVAILABLE = 503

        const val ERROR_CODE_WIFI_BAD = 1429

        const val ERROR_CODE_SDK_NOT_INIT = -201

        const val ERROR_CODE_DEVICE_NOT_ONLINE = 1444

        /**
         * Kept as the string "1", so callers compare it as text rather than as an Int.
         */
        const val DEVICE_ONLINE = "1"
    }
}
