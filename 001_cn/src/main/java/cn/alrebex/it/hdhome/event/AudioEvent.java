/*
 * Event carrying one message type; StatusChange is the only AudioMsgType value.
 */
package cn.alrebex.it.hdhome.event;

public class AudioEvent {
    private AudioMsgType msgType;

    public enum AudioMsgType {
        StatusChange,
    }

    public AudioEvent(AudioMsgType msgType) {
        this.msgType = msgType;
    }

    public AudioMsgType getMsgType() {
        return msgType;
    }
}
