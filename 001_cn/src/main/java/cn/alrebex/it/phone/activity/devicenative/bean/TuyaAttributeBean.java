package cn.alrebex.it.phone.activity.devicenative.bean;

import com.squareup.moshi.Json;

/**
 * The "attribute" of a door-lock alert push: the kind of file it carries ("1" a picture, "2" a
 * log entry) and where it lies.
 */
public class TuyaAttributeBean {

    @Json(name = "file_type") private String file_type;
    @Json(name = "url") private String url;

    public String getFileType() {
        return file_type == null ? "" : file_type;
    }

    public String getUrl() {
        return url;
    }
}
