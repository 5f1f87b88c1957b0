/*
 * Builds a view for a given context and a numeric view type.
 */
package cn.alrebex.it.plugin.device.external;

import android.content.Context;
import android.view.View;

public interface IViewBuilder {
    public final static int VIEW_TYPE_SHORTCUT_VIEW = 0x00;
    public View getView(Context context, int type);
}
