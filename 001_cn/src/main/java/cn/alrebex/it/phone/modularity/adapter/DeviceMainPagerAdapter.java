/*
 * Keeps one device page per room for a ViewPager, holding each room's DeviceFragment in a list of
 * DevFragmentEntity that is kept sorted by that entity's own ordering. addPage and delPage change
 * the list and then call notifyDataSetChanged. The pager then asks getItemPosition to keep, move
 * or drop each shown fragment, which it looks up by the room_id in the fragment's arguments.
 * getItemId returns the fragment's hash code, so a new fragment at a reused position gets a new id
 * and the FragmentManager won't reuse the old fragment's tag.
 */
package cn.alrebex.it.phone.modularity.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.modularity.Entity.DevFragmentEntity;
import cn.alrebex.it.phone.modularity.fragment.home.DeviceFragment;
import cn.alrebex.it.phone.modularity.manager.RoomDeviceSortManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceMainPagerAdapter extends FragmentPagerAdapter {
    public static final String TAG = DeviceMainPagerAdapter.class.getSimpleName();
    // 所拥有的Fragment集合
    private final List<DevFragmentEntity> mFragmentList = new ArrayList<>();

    public DeviceMainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * If the entry already exists, the passed fragment is discarded. With isRefreshCache the
     * cached fragment refreshes its list. order is the room's place in the room list: the pages
     * keep that order.
     */
    public void addPage(long roomId, int order, DeviceFragment fragment, boolean isRefreshCache) {
        DevFragmentEntity mapBean = new DevFragmentEntity(roomId, order, fragment);
        // Whether the entry exists is decided by DevFragmentEntity's equals. The new fragment in
        // mapBean only matters when no match is found.
        int index = mFragmentList.indexOf(mapBean);
        BHLog.d(TAG, "refreshList() roomId:" + roomId + "---" + "isRefreshCache:" + isRefreshCache);
        if (index != -1) {
            if (isRefreshCache) {
                mapBean = mFragmentList.get(index);
                DeviceFragment cacheFragment = mapBean.getDeviceFragment();

                cacheFragment.refreshList();

            }
            // An existing entry whose order is unchanged leaves the pager untouched. Only a
            // changed order re-sorts and notifies; for example, moving a room from order 3 to 0
            // makes it the first page.
            if (mFragmentList.get(index).getOrder() != order) {
                mFragmentList.get(index).setOrder(order);
                Collections.sort(mFragmentList);
                notifyDataSetChanged();
            }
        } else {
            mFragmentList.add(mapBean);
            // Sorting uses DevFragmentEntity's own ordering (the room list's), so a new room can
            // land at any page index, not only the end.
            Collections.sort(mFragmentList);
            notifyDataSetChanged();
        }
    }

    public void delPage(long roomID) {
        DevFragmentEntity devFragmentEntity;

        for (int i = 0; i < mFragmentList.size(); i++) {
            devFragmentEntity = mFragmentList.get(i);
            if (devFragmentEntity.getRoomId() == roomID) {

                DeviceFragment fragment = devFragmentEntity.getDeviceFragment();

                // The fragment's onDestroy is called directly before its entry leaves the list.
                // The break right after the removal means only the first entry with this roomId is
                // removed, and the loop never runs on shifted indices.
                fragment.onDestroy();

                mFragmentList.remove(devFragmentEntity);
                //删除指定roomId的快捷设备列表缓存
                RoomDeviceSortManager.getInstance().delCache(roomID);
                notifyDataSetChanged();
                break;
            }
        }

    }

    @Override
    public DeviceFragment getItem(int position) {
        // Positions outside the list give null instead of throwing.
        return (position >= 0 && position < mFragmentList.size()) ? mFragmentList.get(position).getDeviceFragment() : null;
    }

    // 返回有多少个选项卡
    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof DeviceFragment) {
            DeviceFragment deviceFragment = (DeviceFragment) object;

            Bundle arguments = deviceFragment.getArguments();
            if (arguments != null) {
                // A missing room_id key reads as 0, the Bundle default. A found index tells the
                // pager where the page now sits after a sort, and POSITION_NONE makes the pager
                // drop the page.
                long roomId = arguments.getLong("room_id");
                DevFragmentEntity devfragmentBean = new DevFragmentEntity(roomId, deviceFragment);
                int index = mFragmentList.indexOf(devfragmentBean);
                if (index == -1) {
                    index = POSITION_NONE;
                }
                return index;
            }
        }

        // Objects that are not a DeviceFragment, or that have no arguments, fall back to the base
        // rule, which leaves the page where it is.
        return super.getItemPosition(object);
    }

    //这个方法很重要 hashcode可以给予刷新的机会
    @Override
    public long getItemId(int position) {
        // position must be in range, because unlike getItem there is no bounds check here.
        DeviceFragment deviceFragment = mFragmentList.get(position).getDeviceFragment();

        return deviceFragment.hashCode();
    }

    public void clear() {
        // Entries are dropped without calling each fragment's onDestroy, unlike delPage.
        mFragmentList.clear();
        notifyDataSetChanged();
    }

    public DeviceFragment findFragment(long roomId) {
        // Returns the first entry with this roomId, or null when none matches.
        for (DevFragmentEntity entity : mFragmentList) {
            if (entity.getRoomId() == roomId) {
                return entity.getDeviceFragment();
            }
        }
        return null;
    }
}
