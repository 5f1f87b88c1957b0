/*
 * Plain holder for one message. The ids, type, state, time, target type and sync flag are
 * primitives, and the sender, title, content and text are strings. The all-fields constructor sets
 * each one in declaration order, and each setter changes exactly one field.
 */
package cn.alrebex.it.hddatabase.greendao;

/**
 * A message-centre message. content is the decoded JSON body, text the line shown for it, and
 * sync_flag the change (read or delete) still to be sent to the cloud.
 */
public class MessageEntity {
    /**
     * Primitive, so it is never null and reads 0 on a no-arg instance.
     */
    private long msg_id;
    private int msg_type;
    private int msg_state;
    private long msg_time;
    private String from;
    private int target_type;
    private String title;
    private String content;
    private String text;
    private int sync_flag;

    /**
     * Title, content and text are three adjacent String parameters in that order; swapping two of
     * them still compiles, so positional callers must keep the order.
     */
    public MessageEntity(long msg_id, int msg_type, int msg_state, long msg_time, String from, int target_type, String title, String content, String text, int sync_flag) {
        this.msg_id = msg_id;
        this.msg_type = msg_type;
        this.msg_state = msg_state;
        this.msg_time = msg_time;
        this.from = from;
        this.target_type = target_type;
        this.title = title;
        this.content = content;
        this.text = text;
        this.sync_flag = sync_flag;
    }

    /**
     * Strings start as null and numbers as 0, until the setters fill them.
     */
    public MessageEntity() {
    }

    public long getMsg_id() {
        return this.msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public int getMsg_type() {
        return this.msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getMsg_state() {
        return this.msg_state;
    }

    public void setMsg_state(int msg_state) {
        this.msg_state = msg_state;
    }

    public long getMsg_time() {
        return this.msg_time;
    }

    public void setMsg_time(long msg_time) {
        this.msg_time = msg_time;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getTarget_type() {
        return this.target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Stores the string as given; no JSON check is made here.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getText() {
        return this.text;
    }

    /**
     * text is not derived from content in this class, so setting one leaves the other unchanged.
     */
    public void setText(String text) {
        this.text = text;
    }

    public int getSync_flag() {
        return this.sync_flag;
    }

    /**
     * Any int is accepted; this class makes no range check.
     */
    public void setSync_flag(int sync_flag) {
        this.sync_flag = sync_flag;
    }
}
