/*
 * Holds one icon download: the drawable slot it fills, using CompositeTaskWrapper's type
 * constants, and the URL Glide loads it from.
 */
package cn.alrebex.it.phone.roommain;

public class TaskBean {
    private int drawableType;    //  1：高亮   2：正常  3：禁用
    private String taskUrl;

    public int getDrawableType() {
        return drawableType;
    }

    public void setDrawableType(int drawableType) {
        this.drawableType = drawableType;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }
}
