package cn.alrebex.it.phone.scene.bus;

/**
 * Posted when a scene was saved, so the scene list reloads; isAdd tells a new scene.
 */
public class MySceneRefreshEvent {

    private boolean isAdd;

    public MySceneRefreshEvent(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public boolean isAdd() {
        return isAdd;
    }
}
