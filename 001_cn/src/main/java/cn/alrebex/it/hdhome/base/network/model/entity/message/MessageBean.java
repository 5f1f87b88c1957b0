/*
 * Holder for one cloud message, with getters and setters only. Per the class note, content is
 * Base64 text. getContent returns it still encoded, because nothing in this class decodes it. The
 * other fields are stored exactly as given.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.message;

/**
 * 云端消息的一项，content为Base64编码的消息内容
 */
public class MessageBean {

    private long msg_id;
    /**
     * msg_type, msg_state and target_type are raw ints, and no named constants for their values
     * are defined here.
     */
    private int msg_type;
    private int msg_state;
    private long msg_time;
    private String title;
    /**
     * setContent stores the string unchecked, so text that is not valid Base64 is kept as is.
     */
    private String content;
    private String from;
    private int target_type;

    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getMsg_state() {
        return msg_state;
    }

    public void setMsg_state(int msg_state) {
        this.msg_state = msg_state;
    }

    public long getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(long msg_time) {
        this.msg_time = msg_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }
}
