package cn.alrebex.it.melvirel.strategy;

/**
 * Where a request goes: its target (-1 when none, then errorCode tells why) and its timeout in
 * seconds.
 */
public class StrategyResult {
    private int target = -1;
    private int timeout;
    private int errorCode;

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
