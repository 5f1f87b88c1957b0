package cn.alrebex.it.phone.scene.beans;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;

/**
 * The result of the custom_scene_update_notification push: type 0 added, 1 changed, 2 deleted;
 * content is the scene.
 */
public class SceneUpdateMdpBean {
    private long family_id;
    private int type;
    private SceneInfoEntity content;

    public long getFamily_id() {
        return family_id;
    }

    public int getType() {
        return type;
    }

    public SceneInfoEntity getContent() {
        return content;
    }
}
