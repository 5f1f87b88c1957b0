package cn.alrebex.it.hdnetworklib.api.model.entity.event;

/**
 * An EventBus event: its type (one of IMessageEvent) and the data that goes with it.
 */
public class MessageEvent {
    public final int type;
    public final Object data;

    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
