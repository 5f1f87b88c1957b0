/*
 * Holds the list of scene icon and background icon entries, and its getter never returns null.
 */
package cn.alrebex.it.phone.scene.protocal.response;

import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;

import com.rich.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景图标/背景图标数据
 */
@SuppressWarnings("unused")
public class CustomSceneResourceListResponse {

    //返回数据
    @SerializedName(alternate = {"resource_list", "resource_info_list"},value = "resource_list")
    private List<ScenePicEntity> resource_list;

    /**
     * On read, the annotation accepts either resource_list or resource_info_list as the key for
     * this list; a null field yields a new empty list that is not stored.
     */
    public List<ScenePicEntity> getResource_list() {
        return resource_list == null ? new ArrayList<ScenePicEntity>() : resource_list;
    }

    public void setResource_list(List<ScenePicEntity> resource_list) {
        this.resource_list = resource_list;
    }
}
