/*
 * Pairs a target device uuid with one int command value. An empty constructor leaves the fields to
 * the setters, and the two-argument constructor sets both at once.
 */
package cn.alrebex.it.audiodevice.utils.cmd;

/**
 * 发往一个设备的命令，由CmdMachine按时间间隔取最新的一条执行
 */
public class Cmd implements ICmd {
    /**
     * 命令发往的设备
     */
    private String deviceUuid;
    /**
     * 命令值（如音量）
     */
    private int cmd;

    /**
     * Leaves deviceUuid null and cmd zero until the setters are called.
     */
    public Cmd() {
    }

    public Cmd(String deviceUuid, int cmd) {
        this.deviceUuid = deviceUuid;
        this.cmd = cmd;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
