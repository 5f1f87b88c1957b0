/*
 * Callback told whether the item at a given position is now checked.
 */
package cn.alrebex.it.phone.activity.device.newadddevice;

public interface CheckListener {
    public void check(int position, boolean isChecked);
}
