package cn.alrebex.it.audiodevice.utils.cmd;

/**
 * 全局消息的接口定义
 */
public interface ICmd {

    /**
     * 该消息的类型
     */
    int getCmd();
}
