/*
 * Turns integer configuration and connection status codes into two kinds of strings: short numeric
 * codes for upstream reporting, and readable names. toRemoteCode and describeStatus are separate
 * switch tables over the same status values, and describeError builds on describeStatus, adding a
 * hint for two statuses. Unlisted statuses reach default branches that embed the raw number, so no
 * method here returns null.
 */
package com.tuya.smart.sdk.config.ble;

public class ConfigErrors {


    /** Maps a config status code to the error code reported upstream. */
    public static String toRemoteCode(int status) {
        // Several statuses share one remote code: 1 and 103 both give "111", 107 and 115 give
        // "105", and 200 and 208 give "101", so a remote code cannot be mapped back to a single
        // status.
        String errorCode;
        switch (status) {
            // The empty case 1 falls through into case 103 and shares its code.
            case 1:
            case 103:
                errorCode = "111";
                break;
            case 101:
                errorCode = "104";
                break;
            case 105:
                errorCode = "112";
                break;
            // 107 and 115 share one code through the same fall-through pattern.
            case 107:
            case 115:
                errorCode = "105";
                break;
            case 110:
                errorCode = "109";
                break;
            case 111:
                errorCode = "106";
                break;
            case 113:
                errorCode = "100";
                break;
            case 114:
                errorCode = "113";
                break;
            case 116:
                errorCode = "115";
                break;
            case 120:
                errorCode = "110";
                break;
            case 121:
                errorCode = "120";
                break;
            case 200:
                errorCode = "101";
                break;
            case 201:
                errorCode = "102";
                break;
            case 203:
                errorCode = "103";
                break;
            case 207:
                errorCode = "114";
                break;
            // 208 maps to the same "101" as 200 above, but through its own case rather than by
            // fall-through.
            case 208:
                errorCode = "101";
                break;
            case 304:
                errorCode = "117";
                break;
            case 307:
                errorCode = "118";
                break;
            case 400:
                errorCode = "119";
                break;
            case 402:
                errorCode = "107";
                break;
            case 406:
                errorCode = "108";
                break;
            // Statuses 409 through 414 map in order to the single-digit codes "1" to "6";
            // describeStatus has no names for them and reports them as "unknown 409" and so on.
            case 409:
                errorCode = "1";
                break;
            case 410:
                errorCode = "2";
                break;
            case 411:
                errorCode = "3";
                break;
            case 412:
                errorCode = "4";
                break;
            case 413:
                errorCode = "5";
                break;
            case 414:
                errorCode = "6";
                break;

            // Unmapped statuses still return a string: for example, 102 yields "unknown[102]",
            // which keeps the raw value visible.
            default:
                errorCode = "unknown[" + status + "]";

        }
        return errorCode;
    }

    /**
     * Returns the describeStatus name, with a hint appended for 208 and 120; for example, 208
     * gives "CONNECT_AUTO_DISCONNECT auto disconnect", and any other status gives
     * describeStatus(status) unchanged.
     */
    public static String describeError(int status) {
        String error;
        switch (status) {
            case 208:
                error = describeStatus(status) +" auto disconnect";
                break;
            case 120:
                // For 120 the result is CONFIG_DEVICE_NOT_FOUND, then a space and the scan-or-UUID
                // hint.
                error = describeStatus(status) +" you need request scan before config,or uuid is wrong";
                break;
            default:
                error = describeStatus(status);
        }

        return error;
    }


    /**
     * Maps a status to a constant-style name and covers more values than toRemoteCode, including
     * statuses such as 102, 104 and 306 that have no remote code.
     */
    public static String describeStatus(int status) {
        String error;
        switch (status) {
            case 1:
                error = "DESTROY_CALLED";
                break;
            // Cases are grouped by hundreds (1xx configuration, 2xx connection, 3xx OTA, 4xx
            // Wi-Fi); 120 and 121 come first, out of numeric order, which does not change any
            // result.
            case 120:
                error = "CONFIG_DEVICE_NOT_FOUND";
                break;
            case 121:
                error = "CONFIG_DEVICE_INFO_TIMEOUT";
                break;
            case 101:
                error = "CONFIG_DEVICE_INFO_GET_ERROR";
                break;
            case 102:
                error = "CONFIG_DEVICE_INFO_GET_SUCCESS";
                break;
            case 103:
                error = "CONFIG_SERVER_REGISTER_ERROR";
                break;
            case 104:
                error = "CONFIG_SERVER_REGISTER_SUCCESS";
                break;
            case 105:
                error = "CONFIG_SERVER_ACTIVE_ERROR";
                break;
            case 106:
                error = "CONFIG_SERVER_ACTIVE_SUCCESS";
                break;
            case 107:
                error = "CONFIG_DEVICE_PAIR_ERROR";
                break;
            case 108:
                error = "CONFIG_DEVICE_PAIR_SUCCESS";
                break;
            case 110:
                error = "CONFIG_ERROR_AUTH_KEY";
                break;
            case 111:
                error = "CONFIG_TIME_OUT";
                break;
            case 112:
                error = "CONFIG_UNBIND_SUCCESS";
                break;
            case 113:
                error = "CONFIG_CANCEL";
                break;
            case 114:
                error = "CONFIG_SERVER_ALREADY_BIND";
                break;
            case 115:
                error = "CONFIG_DEVICE_RESET_PWD_ERROR";
                break;
            case 116:
                error = "CONFIG_SERVER_DEVICE_DETAIL_ERROR";
                break;
            case 117:
                error = "CONFIG_READY_FOR_PAIR";
                break;
            case 200:
                error = "CONNECT_ERROR_STAT";
                break;
            case 201:
                error = "CONNECT_ERROR_DISCOVER_SERVICE";
                break;
            case 202:
                error = "CONNECT_DISCOVER_SERVICE";
                break;
            case 203:
                error = "CONNECT_ERROR_NOTIFY";
                break;
            case 204:
                error = "CONNECT_NOTIFY_ONE";
                break;
            case 205:
                error = "CONNECT_NOTIFY_TWO";
                break;
            case 206:
                error = "CONNECT_DIRECTLY_ERROR";
                break;
            case 207:
                error = "CONNECT_TAKE_DISCONNECT";
                break;
            case 208:
                error = "CONNECT_AUTO_DISCONNECT";
                break;
            case 209:
                error = "CONNECT_PAIR_NO_CONNECT_ERROR";
                break;
            case 300:
                error = "BZS_DPS_UPDATE";
                break;
            case 301:
                error = "BZS_OTA_START";
                break;
            case 302:
                error = "BZS_OTA_FILE_READY";
                break;
            case 303:
                error = "BZS_OTA_FILE_FAIL";
                break;
            case 304:
                error = "BZS_OTA_UPGRADE_FAIL";
                break;
            case 305:
                error = "BZS_OTA_UPGRADE_SUCCESS";
                break;
            case 306:
                error = "BZS_OTA_UPGRADE_PERCENT";
                break;
            case 307:
                error = "BZS_OTA_TIMEOUT";
                break;
            case 400:
                error = "WIFI_PARAM_ERROR";
                break;
            case 401:
                error = "WIFI_CONFIG_INFO_SENDER_SUCCESS";
                break;
            case 402:
                error = "WIFI_CONFIG_INFO_SENDER_FAIL";
                break;
            // 404 has no case, so it falls to the default and reads "unknown 404".
            case 403:
                error = "WIFI_CONFIG_CHECK_RESULT";
                break;
            case 405:
                error = "WIFI_CONFIG_CHECK_RESULT_SUCCESS";
                break;
            case 406:
                error = "WIFI_CONFIG_CHECK_TOKEN_EXPIRE";
                break;
            case 407:
                error = "WIFI_CONFIG_CONNECT_SUCCESS";
                break;
            // The default wording differs from toRemoteCode's, using a space instead of brackets:
            // "unknown 999" here versus "unknown[999]" there.
            default:
                error = "unknown " + status;
        }
        return error;
    }

}
