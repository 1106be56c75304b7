/*
 * Feeds a fragment pager from a caller-supplied list: getItem returns the fragment at the page
 * index and getCount returns the list size, so the list sets both the page order and the page
 * count.
 */
package com.brarevo.library.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PFKUIViewPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();

    public PFKUIViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The constructor's list replaces the initial empty list, and the reference itself is
        // kept, so later edits to that list change what the pager reports.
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
