/*
 * Defines the integer function codes that tag BLE frames sent to or received from a device, and
 * turns a code back into its constant's name for log output. Each declared constant has a matching
 * case in getFunctionName, so a new constant needs a new case there before it can be named.
 */
package com.tuya.smart.sdk.config.ble;

public class BleFunctionCodes {


    /**
     * The OTA codes run consecutively from 12 to 16.
     */
    public static final int FUN_SENDER_OTA_START = 12;
    public static final int FUN_SENDER_OTA_FILE = 13;
    public static final int FUN_SENDER_OTA_OFFSET = 14;
    public static final int FUN_SENDER_OTA_UPGRADE = 15;
    public static final int FUN_SENDER_OTA_OVER = 16;
    public static final int FUN_SENDER_FORCE_UNBIND = 20;





    public static final int FUN_SENDER_UNBIND = 5;
    public static final int FUN_SENDER_DEVICE_RESET = 6;
    /**
     * In hex, these two codes and the two receive codes below are 0x8011, 0x8012, 0x8003 and
     * 0x8001.
     */
    public static final int FUN_RECEIVE_TIME1_REQ = 32785;
    public static final int FUN_RECEIVE_TIME2_REQ = 32786;


    public static final int FUN_RECEIVE_TIME_DP = 32771;
    public static final int FUN_RECEIVE_DP = 32769;



    public static final int FUN_SENDER_DPS = 2;
    public static final int FUN_SENDER_DEVICE_STATUS = 3;

    public static final int FUN_SENDER_DEVICE_INFO = 0;
    public static final int FUN_SENDER_PAIR = 1;
    public static final int FUN_SENDER_WIFI_INFO = 33;

    public static final int FUN_RECEIVE_CONFIG_RESULT = 34;


    /**
     * Returns the constant's name, so 33 gives "FUN_SENDER_WIFI_INFO". The first six cases use
     * literal values, so they must be edited by hand if those constants change. Case labels must
     * stay distinct, so adding a case for a constant whose value is already used stops the switch
     * from compiling.
     */
    public static String getFunctionName(int code) {
        String name;

        switch (code) {
            case 0:
                name = "FUN_SENDER_DEVICE_INFO";
                break;
            case 1:
                name = "FUN_SENDER_PAIR";
                break;
            case 2:
                name = "FUN_SENDER_DPS";
                break;
            case 3:
                name = "FUN_SENDER_DEVICE_STATUS";
                break;
            case 5:
                name = "FUN_SENDER_UNBIND";
                break;
            case 6:
                name = "FUN_SENDER_DEVICE_RESET";
                break;
            case FUN_RECEIVE_DP:
                name = "FUN_RECEIVE_DP";
                break;
            case FUN_RECEIVE_TIME_DP:
                name = "FUN_RECEIVE_TIME_DP";
                break;
            case FUN_RECEIVE_TIME1_REQ:
                name = "FUN_RECEIVE_TIME1_REQ";
                break;
            case FUN_RECEIVE_TIME2_REQ:
                name = "FUN_RECEIVE_TIME2_REQ";
                break;


            case FUN_SENDER_OTA_START:
                name = "FUN_SENDER_OTA_START";
                break;
            case FUN_SENDER_OTA_FILE:
                name = "FUN_SENDER_OTA_FILE";
                break;
            case FUN_SENDER_OTA_OFFSET:
                name = "FUN_SENDER_OTA_OFFSET";
                break;
            case FUN_SENDER_OTA_UPGRADE:
                name = "FUN_SENDER_OTA_UPGRADE";
                break;

            case FUN_SENDER_OTA_OVER:
                name = "FUN_SENDER_OTA_OVER";
                break;


            case FUN_SENDER_WIFI_INFO:
                name = "FUN_SENDER_WIFI_INFO";
                break;


            case FUN_SENDER_FORCE_UNBIND:
                name = "FUN_SENDER_FORCE_UNBIND";
                break;
            case FUN_RECEIVE_CONFIG_RESULT:
                name = "FUN_RECEIVE_CONFIG_RESULT";
                break;
            // Any undeclared code, such as 4, yields "unknown code = 4" rather than null, so
            // callers can log the result directly.
            default:
                name = "unknown code = " + code;
        }
        return name;
    }

}
