package com.dorlavex.yaokansdk.model;

import com.google.gson.Gson;

/**
 * A download or delete request for a remote on a hub. The hub's own command frame is not known here: the
 * request goes out as the JSON of its fields.
 */
public class BigAppleTreaty {

    private String rid;
    private String code;
    private String type;
    private String codelib_type;

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCodelib_type(String codelib_type) {
        this.codelib_type = codelib_type;
    }

    public String getDownloadCode() {
        return new Gson().toJson(this);
    }

    public String getDelCode() {
        return new Gson().toJson(this);
    }
}
