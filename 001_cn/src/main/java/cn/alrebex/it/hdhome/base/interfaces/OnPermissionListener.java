/*
 * Callback invoked when the user chooses to go to the settings page.
 */
package cn.alrebex.it.hdhome.base.interfaces;

import android.view.View;

public interface OnPermissionListener {
    /**
     * 跳转到设置的监听
     */
    void onToSetting(View view);
}
