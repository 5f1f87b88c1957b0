/*
 * Receives UDP packets from a background listener, decodes a 16-byte header and a JSON or text
 * body, and hands the parsed result to registered observers. getInstance creates the receiver and
 * starts a UdpBroadcast listener thread, which is given this object to call onReceive with each
 * packet and its sender IP. onReceive drops packets whose first four bytes match neither known
 * header or whose direction is not device-to-app, then picks a body parser by command type.
 * Observers sit in one static list and get a result only when both their UDP type and their
 * command list match the packet.
 */
package app.udp.broadcast;

import com.google.gson.Gson;
import com.dradafen.smart.bean.request.DeviceScanInfo;
import com.dradafen.smart.manager.device.syconfig.model.SYDeviceInfo;
import com.dradafen.smart.manager.device.syconfig.model.SetPwdResult;
import com.dradafen.smart.manager.device.syconfig.model.SetRouterInfoResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.config.UdpProtocol;
import app.log.Logger2;
import app.sdk.core.net.udp.broadcast.UdpBroadcast;
import app.sdk.core.net.udp.broadcast.UdpDataHandler;
import app.util.ByteUtils;

public class UdpReceiver implements UdpBroadcast.UdpReceiver, UdpDataHandler {

    /**
     * Controls only the verbose trace logs; errors and warnings are logged either way.
     */
    public static boolean debugEnabled = false;

    public static UdpReceiver instance;
    public Thread listenThread;
    public UdpBroadcast udpSender;

    /**
     * Static, so every UdpReceiver shares this one list, and registrations outlive any single
     * instance.
     */
    public static List<Observer> observers = new ArrayList<>();

    /**
     * Builds the receiver and starts its listener only on the first call; the second null check
     * under the class lock stops two racing first calls from each creating a receiver.
     */
    public static UdpReceiver getInstance() {

        if (instance == null) {
            synchronized (UdpReceiver.class) {
                if (instance == null) {
                    instance = new UdpReceiver();
                    instance.startListener();
                }
            }
        }
        return instance;
    }

    /**
     * Each call creates a new UdpBroadcast bound to this receiver and runs it on a new thread, so
     * getInstance calls it just once.
     */
    public final void startListener() {


        udpSender = new UdpBroadcast(this);
        listenThread = new Thread(udpSender);
        listenThread.start();

    }


    @Override
    public void onReceive(byte[] bytesFromSDK, String ip) {
        Logger2.logVerboseIf("UDPManager", "--------------------------收到UDP包,开始解析-----------------------------",
                debugEnabled);
        int udpType = -1;
        byte[] typeBytes = new byte[4];
        // Below 16 bytes there is no full header, so udpType stays -1 and the packet is dropped;
        // past that return, the later length checks on the header therefore always hold.
        if (bytesFromSDK.length >= 16) {

            System.arraycopy(bytesFromSDK, 0, typeBytes, 0, typeBytes.length);
            if (Arrays.equals(typeBytes, UdpProtocol.BROADCAST_HEADER)) {
                // broadcast
                udpType = 1;
            } else if (Arrays.equals(typeBytes, UdpProtocol.RESPONSE_HEADER)) {
                // unicast
                udpType = 2;
            }
        }

        if (udpType == -1) {
            Logger2.logError("UDPManager", "收到不合特征的广播包 ip=[" + ip + "]");
            return;
        }

        int direction = -1;
        byte[] dirBytes = new byte[4];
        if (bytesFromSDK.length >= 16) {
            // Header bytes 4..7 are copied in reverse order before conversion, the same layout
            // used below for the command (12..15) and the length (8..11).
            dirBytes[0] = (bytesFromSDK[7]);
            dirBytes[1] = (bytesFromSDK[6]);
            dirBytes[2] = (bytesFromSDK[5]);
            dirBytes[3] = (bytesFromSDK[4]);
            direction = ByteUtils.bytesToInt(dirBytes);
        }

        // 0x00100001: sent from the device to the app
        if (direction != 0x00100001) {
            Logger2.logError("UDPManager", "收到不是应答的广播包 ip=[" + ip + "]direction=0x" + String.format("%08x", direction));
            return;
        }

        int cmdType = -1;
        byte[] cmdBytes = new byte[4];
        if (bytesFromSDK.length >= 16) {
            cmdBytes[0] = (bytesFromSDK[15]);
            cmdBytes[1] = (bytesFromSDK[14]);
            cmdBytes[2] = (bytesFromSDK[13]);
            cmdBytes[3] = (bytesFromSDK[12]);
            cmdType = ByteUtils.bytesToInt(cmdBytes);
        }


        // Stays empty when the length field is invalid, because the exception is caught, so the
        // body parsers then see an empty string.
        String content = "";

        try {
            // total packet length from header bytes 8..11, in reversed order
            byte[] lenBytes = new byte[4];
            lenBytes[0] = (bytesFromSDK[11]);
            lenBytes[1] = (bytesFromSDK[10]);
            lenBytes[2] = (bytesFromSDK[9]);
            lenBytes[3] = (bytesFromSDK[8]);
            int dataLen = ByteUtils.bytesToInt(lenBytes);
            // The length field counts the header too. For a 40-byte packet whose field reads 40,
            // contentLen is 24 and bytes 16..39 become the body; a field of 10 gives -6 and is
            // rejected.
            int contentLen = dataLen - 16;
            if (contentLen < 0 || contentLen > bytesFromSDK.length - 16) {
                throw new IllegalArgumentException("invalid packet length " + dataLen
                        + ", received " + bytesFromSDK.length);
            }
            byte[] contentByte = new byte[contentLen];

            System.arraycopy(bytesFromSDK, 16, contentByte, 0, contentByte.length);

            // Decodes with the platform default charset.
            content = new String(contentByte);

        } catch (Exception e) {
            e.printStackTrace();
        }


        Object result = null;
        Logger2.logVerboseIf("UDPManager", "  onReceive() called with: " +
                " udpType(0x01广播 0x02单播) " +
                "cmdType(0x1001设备发现 0x1002notify  0x02设置密码 0x08设置路由信息)   " +
                "direction(0x00100001 设备发给APP) \n" +
                "udpType=[0x" + String.format("%02x", udpType) + "] " +
                "cmdType=[0x" + String.format("%08x", cmdType) + "]  " +
                "direction=[0x" + String.format("%08x", direction) + "]  " +
                "content = [" + content + "]", debugEnabled);

        // Each case sets result only on a successful parse; a null result is logged as a parse
        // failure and reaches no observer.
        switch (cmdType) {
            case 0x01:
            case 0x1001:
            case 0x1002: {

                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String resultDeviceInfo;
                    // A body without deviceInfo leaves result null, so the packet ends in the
                    // parse-failure warning.
                    if (jsonObject.has("deviceInfo")) {
                        resultDeviceInfo = jsonObject.getString("deviceInfo");
                        DeviceScanInfo scanInfo = new Gson().fromJson(resultDeviceInfo, SYDeviceInfo.class).toDeviceScanInfo();
                        scanInfo.setDeviceIp(ip);
                        result = scanInfo;
                    } else {
                        //老协议
                        Logger2.logDebug("SYConfigDataParse", "旧设备协议不支持");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            // Passes the body through as a plain string; even an empty body is non-null and is
            // dispatched.
            case 0x0B: {
                result = content;

            }
            break;
            case 0x02: {
                try {
                    SetPwdResult setPwdResult;
                    JSONObject jsonObject = new JSONObject(content);
                    int errorCode;
                    String token;
                    // Only bodies carrying errorCode produce a SetPwdResult; if token is then
                    // missing, the JSONException leaves result null.
                    if (jsonObject.has("errorCode")) {
                        errorCode = Integer.parseInt(jsonObject.getString("errorCode"));
                        token = jsonObject.getString("token");
                        setPwdResult = new SetPwdResult(errorCode, token);
                        result = setPwdResult;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 0x08: {
                try {
                    SetRouterInfoResult setRouterInfoResult;
                    JSONObject jsonObject = new JSONObject(content);
                    int errorCode;
                    JSONObject routerJson;
                    String ssid;
                    String password;

                    if (jsonObject.has("errorCode")) {
                        errorCode = Integer.parseInt(jsonObject.getString("errorCode"));
                        // routerInfo must be a nested object holding both ssid and password; a
                        // missing key throws JSONException and result stays null.
                        routerJson = jsonObject.getJSONObject("routerInfo");
                        ssid = routerJson.getString("ssid");
                        password = routerJson.getString("password");
                        setRouterInfoResult = new SetRouterInfoResult(errorCode, new SetRouterInfoResult.RouterInfo(ssid, password));
                        result = setRouterInfoResult;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            // Unknown command types return here, skipping both the parse-failure warning and
            // observer dispatch.
            default:
                Logger2.logWarn("UDPManager", "收到IP=[" + ip + "] UDP包 udpType=[" + udpType + "]  cmdType=[0x"
                        + String.format("%08x", cmdType) + "] 不符合的指令" + content);

                return;
        }


        if (result == null) {
            Logger2.logWarn("UDPManager", "收到IP=[" + ip + "] UDP包 udpType=[" + udpType + "] cmdType=[0x"
                    + String.format("%08x", cmdType) + "] 解析失败" + content);
        } else {

            Logger2.logVerboseIf("UDPManager", "onReceive() called with: mObservers=" + observers.size(), debugEnabled);
            for (int i = 0; i < observers.size(); i++) {
                Observer observer = observers.get(i);
                Logger2.logVerboseIf("UDPManager", "onReceive() called with: udpType = ["
                        + observer.getUdpType() + "], cmdType = [0x"
                        + getCmdTypes(observer.getCmdTypes()) + "]  observer=[" + observer.getName() + "] ", debugEnabled);
                // Matching needs both the UDP type (1 broadcast, 2 unicast) and membership of
                // cmdType in the observer's list, which therefore must not be null; several
                // observers may receive the same result object.
                if (observer.getUdpType() == udpType && observer.getCmdTypes().contains(cmdType)) {
                    observer.onResult(result, ip);
                    Logger2.logVerboseIf("UDPManager", "onReceive() called with: result = ["
                            + result + "], ip = [" + ip + "] " + "observer=[" + observer.getName() + "] ", debugEnabled);

                }
            }
            Logger2.logVerboseIf("UDPManager", "--------------------------收到UDP包,解析结束-----------------------------\n", debugEnabled);
        }
    }

    /**
     * Formats each id as 0x plus eight hex digits and a trailing space, so [2, 8] gives
     * "0x00000002 0x00000008 "; a null list gives an empty string.
     */
    private static String getCmdTypes(List<Integer> cmdTypes) {
        if (cmdTypes == null) return "";
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < cmdTypes.size(); i++) {
            stringBuffer.append(String.format("0x%08x", cmdTypes.get(i)));
            stringBuffer.append(" ");
        }
        return stringBuffer.toString();
    }

    /**
     * Ignores null and any observer already present by equals, so each is registered at most once.
     */
    public void addObserver(Observer softApGatewayUDPObserver) {
        if (softApGatewayUDPObserver != null) {
            if (!observers.contains(softApGatewayUDPObserver)) {
                observers.add(softApGatewayUDPObserver);
            }
        }
    }

    /**
     * Removing an observer that is not registered leaves the list unchanged.
     */
    public void removeObserver(Observer softApGatewayUDPObserver) {
        if (softApGatewayUDPObserver != null) {
            observers.remove(softApGatewayUDPObserver);
        }
    }


    /**
     * onResult receives an untyped result, so T must match what the observed command yields, such
     * as SetPwdResult for 0x02, SetRouterInfoResult for 0x08 or DeviceScanInfo for 0x1001.
     */
    public interface Observer<T> {
        int getUdpType();

        List<Integer> getCmdTypes();

        void onResult(T result, String ip);


        String getName();
    }

}
