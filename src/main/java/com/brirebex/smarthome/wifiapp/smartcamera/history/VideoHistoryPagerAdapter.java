/*
 * Pager adapter that serves a given list of fragments as pages, with optional titles set through
 * setTextList. A null fragment list means zero pages.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.history;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.json.CollectionUtils;

public class VideoHistoryPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<CharSequence> textList;

    public VideoHistoryPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        fragmentList = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Custom titles are used only when the list is non-empty and has one entry per page.
        // Otherwise it falls back to the superclass title, which is null.
        if (CollectionUtils.isEmpty(textList) || textList.size() != getCount()) {
            return super.getPageTitle(position);
        } else {
            return textList.get(position);
        }
    }

    @Override
    public int getCount() {
        return null == fragmentList ? 0 : fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    public void setTextList(List<CharSequence> charSequences) {
        textList = charSequences;
    }
}
