/*
 * Response model whose single field is the list of SceneInfoEntity rows, exposed through one
 * getter and one setter.
 */
package cn.alrebex.it.hdhome.protocol.scene.response;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;

import java.util.List;

/**
 * 查询家庭场景列表
 */
public class GetSceneByFamilyResponse {
    private List<SceneInfoEntity> list;

    public List<SceneInfoEntity> getList() {
        return list;
    }

    public void setList(List<SceneInfoEntity> list) {
        this.list = list;
    }
}
