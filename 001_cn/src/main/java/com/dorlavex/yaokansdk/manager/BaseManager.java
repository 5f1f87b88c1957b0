/*
 * Turns raw text messages from infrared/RF hub devices into typed events passed to the singleton's
 * onBBC dispatcher, and reports device online/offline and network-configuration outcomes. parseMsg
 * normalises the device id, drops quick repeats using static state shared through Contants, then
 * picks one branch by substring tests on the message and parses it with Gson. The learned-code
 * branch uses the remoteCtrl and key set beforehand through setRemoteCtrl and setKey, uploads the
 * code through irInterface, and clears remoteCtrl afterwards, so both setters must be called again
 * before each new learning result arrives. The two notify overloads handle LAN and WAN presence
 * changes.
 */
package com.dorlavex.yaokansdk.manager;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.dorlavex.yaokansdk.Contants;
import com.dorlavex.yaokansdk.R;
import com.dorlavex.yaokansdk.callback.DeviceCallBack;
import com.dorlavex.yaokansdk.callback.YaokanSDKListener;
import com.dorlavex.yaokansdk.model.AirPower;
import com.dorlavex.yaokansdk.model.AirStatus;
import com.dorlavex.yaokansdk.model.AppleStudyResult;
import com.dorlavex.yaokansdk.model.BaseR;
import com.dorlavex.yaokansdk.model.BigAppleCtrlList;
import com.dorlavex.yaokansdk.model.BindRFResult;
import com.dorlavex.yaokansdk.model.CheckVersionResult;
import com.dorlavex.yaokansdk.model.CtrlStatus;
import com.dorlavex.yaokansdk.model.CtrlSynStatus;
import com.dorlavex.yaokansdk.model.CtrlSynStatusStatus;
import com.dorlavex.yaokansdk.model.DeviceResult;
import com.dorlavex.yaokansdk.model.DownloadResult;
import com.dorlavex.yaokansdk.model.GfskStatus;
import com.dorlavex.yaokansdk.model.HardInfo;
import com.dorlavex.yaokansdk.model.LanDevice;
import com.dorlavex.yaokansdk.model.MpeBindResult;
import com.dorlavex.yaokansdk.model.MpeStatusReport;
import com.dorlavex.yaokansdk.model.ProgressResult;
import com.dorlavex.yaokansdk.model.RemoteCtrl;
import com.dorlavex.yaokansdk.model.RoomResult;
import com.dorlavex.yaokansdk.model.SetKeepAliveResult;
import com.dorlavex.yaokansdk.model.SetVoiceResult;
import com.dorlavex.yaokansdk.model.SmartConfigResult;
import com.dorlavex.yaokansdk.model.SoftApConfigResult;
import com.dorlavex.yaokansdk.model.StudyResult;
import com.dorlavex.yaokansdk.model.UpdateKeyMsg;
import com.dorlavex.yaokansdk.model.YkDevice;
import com.dorlavex.yaokansdk.model.YkMessage;
import com.dorlavex.yaokansdk.model.e.MsgType;
import com.dorlavex.yaokansdk.utils.DBUtils;
import com.dorlavex.yaokansdk.utils.Logger;
import com.dorlavex.yk.YKTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BaseManager {
    List<DeviceCallBack> callBacks = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Uploads learned codes from the study branch of parseMsg; the call runs in the caller's
     * thread.
     */
    YkanIRInterfaceImpl irInterface = new YkanIRInterfaceImpl();
    /**
     * Target remote for the next learned code; set before learning starts and reset to null by
     * parseMsg after each upload attempt.
     */
    RemoteCtrl remoteCtrl;
    /**
     * Key name the next learned code is stored under; it becomes both the JSON property name and
     * the "key" value in the upload.
     */
    String key;
    public void setKey(String key){
        this.key = key;
    }
    Application ctx;
    public void setRemoteCtrl(RemoteCtrl remoteCtrl) {
        this.remoteCtrl = remoteCtrl;
    }
    /**
     * Branches are tested in order and the first match wins, so the order matters: "downloadrid"
     * is tested before the generic "download" branch, and the learned-code type checks run before
     * it too. Messages without "{" are treated as encoded and decoded before their own checks;
     * JSON that matches no branch is dropped.
     */
    void parseMsg(String did, String channel, String msg) {
        // The log tag is built from the id as received, before any mapping to a MAC.
        String bbc = channel + "_" + did;
        if (TextUtils.isEmpty(msg)||TextUtils.isEmpty(did))
            return;
        // A 16-character id is a WAN device id and is mapped to the device MAC, but only when a
        // WAN manager instance already exists; otherwise the id is kept as it is.
        if(did.length()==16&&WANManager.instanceWANManager()!=null){
            did = WANManager.instanceWANManager().getMac(did);
        }
        // Line breaks are removed so the repeat check and the substring checks see one normalised
        // string.
        msg = msg.replaceAll("\r","").replaceAll("\n","");
        long now = System.currentTimeMillis();

        // the same message repeated within one second is ignored
        if (Contants.lastString.equals(msg) && now - Contants.lastTime < 1000) {
            // The timestamp is refreshed even when a repeat is dropped, so a stream of identical
            // messages keeps being dropped. For example, copies at 0 ms, 500 ms and 1400 ms are
            // all ignored after the first, because each gap is under 1000 ms from the previous
            // copy.
            Contants.lastTime = now;
            Logger.e(bbc, "return :" + msg);
            return;
        }
        Logger.e(bbc, msg);
        Contants.lastTime = now;
        Contants.lastString = msg;
        if (msg.contains("\"type\":\"downloadrid\"")) {
            DeviceResult result = gson.fromJson(msg, DeviceResult.class);
            if(result!=null) {
                result.setMac(did);
                Yaokan.instance().onBBC(MsgType.DownloadCode, new YkMessage(0, new Gson().toJson(result), result,did), null);
            }
        } else if (msg.contains("\"type\":\"delrid\"")) {
            DeviceResult result = gson.fromJson(msg, DeviceResult.class);
            if(result!=null) {
                result.setMac(did);
                Yaokan.instance().onBBC(MsgType.DelAppleCtrl, new YkMessage(0, new Gson().toJson(result), result,did), null);
            }
        } else if (msg.contains("\"type\":\"readrid\"")) {
            BigAppleCtrlList result = gson.fromJson(msg, BigAppleCtrlList.class);
            if(result!=null) {
                result.setMac(did);
                // Each row of the list must have at least four entries. Entry 0 is read as the
                // remote id, and entry 2 is read as a Double because Gson parses untyped numbers
                // as Double. Rows equal under CtrlStatus equality are reported once.
                List<CtrlStatus> ctrlStatusList = new ArrayList<>();
                if (result.getData() != null && result.getData().length > 0) {
                    for (int i = 0; i < result.getData().length; i++) {
                        Object[] data = result.getData()[i];
                        if (data == null || data.length < 4) {
                            continue;
                        }
                        CtrlStatus ctrlStatus = new CtrlStatus((String) data[0], ((Double) data[2]).intValue());
                        if (!ctrlStatusList.contains(ctrlStatus)) {
                            ctrlStatusList.add(ctrlStatus);
                        }
                    }
                }
                Yaokan.instance().onBBC(MsgType.AppleCtrlList, new YkMessage(0, "", ctrlStatusList,did), null);
            }
        } else if (msg.contains("\"type\":\"ir_mode\"")) {
            BindRFResult result = gson.fromJson(msg, BindRFResult.class);
            if(result!=null) {
                result.setMac(did);
                Yaokan.instance().onBBC(MsgType.BindRFResult, new YkMessage(0, new Gson().toJson(result), result), null);
            }
        } else if (msg.contains("\"type\":\"voice_time\"")) {
            SetKeepAliveResult result = gson.fromJson(msg, SetKeepAliveResult.class);
            // This branch and the set_volume branch pass the raw message text and dispatch the
            // parse result without a null check.
            Yaokan.instance().onBBC(MsgType.SetKeepAliveResult, new YkMessage(0, msg, result), null);
        } else if (msg.contains("\"type\":\"set_volume\"")) {
            SetVoiceResult result = gson.fromJson(msg, SetVoiceResult.class);
            Yaokan.instance().onBBC(MsgType.setVoiceResult, new YkMessage(0, msg, result), null);
        } else if (msg.contains("\"type\":\"report_status\"")) {
            CtrlSynStatus result = gson.fromJson(msg, CtrlSynStatus.class);
            if (result != null) {
                // Status is reported only for a non-empty rc_id that the SDK already knows through
                // hasRidRc, and only when the status array is non-empty; otherwise nothing is
                // dispatched.
                if (!TextUtils.isEmpty(result.getRc_id()) && Yaokan.instance().hasRidRc(result.getRc_id())) {
                    if (result.getStatus() != null && result.getStatus().length > 0) {
                        boolean isOpen = false;
                        String status = "";
                        // A "power" entry sets isOpen to true only when its status is exactly "1".
                        // A later non-empty "ac_status" entry replaces an earlier one.
                        for (CtrlSynStatusStatus statusStatus : result.getStatus()) {
                            if ("power".equals(statusStatus.getKey())) {
                                isOpen = "1".equals(statusStatus.getStatus());
                            } else if ("ac_status".equals(statusStatus.getKey())) {
                                if(!TextUtils.isEmpty(statusStatus.getStatus()))
                                    status = statusStatus.getStatus();
                            }
                        }
                        if (!TextUtils.isEmpty(status)) {
                            // The status string holds underscore-separated codes, and codes not
                            // listed below are left unchanged. For example, "r_s1_x_u1_l0" becomes
                            // ["cold","1","x","verticalOn","horizontalOff"]; index 2 is never
                            // translated.
                            String[] devState = status.split("_");
                            if (!TextUtils.isEmpty(devState[0])) {
                                switch (devState[0]) {
                                    case "r":
                                        devState[0] = "cold";
                                        break;
                                    case "h":
                                        devState[0] = "hot";
                                        break;
                                    case "a":
                                        devState[0] = "auto";
                                        break;
                                    case "d":
                                        devState[0] = "dry";
                                        break;
                                    case "w":
                                        devState[0] = "wind";
                                        break;
                                }
                            }
                            // Each later index is checked against the array length, because a
                            // short status string such as "a" yields a one-element array.
                            if (devState.length > 1 && !TextUtils.isEmpty(devState[1])) {
                                switch (devState[1]) {
                                    case "s0":
                                        devState[1] = "0";
                                        break;
                                    case "s1":
                                        devState[1] = "1";
                                        break;
                                    case "s2":
                                        devState[1] = "2";
                                        break;
                                    case "s3":
                                        devState[1] = "3";
                                        break;
                                }
                            }
                            if (devState.length > 3 && !TextUtils.isEmpty(devState[3])) {
                                switch (devState[3]) {
                                    case "u1":
                                        devState[3] = "verticalOn";
                                        break;
                                    case "u0":
                                        devState[3] = "verticalOff";
                                        break;
                                }
                            }
                            if (devState.length > 4 && !TextUtils.isEmpty(devState[4])) {
                                switch (devState[4]) {
                                    case "l1":
                                        devState[4] = "horizontalOn";
                                        break;
                                    case "l0":
                                        devState[4] = "horizontalOff";
                                        break;
                                }
                            }
                            AirStatus cs = new AirStatus();
                            cs.setOpen(isOpen);
                            cs.setStatus(devState);
                            cs.setRid(result.getRc_id());
                            Yaokan.instance().onBBC(MsgType.CtrlStatus, new YkMessage(0, "", cs), sdkListener);
                        } else {
                            AirStatus cs = new AirStatus();
                            cs.setOpen(isOpen);
                            cs.setRid(result.getRc_id());
                            Yaokan.instance().onBBC(MsgType.CtrlStatus, new YkMessage(0, "", cs), sdkListener);
                        }
                    }
                }
            }
        } else if (msg.contains("{") && msg.contains("MPE_BIND_RESULT")){
            MpeBindResult result = gson.fromJson(msg, MpeBindResult.class);
            // The MPE results and the registration error are the only JSON branches that pass
            // sdkListener; the others pass null.
            Yaokan.instance().onBBC(MsgType.MpeBindResult, new YkMessage(0, "", result), sdkListener);
        } else if (msg.contains("{") && msg.contains("MPE_STATUS_REPORT")){
            MpeStatusReport result = gson.fromJson(msg, MpeStatusReport.class);
            Yaokan.instance().onBBC(MsgType.MpeStatusReport, new YkMessage(0, "", result), sdkListener);
        }else if (msg.contains("{") && msg.contains("powerCon")){
            AirPower airPower = gson.fromJson(msg, AirPower.class);
            // Power readings are stored locally under the device MAC, and no event is dispatched
            // for them.
            airPower.setMac(did);
            DBUtils.saveAirPower(airPower);
        } else if (msg.contains("{") && msg.contains("otaversion")) {
            CheckVersionResult result = gson.fromJson(msg, CheckVersionResult.class);
            // The failure is recognised only by this exact otaversion text. Any other value,
            // including a null result, is reported as a version.
            if (result != null && "get ota version fail".equals(result.getOtaversion())) {
                Yaokan.instance().onBBC(MsgType.getOtaVersionFail, new YkMessage(0, new Gson().toJson(result), result,did), null);
            }else {
                Yaokan.instance().onBBC(MsgType.otaVersion, new YkMessage(0, new Gson().toJson(result), result,did), null);
            }
        } else if (msg.contains("{") && msg.contains("zhuce data ok")) {
            // registration acknowledged by the device; nothing to report
        } else if (msg.contains("{") && msg.contains("zhuce data error")) {
            SmartConfigResult configResult = new SmartConfigResult();
            // The registration error is reported as a failed smart config with code -5, and the
            // mac field set to a marker string instead of a device MAC.
            configResult.setErrcode(-5);
            configResult.setMac("HARD_REGISTER_ERROR");
            configResult.setResult(false);
            Yaokan.instance().onBBC(MsgType.SmartConfigResult, new YkMessage(-5, new Gson().toJson(configResult), configResult), sdkListener);
        } else if (msg.contains("\"type\":\"IR\"") || msg.contains("\"type\":\"433\"") || msg.contains("\"type\":\"315\"") || msg.contains("\"type\":\"OTHER\"")) {
            AppleStudyResult result = new Gson().fromJson(msg, AppleStudyResult.class);
            // Study error codes: -1 for null or empty data, -2 for empty decoded data, -3 for an
            // empty key, -4 for a null remoteCtrl, -5 for an exception during upload, and -6 for a
            // failed upload.
            if (result != null && !TextUtils.isEmpty(result.getData())) {
                String undLearnRemoteEncode = "";
                String encode = "";
                String data = "";
                // OTHER payloads are decoded as a whole and rebuilt into a fixed hex frame with
                // encode "02"; IR, 315 and 433 payloads carry their encode in the first two
                // characters.
                if ("OTHER".equals(result.getType())) {
                    encode = "02";
                    undLearnRemoteEncode = "10";
                    data = new YKTools().decode(5, result.getData()).trim();
                    // strip trailing '0' characters
                    for (int i = data.length(); i > 0; i--) {
                        char last = data.charAt(i - 1);
                        if (last != '0') {
                            data = data.substring(0, i);
                            break;
                        }
                    }
                    if (data.length() % 2 == 1) {
                        data = data + "0";
                    }
                    // For data starting with "0600", the prefix is removed and the remaining byte
                    // count is written as two hex digits before the payload. For example,
                    // "0600ABCD" leaves "ABCD", which is 2 bytes, giving length "02". Each path
                    // adds a different fixed header.
                    if (data.startsWith("0600")) {
                        data = data.substring(4);
                        String len = Integer.toHexString(data.length() / 2).toUpperCase();
                        if (len.length() == 1) {
                            len = "0" + len;
                        }
                        data = "0066EC1D30801408910202D0AEE0350000F410E2422000814271CE1C425B1C1C9DD879102C210F0A1F7D2920E06800532800B40000010000220400AA060000000091D391D3051F010000000003FFFF60FF00001F1070033F000030008A18FF7F" + len + data;
                    } else {
                        String len = Integer.toHexString(data.length() / 2).toUpperCase();
                        if (len.length() == 1) {
                            len = "0" + len;
                        }
                        data = "0066EC1D70801408910202D0AEE0350000F410E2422000814260481B424A961A3FF0631063120B089F6C2929C00401532000B4000001000022080055060000000023A421540006000000000000000060FF00001F1050A117000030008A187F7F" + len + data;
                    }
                } else {
                    encode = result.getData().substring(0, 2);
                    // For RF codes, undLearnRemoteEncode keeps the original two-character prefix
                    // while encode is folded: "03" or "05" becomes "01", and "04" or "06" becomes
                    // "02". For a remote whose bid is 3168, the upload code is replaced by "1608"
                    // or "1708" depending on the folded encode.
                    if ("315".equals(result.getType()) || "433".equals(result.getType())) {
                        undLearnRemoteEncode = encode;
                        if ("03".equals(encode) || "05".equals(encode)) {
                            encode = "01";
                        } else if ("04".equals(encode) || "06".equals(encode)) {
                            encode = "02";
                        }
                        if (remoteCtrl != null && remoteCtrl.getBid() == 3168) {
                            if ("01".equals(encode)) {
                                undLearnRemoteEncode = "1608";
                            } else {
                                undLearnRemoteEncode = "1708";
                            }
                        }
                    }
                    if ("IR".equals(result.getType())) {
                        undLearnRemoteEncode = encode;
                    }

                    data = result.getData().substring(2);
                    // The payload after the two-character encode prefix is decoded on its own.
                    data = new YKTools().decode(5, data);
                }
                if (!TextUtils.isEmpty(data)) {
                    data = data.trim();
                    // Uploading needs both the target remote and the key. Integer.valueOf turns
                    // "02" into 2, and a non-numeric prefix throws, which ends in StudyError -5.
                    if (remoteCtrl != null && !TextUtils.isEmpty(key)) {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("key", key);
                            obj.put("encode", Integer.valueOf(encode));
                            obj.put("src", new YKTools().encode(6, data));
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(key, obj);
                            // The upload needs the device MAC, so a remaining 16-character WAN id
                            // is mapped through the WAN device list when that device has a
                            // non-empty MAC.
                            if(did.length()==16)
                            {
                                YkDevice ykDevice = WANManager.instanceWANManager().getWanDevices(did);
                                if(ykDevice!=null&&!TextUtils.isEmpty(ykDevice.getMac())){
                                    did = ykDevice.getMac();
                                }
                            }
                            // The upload body is the JSON {key:{key, encode, src}}, Base64-encoded
                            // with the line breaks that Base64.DEFAULT inserts removed.
                            BaseR<StudyResult> response = irInterface.uploadLearnRemote(did, remoteCtrl, Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT).replaceAll("\n", ""), undLearnRemoteEncode);
                            if (response != null && response.getData() != null) {
                                // The remote's rid is replaced by the new id only when the upload
                                // code is something other than "01" or "02". The study id and the
                                // stored rid are updated in every success case.
                                if (!"01".equals(undLearnRemoteEncode) && !"02".equals(undLearnRemoteEncode)) {
                                    remoteCtrl.setRid(response.getData().getId());
                                    remoteCtrl.update(remoteCtrl.getId());
                                }
                                remoteCtrl.setStudyId(response.getData().getId());
                                DBUtils.updateRcRid(remoteCtrl.getUuid(), response.getData().getId());
                                // A cache/update message with the new id and key is published over
                                // the WAN connection after the local update.
                                WANManager.instanceWANManager().publishMessage("cache/update", new Gson().toJson(new UpdateKeyMsg(response.getData().getId(), key)));
                                Yaokan.instance().onBBC(MsgType.StudySuccess, new YkMessage(0, key, remoteCtrl,did), null);
                                // A reverse-key entry for this remote and key is deleted once the
                                // key has been learned again.
                                if(DBUtils.isContainR(remoteCtrl.getUuid(),key)){
                                    DBUtils.deleteReverseKey(remoteCtrl.getUuid(),key);
                                }
                            } else {
                                DBUtils.saveCrashLog("Study",did+" "+jsonObject.toString()+" "+undLearnRemoteEncode);
                                Yaokan.instance().onBBC(MsgType.StudyError, new YkMessage(-6, "upload fail", null,did), null);
                            }
                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                            DBUtils.saveCrashLog("Study",e.getMessage());
                            Yaokan.instance().onBBC(MsgType.StudyError, new YkMessage(-5, e.getMessage(), null,did), null);
                        }
                        // remoteCtrl is cleared after success, failure and exceptions alike, so a
                        // second learned code without a new setRemoteCtrl call ends in StudyError
                        // -4.
                        remoteCtrl = null;
                    } else if (remoteCtrl == null) {
                        Yaokan.instance().onBBC(MsgType.StudyError, new YkMessage(-4, "RemoteCtrl is null", null,did), null);
                    } else if (TextUtils.isEmpty(key)) {
                        Yaokan.instance().onBBC(MsgType.StudyError, new YkMessage(-3, "key is empty", null,did), null);
                    }
                } else {
                    Yaokan.instance().onBBC(MsgType.StudyError, new YkMessage(-2, "decode error", null,did), null);
                }
            } else {
                Yaokan.instance().onBBC(MsgType.StudyError, new YkMessage(-1, "study result is null", null,did), null);
            }
        } else if (msg.contains("{") && msg.contains("download")) {
            DownloadResult result = new Gson().fromJson(msg, DownloadResult.class);
            if (result != null && !TextUtils.isEmpty(result.getDownload())) {
                // The download text is matched by substring in a fixed order: start, success,
                // fail, then progress.
                if (result.getDownload().contains("start")) {
                    Yaokan.instance().onBBC(MsgType.UpdateStart, new YkMessage(0, "download start", new ProgressResult(did, "0%"),did), null);
                } else if (result.getDownload().contains("sucess")) {
                    Yaokan.instance().onBBC(MsgType.UpdateSuc, new YkMessage(0, "download suc", new ProgressResult(did, "100%"),did), null);
                } else if (result.getDownload().contains("fail")) {
                    Yaokan.instance().onBBC(MsgType.UpdateFail, new YkMessage(0, "download fail", new ProgressResult(did, "0%"),did), null);
                } else if (result.getDownload().contains("progress")) {
                    String pro = result.getDownload();
                    if (!TextUtils.isEmpty(pro)) {
                        // Progress arrives as "progress:NN%". Only a split into exactly two parts
                        // is reported, for example "progress:45%" gives "45%"; any other shape is
                        // ignored.
                        String[] ss = pro.split(":");
                        if (ss != null && ss.length == 2) {

                            Yaokan.instance().onBBC(MsgType.UpdateProgress, new YkMessage(0, "download progress", new ProgressResult(did, ss[1]),did), null);
                        }
                    }
                }
            }
        } else if (msg.contains("\"type\":\"updata\"")) {
            RoomResult result = new Gson().fromJson(msg, RoomResult.class);
            Yaokan.instance().onBBC(MsgType.RoomUpdate, new YkMessage(0, "", result,did), null);
        } else if(!msg.contains("{")) {
            // non-JSON payloads are encoded and must be decoded first
            msg = new YKTools().decode(5, msg).trim();
            if (!TextUtils.isEmpty(msg)) {
                if (msg.contains("\"type\":\"3\"")) {
                    GfskStatus gfskStatus = gson.fromJson(msg, GfskStatus.class);
                    Yaokan.instance().onBBC(MsgType.GfskStatus, new YkMessage(0, "", gfskStatus), null);
                } else if (!TextUtils.isEmpty(msg)) {
                    // A decoded message containing "mac", "ip" and "signal" is taken as hardware
                    // info.
                    if (msg.contains("mac") && msg.contains("ip") && msg.contains("signal")) {
                        Logger.e(msg);
                        HardInfo info = new Gson().fromJson(msg, HardInfo.class);
                        // A missing LED mode defaults to "01" before it is stored in Hawk under
                        // S_RECEIVE_MODE plus the upper-cased MAC.
                        if(TextUtils.isEmpty(info.getLed()))
                            info.setLed("01");
                        Hawk.put("S_RECEIVE_MODE" + info.getMac().toUpperCase(),info.getLed());
                        // A missing voice model is stored as "qyv1", so the voice-version key
                        // always exists after hardware info is received.
                        if(TextUtils.isEmpty(info.getVoiceModel())){
                            Hawk.put("VOICE_VERSION" + info.getMac().toUpperCase(),"qyv1");
                        }else{
                            Hawk.put("VOICE_VERSION" + info.getMac().toUpperCase(),info.getVoiceModel());
                        }
                        Yaokan.instance().onBBC(MsgType.DeviceInfo, new YkMessage(0, new Gson().toJson(info),info,did), null);
                    }
                }
            }
        }
    }
    /**
     * Listener passed to onBBC by the status, MPE and registration-error branches of parseMsg.
     */
    YaokanSDKListener sdkListener;

    public void setSdkListener(YaokanSDKListener sdkListener){
        this.sdkListener = sdkListener;
    }
    public void t(){
        HardInfo info = new HardInfo();
        // Dispatches an empty HardInfo as a DeviceInfo event, without a device id.
        Yaokan.instance().onBBC(MsgType.DeviceInfo, new YkMessage(0, new Gson().toJson(info)),null);
    }

    /**
     * LAN presence changes report only going offline. The event is sent only when the WAN manager
     * lists no device for that did, so a device still known over WAN is not reported offline;
     * going online over LAN is not dispatched here.
     */
    public void notify(LanDevice device,boolean isOnline){
        YkDevice ykDevice = device.transToDevice();
        if(!isOnline){
            // This overload creates or fetches the WAN manager with ctx and the SDK URL, unlike
            // parseMsg, which only reads an existing instance.
            WANManager wanManager = WANManager.instanceWANManager(ctx,Yaokan.instance().getMUrl());
            YkDevice wanDevice = wanManager.getWanDevices(device.getDid());
            if(wanDevice==null){
                Yaokan.instance().onBBC(MsgType.DeviceOffline, new YkMessage(0, "", ykDevice), null);
            }
        }
    }
    public void notify(YkDevice ykDevice,boolean isOnline) {
        if(isOnline){
            if(isOnline){

                // An online device whose MAC equals the pending configuration MAC completes
                // network configuration; other devices get only the online event below.
                if(Yaokan.instance()!=null&&!TextUtils.isEmpty(Yaokan.instance().getConfigMac())&&Yaokan.instance().getConfigMac().equals(ykDevice.getMac())){
                    Log.e("YKK","配网成功回调4");
                    // Soft-AP configuration reports success with the did saved during
                    // configuration and subscribes to it over WAN. Smart configuration reports the
                    // device's own did and MAC and stores the device first.
                    if(Yaokan.instance().isApConfig()){

                        SoftApConfigResult result = new SoftApConfigResult();
                        WANManager.instanceWANManager().subDid(Yaokan.instance().getConfigDid());
                        result.setResult(true);
                        result.setDid(Yaokan.instance().getConfigDid());
                        result.setMac(Yaokan.instance().getConfigMac());
                        result.setMsg(ctx.getResources().getString(R.string.config_suc));
                        Yaokan.instance().onBBC(MsgType.SoftApConfigResult, new YkMessage(0, new Gson().toJson(result), result), null);
                        Yaokan.instance().stopSoftApConfig();

                    }else{
                        SmartConfigResult configResult = new SmartConfigResult();
                        configResult.setErrcode(0);
                        configResult.setMac(ykDevice.getMac());
                        configResult.setDid(ykDevice.getDid());
                        configResult.setResult(true);
                        Yaokan.instance().inputYkDeviceToDB(ykDevice);
                        Yaokan.instance().onBBC(MsgType.SmartConfigResult, new YkMessage(0, new Gson().toJson(configResult), configResult), null);
                        Yaokan.instance().stopSmartConfig();
                    }
                    // The pending configuration MAC is cleared, so a later online event for the
                    // same device does not report success again.
                    Yaokan.instance().setConfigMac("","");
                }


            }
        }

        // The online or offline event is sent after any configuration result, whether or not
        // configuration was pending.
        Yaokan.instance().onBBC(isOnline ? MsgType.DeviceOnline : MsgType.DeviceOffline, new YkMessage(0, "", ykDevice), null);
    }
}
