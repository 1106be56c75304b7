/*
 * Shows a swipeable, zoomable gallery of the images passed as a string list under the "imgs"
 * extra. start builds that intent. onCreate first calls showNoUpdate to load the list and finishes
 * at once if the list is missing or empty; otherwise it gives the list to a PhotoPagerAdapter
 * inside the ViewPager. The adapter builds one PhotoView per page and has Glide load a string
 * starting with "/" as a file and any other string directly. A page-change listener keeps a
 * 1-based "current/total" label in step with the visible page.
 */
package com.brirebex.smarthome.wifiapp.common.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewPagerActivity extends BaseActivity {

    ViewPager viewPager;
    TextView pageIndexView;

    /**
     * Stores the "imgs" list in imageUrls as a side effect and returns true only when that list is
     * non-null and non-empty. onCreate has to call it before creating the adapter, because the
     * adapter is built from this field.
     */
    private boolean showNoUpdate() {
        boolean result = false;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                imageUrls = bundle.getStringArrayList("imgs");
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * The extra key "imgs" must match the key that showNoUpdate reads, or the started screen
     * closes immediately.
     */
    public static void start(Context context, ArrayList<String> imgs) {
        Log.e("PhotoViewPagerActivity", "imgs:" + imgs);
        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
        intent.putStringArrayListExtra("imgs", imgs);
        context.startActivity(intent);
    }

    private ArrayList<String> imageUrls;
    PhotoPagerAdapter adapter;

    /**
     * Takes a 1-based page number: the second of five pages shows "2/5". The label is hidden when
     * there is no adapter or no pages.
     */
    private void updatePageIndex(int item) {
        if (adapter == null) {
            pageIndexView.setVisibility(View.GONE);
        } else {
            int count = adapter.getCount();
            if (count == 0) {
                pageIndexView.setVisibility(View.GONE);
            } else {
                pageIndexView.setVisibility(View.VISIBLE);
                pageIndexView.setText(item + "/" + count);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning right after finish skips the layout and adapter setup when there is nothing to
        // show.
        if (!showNoUpdate()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_photoviewpager);
        pageIndexView = (TextView) findViewById(R.id.pageIndexTv);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        adapter = new PhotoPagerAdapter(imageUrls);
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions are 0-based, while the label counts from 1.
                updatePageIndex(position + 1);
            }
        });
        // The listener is attached after setAdapter, so it never reports the first page; the label
        // for that page is set here.
        updatePageIndex(1);
    }

    /**
     * Builds each page on demand as a full-size PhotoView and returns that view itself as the page
     * key, which is what isViewFromObject compares against.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        public ArrayList<String> images;

        PhotoPagerAdapter(ArrayList<String> images) {
            this.images = images;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPhotoView(container, position);
        }

        public String getUrl(int position) {
            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so no page is created.
            return images == null ? 0 : images.size();
        }

        public View createPhotoView(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            String url = getUrl(position);
            // The view is added to the container before its image loads, so a page exists even if
            // loading fails.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A null or empty string leaves the page blank. A string starting with "https" loads
            // as a URL inside a try block that logs failures. A string starting with "/", such as
            // "/sdcard/a.jpg", loads as a File. Any other string goes to Glide unchanged.
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("https")) {
                    try {
                        Glide.with(container.getContext()).load(url).into(photoView);
                    } catch (Exception e) {
                        Log.e("instantiateItem", "", e);
                    }
                } else if (url.startsWith("/")) {
                    Glide.with(container.getContext()).load(new File(url)).into(photoView);
                } else {
                    Glide.with(container.getContext()).load(url).into(photoView);
                }
            }
            return photoView;
        }
    }

}
