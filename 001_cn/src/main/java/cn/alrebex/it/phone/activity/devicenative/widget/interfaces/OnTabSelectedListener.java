/*
 * Adapts tab events so a listener must handle selection, while unselect and reselect default to
 * doing nothing.
 */
package cn.alrebex.it.phone.activity.devicenative.widget.interfaces;

import android.support.design.widget.TabLayout;

public abstract class OnTabSelectedListener {

    public abstract  void onTabSelected(TabLayout.Tab tab);

    public void onTabNoSelected(TabLayout.Tab tab){

    }

    public void onTabReselected(TabLayout.Tab tab){

    }
}
