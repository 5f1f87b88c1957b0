/*
 * Holds one saved favorite: a key, an int type, the saved content as JSON text in data, and
 * created_at as a long. Nothing here parses data or gives meaning to type values.
 */
package cn.alrebex.it.hdhome.entity.device.router;

/**
 * 收藏的一项，data为收藏内容的json
 */
public class MusicCollectionBean {

    private String key;
    private int type;
    private String data;
    private long created_at;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }
}
