package cn.alrebex.it.tvdevice;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.ui.fragment.BaseDeviceListFragment;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.plugin.IDeviceUIBuilder;

import com.alrebex.tv.R;
import com.alrebex.tv.fragment.TelevisionMainFragment;

import java.util.ArrayList;

/**
 * The TV's (category 3) builder, which RemoteDeviceConfig names: its main fragment holds the TV page
 * (TelevisionMainFragment) of the list's first device, as FilmActivity shows it.
 */
public class TVDeviceUIBuilder implements IDeviceUIBuilder<RoomDevice> {

    @Override
    public Fragment getFragment(int fragType, RoomDevice part, ArrayList<RoomDevice> param) {
        return null;
    }

    @Override
    public BaseDeviceListFragment getMainFragment(ArrayList<RoomDevice> roomDeviceList) {
        TvMainFragment fragment = new TvMainFragment();
        fragment.setRoomDevices(roomDeviceList);
        return fragment;
    }

    @Override
    public BasePresenterFragment getPresenterFragment(ArrayList<RoomDevice> roomDeviceList) {
        return null;
    }

    @Override
    public boolean hasActivity(int type) {
        return false;
    }

    @Override
    public void startActivity(Activity act, int code, int type, Parcelable part, Parcelable roomPart,
                              ArrayList<Parcelable> param, RemoteProductModel model) {
    }

    /** Adds the TV page of the first device once its pager shows it. */
    public static class TvMainFragment extends BaseDeviceListFragment {

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_tv_device_main;
        }

        @Override
        protected boolean isRegisterEventBus() {
            // it subscribes to nothing (EventBus refuses such a subscriber)
            return false;
        }

        @Override
        protected void initData() {
            super.initData();
            TelevisionMainFragment tvFragment = new TelevisionMainFragment();
            tvFragment.setRoomDevice(mRoomDevices.get(0));
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_tv_device, tvFragment)
                    .commitAllowingStateLoss();
        }
    }
}
