/*
 * Holds the parameters of a media-source login as a bean with getters and setters: family id,
 * source type, the vendor's user id, an already obtained token with its expiry, device uuid and
 * login type. Its nested QueryAction extends AsyncQuery with a String result type and reports the
 * login method string, which getRequestMethod also returns. newEmpty and copy each build a new
 * instance, so callers can fill in or duplicate a request without changing an existing one.
 */
package cn.alrebex.it.audiodevice.request;

import android.support.annotation.NonNull;

import cn.alrebex.it.melvirel.external.AsyncQuery;

public class MediaVendorLoginRequest extends AbstractRequest {

    /**
     * 家庭id
     */
    private long family_id;

    /**
     * 来源
     */
    private int source_type;

    /**
     * 厂商的用户唯一ID
     */
    private String open_id;

    /**
     * 已经获取到的token
     */
    private String access_token;

    /**
     * token 有效期
     */
    private long access_token_expires_in;

    /**
     * 设备唯一ID
     */
    private String device_uuid;

    /**
     * 登录方式
     */
    private int login_type;

    public MediaVendorLoginRequest() {

    }

    /**
     * Sets all seven fields in declaration order; copy passes its argument's fields to this
     * constructor in the same order.
     */
    public MediaVendorLoginRequest(long family_id, int source_type, String open_id, String access_token, long access_token_expires_in, String device_uuid, int login_type) {
        this.family_id = family_id;
        this.source_type = source_type;
        this.open_id = open_id;
        this.access_token = access_token;
        this.access_token_expires_in = access_token_expires_in;
        this.device_uuid = device_uuid;
        this.login_type = login_type;
    }

    /**
     * Same as the no-argument constructor: the long and int fields start at zero and each String
     * field starts null.
     */
    public static MediaVendorLoginRequest newEmpty() {
        return new MediaVendorLoginRequest();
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

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getAccess_token_expires_in() {
        return access_token_expires_in;
    }

    public void setAccess_token_expires_in(long access_token_expires_in) {
        this.access_token_expires_in = access_token_expires_in;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public MediaVendorLoginRequest copy(@NonNull MediaVendorLoginRequest request) {
        return new MediaVendorLoginRequest(request.family_id, request.source_type, request.open_id, request.access_token, request.access_token_expires_in, request.device_uuid, request.login_type);
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<MediaVendorLoginRequest, String> {
        public static String method = "3d_music_source_login";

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
