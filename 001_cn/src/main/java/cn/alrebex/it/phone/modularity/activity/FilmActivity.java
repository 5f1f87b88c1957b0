/*
 * Hosts one full-screen page inside a ViewPager, built for the device whose UUID arrives in the
 * "device_uuid" extra. initData looks the device up through DeviceManager. When that lookup
 * returns null, it uses a locally built category-3 device with an empty UUID instead. It then
 * passes a one-element list to RemoteDeviceManager.getMainFragment. The returned fragment is the
 * only entry in fragmentList. The inner FragmentStatePagerAdapter reads that list by reference, so
 * the list must be filled before setAdapter is called.
 */
package cn.alrebex.it.phone.modularity.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.base.plugin.RemoteDeviceManager;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/film/webview")
public class FilmActivity extends BaseUiActivity {

    public static final String TAG = FilmActivity.class.getSimpleName();

    private ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FilmViewPagerAdapter filmViewPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_film;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The header from the base layout is hidden so the film fragment fills the page.
        headerLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        initFilmFragmentList();
    }

    /**
     * 初始化影音娱乐的主fragment
     */
    private void initFilmFragmentList() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        String deviceUUID = getIntent().getStringExtra("device_uuid");
        DeviceManager manager = new DeviceManager();
        RoomDevice roomDevice = manager.getDeviceByUUID(deviceUUID);
        if (roomDevice == null) {
            BHLog.e(TAG, "initFilmFragmentList fake TV !");
            // 找不到设备时构造一个品类为3的占位设备
            roomDevice = new RoomDevice();
            roomDevice.setDevice_category_id(3);
            roomDevice.setDevice_uuid("");
        }
        // Clearing first keeps the list at exactly one entry if this method runs again on the same
        // instance.
        fragmentList.clear();

        ArrayList<RoomDevice> dummyRemoteDeviceList = new ArrayList<>();
        dummyRemoteDeviceList.add(roomDevice);

        // The category passed here is always 3, whatever category id the looked-up device actually
        // has.
        Fragment filmFragment = RemoteDeviceManager.getMainFragment(3, dummyRemoteDeviceList);

        fragmentList.add(filmFragment);

        // 构造adapter
        filmViewPagerAdapter = new FilmViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        // 设置adapter
        viewPager.setAdapter(filmViewPagerAdapter);
        // 保持所有页面不被回收
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // With a single page, index 0 is the only valid position.
        viewPager.setCurrentItem(0);

    }


    /**
     * viewpager的adapter
     */
    public class FilmViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the same list object as fragmentList, since the constructor only assigns the
         * reference, so getCount and getItem reflect later changes to that list.
         */
        private List<Fragment> mFragments;

        public FilmViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating a fragment per call; position must
            // be below getCount, which here allows only 0.
            Fragment fragment = mFragments.get(position);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }
}
