package cn.alrebex.it.phone.service.hdnetwork.event;

/**
 * The fields of a member or family MDP push that the handlers read, taken from its "content"
 * object by EventMsgKit. A field the push does not carry keeps its default (0, null).
 */
public class BriefEventMsg {
    public long user_id;
    public long family_id;
    public long msg_id;
    public long operater_id;
    public long new_owner_id;
    public long old_owner_id;
    public long router_id;
    public long[] members;
    public String uuid;
}
