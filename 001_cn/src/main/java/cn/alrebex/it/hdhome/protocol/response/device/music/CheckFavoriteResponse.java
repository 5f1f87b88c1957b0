/*
 * Answers a CheckFavoriteRequest; any key sent that is absent from this list was not found among
 * the favorites.
 */
package cn.alrebex.it.hdhome.protocol.response.device.music;

import java.util.List;

/**
 * 收藏检查的回复：已收藏的key
 */
public class CheckFavoriteResponse {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
