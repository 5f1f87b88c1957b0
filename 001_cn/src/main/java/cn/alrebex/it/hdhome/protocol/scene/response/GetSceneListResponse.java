/*
 * Holds a scene list reply: an optional toast text and the list of scene beans. The setter stores
 * the given list reference, and nothing is checked.
 */
package cn.alrebex.it.hdhome.protocol.scene.response;

import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import java.util.List;

/**
 * 场景列表
 */
public class GetSceneListResponse {

    private String toast;
    private List<SceneInfoBean> list;

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public List<SceneInfoBean> getList() {
        return list;
    }

    public void setList(List<SceneInfoBean> list) {
        this.list = list;
    }
}
