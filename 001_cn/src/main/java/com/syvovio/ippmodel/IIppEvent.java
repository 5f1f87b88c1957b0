/*
 * Callback contract for events from the device core, with no code of its own. An implementer
 * receives device list changes (added, removed, values updated), acks of set commands and event
 * reports. It also receives voice and text messages, online status of friends and devices,
 * kick-off notices, screen data, and the hood and cooker status, error and timer reports.
 */
package com.syvovio.ippmodel;

import java.util.List;

/**
 * What the device core reports: device list changes, acks and event reports, messages, and the hood and
 * cooker status pushes.
 */
public interface IIppEvent {
    void onUpdateValuesList(List<IppEventMsg> updateValuesList);

    void onDeviceRemove(int deviceID);

    void onDeviceAdd(IppDevice newdevice);

    void onDeviceEventUpdate(int eventtype, int eventvalue);

    void onIPPDeviceSetAck(IppDevice dev, int msgsn, int eventCode);

    void onIPPNetworkDisconnect();

    void onDeviceEventReport(IppDevice dev, int length, int type, String data);

    void onSendVoiceMsgResponse(int eventCode, boolean errno);

    void onRecvVoiceMsg(VoiceMsg vmsg);

    void onIPPDeviceChannelChange(String deviceID, String userid, String hPlayback, String userName);

    void onKickOff(String szSrvId, int type, String szSign);

    void onFriendOnline(String szPeerId, boolean bOnline);

    void onDeviceOnline(String szDevName, String szDevSn, int nType, boolean bOnline);

    void onMsgReceived(IPPMsg msg);

    void onMinaReturn(String sessionId);

    /**
     * The same kind of event in two forms: raw bytes here, text with a length below; an
     * implementer must provide both.
     */
    void onDeviceEvent(IppDevice dev, byte[] data);

    void onDeviceEvent(IppDevice dev, String data, int length);

    void onGetScreen(int mSequenceNum, byte[] data);

    void OnStatusReport(String cmd, String msg);

    void OnSendHocoStatus(int resultCode, IppHocoStatus hocoStatus);

    void OnErrorSend(int mError, int sequenceNum, int id);

    void OnSendCookerTotalTime(int cookernum, int totaltime, int sequenceNum);

    void OnSendCookerTimeLeft(int cookernum, int timeleft, int sequenceNum);

    void OnSendHighHocoStatus(int resultCode, IppHocoStatus hocoStatus);
}
