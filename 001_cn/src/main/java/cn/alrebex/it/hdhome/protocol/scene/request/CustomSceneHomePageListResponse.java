/*
 * Holds the result of the custom home page scene query: the list of SceneInfoEntity records and an
 * int flag telling whether more scenes remain, both filled in through the setters.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;

import java.util.List;

public class CustomSceneHomePageListResponse{

    public List<SceneInfoEntity> getScene_list() {
        return scene_list;
    }

    public void setScene_list(List<SceneInfoEntity> scene_list) {
        this.scene_list = scene_list;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }
    /**
     * 场景列表
     */
    private List<SceneInfoEntity> scene_list;

    /**
     * 是否有更多场景
     */
    private int more;

}
