/*
 * Adapts a list of fragments and an optional list of titles for a ViewPager, built on
 * FragmentStatePagerAdapter. Both lists are handed in through the setters after construction, and
 * the pager then reads the page count, pages and titles from whatever lists are stored.
 */
package com.brirebex.smarthome.wifiapp.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 主Activity的ViewPager的fragment适配器
 */

public class MainViewPagerAdapter extends FragmentStatePagerAdapter {

    private String tag = MainViewPagerAdapter.class.getSimpleName();

    //Fragment 列表
    private ArrayList<Fragment> fragments;

    //单个fragment的title 列表 可选
    private ArrayList<String> titles;

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages, so the pager shows nothing until setFragments
        // is called.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Assumes setFragments was called with a list long enough for every position the pager
        // asks for.
        return fragments.get(position);
    }

    /**
     * 标题数量与fragment数量一致时使用自定义标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Custom titles are used only when both lists are set and equal in length; for example 3
        // fragments with 2 titles falls back to the default title.
        return (fragments != null && titles != null && titles.size() == fragments.size()) ? titles.get(position) : super.getPageTitle(position);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }
}
