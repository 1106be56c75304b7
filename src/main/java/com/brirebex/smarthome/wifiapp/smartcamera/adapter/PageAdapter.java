/*
 * Supplies a list of fragments as pages to the inherited s behavior, with optional page titles
 * that can be set after construction.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.support.v4.app.s;

import com.brirebex.smarthome.base.util.ListUtils;

import java.util.List;

public class PageAdapter extends s {
    private List<Fragment> fragments;
    private List<CharSequence> titles;


    public PageAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        // The position must be within the fragment list; unlike b(), this does not check the list
        // for null.
        return fragments.get(position);
    }

    public void setTitles(List<CharSequence> titles) {
        this.titles = titles;
    }

    @Override
    public int b() {
        // A null fragment list reports zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    //标题数量与页面数量一致时才使用自定义标题
    @Override
    public CharSequence c(int position) {
        // For example, three fragments with two titles fall back to super.c(position), and so does
        // a null title list.
        return !ListUtils.isEmpty(titles) && titles.size() == b()
                ? titles.get(position)
                : super.c(position);
    }
}
