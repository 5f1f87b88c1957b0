package cn.alrebex.it.phone.modularity.proxy;

import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 首页Provider
 *
 */


public interface IMainProvider extends IProvider {

    /**
     * Accessors for the home page's root layout and selected room ID, reached through an ARouter
     * provider lookup.
     */
    ViewGroup getRootLayout();

    void setRootLayout(ViewGroup viewGroup);

    void setSelectRoomID(long roomID);

    long getSelectRoomID();
}
