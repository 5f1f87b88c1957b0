/*
 * Plain data row for the auto-scene edit list: type tells the kind of row, title and content hold
 * its text, a condition or task row also carries its SceneConditionBean, and canClick marks
 * whether the row reacts to taps.
 */
package cn.alrebex.it.phone.scene.beans;

/**
 * 自动场景编辑页的一行: type 1 名称, 2 图标, 3 房间, 4 分组标题, 5 添加触发条件(空), 7 添加执行任务(空),
 * 9/10 条件或任务 (它们带 SceneConditionBean)
 */
public class AutoSceneEditItemBean {
    private int type;
    private String title;
    private String content;
    private SceneConditionBean sceneConditionBean;
    /**
     * True by default, so a row stays clickable unless set false.
     */
    private boolean canClick = true;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SceneConditionBean getSceneConditionBean() {
        return sceneConditionBean;
    }

    public void setSceneConditionBean(SceneConditionBean sceneConditionBean) {
        this.sceneConditionBean = sceneConditionBean;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }
}
