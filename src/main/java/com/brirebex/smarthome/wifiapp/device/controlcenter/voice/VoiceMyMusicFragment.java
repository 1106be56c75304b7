/*
 * Hosts a two-tab pager with a category page and the "我的" page. The second page is built from the
 * feed id and uuid passed through newInstance. onCreate reads the arguments before onCreateView
 * builds the pages, so the values are ready when initView calls VoiceMyFragment.newInstance. The
 * tabs are then linked to the pager and relabelled by index.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.MainViewPagerAdapter;
import com.brirebex.smarthome.wifiapp.voice.VoiceClassFragment;

import java.util.ArrayList;
import java.util.List;

public class VoiceMyMusicFragment extends Fragment {
    private List<String> list_title;
    private ArrayList<Fragment> list_fragment;
    @BindView(R.id.device_voice_viewpager_mymusic)
    ViewPager device_voice_viewpager_mymusic;
    @BindView(R.id.mymusic_tab)
    TabLayout mymusic_tab;
    /** Fragment managed Uuid */
    public static final String ARGUMENT_UUID        = "uuid";
    public static final String ARGUMENT_FEEDID      = "feedId";
    private String mUuid;
    /**
     * Filled in onCreate from the arguments. initView passes it to VoiceMyFragment.newInstance,
     * which takes a primitive long.
     */
    private Long mFeedId;
    public static VoiceMyMusicFragment newInstance(long feedid, String uuid) {
        VoiceMyMusicFragment fragment = new VoiceMyMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARGUMENT_FEEDID, feedid);
        bundle.putString(ARGUMENT_UUID, uuid);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFeedId = getArguments().getLong(ARGUMENT_FEEDID);
            mUuid = getArguments().getString(ARGUMENT_UUID);
        }
        initData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_mymusic, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    /**
     * Runs on every view creation, so the page list and adapter are rebuilt each time. It uses the
     * child fragment manager, so the pages belong to this fragment.
     */
    private void initView() {
        list_fragment = new ArrayList<>();
        list_fragment.add(new VoiceClassFragment());
        list_fragment.add(VoiceMyFragment.newInstance(mFeedId,mUuid));
        list_title = new ArrayList<>();
        list_title.add("分类");
        list_title.add("我的");

        final MainViewPagerAdapter viewPagerAdapter = new MainViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.setFragments(list_fragment);
        device_voice_viewpager_mymusic.setAdapter(viewPagerAdapter);
        // With two pages, a limit of 2 keeps both alive whichever tab is shown, so switching tabs
        // does not recreate them.
        device_voice_viewpager_mymusic.setOffscreenPageLimit(2);
        device_voice_viewpager_mymusic.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        // setupWithViewPager creates the tabs from the adapter, and the titles are then set by
        // hand on tabs 0 and 1. These lines need the adapter to report at least two pages, and
        // list_title must stay in the same order as list_fragment.
        mymusic_tab.setupWithViewPager(device_voice_viewpager_mymusic);//设置tabLayout和viewpager联动
        mymusic_tab.setTabMode(TabLayout.MODE_FIXED);//设置模式
        mymusic_tab.getTabAt(0).setText(list_title.get(0));//设置对应的title
        mymusic_tab.getTabAt(1).setText(list_title.get(1));
    }
    private void initData() {

    }
}
