/*
 * Screen with two tabs that browse locally stored photos and videos for a camera. Callers pass a
 * pair of folders through the intent, either directly or derived from a CameraModel. onCreate
 * reads them back in prepareData, and configUi then hands each folder path to its history
 * fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.history.HistorySelectCaptureFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.history.HistorySelectVideoFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.history.VideoHistoryPagerAdapter;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.utils.CameraStorageUtils;

import statusbar.StatusBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rsd.main.lib.R;
import rsd.ui.base.ViewUtils;

public class VideoHistoryActivity extends BaseActivity {

    /**
     * The folders travel as a serializable extra. With FLAG_ACTIVITY_CLEAR_TOP, if this screen is
     * already in the task, the screens above it are closed and it comes back to the top.
     */
    public static void start(Context context, File[] dirs) {
        Intent starter = new Intent(context, VideoHistoryActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.putExtra("dirs", dirs);
        context.startActivity(starter);
    }


    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.applyStatusBarStyle(this);
        setToolbarId(R.id.mToolbar);

        setContentView(R.layout.camera_capture_video_page_activity);
        setTitle("浏览历史");
        // prepareData must run before configUi, which reads dirs to build the fragments.
        prepareData();
        initView();
        configUi();
    }

    public void initView() {
        mTabLayout = ViewUtils.findActivityView(this, R.id.tabs);
        mViewPager = ViewUtils.findActivityView(this, R.id.image_body);
    }

    public void configUi() {

        TabLayout.Tab mFirstTab = mTabLayout.newTab();
        TabLayout.Tab mSecondTab = mTabLayout.newTab();
        mTabLayout.addTab(mSecondTab, 0, true);
        mTabLayout.addTab(mFirstTab, 1, false);
        List<Fragment> mFragmentList = new ArrayList<Fragment>();

        String captureDir = "";
        String videoDir = "";
        // dirs holds the video folder at index 0 and the capture folder at index 1. If fewer than
        // two entries arrive, both fragments get an empty path.
        if (dirs != null && dirs.length >= 2) {
            captureDir = ((File) dirs[1]).getAbsolutePath();
        }
        if (dirs != null && dirs.length >= 2) {
            videoDir = ((File) dirs[0]).getAbsolutePath();
        }
        HistorySelectCaptureFragment selectCapture = HistorySelectCaptureFragment.newInstance(captureDir);
        mFragmentList.add(selectCapture);
        HistorySelectVideoFragment selectVideoFragment = HistorySelectVideoFragment.newInstance(videoDir);
        mFragmentList.add(selectVideoFragment);
        VideoHistoryPagerAdapter mHomePagerAdapter = new VideoHistoryPagerAdapter(getSupportFragmentManager(), mFragmentList);
        // Titles follow the fragment order: photos, then videos.
        List<CharSequence> mTitleList = new ArrayList<>(Arrays.asList("照片", "视频"));
        mHomePagerAdapter.setTextList(mTitleList);
        mViewPager.setAdapter(mHomePagerAdapter);
        // setupWithViewPager replaces the tabs added above with one tab per adapter page.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    private Object[] dirs;

    public void prepareData() {

        // Read back as Object[], and each entry is cast to File where configUi uses it.
        dirs = (Object[]) getIntent().getSerializableExtra("dirs");
    }

    public static void start(Context context, @NonNull CameraModel cameraModel) {
        String devUid = cameraModel.getDevUid();
        File[] dirs = null;
        // Only YS cameras have storage folders here. For any other type dirs stays null and no
        // screen is opened.
        if (cameraModel.getDevType() == CameraTypeInfo.TYPE_CAMERA_YS) {
            // 录像路径
            File videoDir = CameraStorageUtils.getYsVideoFolder(devUid);
            // 拍照路径
            File capDir = CameraStorageUtils.getYsCaptureFolder(devUid);
            // Video first, capture second, matching the indexes configUi reads.
            dirs = new File[]{videoDir, capDir};
        }
        if (dirs != null) start(context, dirs);
    }

}
