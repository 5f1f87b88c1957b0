package com.branoro.iot.sdk.common;

/**
 * The SDK's error codes. A code reported to the app carries where it came from: toErrorCode and
 * buildErrorCode put the category (or source) in the millions, the scope (or module) in the thousands and
 * the code itself below.
 */
public final class ErrorCodes {

    private ErrorCodes() {
    }

    public static int toErrorCode(int category, int scope, int code) {
        return category * 1000000 + scope * 1000 + code;
    }

    public static int buildErrorCode(int source, int module, int code) {
        return source * 1000000 + module * 1000 + code;
    }

    /** Failures of a gateway (MQTT) config run. */
    public static final class CONFIG {
        private CONFIG() {
        }

        public static final int DEVICE_NOT_FOUND = 101;
        public static final int INVALID_MODE = 102;
        public static final int PUSH_FAILED = 103;
        public static final int TIMEOUT = 104;
    }

    /** Failures of an AP or LAN config step. */
    public static final class Code {
        private Code() {
        }

        public static final int CONNECT_EXCEPTION = 201;
        public static final int CONNECT_FAILED = 202;
        public static final int DEVICE_AP_CONNECT_FAILED = 203;
        public static final int DEVICE_AP_CONNECT_TIMEOUT = 204;
        public static final int DEVICE_AP_PASSWORD_WRONG = 205;
        public static final int DEVICE_CONNECT_EXCEPTION = 206;
        public static final int DEVICE_CONNECT_FAILED = 207;
        public static final int ENABLE_WIFI_TIMEOUT = 208;
        public static final int FIND_DEVICE_IN_AP_TIMEOUT = 209;
        public static final int FIND_DEVICE_TIMEOUT = 210;
        public static final int IO_EXCEPTION = 211;
        public static final int PROTOCOL_VERSION_UNSUPPORTED = 212;
        public static final int QUERY_A0_DATAGRAM_ILLEGAL = 213;
        public static final int QUERY_A0_FAILED = 214;
        public static final int QUERY_A0_ILLEGAL = 215;
        public static final int QUERY_A0_IO_EXCEPTION = 216;
        public static final int QUERY_A0_RESPONSE_ILLEGAL = 217;
        public static final int QUERY_A0_TIMEOUT = 218;
        public static final int RECONNECT_ROUTER_FAILED = 219;
        public static final int RECONNECT_ROUTER_PASSWORD_WRONG = 220;
        public static final int RECONNECT_ROUTER_TIMEOUT = 221;
        public static final int ROUTER_CONNECT_FAILED = 222;
        public static final int ROUTER_CONNECT_TIMEOUT = 223;
        public static final int ROUTER_PASSWORD_WRONG = 224;
        public static final int ROUTER_SECURITY_UNSUPPORTED = 225;
        public static final int SWITCH_STA_IO_EXCEPTION = 226;
        public static final int WRITE_DEVICE_ID_DATAGRAM_ILLEGAL = 227;
        public static final int WRITE_DEVICE_ID_FAILED = 228;
        public static final int WRITE_DEVICE_ID_IO_EXCEPTION = 229;
        public static final int WRITE_DEVICE_ID_RESPONSE_ILLEGAL = 230;
        public static final int WRITE_DEVICE_ID_TIMEOUT = 231;
        public static final int WRITE_ID_FAILED = 232;
        public static final int WRITE_ID_ILLEGAL = 233;
        public static final int WRITE_ID_IO = 234;
        public static final int WRITE_ID_RESPONSE_ILLEGAL = 235;
        public static final int WRITE_ID_TIMEOUT = 236;
        public static final int WRITE_WIFI_DATAGRAM_ILLEGAL = 237;
        public static final int WRITE_WIFI_FAILED = 238;
        public static final int WRITE_WIFI_IO_EXCEPTION = 239;
        public static final int WRITE_WIFI_RESPONSE_ILLEGAL = 240;
        public static final int WRITE_WIFI_TIMEOUT = 241;
    }

    /** Failures of a Bluetooth config run and of the module it talks to. */
    public static final class ErrorCategory {
        private ErrorCategory() {
        }

        public static final int BLE_CONFIG_ERROR = 301;
        public static final int BLE_CONNECT_FAILED = 302;
        public static final int BLE_PRIVATE_KEY_FAILED = 303;
        public static final int BLE_PUBLIC_KEY_FAILED = 304;
        public static final int BLE_RESUME_CONFIG_ERROR = 305;
        public static final int CONFIG_STEP_FAILED = 306;
        public static final int DNS_FAILED = 307;
        public static final int FIND_DEVICE_IN_WAN_FAILED = 308;
        public static final int MODULE_RUNTIME_ERROR = 309;
        public static final int MODULE_SDK_FAILED = 310;
        public static final int MODULE_UNKNOWN_ERROR = 311;
        public static final int ROUTER_CONNECT_FAILED = 312;
        public static final int ROUTER_SSID_NOT_FOUND = 313;
        public static final int SEARCH_TIMEOUT = 314;
        public static final int SEND_DATA_FAILED = 315;
        public static final int SERVICE_CLOSED = 316;
        public static final int STEP_TIMEOUT = 317;
        public static final int TCP_CONNECT_FAILED = 318;
    }

    /** Failures of a broadcast (KL) config run. */
    public static final class ErrorCode {
        private ErrorCode() {
        }

        public static final int FIND_DEVICE_TIMEOUT = 401;
        public static final int ROUTER_AUTH_ERROR = 402;
        public static final int ROUTER_CONNECT_FAILED = 403;
        public static final int ROUTER_PASSWORD_WRONG = 404;
        public static final int SECURITY_TYPE_UNSUPPORTED = 405;
        public static final int SEND_BROADCAST_FAILED = 406;
    }

    /** Where an AP or LAN config error came from. */
    public static final class Category {
        private Category() {
        }

        public static final int DEVICE_CONFIG = 1;
    }

    /** Which config mode an error came from. */
    public static final class Scope {
        private Scope() {
        }

        public static final int AP = 1;
    }

    /** Who reported a Bluetooth config error. */
    public static final class ErrorSource {
        private ErrorSource() {
        }

        public static final int SDK = 2;
    }

    /** Which part of the SDK reported an error. */
    public static final class ErrorModule {
        private ErrorModule() {
        }

        public static final int BLE_CONFIG = 3;
    }
}
