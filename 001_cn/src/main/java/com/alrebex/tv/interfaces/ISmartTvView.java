/*
 * View callbacks for refreshing the status-bar image and reporting a Wi-Fi connection.
 */
package com.alrebex.tv.interfaces;

import cn.alrebex.it.common.ui.mvp.IView;

public interface ISmartTvView extends IView {
    void updateStatusBar(String imageUri);

    void onWifiConnected();
}
