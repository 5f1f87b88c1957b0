/*
 * Represents one entry in the user's collection: a string key, an int type code, a long creation
 * time and the MusicInfo it refers to, all behind plain accessors.
 */
package cn.alrebex.it.audiodevice.utils.bean;

/**
 * 我的收藏中的一项
 */
public class MyMusicCollectionBean {
    /**
     * 收藏的键（歌曲id）
     */
    private String key;
    /**
     * 收藏类型
     */
    private int type;
    /**
     * 收藏时间
     */
    private long created_at;
    /**
     * 收藏的歌曲
     */
    private MusicInfo musicInfo;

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

    /**
     * The creation time is a raw long; this class does not convert it or name its unit.
     */
    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    /**
     * Stores the MusicInfo reference itself; a null entry passes through unchanged.
     */
    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
