package com.renronex.isuke.smartpillow;

/**
 * @des interface from sdk to UI
 */
public interface OffData {

    /**
     * UI get realtime data from smart pillow
     *
     * @param realTime real time data as json
     */
    void onRealTimeData(String realTime);

    /**
     * out line data done from smart pillow
     *
     * @param dataJson collected out line data as hex string
     */
    void onOutLineDataDone(String dataJson);

    /**
     * out line data from smart pillow failed
     *
     * @param errorMsg failure code
     */
    void onOutLineDataFailed(String errorMsg);

    /**
     * check system time for smart pillow
     *
     * @param value time command to send to the pillow
     */
    void onEquipmentTimeCheck(byte[] value);

}
