/*
 * Runs a Wi-Fi provisioning session with a device over TCP. `connect` builds a Netty client and
 * registers a `NettyDataHandler`, which sends incoming data down one of two paths. Binary data
 * goes to the `parseBytes` state machine, which frames and AES-decrypts each packet for
 * `handlePacket`. Text goes to `parseWifiResponse`, which decrypts a hex "data" field out of JSON.
 * Both paths report scan lists and connection outcomes through the shared `callback`. Outgoing
 * binary frames come from `sendCommand`, while `sendWifiConfig` chooses binary or JSON by
 * whichever receive path ran last. All state lives in this singleton, so a device ID and MAC taken
 * from one incoming packet are reused in later commands.
 */
package net.elvorix

import android.text.TextUtils
import android.util.Log
import com.ixtero.aphelper.CallBack
import java.io.ByteArrayOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import net.tcp.client.ClientThread
import net.tcp.client.NettyTcpClient
import net.tcp.client.listener.DataListener

object WifiProvisioner {
    // AES 密钥
    private const val SECRET_KEY = "YOUR_16_BYTE_KEY"

    /**
     * Four-byte frame start that states 11 to 14 match on input and that `sendCommand` writes at
     * the head of every outgoing frame.
     */
    private val magicBytes = byteArrayOf(0xAA.toByte(), 0xBB.toByte(), 0xAA.toByte(), 0xBB.toByte())
    /**
     * Shared between directions: `parseBytes` overwrites it with each incoming frame's version,
     * and `sendCommand` copies whatever it holds at that moment into outgoing frames.
     */
    private var versionBytes = byteArrayOf(0x00, 0x01) // 协议版本
    /**
     * Big-endian content length of the frame being parsed, filled one byte at a time in state 3.
     */
    private var lengthBytes = byteArrayOf(0x00, 0x00, 0x00, 0x00) //内容长度

    /**
     * Replaced with a fresh four-byte array after each frame's content, then filled in state 5.
     */
    private var checksumBytes = ByteArray(4) //校验和
    /**
     * Parser state: 11 to 14 match the magic, 2 reads the version, 3 the length, 4 the content and
     * 5 the checksum. It persists across calls, so a frame split over several TCP reads resumes
     * where it stopped.
     */
    private var parseState = 11
    /**
     * Byte positions within the version (index), length (headerIndex), content (contentIndex) and
     * checksum (ackIndex) fields; each is zeroed when its state is entered.
     */
    var index = 0
    var headerIndex = 0
    var contentIndex = 0
    var ackIndex = 0

    /**
     * Encrypted content of the most recently completed frame.
     */
    lateinit var contentBytes: ByteArray
    var contentLength = 0
    /**
     * Collects content bytes until contentLength of them have arrived; it is reset on entering
     * state 4 and after each frame.
     */
    private val contentBuffer = ByteArrayOutputStream()

    const val SUCCESS_CODE = 0 // 成功码

    //配网结构体
    var deviceIdLength = 0 // DeviceID 字节长度
    /**
     * Set by `handlePacket` and copied into every later command by `sendCommand`.
     */
    var deviceIdBytes = ByteArray(0)//deviceId 字节数组
    /**
     * Kept as a signed Byte; `sendCommand` adds it directly to the content size.
     */
    var macLength: Byte = 0 // MAC 字节长度
    /**
     * Assigned only by `handlePacket`. `sendCommand` reads it only when deviceIdLength is
     * non-zero.
     */
    lateinit var macAddress: ByteArray //mac 地址
    /**
     * Two big-endian bytes from the last packet with code 0 or 3.
     */
    var deviceType = 0x000 //设备类型


    /**
     * Set by `connect`; each callback call is skipped while it is null.
     */
    var callback: CallBack? = null
    /**
     * Holds received text that has not yet been closed by a '}'.
     */
    private var receiveBuffer = StringBuilder()

    /**
     * 1 means the device last sent binary data and 2 means text; this decides how `sendWifiConfig`
     * and `sendHandshake` transmit.
     */
    private var mode = 1
    /**
     * Initialised only by `connect`; `sendCommand` and `disconnect` need it to be set first.
     */
    lateinit var nettyClient: NettyTcpClient

    /**
     * 解析通信结构体
     */
    @Synchronized
    fun parseBytes(data: ByteArray) {
        // Each byte moves the state machine one step, so a single call may finish several frames
        // or stop partway through one.
        for (byte in data) {
            when (parseState) {
                // A byte that does not match sends the parser back to 11, and that same byte is
                // not tested again as the start of a new magic.
                11 -> parseState = if (byte == 0xAA.toByte()) 12 else 11
                12 -> parseState = if (byte == 0xBB.toByte()) 13 else 11
                13 -> parseState = if (byte == 0xAA.toByte()) 14 else 11
                14 -> {
                    // index restarts for the two-byte version field that follows.
                    parseState = if (byte == 0xBB.toByte()) 2 else 11
                    index = 0
                }

                2 -> {
                    // Version bytes land at positions 0 and 1; once the second is stored, the
                    // parser moves on to the length.
                    versionBytes[index] = byte
                    if (index >= 1) {
                        parseState = 3
                        headerIndex = 0
                    }
                    index++
                }

                3 -> {
                    // The length is big-endian, so 00 00 00 20 gives contentLength 32.
                    lengthBytes[headerIndex] = byte
                    if (headerIndex >= 3) {
                        contentLength = bytesToInt(lengthBytes)
                        // A zero length, or a negative one from a high bit set, skips both content
                        // and checksum and goes back to magic search.
                        if (contentLength <= 0) {
                            parseState = 11
                        } else {
                            parseState = 4
                            contentIndex = 0
                            contentBuffer.reset()
                        }
                    }
                    headerIndex++
                }

                4 -> {
                    contentBuffer.write(byte.toInt())
                    // The frame is complete when contentIndex reaches contentLength - 1; with a
                    // length of 32 that is the byte at index 31.
                    if (contentIndex >= contentLength - 1) {
                        contentBytes = contentBuffer.toByteArray()
                        contentBuffer.reset()
                        // The state is set before decryption, so the four checksum bytes are still
                        // consumed even if decryption fails.
                        parseState = 5
                        // 解密内容
                        val bytes = try {
                            // The AES key is the UTF-8 bytes of SECRET_KEY, and a new Cipher is
                            // built for every frame.
                            val secretKey =
                                SecretKeySpec(SECRET_KEY.toByteArray(charset("utf-8")), "AES")
                            val cipher =
                                Cipher.getInstance("AES/ECB/PKCS5Padding")
                            cipher.init(Cipher.DECRYPT_MODE, secretKey)
                            // Bad padding or a length that is not a multiple of 16 makes doFinal
                            // throw; the catch turns this into null and the frame is dropped.
                            cipher.doFinal(contentBytes)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (bytes != null) {
                            // Runs inside the synchronized `parseBytes`, so its callbacks and any
                            // reply from `sendCommand` also run under that lock.
                            handlePacket(bytes)
                        }
                        ackIndex = 0
                        checksumBytes = ByteArray(4)
                    }
                    contentIndex++
                }

                5 -> {
                    // After the fourth checksum byte the parser returns to state 11 to look for
                    // the next frame.
                    checksumBytes[ackIndex] = byte
                    if (ackIndex >= 3) {
                        Checksum.calculate(data)
                        val contentLengthCheck = bytesToInt(checksumBytes)
                        parseState = 11
                    }
                    ackIndex++
                }

            }
        }
    }

    /**
     * 解析packet包
     */
    fun handlePacket(decryptData: ByteArray) {
        // An empty payload produces no callback.
        if (decryptData.isEmpty()) {
            return
        }
        // The first four bytes are a big-endian status code. 0 carries a scan list and 3 reports a
        // successful connection; other codes map to failures or are ignored.
        val code: Int = bytesToInt(decryptData.copyOfRange(0, 4))
        if (code == SUCCESS_CODE) {
            val wifiInfos: MutableList<WifiInfo2> = mutableListOf()
            // Bytes 4 and 5 of the payload hold the protocol version; byte 6 is the AP SSID
            // length, and the SSID starts at byte 7.
            val versionBytes = subBytes(decryptData, 4, 2)
            val protocolVersion1 = versionBytes[0]
            val protocolVersion2 = versionBytes[1]

            //7+
            val apSsidLen = decryptData[6].toInt()
            val apSsid= subBytes(decryptData, 7, apSsidLen)
            val apSsidString = String(apSsid, Charsets.UTF_8)

            // The app SSID length byte comes right after the AP SSID.
            val appSsidLen =decryptData[7 + apSsidLen].toInt()
            if (appSsidLen != 0) {
                val appSsid = subBytes(decryptData, 7 + apSsidLen, appSsidLen)
                val appSsidHex = ByteUtil2.toHexString(appSsid)
                val appSsidString =
                    String(appSsid, Charsets.UTF_8)
            }

            // Field offsets add up the earlier lengths. With apSsidLen 5 and appSsidLen 0, the
            // device ID length is at byte 13 and the ID starts at 14.
            deviceIdLength = decryptData[8 + apSsidLen + appSsidLen].toInt()
            if (deviceIdLength != 0) {
                // 提取 DeviceID
                deviceIdBytes =
                    subBytes(decryptData, 9 + apSsidLen + appSsidLen, deviceIdLength)
                val deviceIDHex: String = ByteUtil2.toHexString(deviceIdBytes)
                val deviceId: String = String(deviceIdBytes, Charsets.UTF_8)
            }

            // The MAC length follows the device ID. Continuing the example with deviceIdLength 8,
            // it sits at byte 22 and the MAC starts at 23.
            macLength = decryptData[9 + apSsidLen + appSsidLen + deviceIdLength]
            macAddress =
                subBytes(decryptData, 10 + apSsidLen + appSsidLen + deviceIdLength, macLength.toInt())
            val macAddressHex = ByteUtil2.toHexString(macAddress)
            val macAddressString: String = String(macAddress, Charsets.UTF_8)

            val deviceTypeBytes =
                subBytes(decryptData, 10 + apSsidLen + appSsidLen + deviceIdLength + macLength, 2)
            // Both bytes are masked before shifting so they are not sign-extended; bytes 01 02
            // give 0x0102, which is 258.
            deviceType =
                ((deviceTypeBytes[0].toInt() and 0xFF shl 8) or (deviceTypeBytes[1].toInt() and 0xFF))

            // The count sits at a fixed distance past the variable fields. With lengths 5, 0, 8
            // and 6 (sum 19), the device type is at bytes 29 and 30, the count at 81 and the
            // entries from 82.
            val wifiSize = decryptData[62 + apSsidLen + appSsidLen + deviceIdLength + macLength]

            // Each entry is 34 bytes: 32 bytes of SSID, then one RSSI byte and one encryption
            // byte.
            val wifiInfoBytesList =
                subBytes(decryptData, 63 + apSsidLen + appSsidLen + deviceIdLength + macLength, wifiSize * 34)
            for (i in 0 until wifiSize) {
                val wifiInfoBytes = subBytes(wifiInfoBytesList, i * 34, 34)
                val ssidBytes: ByteArray = subBytes(wifiInfoBytes, 0, 32)
                // Trimming every character at or below a space removes the NUL padding of the
                // fixed 32-byte SSID field.
                val ssid: String =
                    String(ssidBytes, Charsets.UTF_8).trim { it <= ' ' }

                // Entries with a blank SSID are left out.
                if (!TextUtils.isEmpty(ssid)) {
                    val wifiInfo = WifiInfo2()
                    wifiInfo.ssid = ssid
                    // The RSSI is read as a signed byte, so 0xC4 becomes -60.
                    wifiInfo.rssi = wifiInfoBytes[32].toInt()
                    wifiInfo.encrypt = wifiInfoBytes[33].toInt()
                    // Duplicates, as judged by WifiInfo2 equality, are added only once.
                    if (!wifiInfos.contains(wifiInfo)) {
                        wifiInfos.add(wifiInfo)
                    }
                }
            }
            // Produces the form {"wifiList":[{"SSID":…,"rssi":…,"encrypt":…}]}, the same shape
            // `parseWifiResponse` delivers.
            val jsonObject = JSONObject()
            // 创建 JSONArray 以保存 wifiList
            val wifiListArray = JSONArray()
            // 遍历 wifiInfos 列表，将每个 WifiInfo2 对象转换为 JSONObject
            for (wifiInfo in wifiInfos) {
                val wifiObject = JSONObject()
                try {
                    wifiObject.put("SSID", wifiInfo.ssid) // 添加 SSID
                    wifiObject.put("rssi", wifiInfo.rssi) // 添加 RSSI
                    wifiObject.put("encrypt", wifiInfo.encrypt) // 添加 加密方式

                    // 将 wifiObject 添加到 wifiListArray
                    wifiListArray.put(wifiObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // 将 wifiListArray 添加到主 JSON 对象
            try {
                // After the list is reported, command 2 is sent; it carries the device ID and MAC
                // just stored from this packet.
                jsonObject.put("wifiList", wifiListArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            //回调通知wifi列表
            callback?.onWifiListChange(jsonObject.toString())
            // 发送指令 2
            sendCommand(2, "", "")
        } else if (code == 3) {
            // Uses the same layout as code 0. It is parsed again so deviceIdBytes, macAddress and
            // deviceType hold this packet's values before success is reported.
            val wifiInfos: MutableList<WifiInfo2> = mutableListOf()
            val versionBytes = subBytes(decryptData, 4, 2)
            val protocolVersion1 = versionBytes[0]
            val protocolVersion2 = versionBytes[1]

            //7+
            val apSsidLen = decryptData[6].toInt()
            val apSsid = subBytes(decryptData, 7, apSsidLen)
            val apSsidString = String(apSsid, Charsets.UTF_8)

            val appSsidLen = decryptData[7 + apSsidLen].toInt()
            if (appSsidLen != 0) {
                val appSsid = subBytes(decryptData, 7 + apSsidLen, appSsidLen)
                val appSsidHex = ByteUtil2.toHexString(appSsid)
                val appSsidString =
                    String(appSsid, Charsets.UTF_8)
            }

            deviceIdLength = decryptData[8 + apSsidLen + appSsidLen].toInt()
            if (deviceIdLength != 0) {
                // 提取 DeviceID
                deviceIdBytes = subBytes(decryptData, 9 + apSsidLen + appSsidLen, deviceIdLength)
                val deviceIDHex: String = ByteUtil2.toHexString(deviceIdBytes)
                val deviceId: String = String(deviceIdBytes, Charsets.UTF_8)
            }

            macLength = decryptData[9 + apSsidLen + appSsidLen + deviceIdLength]
            macAddress = subBytes(decryptData, 10 + apSsidLen + appSsidLen + deviceIdLength, macLength.toInt())
            val macAddressHex = ByteUtil2.toHexString(macAddress)
            val macAddressString: String = String(macAddress, Charsets.UTF_8)

            val deviceTypeBytes = subBytes(decryptData, 10 + apSsidLen + appSsidLen + deviceIdLength + macLength, 2)
            deviceType = ((deviceTypeBytes[0].toInt() and 0xFF shl 8) or (deviceTypeBytes[1].toInt() and 0xFF))

            // The success callback gets the device ID and MAC decoded as UTF-8 text, along with
            // the numeric device type.
            val wifiSize = decryptData[62 + apSsidLen + appSsidLen + deviceIdLength + macLength]
            val wifiInfoBytesList =
                subBytes(decryptData, 63 + apSsidLen + appSsidLen + deviceIdLength + macLength, wifiSize * 34)

            //通知连接成功
            callback?.onConnectSuccess(deviceIdBytes.toString(Charsets.UTF_8),macAddress.toString(Charsets.UTF_8),deviceType)
        } else if (code == 5) {
            // Codes 5, 197, 198, 199, 400 and 500 are passed to onConnectFailed; 4, 200 and any
            // other code produce no callback.
            callback?.onConnectFailed(5)
        } else if (code == 4) {
            // 不处理
        } else if (code == 197) {
            callback?.onConnectFailed(197)
        } else if (code == 198) {
            callback?.onConnectFailed(198)
        } else if (code == 199) {
            callback?.onConnectFailed(199)
        } else if (code == 200) {
            // 不处理
        } else if (code == 400) {
            callback?.onConnectFailed(400)
        } else if (code == 500) {
            callback?.onConnectFailed(500)
        }
    }


    /**
     * Nested rather than inner, so it reaches the object's members directly; `connect` registers
     * one instance per client.
     */
    class NettyDataHandler : DataListener<ByteArray> {
        override fun onStatusChanged(status: Int, flag: Int) {
            // Connection status changes are passed straight to the callback.
            callback?.onConnectApStatusChange(status)
        }
        override fun onDataReceived(msg: ByteArray, flag: Int) {
            // Receiving binary data switches later sends to the binary frame format.
            mode = 1
            //解析数据
            parseBytes(msg)
        }


        override fun onTextReceived(msg: String, flag: Int) {
            // Receiving text switches later sends to the JSON format.
            mode = 2

            receiveBuffer.append(msg)
            // Each message is cut at the first '}'. For example, `{"data":"AB"}{"da` parses the
            // first object and leaves `{"da` buffered for the next call.
            while (receiveBuffer.contains("}")) {
                val index: Int = receiveBuffer.indexOf("}")
                val completeJson: String = receiveBuffer.substring(0, index + 1)
                parseWifiResponse(completeJson.trim())
                receiveBuffer.delete(0, index + 1)
            }
        }

    }

    /**
     * Expects {"data":"<hex>"}. The hex text is decoded and decrypted, and the plaintext is read
     * as JSON holding a "code".
     */
    fun parseWifiResponse(result: String) {
        val response: JSONObject = JSONObject(result.trim { it <= ' ' })
        val dataArray = response.getString("data")
        // 将十六进制字符串转为字节数组
        val encryptedBytes: ByteArray? = if (dataArray.length < 1) {
            // An empty "data" leaves the input null; decryption then fails and the method returns.
            null
        } else {
            // Each pair of hex digits becomes one byte, so "1F" gives 1*16 + 15 = 31. A trailing
            // odd digit is ignored.
            val bytes = ByteArray(dataArray.length / 2)
            for (i in 0 until dataArray.length / 2) {
                val high = Integer.parseInt(dataArray.substring(i * 2, i * 2 + 1), 16)
                val low = Integer.parseInt(dataArray.substring(i * 2 + 1, i * 2 + 2), 16)
                bytes[i] = (low + high * 16).toByte()
            }
            bytes
        }
        var decryptedData: String? = null
        try {
            val secretKey =
                SecretKeySpec(SECRET_KEY.toByteArray(charset("utf-8")), "AES")
            val cipher =
                Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            // Uses the same AES/ECB/PKCS5 setup with the shared key as the binary path.
            decryptedData = String(
                cipher.doFinal(encryptedBytes),
                charset("utf-8")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If decryption fails, nothing is reported.
        if (decryptedData == null) {
            return
        }
        val decryptedJson = JSONObject(decryptedData)
        // In text mode 0 brings a wifiList, which is re-wrapped into the same shape as the binary
        // path, and 200 brings a deviceId for success. Every other code is a failure, and a reply
        // without "code" is ignored.
        if (decryptedJson.has("code")) {
            val code: Int = decryptedJson.getInt("code")
            if (code == 0) {
                val wifiList: JSONArray = decryptedJson.getJSONArray("wifiList")
                // 创建新的 JSON 对象及相应结构
                val newJsonObject = JSONObject()
                newJsonObject.put("wifiList", wifiList)
                // 回调通知wifi列表
                callback?.onWifiListChange(newJsonObject.toString())
            } else if (code == 200) {
                val deviceId: String = decryptedJson.getString("deviceId")
                callback?.onConnectSuccess(deviceId)
            } else {
                callback?.onConnectFailed(code)
            }
        }
    }

    fun connect(callback: CallBack, debug: Boolean) {
        // Tears down any earlier client before replacing it.
        if (this::nettyClient.isInitialized) {
            disconnect()
        }
        // The client targets a fixed host on port 20000 and is given a random integer id.
        nettyClient = NettyTcpClient("192.168.49.1", 20000, Random.nextInt(), isDebug = debug,null)
        nettyClient.reconnectNum = 5
        nettyClient.heartBeatInterval = 5
        nettyClient.reconnectInterval = 5
        nettyClient.isNeedHeartbeat = false
        nettyClient.heartBeatData = "I'm is HeartBeatData"

        // Parser state, mode and the text buffer are reset so a new session does not continue a
        // partial frame or message from the previous one.
        this@WifiProvisioner.callback = callback
        parseState = 11
        mode = 1
        receiveBuffer.clear()
        // A new handler is added to the new client, so data events reach `parseBytes` and
        // `onTextReceived`.
        nettyClient.addListener(NettyDataHandler())

        // 启动连接线程
        nettyClient.timer?.cancel()
        // A connect thread is started only when the client is not already connecting; any live
        // earlier thread is interrupted first.
        if (!nettyClient.isConnecting) {
            val thread = nettyClient.connectThread
            if (thread != null && !thread.isInterrupted) {
                thread.interrupt()
            }
            nettyClient.connectThread = ClientThread(nettyClient, "Netty-Client")
            nettyClient.connectThread?.start()
        }
    }

    /**
     * Mode 1 sends binary command 3. Mode 2 sends {"SSID","PWD"} AES-encrypted, hex-encoded and
     * wrapped in {"data":"…"}. Any other mode sends nothing.
     */
    fun sendWifiConfig(ssid: String, password: String) {
        if (mode == 1) {
            sendCommand(3, ssid, password)
        } else if (mode == 2) {
            val wifiConfig = JSONObject().put("SSID", ssid).put("PWD", password).toString()
            val request = StringBuilder().append("{\"data\":\"")
            var encryptedData: ByteArray? = null
            try {
                val secretKey =
                    SecretKeySpec(SECRET_KEY.toByteArray(charset("utf-8")), "AES")
                val cipher =
                    Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                encryptedData = cipher.doFinal(
                    wifiConfig.toByteArray(charset("utf-8"))
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The escaped backslashes mean the suffix is the literal characters
            // backslash-r-backslash-n twice, not CR and LF bytes.
            val encryptedJson = request.append(ByteUtil2.toHexString(encryptedData)).append("\"}\\r\\n\\r\\n")
                .toString()

            //netty 发送 ap 名称密码
            val data = encryptedJson.toByteArray(Charsets.UTF_8)
            nettyClient.send(data)
        }
    }


    /**
     * 发送命令
     *
     * @param cmd 指令
     */
    fun sendCommand(cmd: Int, ssid: String?, pass: String?) {
        //内容总长度：4(命令) + 3 + 32(SSID) + 64(密码) + 1(DeviceID_Len) + DeviceID + 1(Mac_Len) + MAC

        // **构造 content 数据**
        val contentData =
            ByteArray(105 + deviceIdLength + macLength)
        // Content layout: bytes 0 to 3 hold the command, 4 and 6 hold 1, 5 stays 0, 7 to 38 hold
        // the SSID, 39 to 102 the password, then the device ID length, ID, MAC length and MAC.
        // With an 8-byte ID and 6-byte MAC the array is 119 bytes.
        val cmdBytes = intToBytes(cmd)
        System.arraycopy(cmdBytes, 0, contentData, 0, 4) // 写入命令（4字节）

        // 操作类型：无线连接设置（0x1）
        contentData[4] = 1
        contentData[6] = 1

        // SSID
        ssid?.toByteArray(Charsets.UTF_8)?.apply {
            // The SSID is cut at 32 bytes, counted in UTF-8 bytes rather than characters; unused
            // bytes stay zero.
            System.arraycopy(this, 0, contentData, 7, if (size > 32) 32 else size)
        }

        // 密码
        pass?.toByteArray(Charsets.UTF_8)?.apply {
            // The password is cut at 64 bytes in the same way.
            System.arraycopy(this, 0, contentData, 39, if (size > 64) 64 else size)
        }

        // With no stored device ID, bytes 103 and 104 are written as zero lengths.
        if (deviceIdLength == 0) {
            // DeviceID（空块）
            contentData[103] = 0
            // MAC（空块）
            contentData[104] = 0



        } else {
            // DeviceID
            contentData[103] = deviceIdLength.toByte() // DeviceID 长度
            // Needs macAddress to be set, which `handlePacket` does whenever it sets a non-zero
            // deviceIdLength.
            System.arraycopy(deviceIdBytes, 0, contentData, 104, deviceIdLength)
            // MAC
            contentData[104 + deviceIdLength] = macLength
            System.arraycopy(macAddress, 0, contentData, 105 + deviceIdLength, macLength.toInt())
        }

        // **对 content 加密**
        val encryptedContent = try {
            val secretKey =
                SecretKeySpec(SECRET_KEY.toByteArray(charset("utf-8")), "AES")
            val cipher =
                Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            // PKCS5 padding rounds up to the next multiple of 16, so 119 content bytes encrypt to
            // 128 and 105 to 112.
            cipher.doFinal(contentData)
        } catch (e: Exception) {
            e.printStackTrace()
            // When encryption fails the result is null, and the `!!` below throws, so nothing is
            // sent.
            null
        }

        // **计算 length 字段（加密后的长度，4 字节）**
        val lengthField = intToBytes(encryptedContent!!.size)

        // **构造用于计算校验和的数据包**
        val tempPacket =
            ByteArray(magicBytes.size + versionBytes.size + lengthField.size + encryptedContent.size)
        // The checksum covers the magic, version, length field and encrypted content, which are
        // the same bytes that precede it in the frame.
        System.arraycopy(magicBytes, 0, tempPacket, 0, magicBytes.size)
        System.arraycopy(versionBytes, 0, tempPacket, magicBytes.size, versionBytes.size)
        System.arraycopy(
            lengthField,
            0,
            tempPacket,
            magicBytes.size + versionBytes.size,
            lengthField.size
        )
        System.arraycopy(
            encryptedContent,
            0,
            tempPacket,
            magicBytes.size + versionBytes.size + lengthField.size,
            encryptedContent.size
        )

        // 计算校验和
        val checksum = Checksum.calculate(tempPacket).toInt() and 0xFF

        // **构造最终的完整数据包**
        val totalLength =
            magicBytes.size + versionBytes.size + lengthField.size + encryptedContent.size + 4 //校验和为 4 字节
        // The frame is 4 + 2 + 4 + N + 4 bytes long; with 128 encrypted bytes that is 142.
        val command = ByteArray(totalLength)
        var offset = 0

        // 填入魔数（4 字节）
        System.arraycopy(magicBytes, 0, command, offset, magicBytes.size)
        offset += magicBytes.size

        // 填入版本号（2 字节）
        System.arraycopy(versionBytes, 0, command, offset, versionBytes.size)
        offset += versionBytes.size

        // 填入数据包长度（4 字节）
        System.arraycopy(lengthField, 0, command, offset, lengthField.size)
        offset += lengthField.size

        // 填入加密后的内容
        System.arraycopy(encryptedContent, 0, command, offset, encryptedContent.size)
        offset += encryptedContent.size

        // 填入校验和（4 字节，低字节在高地址）
        val checksumBytes = intToBytes(checksum)
        // Only the low eight bits of the checksum are kept, so the field goes out as 00 00 00 xx.
        System.arraycopy(checksumBytes, 0, command, offset, checksumBytes.size)

        // Sends through the client created by `connect`.
        nettyClient.send(command)
    }


    /**
     * 发送指令 1
     */
    fun sendHandshake() {
        // In text mode no handshake is sent.
        if (mode == 1) {
            sendCommand(1, "", "")
        }
    }

    /**
     * 截取字节数组
     */
    fun subBytes(bytes: ByteArray?, start: Int, size: Int): ByteArray {
        // Out-of-range bounds make arraycopy throw, and a negative size makes the array allocation
        // throw.
        val subBytes = ByteArray(size)
        System.arraycopy(bytes!!, start, subBytes, 0, size)
        return subBytes
    }

    /**
     * 字节数组转整型
     */
    fun bytesToInt(bytes: ByteArray): Int {
        // Reads only the first four bytes as big-endian, masking each to stop sign extension; 00
        // 00 01 02 gives 258.
        return (bytes[0].toInt() and 0xFF shl 24) or (bytes[1].toInt() and 0xFF shl 16) or
                (bytes[2].toInt() and 0xFF shl 8) or (bytes[3].toInt() and 0xFF)
    }

    /**
     * 将整型写为字节数组
     */
    fun intToBytes(value: Int): ByteArray {
        // The inverse of `bytesToInt`: 258 becomes 00 00 01 02.
        return byteArrayOf(
            (value shr 24 and 0xFF).toByte(),
            (value shr 16 and 0xFF).toByte(),
            (value shr 8 and 0xFF).toByte(),
            (value and 0xFF).toByte()
        )
    }

    /**
     * Needs nettyClient to have been initialised; `connect` checks this before calling. The
     * callback and parser state are left as they are until the next `connect` resets them.
     */
    fun disconnect() {
        val client = nettyClient
        if (client.isDebug) {
            Log.d("NettyTcpClient", "调用断开连接" + Thread.currentThread())
        }
        // The client's flags are cleared before its event loop group is shut down and its connect
        // thread and timer are stopped.
        client.isConnect = false
        client.isConnecting = false
        client.group.shutdownGracefully()
        client.connectThread?.interrupt()
        client.timer?.cancel()
    }
}
