/*
 * Response model for the custom scene list. Scenes arrive grouped into SceneType entries, each
 * with a type name, a numeric type and the SceneInfoEntity rows of that group. A top-level int
 * field sits beside them, and the class holds only field access.
 */
package cn.alrebex.it.hdhome.protocol.scene.response;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;

import java.util.List;

/**
 * 获取自定义场景列表
 */
public class CustomSceneListResponse {
    private List<SceneType> scene_list;
    /**
     * The value is kept as a plain int; nothing in this class gives its values any meaning.
     */
    private int more;

    public List<SceneType> getScene_list() {
        return scene_list;
    }

    public void setScene_list(List<SceneType> scene_list) {
        this.scene_list = scene_list;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    /**
     * SceneType is a non-static inner class, so any instance made with new needs an enclosing
     * CustomSceneListResponse.
     */
    public class SceneType {
        private String scene_type_name;
        private int scene_type;
        private List<SceneInfoEntity> list;

        public String getScene_type_name() {
            return scene_type_name;
        }

        public void setScene_type_name(String scene_type_name) {
            this.scene_type_name = scene_type_name;
        }

        public int getScene_type() {
            return scene_type;
        }

        public void setScene_type(int scene_type) {
            this.scene_type = scene_type;
        }

        public List<SceneInfoEntity> getList() {
            return list;
        }

        public void setList(List<SceneInfoEntity> list) {
            this.list = list;
        }
    }
}
