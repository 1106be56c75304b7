/*
 * Shows a fullscreen guide with one ViewPager page per drawable in guideImages and an indicator
 * that follows page selection. onCreate inflates every page into pageViews before setting the
 * inner adapter, which reads that list for its count and its items. The skip control on any page
 * and the finish button on the last page do the same three things: store true under "isFirst" plus
 * the app's version name, start MainActivity, and finish this activity.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brirebex.smarthome.base.ui.widget.IndicatorLinLayout;
import com.brirebex.smarthome.base.util.VersionUtil;
import com.brirebex.smarthome.base.util.PrefsUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.MainActivity;

import java.util.ArrayList;

public class WelcomeActivity extends androidx.appcompat.app.AppCompatActivity {



    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicatorLin)
    IndicatorLinLayout indicatorLin;
    /**
     * The number of pages follows this array's length, so adding a drawable adds a page and moves
     * the finish button onto the new last page.
     */
    private int[] guideImages = {R.drawable.main_guide1,R.drawable.main_guide2,R.drawable.main_guide3};
    private ArrayList<View> pageViews;
    /**
     * It reads pageViews directly, so it must be attached only after onCreate has filled the list.
     */
    class WelcomePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same prebuilt view that instantiateItem added; pages are kept in
            // pageViews and never re-inflated.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Click listeners are attached each time the pager instantiates a page, and
            // setOnClickListener replaces the earlier ones.
            container.addView(pageViews.get(position));


            ((TextView)pageViews.get(position).findViewById(R.id.skip)).setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {

                    // The key includes the version name, so with version "1.2" the key is
                    // "isFirst1.2" and each version gets its own flag.
                    PrefsUtils.putValue(WelcomeActivity.this,"isFirst"+VersionUtil.getVersionName(WelcomeActivity.this),true);

                    startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
                    // Finishing removes the guide, so Back from MainActivity does not return to
                    // it.
                    finish();

                }
            });

           // Every page layout must contain this button, because the cast and the calls below run
           // on each page.
           Button  finishBut= (Button) pageViews.get(position).findViewById(R.id.finish);

            // With three images, only position 2 gets a listener; positions 0 and 1 hide the
            // button.
            if(position==pageViews.size()-1){

                finishBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrefsUtils.putValue(WelcomeActivity.this,"isFirst"+VersionUtil.getVersionName(WelcomeActivity.this),true);
                        //最后一页,完成
                        startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
                        finish();

                    }
                });
            }else{
               // 中间及第一页不显示完成入口
                finishBut.setVisibility(View.INVISIBLE);
            }

            // The page view itself is returned as the item key, which isViewFromObject depends on.
            return pageViews.get(position);

        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches its key only by identity, because instantiateItem returns the view as
            // its own key.
            return view == object;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // These fields are assigned with findViewById; nothing in onCreate calls the generated
        // binding.
        pager = (ViewPager)findViewById(R.id.pager);
        indicatorLin = (IndicatorLinLayout)findViewById(R.id.indicatorLin);
        // Selects the first dot at open, because onPageSelected does not fire for the initial
        // page.
        indicatorLin.setIndicatorSelected(0);
        pageViews = new ArrayList<>();
        for(int i = 0; i< guideImages.length; i++) {
            // Each image gets its own inflated item_enter view, which the adapter adds and removes
            // later.
            View guideItem =getLayoutInflater().inflate(R.layout.item_enter, null);
            ImageView iv=(ImageView) guideItem.findViewById(R.id.image_top);
            iv.setImageResource(guideImages[i]);
            pageViews.add(guideItem);
        }
        pager.setAdapter(new WelcomePagerAdapter());
        // true draws pages in reverse order while the transformer runs.
        pager.setPageTransformer(true,new ScalePageTransformer());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator on the page the user has just moved to.
                indicatorLin.setIndicatorSelected(position);
            }

        });

    }

}
