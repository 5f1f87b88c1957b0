package cn.alrebex.it.phone.scene.protocal.response;

import cn.alrebex.it.hddatabase.greendao.bean.PicBean;

import java.util.List;

/**
 * 从模板创建场景返回数据
 */
public class CustomSceneTemplateApplyResponse {

    private long scene_id;
    private String scene_name;
    private String scene_icon;
    private String scene_bg_icon;
    private int scene_type;
    private int is_new;
    private int is_display;
    private List<PicBean> pic_trigger_list;

    public long getScene_id() {
        return scene_id;
    }

    public String getScene_name() {
        return scene_name;
    }

    public String getScene_icon() {
        return scene_icon;
    }

    public String getScene_bg_icon() {
        return scene_bg_icon;
    }

    public int getScene_type() {
        return scene_type;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_display() {
        return is_display;
    }

    public List<PicBean> getPic_trigger_list() {
        return pic_trigger_list;
    }
}
