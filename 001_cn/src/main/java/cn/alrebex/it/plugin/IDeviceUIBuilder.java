/*
 * Defines how a device plugin supplies its screens. Fragments are built by type from the
 * FRAGMENT_TYPE_* constants, while activities are queried with hasActivity and launched by type
 * from ACTIVITY_TYPE_*. Items are generic over T in the fragment methods and Parcelable in
 * startActivity.
 */
package cn.alrebex.it.plugin;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.ui.fragment.BaseDeviceListFragment;

import java.util.ArrayList;

public interface IDeviceUIBuilder<T> {

    int FRAGMENT_TYPE_MAIN = 0;
    int FRAGMENT_TYPE_EDIT_DEVICE = 1;

    /**
     * Used as an activity type, a separate set of values from the fragment types, although it
     * shares the value 0 with FRAGMENT_TYPE_MAIN.
     */
    int ACTIVITY_TYPE_ADD_DEVICE = 0;

    String PARAM_KEY_ROOM_DEVICE = "room_device";

    Fragment getFragment(int fragType, T part, ArrayList<T> param);

    BaseDeviceListFragment getMainFragment(ArrayList<T> part);

    BasePresenterFragment getPresenterFragment(ArrayList<T> part);

    boolean hasActivity(int type);

    void startActivity(Activity act, int code, int type, Parcelable part, Parcelable roomPart, ArrayList<Parcelable> param,
                       RemoteProductModel model);
}
