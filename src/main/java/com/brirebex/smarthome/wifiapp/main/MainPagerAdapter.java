/*
 * Pager adapter that serves fragments and titles from two lists set after construction.
 */
package com.brirebex.smarthome.wifiapp.main;

import androidx.fragment.app.Fragment;
import android.support.v4.app.p;
import android.support.v4.app.t;

import java.util.ArrayList;

public class MainPagerAdapter extends t {
    private ArrayList<Fragment> fragments;
    private ArrayList<String>   titles;

    public MainPagerAdapter(p fm) {
        super(fm);
    }

    @Override
    public Fragment a(int i) {
        // Expects setFragments to have been given a list before a page is requested.
        return this.fragments.get(i);
    }

    @Override
    public int b() {
        // Reports zero pages while no fragment list is set.
        return this.fragments != null ? this.fragments.size() : 0;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence c(int position) {
        // Uses the stored titles only when both lists exist and have the same size, and falls back
        // to the superclass otherwise.
        if (fragments == null || titles == null || titles.size() != fragments.size())
            return super.c(position);

        return titles.get(position);
    }
}
