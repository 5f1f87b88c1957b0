package com.alrebex.panel.config.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The card kinds of the card picker, one fragment a page, in the order given.
 */
public class SelectCardFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public SelectCardFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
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
