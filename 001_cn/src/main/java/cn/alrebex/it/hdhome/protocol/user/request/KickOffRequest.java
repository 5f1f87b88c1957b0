/*
 * Holds the target of a kick-off, namely target_id, target_uuid and kicker_name, each set through
 * its own setter, and links it to the um_kickoff_client AsyncQuery, which is typed to
 * NoMsgResponse. getRequestMethod and getMethod return the same static string, so the two can't
 * drift apart.
 */
package cn.alrebex.it.hdhome.protocol.user.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * DESCRIPTION：
 * 1、踢出其他设备
 */
public class KickOffRequest implements IGetMethod {

    /**
     * Fields keep their defaults, 0 for target_id and null for the two strings, until the setters
     * run.
     */
    private long target_id;
    private String target_uuid;
    private String kicker_name;

    public long getTarget_id() {
        return target_id;
    }

    public void setTarget_id(long target_id) {
        this.target_id = target_id;
    }

    public String getTarget_uuid() {
        return target_uuid;
    }

    public void setTarget_uuid(String target_uuid) {
        this.target_uuid = target_uuid;
    }

    public String getKicker_name() {
        return kicker_name;
    }

    public void setKicker_name(String kicker_name) {
        this.kicker_name = kicker_name;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<KickOffRequest, NoMsgResponse> {

        public static String method = "um_kickoff_client";

        @Override
        protected String getMethod() {
            return method;
        }
        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
