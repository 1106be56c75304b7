package com.brirebex.smarthome.wifiapp.welcome;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the guide pages as they leave the centre: full size in the middle, 85% one page away.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
