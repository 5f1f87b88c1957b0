/*
 * Carries an edit-mode flag plus two more flags, isHome and isSaver, through three constructors
 * that each set one more of them.
 */
package cn.alrebex.it.hdhome.service.event;

public class EditModelChangeEvent {


    /**
     * 是否处于编辑模式
     */
    private boolean isEditModel;

    /**
     * Stays false when a constructor without an isHome argument is used.
     */
    private boolean isHome = false;

    /**
     * Defaults to true, so both shorter constructors report isSaver() as true; only the
     * three-argument constructor can make it false at creation.
     */
    private boolean isSaver = true;

    public EditModelChangeEvent(boolean isEditModel) {
        this.isEditModel = isEditModel;
    }

    public EditModelChangeEvent(boolean isEditModel, boolean isHome) {
        this.isEditModel = isEditModel;
        this.isHome = isHome;
    }

    public EditModelChangeEvent(boolean isEditModel, boolean isHome, boolean isSaver) {
        this.isEditModel = isEditModel;
        this.isHome = isHome;
        this.isSaver = isSaver;
    }

    public boolean isEditModel() {
        return isEditModel;
    }

    public void setEditModel(boolean editModel) {
        isEditModel = editModel;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    public boolean isSaver() {
        return isSaver;
    }

    public void setSaver(boolean saver) {
        isSaver = saver;
    }
}
