/*
 * Callback through which a dialog tells its host that it was cancelled.
 */
package cn.alrebex.it.phone.visibleconversation.activity.interfaces;

public interface OpenDoorDialogInterface {
    void OnDialogCancel();
}
