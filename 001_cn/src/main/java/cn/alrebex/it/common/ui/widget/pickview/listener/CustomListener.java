/*
 * Callback handed a View so the implementer can set up a custom layout.
 */
package cn.alrebex.it.common.ui.widget.pickview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
