/*
 * Plain data holder for one doorbell call record, filled from each element of the "callRecords"
 * array that DoorbellCallHistoryPresenter requests and hands to its view.
 */
package com.alrebex.dahua.doorbell.bean;

public class CallRecordInfo {
    private String localTime;
    private int callRecordId;
    private String status;

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public int getCallRecordId() {
        return callRecordId;
    }

    public void setCallRecordId(int callRecordId) {
        this.callRecordId = callRecordId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
