package com.aldemex.sy.care.org.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Pages of child fragments with one title each; the titles name the tabs of the XTabLayout set up
 * with the pager.
 */
public class AssessLevelAdapter extends FragmentPagerAdapter {
    private List<SupportFragment> mFragments;
    private List<String> mTitles;

    public AssessLevelAdapter(FragmentManager fm, List<SupportFragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
