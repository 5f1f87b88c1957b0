/*
 * Response holding one page of music collection entries, with a total count and an is_more value
 * kept as raw ints.
 */
package cn.alrebex.it.hdhome.protocol.response.device.music;

import cn.alrebex.it.hdhome.entity.device.router.MusicCollectionBean;

import java.util.List;

public class GetMusicCollectionResponse {
    private int is_more;
    private int total;

    // 每次查询的收藏列表
    private List<MusicCollectionBean> list;

    public int getIs_more() {
        return is_more;
    }

    public void setIs_more(int is_more) {
        this.is_more = is_more;
    }

    /**
     * The collection accessors read and write the field named list, so their names differ from the
     * field they wrap.
     */
    public List<MusicCollectionBean> getCollectionList() {
        return list;
    }

    public void setCollectionList(List<MusicCollectionBean> collectionList) {
        this.list = collectionList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
