/*
 * Serves a fixed list of fragments to a ViewPager by position, so page order and page count both
 * come straight from the list passed in.
 */
package com.alrebex.dahua.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the camera screen (live and playback), one fragment each.
 */
public class DHPlayPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so the caller's list order decides which page index shows which fragment.
     */
    private final List<? extends Fragment> fragments;

    public DHPlayPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
