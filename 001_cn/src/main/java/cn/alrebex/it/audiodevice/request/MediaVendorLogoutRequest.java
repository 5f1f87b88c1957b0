/*
 * Holds the family id and source type for a media-source logout and names the logout method
 * through its nested QueryAction, which extends AsyncQuery with a String result type. Both fields
 * are primitives, so an instance built with the no-argument constructor holds zero for each until
 * the setters run.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.melvirel.external.AsyncQuery;

public class MediaVendorLogoutRequest extends AbstractRequest {

    /**
     * 家庭id
     */
    private long family_id;

    /**
     * 来源
     */
    private int source_type;

    public MediaVendorLogoutRequest() {
    }

    public MediaVendorLogoutRequest(long family_id, int source_type) {
        this.family_id = family_id;
        this.source_type = source_type;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<MediaVendorLogoutRequest, String> {
        public static String method = "3d_music_source_logout";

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
