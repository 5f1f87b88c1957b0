/*
 * Event carrying an error code fixed at construction; there is no setter, so the code never
 * changes afterward.
 */
package cn.alrebex.it.hdhome.event;

/**
 * token失败事件
 */
public class TokenFailedEvent {

    private int errorCode;

    public TokenFailedEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
