/*
 * ARouter-registered IMainProvider that only stores the main screen's root layout and selected
 * room id for other modules to set and read. init does nothing, and the two values start as null
 * and 0.
 */
package com.alrebex.iot.main;

import android.content.Context;
import android.view.ViewGroup;

import cn.alrebex.it.phone.modularity.proxy.IMainProvider;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/provider/activity")
public class MainProvider implements IMainProvider {

    private ViewGroup rootLayout;
    private long selectRoomId;

    @Override
    public void init(Context context) {

    }

    @Override
    public void setRootLayout(ViewGroup layout) {
        this.rootLayout = layout;
    }

    @Override
    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    @Override
    public void setSelectRoomID(long roomID) {
        this.selectRoomId = roomID;
    }

    @Override
    public long getSelectRoomID() {
        return this.selectRoomId;
    }

}
