package cn.alrebex.it.audiodevice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AudioFragmentPagerAdapter extends FragmentPagerAdapter {

    public AudioFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
