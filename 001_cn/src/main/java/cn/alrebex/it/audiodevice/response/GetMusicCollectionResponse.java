/*
 * Holds an int is_more, an int total and a list of MusicCollectionBean entries. The list's
 * accessors are named getCollectionList and setCollectionList while the field itself is called
 * list. The setter stores the caller's list object rather than a copy.
 */
package cn.alrebex.it.audiodevice.response;

import cn.alrebex.it.hdhome.entity.device.router.MusicCollectionBean;

import java.util.List;

/**
 * 获得音频收藏列表
 */
public class GetMusicCollectionResponse {

    private int is_more;

    private List<MusicCollectionBean> list;

    public int getIs_more() {
        return is_more;
    }

    public void setIs_more(int is_more) {
        this.is_more = is_more;
    }

    public List<MusicCollectionBean> getCollectionList() {
        return list;
    }

    public void setCollectionList(List<MusicCollectionBean> collectionList) {
        this.list = collectionList;
    }

    private int total;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
