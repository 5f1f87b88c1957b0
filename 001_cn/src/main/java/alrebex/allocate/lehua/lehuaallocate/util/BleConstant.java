/*
 * Shared constants for talking to a BLE device and a web service: GATT service and characteristic
 * UUIDs, two timeouts, status strings, command byte headers, a port number and server URLs.
 */
package alrebex.allocate.lehua.lehuaallocate.util;

public class BleConstant {
    public static final String TAG = "JX-PUBLIC-TAG";

    public static final String BLE_SERVICE_NAME = "JX-PUBLIC";
    /**
     * Each UUID here is built on the Bluetooth base UUID, so only the 16-bit short value in the
     * first group differs.
     */
    public static final String BLE_SERVICE_UUID = "0000ffc3-0000-1000-8000-00805f9b34fb";
    public static final String BLE_NOTIFY_CHARACTERISTIC_UUID = "0000ffc8-0000-1000-8000-00805f9b34fb";
    public static final String BLE_WRITE_CHARACTERISTIC_UUID = "0000ffc7-0000-1000-8000-00805f9b34fb";
    /**
     * This is the standard client characteristic configuration descriptor, which a client writes
     * to turn on notifications for a characteristic.
     */
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    public static final int DEFAULT_TIME_OUT = 40000;
    public static final int CONFIG_BLE_TIME_OUT = 90000;

    // 蓝牙连接失败
    public static final String BLE_CONNECT_FAILED = "f10001015c";
    // 蓝牙连接成功
    public static final String BLE_CONNECT_SUCCESS = "f10001015f";
    // 设备接收数据成功
    public static final String BLE_RECEIVE_SUCCESS = "40000000";



    public static final byte[] BLE_REQUEST_ENCRYPT = { 0x30, 0x00, 0x00, 0x00 };
    public static final byte[] BLE_REQUEST_WIFI = { 0x10, 0x00, 0x01, 0x00 };
    public static final byte[] BLE_WIFI_SSID_START = { 0x11, 0x00, 0x02 };
    public static final byte[] BLE_WIFI_PASSWORD_START = { 0x21, 0x00, 0x03 };
    public static final byte[] BLE_END_WIFI = { 0x20, 0x00, 0x04, 0x00 };


    public static final int PORT_RECEIVE_SMART_CONFIG = 60006;

    /**
     * This field is not final, but urltoken and urlLogicBindDevice are built from it once, when
     * the class initialises, so reassigning it later leaves them unchanged.
     */
    public static String urlMobile = "https://iotadmin.example";
    public static String urltoken = urlMobile + "/oauth/oauth/token";
    //绑定设备用下面这个url
    public static String urlLogicBindDevice = urlMobile + "/appbasic/v1/device/logicBindDevice";

}
