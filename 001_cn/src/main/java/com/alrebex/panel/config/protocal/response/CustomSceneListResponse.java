/*
 * Plain data holder for a list of scene groups plus an int field named more, read and written only
 * through getters and setters; each group holds a type name, an int type and a list of
 * SceneInfoEntity records.
 */
package com.alrebex.panel.config.protocal.response;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;

import java.util.List;

public class CustomSceneListResponse {
    private List<SceneType> scene_list;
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
     * SceneType is an inner, non-static class, so code that creates one needs an enclosing
     * instance, as in outer.new SceneType().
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
